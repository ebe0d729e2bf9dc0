package com.velraria.animation3;

import com.velraria.easing.Easing;
import com.velraria.math.Vector4;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceUtil;
import com.velraria.render.TextureSet;

/**
 * One drawn frame sequence with its transform, colour, tweens and touch area. Camera holds the
 * transform and colour, AnimationPlayer the frames (kind, frame, ms, looping, animating: arguments
 * 5 to 9 of configure), Rect2 the touch area and SpriteGroup the parent link. Positions passed in
 * are screen units (AspectScale edges); Camera keeps them unscaled. A tween takes its target, a
 * delay in ms and a duration in seconds, and runs on update.
 */
public class Sprite {

	static final int MOVE = 0;
	static final int SCALE = 1;
	static final int ROTATE = 2;
	static final int COLOR = 3;

	Camera camera = new Camera();
	AnimationPlayer player;
	AspectScale scaling;

	/** Touch area in screen units, refreshed by update. size is the same rectangle. */
	public Rect2 bounds = new Rect2();
	public Rect2 size = bounds;
	/** Screen-unit x and y and the scale (z), refreshed by update. */
	public Vector4 position = new Vector4();

	boolean active;
	boolean visible;
	boolean parented;
	int parentIndex;
	int id;
	boolean updated;
	float parentX, parentY, parentScale = 1f;
	float basicScale = 1f;
	float homeX, homeY;
	int angleArg;
	float blend = 1f;
	float[] rgba = new float[4];
	float[] drawMatrix = new float[16];

	/** Delayed tweens, one per channel: the delay left in ms (-1 = none), arguments and easing. */
	int[] delays = { -1, -1, -1, -1 };
	float[][] targets = new float[4][5];
	int[] easings = new int[4];
	boolean[] counter = new boolean[4];

	boolean touchable;
	int margin;
	boolean pressed, wasPressed;
	Vec2 stick = new Vec2();

	boolean timerOn;
	int timer;
	int stage;

	/** Arc touch area and sweep (animateArc): pivot, ring, angles in degrees, hold fraction. */
	boolean arc;
	float arcX, arcY, arcRestX, arcRestY, arcInner, arcOuter, arcLift, arcFrom, arcTo;
	boolean arcFollow;
	float holdProgress;

	public Sprite(boolean active)
	{
		this.active = active;
		clear();
	}

	// ---- setup and frames

	public void configure(int id, boolean hasParent, int parentIndex, boolean visible, int kind, int frameId, int frameMs, boolean looping, boolean animating,
			float x, float y, float scale, float angle, float r, float g, float b, float a, AspectScale scaling)
	{
		this.id = id;
		this.parented = hasParent;
		this.parentIndex = parentIndex;
		this.visible = visible;
		this.scaling = scaling;
		player = new AnimationPlayer(kind, frameId, frameMs, looping, animating);
		cancelTweens();
		camera.reset();
		camera.setPositionUnscaled(x, y, scaling);
		homeX = scaling.unscaleX(x);
		homeY = scaling.unscaleY(y);
		camera.setZoom(scale);
		camera.setRotation(angle);
		camera.setColor(r, g, b, a);
	}
	public void setup(int id, boolean hasParent, int parentIndex, boolean visible, int kind, int frameId, int frameMs, boolean looping, boolean animating, float x, float y, float scale, float angle, float r, float g, float b, float a, AspectScale scaling) { configure(id, hasParent, parentIndex, visible, kind, frameId, frameMs, looping, animating, x, y, scale, angle, r, g, b, a, scaling); }
	public void init(int id, boolean hasParent, int parentIndex, boolean visible, int kind, int frameId, int frameMs, boolean looping, boolean animating, float x, float y, float scale, float angle, float r, float g, float b, float a, AspectScale scaling) { configure(id, hasParent, parentIndex, visible, kind, frameId, frameMs, looping, animating, x, y, scale, angle, r, g, b, a, scaling); }
	public void setAnimation(int id, boolean hasParent, int parentIndex, boolean visible, int kind, int frameId, int frameMs, boolean looping, boolean animating, float x, float y, float scale, float angle, float r, float g, float b, float a, AspectScale scaling) { configure(id, hasParent, parentIndex, visible, kind, frameId, frameMs, looping, animating, x, y, scale, angle, r, g, b, a, scaling); }

