/*
 * Replaces the activity's native methods, recording each call as a string in a shared list and
 * answering GetCurrentChoose from choice.
 */
package cn.allerix.ttl.RR;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

// Test-only: the natives of the game library, which is not loaded here; records each call and sets the choice
@Implements(BaseProjectActivity.class)
public class ShadowGame extends ShadowActivity {
	/**
	 * Static and shared across tests, so each test clears it before the calls it asserts.
	 */
	static final List<String> calls = new ArrayList<>();
	static int choice;

	@Implementation public void ReturnID(String id) { calls.add("ReturnID " + id); }
	@Implementation public int GetCurrentChoose() { return choice; }
	@Implementation public void SetCurrentChoose() { calls.add("SetCurrentChoose"); }
	@Implementation public void AddGold() { calls.add("AddGold"); }
	@Implementation public void LockAll() { calls.add("LockAll"); }
	@Implementation public void AddGoldFail() { calls.add("AddGoldFail"); }
	@Implementation public void getPlayName(String name) { calls.add("getPlayName " + name); }
}
