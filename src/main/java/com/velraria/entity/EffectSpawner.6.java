package com.velraria.entity;

import com.velraria.animation3.AnimationPlayer;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.SpriteGroup;
import com.velraria.easing.Rotation;
import com.velraria.render.CrackKind;
import com.velraria.render.ResourceId;
import com.velraria.render.ResourceUtil;
import com.velraria.render.ScoreKind;
import com.velraria.render.WholeKind;

public class EffectSpawner {

	boolean done2 = false;

	SpriteGroup sprites = null;

	boolean active2;
	boolean hidden;

	int kind;

	float curX;
	float curY;
	float depth;

	int formationCount;

	boolean dying;

	int comboCount;

	boolean pathBased;
	boolean done;

	boolean hit;

	boolean collided;

	boolean dying2;
	boolean finished;

	boolean flagged;

	boolean attached;

	boolean triggered;

	/* Tween Animators */

	Animator mainTween;
	Animator altTween;
	Animator extraTween;
	Animator hover;

	Rotation animator;

	int[] delays;
	int index;
	int count;
	
	boolean hasEmitted;

	float eggSpeed;
	float eggAngle;

	int maxColumn;

	/* Spawn parameters handed to the spawn queue */

	boolean[] flags;
	int[] intArgs;
	float[] floatArgs;

	public boolean isActive() {
		return active2;
	}

	public boolean isVisible() {
		// An active UFO whose dying2 flag is set is never visible. Otherwise visibility is
		// pathBased alone, without checking active2.
		if (active2 && kind == ResourceId.UFO.ordinal() && dying2)
			return false;
		return pathBased;
	}

	public boolean isExploding() {
		return hit;
	}

	public boolean isExploded() {
		if (!hit)
			return false;
		return done;
	}

	public boolean isFinished() {
		return finished;
	}

	/**
	 * Hidden sprites and both bubble kinds never explode. hit and done are set together, so
	 * isExploded turns true at once.
	 */
	public void startExplode() {
		if (!isVisible())
			return;
		if ((kind == ResourceId.BUBBLE_LFT.ordinal() || kind == ResourceId.BUBBLE_RGT
				.ordinal()))
			return;
		hit = true;
		done = true;
	}

	public boolean isFlagged() {
		if (!isVisible())
			return false;
		return flagged;
	}

	public void flag() {
		if (!isVisible())
			return;
		flagged = true;
	}

	public float getXPos() {
		if (!active2)
			return 0;
		return curX;
	}

	public float getYPos() {
		if (!active2)
			return 0;
		return curY;
	}

	public float getZPos() {
		if (!active2)
			return 0;
		return depth;
	}

	public float getSpriteWidth() {
		if (!active2)
			return 0;
		// A UFO reads its size from sprite 1 and every other kind from sprite 0, so a UFO needs at
		// least two sprites.
		int index = kind == ResourceId.UFO.ordinal() ? 1 : 0;
		return sprites.get(index).bounds.width();
	}

	public float getSpriteHeight() {
		if (!active2)
			return 0;
		int index = kind == ResourceId.UFO.ordinal() ? 1 : 0;
		return sprites.get(index).bounds.height();
	}

	public int getComboCount() {
		return comboCount;
	}

	public int getFormationCount() {
		return formationCount;
	}

	// Ensures every delay is at least 250.
	public void clampDelays() {
		// Only the first count entries are clamped. Later entries keep their values.
		for (int i = 0; i < count; i++) {
			if (delays[i] < 250)
				delays[i] = 250;
		}
	}

	/**
	 * Position, depth, tweens, delays, hasEmitted and dying2 are left as they are. sprites is
	 * emptied but kept, and animator must be non-null.
	 */
	public void reset() {
		done2 = false;
		collided = false;
		active2 = false;
		hidden = false;
		kind = ResourceId.NONE.ordinal();
		dying = false;
		pathBased = false;
		hit = false;
		done = false;
		attached = false;
		finished = false;
		flagged = false;
		animator.stop();
		animator.reset();
		animator.setAngle(0f);
		triggered = false;
		formationCount = 0;
		comboCount = 0;
		if (sprites != null)
			sprites.clear();
	}

	public boolean isLootDropped() {
		return hasEmitted;
	}

	public int getSpriteId() {
		if (!active2)
			return 0;
		// This tests the type of sprite 0, not the kind field. The two must agree for the UFO case
		// to pick sprite 1.
		if (sprites.get(0).getType() == ResourceId.UFO.ordinal())
			return ResourceUtil.spriteIdOf(sprites.get(1).getType(),
					sprites.get(1).getVariant());
		return ResourceUtil.spriteIdOf(sprites.get(0).getType(),
				sprites.get(0).getVariant());
	}