	/** Back to the unconfigured state: no frames, hidden, no tweens, no touch, no timer. */
	public void clear()
	{
		player = null;
		visible = false;
		parented = false;
		cancelTweens();
		camera.reset();
		reset();
		timerOn = false;
		timer = 0;
		stage = 0;
		blend = 1f;
		arc = false;
	}

	public boolean addFrame(int frameId, int ms) { return player != null && player.appendFrame(frameId, ms); }
	public boolean addImage(int frameId, int ms) { return addFrame(frameId, ms); }
	public boolean addLayer(int frameId, int ms) { return addFrame(frameId, ms); }

	public boolean replaceFrame(int index, int frameId) { return player != null && player.setFrameId(index, frameId); }

	/** Selects the image (frame index) of the sequence. */
	public boolean setFrame(int index) { return player != null && player.setFrameIndex(index); }
	public boolean setState(int index) { return setFrame(index); }
	public boolean selectImage(int index) { return setFrame(index); }
	public boolean resetFrame(int index) { return setFrame(index); }
	public int getState() { return player == null ? 0 : player.getFrameIndex(); }

	/** The frame id shown now (the variant of the kind), or -1. */
	public int getFrame() { return player == null ? -1 : player.getCurrentFrameId(); }
	public int getVariant() { return getFrame(); }
	public int getFrameCount() { return player == null ? 0 : player.frameCount; }
	public int getKind() { return player == null ? 0 : player.getKind(); }
	public int getType() { return getKind(); }
	public boolean isAnimated() { return player != null && player.getFlipped(); }
	/** The pickup a bubble carries: its frame id (a SpriteId2 ordinal). */
	public int getSpriteId() { return getFrame(); }
	/** The frames form one row: as many columns as the sequence has frames. */
	public int getColumns() { return getFrameCount(); }
	public int getRows() { return player == null ? 0 : 1; }

	/** Shows the current frame id taken from another resource kind. */
	public void setTexture(int kind)
	{
		if (player != null) player.setSequence(kind, getFrame(), player.frameDurations.get(player.getFrameIndex()), player.getLooping(), player.getFlipped());
	}

	// ---- state

	public boolean isActive() { return active; }
	public void setVisible(boolean visible) { this.visible = visible; }
	public boolean isVisible() { return visible; }
	/** A child keeps its place and size when its group is laid out. */
	public boolean isFixed() { return parented; }

	// ---- position

	public void setPosition(float x, float y, AspectScale scaling)
	{
		this.scaling = scaling;
		delays[MOVE] = -1;
		camera.setPositionUnscaled(x, y, scaling);
	}
	public void placeAt(float x, float y, AspectScale scaling) { setPosition(x, y, scaling); }

	/** Moves the x of the place only (Camera.setPositionScaled), keeping a running move. */
	public void setScaleXY(float x, float y, AspectScale scaling) { camera.setPositionScaled(x, y, scaling); }

	public float getX() { return camera.getX(); }
	public float getY() { return camera.getY(); }
	public float getX(AspectScale scaling) { return scaling.applyScaleX(camera.getX()); }
	public float getY(AspectScale scaling) { return scaling.applyScaleY(camera.getY()); }
	public float getXUnit(AspectScale scaling) { return getX(scaling); }
	public float getYUnit(AspectScale scaling) { return getY(scaling); }
	/** The y given to configure, unscaled. */
	public float getHomeY() { return homeY; }

	public void moveTo(float x, float y, int delay, float seconds, int easing) { queue(MOVE, delay, seconds, easing, x, y, 0, 0); }
	public void setPositionEased(float x, float y, int delay, float seconds, int easing) { moveTo(x, y, delay, seconds, easing); }
	public boolean isMoving() { return busy(MOVE, !camera.isPositionStateZero()); }
	public void stopMove() { delays[MOVE] = -1; camera.resetPosition(); }

	// ---- scale

