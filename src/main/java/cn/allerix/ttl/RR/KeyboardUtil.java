/*
 * Turns key presses from a KeyboardView in the activity's layout into edits of one EditText, at
 * the field's cursor. The constructor loads the letter and symbol layouts, finds the view in the
 * activity, starts it on letters and attaches the listener. It must therefore run after the
 * activity's content is set. The field is held in a static, so getName reads the text of the field
 * given to the most recently built instance. showKeyboard and hideKeyboard always change the field
 * and the keyboard together.
 */
package cn.allerix.ttl.RR;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

// The game's own keyboard for the player's name, typed into editName
public class KeyboardUtil {

	private static EditText ed;
	private KeyboardView keyboardView;
	private Keyboard letterKeyboard;
	private Keyboard symbolKeyboard;

	public KeyboardUtil(Activity act, Context ctx, EditText edit) {
		ed = edit;
		letterKeyboard = new Keyboard(ctx, R.layout.qwerty);
		symbolKeyboard = new Keyboard(ctx, R.layout.symbols);
		keyboardView = act.findViewById(R.id.keyboard_view);
		keyboardView.setKeyboard(letterKeyboard);
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(listener);
	}

	private OnKeyboardActionListener listener = new OnKeyboardActionListener() {

		public void onKey(int primaryCode, int[] keyCodes) {
			Editable editable = ed.getText();
			int start = ed.getSelectionStart();
			if (primaryCode == Keyboard.KEYCODE_DONE) {
				hideKeyboard();
			} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
				// Delete removes the character before the cursor; at position 0 there is none, so
				// nothing changes.
				if (start > 0) {
					editable.delete(start - 1, start);
				}
			} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
				// Shift is a toggle that stays on until pressed again, so SHIFT, 'b', SHIFT, 'o'
				// types "Bo".
				keyboardView.setShifted(!keyboardView.isShifted());
			} else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
				// The two layouts are told apart by identity, so each press swaps to the other
				// one.
				keyboardView.setKeyboard(keyboardView.getKeyboard() == letterKeyboard ? symbolKeyboard : letterKeyboard);
			} else {
				char c = (char) primaryCode;
				editable.insert(start, String.valueOf(keyboardView.isShifted() ? Character.toUpperCase(c) : c));
			}
		}

		public void onPress(int primaryCode) {
		}

		public void onRelease(int primaryCode) {
		}

		public void onText(CharSequence text) {
		}

		public void swipeLeft() {
		}

		public void swipeRight() {
		}

		public void swipeDown() {
		}

		public void swipeUp() {
		}
	};

	public void showKeyboard() {
		ed.setVisibility(View.VISIBLE);
		keyboardView.setVisibility(View.VISIBLE);
	}

	public void hideKeyboard() {
		ed.setVisibility(View.GONE);
		keyboardView.setVisibility(View.GONE);
	}

	public static String getName() {
		return ed.getText().toString();
	}
}
