package com.velraria.entity;

import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.animation.GameHud;
import com.velraria.animation3.AnimationPlayer;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.SpriteGroup;
import com.velraria.easing.Rotation;
import com.velraria.render.BubbleKind;
import com.velraria.render.EffectKind;
import com.velraria.render.EightFrameSet;
import com.velraria.render.HeadKind;
import com.velraria.render.PenKind;
import com.velraria.render.ResourceId;
import com.velraria.render.SaucerKind;
import com.velraria.render.SixFrameSet;
import com.velraria.render.SwallowKind;
import com.velraria.render.UfoKind;
import com.velraria.render.WholeKind;

/**
 * Configures the sprites, tweens and per-leg timings of one moving object from a spawn entry.
 */
public class EffectSpawner {
	boolean hasShadow;
	int headTimer;
	int pathVariant;
	int formationId;
	int formationCount;
	float motionAngle;
	float startX;
	float startY;
	float targetX;
	float targetY;
	float swingDistance;
	int loopCount;
	int loopIndex;
	int legIndex;
	int repeatCount;
	int repeatIndex;
	int requestedRepeats;
	int legMillis;
	int cycleMillis;
	int firstHalfMillis;
	int secondHalfMillis;
	int phase;
	float ufoStartDepth;
	float ufoEndDepth;
	boolean ufoTriggered;
	boolean ufoFinished;
	float floatArg3;
	int intArg1;
	int intArg2;
	int intArg3;
	boolean randomDist;
	boolean spawnHead;
	boolean boolArg3;
	boolean pulsing;
	int pulseElapsed;
	int pulseMillis;
	float pulseFrom;
	float pulseTo;
	int kind;
	boolean active;
	int facing;
	float depth;
	int delayIndex;
	int delayCount;
	int extraCount;
	boolean done2 = false;
	SpriteGroup sprites = null;

	Animator motion;			// main position
	Animator subMotion;			// secondary (vertical / depth) tween
	Animator overlayMotion;		// forcefield overlay tween
	Animator extraMotion;
	Rotation rotation;

	/**
	 * Per-leg durations in milliseconds. The first delayCount entries are the legs, and the UFO
	 * can fill up to 30.
	 */
	int[] delays;

	boolean hasEmitted;