	public void setScale(float scale) { delays[SCALE] = -1; camera.setZoom(scale); }
	public void setSize(float scale) { setScale(scale); }
	public void setZoom(float scale) { setScale(scale); }
	public float getScale() { return camera.getZoom(); }
	public float getZoom() { return getScale(); }
	public float getProgress() { return getScale(); }
	public float getScaleFactor() { return getScale(); }

	public void scaleTo(float scale, int delay, float seconds, int easing) { queue(SCALE, delay, seconds, easing, scale, 0, 0, 0); }
	public void zoomTo(float scale, int delay, float seconds, int easing) { scaleTo(scale, delay, seconds, easing); }
	public void depthTo(float scale, int delay, float seconds, int easing) { scaleTo(scale, delay, seconds, easing); }
	public void setScaleEased(float scale, int delay, float seconds, int easing) { scaleTo(scale, delay, seconds, easing); }
	public void stopScale() { delays[SCALE] = -1; camera.resetZoom(); }

	public float getScaledWidth(AspectScale scaling) { return AnimationPlayer.frameExtent(getKind(), getFrame(), getWorldScale(), scaling); }
	public float getScaledHeight(AspectScale scaling) { return AnimationPlayer.verticalFrameExtent(getKind(), getFrame(), getWorldScale(), scaling); }

	// ---- rotation (degrees)

	/** Sets the angle; arg is kept with it (getArg2). */
	public void setAngle(float angle, int arg)
	{
		delays[ROTATE] = -1;
		angleArg = arg;
		camera.setRotation(angle);
	}
	public void setAngle(float angle) { setAngle(angle, 0); }
	public void setRotation(float angle) { setAngle(angle, 0); }
	public void setRotation(float angle, int arg) { setAngle(angle, arg); }
	public void setRoll(float angle, int arg) { setAngle(angle, arg); }
	public void setDepth(float angle, int arg) { setAngle(angle, arg); }
	public float getArg1() { return camera.getRotation(); }
	public float getArg2() { return angleArg; }

	/** Turns to angle; a turn of more than half a circle towards lower angles is taken in full. */
	public void rotateTo(float angle, int delay, float seconds, int easing) { counter[ROTATE] = false; queue(ROTATE, delay, seconds, easing, angle, 0, 0, 0); }
	/** As rotateTo, but a turn of more than half a circle towards higher angles is taken in full. */
	public void counterRotateTo(float angle, int delay, float seconds, int easing) { counter[ROTATE] = true; queue(ROTATE, delay, seconds, easing, angle, 0, 0, 0); }
	public void spinTo(float angle, int delay, float seconds, int easing) { rotateTo(angle, delay, seconds, easing); }
	public void rollTo(float angle, int delay, float seconds, int easing) { rotateTo(angle, delay, seconds, easing); }
	public void yawTo(float angle, int delay, float seconds, int easing) { rotateTo(angle, delay, seconds, easing); }
	public void pitchTo(float angle, int delay, float seconds, int easing) { rotateTo(angle, delay, seconds, easing); }
	public void setRotationEased(float angle, int delay, float seconds, int easing) { rotateTo(angle, delay, seconds, easing); }
	/** Turns by delta from the current angle. */
	public void spinBy(float delta, int delay, float seconds, int easing) { rotateTo(camera.getRotation() + delta, delay, seconds, easing); }
	public boolean isRolling() { return busy(ROTATE, camera.isRotationStateOne()); }

	/** Spins on at degreesPerSecond until stopSpin; arg is kept as with setAngle. */
	public void spin(float degreesPerSecond, int arg) { delays[ROTATE] = -1; angleArg = arg; camera.setRotationDirect(degreesPerSecond); }
	public void stopSpin() { delays[ROTATE] = -1; camera.resetRotation(); }
	public boolean isSpinning() { return camera.isRotationStateTwo(); }

	// ---- colour

	public void setColor(float r, float g, float b, float a) { delays[COLOR] = -1; camera.setColor(r, g, b, a); }
	public void setTint(float r, float g, float b, float a) { setColor(r, g, b, a); }
	public void setAlpha(float a) { setColor(camera.getRed(), camera.getGreen(), camera.getBlue(), a); }
	public float getAlpha() { return camera.getAlpha(); }
	/** An extra opacity factor applied when drawing. */
	public void setBlend(float blend) { this.blend = blend; }