	// Horizontal extent uses the larger of the sprite's width and height.
	public float getLeftBound() {
		return getSpriteHeight() > getSpriteWidth() ? getXPos() - getSpriteHeight()
				* 0.4f
				: getXPos() - getSpriteWidth() * 0.4f;
	}

	/**
	 * Example: x 100, width 10, height 20 gives left 92 and right 108. On a tie, width is used.
	 */
	public float getRightBound() {
		return getSpriteHeight() > getSpriteWidth() ? getXPos() + getSpriteHeight()
				* 0.4f
				: getXPos() + getSpriteWidth() * 0.4f;
	}

	/**
	 * Only exact listed values map. Anything else returns 0, which cannot be told apart from the
	 * ScoreKind constant with ordinal 0.
	 */
	public int pointsToIndex(int points) {

		if (points == 10)
			return ScoreKind.S_10.ordinal();
		if (points == 20)
			return ScoreKind.S_20.ordinal();
		if (points == 25)
			return ScoreKind.S_25.ordinal();
		if (points == 50)
			return ScoreKind.S_50.ordinal();
		if (points == 75)
			return ScoreKind.S_75.ordinal();
		if (points == 100)
			return ScoreKind.S_100.ordinal();
		if (points == 200)
			return ScoreKind.S_200.ordinal();
		if (points == 250)
			return ScoreKind.S_250.ordinal();
		if (points == 500)
			return ScoreKind.S_500.ordinal();
		if (points == 1000)
			return ScoreKind.S_1000.ordinal();
		if (points == 2500)
			return ScoreKind.S_2500.ordinal();
		if (points == 5000)
			return ScoreKind.S_5000.ordinal();
		if (points == 7500)
			return ScoreKind.S_7500.ordinal();
		if (points == 10000)
			return ScoreKind.S_10000.ordinal();
		return 0;
	}

	public void spawnBees(SpawnQueue queue, AspectScale aspect) {
		if (!active2)
			return;
		// The parameter arrays are shared across spawns. Clearing first means fields not set below
		// get defaults instead of leftovers.
		clearParams();

		float scale = sprites.get(0).getScale();
		// Ratio of this sprite's frame scale to a BEE_1_LFT frame. Example: 2 over 1 doubles the
		// sprite scale for the bee.
		float fracScale = AnimationPlayer.frameScale(
				sprites.get(0).getType(),
				sprites.get(0).getVariant(), aspect)
				/ AnimationPlayer.frameScale(
						ResourceId.BEE_1_LFT.ordinal(),
						0, aspect);

		scale = fracScale * scale;

		flags[Flag.ACTIVE.ordinal()] = true;
		// Splits into roughly equal thirds: above 0.6666 is BEE_2, above 0.3333 is BEE_3, and the
		// rest is BEE_1.
		float rand = (float) Math.random();
		int type = ResourceId.BEE_1_LFT.ordinal();
		if (rand > 0.6666f)
			type = ResourceId.BEE_2_LFT.ordinal();
		else if (rand > 0.3333f)
			type = ResourceId.BEE_3_LFT.ordinal();
		intArgs[IntField.TYPE.ordinal()] = type;
		intArgs[IntField.VARIANT.ordinal()] = 0;
		intArgs[IntField.MILLIS_TOT.ordinal()] = 2000;
		intArgs[IntField.PATH_VARIANT.ordinal()] = 8;
		floatArgs[FloatField.XP_UNIT.ordinal()] = getXPos();
		floatArgs[FloatField.YP_UNIT.ordinal()] = getYPos();
		// Unlike the crack depth, this offset is not clamped.
		floatArgs[FloatField.ZP_0TO1.ordinal()] = depth + 0.05f;
		floatArgs[FloatField.SCALE.ordinal()] = scale;
		floatArgs[FloatField.DIR_ANGLE.ordinal()] = 0f;
		floatArgs[FloatField.FLOAT_ARG3.ordinal()] = 0f;
		queue.enqueue(floatArgs, intArgs, flags);
	}

	/**
	 * Returns true even when the index is out of range and nothing changed. It returns false only
	 * with no sprite group or when inactive.
	 */
	public boolean setSpriteScale(int index, float scale) {
		if (sprites == null)
			return false;
		if (!active2)
			return false;
		if (index >= 0 && index < sprites.size())
			sprites.get(
					index).setScale(scale);
		return true;
	}

