package com.velraria;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velraria.androidbbmain.MainActivity;
import com.velraria.animation3.Rect2;
import com.velraria.animation3.Sprite;
import com.velraria.bloodshot.R;
import com.velraria.gl.GameSurfaceView;
import com.velraria.render.GameRenderer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of running the game under Robolectric: the device's OpenGL ES version, the
 * activity's launch, the GL thread's calls to the renderer (surface created, surface changed,
 * then one onDrawFrame a frame) and touch events on the GL view.
 */
public class GameHost {

	static final long FRAME_MS = 16;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public GameSurfaceView view;
	public GameRenderer renderer;

	GameHost(ActivityController<MainActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Launches MainActivity on a device that reports OpenGL ES 2 (or not) and starts the GL surface. */
	public static GameHost launch(boolean glEs2) {
		ConfigurationInfo gl = new ConfigurationInfo();
		gl.reqGlEsVersion = glEs2 ? 0x20000 : 0x10000;
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setDeviceConfigurationInfo(gl);
		// MediaPlayer plays the game's tunes, raw resources, as the device's media framework would;
		// each lasts a day, so a looping tune never completes within a run (Robolectric re-schedules a looping tune's events on each completion).
		for (int tune : new int[] {R.raw.introtune, R.raw.hiscoretune, R.raw.gameovertune, R.raw.leveldonetune, R.raw.levelunlocktune}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + tune), new ShadowMediaPlayer.MediaInfo(24 * 60 * 60 * 1000, 0));
		}
		// MainActivity's flag handler is static: one that an earlier, unpaused activity holds would take the renderer's messages.
		MainActivity.pendingActions = null;
		GameHost host = new GameHost(Robolectric.buildActivity(MainActivity.class).setup().visible());
		idle();
		host.surfaceCreated();
		return host;
	}

	/** What the GL thread does once the view's surface exists. */
	public void surfaceCreated() {
		view = findGlView(activity.findViewById(R.id.mainLayout));
		if (view != null) {
			renderer = view.renderer;
			renderer.onSurfaceCreated(null, null);
			renderer.onSurfaceChanged(null, view.getWidth(), view.getHeight());
			idle();
		}
	}

	/** Lets one frame's time pass: the game's clock follows the looper's, and the renderer's messages reach MainActivity. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
	}

	public void frame() {
		renderer.onDrawFrame(null);
		idle();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	/** Draws frames until the condition holds; false if it did not within maxFrames. */
	public boolean runUntil(int maxFrames, BooleanSupplier condition) {
		for (int i = 0; i < maxFrames; i++) {
			if (condition.getAsBoolean()) return true;
			frame();
		}
		return condition.getAsBoolean();
	}

	/** Draws frames until the intro menu waits for a choice, then one more, after which its buttons take touches. */
	public boolean toMenu() {
		boolean waiting = runUntil(1000, () -> renderer.state == 0 && renderer.menuState.isPaused());
		frame();
		return waiting;
	}

	/** Taps at (x, y), a few frames apart, until the condition holds; false if it did not within maxTaps taps. */
	public boolean tapUntil(int maxTaps, float x, float y, BooleanSupplier condition) {
		for (int i = 0; i < maxTaps && !condition.getAsBoolean(); i++) {
			tap(x, y);
			frames(4);
		}
		return condition.getAsBoolean();
	}

	/** The program goes to the background and ends, as it must before another launch (MainActivity's flag handler is static). */
	public void end() {
		if (!activity.isDestroyed()) controller.pause().stop().destroy();
		idle();
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger down at a screen pixel, held for three frames, then lifted. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(3);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** The screen pixel of a sprite's touch area, u of the way across it (0 left, 1 right), half way up. */
	public float[] at(Sprite sprite, float u) {
		Rect2 b = sprite.bounds;
		float x = renderer.overlay.unscaleX(b.getPosX() + (u - 0.5f) * b.getWidth());
		float y = renderer.overlay.unscaleY(b.getPosY());
		return new float[] {(x + 1) / 2 * view.getWidth(), (1 - y) / 2 * view.getHeight()};
	}

	/** Taps a sprite's touch area, u of the way across it. */
	public void tap(Sprite sprite, float u) {
		float[] p = at(sprite, u);
		tap(p[0], p[1]);
	}

	/** The raw resource of the tune that MediaPlayer plays, 0 if none. */
	public int tune() {
		MediaPlayer music = ReflectionHelpers.getField(renderer, "music");
		return music != null && shadowOf(music).getState() == ShadowMediaPlayer.State.STARTED ? shadowOf(music).getSourceResId() : 0;
	}

	/** The alert dialogs shown with the given title, oldest first. */
	public static List<AlertDialog> dialogsTitled(int title) {
		List<AlertDialog> found = new ArrayList<>();
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown instanceof AlertDialog && RuntimeEnvironment.getApplication().getString(title).equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle()))) found.add((AlertDialog) shown);
		}
		return found;
	}

	public SharedPreferences prefs() {
		return activity.getSharedPreferences("StoredData", Context.MODE_PRIVATE);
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
