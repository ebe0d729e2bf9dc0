package com.velraria;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velraria.androidbbmain.LoaderDialog;
import com.velraria.androidbbmain.MainActivity;
import com.velraria.bloodshot.R;
import com.velraria.gl.GameSurfaceView;
import com.velraria.render.GameRenderer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program on the Robolectric host and does the host's part only: the device reports
 * OpenGL ES 2, MainActivity is launched, the renderer is called as the GL thread would call it,
 * and taps reach the GL view as touch events. Prints each screen the game enters, the dialogs
 * shown and, at the end, the saved settings.
 *
 * mvn -q test -Dtest=StartExample [-Dtaps="frame:x,y;frame:x,y..."] [-Dframes=N]
 * A tap is a touch down at the given frame and screen pixel and a touch up three frames later.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	static final String[] SCREENS = {"intro menu", "countdown", "play", "game over", "level unlock", "high score", "story", "state 7"};
	static final long FRAME_MS = 16;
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

		// The device reports OpenGL ES 2.
		ConfigurationInfo gl = new ConfigurationInfo();
		gl.reqGlEsVersion = 0x20000;
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setDeviceConfigurationInfo(gl);

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
		MainActivity activity = controller.get();
		idle();
		printDialogs();

		GameSurfaceView view = findGlView(activity.findViewById(R.id.mainLayout));
		if (view == null) {
			System.out.println("no GL view attached");
			return;
		}
		GameRenderer renderer = view.renderer;
		System.out.println("GL view " + view.getWidth() + "x" + view.getHeight());

		// What the GL thread does once the surface exists.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
		idle();

		String screen = null;
		for (int frame = 0; frame < frames; frame++) {
			for (int[] tap : taps) {
				if (frame == tap[0]) touch(view, MotionEvent.ACTION_DOWN, tap[1], tap[2], frame);
				if (frame == tap[0] + TAP_FRAMES) touch(view, MotionEvent.ACTION_UP, tap[1], tap[2], frame);
			}
			renderer.onDrawFrame(null);
			idle();
			printDialogs();
			String now = LoaderDialog.isShowing() || renderer.state < 0 || renderer.state >= SCREENS.length ? "loader" : SCREENS[renderer.state];
			if (!now.equals(screen)) {
				System.out.println("frame " + frame + ": " + now);
				screen = now;
			}
		}

		// The program goes to the background and ends; it saves its settings on the way.
		controller.pause().stop().destroy();
		idle();
		Map<String, ?> saved = new TreeMap<>(activity.getSharedPreferences("StoredData", Context.MODE_PRIVATE).getAll());
		System.out.println("saved settings (StoredData):");
		for (Map.Entry<String, ?> e : saved.entrySet()) System.out.println("  " + e.getKey() + " = " + e.getValue());
	}

	/** Lets one frame's time pass (the game's clock follows the looper's), so the renderer's messages reach MainActivity. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
	}

	static void touch(View view, int action, int x, int y, int frame) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		System.out.println("frame " + frame + ": touch " + (action == MotionEvent.ACTION_DOWN ? "down" : "up") + " at " + x + "," + y);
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

	static GameSurfaceView findGlView(View v) {
		if (v instanceof GameSurfaceView) return (GameSurfaceView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				GameSurfaceView found = findGlView(((ViewGroup) v).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}
}
