// Stand-in for the chidori engine's key input, which is not rebuilt here:
// no engine takes the key, so it goes on to Android (Back opens the exit dialog).
package pa.chidori.io;

import android.view.KeyEvent;

public class KeyInput {
	public static boolean onKeyEvent(KeyEvent keyEvent) {
		return false;
	}
}
