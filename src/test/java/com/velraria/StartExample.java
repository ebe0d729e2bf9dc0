package com.velraria;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.MotionEvent;

import com.velraria.androidbbmain.LoaderDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program on the Robolectric host (GameHost does the host's part: the device reports
 * OpenGL ES 2, MainActivity is launched, the renderer is called as the GL thread would call it,
 * and taps reach the GL view as touch events). Prints each screen the game enters, each tune that
 * starts, the dialogs shown and, at the end, the saved settings.
 *
 * mvn -q test -Dtest=StartExample [-Dtaps="frame:x,y;frame:x,y..."] [-Dframes=N]
 * A tap is a touch down at the given frame and screen pixel and a touch up three frames later.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	static final String[] SCREENS = {"intro menu", "countdown", "play", "game over", "level unlock", "high score", "story", "state 7"};
	static final int TAP_FRAMES = 3;

	@Test
	public void start() {
		int frames = Integer.getInteger("frames", 700);
		List<int[]> taps = new ArrayList<>();
		for (String tap : System.getProperty("taps", "").split(";")) {
			if (tap.trim().isEmpty()) continue;
			String[] p = tap.trim().split("[:,]");
			taps.add(new int[] {Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])});
		}

		GameHost host = GameHost.launch(true);
		printDialogs();
		if (host.view == null) {
			System.out.println("no GL view attached");
			return;
		}
		System.out.println("GL view " + host.view.getWidth() + "x" + host.view.getHeight());

		String screen = null;
		int tune = 0;
		for (int frame = 0; frame < frames; frame++) {
			for (int[] tap : taps) {
				if (frame == tap[0]) touch(host, MotionEvent.ACTION_DOWN, tap, frame);
				if (frame == tap[0] + TAP_FRAMES) touch(host, MotionEvent.ACTION_UP, tap, frame);
			}
			host.frame();
			printDialogs();
			int state = host.renderer.state;
			String now = LoaderDialog.isShowing() || state < 0 || state >= SCREENS.length ? "loader" : SCREENS[state];
			if (!now.equals(screen)) {
				System.out.println("frame " + frame + ": " + now);
				screen = now;
			}
			int playing = host.tune();
			if (playing != tune && playing != 0) System.out.println("frame " + frame + ": tune " + host.activity.getResources().getResourceEntryName(playing));
			tune = playing;
		}

		// The program goes to the background and ends; it saves its settings on the way.
		host.controller.pause().stop().destroy();
		GameHost.idle();
		Map<String, ?> saved = new TreeMap<>(host.prefs().getAll());
		System.out.println("saved settings (StoredData):");
		for (Map.Entry<String, ?> e : saved.entrySet()) System.out.println("  " + e.getKey() + " = " + e.getValue());
	}

	static void touch(GameHost host, int action, int[] tap, int frame) {
		host.touch(action, tap[1], tap[2]);
		System.out.println("frame " + frame + ": touch " + (action == MotionEvent.ACTION_DOWN ? "down" : "up") + " at " + tap[1] + "," + tap[2]);
	}

	static int dialogsSeen;

	static void printDialogs() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < shown.size(); dialogsSeen++) {
			Dialog d = shown.get(dialogsSeen);
			// The only untitled plain Dialog is LoaderDialog's.
			CharSequence title = d instanceof AlertDialog ? shadowOf((AlertDialog) d).getTitle() : "loader";
			System.out.println("dialog: " + title);
		}
	}
}
