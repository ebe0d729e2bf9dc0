package com.velraria.animation3;

import com.velraria.easing.Easing;
import com.velraria.render.GlyphRenderer;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;
import com.velraria.render.ResourceUtil;
import com.velraria.render.TextureSet;

/**
 * A row of glyph frames drawn with one Sprite's transform, colour and tweens: digits and symbols
 * as frames of the configured kind (NUMBERSTRING), text as STANDARDSTRING frames. Glyphs are set
 * edge to edge in the units of the quad (-1..1) where a plain sprite of the configured frame
 * would be drawn. Two effects can run on top and finish on their own: a colour cycle
 * (setColorCycle) and a wave (setMotion).
 */
public class DigitDisplay extends Sprite {

	static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	/** The STANDARDSTRING frames after the digits: space, half space (tab), - + = . _, input frame (|), copyright (@), pound, dollar, euro. */
	static final String SIGNS = " \t-+=._|@\u00a3$\u20ac";

	int[] glyphs = new int[0];
	int glyphKind;
	boolean fixedWidth = true;
	/** Left, centre, right; top, middle, bottom: where the row stands against the place. */
	boolean[] align = { true, false, false, false, true, false };

	float[] glyphMatrix = new float[16];
	float[] glyphUvs = new float[4];
	float[] glyphRgba = new float[4];

	// colour cycle
	boolean cycling;
	int cycleMs;
	float[] cycleStart = new float[4];
	float[] cycleFloor = new float[4];
	int[] cycleRepeats = new int[2];
	int[] cycleSteps = new int[2];
	float[][] cycleDelta = new float[2][4];
	float[][] cycleChange = new float[2][4];
	boolean cycleLoop, cycleWhole, cycleRestore, cycleFromRight, cycleClamp, cyclePingPong;
	float cycleStepSeconds, cycleLag;
	float[] cycleTint = new float[4];
	float[] cycleStepDelta = new float[4];

	// wave
	boolean waving;
	int waveMs;
	float waveX, waveYHigh, waveYLow, waveScale, waveScaleHigh, waveScaleLow, waveTurn, waveCount, waveXPhase, waveTurnPhase,
			waveSeconds, waveAlphaHigh, waveAlphaLow, waveYPhase, waveScalePhase, waveGlyphPhase, waveDirection;
	int waveRuns, waveFirst, waveEasing, waveSkipEnd, waveLead, waveTrail;

	public DigitDisplay(boolean active) { super(active); }

	public void setupAnimation(int id, boolean hasParent, int parentIndex, boolean visible, int kind, int frameId, int frameMs, boolean looping, boolean animating, float x, float y, float scale, float angle, float r, float g, float b, float a, AspectScale scaling) { configure(id, hasParent, parentIndex, visible, kind, frameId, frameMs, looping, animating, x, y, scale, angle, r, g, b, a, scaling); }
	public void setColorEased(float r, float g, float b, float a, int delay, float seconds) { colorTo(r, g, b, a, delay, seconds); }

	/** The parent place and scale: (0, 0, 1) for a display of its own. */
	public void setOffset(float x, float y, float scale) { setParentTransform(x, y, scale); }
	public void setOrigin(float x, float y, float scale) { setParentTransform(x, y, scale); }
	public void setPosition(float x, float y, float scale) { setParentTransform(x, y, scale); }

	// ---- content

	/** Shows the frames of the configured kind, one glyph each (digits 0 to 9 are frames 0 to 9). */
	public void setDigits(int[] frames, Renderer renderer)
	{
		if (glyphs.length != frames.length) glyphs = new int[frames.length];
		System.arraycopy(frames, 0, glyphs, 0, frames.length);
		glyphKind = getKind();
		fixedWidth = false;
	}
	public void setGlyphs(int[] frames, Renderer renderer) { setDigits(frames, renderer); }

