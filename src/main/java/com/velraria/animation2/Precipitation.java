/*
 * Runs a fixed pool of 100 particles for rain and snow, plus a repeating weather sound. update
 * advances every particle and counts down a spawn timer. When the timer expires, it spawns at most
 * one particle in the first free slot, with sprite and size ranges chosen by type. draw renders
 * only the active particles. Types 0 to 6 index RANGES for spawn interval, speed and drift, and
 * type 0 spawns nothing and plays no sound. setType restarts the spawn timer, and updateLightning,
 * run only at quality 2, schedules each next sound from the length of the last one.
 */
package com.velraria.animation2;

import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.animation3.AspectScale;
import com.velraria.render.GlyphRenderer;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.SpriteId;

import java.util.Random;


public class Precipitation {
	static final int RANGES[][] = {
			// min and max spawn interval (ms), then speed and drift in 1/100 units
			{100, 200, 0, 0},
			{30,50, -150, -90},
			{20,40, -250, -140},
			{10,25, -350, -190},
			{40,80, -80, -40},
			{25,65, -160, -80},
			{10,30, -240, -120},

			{0, 0, 0, 0}, // unused
			{0, 0, 0, 0}, // unused
			{0, 0, 0, 0}, // unused
	};

	Random random;

	boolean enabled = true;

	public Precipitation() {
		random = new Random();
		enabled = true;
		colorBuf = new float[4];
		rotationBuf = new float[4];
		name = "unknown";

		// Starts with type 0's 100..199 ms interval; the first sound check waits 500 ms.
		nextSpawn = pickInterval(0, random);
		lightTimer = 500;

		type = 0;
		intensity = 0;
		offset = 0;
		count = 100;
		maxActive = 100;

		drops = new Particle[100];
		for(int i=0;i<100;i++) {
			drops[i] = new Particle();
		}
	}

	private static int pickInterval(int type, Random random) {
		type = clampType(type);
		// nextInt needs a positive bound, so span is at least 1. The upper end is exclusive: type
		// 2 gives 20..39.
		int span = RANGES[type][1] - RANGES[type][0];
		if(span<1) span=1;
		return RANGES[type][0] + random.nextInt(span);
	}

	float colorBuf[];
	float rotationBuf[];

	public String name;

	int nextSpawn;
	int lightTimer;

	int type;
	float intensity;
	float offset;
	/**
	 * Caps the number of active particles. setMaxActive accepts only 1..99, while count bounds
	 * which slots are scanned.
	 */
	int maxActive;
	Particle drops[];
	int count;

	private int findFreeSlot() {
		int free = -1;
		// Returns the first inactive slot below count, ending the loop by setting i to count, or
		// -1 if all are active.
		for (int i = 0; i < count; i++) {
			if (!drops[i].isActive()) {
				free = i;
				i = count;
			}
		}
		return free;
	}

	private static int clampType(int type) {
		// Out-of-range types fall back to type 0, not to the nearest valid one.
		return type<0||type>=7?0:type;
	}

	/**
	 * Converts the table's hundredths into per-second values: type 3 gives speed -3.5 and drift
	 * -1.9.
	 */
	private static float getSpeed(int type) {
		type = clampType(type);
		return 0.01f*RANGES[type][2];
	}

	private static float getDrift(int type) {
		type = clampType(type);
		return 0.01f*RANGES[type][3];
	}

	public int countActive() {
		int count = 0;
		// Scans all 100 slots, regardless of count.
		for (int i = 0; i < 100; i++) {
			if (drops[i].isActive()) {
				count++;
			}
		}
		return count;
	}

	public void setMaxActive(int max) {
		// Values outside 1..99 are ignored, leaving the previous cap in place.
		if(max>0&&max<100) {
			maxActive = max;
		}
	}

	public void setType(int type, float intensity, float offset) {
		// Types outside 0..6 are rejected with no change. A valid type restarts the spawn timer
		// with its own interval.
		if(type<0||type>=7) return;
		this.type = type;
		this.intensity = intensity;
		this.offset = offset;
		nextSpawn = pickInterval(type, random);
	}

	public void draw(Renderer renderer, InputState inputState, AspectScale aspectScale, boolean aspect) {
		int i;
		for (i = 0; i < count; i++) {
			if (drops[i].isActive()) {

				int id;

				// The shared colour and quad buffers are refilled for each particle, so each draw
				// gets opaque white and that particle's glyph quad.
				colorBuf[0] = 1;
				colorBuf[1] = 1;
				colorBuf[2] = 1;
				colorBuf[3] = 1;

				id = drops[i].getType();
				GlyphRenderer.fillGlyphQuad(rotationBuf, id);
				// The particle's sprite id is also passed as the texture id.
				renderer.drawBlended(id,
						colorBuf,
						drops[i].mvpMatrix,
						rotationBuf,
						aspect, 1.0f
				);

			}
		}
	}