	public void colorTo(float r, float g, float b, float a, int delay, float seconds) { queue(COLOR, delay, seconds, Easing.TYPE_IDLE, r, g, b, a); }
	public void setColor(float r, float g, float b, float a, int delay, float seconds) { colorTo(r, g, b, a, delay, seconds); }
	public void setTint(float r, float g, float b, float a, int delay, float seconds) { colorTo(r, g, b, a, delay, seconds); }
	public void setTintEased(float r, float g, float b, float a, int delay, float seconds) { colorTo(r, g, b, a, delay, seconds); }
	public void fadeTo(float r, float g, float b, float a, int delay, float seconds) { colorTo(r, g, b, a, delay, seconds); }
	public void fadeColor(float r, float g, float b, float a, int delay, float seconds) { colorTo(r, g, b, a, delay, seconds); }
	public void stopFade() { delays[COLOR] = -1; camera.resetColor(); }

	// ---- tweens

	private void queue(int channel, int delay, float seconds, int easing, float a, float b, float c, float d)
	{
		float[] t = targets[channel];
		t[0] = a; t[1] = b; t[2] = c; t[3] = d; t[4] = seconds;
		easings[channel] = easing;
		delays[channel] = delay > 0 ? delay : 0;
		if (delay <= 0) startDue(0);
	}

	/** Counts the delays down by ms and starts the tweens that are due. */
	private void startDue(int ms)
	{
		for (int channel = 0; channel < 4; ++channel)
		{
			if (delays[channel] < 0) continue;
			delays[channel] -= ms;
			if (delays[channel] > 0) continue;
			delays[channel] = -1;
			float[] t = targets[channel];
			if (channel == MOVE && scaling != null) camera.tweenPositionTo(t[0], t[1], t[4], easings[channel], scaling);
			if (channel == SCALE) { camera.resetZoom(); camera.tweenZoom(t[0], t[4], easings[channel]); }
			if (channel == ROTATE) camera.tweenRotation(t[0], t[4], easings[channel], !counter[ROTATE], counter[ROTATE]);
			if (channel == COLOR) camera.tweenColor(t[0], t[1], t[2], t[3], t[4], easings[channel]);
		}
	}

	private boolean busy(int channel, boolean running) { return running || delays[channel] >= 0; }

	/** Drops the delayed tweens; the caller resets the camera. */
	private void cancelTweens() { for (int channel = 0; channel < 4; ++channel) delays[channel] = -1; }

	/** True while any tween runs or waits for its delay, or the sprite spins. */
	public boolean isAnimating()
	{
		return isMoving() || busy(SCALE, !camera.isZoomStateZero()) || busy(ROTATE, !camera.isRotationStateZero()) || busy(COLOR, !camera.isColorStateZero());
	}
	public boolean isRunning() { return isAnimating(); }
	/** Reads as isAnimating: GameScreen restarts its loop once this turns false. */
	public boolean isFinished() { return isAnimating(); }

	// ---- stopwatch and stage

	public void startTimer() { timerOn = true; }
	public void setTimer(int ms) { timer = ms; }
	public int getTimer() { return timer; }
	public boolean isTimerOn() { return timerOn; }
	public void restartTimer(boolean on) { timer = 0; timerOn = on; }
	public void setStage(int stage) { this.stage = stage; }
	public int getStage() { return stage; }

	// ---- touch

	/** Accepts touches, the area widened by marginPercent of its size on every side. */
	public void freeze(int marginPercent)
	{
		touchable = true;
		margin = marginPercent;
	}

	/** Stops accepting touches and drops the pressed state. Tweens go on. */
	public void reset()
	{
		touchable = false;
		pressed = wasPressed = false;
	}
	public void commit() { reset(); }
	/** Drops the pressed state; touches are still accepted. */
	public void stop() { pressed = wasPressed = false; }