	/**
	 * Shows text as STANDARDSTRING glyphs: letters in either case, digits and SIGNS; anything else
	 * shows as a space. With fixedWidth every glyph takes the
	 * cell of frame 0, otherwise its own width.
	 */
	public void setText(String text, boolean fixedWidth, Renderer renderer)
	{
		if (glyphs.length != text.length()) glyphs = new int[text.length()];
		for (int i = 0; i < glyphs.length; ++i)
		{
			char c = Character.toUpperCase(text.charAt(i));
			int letter = LETTERS.indexOf(c);
			int sign = SIGNS.indexOf(c);
			glyphs[i] = letter >= 0 ? letter : LETTERS.length() + Math.max(sign, 0);
		}
		glyphKind = ResourceId.STANDARDSTRING.ordinal();
		this.fixedWidth = fixedWidth;
	}
	public void showText(String text, boolean fixedWidth, Renderer renderer) { setText(text, fixedWidth, renderer); }

	/** Alignment: left, centre or right of the place; then top, middle or bottom. */
	public void setFlags(boolean left, boolean centre, boolean right, boolean top, boolean middle, boolean bottom)
	{
		align[0] = left; align[1] = centre; align[2] = right;
		align[3] = top; align[4] = middle; align[5] = bottom;
	}
	public void setDrawFlags(boolean left, boolean centre, boolean right, boolean top, boolean middle, boolean bottom) { setFlags(left, centre, right, top, middle, bottom); }
	public void setOptions(boolean left, boolean centre, boolean right, boolean top, boolean middle, boolean bottom) { setFlags(left, centre, right, top, middle, bottom); }
	public void setStyle(boolean left, boolean centre, boolean right, boolean top, boolean middle, boolean bottom) { setFlags(left, centre, right, top, middle, bottom); }

	// ---- colour cycle

	/**
	 * Starts a colour cycle that multiplies the display's colour. From the start colour, every
	 * stepSeconds the colour moves by a delta, and the delta by its change: phase 1 runs steps1
	 * steps, repeats1 times (the delta starting afresh each time), then phase 2 likewise. Each
	 * glyph runs lag steps behind its neighbour, counted from the left or, with fromRight, from
	 * the right; whole runs all glyphs together. clamp keeps the colour between the floor and the
	 * start colour, pingPong runs the phases back again, restore ends on the start colour, and
	 * loop starts over instead of finishing.
	 */
	public void setColorCycle(float r, float g, float b, float a, float floorR, float floorG, float floorB, float floorA, int repeats1, int repeats2, int steps1,
			float dr1, float dg1, float db1, float da1, float cr1, float cg1, float cb1, float ca1,
			int steps2, float dr2, float dg2, float db2, float da2, float cr2, float cg2, float cb2, float ca2,
			boolean loop, boolean whole, boolean restore, boolean fromRight, boolean clamp, boolean pingPong, float stepSeconds, float lag)
	{
		set(cycleStart, r, g, b, a);
		set(cycleFloor, floorR, floorG, floorB, floorA);
		cycleRepeats[0] = repeats1; cycleRepeats[1] = repeats2;
		cycleSteps[0] = steps1; cycleSteps[1] = steps2;
		set(cycleDelta[0], dr1, dg1, db1, da1);
		set(cycleChange[0], cr1, cg1, cb1, ca1);
		set(cycleDelta[1], dr2, dg2, db2, da2);
		set(cycleChange[1], cr2, cg2, cb2, ca2);
		cycleLoop = loop; cycleWhole = whole; cycleRestore = restore; cycleFromRight = fromRight; cycleClamp = clamp; cyclePingPong = pingPong;
		cycleStepSeconds = stepSeconds;
		cycleLag = lag;
		cycleMs = 0;
		cycling = true;
	}
	public void configureTimer(float r, float g, float b, float a, float floorR, float floorG, float floorB, float floorA, int repeats1, int repeats2, int steps1, float dr1, float dg1, float db1, float da1, float cr1, float cg1, float cb1, float ca1, int steps2, float dr2, float dg2, float db2, float da2, float cr2, float cg2, float cb2, float ca2, boolean loop, boolean whole, boolean restore, boolean fromRight, boolean clamp, boolean pingPong, float stepSeconds, float lag) { setColorCycle(r, g, b, a, floorR, floorG, floorB, floorA, repeats1, repeats2, steps1, dr1, dg1, db1, da1, cr1, cg1, cb1, ca1, steps2, dr2, dg2, db2, da2, cr2, cg2, cb2, ca2, loop, whole, restore, fromRight, clamp, pingPong, stepSeconds, lag); }
	public void startGlow(float r, float g, float b, float a, float floorR, float floorG, float floorB, float floorA, int repeats1, int repeats2, int steps1, float dr1, float dg1, float db1, float da1, float cr1, float cg1, float cb1, float ca1, int steps2, float dr2, float dg2, float db2, float da2, float cr2, float cg2, float cb2, float ca2, boolean loop, boolean whole, boolean restore, boolean fromRight, boolean clamp, boolean pingPong, float stepSeconds, float lag) { setColorCycle(r, g, b, a, floorR, floorG, floorB, floorA, repeats1, repeats2, steps1, dr1, dg1, db1, da1, cr1, cg1, cb1, ca1, steps2, dr2, dg2, db2, da2, cr2, cg2, cb2, ca2, loop, whole, restore, fromRight, clamp, pingPong, stepSeconds, lag); }
	public void setIntroEffect(float r, float g, float b, float a, float floorR, float floorG, float floorB, float floorA, int repeats1, int repeats2, int steps1, float dr1, float dg1, float db1, float da1, float cr1, float cg1, float cb1, float ca1, int steps2, float dr2, float dg2, float db2, float da2, float cr2, float cg2, float cb2, float ca2, boolean loop, boolean whole, boolean restore, boolean fromRight, boolean clamp, boolean pingPong, float stepSeconds, float lag) { setColorCycle(r, g, b, a, floorR, floorG, floorB, floorA, repeats1, repeats2, steps1, dr1, dg1, db1, da1, cr1, cg1, cb1, ca1, steps2, dr2, dg2, db2, da2, cr2, cg2, cb2, ca2, loop, whole, restore, fromRight, clamp, pingPong, stepSeconds, lag); }

