/*
 * Runs BaseProjectActivity under Robolectric with its natives, the billing SDK and engine input
 * replaced by shadows. Each test starts from a freshly set-up activity and an emptied call list.
 * It then drives public methods or billing callbacks and reads back the recorded native calls,
 * view visibility and finishing state. Shadow fields such as choice, charged and takes are static,
 * so a test sets the ones it relies on first. The SDK and engine packages are instrumented so that
 * their stub classes can be shadowed.
 */
package cn.allerix.ttl.RR;

import static android.inputmethodservice.Keyboard.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.renren.games.sms.RenRenJavaGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;
import org.robolectric.util.reflector.Static;

// The jobs behind the trial, which a test-only shadow passes; charges still go to the unpaid stand-in
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGame.class, GameTest.TrialPassed.class, GameTest.Engine.class, GameTest.Keys.class},
		instrumentedPackages = {"com.renren.games.sms", "pa.chidori.io"})
public class GameTest {

	// setTryGameTime does nothing here, so no trial callback fires during setup and the activity
	// stays open, unlike in StartTest. chargeMoney records the code and then runs the stub's own
	// body, which reports a failed charge (1002).
	@Implements(RenRenJavaGame.class)
	public static class TrialPassed {
		static String charged;

		@Implementation protected static void setTryGameTime(String code) {}

		@Implementation protected static void chargeMoney(Activity activity, String payCode) {
			charged = payCode;
			// @Direct reaches the original method; a plain call to RenRenJavaGame.chargeMoney
			// would land back in this shadow.
			Reflector.reflector(Sdk.class).chargeMoney(activity, payCode);
		}
	}

	@ForType(RenRenJavaGame.class)
	interface Sdk {
		@Static @Direct void chargeMoney(Activity activity, String payCode);
	}

	@Implements(pa.chidori.io.Gesture.class)
	public static class Engine {
		static MotionEvent touched;

		@Implementation protected static void onTouchEvent(MotionEvent event) { touched = event; }
	}

	@Implements(pa.chidori.io.KeyInput.class)
	public static class Keys {
		/**
		 * Whether the engine consumes a key; false by default, so keys go on to Android, and a
		 * test that sets it true must set it back.
		 */
		static boolean takes;

		@Implementation protected static boolean onKeyEvent(KeyEvent keyEvent) { return takes; }
	}

	private ActivityController<BaseProjectActivity> controller;
	private BaseProjectActivity game;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(BaseProjectActivity.class).setup();
		game = controller.get();
		// Cleared after setup so that native calls made while starting up are not counted in a
		// test's assertions.
		ShadowGame.calls.clear();
	}

	private static void idle() {
		// Runs queued main-thread work; tests call it after methods whose effects appear only once
		// that work has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void unpaidOrderChargesTheChosenCodeAndClosesOnlyForUnlockAll() {
		ShadowGame.choice = 3;
		game.StartOrder();
		idle();
		assertEquals("005", TrialPassed.charged);
		assertFalse(game.isFinishing());
		// Choice 3 charged code 005 and choice 8 charges 001. Each charge fails in the stub,
		// giving one AddGoldFail per order, and only the 001 failure finishes the activity.
		ShadowGame.choice = 8;
		game.StartOrder();
		idle();
		assertEquals("001", TrialPassed.charged);
		assertEquals(asList("AddGoldFail", "AddGoldFail"), ShadowGame.calls);
		assertTrue(game.isFinishing());
	}

	@Test
	public void paidAddsGoldOrUnlocksAllAndCancelClosesOnlyForUnlockAll() {
		ShadowGame.choice = 3;
		// With choice 3, only 1001 records a call (AddGold); 1003 and 1005 record nothing and keep
		// the game open. With choice 8, 1001 records LockAll and 1003 closes the game.
		game.getMessageCallBack(1001, "005");
		game.getMessageCallBack(1003, "005");
		game.getMessageCallBack(1005, "005");
		assertFalse(game.isFinishing());
		ShadowGame.choice = 8;
		game.getMessageCallBack(1001, "001");
		assertEquals(asList("AddGold", "LockAll"), ShadowGame.calls);
		game.getMessageCallBack(1003, "001");
		assertTrue(game.isFinishing());
	}

	@Test
	public void trialWindowSetsTheChoiceAndOnlyTrial001ClosesWhenCancelled() {
		game.getMessageCallBack(2001, "001");
		assertEquals(asList("SetCurrentChoose"), ShadowGame.calls);
		game.getMessageCallBack(2002, "002");
		assertFalse(game.isFinishing());
		game.getMessageCallBack(2002, "001");
		assertTrue(game.isFinishing());
	}

	@Test
	public void startExitAndBackOpenTheExitDialogAndCancelKeepsTheGame() {
		game.StartExit();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		back();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Back shows a new dialog instead of reshowing the one that the negative button dismissed.
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertFalse(game.isFinishing());
	}

	@Test
	public void touchesAndKeysGoToTheEngineFirst() {
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		game.dispatchTouchEvent(touch);
		assertSame(touch, Engine.touched);
		Keys.takes = true;
		back();
		Keys.takes = false;
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void shockPhoneVibratesAndShowUNLinkToasts() {
		game.ShockPhone();
		game.ShowUNLink();
		idle();
		assertEquals(5000, shadowOf((Vibrator) game.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals("\u65e0\u6cd5\u8fde\u63a5\u7f51\u7edc", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void keysTypeTheNameThatReachesTheGameAndResumeClearsTheCancelFlag() {
		View editName = game.findViewById(R.id.editName);
		KeyboardView keys = game.findViewById(R.id.keyboard_view);
		game.ShowEditName();
		idle();
		assertEquals(asList(1, View.VISIBLE, View.VISIBLE),
				asList(BaseProjectActivity.getIisClickCancel(), editName.getVisibility(), keys.getVisibility()));
		// KeyboardView's listener getter is protected, so it is read by reflection to press keys
		// directly.
		KeyboardView.OnKeyboardActionListener listener = ReflectionHelpers.callInstanceMethod(keys, "getOnKeyboardActionListener");
		// Traced on the empty field: Delete does nothing, Shift then 'b' gives "B", Shift off then
		// 'o' gives "Bo", the mode change goes to symbols, '7' and 'x' give "Bo7x", and the last
		// Delete leaves "Bo7".
		for (int code : new int[] {KEYCODE_DELETE, KEYCODE_SHIFT, 'b', KEYCODE_SHIFT, 'o', KEYCODE_MODE_CHANGE, '7', 'x', KEYCODE_DELETE}) {
			listener.onKey(code, null);
		}
		assertEquals("1", keys.getKeyboard().getKeys().get(0).label);
		listener.onKey(KEYCODE_MODE_CHANGE, null);
		assertEquals("q", keys.getKeyboard().getKeys().get(0).label);
		game.SendMesToReceiveName();
		idle();
		assertEquals(asList("getPlayName Bo7"), ShadowGame.calls);
		listener.onKey(KEYCODE_DONE, null);
		assertEquals(View.GONE, keys.getVisibility());
		game.ShowEditName();
		idle();
		// Pausing hides the name field; resuming resets the cancel flag that ShowEditName set to
		// 1.
		controller.pause();
		assertEquals(View.GONE, editName.getVisibility());
		controller.resume();
		assertEquals(0, BaseProjectActivity.getIisClickCancel());
		game.ShowEditName();
		game.NotShowEditName();
		idle();
		assertEquals(View.GONE, editName.getVisibility());
	}
}
