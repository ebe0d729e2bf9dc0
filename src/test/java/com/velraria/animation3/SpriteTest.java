/*
 * Drives one Sprite through 20 ms updates on an 800x480 AspectScale and checks what its getters
 * report: tweens with delays and durations, frame cycling, touch hits, and the alpha a SpriteGroup
 * passes to its draw calls. DigitDisplay and SpriteGroup are checked by overriding Renderer draw
 * methods so that each call records what it receives instead of drawing. JUnit builds a new
 * instance for each test, so every test starts from the sprite the constructor configures.
 */
package com.velraria.animation3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velraria.easing.Easing;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;
import com.velraria.render.SpriteId;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Sprite's tweens, frames, touch area and fade, and DigitDisplay's glyphs, on an 800x480 screen. */
public class SpriteTest {

	final AspectScale scale = new AspectScale();
	final Sprite sprite = new Sprite(true);

	/**
	 * The tests rely on the sprite starting at x 0 with scale 1 and alpha 1, as the first readings
	 * in each test show.
	 */
	public SpriteTest() {
		scale.resize(800, 480);
		sprite.configure(0, false, 0, true, ResourceId.NUMBERSTRING.ordinal(), 0, 100, false, true, 0f, 0f, 1f, 0f, 1f, 1f, 1f, 1f, scale);
	}

	/**
	 * Steps in fixed 20 ms updates and rounds up, so run(80) is four updates; every tween and
	 * frame time below is counted in these milliseconds.
	 */
	void run(int ms) {
		for (int t = 0; t < ms; t += 20) sprite.update(20, scale, 1f, null);
	}

	@Test
	public void tweensWaitForTheirDelayRunForTheirDurationAndFinish() {
		// The delay is in milliseconds and the duration in seconds, so the move waits 100 ms, runs
		// 0.5 s and ends at 600 ms, which is 80 + 200 + 320, the end of the three run calls.
		sprite.moveTo(0.5f, 0.25f, 100, 0.5f, Easing.TYPE_SINE);
		sprite.scaleTo(2f, 0, 0.5f, Easing.TYPE_IDLE);
		sprite.rotateTo(90f, 0, 0.2f, Easing.TYPE_COSINE);
		sprite.colorTo(1f, 0f, 0f, 0.5f, 300, 0.1f);
		assertTrue(sprite.isAnimating());
		run(80);
		assertEquals(0f, sprite.getX(scale), 0f); // the move waits for its delay
		assertTrue(sprite.isMoving());
		// Idle easing reads as linear here: 80 ms of the 0.5 s scale tween is 0.16 of the way from
		// 1 to 2.
		assertEquals(1.16f, sprite.getScale(), 1e-4f);
		run(200);
		assertEquals(90f, sprite.getArg1(), 1e-3f);
		// At 280 ms the fade toward alpha 0.5 is still inside its 300 ms delay.
		assertEquals(1f, sprite.getAlpha(), 0f);
		assertTrue(sprite.getX(scale) > 0f && sprite.getX(scale) < 0.5f);
		run(320);
		assertFalse(sprite.isAnimating());
		assertEquals(0.5f, sprite.getX(scale), 1e-5f);
		assertEquals(0.25f, sprite.getY(scale), 1e-5f);
		assertEquals(2f, sprite.getScale(), 1e-5f);
		assertEquals(0.5f, sprite.getAlpha(), 1e-5f);
	}

	@Test
	public void framesAdvanceOnlyWhenAnimatedAndWrap() {
		assertTrue(sprite.addFrame(1, 100));
		assertTrue(sprite.addFrame(2, 100));
		// With two frames added, the index reaches 1 after 100 ms and is back at 0 after 300 ms in
		// total, so it wraps after the last frame.
		run(100);
		assertEquals(1, sprite.getFrame());
		run(200);
		assertEquals(0, sprite.getFrame());
		assertTrue(sprite.setFrame(2));
		assertEquals(2, sprite.getFrame());
		// This configure call swaps the two booleans after the 100; with that setting the frame
		// stays at 0 through 300 ms even though a frame was added.
		sprite.configure(0, false, 0, true, ResourceId.NUMBERSTRING.ordinal(), 0, 100, true, false, 0f, 0f, 1f, 0f, 1f, 1f, 1f, 1f, scale);
		sprite.addFrame(1, 100);
		run(300);
		assertEquals(0, sprite.getFrame());
	}

