/*
 * These tests check how MainActivity's FlagHandler turns the renderer's posted bits into work on
 * the activity. The first test launches the game through GameHost and draws frames until the first
 * game frame posts its combined message. It then lets the looper deliver it, and checks that the
 * static flags are cleared and the GL view's touch listener is the activity. It also feeds flags
 * 2, 4 and 1 by hand. The second test drives a handler with no activity to pin down the bit rules
 * of hasFlag and clearFlag on the shared static flags.
 */
package com.velraria.androidbbmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;

import com.velraria.GameHost;
import com.velraria.bloodshot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The renderer's messages to MainActivity: which flags are posted, and what processing each does. */
@RunWith(RobolectricTestRunner.class)
public class FlagHandlerTest {

	@Test
	public void theRenderersFlagsReachMainActivityAndAreCleared() {
		GameHost host = GameHost.launch(true);
		FlagHandler actions = MainActivity.pendingActions;
		// The looper is idled before each draw so the game's clock moves on a frame at a time; 200
		// frames bound the wait for the first game frame.
		for (int i = 0; i < 200 && !actions.hasMessages(0x18); i++) {
			GameHost.idle();
			host.renderer.onDrawFrame(null);
		}
		assertTrue(actions.hasMessages(0x18)); // first game frame: banner (8) and touches (0x10) in one message
		// Idling delivers the queued message, and the handler clears each flag it has processed,
		// so the shared flags return to 0.
		GameHost.idle();
		assertEquals(0, FlagHandler.flags);
		assertSame(host.activity, shadowOf(host.view).getOnTouchListener());
		host.renderer.onDrawFrame(null);
		// A second frame must not post the touch bit again once the activity has been told.
		assertFalse(actions.hasMessages(0x10)); // notified: no repeat

		// ammo changed (2) and game state (4) read the renderer's values back
		for (int flag : new int[] {2, 4}) {
			// A value of -1 cannot be a lives count, so the assert proves the handler wrote
			// ammoCount.
			host.activity.ammoCount = -1;
			actions.sendEmptyMessage(flag);
			GameHost.idle();
			assertEquals(host.renderer.getLives(), host.activity.ammoCount);
		}

		// a load failure (1) shows the error dialog, once
		int shown = ShadowDialog.getShownDialogs().size();
		// Two load-failure messages still yield exactly one more dialog.
		actions.sendEmptyMessage(1);
		actions.sendEmptyMessage(1);
		GameHost.idle();
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertEquals(host.activity.getString(R.string.error_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(0, FlagHandler.flags);
	}

	@Test
	public void aFlagCountsAndClearsOnlyWhenAllItsBitsAreSet() {
		FlagHandler handler = new FlagHandler(null);
		handler.handleMessage(Message.obtain(handler, 0b1011));
		assertTrue(handler.hasFlag(0));
		assertTrue(handler.hasFlag(0b0011));
		assertFalse(handler.hasFlag(0b0101));
		// A mask counts only when all its bits are set: 0b1011 & 0b0101 is 0b0001, so nothing is
		// cleared.
		handler.clearFlag(0b0101);
		assertEquals(0b1011, FlagHandler.flags);
		handler.clearFlag(0b0011);
		assertEquals(0b1000, FlagHandler.flags);
		// Constructing a handler resets the static flags.
		new FlagHandler(null);
		assertEquals(0, FlagHandler.flags);
	}
}