	public void update(int delta, InputState inputState, AspectScale aspectScale, int quality, boolean allow) {

		float s;

		// A zero delta freezes the particles, the spawn timer and the sound timer together.
		if(!allow) delta = 0;

		s = 0.001f*delta;

		if(quality==2) updateLightning(delta);

		for(int i=0;i<count;i++) {
			drops[i].update(s, delta);
		}

		nextSpawn-=delta;
		// At most one particle spawns per call, however many intervals delta spans.
		if(nextSpawn<0) {
			nextSpawn = pickInterval(type, random);
			int minType = SpriteId.ICON_RAIN_0.ordinal(), maxType = SpriteId.ICON_SNOW_3.ordinal();
			float minSize=0.25f, maxSize=1.0f;

			boolean allowSpawn = true;

			// Each type sets the sprite id range and the size range; type 0 and any other unlisted
			// type spawn nothing.
			if(isType(0)) {
				allowSpawn = false;
			} else
			if(isType(1)) {
				maxType = SpriteId.ICON_RAIN_3.ordinal();
				minSize=0.25f;
				maxSize=0.4f;
			} else
			if(isType(2)) {
				maxType = SpriteId.ICON_RAIN_5.ordinal();
				minSize=0.3f;
				maxSize=0.6f;
			} else
			if(isType(3)) {
				minType = SpriteId.ICON_RAIN_4.ordinal();
				maxType = SpriteId.ICON_RAIN_5.ordinal();
				minSize=0.35f;
				maxSize=0.8f;
			} else
			if(isType(4)) {
				minType = SpriteId.ICON_SNOW_0.ordinal();
				maxType = SpriteId.ICON_SNOW_1.ordinal();
				minSize=0.2f;
				maxSize=0.4f;
			} else
			if(isType(5)) {
				minType = SpriteId.ICON_SNOW_2.ordinal();
				maxType = SpriteId.ICON_SNOW_3.ordinal();
				minSize=0.2f;
				maxSize=0.5f;
			} else
			if(isType(6)) {
				minType = SpriteId.ICON_SNOW_0.ordinal();
				maxType = SpriteId.ICON_SNOW_3.ordinal();
				minSize=0.2f;
				maxSize=0.6f;
			} else
			if(isType(7)) {
				allowSpawn = false;
			} else
			if(isType(8)) {
				allowSpawn = false;
			} else
			if(isType(9)) {
				allowSpawn = false;
			} else {
				allowSpawn = false;
			}

			// Spawns only while below the active cap and when a free slot exists within count.
			if(allowSpawn&&countActive()<maxActive) {
				int free = findFreeSlot();
				if(free>=0&&free<count) {
					drops[free].spawnAtEdge(
							minType, maxType,
							minSize, maxSize,
							intensity, offset, getDrift(type), getSpeed(type), inputState.getAspectRatio(), random,
							aspectScale
					);
					// The update loop above has already run this frame, so this zero-time update
					// is the new particle's only update before the next draw.
					drops[free].update(0, 0);
				}
			}

		}
	}

	public boolean isType(int id) {
		return type==id;
	}

	public void updateLightning(int delta) {
		lightTimer-=delta;
		// Once the timer runs out, it is held at 0. For types that play nothing it stays there, so
		// the check repeats on every call.
		if(lightTimer<0) {
			lightTimer=0;

			int eventStart = GameEvent.LIGHTRAIN_01.ordinal();
			int eventEnd = GameEvent.LIGHTRAIN_MAX.ordinal();
			float volume;

			boolean allow = true;
			// Each type picks a sound event range and a base volume. Rain gets louder from type 1
			// to 3, and snow from type 4 to 6.
			if(isType(0)) {
				allow = false;
				volume = 1;
			} else
			if(isType(1)) {
				eventStart = GameEvent.LIGHTRAIN_01.ordinal();
				eventEnd = GameEvent.LIGHTRAIN_MAX.ordinal();
				volume = 1;
			} else
			if(isType(2)) {
				eventStart = GameEvent.HEAVYRAIN_01.ordinal();
				eventEnd = GameEvent.HEAVYRAIN_MAX.ordinal();
				volume = 1.2f;
			} else
			if(isType(3)) {
				eventStart = GameEvent.HEAVYRAIN_01.ordinal();
				eventEnd = GameEvent.HEAVYRAIN_MAX.ordinal();
				volume = 1.4f;
			} else
			if(isType(4)) {
				eventStart = GameEvent.SNOWFLAKE_01.ordinal();
				eventEnd = GameEvent.SNOWFLAKE_MAX.ordinal();
				volume = 1;
			} else
			if(isType(5)) {
				eventStart = GameEvent.SNOWFLAKE_01.ordinal();
				eventEnd = GameEvent.SNOWFLAKE_MAX.ordinal();
				volume = 1.15f;
			} else
			if(isType(6)) {
				eventStart = GameEvent.SNOWFLAKE_01.ordinal();
				eventEnd = GameEvent.SNOWFLAKE_MAX.ordinal();
				volume = 1.3f;
			} else
			if(isType(7)) {
				allow = false;
				volume = 1.0f;
			} else
			if(isType(8)) {
				allow = false;
				volume = 1.0f;
			} else
			if(isType(9)) {
				allow = false;
				volume = 1.0f;
			} else {
				allow = false;
				volume = 1.0f;
			}

			if(allow) {
				// Picks an event uniformly in eventStart..eventEnd; the clamps guard the ends
				// against float rounding.
				int event = eventStart + (int)(Math.floor(((float)Math.random())*(eventEnd-eventStart+1)));

				if(event<eventStart) event = eventStart;
				if(event>eventEnd) event = eventEnd;

				// Volume is jittered by up to ±0.075: a base of 1.2 yields 1.125..1.275.
				volume += ((float)Math.random())*0.15f-0.075f;

				SoundManager.playSound(event, volume);
				// The next sound starts after 65% of this one's duration divided by volume: a
				// duration of 2000 at volume 1.25 gives 1040.
				float len = 0.65f*SoundManager.soundDurations[event];
				if(volume!=0) len/=volume;
				lightTimer = (int)(len);
			}
		}

	}



}
