// Stand-in for the chidori engine's touch input, which is not rebuilt here: no engine takes the touch.
package pa.chidori.io;

import android.view.MotionEvent;

public class Gesture {
	public static void onTouchEvent(MotionEvent event) {
	}
}
