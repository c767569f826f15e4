/*
 * Builds the activity with only the natives shadowed, so the stub SDK's trial runs on start. It
 * fires 2001 then 2002, which records SetCurrentChoose and finishes the activity. The test also
 * checks the surface view binding and the date and flag values read after startup.
 */
package cn.allerix.ttl.RR;

import static cn.allerix.ttl.RR.BaseProjectActivity.*;
import static java.util.Calendar.*;
import static org.junit.Assert.*;

import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

// Starts the game as its launcher does, with the billing SDK's stand-in unpaid
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGame.class)
public class StartTest {

	@Test
	public void startShowsTheGameThenTheUnpaidTrialClosesIt() {
		// Cleared before the build so that the calls made during startup are the ones recorded.
		ShadowGame.calls.clear();
		BaseProjectActivity game = Robolectric.buildActivity(BaseProjectActivity.class).setup().get();
		Calendar ca = Calendar.getInstance();
		assertSame(game.findViewById(R.id.SurfaceView01), ReflectionHelpers.getField(game, "view3d"));
		assertArrayEquals(new int[] {ca.get(YEAR), ca.get(MONTH), ca.get(DATE), ca.get(DAY_OF_WEEK), ca.get(DAY_OF_YEAR), 0, 0, 0},
				new int[] {getYear(), getMonth(), getDay(), getWeek(), getTotalDay(), getSDFlag(), getIisClickCancel(), getIisOk()});
		// The ID passed on start must be "35" followed by exactly 13 digits.
		assertTrue(ShadowGame.calls.get(0).matches("ReturnID 35\\d{13}"));
		assertEquals("SetCurrentChoose", ShadowGame.calls.get(1));
		assertTrue(game.isFinishing());
	}
}