	private static void set(float[] v, float r, float g, float b, float a) { v[0] = r; v[1] = g; v[2] = b; v[3] = a; }

	private int cycleLength()
	{
		int steps = cycleRepeats[0] * cycleSteps[0] + cycleRepeats[1] * cycleSteps[1];
		return cyclePingPong ? steps * 2 : steps;
	}

	/** The cycle colour after step steps (a fraction moves part of the next step) into out. */
	private void cycleColor(float step, float[] out)
	{
		int length = cycleLength();
		int forward = cyclePingPong ? length / 2 : length;
		if (step >= length) step = cycleRestore ? 0f : length;
		if (step > forward) step = 2 * forward - step;
		if (step < 0f) step = 0f;
		System.arraycopy(cycleStart, 0, out, 0, 4);
		float[] delta = cycleStepDelta;
		for (int phase = 0, done = 0; phase < 2; ++phase)
		{
			for (int repeat = 0; repeat < cycleRepeats[phase]; ++repeat)
			{
				System.arraycopy(cycleDelta[phase], 0, delta, 0, 4);
				for (int s = 0; s < cycleSteps[phase]; ++s, ++done)
				{
					float part = Math.min(1f, step - done);
					if (part <= 0f) return;
					for (int c = 0; c < 4; ++c)
					{
						out[c] += delta[c] * part;
						if (cycleClamp) out[c] = Math.max(Math.min(cycleFloor[c], cycleStart[c]), Math.min(Math.max(cycleFloor[c], cycleStart[c]), out[c]));
						delta[c] += cycleChange[phase][c];
					}
				}
			}
		}
	}

	// ---- wave

