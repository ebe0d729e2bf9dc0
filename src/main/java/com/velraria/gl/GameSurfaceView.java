package com.velraria.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.velraria.render.GameRenderer;

/**
 * The GL view: holds the game's renderer from construction on, and hands it to the GL thread once
 * startRendering is called (after the EGL version has been chosen).
 */
public class GameSurfaceView extends GLSurfaceView {

	public GameRenderer renderer;
	private boolean running;

	public GameSurfaceView(Context context) {
		super(context);
		renderer = new GameRenderer(context, false, 0.1f);
	}

	public void startRendering() {
		setRenderer(renderer);
		running = true;
	}

	public boolean isRunning() {
		return running;
	}
}