	@Test
	public void touchesHitOnlyWhileFrozenAndInsideTheArea() {
		sprite.setPosition(0.5f, 0.25f, scale);
		run(20);
		InputState input = new InputState();
		input.setIntValue(InputState.IDX_WIDTH, 800);
		input.setIntValue(InputState.IDX_HEIGHT, 480);
		// Screen pixel of the sprite's position: x is scaled by the half-width of 400 px over
		// getRightEdge, and y maps one unit onto the 240 px half-height.
		float px = 400 + 0.5f * 400 / scale.getRightEdge(), py = 240 + 0.25f * 240;
		input.applySample(1, 1, px, py, true, scale);
		// A sprite that has not been frozen reports no touch, even with the finger on it.
		assertFalse(sprite.isTouched(input, scale, 1f, false, 0f));
		sprite.freeze(0);
		assertTrue(sprite.isTouched(input, scale, 1f, false, 0f));
		// The first hit after freezing is a press; the same touch seen again counts as held down.
		assertFalse(sprite.isHeldDown());
		assertTrue(sprite.isTouched(input, scale, 1f, false, 0f));
		assertTrue(sprite.isHeldDown());
		// Moved 60 px to the right, the point falls outside the area while the margin is 0.
		input.applySample(1, 1, px + 60, py, true, scale);
		assertFalse(sprite.isTouched(input, scale, 1f, false, 0f));
		sprite.freeze(100); // the margin widens the area
		assertTrue(sprite.isTouched(input, scale, 1f, false, 0f));
		// reset drops the frozen state, so the same touch misses again.
		sprite.reset();
		assertFalse(sprite.isTouched(input, scale, 1f, false, 0f));
	}

	@Test
	public void digitsAndTextDrawAsGlyphFramesInAlignment() {
		List<String> drawn = new ArrayList<String>();
		Renderer renderer = new Renderer(255, 0f, 0f, 0f, 0f) {
			@Override
			public void drawBlendedWithMatrix(int id, float[] rgba, float[] matrix, float[] uvs, float[] glyph, boolean wrap, float alpha) {
				// Records the sprite id and element 12 of the glyph matrix, which steps by 2
				// between digits, in draw order.
				drawn.add(id + "@" + glyph[12]);
			}
		};
		DigitDisplay display = new DigitDisplay(true);
		display.configure(0, false, 0, true, ResourceId.NUMBERSTRING.ordinal(), 0, 1000, true, false, 0f, 0f, 1f, 0f, 1f, 1f, 1f, 1f, scale);
		display.update(0, scale, 1f, null);
		display.setDigits(new int[] {1, 0, 7}, renderer);
		display.setFlags(false, true, false, false, true, false);
		display.draw(renderer, null, true, 1f, false, 1f);
		int one = SpriteId.ICON_1.ordinal(), zero = SpriteId.ICON_0.ordinal(), seven = SpriteId.ICON_7.ordinal();
		// Centred, the three digits sit at -2, 0 and 2, spaced evenly around the middle.
		assertEquals("[" + one + "@-2.0, " + zero + "@0.0, " + seven + "@2.0]", drawn.toString());
		drawn.clear();
		display.setFlags(true, false, false, false, true, false);
		display.draw(renderer, null, true, 1f, false, 1f);
		assertEquals(one + "@0.0", drawn.get(0)); // left: the row starts at the frame's left edge

		drawn.clear();
		display.setText("b9-?", true, renderer);
		display.draw(renderer, null, true, 1f, false, 1f);
		assertEquals(4, drawn.size());
		assertTrue(drawn.get(0).startsWith(SpriteId.CHR_B.ordinal() + "@"));
		assertTrue(drawn.get(1).startsWith(SpriteId.CHR_9.ordinal() + "@"));
		assertTrue(drawn.get(2).startsWith(SpriteId.CHR_MINUS.ordinal() + "@"));
		assertTrue(drawn.get(3).startsWith(SpriteId.CHR_SPACE.ordinal() + "@")); // unknown signs show as a space
	}

	@Test
	public void aFadeLowersTheOpacityDrawnAndKeepsTheSize() {
		List<float[]> drawn = new ArrayList<float[]>();
		Renderer renderer = new Renderer(255, 0f, 0f, 0f, 0f) {
			@Override
			public void drawBlended(int id, float[] rgba, float[] matrix, float[] uvs, boolean wrap, float alpha) {
				// Keeps the alpha from rgba and the two diagonal scale entries of whichever matrix
				// the call receives.
				drawn.add(new float[] {rgba[3], matrix[0], matrix[5]});
			}

			@Override
			public void drawBlendedWithMatrix(int id, float[] rgba, float[] matrix, float[] uvs, float[] own, boolean wrap, float alpha) {
				drawn.add(new float[] {rgba[3], own[0], own[5]});
			}
		};
		SpriteGroup group = new SpriteGroup(1f);
		group.add(sprite);
		sprite.setAlpha(0.8f);
		run(20);
		// as a round's fade-out hands its alphaScale to the splats and enemies (drawAll) and to the sights (drawAllWithColor)
		for (float fade : new float[] {1f, 0.25f}) {
			group.drawAll(renderer, null, true, false, fade);
			group.drawAllWithColor(renderer, null, new float[16], true, false, fade);
		}
		// Each fade value gives two draws, plain and then coloured. An alpha of 0.8 times a fade
		// of 0.25 is 0.2, and the matrix entries equal those drawn at fade 1, so the fade changes
		// only the opacity.
		assertEquals(4, drawn.size());
		for (int i = 0; i < 2; i++) {
			assertEquals(0.8f, drawn.get(i)[0], 1e-6f);
			assertEquals(0.2f, drawn.get(i + 2)[0], 1e-6f);
			assertTrue(drawn.get(i)[1] != 0f);
			assertEquals(drawn.get(i)[1], drawn.get(i + 2)[1], 0f);
			assertEquals(drawn.get(i)[2], drawn.get(i + 2)[2], 0f);
		}
	}
}