	/**
	 * Does not check active2, and needs sprite 0. When inactive, the position getters give 0.
	 */
	public void spawnCrack(SpawnQueue queue, AspectScale aspect) {
		clearParams();
		int variant = sprites.get(0).getVariant();
		// Any variant other than yellow or blue maps to the purple crack.
		int crackType = variant == WholeKind.YELLOW_WHOLE.ordinal() ? CrackKind.YELLOW_CRACK1
				.ordinal()
				: (variant == WholeKind.BLUE_WHOLE.ordinal() ? CrackKind.BLUE_CRACK1
						.ordinal()
						: CrackKind.PURPLE_CRACK1.ordinal());
		float scale = sprites.get(0).getScale();
		// Clamped at 0. Example: depth 0.05 gives 0, not -0.05.
		float z = getZPos() - 0.1f;
		z = z < 0 ? 0 : z;
		flags[Flag.ACTIVE.ordinal()] = true;
		intArgs[IntField.TYPE.ordinal()] = ResourceId.EGGSPLODE
				.ordinal();
		intArgs[IntField.VARIANT.ordinal()] = crackType;
		intArgs[IntField.MILLIS_TOT.ordinal()] = 600;
		floatArgs[FloatField.XP_UNIT.ordinal()] = getXPos();
		floatArgs[FloatField.YP_UNIT.ordinal()] = getYPos();
		floatArgs[FloatField.ZP_0TO1.ordinal()] = z;
		floatArgs[FloatField.SCALE.ordinal()] = scale;
		floatArgs[FloatField.DIR_ANGLE.ordinal()] = animator
				.getAngle();
		// The target is offset by 20% of the scaled sprite size on each axis.
		floatArgs[FloatField.X_TGT_UNIT.ordinal()] = getXPos() + sprites.get(0).getScaledWidth(aspect) * 0.2f;
		floatArgs[FloatField.Y_TGT_UNIT.ordinal()] = getYPos() + sprites.get(0).getScaledHeight(aspect) * 0.2f;

		queue.enqueue(floatArgs, intArgs, flags);
	}

	// Resets all spawn parameters to their defaults.
	public void clearParams() {
		flags[Flag.ACTIVE.ordinal()] = false;
		flags[Flag.RANDOM_DIST.ordinal()] = false;
		flags[Flag.SPAWN_HEAD.ordinal()] = false;
		flags[Flag.BOOL_ARG3.ordinal()] = false;
		intArgs[IntField.TYPE.ordinal()] = ResourceId.NONE.ordinal();
		intArgs[IntField.DIR_FLAGS.ordinal()] = 0;
		intArgs[IntField.VARIANT.ordinal()] = 0;
		intArgs[IntField.MILLIS_START.ordinal()] = 0;
		intArgs[IntField.MILLIS_TOT.ordinal()] = 1000;
		intArgs[IntField.MILLIS_PAUSE.ordinal()] = 0;
		intArgs[IntField.PATH_VARIANT.ordinal()] = 0;
		intArgs[IntField.COLLECTABLE.ordinal()] = 0;
		intArgs[IntField.FORMATION_ID.ordinal()] = 0;
		intArgs[IntField.FORMATION_COUNT.ordinal()] = 0;
		intArgs[IntField.INT_ARG_1.ordinal()] = 0;
		intArgs[IntField.INT_ARG_2.ordinal()] = 0;
		intArgs[IntField.INT_ARG_3.ordinal()] = 0;
		floatArgs[FloatField.XP_UNIT.ordinal()] = 0f;
		floatArgs[FloatField.YP_UNIT.ordinal()] = 0f;
		floatArgs[FloatField.ZP_0TO1.ordinal()] = 0.5f;
		floatArgs[FloatField.DIR_ANGLE.ordinal()] = 0f;
		floatArgs[FloatField.DIR_SPEED.ordinal()] = 0f;
		floatArgs[FloatField.SCALE.ordinal()] = 1f;
		floatArgs[FloatField.BOUND_ROT_OFF.ordinal()] = 0f;
		floatArgs[FloatField.RED.ordinal()] = 1f;
		floatArgs[FloatField.GREEN.ordinal()] = 1f;
		floatArgs[FloatField.BLUE.ordinal()] = 1f;
		floatArgs[FloatField.X_TGT_UNIT.ordinal()] = 0f;
		floatArgs[FloatField.Y_TGT_UNIT.ordinal()] = 0f;
		floatArgs[FloatField.FLOAT_ARG3.ordinal()] = 0f;
	}

	public boolean isDone() {
		return done2;
	}

	public void markDone() {
		done2 = true;
	}


}
