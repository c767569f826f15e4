// Stand-in for the chidori engine's GL activity, which is not rebuilt here:
// it holds the game's SurfaceView and renders nothing.
package pa.chidori.graphics;

import android.app.Activity;
import android.view.SurfaceView;

public class GLES2Activity extends Activity {
	protected SurfaceView view3d;
}