	/**
	 * Starts a wave over the glyphs for runs runs of seconds each. Its angle turns waves times a
	 * run (eased by easing, the way given by direction) plus glyphPhase per glyph, and moves each
	 * glyph by x sin(angle + xPhase), between yLow and yHigh with yPhase, scales it by scaleBase
	 * plus scaleLow..scaleHigh with scalePhase, turns it by turn sin(angle + turnPhase) degrees and
	 * adds alphaLow..alphaHigh to its opacity; offsets are in glyph half-sizes. The first glyphs up
	 * to first and the last skipEnd take no part, and the amplitude grows over lead glyphs from
	 * the start and trail glyphs from the end.
	 */
	public void setMotion(float x, float yHigh, float yLow, float scaleBase, float scaleHigh, float scaleLow, float turn, float waves, float xPhase, float turnPhase,
			float seconds, float alphaHigh, float alphaLow, float yPhase, float scalePhase, float glyphPhase, int runs, int first, int easing, int skipEnd,
			float direction, int lead, int trail)
	{
		waveX = x; waveYHigh = yHigh; waveYLow = yLow; waveScale = scaleBase; waveScaleHigh = scaleHigh; waveScaleLow = scaleLow;
		waveTurn = turn; waveCount = waves; waveXPhase = xPhase; waveTurnPhase = turnPhase; waveSeconds = seconds;
		waveAlphaHigh = alphaHigh; waveAlphaLow = alphaLow; waveYPhase = yPhase; waveScalePhase = scalePhase; waveGlyphPhase = glyphPhase;
		waveRuns = runs; waveFirst = first; waveEasing = easing; waveSkipEnd = skipEnd; waveDirection = direction; waveLead = lead; waveTrail = trail;
		waveMs = 0;
		waving = runs > 0 && seconds > 0f;
	}
	public void startWave(float x, float yHigh, float yLow, float scaleBase, float scaleHigh, float scaleLow, float turn, float waves, float xPhase, float turnPhase, float seconds, float alphaHigh, float alphaLow, float yPhase, float scalePhase, float glyphPhase, int runs, int first, int easing, int skipEnd, float direction, int lead, int trail) { setMotion(x, yHigh, yLow, scaleBase, scaleHigh, scaleLow, turn, waves, xPhase, turnPhase, seconds, alphaHigh, alphaLow, yPhase, scalePhase, glyphPhase, runs, first, easing, skipEnd, direction, lead, trail); }
	public void setAmmoEffect(float x, float yHigh, float yLow, float scaleBase, float scaleHigh, float scaleLow, float turn, float waves, float xPhase, float turnPhase, float seconds, float alphaHigh, float alphaLow, float yPhase, float scalePhase, float glyphPhase, int runs, int first, int easing, int skipEnd, float direction, int lead, int trail) { setMotion(x, yHigh, yLow, scaleBase, scaleHigh, scaleLow, turn, waves, xPhase, turnPhase, seconds, alphaHigh, alphaLow, yPhase, scalePhase, glyphPhase, runs, first, easing, skipEnd, direction, lead, trail); }

	/** Value between low and high following sin(degrees). */
	private static float swing(float low, float high, double degrees) { return (high + low) * 0.5f + (high - low) * 0.5f * (float) Math.sin(Math.toRadians(degrees)); }

	// ---- update and drawing

	@Override
	public boolean isAnimating() { return super.isAnimating() || cycling || waving; }

	@Override
	public void update(int ms, AspectScale scaling, float groupScale, TextureSet textures)
	{
		super.update(ms, scaling, groupScale, textures);
		if (cycling)
		{
			cycleMs += ms;
			int glyphsBehind = cycleWhole ? 0 : Math.max(glyphs.length - 1, 0);
			if (cycleStepSeconds <= 0f || cycleMs >= 1000f * cycleStepSeconds * (cycleLength() + cycleLag * glyphsBehind))
			{
				if (cycleLoop) cycleMs = 0;
				else cycling = false;
			}
		}
		if (waving)
		{
			waveMs += ms;
			if (waveMs >= 1000f * waveSeconds * waveRuns) waving = false;
		}
	}