	/**
	 * True when a finger (stick 1 or 2) is down inside the touch area of this visible, touchable
	 * sprite. The result is kept for isPressed and isHeldDown.
	 */
	public boolean isTouched(InputState input, AspectScale scaling, float fudgeScale, boolean horizontal, float noFudgeY)
	{
		wasPressed = pressed;
		pressed = false;
		if (touchable && visible && player != null)
		{
			pressed = (input.getIntValue(InputState.IDX_SAMPLE_A) != 0 && input.fillStick(stick, scaling, 1) && hit(fudgeScale, horizontal, noFudgeY))
					|| (input.getIntValue(InputState.IDX_SAMPLE_B) != 0 && input.fillStick(stick, scaling, 2) && hit(fudgeScale, horizontal, noFudgeY));
		}
		return pressed;
	}
	public void handleInput(InputState input, AspectScale scaling, float fudgeScale, boolean horizontal, float noFudgeY) { isTouched(input, scaling, fudgeScale, horizontal, noFudgeY); }
	public boolean isPressed() { return pressed; }
	/** Pressed on this and the previous input. */
	public boolean isHeldDown() { return pressed && wasPressed; }
	/** Where along the area's width the last touch was, 0 at the left to 1 at the right. */
	public float getTouchFraction() { return bounds.getHitU(); }
	/** The top of the touch area. */
	public float getTop() { return bounds.getPosY() + bounds.getHeight() * 0.5f; }

	private boolean hit(float fudgeScale, boolean horizontal, float noFudgeY)
	{
		if (!arc) return bounds.hitTest(stick, margin, fudgeScale, horizontal, noFudgeY);
		float dx = stick.getPosX() - arcX;
		float dy = stick.getPosY() - arcY;
		if (arcX > 0f) dx = -dx;
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
		if (distance < arcInner || distance > arcOuter || angle < arcFrom || angle > arcTo) return false;
		holdProgress = (arcTo != arcFrom) ? (angle - arcFrom) / (arcTo - arcFrom) : 0f;
		return true;
	}

	/**
	 * Makes the touch area a ring about the pivot with radii inner..outer between angles from..to
	 * (degrees: 0 along the bottom edge towards the middle of the screen, 90 straight up; a pivot
	 * on the right half is mirrored). While held, getHoldProgress gives the touch's fraction of
	 * that angle and, with follow, the sprite rides the arc of radius lift about the pivot at the
	 * touch's angle and turns with it; at angle to it stands upright at its rest place restX, restY.
	 */
	public void animateArc(float pivotX, float pivotY, float restX, float restY, float inner, float outer, float lift, float from, float to, boolean follow)
	{
		arc = true;
		arcX = pivotX;
		arcY = pivotY;
		arcRestX = restX;
		arcRestY = restY;
		arcInner = inner;
		arcOuter = outer;
		arcLift = lift;
		arcFrom = from;
		arcTo = to;
		arcFollow = follow;
		holdProgress = 0f;
	}
	public float getHoldProgress() { return pressed ? holdProgress : 0f; }

	// ---- group plumbing

	public void beginUpdate() { updated = false; }
	public boolean isUpdated() { return updated; }
	public boolean hasParent() { return parented; }
	public int getParentIndex() { return parentIndex; }
	public void clearParent() { parented = false; }
	/** The parent's world place (unscaled) and scale; a root gets (0, 0, 1). */
	public void setParentTransform(float x, float y, float scale)
	{
		parentX = x;
		parentY = y;
		parentScale = scale;
	}
	public float getWorldX() { return camera.getX(); }
	public float getWorldY() { return camera.getY(); }
	public float getWorldScale() { return camera.getZoom() * parentScale; }

	public boolean isLayoutDirty() { return camera.getDirty(); }
	/** Rebuilds the matrix and touch area now; the dirty mark stays when keepDirty is set. */
	public void applyLayout(AspectScale scaling, boolean keepDirty)
	{
		this.scaling = scaling;
		layout();
		if (!keepDirty) camera.clearDirty();
	}