	// sets up the sprites and tweens for a moving object; returns true if the object was spawned
	public boolean spawnObject(SpawnEntry v, AspectScale aspect, GameHud hud, float trimViewTop, float trimViewBottom, FrameInfo frameInfo) {
		// These flags are reset on every call, so state from a previous object is not kept.
		hasEmitted = false;
		done2 = false;
		int type = v.getInt(IntField.TYPE.ordinal());

		// only active moving objects are spawned here
		if (v.getFlag(Flag.ACTIVE.ordinal()) && type > ResourceId.MOVING_OBJECT_START.ordinal() && type < ResourceId.MOVING_OBJECT_END.ordinal()) {
			// The depth is clamped to 0..1 in the entry itself, so every later ZP_0TO1 read sees
			// the clamped value. For example, 1.3 becomes 1.0.
			if (v.getFloat(FloatField.ZP_0TO1.ordinal()) < 0.0f) {
				v.setFloat(FloatField.ZP_0TO1.ordinal(), 0.0f);
			}
			if (v.getFloat(FloatField.ZP_0TO1.ordinal()) > 1.0f) {
				v.setFloat(FloatField.ZP_0TO1.ordinal(), 1.0f);
			}

			// copy the spawn arguments
			startX = v.getFloat(FloatField.XP_UNIT.ordinal());
			startY = v.getFloat(FloatField.YP_UNIT.ordinal());
			targetX = v.getFloat(FloatField.X_TGT_UNIT.ordinal());
			targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
			floatArg3 = v.getFloat(FloatField.FLOAT_ARG3.ordinal());
			intArg1 = v.getInt(IntField.INT_ARG_1.ordinal());
			intArg2 = v.getInt(IntField.INT_ARG_2.ordinal());
			intArg3 = v.getInt(IntField.INT_ARG_3.ordinal());
			randomDist = v.getFlag(Flag.RANDOM_DIST.ordinal());
			spawnHead = v.getFlag(Flag.SPAWN_HEAD.ordinal());
			boolArg3 = v.getFlag(Flag.BOOL_ARG3.ordinal());

			if (type >= ResourceId.BIRD_01_LEFT.ordinal() && type <= ResourceId.EX_099.ordinal()) {
				if (type >= ResourceId.BIRD_01_LEFT.ordinal() && type <= ResourceId.FLOATING_SCORE.ordinal()) {
					if (type == ResourceId.BIRD_01_LEFT.ordinal() || type == ResourceId.BIRD_01_RIGHT.ordinal()) {
						// The object is set up only when the full sprite count is granted.
						// Otherwise the branch is skipped and the method returns false.
						if (setSpriteCount(2) == 2) {
							kind = type;
							active = true;
							hasShadow = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							// The start x is forced to +1 for the LEFT type and -1 for the RIGHT
							// type in the entry, replacing the caller's value. The x target is the
							// mirror of the start.
							if (type == ResourceId.BIRD_01_LEFT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), 1.0f);
							} else if (type == ResourceId.BIRD_01_RIGHT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), -1.0f);
							}
							int frame = SixFrameSet.FRAME_1.ordinal();
							int shadowFrame = SixFrameSet.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							int millisTotal = v.getInt(IntField.MILLIS_TOT.ordinal());
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
							delayIndex = 0;
							delayCount = 1;
							clampDelays();
							playTimedSound(v, GameEvent.BIRDAPPEARS_1.ordinal(), GameEvent.BIRDAPPEARS_3.ordinal());
							float dirAngle = v.getFloat(FloatField.DIR_ANGLE.ordinal());
							float angle = PathMath.startAngle(kind, pathVariant, dirAngle);
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facing = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							float xStart = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
							float yStart = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							spawnRowTimed(0, type, frame, 6, 100, xStart, yStart, size, aspect);
							spawnTimed(1, type, shadowFrame, xStart, size, aspect);
							startX = xStart;
							targetX = -xStart;
							startY = yStart;
							motion.begin(millisStart, millisTotal, xStart, yStart, depth, angle, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
							motion.tweenX(xStart, -xStart, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							float yTarget = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
							float yUnit = v.getFlag(Flag.RANDOM_DIST.ordinal()) ? PathMath.randomTargetY(kind, pathVariant) : yTarget;
							targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, yUnit), offY, aspect, true);
							startY = yStart;
							int yEasing = Easing.ACCEL.ordinal();
							if (pathVariant == 1 || pathVariant == 3) {
								yEasing = Easing.DECEL.ordinal();
							}
							// The lowest allowed y blends from trimViewBottom at depth 0 to
							// trimViewTop at depth 1, plus offY. For example, top 0.8, bottom -0.6
							// and depth 0.5 give 0.1 + offY.
							float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
							if (targetY < minY) {
								targetY = minY;
							}
							motion.tweenY(yStart, targetY, yEasing, 0.5f, 0.5f, 1.5f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.BIRD_DUCK_LEFT.ordinal() || type == ResourceId.BIRD_DUCK_RIGHT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active = true;
							hasShadow = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							if (type == ResourceId.BIRD_DUCK_LEFT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), 1.0f);
							} else if (type == ResourceId.BIRD_DUCK_RIGHT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), -1.0f);
							}
							int frame = SixFrameSet.FRAME_1.ordinal();
							int shadowFrame = SixFrameSet.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							int millisTotal = v.getInt(IntField.MILLIS_TOT.ordinal());
							// The first leg is 3/8 and the second takes the remainder, so
							// truncation never loses time. 1001 ms gives 375 and 626. Multiplying
							// before dividing keeps precision, but it overflows int for totals
							// above about 715 million ms.
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 3 / 8;
							delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
							delayIndex = 0;
							delayCount = 2;
							clampDelays();
							playTimedSound(v, GameEvent.DUCKAPPEAR_1.ordinal(), GameEvent.DUCKAPPEAR_2.ordinal());
							float dirAngle = v.getFloat(FloatField.DIR_ANGLE.ordinal());
							float angle = PathMath.startAngle(kind, pathVariant, dirAngle);
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facing = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							float xStart = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
							float yStart = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							spawnRowTimed(0, type, frame, 6, 100, xStart, yStart, size, aspect);
							spawnTimed(1, type, shadowFrame, xStart, size, aspect);
							motion.begin(millisStart, millisTotal, xStart, yStart, depth, angle, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
							int xEasing = Easing.ACCEL.ordinal();
							float easeIn = 0.5f;
							float easeOut = 0.5f;
							// Variants 1 and 4 decelerate. Variants 2 and 5 decelerate then
							// accelerate, with quarter-length ease zones.
							if (pathVariant == 1 || pathVariant == 4) {
								xEasing = Easing.DECEL.ordinal();
							} else if (pathVariant == 2 || pathVariant == 5) {
								xEasing = Easing.DECEL_ACCEL.ordinal();
								easeIn = 0.25f;
								easeOut = 0.25f;
							}
							motion.tweenX(xStart, -xStart, xEasing, easeIn, easeOut, 1.0f, 1.0f);
							startX = xStart;
							startY = yStart;
							targetX = -xStart;
							targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
							if (v.getFlag(Flag.RANDOM_DIST.ordinal())) {
								targetY = PathMath.randomTargetY(kind, pathVariant);
							}
							targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, targetY), offY, aspect, true);
							int yEasing = Easing.DECEL.ordinal();
							// Vertical motion runs over the first leg only, while motion spans the
							// whole total.
							subMotion.begin(millisStart, delays[0], xStart, yStart, depth, angle, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
							float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
							if (targetY < minY) {
								targetY = minY;
							}
							subMotion.tweenY(yStart, targetY, yEasing, 0.5f, 0.5f, 1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.BIRD_GOOSE_LEFT.ordinal() || type == ResourceId.BIRD_GOOSE_RIGHT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active = true;
							hasShadow = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							if (type == ResourceId.BIRD_GOOSE_LEFT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), 1.0f);
							} else if (type == ResourceId.BIRD_GOOSE_RIGHT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), -1.0f);
							}
							int frame = SixFrameSet.FRAME_1.ordinal();
							int shadowFrame = SixFrameSet.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							int millisTotal = v.getInt(IntField.MILLIS_TOT.ordinal());
							// The split is 2/8, 2/8 and the remainder. 1000 ms gives 250, 250 and
							// 500.
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 2 / 8;
							delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 2 / 8;
							delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1];
							delayIndex = 0;
							delayCount = 3;
							clampDelays();
							playTimedSound(v, GameEvent.GOOSEAPPEAR_1.ordinal(), GameEvent.GOOSEAPPEAR_2.ordinal());
							float dirAngle = v.getFloat(FloatField.DIR_ANGLE.ordinal());
							float angle = PathMath.startAngle(kind, pathVariant, dirAngle);
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facing = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							float xStart = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
							float yStart = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							spawnRowTimed(0, type, frame, 6, 100, xStart, yStart, size, aspect);
							spawnTimed(1, type, shadowFrame, xStart, size, aspect);
							motion.begin(millisStart, millisTotal, xStart, yStart, depth, angle, size, 0.0f, false, 1.0f, 1.0f, false, motionAngle);
							motion.tweenX(xStart, -xStart, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 0.75f, 1.0f);
							startX = xStart;
							targetX = -xStart;
							startY = yStart;
							targetY = -yStart;
							// Variants 3 and above level off at y 0 instead of mirroring the start
							// height.
							if (pathVariant >= 3) {
								targetY = 0.0f;
							}
							int yEasing = Easing.DECEL.ordinal();
							subMotion.begin(millisStart, delays[0], xStart, yStart, depth, angle, size, 0.0f, false, 1.0f, 1.0f, false, motionAngle);
							float yEnd = targetY;
							float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
							// This is the same floor as the other birds, written as a conditional.
							float clampedY = !(yEnd < minY) ? yEnd : minY;
							subMotion.tweenY(yStart, clampedY, yEasing, 0.5f, 0.5f, 1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.BIRD_HEAD_LEFT.ordinal() || type == ResourceId.BIRD_HEAD_RIGHT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active = true;
							facing = 1;
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							// Leg settings are set here first and replaced further down by a
							// two-leg split.
							delayIndex = 0;
							delayCount = 1;
							hasShadow = true;
							playTimedSound(v, 0, 0);
							// Math.random is in [0,1), so headTimer ends up in 100..199.
							headTimer = (int) ((float) Math.random() * 100.0f + 100.0f);
							float turnAngle = 90.0f;
							rotation.setAngle(0.0f);
							float heading;
							int direction;
							if (type == ResourceId.BIRD_HEAD_RIGHT.ordinal()) {
								facing = 2;
								turnAngle = -90.0f;
								rotation.setSpinRate(360.0f);
								heading = 90.0f;
								direction = 1;
							} else {
								rotation.setSpinRate(-360.0f);
								heading = -90.0f;
								direction = -1;
							}
							// The head drifts one widthScale sideways, in the direction set by its
							// type.
							float drift = aspect.widthScale() * direction;
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 75, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							spawnTimed(1, type, HeadKind.SHADOW.ordinal(), v.getFloat(FloatField.XP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							motion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), 0.0f, v.getFloat(FloatField.ZP_0TO1.ordinal()), heading, scale, 0.0f,
									false, 1.0f, 1.0f, true, turnAngle);
							startX = v.getFloat(FloatField.XP_UNIT.ordinal());
							targetX = startX + drift;
							motion.tweenX(startX, targetX, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							// Scale grows to 1.5× over the whole duration.
							motion.tweenScale(scale, scale * 1.5f, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							delayIndex = 0;
							delayCount = 2;
							// The legs are halves, and an odd total gives the extra millisecond to
							// the second half. 1001 ms gives 500 and 501.
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 1 / 2;
							delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
							clampDelays();
							subMotion.begin(0, delays[0], 0.0f, v.getFloat(FloatField.YP_UNIT.ordinal()), v.getFloat(FloatField.ZP_0TO1.ordinal()), heading,
									scale, 0.0f, false, 1.0f, 1.0f, true, turnAngle);
							startY = v.getFloat(FloatField.YP_UNIT.ordinal());
							targetY = 0.25f + v.getFloat(FloatField.YP_UNIT.ordinal());
							subMotion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.BLOODSPOT.ordinal()) {
						if (setSpriteCount(1) == 1) {
							// spread falls in 0.75..1.4.
							float spread = (float) Math.random() * 0.65f + 0.75f;
							kind = type;
							active = true;
							facing = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							delayIndex = 0;
							delayCount = 1;
							hasShadow = false;
							playTimedSound(v, 0, 0);
							rotation.setAngle(0.0f);
							// The fall distance shrinks with depth, reaching 0 at ZP 1. For
							// example, sizeScale 1, ZP 0.2 and spread 1 give 0.8.
							float fall = aspect.sizeScale() * (1.0f - v.getFloat(FloatField.ZP_0TO1.ordinal())) * spread;
							// A random heading in -180..180 is written back into the entry and
							// then read for the tween.
							v.setFloat(FloatField.DIR_ANGLE.ordinal(), (float) Math.random() * 360.0f - 180.0f);
							float turn = (float) Math.random() * 60.0f;
							float headingChange;
							// Bit 0x10 of the direction flags picks the spin direction, and the
							// heading change follows the same sign.
							if ((v.getInt(IntField.DIR_FLAGS.ordinal()) & 0x10) == 16) {
								rotation.setSpinRate(720.0f);
								headingChange = turn;
							} else {
								rotation.setSpinRate(-720.0f);
								headingChange = -turn;
							}
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 75, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							formationId = -1;
							formationCount = 0;
							motion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), v.getFloat(FloatField.DIR_ANGLE.ordinal()), scale, 0.0f,
									false, 1.0f, 1.0f, false, 0.0f);
							motion.tweenHeading(v.getFloat(FloatField.DIR_ANGLE.ordinal()), v.getFloat(FloatField.DIR_ANGLE.ordinal()) + headingChange,
									Easing.DECEL.ordinal(), 0.0f, 0.0f, 0.75f, 1.0f);
							motion.tweenFall(0.0f, fall, Easing.ACCEL.ordinal(), 0.0f, 0.0f, 0.5f, 1.0f);
							// The final scale factor falls in 0.8..1.8.
							motion.tweenScale(scale, scale * (0.8f + (float) Math.random()), Easing.LINEAR.ordinal(), 0.0f, 0.0f,
									1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.FEATHERS.ordinal()) {
						if (setSpriteCount(1) == 1) {
							// spread falls in 0.5..1.5.
							float spread = (float) Math.random() + 0.5f;
							kind = type;
							active = true;
							facing = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							delayIndex = 0;
							delayCount = 1;
							hasShadow = false;
							playTimedSound(v, 0, 0);
							rotation.setAngle(0.0f);
							float fall = aspect.sizeScale() * (1.0f - v.getFloat(FloatField.ZP_0TO1.ordinal())) * spread;
							float heading = (float) Math.random() * 360.0f - 180.0f;
							// The spin rate falls in -720..720 degrees per second.
							float spin = (float) Math.random() * 1440.0f - 720.0f;
							rotation.setSpinRate(spin);
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 75, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							formationId = -1;
							formationCount = 0;
							motion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), heading, scale, 0.0f, false, 1.0f, 1.0f, false,
									0.0f);
							motion.tweenFall(0.0f, fall, Easing.DECEL.ordinal(), 0.0f, 0.0f, 1.25f, 1.0f);
							motion.tweenScale(scale, scale * 0.25f, Easing.ACCEL.ordinal(), 0.0f, 0.0f, 1.25f, 1.0f);
							sprites.getSprite(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
									v.getFloat(FloatField.BLUE.ordinal()), 1.0f);
							// The alpha fades to 0 over MILLIS_TOT converted to seconds, so 1500
							// ms becomes 1.5.
							sprites.getSprite(0).fadeColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
									v.getFloat(FloatField.BLUE.ordinal()), 0.0f, 0,
									v.getInt(IntField.MILLIS_TOT.ordinal()) * 0.001f);
							return true;
						}
					} else if (type == ResourceId.EGGS.ordinal()) {
						if (setSpriteCount(2) == 2) {
							// The egg always plays its generate sound at once, in addition to the
							// timed appearance sound.
							SoundManager.play(GameEvent.EGG_GENERATE.ordinal(), 1.0f);
							pulsing = true;
							pulseElapsed = 0;
							pulseMillis = 500;
							pulseFrom = 0.0f;
							pulseTo = 0.5f;
							kind = type;
							active = true;
							facing = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							hasShadow = true;
							formationCount = 0;
							formationId = -1;
							delayIndex = 0;
							delayCount = 1;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
							// Only pathVariant 0 splits the time, with one third for the first leg
							// and the rest for the second. 900 ms gives 300 and 600.
							if (pathVariant == 0) {
								delayCount = 2;
								delays[0] /= 3;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								clampDelays();
							}
							// Bit 2 of the direction flags reverses the spin.
							float spin = (v.getInt(IntField.DIR_FLAGS.ordinal()) & 2) != 2 ? 360.0f : -360.0f;
							playTimedSound(v, 0, 0);
							rotation.setAngle(0.0f);
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							motion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale, 0.0f, false, 1.0f, 1.0f, false,
									0.0f);
							subMotion.begin(v.getInt(IntField.MILLIS_START.ordinal()), delays[0], v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale,
									0.0f, false, 1.0f, 1.0f, false, 0.0f);
							startX = v.getFloat(FloatField.XP_UNIT.ordinal());
							targetX = v.getFloat(FloatField.X_TGT_UNIT.ordinal());
							// FLOAT_ARG3 supplies the second ease parameter of this tween.
							motion.tweenX(startX, targetX, Easing.DECEL_ACCEL.ordinal(), 0.33f, v.getFloat(FloatField.FLOAT_ARG3.ordinal()),
									1.0f, 1.0f);
							motion.tweenScale(scale * 0.4f, scale, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.25f, 0.5f);
							startY = v.getFloat(FloatField.YP_UNIT.ordinal());
							targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
							subMotion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							rotation.setSpinRate(spin);
							// Sprite 1 holds the force field overlay, driven by overlayMotion.
							spawnRowTimed(1, type, WholeKind.FORCEFIELD.ordinal(), 1, 50,
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							// delays[2] here is only the overlay duration, a third of the total.
							// It is not counted as a leg.
							delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal());
							delays[2] /= 3;
							overlayMotion.begin(v.getInt(IntField.MILLIS_START.ordinal()), delays[2],
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, 0.0f, 0.0f, false, 1.0f, 1.0f,
									false, 0.0f);
							// The overlay grows from a quarter of the scale to full scale.
							overlayMotion.tweenScale(scale * 0.25f, scale, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							sprites.getSprite(0).setColor(1.0f, 1.0f, 1.0f, 1.0f);
							sprites.getSprite(1).setColor(1.0f, 1.0f, 1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.PLUS_ICON.ordinal()) {
						if (setSpriteCount(1) == 1) {
							// Only the plus icon adds to the frame count. The minus icon does not.
							frameInfo.addCount(1);
							kind = type;
							active = true;
							facing = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							delayIndex = 0;
							delayCount = 1;
							hasShadow = false;
							playTimedSound(v, 0, 0);
							rotation.setAngle(0.0f);
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							// The ordinal of EffectKind.SHADOW is passed in the slot that takes 6
							// for the birds.
							spawnRowTimed(0, type, 0, EffectKind.SHADOW.ordinal(), 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							formationId = -1;
							formationCount = 0;
							motion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale, 0.0f, false, 1.0f, 1.0f, false,
									0.0f);
							// fly to the plus icon on the hud
							motion.tweenX(v.getFloat(FloatField.XP_UNIT.ordinal()), hud.plusIconX(), Easing.ACCEL_DECEL.ordinal(), 0.6f, 0.6f,
									0.5f, 0.5f);
							motion.tweenY(v.getFloat(FloatField.YP_UNIT.ordinal()), hud.iconY(), Easing.ACCEL_DECEL.ordinal(), 0.6f, 0.6f,
									0.5f, 0.5f);
							sprites.getSprite(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
									v.getFloat(FloatField.BLUE.ordinal()), 0.6f);
							return true;
						}
					} else if (type == ResourceId.MINUS_ICON.ordinal()) {
						if (setSpriteCount(1) == 1) {
							kind = type;
							active = true;
							facing = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							delayIndex = 0;
							delayCount = 1;
							hasShadow = false;
							playTimedSound(v, 0, 0);
							rotation.setAngle(0.0f);
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							spawnRowTimed(0, type, 0, EffectKind.SHADOW.ordinal(), 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							formationId = -1;
							formationCount = 0;
							motion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale, 0.0f, false, 1.0f, 1.0f, false,
									0.0f);
							// fly to the minus icon on the hud
							motion.tweenX(v.getFloat(FloatField.XP_UNIT.ordinal()), hud.minusIconX(), Easing.ACCEL_DECEL.ordinal(), 0.6f, 0.6f,
									0.5f, 0.5f);
							motion.tweenY(v.getFloat(FloatField.YP_UNIT.ordinal()), hud.iconY(), Easing.ACCEL_DECEL.ordinal(), 0.6f, 0.6f,
									0.5f, 0.5f);
							sprites.getSprite(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
									v.getFloat(FloatField.BLUE.ordinal()), 0.6f);
							return true;
						}
					} else if (type == ResourceId.EXPLODE.ordinal()) {
						if (setSpriteCount(1) == 1) {
							kind = type;
							active = true;
							facing = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							delayIndex = 0;
							delayCount = 1;
							hasShadow = false;
							playTimedSound(v, 0, 0);
							rotation.setAngle(0.0f);
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							// The value one past FRAME8 is passed in that same slot, at 250 ms per
							// step.
							spawnRowTimed(0, type, 0, EightFrameSet.FRAME8.ordinal() + 1, 250,
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							formationId = -1;
							formationCount = 0;
							motion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale, v.getFloat(FloatField.DIR_ANGLE.ordinal()),
									false, 1.0f, 1.0f, false, 0.0f);
							startX = v.getFloat(FloatField.XP_UNIT.ordinal());
							targetX = v.getFloat(FloatField.X_TGT_UNIT.ordinal());
							startY = v.getFloat(FloatField.YP_UNIT.ordinal());
							targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
							motion.tweenX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							motion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							sprites.getSprite(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
									v.getFloat(FloatField.BLUE.ordinal()), v.getFloat(FloatField.FLOAT_ARG3.ordinal()));
							// The alpha starts at FLOAT_ARG3 and fades to 0.
							sprites.getSprite(0).fadeColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
									v.getFloat(FloatField.BLUE.ordinal()), 0.0f, 0, 1.0f);
							return true;
						}
					} else if (type == ResourceId.FLOATING_SCORE.ordinal() && setSpriteCount(1) == 1) {
						kind = type;
						active = true;
						facing = v.getInt(IntField.DIR_FLAGS.ordinal());
						depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
						delayIndex = 0;
						delayCount = 1;
						hasShadow = false;
						playTimedSound(v, 0, 0);
						rotation.setAngle(0.0f);
						float scale = v.getFloat(FloatField.SCALE.ordinal());
						spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
								v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
						pathVariant = 0;
						formationId = -1;
						formationCount = 0;
						motion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
								v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
								v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale, 0.0f, false, 1.0f, 1.0f, false,
								0.0f);
						// random easing so scores don't all travel alike
						int defaultEasing = Easing.ACCEL.ordinal();
						// Each axis has a 30% chance of DECEL, 40% of ACCEL_DECEL and 30% of
						// ACCEL, with a speed in 0.75..1.25.
						float ySpeed = (float) Math.random() * 0.5f + 0.75f;
						float yRoll = (float) Math.random();
						int yEasing = yRoll > 0.7f ? Easing.DECEL.ordinal()
								: yRoll > 0.3f ? Easing.ACCEL_DECEL.ordinal() : defaultEasing;
						int xEasing = Easing.ACCEL.ordinal();
						float xSpeed = (float) Math.random() * 0.5f + 0.75f;
						float xRoll = (float) Math.random();
						if (xRoll > 0.7f) {
							xEasing = Easing.DECEL.ordinal();
						} else if (xRoll > 0.3f) {
							xEasing = Easing.ACCEL_DECEL.ordinal();
						}
						startX = v.getFloat(FloatField.XP_UNIT.ordinal());
						targetX = hud.scoreX();
						startY = v.getFloat(FloatField.YP_UNIT.ordinal());
						targetY = hud.scoreY();
						motion.tweenX(startX, targetX, xEasing, 0.5f, 0.5f, xSpeed, 1.0f);
						motion.tweenY(startY, targetY, yEasing, 0.5f, 0.5f, ySpeed, 1.0f);
						sprites.getSprite(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
								v.getFloat(FloatField.BLUE.ordinal()), 1.0f);
						return true;
					}
				} else if (type >= ResourceId.BUBBLE_RGT.ordinal() && type <= ResourceId.BURST_BUBBLE.ordinal()) {
					if (type == ResourceId.BUBBLE_RGT.ordinal() || type == ResourceId.BUBBLE_LFT.ordinal()) {
						if (setSpriteCount(4) == 4) {
							kind = type;
							active = true;
							facing = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							delayIndex = 0;
							delayCount = 1;
							hasShadow = true;
							playTimedSound(v, GameEvent.PLUS_X8.ordinal(), GameEvent.PLUS_X8.ordinal());
							// direction flips the sign of the start offset, and the bubble crosses
							// to the mirrored x.
							int direction = 1;
							float tilt = -1.0f;
							if (type == ResourceId.BUBBLE_RGT.ordinal()) {
								direction = -1;
								tilt = 1.0f;
							}
							float unitScale = AnimationPlayer.spriteScale(type, v.getInt(IntField.VARIANT.ordinal()), 1.0f, aspect);
							// The size shrinks to 0 at depth 1 and is divided by the unit sprite
							// scale. For example, widthScale 1, ZP 0.5 and unit scale 0.5 give
							// 0.15.
							float size = 0.15f * aspect.widthScale() * (1.0f - v.getFloat(FloatField.ZP_0TO1.ordinal())) / unitScale;
							float xStart = (AnimationPlayer.spriteScale(type, v.getInt(IntField.VARIANT.ordinal()), size, aspect) + aspect.edgeX()) * direction;
							float yStart = aspect.scaleY(v.getFloat(FloatField.YP_UNIT.ordinal()));
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							formationId = -1;
							formationCount = 0;
							// pathVariant 1 starts at the given point and plays the item sound.
							if (pathVariant == 1) {
								xStart = v.getFloat(FloatField.XP_UNIT.ordinal());
								yStart = v.getFloat(FloatField.YP_UNIT.ordinal());
								SoundManager.play(GameEvent.ITEM_GENERATE.ordinal(), 1.0f);
							}
							spawnBubble(type, v.getInt(IntField.COLLECTABLE.ordinal()), xStart, yStart, size, tilt, aspect);
							spawnTimed(2, type, BubbleKind.SHADOW.ordinal(), xStart, size, aspect);
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
							// Only pathVariant 0 halves the time. Other variants use the full
							// total for vertical motion.
							if (pathVariant == 0) {
								delays[0] /= 2;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
							}
							// x and y are split: motion carries x with y held at 0, and subMotion
							// carries y with x held at 0.
							motion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()), xStart, 0.0f,
									v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, size, 0.0f, false, 1.0f, 1.0f, false, 0.0f);
							subMotion.begin(v.getInt(IntField.MILLIS_START.ordinal()), delays[0], 0.0f, yStart, v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, size,
									0.0f, false, 1.0f, 1.0f, false, 0.0f);
							if (pathVariant == 0) {
								motion.tweenX(xStart, -xStart, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								startX = xStart;
								targetX = -xStart;
							} else {
								startX = v.getFloat(FloatField.XP_UNIT.ordinal());
								targetX = v.getFloat(FloatField.X_TGT_UNIT.ordinal());
								motion.tweenX(startX, targetX, Easing.DECEL_ACCEL.ordinal(), 0.5f, v.getFloat(FloatField.FLOAT_ARG3.ordinal()), 1.25f, 0.75f);
							}
							startY = yStart;
							// The bubble moves 35% of the span, upward when it starts at or below
							// 0.3 and downward otherwise.
							targetY = aspect.spanY() * 0.35f + yStart;
							if (yStart > 0.3f) {
								targetY = yStart - aspect.spanY() * 0.35f;
							}
							// pathVariant 1 ends at y 0 and grows from 55% of its size.
							if (pathVariant == 1) {
								v.getFloat(FloatField.YP_UNIT.ordinal());
								targetY = 0.0f;
								motion.tweenScale(size * 0.55f, size, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.25f, 1.0f);
							}
							subMotion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							// Slot 2 takes the shadow and slot 3 the force field, of the four
							// sprites requested.
							spawnRowTimed(3, type, BubbleKind.FORCEFIELD.ordinal(), 1, 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), size, aspect);
							delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal());
							delays[2] /= 3;
							overlayMotion.begin(v.getInt(IntField.MILLIS_START.ordinal()), delays[2], v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, 0.0f, 0.0f, false, 1.0f,
									1.0f, false, 0.0f);
							overlayMotion.tweenScale(size * 0.25f, size, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							sprites.getSprite(3).setColor(1.0f, 1.0f, 1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.AMMO.ordinal() || type == ResourceId.WEAPON.ordinal()) {
						if (setSpriteCount(1) == 1) {
							kind = type;
							active = true;
							facing = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							delayIndex = 0;
							delayCount = 1;
							hasShadow = false;
							playTimedSound(v, 0, 0);
							rotation.setAngle(0.0f);
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							formationId = -1;
							formationCount = 0;
							motion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()), v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale,
									v.getFloat(IntField.INT_ARG_1.ordinal()), false, 1.0f, 1.0f, false, 0.0f);
							startX = v.getFloat(FloatField.XP_UNIT.ordinal());
							targetX = v.getFloat(FloatField.X_TGT_UNIT.ordinal());
							startY = v.getFloat(FloatField.YP_UNIT.ordinal());
							targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
							motion.tweenX(startX, targetX, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							motion.tweenY(startY, targetY, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							motion.tweenScale(v.getFloat(FloatField.SCALE.ordinal()), v.getFloat(FloatField.FLOAT_ARG3.ordinal()), Easing.LINEAR.ordinal(), 0.5f, 0.5f,
									1.0f, 1.0f);
							// The spin rate comes from INT_ARG_2.
							rotation.setSpinRate(v.getInt(IntField.INT_ARG_2.ordinal()));
							sprites.getSprite(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()), v.getFloat(FloatField.BLUE.ordinal()), 1.0f);
							return true;
						}
					} else if (type == ResourceId.BAT_RGT.ordinal() || type == ResourceId.BAT_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active = true;
							hasShadow = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							if (type == ResourceId.BAT_LFT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), 1.0f);
							} else if (type == ResourceId.BAT_RGT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), -1.0f);
							}
							int frame = SixFrameSet.FRAME_1.ordinal();
							int shadowFrame = SixFrameSet.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							// Variants 0..3 split 3/16, 6/16 and the remainder. Others split 5/16
							// and the remainder. 1600 ms gives 300, 600, 700 or 500, 1100.
							if (pathVariant >= 0 && pathVariant <= 3) {
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 3 / 16;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 6 / 16;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1];
								delayIndex = 0;
								delayCount = 3;
								clampDelays();
							} else {
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 5 / 16;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								delayIndex = 0;
								delayCount = 2;
								clampDelays();
							}
							playTimedSound(v, GameEvent.BATAPPEARS_01.ordinal(), GameEvent.BATAPPEARS_01.ordinal());
							float dirAngle = v.getFloat(FloatField.DIR_ANGLE.ordinal());
							float angle = PathMath.startAngle(kind, pathVariant, dirAngle);
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facing = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							float xStart = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
							float yStart = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							spawnRowTimed(0, type, frame, 6, 100, xStart, yStart, size, aspect);
							spawnTimed(1, type, shadowFrame, xStart, size, aspect);
							// motion covers only the first leg.
							motion.begin(millisStart, delays[0], xStart, yStart, depth, angle, size, 0.0f, false, 1.0f, 1.0f, false, motionAngle);
							int linear = Easing.LINEAR.ordinal();
							int xEasing = pathVariant == 2 || pathVariant == 3 ? Easing.DECEL.ordinal() : linear;
							startX = xStart;
							// On the first leg x moves only to 75% of its start.
							targetX = 0.75f * xStart;
							motion.tweenX(startX, targetX, xEasing, 0.5f, 0.5f, 0.5f, 1.0f);
							startY = yStart;
							targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
							if (v.getFlag(Flag.RANDOM_DIST.ordinal())) {
								targetY = PathMath.randomTargetY(kind, pathVariant);
							}
							targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, targetY), offY, aspect, true);
							// floor(random × 3 + 1) gives extraCount 1, 2 or 3 for variants at or
							// below 1.
							if (pathVariant >= 4) {
								motion.tweenY(yStart, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 0.35f, 1.0f);
								extraCount = 0;
							} else if (pathVariant <= 1) {
								extraCount = (int) Math.floor(Math.random() * 3.0 + 1.0);
							} else {
								extraCount = 0;
							}
							return true;
						}
					} else if (type == ResourceId.SWALLOW_1_RGT.ordinal() || type == ResourceId.SWALLOW_1_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active = true;
							hasShadow = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							if (type == ResourceId.SWALLOW_1_LFT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), 1.0f);
							} else if (type == ResourceId.SWALLOW_1_RGT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), -1.0f);
							}
							int shadowFrame = SwallowKind.SHADOW.ordinal();
							// The shadow's ordinal also serves as the frame count for the body
							// row.
							int frameCount = SwallowKind.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							if (pathVariant == 0) {
								// The splits are 60% and the rest, 45%, 30% and the rest, or a
								// single leg for the other variants.
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 6 / 10;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								delayIndex = 0;
								delayCount = 2;
								clampDelays();
							} else if (pathVariant == 1) {
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 45 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 30 / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1];
								delayIndex = 0;
								delayCount = 3;
								clampDelays();
							} else {
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
								delayIndex = 0;
								delayCount = 1;
								clampDelays();
							}
							playTimedSound(v, GameEvent.SWALLOWAPPEAR_1.ordinal(), GameEvent.SWALLOWAPPEAR_7.ordinal());
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facing = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							startX = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
							startY = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							// Variants other than 0 and 1 cycle 10 frames at 100 ms. Variants 0
							// and 1 use an untimed row.
							if (pathVariant != 0 && pathVariant != 1) {
								spawnRowTimed(0, type, 0, 10, 100, startX, startY, size, aspect);
							} else {
								spawnRow(0, type, 0, frameCount, startX, startY, size, aspect);
							}
							spawnTimed(1, type, shadowFrame, startX, size, aspect);
							float heading = type == ResourceId.SWALLOW_1_LFT.ordinal() ? -90.0f : 90.0f;
							boolean alignToPath = pathVariant == 2 || pathVariant == 3;
							motion.begin(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
							if (pathVariant == 0) {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offX, aspect, true);
								targetY = 0.0f;
								motion.tweenX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 1) {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offX, aspect, true);
								// pathVariant 1 ends at a third of its start height.
								targetY = startY * 1.0f / 3.0f;
								motion.tweenX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else {
								targetX = -startX;
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offX, aspect, true);
								motion.tweenX(startX, targetX, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								int linear = Easing.LINEAR.ordinal();
								// One roll picks the easing: below 0.35 ACCEL, above 0.65 DECEL,
								// otherwise LINEAR. ySpeed falls in 0.75..1.25.
								float roll = (float) Math.random();
								int easing = roll < 0.35f ? Easing.ACCEL.ordinal() : linear;
								int yEasing = roll > 0.65f ? Easing.DECEL.ordinal() : easing;
								float ySpeed = (float) Math.random() * 0.5f - 0.25f + 1.0f;
								motion.tweenY(startY, targetY, yEasing, 0.5f, 0.5f, ySpeed, 1.0f);
							}
							return true;
						}
					} else if (type == ResourceId.BURST_BUBBLE.ordinal() && setSpriteCount(1) == 1) {
						kind = type;
						active = true;
						facing = v.getInt(IntField.DIR_FLAGS.ordinal());
						depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
						delayIndex = 0;
						delayCount = 1;
						hasShadow = false;
						playTimedSound(v, 0, 0);
						rotation.setAngle(0.0f);
						float scale = v.getFloat(FloatField.SCALE.ordinal());
						spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
								v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
						pathVariant = 0;
						formationId = -1;
						formationCount = 0;
						motion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
								v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
								v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale, 0.0f, false, 1.0f, 1.0f, false,
								0.0f);
						motion.tweenScale(scale, 0.0f, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						startX = v.getFloat(FloatField.XP_UNIT.ordinal());
						targetX = v.getFloat(FloatField.X_TGT_UNIT.ordinal());
						startY = v.getFloat(FloatField.YP_UNIT.ordinal());
						targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
						motion.tweenX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						motion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						// The spin direction is set by whether the target lies right of the start.
						float spin = targetX > startX ? -1000.0f : 1000.0f;
						rotation.setSpinRate(spin);
						sprites.getSprite(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
								v.getFloat(FloatField.BLUE.ordinal()), 1.0f);
						sprites.getSprite(0).fadeColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
								v.getFloat(FloatField.BLUE.ordinal()), 0.0f, 0, 1.5f);
						return true;
					}
				} else if (type >= ResourceId.EGGSPLODE.ordinal() && type <= ResourceId.BEETLE_1_LFT.ordinal()) {
					if (type == ResourceId.EGGSPLODE.ordinal()) {
						if (setSpriteCount(1) == 1) {
							kind = type;
							active = true;
							facing = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							delayIndex = 0;
							delayCount = 1;
							hasShadow = false;
							playTimedSound(v, 0, 0);
							// The burst starts rotated to DIR_ANGLE.
							rotation.setAngle(v.getFloat(FloatField.DIR_ANGLE.ordinal()));
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							// Three frames are shown at 200 ms each.
							spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 3, 200, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							formationId = -1;
							formationCount = 0;
							motion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()), v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale, 0.0f, false, 1.0f,
									1.0f, false, 0.0f);
							motion.tweenScale(scale, scale * 2.0f, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							startX = v.getFloat(FloatField.XP_UNIT.ordinal());
							targetX = v.getFloat(FloatField.X_TGT_UNIT.ordinal());
							startY = v.getFloat(FloatField.YP_UNIT.ordinal());
							targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
							motion.tweenX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							motion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							float spin = targetX > startX ? -480.0f : 480.0f;
							rotation.setSpinRate(spin);
							sprites.getSprite(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()), v.getFloat(FloatField.BLUE.ordinal()), 1.0f);
							sprites.getSprite(0).fadeColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()), v.getFloat(FloatField.BLUE.ordinal()), 0.0f, 0,
									1.5f);
							return true;
						}
					} else if (type == ResourceId.BEE_1_RGT.ordinal() || type == ResourceId.BEE_1_LFT.ordinal() || type == ResourceId.BEE_2_RGT.ordinal()
							|| type == ResourceId.BEE_2_LFT.ordinal() || type == ResourceId.BEE_3_RGT.ordinal()
							|| type == ResourceId.BEE_3_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							kind = type;
							active = true;
							hasShadow = true;
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int shadowFrame = PenKind.SHADOW.ordinal();
							int frameCount = PenKind.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							int appearSound = GameEvent.BEEAPPEARS.ordinal();
							playTimedSound(v, appearSound, appearSound);
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facing = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							// End depth comes from FLOAT_ARG3. The offsets take the larger of the
							// start and end values so that both sizes fit on screen.
							float endDepth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.FLOAT_ARG3.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float startOffY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							float endSize = PathMath.size(kind, pathVariant, 0, endDepth, aspect);
							float endOffX = PathMath.offsetX(kind, pathVariant, 0, endSize, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, endSize, aspect);
							// use the larger of the start and end offsets
							if (endOffX > offX) {
								offX = endOffX;
							}
							if (!(offY > startOffY)) {
								offY = startOffY;
							}
							// pathVariant 8 starts at the raw unit coordinates instead of a path
							// start.
							if (pathVariant != 8) {
								startX = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
								startY = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							} else {
								startX = v.getFloat(FloatField.XP_UNIT.ordinal());
								startY = v.getFloat(FloatField.YP_UNIT.ordinal());
								// The pathVariant 8 branch below recomputes targetY from a
								// one-unit drop.
								targetY = startY - aspect.dropY();
								// face away from the side of the screen it starts on
								if (startX < 0.0f) {
									facing = 2;
									targetX = PathMath.toScreenX(1.0f, offX, aspect, true);
									if (type == ResourceId.BEE_1_LFT.ordinal()) {
										type = ResourceId.BEE_1_RGT.ordinal();
									}
									if (type == ResourceId.BEE_2_LFT.ordinal()) {
										type = ResourceId.BEE_2_RGT.ordinal();
									}
									if (type == ResourceId.BEE_3_LFT.ordinal()) {
										type = ResourceId.BEE_3_RGT.ordinal();
									}
								} else {
									facing = 1;
									targetX = PathMath.toScreenX(-1.0f, offX, aspect, true);
									if (type == ResourceId.BEE_1_RGT.ordinal()) {
										type = ResourceId.BEE_1_LFT.ordinal();
									}
									if (type == ResourceId.BEE_2_RGT.ordinal()) {
										type = ResourceId.BEE_2_LFT.ordinal();
									}
									if (type == ResourceId.BEE_3_RGT.ordinal()) {
										type = ResourceId.BEE_3_LFT.ordinal();
									}
								}
								kind = type;
							}
							int linear = Easing.LINEAR.ordinal();
							int rotEasing;
							float rotEnd;
							float rotStart;
							if (pathVariant == 0) {
								targetX = PathMath.toScreenX(-1.0f, offX, aspect, true);
								if ((facing & 1) == 1) {
									targetX = PathMath.toScreenX(1.0f, offX, aspect, true);
								}
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								// The target is kept high enough that targetY minus a quarter of
								// the span stays on or above the floor. When it would not, the
								// target becomes minY plus a quarter span.
								float lift = -(aspect.spanY() * 0.25f);
								float liftedY = targetY + lift;
								float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
								if (liftedY < minY) {
									targetY = minY - lift;
								}
								// extra (0..10) measures where the vertical travel falls between
								// the lower and upper path spans and lengthens the first leg.
								float deltaY = targetY - startY;
								float lowY = PathMath.toScreenY(PathMath.lowerY(type, pathVariant), offY, aspect, true);
								float highY = PathMath.toScreenY(PathMath.upperY(type, pathVariant), offY, aspect, true);
								float topY = PathMath.toScreenY(1.0f, offY, aspect, true);
								float lowSpan = topY - lowY;
								float highSpan = topY - highY;
								float remaining = topY - deltaY - highSpan;
								int extra;
								// Equal spans would divide by zero, so they take the full 10
								// instead.
								if (lowSpan - highSpan != 0.0f) {
									float fraction = remaining / (lowSpan - highSpan);
									if (fraction < 0.0f) {
										fraction = 0.0f;
									}
									extra = (int) ((fraction > 1.0f ? 1.0f : fraction) * 10);
								} else {
									extra = 10;
								}
								float tilt = (facing & 1) == 1 ? 25.0f : -25.0f;
								int easing = Easing.DECEL.ordinal();
								// The first leg is (25 + extra)% of the total, the next two are
								// 15% each, and the last takes the rest. For example, 2000 ms with
								// extra 4 gives 580, 300, 300 and 820.
								delays[0] = (extra + 25) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 15 / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 15 / 100;
								delays[3] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1] - delays[2];
								delayIndex = 0;
								delayCount = 4;
								clampDelays();
								rotEasing = easing;
								rotEnd = tilt;
								rotStart = 0.0f;
							} else if (pathVariant == 1) {
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								float minY = offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
								if (startY < minY) {
									startY = minY;
								}
								if (targetY < minY) {
									targetY = minY;
								}
								targetX = -startX;
								float tilt = (facing & 1) == 1 ? -60.0f : 60.0f;
								int easing = Easing.ACCEL.ordinal();
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
								delayIndex = 0;
								delayCount = 1;
								clampDelays();
								rotEasing = easing;
								rotEnd = tilt;
								rotStart = 0.0f;
							} else if (pathVariant == 2 || pathVariant == 3) {
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								float minGap = aspect.sizeScale() * 0.25f;
								// keep start and end on opposite halves, at least minGap from the middle
								if (startY >= 0.0f) {
									if (targetY > 0.0f) {
										targetY = -targetY;
									}
									if (startY < minGap) {
										startY = minGap;
									}
								} else {
									if (targetY < 0.0f) {
										targetY = -targetY;
									}
									if (startY > -minGap) {
										startY = -minGap;
									}
								}
								if (targetY >= 0.0f) {
									if (targetY < minGap) {
										targetY = minGap;
									}
								} else if (targetY > -minGap) {
									targetY = -minGap;
								}
								// The depth floor is applied last, so it wins over the half-screen
								// rule above.
								float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
								if (startY < minY) {
									startY = minY;
								}
								if (targetY < minY) {
									targetY = minY;
								}
								float deltaY = targetY - startY;
								if (deltaY < 0.0f) {
									deltaY = -deltaY;
								}
								// x travels as far as y did, giving a 45-degree diagonal. Facing
								// bit 1 sends it toward negative x.
								targetX = startX + deltaY;
								if ((facing & 1) == 1) {
									targetX = startX - deltaY;
								}
								// extra is the vertical travel over twice the screen y at 0.75,
								// times 20, clamped to 0..20. The first leg is therefore 20..40%
								// of the total.
								float fraction = (deltaY < 0.0f ? -deltaY : deltaY) / (PathMath.toScreenY(0.75f, offY, aspect, true) * 2.0f);
								if (fraction < 0.0f) {
									fraction = 0.0f;
								}
								int extra = (int) ((fraction > 1.0f ? 1.0f : fraction) * 20);
								float tilt = (facing & 1) == 1 ? 20.0f : -20.0f;
								int easing = Easing.DECEL.ordinal();
								delays[0] = (20 + extra) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								delayIndex = 0;
								delayCount = 2;
								clampDelays();
								rotEasing = easing;
								rotEnd = tilt;
								rotStart = 0.0f;
							} else if (pathVariant == 4 || pathVariant == 5) {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offX, aspect, true);
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offX, aspect, true);
								float minGap = aspect.sizeScale() * 0.25f;
								if (startY >= 0.0f) {
									if (targetY > 0.0f) {
										targetY = -targetY;
									}
									if (startY < minGap) {
										startY = minGap;
									}
								} else {
									if (targetY < 0.0f) {
										targetY = -targetY;
									}
									if (startY > -minGap) {
										startY = -minGap;
									}
								}
								if (targetY >= 0.0f) {
									if (targetY < minGap) {
										targetY = minGap;
									}
								} else if (targetY > -minGap) {
									targetY = -minGap;
								}
								float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
								if (startY < minY) {
									startY = minY;
								}
								if (targetY < minY) {
									targetY = minY;
								}
								float deltaY = targetY - startY;
								// fraction is clamped to 0..1, steps is fraction × 10, and extra
								// is fraction × steps truncated. At fraction 0.5, steps is 5 and
								// extra is 2.
								float fraction = (deltaY < 0.0f ? -deltaY : deltaY) / (2.0f * PathMath.toScreenY(0.75f, offY, aspect, true));
								if (fraction < 0.0f) {
									fraction = 0.0f;
								}
								if (fraction > 1.0f) {
									fraction = 1.0f;
								}
								int steps = (int) (10 * fraction);
								float deltaX = targetX - startX;
								float fractionX = (deltaX < 0.0f ? -deltaX : deltaX) / PathMath.toScreenX(1.0f, offX, aspect, true);
								int extra = (int) (fraction * steps);
								float tilt = (facing & 1) == 1 ? -20.0f : 20.0f;
								int easing = Easing.DECEL.ordinal();
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 30 / 100;
								// The middle leg is (15 + extra)%, after a fixed 30% first leg.
								// The last leg takes the rest.
								delays[1] = (extra + 15) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1];
								delayIndex = 0;
								delayCount = 3;
								clampDelays();
								rotEasing = easing;
								rotEnd = tilt;
								rotStart = 0.0f;
							} else if (pathVariant == 6 || pathVariant == 7) {
								float tilt = 25.0f;
								if ((facing & 1) == 1) {
									tilt = -25.0f;
								}
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offX, aspect, true);
								float minGap = aspect.sizeScale() * 0.25f;
								if (startY >= 0.0f) {
									if (targetY > 0.0f) {
										targetY = -targetY;
									}
									if (startY < minGap) {
										startY = minGap;
									}
								} else {
									if (targetY < 0.0f) {
										targetY = -targetY;
									}
									if (startY > -minGap) {
										startY = -minGap;
									}
								}
								if (targetY >= 0.0f) {
									if (targetY < minGap) {
										targetY = minGap;
									}
								} else if (targetY > -minGap) {
									targetY = -minGap;
								}
								float minY = offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
								if (startY < minY) {
									startY = minY;
								}
								if (targetY < minY) {
									targetY = minY;
								}
								targetX = 0.0f;
								// The lean starts at ±30 and eases back to 0. Its sign depends on
								// both the variant and facing bit 1.
								float lean;
								if (pathVariant == 6) {
									lean = -30.0f;
									if ((facing & 1) == 1) {
										lean = 30.0f;
									}
								} else {
									lean = 30.0f;
									if ((facing & 1) == 1) {
										lean = -30.0f;
									}
								}
								int easing = Easing.LINEAR.ordinal();
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 9 / 20;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								delayIndex = 0;
								delayCount = 2;
								clampDelays();
								rotEasing = easing;
								rotEnd = 0.0f;
								rotStart = lean;
							} else if (pathVariant == 8) {
								// The bee drops one screen unit, stopped at the floor. extra
								// (0..15) is the fraction of that drop actually travelled.
								float drop = PathMath.toScreenY(1.0f, offY, aspect, true);
								targetY = startY - drop;
								float minY = offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
								if (targetY < minY) {
									targetY = minY;
								}
								float deltaY = targetY - startY;
								// If drop is 0, fraction becomes NaN. Both clamps then fail and
								// the int cast yields extra 0.
								float fraction = (deltaY < 0.0f ? -deltaY : deltaY) / (drop < 0.0f ? -drop : drop);
								if (fraction < 0.0f) {
									fraction = 0.0f;
								}
								int extra = (int) ((fraction > 1.0f ? 1.0f : fraction) * 15);
								// A full turn is made, with its direction set by facing bit 1.
								float turn = (facing & 1) == 1 ? -360.0f : 360.0f;
								int easing = Easing.ACCEL_DECEL.ordinal();
								// The first leg is (15 + extra)% and the second is the rest. For
								// example, 1000 ms with extra 15 gives 300 and 700.
								delays[0] = (15 + extra) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								delayIndex = 0;
								delayCount = 2;
								clampDelays();
								rotEasing = easing;
								rotEnd = turn;
								rotStart = 0.0f;
							} else {
								rotEasing = linear;
								rotEnd = 0.0f;
								rotStart = 0.0f;
							}
							spawnRowTimed(0, type, 0, frameCount, 25, startX, startY, size, aspect);
							spawnTimed(1, type, shadowFrame, startX, size, aspect);
							// motion covers only the first leg, while subMotion spans the whole
							// total and interpolates depth and scale.
							motion.begin(millisStart, delays[0], startX, startY, depth, 0.0f, size, 0.0f, false, 1.0f, 1.0f, false, motionAngle);
							subMotion.begin(millisStart, v.getInt(IntField.MILLIS_TOT.ordinal()), startX, startY, depth, 0.0f, size, 0.0f, false, 1.0f, 1.0f, false,
									motionAngle);
							subMotion.tweenDepth(depth, endDepth, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							subMotion.tweenScale(size, endSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							motion.tweenRotation(rotStart, rotEnd, rotEasing, 0.5f, 0.5f, 1.0f, 1.0f);
							if (pathVariant == 0) {
								motion.tweenY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 0.5f, 1.0f);
							} else if (pathVariant == 1) {
								motion.tweenX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 2 || pathVariant == 3) {
								motion.tweenX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 0.5f, 1.0f);
								motion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 4 || pathVariant == 5) {
								motion.tweenX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 6 || pathVariant == 7) {
								motion.tweenX(startX, targetX, Easing.DECEL_ACCEL.ordinal(), 0.25f, 0.25f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 8) {
								motion.tweenY(startY, targetY, Easing.DECEL_ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							}
							return true;
						}
					} else if ((type == ResourceId.BEETLE_1_RGT.ordinal() || type == ResourceId.BEETLE_1_LFT.ordinal()) && setSpriteCount(2) == 2) {
						kind = type;
						active = true;
						hasShadow = true;
						pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
						formationId = v.getInt(IntField.FORMATION_ID.ordinal());
						formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
						int shadowFrame = UfoKind.SHADOW.ordinal();
						int frameCount = UfoKind.SHADOW.ordinal();
						boolean alignToPath = true;
						int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
						playTimedSound(v, GameEvent.BEETLEAPPEARS.ordinal(), GameEvent.BEETLEAPPEARS.ordinal());
						motionAngle = PathMath.motionAngle(kind, pathVariant);
						facing = PathMath.facing(kind, pathVariant);
						depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
						float endDepth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.FLOAT_ARG3.ordinal()));
						float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
						float startOffX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
						float startOffY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
						float endSize = PathMath.size(kind, pathVariant, 0, endDepth, aspect);
						float endOffX = PathMath.offsetX(kind, pathVariant, 0, endSize, aspect);
						float offY = PathMath.offsetY(kind, pathVariant, 0, endSize, aspect);
						float offX;
						if (endOffX > startOffX) {
							offX = endOffX;
						} else {
							offX = startOffX;
						}
						if (!(offY > startOffY)) {
							offY = startOffY;
						}
						startX = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
						startY = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
						// The arc defaults apply to BEETLE_1_RGT. BEETLE_1_LFT swaps them for
						// pathVariant 0 only.
						float arcFrom = 270.0f;
						float arcTo = -180.0f;
						float turnTo;
						float turnFrom;
						float arcX;
						if (pathVariant == 0) {
							targetX = startX;
							if (type == ResourceId.BEETLE_1_LFT.ordinal()) {
								arcFrom = 90.0f;
								arcTo = 180.0f;
							}
							float screenTargetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offX, aspect, true);
							// limit is the distance from the depth-scaled floor (plus offY) up to
							// startY, negated.
							float limit = -(offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom) - startY);
							// This is min(screenTargetX, limit), because x - (x - limit) equals
							// limit.
							float clampedX = screenTargetX > limit ? screenTargetX - (screenTargetX - limit) : screenTargetX;
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
							delayIndex = 0;
							delayCount = 1;
							clampDelays();
							turnTo = arcTo;
							turnFrom = arcFrom;
							arcX = clampedX;
						} else if (pathVariant == 1) {
							targetY = PathMath.toScreenY(-0.75f, offX, aspect, true);
							float minY = offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
							if (targetY < minY) {
								targetY = minY;
							}
							if (startY < minY) {
								startY = minY;
							}
							float deltaY = targetY - startY;
							if (deltaY < 0.0f) {
								deltaY = -deltaY;
							}
							// The vertical swing is at least a quarter of edgeX. The leg weight t1
							// is that swing as a fraction of edgeX times 15, clamped to 0..15.
							float minAmount = aspect.edgeX() * 0.25f;
							if (deltaY < minAmount) {
								deltaY = minAmount;
							}
							float fractionDeltaY = deltaY / aspect.edgeX();
							targetX = (type == ResourceId.BEETLE_1_LFT.ordinal() ? -deltaY : deltaY) + startX;
							int t1 = (int) (15 * fractionDeltaY);
							if (t1 < 0) {
								t1 = 0;
							}
							if (t1 > 15) {
								t1 = 15;
							}
							float distToPlayer = PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal()));
							float defaultDist = PathMath.defaultTargetX(kind, pathVariant);
							// t2 places the player distance between the default and maximum target
							// x on a 0..15 scale. If the maximum equals the default, the float
							// division gives infinity or NaN. The int cast turns infinity into
							// Integer.MAX_VALUE, which the clamp below lowers to 15, and turns NaN
							// into 0.
							int t2 = (int) ((distToPlayer - defaultDist) / (PathMath.maxTargetX(kind, pathVariant) - defaultDist) * 15);
							if (t2 < 0) {
								t2 = 0;
							}
							int t2Clamped = t2 > 15 ? 15 : t2;
							swingDistance = distToPlayer;
							// The legs are (20 + t1)% and (20 + t2)% of the total, and the third
							// leg takes the remainder. For example, 2000 ms with t1 5 and t2 10
							// gives 500, 600 and 900.
							delays[0] = (t1 + 20) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
							delays[1] = (t2Clamped + 20) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
							delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1];
							delayIndex = 0;
							delayCount = 3;
							clampDelays();
							turnTo = -180.0f;
							turnFrom = 270.0f;
							arcX = distToPlayer;
						} else {
							alignToPath = false;
							targetX = startX;
							targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
							// If the target minus 15% of the span falls below the buffer floor,
							// the target is raised to buffer + margin.
							float margin = aspect.spanY() * 0.15f;
							float lowestY = targetY - margin;
							float buffer = offY * 0.6f + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
							if (lowestY < buffer) {
								targetY = buffer - lowestY + targetY;
							}
							// swingDistance is |targetY|, with a minimum of a quarter of
							// sizeScale.
							swingDistance = -targetY;
							if (swingDistance < 0.0f) {
								swingDistance = -swingDistance;
							}
							float minAmount = aspect.sizeScale() * 0.25f;
							if (swingDistance < minAmount) {
								swingDistance = minAmount;
							}
							// The split is 25/10/10/15% plus the remainder (40% when nothing is
							// truncated). 2000 ms gives 500, 200, 200, 300 and 800.
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 25 / 100;
							delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 10 / 100;
							delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 10 / 100;
							delays[3] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 15 / 100;
							delays[4] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1] - delays[2]
									- delays[3];
							delayIndex = 0;
							delayCount = 5;
							clampDelays();
							turnTo = -180.0f;
							turnFrom = -180.0f;
							arcX = 1.0f;
						}
						spawnRowTimed(0, type, 0, frameCount, 40, startX, startY, size, aspect);
						spawnTimed(1, type, shadowFrame, startX, size, aspect);
						float heading = 90.0f;
						if (type == ResourceId.BEETLE_1_LFT.ordinal()) {
							heading = -90.0f;
						}
						motion.begin(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
						subMotion.begin(millisStart, v.getInt(IntField.MILLIS_TOT.ordinal()), startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
						subMotion.tweenDepth(depth, endDepth, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						subMotion.tweenScale(size, endSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						if (pathVariant == 0) {
							// pathVariant 0 follows an arc at the clamped x instead of separate x
							// and y tweens.
							motion.tweenArc(arcX, arcX, Easing.LINEAR.ordinal(), turnFrom, turnTo, Easing.ACCEL.ordinal());
						} else if (pathVariant == 1) {
							motion.tweenX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 0.5f, 1.0f);
							motion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						} else {
							motion.tweenY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							motion.tweenRotation(motionAngle + turnFrom, motionAngle + turnFrom, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						}
						return true;
					}
				} else if (type >= ResourceId.BEETLE_2_RGT.ordinal() && type <= ResourceId.DELETED_2.ordinal()) {
					if (type == ResourceId.BEETLE_2_RGT.ordinal() || type == ResourceId.BEETLE_2_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active = true;
							hasShadow = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int shadowFrame = UfoKind.SHADOW.ordinal();
							int frameCount = UfoKind.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							playTimedSound(v, GameEvent.BEETLEAPPEARS.ordinal(), GameEvent.BEETLEAPPEARS.ordinal());
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facing = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float endDepth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.FLOAT_ARG3.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float startOffX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float startOffY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							float endSize = PathMath.size(kind, pathVariant, 0, endDepth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, endSize, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, endSize, aspect);
							if (!(offX > startOffX)) {
								offX = startOffX;
							}
							if (!(offY > startOffY)) {
								offY = startOffY;
							}
							startX = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
							startY = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							if (pathVariant == 0) {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offY, aspect, true);
								float minGap = aspect.sizeScale() * 0.15f;
								if (startY >= 0.0f) {
									if (startY < minGap) {
										startY = minGap;
									}
								} else if (startY > -minGap) {
									startY = -minGap;
								}
								float minY = offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
								if (startY < minY) {
									startY = minY;
								}
								// Together with the floor above, this keeps startY within [minY,
								// -minY] when minY is negative. For example, with minY -0.6, a
								// start of 0.7 becomes 0.6.
								if (-startY < minY) {
									startY = -minY;
								}
								targetY = startY;
								// fraction is |y| / 0.75 and is not clamped. A y of exactly 0
								// keeps the default 1, so it gets the full extra.
								float fraction = 1.0f;
								if (targetY > 0.0f) {
									fraction = targetY / 0.75f;
								} else if (targetY < 0.0f) {
									fraction = -(targetY / 0.75f);
								}
								int extra = (int) (fraction * 10);
								// Legs 1 and 2 are each (15 + extra)%. Leg 0 is half of what is
								// left, and leg 3 takes the remainder. For example, 1000 ms with
								// extra 5 gives 300, 200, 200 and 300.
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * (15 + extra) / 100;
								delays[2] = (extra + 15) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[1] - delays[2];
								delays[0] /= 2;
								delays[3] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1] - delays[2];
								delayIndex = 0;
								delayCount = 4;
								clampDelays();
							} else if (pathVariant == 1) {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offY, aspect, true);
								float minGap = aspect.sizeScale() * 0.15f;
								if (startY >= 0.0f) {
									if (startY < minGap) {
										startY = minGap;
									}
								} else if (startY > -minGap) {
									startY = -minGap;
								}
								float minY = offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
								if (startY < minY) {
									startY = minY;
								}
								if (-startY < minY) {
									startY = -minY;
								}
								targetY = startY;
								float fraction = 1.0f;
								if (targetY > 0.0f) {
									fraction = targetY / 0.75f;
								} else if (targetY < 0.0f) {
									fraction = -(targetY / 0.75f);
								}
								// The legs are 20%, (25 + extra)% twice, and the remainder.
								int extra = (int) (fraction * 5);
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 20 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * (25 + extra) / 100;
								delays[2] = (extra + 25) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[3] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1] - delays[2];
								delayIndex = 0;
								delayCount = 4;
								clampDelays();
							} else {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offY, aspect, true);
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								float currentY = targetY;
								// Near-centre targets snap to exactly ±0.25 in screen units, not
								// scaled by sizeScale.
								if ((currentY < 0.0f ? -currentY : currentY) < aspect.sizeScale() * 0.25f) {
									if (targetY > 0.0f) {
										targetY = 0.25f;
									} else {
										targetY = -0.25f;
									}
								}
								float minY = offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
								if (targetY < minY) {
									targetY = minY;
								}
								if (startY < minY) {
									startY = minY;
								}
								float fraction = 1.0f;
								if (targetY > 0.0f) {
									fraction = targetY / 0.75f;
								} else if (targetY < 0.0f) {
									fraction = -(targetY / 0.75f);
								}
								// extra is 20 × |y| / 0.75, which exceeds 20 past 0.75. With y
								// 0.375, extra is 10, giving legs of 25%, 15% and 60%.
								int extra = (int) (fraction * 20);
								delays[0] = (15 + extra) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[1] = (extra / 2 + 10) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1];
								delayIndex = 0;
								delayCount = 3;
								clampDelays();
							}
							spawnRowTimed(0, type, 0, frameCount, 20, startX, startY, size, aspect);
							spawnTimed(1, type, shadowFrame, startX, size, aspect);
							float heading = 90.0f;
							if (type == ResourceId.BEETLE_2_LFT.ordinal()) {
								heading = -90.0f;
							}
							motion.begin(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
							subMotion.begin(millisStart, v.getInt(IntField.MILLIS_TOT.ordinal()), startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
							subMotion.tweenDepth(depth, endDepth, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							subMotion.tweenScale(size, endSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							if (pathVariant != 0 && pathVariant != 1) {
								motion.tweenX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 0.75f, 1.0f);
							} else {
								motion.tweenX(startX, targetX, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							}
							return true;
						}
					} else if (type == ResourceId.BEETLE_3_RGT.ordinal() || type == ResourceId.BEETLE_3_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active = true;
							hasShadow = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int shadowFrame = UfoKind.SHADOW.ordinal();
							int frameCount = UfoKind.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							playTimedSound(v, GameEvent.BEETLEAPPEARS.ordinal(), GameEvent.BEETLEAPPEARS.ordinal());
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facing = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float endDepth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.FLOAT_ARG3.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float startOffX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float startOffY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							float endSize = PathMath.size(kind, pathVariant, 0, endDepth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, endSize, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, endSize, aspect);
							if (!(offX > startOffX)) {
								offX = startOffX;
							}
							if (!(offY > startOffY)) {
								offY = startOffY;
							}
							startX = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
							startY = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							if (pathVariant == 0) {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offY, aspect, true);
								targetY = -startY;
								// This variant uses 60% of offY in its floor, so it can sit lower
								// than the other branches.
								float minY = offY * 0.6f + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
								if (targetY < minY) {
									targetY = minY;
								}
								if (startY < minY) {
									startY = minY;
								}
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 50 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								delayIndex = 0;
								delayCount = 2;
								clampDelays();
							} else if (pathVariant == 1) {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offY, aspect, true);
								targetY = -startY;
								float minY = offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
								if (targetY < minY) {
									targetY = minY;
								}
								if (startY < minY) {
									startY = minY;
								}
								// The outer legs are 30% each and the middle leg takes the
								// remainder. 1000 ms gives 300, 400 and 300.
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 30 / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 30 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[2];
								delayIndex = 0;
								delayCount = 3;
								clampDelays();
							} else {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offY, aspect, true);
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								float minY = offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
								if (targetY < minY) {
									targetY = minY;
								}
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 25 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 25 / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 25 / 100;
								delays[3] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1] - delays[2];
								delayIndex = 0;
								delayCount = 4;
								clampDelays();
							}
							spawnRowTimed(0, type, 0, frameCount, 20, startX, startY, size, aspect);
							spawnTimed(1, type, shadowFrame, startX, size, aspect);
							float heading = 90.0f;
							if (type == ResourceId.BEETLE_3_LFT.ordinal()) {
								heading = -90.0f;
							}
							motion.begin(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
							subMotion.begin(millisStart, v.getInt(IntField.MILLIS_TOT.ordinal()), startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
							subMotion.tweenDepth(depth, endDepth, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							subMotion.tweenScale(size, endSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							if (pathVariant == 0) {
								motion.tweenX(startX, targetX, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 1) {
								motion.tweenX(startX, targetX, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else {
								motion.tweenX(startX, targetX, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 0.75f, 1.0f);
							}
							return true;
						}
					} else if (type == ResourceId.BEETLE_4_RGT.ordinal() || type == ResourceId.BEETLE_4_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active = true;
							hasShadow = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int shadowFrame = UfoKind.SHADOW.ordinal();
							int frameCount = UfoKind.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							playTimedSound(v, GameEvent.BEETLEAPPEARS.ordinal(), GameEvent.BEETLEAPPEARS.ordinal());
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facing = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float endDepth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.FLOAT_ARG3.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float startOffX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float startOffY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							float endSize = PathMath.size(kind, pathVariant, 0, endDepth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, endSize, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, endSize, aspect);
							if (!(offX > startOffX)) {
								offX = startOffX;
							}
							if (!(offY > startOffY)) {
								offY = startOffY;
							}
							startX = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
							startY = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							if (pathVariant == 0) {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offY, aspect, true);
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								// The target is put on the opposite side from the start. A start
								// of exactly 0 counts as the lower side, so the target is made
								// non-negative.
								if (startY > 0.0f) {
									if (targetY > 0.0f) {
										targetY = -targetY;
									}
								} else if (targetY < 0.0f) {
									targetY = -targetY;
								}
								float minGap = 0.25f * aspect.sizeScale();
								float currentY = targetY;
								if ((currentY < 0.0f ? -currentY : currentY) < minGap) {
									if (targetY > 0.0f) {
										targetY = 0.25f;
									} else {
										targetY = -0.25f;
									}
								}
								float currentStartY = startY;
								if ((currentStartY < 0.0f ? -currentStartY : currentStartY) < minGap) {
									if (startY > 0.0f) {
										startY = 0.25f;
									} else {
										startY = -0.25f;
									}
								}
								float minY = offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
								if (startY < minY) {
									startY = minY;
								}
								if (targetY < minY) {
									targetY = minY;
								}
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 26 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 20 / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1];
								delayIndex = 0;
								delayCount = 3;
								clampDelays();
							} else if (pathVariant == 1) {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offY, aspect, true);
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								if (startY > 0.0f) {
									if (targetY > 0.0f) {
										targetY = -targetY;
									}
								} else if (targetY < 0.0f) {
									targetY = -targetY;
								}
								float minGap = 0.25f * aspect.sizeScale();
								float currentY = targetY;
								if ((currentY < 0.0f ? -currentY : currentY) < minGap) {
									if (targetY > 0.0f) {
										targetY = 0.25f;
									} else {
										targetY = -0.25f;
									}
								}
								float currentStartY = startY;
								if ((currentStartY < 0.0f ? -currentStartY : currentStartY) < minGap) {
									if (startY > 0.0f) {
										startY = 0.25f;
									} else {
										startY = -0.25f;
									}
								}
								float minY = offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
								if (startY < minY) {
									startY = minY;
								}
								if (targetY < minY) {
									targetY = minY;
								}
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 50 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								delayIndex = 0;
								delayCount = 2;
								clampDelays();
							} else {
								targetX = startX;
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								// Only one value is flipped. A negative start is mirrored up,
								// otherwise a positive target is mirrored down.
								if (startY < 0.0f) {
									startY = -startY;
								} else if (targetY > 0.0f) {
									targetY = -targetY;
								}
								float minGap = 0.25f * aspect.sizeScale();
								float currentY = targetY;
								if ((currentY < 0.0f ? -currentY : currentY) < minGap) {
									if (targetY > 0.0f) {
										targetY = 0.25f;
									} else {
										targetY = -0.25f;
									}
								}
								float minY = offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
								if (startY < minY) {
									startY = minY;
								}
								if (targetY < minY) {
									targetY = minY;
								}
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 30 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 20 / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1];
								delayIndex = 0;
								delayCount = 3;
								clampDelays();
							}
							spawnRowTimed(0, type, 0, frameCount, 20, startX, startY, size, aspect);
							spawnTimed(1, type, shadowFrame, startX, size, aspect);
							// pathVariant 2 does not align to its path and faces ±90 degrees. The
							// other variants align with a heading of 0.
							boolean alignToPath = true;
							float baseHeading = 0.0f;
							if (pathVariant == 2) {
								alignToPath = false;
								baseHeading = 90.0f;
							}
							float heading;
							if (type == ResourceId.BEETLE_4_LFT.ordinal()) {
								heading = -baseHeading;
							} else {
								heading = baseHeading;
							}
							motion.begin(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
							subMotion.begin(millisStart, v.getInt(IntField.MILLIS_TOT.ordinal()), startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
							subMotion.tweenDepth(depth, endDepth, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							subMotion.tweenScale(size, endSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							if (pathVariant == 0) {
								motion.tweenX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 1) {
								// pathVariant 1 reverses its base angle by 180 degrees.
								motion.setBaseAngle(motionAngle + 180.0f);
								motion.tweenX(startX, targetX, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else {
								motion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenRotation(heading, heading, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							}
							return true;
						}
					} else if (type == ResourceId.BIRD_02_RGT.ordinal() || type == ResourceId.BIRD_02_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active = true;
							hasShadow = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int frame = SixFrameSet.FRAME_1.ordinal();
							int shadowFrame = SixFrameSet.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
							delayIndex = 0;
							delayCount = 1;
							clampDelays();
							playTimedSound(v, GameEvent.BIRDAPPEARS_1.ordinal(), GameEvent.BIRDAPPEARS_3.ordinal());
							float dirAngle = v.getFloat(FloatField.DIR_ANGLE.ordinal());
							PathMath.startAngle(kind, pathVariant, dirAngle);
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facing = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float endDepth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.FLOAT_ARG3.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float startOffX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float startOffY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							float endSize = PathMath.size(kind, pathVariant, 0, endDepth, aspect);
							float endOffX = PathMath.offsetX(kind, pathVariant, 0, endSize, aspect);
							float endOffY = PathMath.offsetY(kind, pathVariant, 0, endSize, aspect);
							float offX;
							if (endOffX > startOffX) {
								offX = endOffX;
							} else {
								offX = startOffX;
							}
							float offY;
							if (endOffY > startOffY) {
								offY = endOffY;
							} else {
								offY = startOffY;
							}
							startX = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
							startY = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							spawnRowTimed(0, type, frame, 6, 50, startX, startY, size, aspect);
							spawnTimed(1, type, shadowFrame, startX, size, aspect);
							subMotion.begin(millisStart, v.getInt(IntField.MILLIS_TOT.ordinal()), startX, startY, depth, 180.0f, size, 0.0f, false, 1.0f,
									1.0f, true, motionAngle);
							subMotion.tweenDepth(depth, endDepth, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							if (pathVariant == 0) {
								targetX = startX;
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								// This is the same lift rule as the bees. If needed, the target
								// becomes minY plus a quarter span.
								float liftedY = -(aspect.spanY() * 0.25f) + targetY;
								float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
								if (liftedY < minY) {
									targetY = minY - liftedY + targetY;
								}
								float deltaY = targetY - startY;
								float lowY = PathMath.toScreenY(PathMath.lowerY(type, pathVariant), offY, aspect, true);
								float highY = PathMath.toScreenY(PathMath.upperY(type, pathVariant), offY, aspect, true);
								float topY = PathMath.toScreenY(1.0f, offY, aspect, true);
								float lowSpan = topY - lowY;
								float highSpan = topY - highY;
								// extra here is not clamped, so a fraction outside 0..1 pushes the
								// first leg outside 25..40%.
								int extra = lowSpan - highSpan != 0.0f ? (int) (15 * ((topY - deltaY - highSpan) / (lowSpan - highSpan))) : 15;
								delays[0] = (extra + 25) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 15 / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1];
								delayIndex = 0;
								delayCount = 3;
								clampDelays();
								motion.begin(millisStart, delays[0], startX, startY, depth, 180.0f, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
								motion.tweenY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 1 || pathVariant == 2) {
								targetY = 0.0f;
								// The start is pushed at least 0.25 from centre. A start of
								// exactly 0 goes to -0.25.
								if (startY > 0.0f) {
									if (startY < 0.25f) {
										startY = 0.25f;
									}
								} else if (startY > -0.25f) {
									startY = -0.25f;
								}
								float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + 0.55f * offY;
								if (startY < minY) {
									startY = minY;
								}
								// x travels 1.25 × |startY|, so a start at 0.4 moves 0.5 sideways.
								// LFT moves toward negative x.
								float deltaX = startY * 1.25f;
								if (deltaX < 0.0f) {
									deltaX = -deltaX;
								}
								targetX = startX + deltaX;
								if (type == ResourceId.BIRD_02_LFT.ordinal()) {
									targetX = startX - deltaX;
								}
								float rawStartY = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
								// The weight uses the start before the clamps above. Dividing by
								// 1.0 leaves |rawStartY|, and the result is capped at 1.
								float fraction = (rawStartY < 0.0f ? -rawStartY : rawStartY) / 1.0f;
								int extra = (int) ((fraction > 1.0f ? 1.0f : fraction) * 15);
								delays[0] = (extra + 25) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								delayIndex = 0;
								delayCount = 2;
								clampDelays();
								motion.begin(millisStart, delays[0], startX, startY, depth, 180.0f, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
								motion.tweenX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offX, aspect, true);
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
								if (targetY < minY) {
									targetY = minY;
								}
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 50 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								delayIndex = 0;
								delayCount = 2;
								clampDelays();
								motion.begin(millisStart, delays[0], startX, startY, depth, 180.0f, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
								motion.tweenX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							}
							return true;
						}
					} else if (type != ResourceId.DELETED_1.ordinal()) {
						ResourceId.DELETED_2.ordinal();
					}
				} else if (type >= ResourceId.DELETED_3.ordinal() && type <= ResourceId.SWALLOW_3_LFT.ordinal()) {
					if (type == ResourceId.UFO.ordinal()) {
						if (setSpriteCount(3) == 3) {
							ufoTriggered = false;
							ufoFinished = false;
							kind = type;
							active = true;
							hasShadow = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int shadowFrame = SaucerKind.SHADOW.ordinal();
							int bodyFrame = SaucerKind.FORCEFIELD.ordinal();
							int fieldFrameCount = SaucerKind.FORCEFIELD.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							playTimedSound(v, GameEvent.UFO_APPEAR.ordinal(), GameEvent.UFO_APPEAR.ordinal());
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facing = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float endDepth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.FLOAT_ARG3.ordinal()));
							ufoStartDepth = depth;
							ufoEndDepth = endDepth;
							float size = PathMath.size(kind, pathVariant, 0, ufoStartDepth, aspect);
							float startOffX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float startOffY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							float endSize = PathMath.size(kind, pathVariant, 0, ufoEndDepth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, endSize, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, endSize, aspect);
							float fieldSize = PathMath.size(kind, pathVariant, SaucerKind.FORCEFIELD.ordinal(), ufoStartDepth, aspect);
							float fieldEndSize;
							// The force field size only shrinks. When the end depth is not smaller
							// than the start depth, the field keeps its start size.
							if (ufoEndDepth < ufoStartDepth) {
								fieldEndSize = PathMath.size(kind, pathVariant, SaucerKind.FORCEFIELD.ordinal(), ufoEndDepth, aspect);
							} else {
								fieldEndSize = fieldSize;
							}
							if (!(offX > startOffX)) {
								offX = startOffX;
							}
							if (!(offY > startOffY)) {
								offY = startOffY;
							}
							// The start offset uses twice the larger x offset, so the saucer
							// starts further out than the other path objects. The target x is the
							// mirror of the start and the target y equals the start y.
							startX = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX * 2.0f, aspect, true);
							startY = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							targetX = -startX;
							targetY = startY;
							legIndex = 0;
							loopIndex = 0;
							if (pathVariant == 0 || pathVariant == 1) {
								float minY = offY + ((trimViewTop - trimViewBottom) * depth + trimViewBottom);
								if (startY < minY) {
									startY = minY;
								}
								if (targetY < minY) {
									targetY = minY;
								}
								// loopCount and repeatCount are both clamped to 1..5 before they
								// size the leg table. requestedRepeats keeps the repeat value as
								// it was before clamping.
								loopCount = v.getInt(IntField.INT_ARG_1.ordinal());
								repeatCount = v.getInt(IntField.INT_ARG_2.ordinal());
								requestedRepeats = repeatCount;
								repeatIndex = 0;
								if (loopCount > 5) {
									loopCount = 5;
								}
								if (loopCount < 1) {
									loopCount = 1;
								}
								if (repeatCount > 5) {
									repeatCount = 5;
								}
								if (repeatCount < 1) {
									repeatCount = 1;
								}
								// Up to (5 + 1) × 5 = 30 legs are written here, so delays must
								// hold at least 30 entries. Every other type uses at most five.
								delayCount = (loopCount + 1) * repeatCount;
								// Each leg gets an equal share of the total and the cycle is
								// rebuilt from that share, so truncation can leave the cycle a
								// little short. For example, 1000 ms with loopCount 2 gives
								// legMillis 333 and cycleMillis 999.
								legMillis = v.getInt(IntField.MILLIS_TOT.ordinal());
								legMillis /= loopCount + 1;
								cycleMillis = legMillis * (loopCount + 1);
								for (int leg = 0; leg < delayCount; leg++) {
									delays[leg] = legMillis;
								}
								delayIndex = 0;
								clampDelays();
								phase = 0;
								if (pathVariant == 0 || pathVariant == 1) {
									// The first half gets the truncated half and the second half
									// gets the rest, so an odd 999 ms cycle splits into 499 and
									// 500.
									firstHalfMillis = cycleMillis / 2;
									secondHalfMillis = cycleMillis - firstHalfMillis;
								}
							}
							spawnRow(0, type, bodyFrame, 1, startX, startY, size, aspect);
							spawnRowTimed(1, type, 0, fieldFrameCount, 50, startX, startY, size, aspect);
							spawnTimed(2, type, shadowFrame, startX, size, aspect);
							// cycleMillis and firstHalfMillis are assigned in this method only for
							// pathVariant 0 and 1. For other variants these tweens use whatever
							// the fields already hold.
							motion.begin(millisStart, cycleMillis, startX, startY, depth, 0.0f, size, 0.0f, false, 1.0f, 0.0f, false, motionAngle);
							subMotion.begin(millisStart, firstHalfMillis, startX, startY, depth, 0.0f, size, 0.0f, false, 1.0f, 0.0f, false, motionAngle);
							motion.tweenX(startX, targetX, Easing.DECEL_ACCEL.ordinal(), 0.3f, 0.3f, 1.0f, 1.0f);
							float tilt = 0.0f;
							if (pathVariant == 0 || pathVariant == 1) {
								tilt = pathVariant == 0 ? 25.0f : -25.0f;
							} else if (pathVariant == 2 || pathVariant == 3) {
								tilt = pathVariant == 2 ? 10.0f : -10.0f;
							}
							subMotion.tweenDepth(ufoStartDepth, ufoEndDepth, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							subMotion.tweenScale(size, endSize, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							subMotion.tweenRotation(0.0f, tilt, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							// The force field overlay tween lasts half of the first leg.
							overlayMotion.begin(v.getInt(IntField.MILLIS_START.ordinal()), delays[0] / 2, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, 0.0f, 0.0f, false,
									1.0f, 1.0f, false, 0.0f);
							overlayMotion.tweenScale(0.25f * fieldEndSize, fieldEndSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.SWALLOW_2_RGT.ordinal() || type == ResourceId.SWALLOW_2_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active = true;
							hasShadow = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int shadowFrame = SwallowKind.SHADOW.ordinal();
							int frameCount = SwallowKind.SHADOW.ordinal();
							// pathVariant 0 enters from y 1.0. Other variants enter from x +1
							// (LFT) or -1 (RGT).
							if (pathVariant == 0) {
								v.setFloat(FloatField.YP_UNIT.ordinal(), 1.0f);
							} else if (type == ResourceId.SWALLOW_2_LFT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), 1.0f);
							} else if (type == ResourceId.SWALLOW_2_RGT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), -1.0f);
							}
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							boolean alignToPath = false;
							playTimedSound(v, GameEvent.SWALLOWAPPEAR_1.ordinal(), GameEvent.SWALLOWAPPEAR_7.ordinal());
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facing = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							startX = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
							startY = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							if (pathVariant == 0) {
								alignToPath = true;
								targetX = startX;
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								float liftedY = -(aspect.spanY() * 0.35f) + targetY;
								float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
								if (liftedY < minY) {
									targetY = minY - liftedY + targetY;
								}
								float deltaY = targetY - startY;
								float lowY = PathMath.toScreenY(PathMath.lowerY(type, pathVariant), offY, aspect, true);
								float highY = PathMath.toScreenY(PathMath.upperY(type, pathVariant), offY, aspect, true);
								float topY = PathMath.toScreenY(1.0f, offY, aspect, true);
								float lowSpan = topY - lowY;
								float highSpan = topY - highY;
								int extra = lowSpan - highSpan != 0.0f ? (int) (15 * ((topY - deltaY - highSpan) / (lowSpan - highSpan))) : 15;
								delays[0] = (extra + 25) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								delayIndex = 0;
								delayCount = 2;
								clampDelays();
							} else if (pathVariant == 1 || pathVariant == 2) {
								alignToPath = true;
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 25 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								delayIndex = 0;
								delayCount = 2;
								clampDelays();
							} else {
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 25 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 25 / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1];
								delayIndex = 0;
								delayCount = 3;
								clampDelays();
							}
							if (pathVariant == 3) {
								spawnRow(0, type, 0, frameCount, startX, startY, size, aspect);
							} else {
								spawnRowTimed(0, type, 0, 10, 100, startX, startY, size, aspect);
							}
							spawnTimed(1, type, shadowFrame, startX, size, aspect);
							float heading = type == ResourceId.SWALLOW_2_LFT.ordinal() ? -90.0f : 90.0f;
							motion.begin(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
							if (pathVariant == 0) {
								motion.tweenY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 1 || pathVariant == 2) {
								// Variants 1 and 2 end near the screen edge on the side set by the
								// type, at y 0.
								targetX = AnimationPlayer.edgeOffset(offX, 0.1f, aspect, true, false);
								if (type == ResourceId.SWALLOW_2_LFT.ordinal()) {
									targetX = -targetX;
								}
								targetY = 0.0f;
								motion.tweenX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offX, aspect, true);
								// The end height is 5/8 of the start height.
								targetY = startY * 5.0f / 8.0f;
								motion.tweenX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								motion.tweenY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							}
							return true;
						}
					} else if ((type == ResourceId.SWALLOW_3_RGT.ordinal() || type == ResourceId.SWALLOW_3_LFT.ordinal()) && setSpriteCount(2) == 2) {
						kind = type;
						active = true;
						hasShadow = true;
						pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
						formationId = v.getInt(IntField.FORMATION_ID.ordinal());
						formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
						int shadowFrame = SwallowKind.SHADOW.ordinal();
						int frameCount = SwallowKind.SHADOW.ordinal();
						if (pathVariant == 0) {
							v.setFloat(FloatField.YP_UNIT.ordinal(), 1.0f);
						} else if (type == ResourceId.SWALLOW_3_LFT.ordinal()) {
							v.setFloat(FloatField.XP_UNIT.ordinal(), 1.0f);
						} else if (type == ResourceId.SWALLOW_3_RGT.ordinal()) {
							v.setFloat(FloatField.XP_UNIT.ordinal(), -1.0f);
						}
						int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
						playTimedSound(v, GameEvent.SWALLOWAPPEAR_1.ordinal(), GameEvent.SWALLOWAPPEAR_7.ordinal());
						motionAngle = PathMath.motionAngle(kind, pathVariant);
						facing = PathMath.facing(kind, pathVariant);
						depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
						float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
						float offX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
						float offY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
						startX = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
						startY = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
						// The start is floored before the variant branches, so all three variants
						// share it.
						float minStartY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
						if (startY < minStartY) {
							startY = minStartY;
						}
						boolean alignToPath;
						if (pathVariant == 0) {
							alignToPath = true;
							targetX = startX;
							targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offX, aspect, true);
							float liftedY = -(aspect.spanY() * 0.25f) + targetY;
							float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
							if (liftedY < minY) {
								targetY = minY - liftedY + targetY;
							}
							float deltaY = targetY - startY;
							float lowY = PathMath.toScreenY(PathMath.lowerY(type, pathVariant), offY, aspect, true);
							float highY = PathMath.toScreenY(PathMath.upperY(type, pathVariant), offY, aspect, true);
							float topY = PathMath.toScreenY(1.0f, offY, aspect, true);
							float lowSpan = topY - lowY;
							float highSpan = topY - highY;
							int extra = lowSpan - highSpan != 0.0f ? (int) (15 * ((topY - deltaY - highSpan) / (lowSpan - highSpan))) : 15;
							// Percentages here are out of 150. 1500 ms with extra 15 gives 300,
							// 150, 300 and 750.
							delays[0] = (extra + 15) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 150;
							delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 15 / 150;
							delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 30 / 150;
							delays[3] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1] - delays[2];
							delayIndex = 0;
							delayCount = 4;
							clampDelays();
						} else if (pathVariant == 1) {
							alignToPath = false;
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 4 / 10;
							delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
							delayIndex = 0;
							delayCount = 2;
							clampDelays();
						} else {
							alignToPath = true;
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 28 / 100;
							delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 22 / 100;
							delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 22 / 100;
							delays[3] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1] - delays[2];
							delayIndex = 0;
							delayCount = 4;
							clampDelays();
						}
						if (pathVariant == 1) {
							spawnRow(0, type, 0, frameCount, startX, startY, size, aspect);
						} else {
							spawnRowTimed(0, type, 0, 10, 100, startX, startY, size, aspect);
						}
						spawnTimed(1, type, shadowFrame, startX, size, aspect);
						float heading = type == ResourceId.SWALLOW_3_LFT.ordinal() ? -90.0f : 90.0f;
						motion.begin(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
						if (pathVariant == 0) {
							motion.tweenY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						} else if (pathVariant == 1) {
							targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offX, aspect, true);
							targetY = startY;
							motion.tweenX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						} else {
							targetX = PathMath.toScreenX(-0.75f, offX, aspect, true);
							if (type == ResourceId.SWALLOW_3_LFT.ordinal()) {
								targetX = -targetX;
							}
							// The target mirrors the start. If the floor raises the target, the
							// start is re-mirrored to keep the path symmetric.
							targetY = -startY;
							motion.tweenX(startX, targetX, Easing.DECEL_ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
							if (targetY < minY) {
								targetY = minY;
								startY = -targetY;
							}
							motion.tweenY(startY, targetY, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						}
						return true;
					}
				} else if (type >= ResourceId.ROCK_1.ordinal() && type <= ResourceId.EX_049.ordinal()) {
					if (type == ResourceId.ROCK_1.ordinal() || type == ResourceId.ROCK_2.ordinal() || type == ResourceId.ROCK_3.ordinal()
							|| type == ResourceId.ROCK_4.ordinal() || type == ResourceId.ROCK_5.ordinal()) {
						if (setSpriteCount(1) == 1) {
							kind = type;
							active = true;
							facing = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							delayIndex = 0;
							delayCount = 1;
							// Both slots start at the full total with only one leg counted. Only
							// pathVariant 2 and 3 later split the time into two legs.
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
							delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal());
							hasShadow = true;
							clampDelays();
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							formationId = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							playTimedSound(v, GameEvent.ROCKAPPEAR_1.ordinal(), GameEvent.ROCKAPPEAR_3.ordinal());
							rotation.setAngle(0.0f);
							// The spin rate is random in -250..250 degrees per second.
							rotation.setSpinRate((float) (Math.random() * 500.0) - 250.0f);
							// Depth is recomputed through the path and overrides the raw value
							// stored a few lines above.
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float endDepth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.FLOAT_ARG3.ordinal()));
							int variant = v.getInt(IntField.VARIANT.ordinal());
							// pull large rocks back a little so they don't appear too close
							if (variant > 1 && (depth > 0.5f || endDepth > 0.5f)) {
								depth *= 0.75f;
								endDepth *= 0.75f;
							}
							float size = PathMath.size(kind, pathVariant, variant, depth, aspect);
							float endSize = PathMath.size(kind, pathVariant, variant, endDepth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, variant, size, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, variant, size, aspect);
							float endOffX = PathMath.offsetX(kind, pathVariant, variant, endSize, aspect);
							startX = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, false);
							targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), endOffX, aspect, false);
							startY = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, false);
							targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, false);
							spawnRowTimed(0, type, variant, 1, 75, startX, startY, size, aspect);
							// This tween starts at y 0 and handles only x and scale. The vertical
							// movement is carried by subMotion.
							motion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()), startX, 0.0f, depth, 0.0f, size, 0.0f,
									false, 0.0f, 0.0f, false, 0.0f);
							int xEasing = Easing.ACCEL.ordinal();
							// xSpeed falls in 0.95..1.05, and the easing is a coin flip between
							// ACCEL and DECEL. Variants 4 and 5 override both.
							float xSpeed = (float) Math.random() * 0.1f + 0.95f;
							if (Math.random() > 0.5) {
								xEasing = Easing.DECEL.ordinal();
							}
							int easing;
							if (pathVariant != 4 && pathVariant != 5) {
								easing = xEasing;
							} else {
								easing = Easing.DECEL_ACCEL.ordinal();
								xSpeed = 1.0f;
							}
							motion.tweenX(startX, targetX, easing, 0.5f, 0.5f, xSpeed, 1.0f);
							motion.tweenScale(size, endSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							// Variants other than 2 and 3 move y over the whole total.
							if (pathVariant != 2 && pathVariant != 3) {
								subMotion.begin(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()), 0.0f, startY, 1.0f, 0.0f, 0.0f,
										0.0f, false, 1.0f, 1.0f, false, 0.0f);
								int yEasing = Easing.ACCEL.ordinal();
								// ySpeed falls in 0.75..1.25. Variants 4 and 5 fix it at 0.85 with
								// DECEL.
								float ySpeed = (float) Math.random() * 0.5f + 0.75f;
								if (Math.random() > 0.5) {
									yEasing = Easing.DECEL.ordinal();
								}
								int verticalEasing;
								if (pathVariant != 4 && pathVariant != 5) {
									verticalEasing = yEasing;
								} else {
									verticalEasing = Easing.DECEL.ordinal();
									ySpeed = 0.85f;
								}
								subMotion.tweenY(startY, targetY, verticalEasing, 0.5f, 0.5f, ySpeed, 1.0f);
							} else {
								// split the time by the slope of the path
								float deltaY = targetY - startY;
								float deltaX = targetX - startX;
								float absY;
								if (deltaY < 0.0f) {
									absY = -deltaY;
								} else {
									absY = deltaY;
								}
								float absX;
								if (deltaX < 0.0f) {
									absX = -deltaX;
								} else {
									absX = deltaX;
								}
								float slope = 0.25f;
								// A zero move on either axis keeps the 0.25 default, which avoids
								// dividing by a zero dx.
								if (absY > 0.0f && absX > 0.0f) {
									slope = absY / absX;
								}
								if (slope < 0.25f) {
									slope = 0.25f;
								}
								int firstMillis = (int) ((slope > 0.75f ? 0.75f : slope) * delays[0]);
								delays[1] = delays[0] - firstMillis;
								delays[0] = firstMillis;
								delayCount = 2;
								clampDelays();
								subMotion.begin(v.getInt(IntField.MILLIS_START.ordinal()), delays[0], 0.0f, startY, 1.0f, 0.0f, 0.0f, 0.0f, false,
										1.0f, 1.0f, false, 0.0f);
								subMotion.tweenY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							}
							return true;
						}
					} else if (type < ResourceId.EX_044.ordinal() && type < ResourceId.EX_045.ordinal() && type < ResourceId.EX_046.ordinal()
							&& type < ResourceId.EX_047.ordinal() && type < ResourceId.EX_048.ordinal()) {
						ResourceId.EX_049.ordinal();
					}
				} else if (type >= ResourceId.EX_050.ordinal() && type <= ResourceId.EX_059.ordinal()) {
					if (type != ResourceId.EX_050.ordinal() && type != ResourceId.EX_051.ordinal() && type != ResourceId.EX_052.ordinal()
							&& type != ResourceId.EX_053.ordinal() && type != ResourceId.EX_054.ordinal() && type != ResourceId.EX_055.ordinal()
							&& type != ResourceId.EX_056.ordinal() && type != ResourceId.EX_057.ordinal() && type != ResourceId.EX_058.ordinal()) {
						ResourceId.EX_059.ordinal();
					}
				} else if (type >= ResourceId.EX_060.ordinal() && type <= ResourceId.EX_069.ordinal()) {
					if (type != ResourceId.EX_060.ordinal() && type != ResourceId.EX_061.ordinal() && type != ResourceId.EX_062.ordinal()
							&& type != ResourceId.EX_063.ordinal() && type != ResourceId.EX_064.ordinal() && type != ResourceId.EX_065.ordinal()
							&& type != ResourceId.EX_066.ordinal() && type != ResourceId.EX_067.ordinal() && type != ResourceId.EX_068.ordinal()) {
						ResourceId.EX_069.ordinal();
					}
				} else if (type >= ResourceId.EX_070.ordinal() && type <= ResourceId.EX_079.ordinal()) {
					if (type != ResourceId.EX_070.ordinal() && type != ResourceId.EX_071.ordinal() && type != ResourceId.EX_072.ordinal()
							&& type != ResourceId.EX_073.ordinal() && type != ResourceId.EX_074.ordinal() && type != ResourceId.EX_075.ordinal()
							&& type != ResourceId.EX_076.ordinal() && type != ResourceId.EX_077.ordinal() && type != ResourceId.EX_078.ordinal()) {
						ResourceId.EX_079.ordinal();
					}
				} else if (type >= ResourceId.EX_080.ordinal() && type <= ResourceId.EX_089.ordinal()) {
					if (type != ResourceId.EX_080.ordinal() && type != ResourceId.EX_081.ordinal() && type != ResourceId.EX_082.ordinal()
							&& type != ResourceId.EX_083.ordinal() && type != ResourceId.EX_084.ordinal() && type != ResourceId.EX_085.ordinal()
							&& type != ResourceId.EX_086.ordinal() && type != ResourceId.EX_087.ordinal() && type != ResourceId.EX_088.ordinal()) {
						ResourceId.EX_089.ordinal();
					}
				} else if (type >= ResourceId.EX_090.ordinal() && type <= ResourceId.EX_099.ordinal() && type != ResourceId.EX_090.ordinal()
						&& type != ResourceId.EX_091.ordinal() && type != ResourceId.EX_092.ordinal() && type != ResourceId.EX_093.ordinal()
						&& type != ResourceId.EX_094.ordinal() && type != ResourceId.EX_095.ordinal() && type != ResourceId.EX_096.ordinal()
						&& type != ResourceId.EX_097.ordinal() && type != ResourceId.EX_098.ordinal()) {
					ResourceId.EX_099.ordinal();
				}
			}
		}
		return false;
	}
}