	/** Draws every glyph: the display's transform, then each glyph's place, size and effects. */
	@Override
	public void draw(Renderer renderer, InputState input, boolean positionIndependent, float groupScale, boolean sizeIndependent, float contentScale)
	{
		if (glyphs.length == 0 || !prepare(positionIndependent ? 1f : groupScale, sizeIndependent && groupScale != 0f ? 1f / groupScale : 1f, contentScale)) return;
		// The matrix maps the quad (-1..1) of the sprite's own frame: glyph sizes are taken
		// relative to that frame.
		float frameWidth = AnimationPlayer.frameWidth(player.getKind(), player.getCurrentFrameId());
		float frameHeight = AnimationPlayer.frameHeight(player.getKind(), player.getCurrentFrameId());
		float width = 0f;
		for (int i = 0; i < glyphs.length; ++i) width += glyphWidth(i, frameWidth);
		float cursor = align[2] ? 1f - width : align[1] ? -width * 0.5f : -1f;
		float y = align[3] ? -1f : align[5] ? 1f : 0f;
		for (int i = 0; i < glyphs.length; ++i)
		{
			float w = glyphWidth(i, frameWidth);
			int frame = glyphs[i];
			if (ResourceUtil.isValid(glyphKind, frame))
			{
				int icon = ResourceUtil.getResourceId(glyphKind, frame);
				float h = AnimationPlayer.frameHeight(glyphKind, frame) / frameHeight;
				float opacity = place(i, cursor + w * 0.5f, align[3] ? y + h : align[5] ? y - h : y, AnimationPlayer.frameWidth(glyphKind, frame) / frameWidth, h);
				GlyphRenderer.fillGlyphQuad(glyphUvs, icon);
				renderer.drawBlendedWithMatrix(icon, glyphRgba, drawMatrix, glyphUvs, glyphMatrix, false, blend * opacity);
			}
			cursor += w;
		}
	}

	/** The cell of glyph i in quad units of a frame frameWidth wide: its own width, or frame 0's with fixedWidth. */
	private float glyphWidth(int i, float frameWidth)
	{
		return 2f * AnimationPlayer.frameWidth(glyphKind, fixedWidth || !ResourceUtil.isValid(glyphKind, glyphs[i]) ? 0 : glyphs[i]) / frameWidth;
	}

	/**
	 * Fills glyphMatrix (column-major) and glyphRgba for glyph i centred at (x, y) in frame 0 quad
	 * units with the size sx, sy, and returns its opacity factor.
	 */
	private float place(int i, float x, float y, float sx, float sy)
	{
		System.arraycopy(rgba, 0, glyphRgba, 0, 4);
		if (cycling || cycleMs > 0)
		{
			int order = cycleFromRight ? glyphs.length - 1 - i : i;
			float step = (cycleStepSeconds > 0f ? cycleMs / (1000f * cycleStepSeconds) : cycleLength()) - (cycleWhole ? 0f : cycleLag * order);
			cycleColor(step, cycleTint);
			for (int c = 0; c < 4; ++c) glyphRgba[c] *= cycleTint[c];
		}
		float turn = 0f;
		float opacity = 1f;
		if (waving && i >= waveFirst && i < glyphs.length - waveSkipEnd)
		{
			float run = (waveMs / (1000f * waveSeconds)) % 1f;
			double angle = 360.0 * waveCount * Easing.ease(run, 0f, 1f, 1f, waveEasing) * waveDirection + waveGlyphPhase * i;
			float amount = 1f;
			if (waveLead > 0) amount = Math.min(amount, (i - waveFirst + 1) / (float) waveLead);
			if (waveTrail > 0) amount = Math.min(amount, (glyphs.length - waveSkipEnd - i) / (float) waveTrail);
			x += amount * waveX * (float) Math.sin(Math.toRadians(angle + waveXPhase));
			y += amount * swing(waveYLow, waveYHigh, angle + waveYPhase);
			float scale = waveScale + amount * swing(waveScaleLow, waveScaleHigh, angle + waveScalePhase);
			sx *= scale;
			sy *= scale;
			turn = amount * waveTurn * (float) Math.sin(Math.toRadians(angle + waveTurnPhase));
			opacity = Math.max(0f, 1f + amount * swing(waveAlphaLow, waveAlphaHigh, angle));
		}
		double radians = Math.toRadians(turn);
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		java.util.Arrays.fill(glyphMatrix, 0f);
		glyphMatrix[0] = sx * cos;
		glyphMatrix[1] = sx * sin;
		glyphMatrix[4] = -sy * sin;
		glyphMatrix[5] = sy * cos;
		glyphMatrix[10] = 1f;
		glyphMatrix[12] = x;
		glyphMatrix[13] = y;
		glyphMatrix[15] = 1f;
		return opacity;
	}
}