	/** Advances the stopwatch, tweens and frames by ms and rebuilds the matrix and touch area. */
	public void update(int ms, AspectScale scaling, float groupScale, TextureSet textures)
	{
		this.scaling = scaling;
		basicScale = groupScale * parentScale;
		updated = true;
		if (timerOn) timer += ms;
		startDue(ms);
		float offsetX = parentX;
		float offsetY = parentY;
		if (arc && arcFollow)
		{
			float mirror = arcX > 0f ? -1f : 1f;
			float angle = pressed ? arcFrom + holdProgress * (arcTo - arcFrom) : arcTo;
			double radians = Math.toRadians(angle);
			if (pressed)
			{
				offsetX += scaling.unscaleX(arcX + mirror * arcLift * (float) Math.cos(radians) - arcRestX);
				offsetY += scaling.unscaleY(arcY + arcLift * (float) Math.sin(radians) - arcRestY);
			}
			float turn = mirror * (angle - arcTo);
			if (camera.getRotation() != turn) camera.setRotation(turn);
		}
		camera.updateTweens(ms, offsetX, offsetY);
		// A finished turn is brought back within -180..180, so the next full turn is one turn.
		if (camera.isRotationStateZero() && Math.abs(camera.getRotation()) > 180f) camera.setRotation(camera.getRotation() - 360f * Math.round(camera.getRotation() / 360f));
		if (player != null) player.advance(ms, textures);
		layout();
	}

	private void layout()
	{
		if (player == null || scaling == null) return;
		camera.updateMatrices(player.getKind(), player.getCurrentFrameId(), basicScale, scaling.getAspect());
		float[] m = camera.matrix;
		// The unit quad's corners land within these half extents of the centre (rows 1 and 2
		// are the images of the x and y axes, row 4 the centre).
		float halfX = Math.abs(m[0]) + Math.abs(m[4]);
		float halfY = Math.abs(m[1]) + Math.abs(m[5]);
		bounds.setBounds(m[12] - halfX, m[12] + halfX, m[13] - halfY, m[13] + halfY, scaling);
		position.setXYZ(getX(scaling), getY(scaling), camera.getZoom());
	}

	// ---- drawing

	/**
	 * Draws the current frame with the sprite's colour. update has built the matrix with the
	 * group scale in its size: sizeIndependent takes it out again, positionIndependent false
	 * applies it to the place as well, and contentScale fades it (a factor on its opacity).
	 */
	public void draw(Renderer renderer, InputState input, boolean positionIndependent, float groupScale, boolean sizeIndependent, float contentScale)
	{
		if (!prepare(positionIndependent ? 1f : groupScale, sizeIndependent && groupScale != 0f ? 1f / groupScale : 1f, contentScale)) return;
		renderer.drawBlended(ResourceUtil.getResourceId(player.getKind(), player.getCurrentFrameId()), rgba, drawMatrix, player.getCurrentUvs(), false, blend);
	}

	/** As draw, with the result transformed by the 16-float matrix transform (column-major, GL). */
	public void drawWithColor(Renderer renderer, InputState input, float[] transform, boolean positionIndependent, boolean sizeIndependent, float contentScale)
	{
		if (!prepare(1f, 1f, contentScale)) return;
		renderer.drawBlendedWithMatrix(ResourceUtil.getResourceId(player.getKind(), player.getCurrentFrameId()), rgba, transform, player.getCurrentUvs(), drawMatrix, false, blend);
	}

	/** Fills rgba and drawMatrix: the size scaled by sizeFactor about the place, the place by placeFactor, the opacity by fade. */
	boolean prepare(float placeFactor, float sizeFactor, float fade)
	{
		if (!visible || player == null || !player.isCurrentFrameValid()) return false;
		rgba[0] = camera.getRed();
		rgba[1] = camera.getGreen();
		rgba[2] = camera.getBlue();
		rgba[3] = camera.getAlpha() * fade;
		float[] m = camera.matrix;
		for (int i = 0; i < 16; ++i) drawMatrix[i] = (i < 12 && i % 4 != 3) ? m[i] * sizeFactor : m[i];
		float x = camera.getX();
		float y = camera.getY();
		drawMatrix[12] = (m[12] - x) * sizeFactor + x * placeFactor;
		drawMatrix[13] = (m[13] - y) * sizeFactor + y * placeFactor;
		return true;
	}
}
