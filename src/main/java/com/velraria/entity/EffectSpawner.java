package com.velraria.entity;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.AnimationPlayer;
import com.velraria.animation3.Sprite;
import com.velraria.animation3.SpriteGroup;
import com.velraria.easing.Rotation;
import com.velraria.render.ResourceId;
import com.velraria.render.SpriteId2;
import com.velraria.render.CrackKind;
import com.velraria.render.ResourceUtil;
import com.velraria.render.ScoreKind;
import com.velraria.render.WholeKind;
import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.GameState;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.animation.GameHud;
import com.velraria.render.AmmoKind;
import com.velraria.render.BurstKind;
import com.velraria.render.MovingObjectKind;
import com.velraria.render.WeaponIcon;
import com.velraria.render.SpriteSize;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.FrameKind;
import com.velraria.render.EightFrameSet;
import com.velraria.render.HeadKind;
import com.velraria.render.TenFrameSet;
import com.velraria.render.ForceFieldKind;
import com.velraria.render.SixFrameSet;
import com.velraria.render.SpinFrame;
import com.velraria.render.ShortFrameSet;
import com.velraria.render.ScoreValues;

/**
 * State and per-frame behaviour for one object of an ObjectType: birds, bats, swallows, beetles,
 * bees, bubbles, eggs, rocks, the UFO, and short-lived effects such as blood spots, feathers,
 * icons and floating scores. update both moves the object and resolves its death.
 */
public class EffectSpawner {
	public EffectSpawner(int _slot_id) {
		slot_id = _slot_id;
		mainTween = new Animator();
		altTween = new Animator();
		extraTween = new Animator();
		hover = new Animator();
		animator = new Rotation(true, 0.0f);
		delays = new int[100];
		hasEmitted = false;
		// There is one slot per enum constant before MAX.
		flags = new boolean[Flag.MAX.ordinal()];
		intArgs = new int[IntField.MAX.ordinal()];
		floatArgs = new float[FloatField.MAX.ordinal()];
		// This runs last, after every array exists.
		reset();
	}

	// Smallest slot proposed by the enabled animators, never above _index.
	private int selectNearestSlot(int _index, float _x, float _y, PageFlipper _leaf, AspectScale _scr, boolean _useT1, boolean _useT2, boolean _useT3, boolean _useT4) {
		float T1, T2, L1, R2;
		int T1_slot, T2_slot, T3_slot, T4_slot, ret;

		T1=T2=L1=R2=0.0f;

		// The left layer is 0 or 1 and the right layer is 2 or 3, moving up by one when that side
		// is rolled.
		int leftIndex = 0 + ((_leaf.isLeftRolled()) ? 1 : 0);
		int rightIndex = 2 + ((_leaf.isRightRolled()) ? 1 : 0);
		L1 = sampleLayer(_leaf, leftIndex, _scr, true, false);
		R2 = sampleLayer(_leaf, rightIndex, _scr, false,true);

		// Both thresholds are 75% of a width: the page's and the first sprite's.
		T1 = 0.75f * _leaf.getPageWidth();
		T2 = 0.75f * sprites.get(0).bounds.getWidth();

		T1_slot = (_useT1) ? (mainTween.limitStep(_index, _x, _y, L1, R2, T1, T2)) : _index;
		T2_slot = (_useT2) ? (altTween.limitStep(_index, _x, _y, L1, R2, T1, T2)) : _index;
		T3_slot = (_useT3) ? (extraTween.limitStep(_index, _x, _y, L1, R2, T1, T2)) : _index;
		T4_slot = (_useT4) ? (hover.limitStep(_index, _x, _y, L1, R2, T1, T2)) : _index;

		// Only a smaller slot can replace the running minimum, so each result is capped at _index.
		// For example, with _index 5, MT giving 7 and AT giving 3, the result is 3.
		if(T1_slot >= _index) T1_slot = _index;

		if(T2_slot < T1_slot) T1_slot = T2_slot;

		if(T3_slot < T1_slot) T1_slot = T3_slot;

		if(T4_slot < T1_slot) T1_slot = T4_slot;

		ret = T1_slot;

		return ret;
	}

	private void applyDrift(int _index, float _z, float _bend, float _start, float _min, float _max, AspectScale _scr) {
		float calc, tmp;

		if((_index < 0) || (_index >= sprites.getCount())) return;

		// For example, start 1, min 0.2 and depth 0.5 give 0.6, which a _bend of 0.5 caps to 0.5.
		calc = (_start - _min) * depth + _min;
		tmp = !(calc>_bend) ? calc : _bend;

		moveSprite(_index, _z, tmp, _scr);
		scaleSprite(_index, _max);
	}

	private void spawnAt(int _index, float _x, float _y, float _sx, float _sy, AspectScale _scr) {
		if((_index < 0) || (_index >= sprites.getCount())) return;

		moveSprite(_index, _x, _y, _scr);
		setSpriteScale(_index, _sy);
		scaleSprite(_index, _sx);
	}

	private void placeWithColor(int _index, int _id1, float _x, float _y, float _scale, float _dir, AspectScale _scr) {
		// Weapon ids outside the four families stay green.
		int color = SpriteId2.GREEN.ordinal();

		color = (_id1==SpriteId2.HANDGUN.ordinal()) ? SpriteId2.ORANGE.ordinal() : color;
		color = (_id1==SpriteId2.HANDGUN_FLIPPED.ordinal()) ? SpriteId2.ORANGE.ordinal() : color;
		color = (_id1==SpriteId2.HANDGUN_AMMO.ordinal()) ? SpriteId2.ORANGE.ordinal() : color;

		color = (_id1==SpriteId2.UZI.ordinal()) ? SpriteId2.PURPLE.ordinal() : color;
		color = (_id1==SpriteId2.UZI_FLIPPED.ordinal()) ? SpriteId2.PURPLE.ordinal() : color;
		color = (_id1==SpriteId2.UZI_AMMO.ordinal()) ? SpriteId2.PURPLE.ordinal() : color;

		color = (_id1==SpriteId2.RIFLE.ordinal()) ? SpriteId2.RED.ordinal() : color;
		color = (_id1==SpriteId2.RIFLE_FLIPPED.ordinal()) ? SpriteId2.RED.ordinal() : color;
		color = (_id1==SpriteId2.RIFLE_AMMO.ordinal()) ? SpriteId2.RED.ordinal() : color;

		color = (_id1==SpriteId2.SHOTGUN.ordinal()) ? SpriteId2.BLUE.ordinal() : color;
		color = (_id1==SpriteId2.SHOTGUN_FLIPPED.ordinal()) ? SpriteId2.BLUE.ordinal() : color;
		color = (_id1==SpriteId2.SHOTGUN_AMMO.ordinal()) ? SpriteId2.BLUE.ordinal() : color;

		// This uses sprites 0 and 1 without a count check, so the group must hold at least two.
		sprites.get(0).configure(0, false, 0, true, _index, color, 100,
		true, false,
		_x, _y, _scale, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f,
		_scr);

		float r1;
		float r2;

		r1 = AnimationPlayer.frameExtent(_index, 0, _scale, _scr);
		r2 = AnimationPlayer.frameExtent(_index, _id1, _scale, _scr);

		// Fit the icon inside the background frame.
		if((r1 > 0.0f) && (r2 > 0.0f)) r2 = 0.95f * (r1 / r2);
		else r2 = 1.0f;

		sprites.get(1).configure(1, true, 0, true, _index, _id1, 100,
		true, false,
		0.0f, 0.0f, r2, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f,
		_scr);

		// A _dir of 1 turns the icon by 180.
		sprites.get(1).setRotation(_dir * 180.0f, 0);
	}

	private void spawnTimed(int _index, int _id, int _frames, float _x, float _y, AspectScale _scr) {
		if((_index < 0) || (_index >= sprites.getCount())) return;

		collided = true;

		sprites.get(_index).configure(0, false, 0, true, _id, _frames, 1000,
								true, false,
								_x, 0.0f, _y, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f,
								_scr);
	}

	private void spawnRow(int _base, int _from, int _total, int _steps, float _x, float _y, float _scale, AspectScale _scr) {
		int i;

		if((_base < 0) || (_base >= sprites.getCount())) return;

		sprites.get(_base).configure(_base, false, 0, true, _from, _total, 50,
							true, false,
							_x, _y, _scale, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f,
							_scr);

		// Frames _total+1 up to _total+_steps-1 are appended. For _total 10 and _steps 3 that
		// means 11 and 12. A _steps of 1 or less appends none.
		for(i=1; i < _steps; i++) {
			sprites.get(_base).addFrame(_total + i, 50);
		}

		// Rewinds so playback starts at the first frame.
		sprites.get(_base).setFrame(0);
	}

	private void spawnRowTimed(int _base, int _from, int _total, int _steps, int _delay, float _x, float _y, float _scale, AspectScale _scr) {
		int i;

		if((_base < 0) || (_base >= sprites.getCount())) return;

		sprites.get(_base).configure(_base, false, 0, true, _from, _total, _delay,
							false, true,
							_x, _y, _scale, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f,
							_scr);

		for(i=1; i < _steps; i++) {
			sprites.get(_base).addFrame(_total + i, _delay);
		}

		sprites.get(_base).setFrame(0);
	}

	// Grows or shrinks the sprite group to between 1 and 100 entries.
	private int setSpriteCount(int _steps) {
		int ret, limit;

		if(sprites == null) {
			sprites = new SpriteGroup(1.0f);
		}

		ret = (_steps < 1) ? (1) : (_steps);
		limit = (ret <= 100) ? (ret) : 100;

		for(; sprites.getCount() < limit; ) {
			sprites.add(new Sprite(true));
		}

		// Entries are removed from the front, so the last ones survive. Every remaining entry is
		// cleared afterwards.
		for(; sprites.getCount() > limit; ) {
			sprites.removeAt(0);
		}

		for(int i=0; i < sprites.getCount(); i++) {
			sprites.get(i).clear();
		}

		return(sprites.getCount());
	}

	public float computeOffset(float _x, float _y, float _start, float _min) {
		float line = _y - 0.25f;

		// This local depth shadows the field and is never below 0. With y 0.75, start 2 and min 1
		// it is 0.5, so 1.5 is subtracted from _x.
		float depth = (line < 0.0f) ? (0.0f) : line;
		float step = _start - _min;
		float calc = (depth * step) + _min;

		return(_x - calc);
	}

	public float computeFade(float _a, float _b, float _c, float _d, int _type) {
		float m1, m2, m3;

		float k = _b - _a;
		float k_2 = 0.5f * k;

		m1 = (_d - _c) * 0.5f + (_c);
		m2 = 0.5f * k + _a;

		float r = 1.0f;

		// Any type outside 0..3 keeps a factor of 1.
		r = (_type == 3) ? (1.75f) : r;
		r = (_type == 2) ? (1.65f) : r;
		r = (_type == 1) ? (1.55f) : r;
		r = (_type == 0) ? (1.50f) : r;

		m3 = r * ((m1 < m2) ? (m2 - m1) : (m1 - m2));

		// The result is 1 when the midpoints coincide and falls to 0 once the scaled gap passes
		// half of k. For example, a=0, b=2, c=1.2, d=1.4 and type 0 give a gap of 0.45 and a
		// result of 0.55.
		return (m3 > k_2) ? 0.0f : (k > 0.0f) ? (1.0f - (m3 / k_2)) : 1.0f;
	}

	public float sampleLayer(PageFlipper _p, int _field, AspectScale _scr, boolean _use_l, boolean _use_r) {
		float r_limit, ret, offset;
		r_limit = 0.90f;

		ret = 0.0f;
		offset = 0.0f;

		// Fields outside 0..3 return 0.
		if((_field >= 0) && (_field < 4)) {
			offset = (depth > 1.0f) ? ((depth-1.0f)) : 0.0f;

			// The edge limit of 0.90 shrinks by the depth beyond 1. Depth 1.5 gives 0.45, depth 2
			// gives 0, and deeper values turn it negative.
			r_limit -= (offset * r_limit);

			// When both flags are set, the left edge wins.
			if(_use_l) {
				ret = _p.pages[_field].getAimOffsetY(r_limit, _scr);
			}
			else if(_use_r) {
				ret = _p.pages[_field].getAimOffsetYAbove(r_limit, _scr);
			}
		}

		return(ret);
	}

	public int getSpriteLimit() {
		return(slot_id);
	}

	public int spawnBird(float T1, float T2, float x_pos, float x_right, float y_unit, int at_ms, int total_ms, SpawnQueue _p) {
		float x1 = x_pos;
		int _return_ticks = 16;
		int _id = ResourceId.BIRD_HEAD_LEFT.ordinal();
		int _direction = 1;

		// Right-facing kinds use the right head, direction 2, 32 ticks and x_right.
		if( (kind == ResourceId.BIRD_01_RIGHT.ordinal()) ||
			(kind == ResourceId.BIRD_DUCK_RIGHT.ordinal()) ||
			(kind == ResourceId.BIRD_GOOSE_RIGHT.ordinal()) ||
			(kind == ResourceId.BAT_RGT.ordinal()) ||
			(kind == ResourceId.BIRD_02_RGT.ordinal() )  )
		{
			_id = ResourceId.BIRD_HEAD_RIGHT.ordinal();
			_direction = 2;
			_return_ticks = 32;
			x1 = x_right;
		}

		// The parameters are cleared even when nothing is queued.
		clearParams();

		if(!isExploded() && canLaunch) {
			flags[Flag.ACTIVE.ordinal()] = true;

			intArgs[IntField.TYPE.ordinal()] = _id;
			intArgs[IntField.DIR_FLAGS.ordinal()] = _direction;
			intArgs[IntField.VARIANT.ordinal()] = at_ms;
			intArgs[IntField.MILLIS_TOT.ordinal()] = total_ms;
			intArgs[IntField.FORMATION_ID.ordinal()] = 0;
			intArgs[IntField.FORMATION_COUNT.ordinal()] = 0;

			floatArgs[FloatField.XP_UNIT.ordinal()] = x1;
			floatArgs[FloatField.YP_UNIT.ordinal()] = y_unit;
			floatArgs[FloatField.ZP_0TO1.ordinal()] = depth;
			floatArgs[FloatField.SCALE.ordinal()] = 1.25f * sprites.get(0).getScale();
			floatArgs[FloatField.X_TGT_UNIT.ordinal()] = 0.0f;
			floatArgs[FloatField.Y_TGT_UNIT.ordinal()] = 0.0f;

			_p.addEntry(floatArgs, intArgs, flags);
		}

		// The tick count is returned whether or not an entry was added.
		return(_return_ticks);
	}

	public int scaleAtLeastOne(float f, int base) {
		// The result is never below 1. For example, 0.1 with a base of 4 rounds to 0 and becomes
		// 1.
		int ret = Math.round(f * (float)base);

		ret = (ret >= 1) ? (ret) : 1;

		return(ret);
	}

	public int mapIndex(int _val) {
		return(com.velraria.render.ResourceUtil.cellIndex(sprites.get(0).getColumns(), sprites.get(0).getRows(), _val));
	}

	/**
	 * slotIndex is handed to lockOn when a lane lock is requested.
	 */
	int 				slot_id;
	static final float palette[][] = {{0.5f, 0.5f, 0.5f, 1.0f},
			{0.75f, 0.5f, 0.25f, 1.0f},
			{0.6f, 0.6f, 0.2f, 1.0f},
			{0.4f, 1.0f, 0.4f, 1.0f},
			{0.4f, 0.7f, 1.0f, 1.0f},
			{0.4f, 0.4f, 1.0f, 1.0f},
			{1.0f, 0.4f, 0.4f, 1.0f},
			{0.4f, 0.2f, 1.0f, 1.0f},
			{1.0f, 0.5f, 0.5f, 1.0f},
			{0.7f, 0.2f, 0.7f, 1.0f},
			{1.0f, 0.2f, 0.2f, 1.0f},
			{0.2f, 0.2f, 1.0f, 1.0f},
			{0.2f, 1.0f, 0.2f, 1.0f},
			{0.2f, 0.2f, 0.2f, 1.0f},
			{1.0f, 1.0f, 1.0f, 1.0f},
			{1.0f, 1.0f, 1.0f, 1.0f},
			{1.0f, 1.0f, 1.0f, 1.0f},
			{1.0f, 1.0f, 1.0f, 1.0f},
			{1.0f, 1.0f, 1.0f, 1.0f}
	};


	boolean done2 = false;

	float curX;
	float curY;
	float depth;

	int formationCount;

	boolean dying;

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
	Animator altTween;
	Animator extraTween;

	Rotation animator;

	/**
	 * Per-leg durations in milliseconds. The first delayCount entries are the legs, and the UFO
	 * can fill up to 30.
	 */
	/**
	 * stageTimes holds one duration per stage. Some loops read fixed indices: 1 for the duck bob,
	 * 2 for the egg and bubble halos, and 0 for the UFO forcefield.
	 */
	int[] delays;
	/**
	 * stage indexes stageTimes and advances when the active track finishes. stageTimes must hold
	 * an entry at index stageCount, because that entry is read before the stageCount check.
	 */
	int index;
	int count;

	float eggSpeed;
	float eggAngle;

	int maxColumn;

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
		return sprites.get(index).bounds.getWidth();
	}

	public float getSpriteHeight() {
		if (!active2)
			return 0;
		int index = kind == ResourceId.UFO.ordinal() ? 1 : 0;
		return sprites.get(index).bounds.getHeight();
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
		animator.reset(0f);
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
		queue.addEntry(floatArgs, intArgs, flags);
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
		if (index >= 0 && index < sprites.getCount())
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

		queue.addEntry(floatArgs, intArgs, flags);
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

    /**
     * facing is passed to spawnParticles and overlap and is not written in update.
     */
    int hitType;
    int bubbleKind;
    int dropInterval;
    /**
     * flashPending allows one bonus spawn during a flash and is cleared once used.
     */
    boolean bloodPending;
    int dyingTimer;

    public int fireWeapon(int slot, GameHud hud, Tally tally, AspectScale aspect, SpawnQueue spawnQueue) {
        float sX, sY, dX, dY, zD, sS;
        int iconVariant, wpID, gunType, spareTex, burstId, argA, argB;
        spareTex = 0;
        //spareTex allows passing spare texture requests but with basically the same 'down the line' funcs (not worth splitting).
        burstId = BurstKind.BURST_BLUEPURPLE_STD.ordinal();
        wpID = ResourceId.WEAPON.ordinal();
        int spriteId = sprites.get(1).getSpriteId();
        // Slot is clamped to 0..3. The HUD targets below only cover those four slots.
        if (slot<0) slot = 0;
        if (slot>3) slot = 3;


        if (spriteId==SpriteId2.HANDGUN.ordinal()    ||  spriteId==SpriteId2.HANDGUN_FLIPPED.ordinal() ) {
            // Weapons add 10, 8, 6 or 5 to the tally and set the slot label. Ammo adds 25, 15, 20
            // or 15 and sets no label.
            wpID = ResourceId.WEAPON.ordinal(); iconVariant = WeaponIcon.HANDGUN.ordinal(); tally.addTally(slot,0,10); tally.setLabel(slot,0);
            if (spriteId==SpriteId2.HANDGUN_FLIPPED.ordinal()) iconVariant = WeaponIcon.HANDGUN_FLIPPED.ordinal();
            // <editor-fold defaultstate="collapsed" desc="gunType">
            //0-Handgun, 1-Uzi, 2-Rifle, 3-Shotgun.
            gunType = 0; spareTex = 0;
            // </editor-fold>
        } else if (spriteId==SpriteId2.HANDGUN_AMMO.ordinal())                          {
            wpID = ResourceId.AMMO.ordinal();   iconVariant = AmmoKind.HANDGUN_AMMO.ordinal();  tally.addTally(slot,0,25); burstId = BurstKind.BURST_REDORANGE_STD.ordinal();
            gunType = 0; spareTex = 0;
        } else if (spriteId==SpriteId2.UZI.ordinal()        || spriteId==SpriteId2.UZI_FLIPPED.ordinal()     ) {
            wpID = ResourceId.WEAPON.ordinal(); iconVariant = WeaponIcon.UZI.ordinal();          tally.addTally(slot,1,8); tally.setLabel(slot,1);
            if (spriteId==SpriteId2.UZI_FLIPPED.ordinal()) iconVariant = WeaponIcon.UZI_FLIPPED.ordinal();
            gunType = 1; spareTex = 0;
        } else if (spriteId==SpriteId2.UZI_AMMO.ordinal()) {
            wpID = ResourceId.AMMO.ordinal();   iconVariant = AmmoKind.UZI_AMMO.ordinal();      tally.addTally(slot,1,15); burstId = BurstKind.BURST_REDORANGE_STD.ordinal();
            gunType = 0; spareTex = 0;
        } else if (spriteId==SpriteId2.RIFLE.ordinal()   || spriteId==SpriteId2.RIFLE_FLIPPED.ordinal()  ) {
            wpID = ResourceId.WEAPON.ordinal(); iconVariant = WeaponIcon.RIFLE.ordinal();        tally.addTally(slot,2,6); tally.setLabel(slot,2);
            if (spriteId==SpriteId2.RIFLE_FLIPPED.ordinal()) iconVariant = WeaponIcon.RIFLE_FLIPPED.ordinal();
            gunType = 2; spareTex = 0;
        } else if (spriteId==SpriteId2.RIFLE_AMMO.ordinal()) {
            wpID = ResourceId.AMMO.ordinal();   iconVariant = AmmoKind.RIFLE_AMMO.ordinal();     tally.addTally(slot,2,20); burstId = BurstKind.BURST_REDORANGE_STD.ordinal();
            gunType = 0; spareTex = 0;
        } else if (spriteId==SpriteId2.SHOTGUN.ordinal()    || spriteId==SpriteId2.SHOTGUN_FLIPPED.ordinal() ) {
            wpID = ResourceId.WEAPON.ordinal(); iconVariant = WeaponIcon.SHOTGUN.ordinal();      tally.addTally(slot,3,5); tally.setLabel(slot,3);
            if (spriteId==SpriteId2.SHOTGUN_FLIPPED.ordinal()) iconVariant = WeaponIcon.SHOTGUN_FLIPPED.ordinal();
            gunType = 3; spareTex = 0;
        } else if (spriteId==SpriteId2.SHOTGUN_AMMO.ordinal()) {
            wpID = ResourceId.AMMO.ordinal();   iconVariant = AmmoKind.SHOTGUN_AMMO.ordinal();   tally.addTally(slot,3,15); burstId = BurstKind.BURST_REDORANGE_STD.ordinal();
            gunType = 0; spareTex = 0;
        } else if (spriteId==SpriteId2.GRENADE.ordinal() || spriteId==SpriteId2.GRENADE_FLIPPED.ordinal()) {
            wpID = ResourceId.WEAPON.ordinal(); iconVariant = WeaponIcon.GRENADE.ordinal();
            if (spriteId==SpriteId2.GRENADE_FLIPPED.ordinal()) iconVariant = WeaponIcon.GRENADE_FLIPPED.ordinal();
            //No tally for grenades.
            gunType = 0; spareTex = 0;
            // <editor-fold defaultstate="collapsed" desc="spareTex">

        } else if (spriteId==SpriteId2.SPARE_1.ordinal()) {  gunType = 0; iconVariant = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_2.ordinal()) {  gunType = 0; iconVariant = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_3.ordinal())  {  gunType = 0; iconVariant = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_4.ordinal())  {  gunType = 0; iconVariant = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_5.ordinal())  {  gunType = 0; iconVariant = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_6.ordinal())  {  gunType = 0; iconVariant = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_7.ordinal()) {  gunType = 0; iconVariant = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_8.ordinal())  {  gunType = 0; iconVariant = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else {
            // Unmatched sprites still spawn a WEAPON entry with variant 0 and the default
            // blue-purple burst.
            gunType = 0; iconVariant = 0; spareTex = 0;
        }

        // </editor-fold>


        if (spareTex==0) {

            //Grenades are only marked as finished; nothing is sent to the HUD for them:
            if (wpID==ResourceId.WEAPON.ordinal() && ( iconVariant==WeaponIcon.GRENADE.ordinal() || iconVariant==WeaponIcon.GRENADE_FLIPPED.ordinal() )) {
                // spareTex is reused as a skip flag, so a grenade spawns nothing and only marks
                // this object finished.
                finished = true; spareTex = 1;
            }
            if (spareTex == 0) {
                sX = sprites.get(0).getXUnit(aspect); sY = sprites.get(0).getYUnit(aspect);
                sS = sprites.get(0).getScale() * sprites.get(1).getScaleFactor();
                argA = (int) sprites.get(1).getArg1(); argB = (int) sprites.get(1).getArg2();
                dX = 0;   dY = 0;   zD = 0.5f;
                if (wpID==ResourceId.AMMO.ordinal() ) {
                    // Ammo flies to the switch on its side. Slots 0 and 1 are left, 2 and 3 are
                    // right.
                    if (slot==0 || slot==1) {
                        //Left side.
                        dX = hud.getLeftSwitchX(aspect); dY = hud.getLeftSwitchY(aspect); zD = hud.getLeftSwitchTop();
                    } else {
                        //Right side.
                        dX = hud.getRightSwitchX(aspect); dY = hud.getRightSwitchY(aspect); zD = hud.getRightSwitchTop();
                    }
                } else if (wpID==ResourceId.WEAPON.ordinal()) {
                    // Each weapon slot has its own panel, and the target scale comes from the gun
                    // type.
                    if (slot==0) { dX = hud.getLeftAmmoPanelX(aspect); dY = hud.getLeftAmmoPanelY(aspect); zD = hud.getWeaponScale(gunType); }
                    if (slot==1) { dX = hud.getLeftWeaponPanelX(aspect); dY = hud.getLeftWeaponPanelY(aspect); zD = hud.getWeaponScale(gunType); }
                    if (slot==2) { dX = hud.getRightAmmoPanelX(aspect); dY = hud.getRightAmmoPanelY(aspect); zD = hud.getWeaponScale(gunType); }
                    if (slot==3) { dX = hud.getRightWeaponPanelX(aspect); dY = hud.getRightWeaponPanelY(aspect); zD = hud.getWeaponScale(gunType); }
                }


                // The same three arrays are filled for every entry, so they must be cleared first
                // or fields from the last spawn carry over.
                clearParams();

                flags[Flag.ACTIVE.ordinal()] = true;
                intArgs[IntField.TYPE.ordinal()] = wpID;
                intArgs[IntField.VARIANT.ordinal()] = iconVariant;
                intArgs[IntField.MILLIS_TOT.ordinal()] = 1000;
                intArgs[IntField.INT_ARG_1.ordinal()] = argA;
                intArgs[IntField.INT_ARG_2.ordinal()] = argB;
                floatArgs[FloatField.XP_UNIT.ordinal()] = sX;
                floatArgs[FloatField.YP_UNIT.ordinal()] = sY;
                // Small z offsets keep each spawned effect on a layer apart from its source: -0.01
                // here, -0.015 for feathers and +0.01 for bubbles.
                floatArgs[FloatField.ZP_0TO1.ordinal()] = getZPos() - 0.01f;
                floatArgs[FloatField.SCALE.ordinal()] = sS;
                floatArgs[FloatField.X_TGT_UNIT.ordinal()] = dX;
                floatArgs[FloatField.Y_TGT_UNIT.ordinal()] = dY;
                // zD is the target z for ammo and the weapon scale for weapons. If no target is
                // set it keeps its default of 0.5.
                floatArgs[FloatField.FLOAT_ARG3.ordinal()] = zD;
                spawnQueue.addEntry(floatArgs, intArgs, flags);



            }
        }

        // The burst colour is red-orange for ammo, yellow-green for spare textures, and
        // blue-purple otherwise.
        return burstId;

    }

    public void spawnFeathers(int number, float scale, float polarX,  float altZ, float offset, int minVariant, int maxVariant, SpawnQueue spawnQueue) {
        // Variants run from 0 up to, but not including, SHADOW.
        int flutterCount = MovingObjectKind.SHADOW.ordinal();
        int fluTyp = 0;

        // Both bounds are clamped into 0..flutterCount-1, and min is then pulled down to max if
        // the clamping left it above.
        if (minVariant > maxVariant) {
            minVariant = maxVariant;
        } //Lower value always.
        if (minVariant < 0) {
            minVariant = 0;
        }
        if (minVariant >= flutterCount) {
            minVariant = flutterCount - 1;
        }
        if (maxVariant < 0) {
            maxVariant = 0;
        }
        if (maxVariant >= flutterCount) {
            maxVariant = flutterCount - 1;
        }
        if (maxVariant < minVariant) {
            minVariant = maxVariant;
        } //Just in case they want to max something out.
        //Float feathers of a random variant between minVariant & maxVariant range.
        fluTyp = (int) ((float) Math.round((float) Math.random() * (maxVariant - minVariant + 1)) + minVariant);
        // Math.round lets the roll reach maxVariant+1. With min 2 and max 4, random*3 rounds to
        // 0..3, giving 2..5, and a 5 falls back to minVariant, so the lowest variant is picked a
        // little more often.
        if (fluTyp >= flutterCount || fluTyp > maxVariant) fluTyp = minVariant;

        for (; number > 0; number--) {

            // Cleared on each pass, because each feather is queued from the same arrays.
            clearParams();

            flags[Flag.ACTIVE.ordinal()] = true;
            flags[Flag.RANDOM_DIST.ordinal()] = true;

            intArgs[IntField.TYPE.ordinal()] = ResourceId.FEATHERS.ordinal();
            intArgs[IntField.VARIANT.ordinal()] = fluTyp;
            intArgs[IntField.MILLIS_TOT.ordinal()] = 1000;


            floatArgs[FloatField.XP_UNIT.ordinal()] = getXPos();
            floatArgs[FloatField.YP_UNIT.ordinal()] = getYPos();
            floatArgs[FloatField.ZP_0TO1.ordinal()] = getZPos() - 0.015f;
            floatArgs[FloatField.SCALE.ordinal()] = scale;

            spawnQueue.addEntry(floatArgs, intArgs, flags);

            //Cycle the choice of feather.
            fluTyp++;
            // Variants cycle and wrap back to minVariant. With min 1, max 3 and a start of 2, the
            // feathers go 2, 3, 1, 2 and so on.
            if (fluTyp >= flutterCount) {
                fluTyp = minVariant;
            } else if (fluTyp > maxVariant) {
                fluTyp = minVariant;
            }
        }

    }

    public void spawnBubble(int type, float newPolarX, SpawnQueue spawnQueue, AspectScale aspect) {

        clearParams();

        flags[Flag.ACTIVE.ordinal()] = true;

        intArgs[IntField.TYPE.ordinal()] = ResourceId.BURST_BUBBLE.ordinal();
        intArgs[IntField.VARIANT.ordinal()] = type;
        intArgs[IntField.MILLIS_TOT.ordinal()] = 1500;

        floatArgs[FloatField.XP_UNIT.ordinal()] = getXPos();
        floatArgs[FloatField.YP_UNIT.ordinal()] = getYPos();
        floatArgs[FloatField.ZP_0TO1.ordinal()] = getZPos() + 0.01f;
        floatArgs[FloatField.SCALE.ordinal()] = sprites.get(0).getScale();

        floatArgs[FloatField.X_TGT_UNIT.ordinal()] = getXPos() + newPolarX;
        // The bubble drifts sideways by newPolarX toward half its current y.
        floatArgs[FloatField.Y_TGT_UNIT.ordinal()] = getYPos() * 0.5f;

        spawnQueue.addEntry(floatArgs, intArgs, flags);

    }

    public void onHit(int type, int newBubble) {
        // These are stored before any isActive check, so a hit is recorded even on an inactive
        // object.
        hit = true;
        hitType = type;
        bubbleKind = newBubble;

        // Only type 0 hits on rocks count, and only at combo 15 or 16.
        if (type == 0 && isActive()) {
            if (kind == ResourceId.ROCK_1.ordinal() ||
                kind == ResourceId.ROCK_2.ordinal() ||
                kind == ResourceId.ROCK_3.ordinal() ||
                kind == ResourceId.ROCK_4.ordinal() ||
                kind == ResourceId.ROCK_5.ordinal()  )
            {
                if (comboCount==15 || comboCount==16) {
                    GameState.beeCount++;
                }
            }
        }

        if (isActive()) {
            // Eggs count every active hit of any type.
            if (kind == ResourceId.EGGS.ordinal()) {
                GameState.ufoCount++;
            }
        }

        if (isActive()) {

            if (kind == ResourceId.UFO.ordinal()) {
                // Every hit on an active UFO counts down, whatever the type. Once the stage
                // reaches zero or below, each further active hit counts another swallow.
                damageStage--;
                if (damageStage > 0) {
                    //Not destroyed yet: explosion sound at a higher pitch, and the hit is cancelled:
                    float pitch = damageStage;
                    pitch = pitch / 10;
                    // Pitch is 1 plus damageStage/10, capped at 1.5. A damageStage of 3 gives 1.3,
                    // and 5 or more gives 1.5.
                    if (pitch > 0.5f) pitch = 0.5f;
                    pitch = pitch + 1f;
                    SoundManager.playSound(GameEvent.EXPLODE_GENERAL.ordinal(),pitch);
                    // Clearing hit and bubbleKind makes this a non-fatal hit. The UFO is flagged
                    // dying2 with blood pending instead.
                    hit = false;
                    bubbleKind = 0;
                    dying2 = true;
                    // Integer division: a dropInterval of 250 gives a timer of 25.
                    dyingTimer = dropInterval / 10;
                    bloodPending = true;
                } else {
                    //Complete the ufo hit:
                    GameState.swallowCount++;
                }

            }
        }


    }

    public void playSound(int minEv, int maxEv, int delay) {


        int theSound, newSound, delayMs;

        // Floor of random*(range+1) gives every value from minEv to maxEv equally. With min 3 and
        // max 5 it is 3, 4 or 5. The clamps below only act when maxEv is below minEv.
        theSound = (int) Math.floor(((float) Math.random() * ((float) maxEv - (float) minEv + 1.0f))) + minEv;
        newSound = theSound;

        if (newSound < minEv) newSound = minEv;
        if (newSound > maxEv) newSound = maxEv;

        delayMs = delay;

        float timingRand = 0.8f;


        //Shorten the delay by a random part of up to 80%:
        delayMs = delayMs - (int) ( (float) Math.random() * timingRand * (float) delayMs );
        // Above, the delay was cut by up to 80%, so a 500 ms delay becomes 100..500 ms. Only a
        // negative delay can end up below zero here.
        if (delayMs<0) delayMs=0;

        // Event 0 and anything from MAX upward are never played, so a minEv of 0 leaves a chance
        // of silence.
        if (newSound>0  && newSound<GameEvent.MAX.ordinal()) {


            if (delayMs==0) {
                SoundManager.playSound(newSound,1.0f);
            } else {
                SoundManager.queueSound(newSound,1.0f, delayMs);
            }


        }

    }

//Blood sprays
//Yellow spray
//Score icons
//Egg, bubble pickup, explosion
//=========================================================================
	
	/**
	 * pattern selects the flight script for each type. The same number gives different paths for
	 * different types.
	 */
	/**
	 * colorLevel picks the UFO tint band. Zero or below leaves the random near-white colour.
	 */
	int pathVariant, comboCount, appearFrames, damageStage;
	boolean canLaunch;
	int state, kind; // kind is the sprite type
	/**
	 * While delayed is set, update returns 0 without moving or drawing anything.
	 */
	boolean active2, hidden;
	/**
	 * Bit 0 of variantBits picks the blood direction and the tilt sign for bees.
	 */
	int combo, facingBits;
	//--------------------------------------------
	SpriteGroup sprites = null;
	Animator mainTween, hover;
	boolean hasEmitted;
	//--------------------------------------------
	/* Spawn parameters handed to the spawn queue */
	boolean[] flags;
	int[] intArgs;
	float[] floatArgs;
	//--------------------------------------------
	
	//===================================================================================================
	public void spawnBloodSpray(int kind, int number_total,int dirFlags,SpawnQueue spawnQu,int type,boolean genIcon,boolean lastHit,boolean massSpray) {
		//===================================================================================================
	  
		int variantRand, sprayCounter, delay; int half_count; int adjustedNumber=number_total;
		float scale_effects, zPos, zPlus, sprayRand;
		
		//===================================================================================================
		if (kind==ResourceId.BLOODSPOT.ordinal()) {
			int min=0; int max=SpriteSize.MAX.ordinal();
			scale_effects=0.6f*sprites.get(0).getScale();
			zPlus=0.015f;
			// deeper sprays are smaller, depth counted up to 0.5
			zPos=getZPos(); if (zPos>0.50f) zPos=0.50f;
			scale_effects=scale_effects*(1.0f-0.80f*zPos);
			sprayRand=(float)Math.random(); variantRand=Math.round(sprayRand*(max-min)+min);
			// Math.round can reach max, for example max=4 and a draw of 0.9 gives round(3.6)=4, so
			// the variant is clamped back into 0..max-1.
			if (variantRand>=max) variantRand=max-1; if (variantRand<0) variantRand=0;
			// On a last hit while canLaunch is false, the spray count doubles before any other
			// adjustment.
			if (lastHit && !canLaunch) adjustedNumber*=2;
			if (genIcon) {
				// The type adjustments are fractions of number_total, not of the doubled count,
				// and use integer division. With number_total=8, a doubled 16 becomes 13 for type
				// 0, 15 for type 1, 18 for type 2 and 20 for type 3.
				if (type==0) adjustedNumber-=3*number_total/8; if (type==1) adjustedNumber-=number_total/8;
				if (type==2) adjustedNumber+=2*number_total/8; if (type==3) adjustedNumber+=4*number_total/8;
			}
			// Mass sprays keep 5/8 of the count, so 16 becomes 10, and are drawn 25% larger.
			if (massSpray) { adjustedNumber=5*adjustedNumber/8; scale_effects*=1.25f; }
			// At least one spray is emitted, even for zero or negative counts.
			if (adjustedNumber<1) adjustedNumber=1;
			// BOOL_ARG3 is set on the first spray and then every half_count sprays. With 10
			// sprays, half_count=5 flags entries 0 and 5. With a single spray, half_count=0, so
			// the counter resets every time.
			half_count=adjustedNumber/2; sprayCounter=0; delay=0;
			//-------------------------------------------------------
			while (adjustedNumber>0) {
				//-------------------------------------------------------
	  			clearParams();
	      	
				flags[Flag.ACTIVE.ordinal()] = true;
				flags[Flag.RANDOM_DIST.ordinal()] = true;
				
				intArgs[IntField.TYPE.ordinal()] = kind;
				intArgs[IntField.DIR_FLAGS.ordinal()] = dirFlags;
				intArgs[IntField.VARIANT.ordinal()] = variantRand;
        
				// The lifetime ranges from 200 to 449 ms.
				int tot=(int)((float)Math.random()*250.0f)+200;
				intArgs[IntField.MILLIS_TOT.ordinal()]=tot;
				intArgs[IntField.MILLIS_PAUSE.ordinal()] = delay;
				floatArgs[FloatField.XP_UNIT.ordinal()] = this.getXPos();
				floatArgs[FloatField.YP_UNIT.ordinal()] = this.getYPos();
				floatArgs[FloatField.ZP_0TO1.ordinal()] = this.getZPos()+zPlus;
				
				// Each spray's scale varies within plus or minus 25% of the base.
				float scale_enh=(float)Math.random()*0.5f-0.25f;
				floatArgs[FloatField.SCALE.ordinal()] = scale_effects+scale_effects*scale_enh;
        
				if (sprayCounter== 0) flags[Flag.BOOL_ARG3.ordinal()] = true; else flags[Flag.BOOL_ARG3.ordinal()] = false;
				sprayCounter++; if (sprayCounter>=half_count) sprayCounter=0;
				spawnQu.addEntry(floatArgs, intArgs, flags);
				variantRand+=1; if (variantRand>=max) variantRand=0;
				// Sprays start 25 ms apart, and the variant cycles through all kinds.
				adjustedNumber--; delay+=25;
				//-------------------------------------------------------
			}
			// Only BLOODSPOT spawns anything. Other kinds return without queueing.
			return;
		//===================================================================================================
		}
	}
	
	//===================================================================================================	
	public void spawnYellowSplat(int hits,int total,SpawnQueue bloodQu,AspectScale ws,PageFlipper page_flips) {
		//===================================================================================================	
		if (this.comboCount>0 && total+1==hits){
			this.spawnEggs(bloodQu,WholeKind.YELLOW_WHOLE.ordinal(),page_flips,ws);
		}
		//===================================================================================================	
	}

	//===================================================================================================	
	public void spawnMinusIcons(int numberFX,int minus, SpawnQueue queue, boolean check,AspectScale ws) { 
		// hasEmitted is set only when at least one icon is queued.
		int milliCount=0; int timeOffset=0; if (numberFX>0) this.hasEmitted=true;
		//-------------------------------------------------------
		while (numberFX>0) {
			clearParams();
			flags[Flag.ACTIVE.ordinal()] = true;
			intArgs[IntField.TYPE.ordinal()] = ResourceId.MINUS_ICON.ordinal(); intArgs[IntField.MILLIS_TOT.ordinal()] = 1000;
			intArgs[IntField.MILLIS_PAUSE.ordinal()] = timeOffset;
			// The icon carries the negated amount.
			intArgs[IntField.INT_ARG_2.ordinal()]=-minus;
			floatArgs[FloatField.XP_UNIT.ordinal()] = this.getXPos(); floatArgs[FloatField.YP_UNIT.ordinal()] = this.getYPos();
			floatArgs[FloatField.ZP_0TO1.ordinal()] = this.getZPos()+0.0125f;
			// INT_ARG_3 numbers the icons 0,1,2,... while starts are staggered 100 ms apart.
			floatArgs[FloatField.SCALE.ordinal()] = 1.00f; intArgs[IntField.INT_ARG_3.ordinal()] = milliCount; milliCount++;
			queue.addEntry(floatArgs, intArgs, flags);
			numberFX--; timeOffset+=100;
		}		
	  return;
	}

	public void spawnFloatingScore(int scoreType, SpawnQueue queue) {
		clearParams();
		flags[Flag.ACTIVE.ordinal()] = true;
		intArgs[IntField.TYPE.ordinal()] = ResourceId.FLOATING_SCORE.ordinal();
		intArgs[IntField.VARIANT.ordinal()] = scoreType;
		// The lifetime ranges from 500 to 1499 ms.
		int timeTot = 1000 + (int)((float)Math.random()*1000.0f - 500.0f);
		intArgs[IntField.MILLIS_TOT.ordinal()] = timeTot;
		floatArgs[FloatField.XP_UNIT.ordinal()] = this.getXPos();
		floatArgs[FloatField.YP_UNIT.ordinal()] = this.getYPos();
		floatArgs[FloatField.ZP_0TO1.ordinal()] = this.getZPos()+0.01f;
		// The scale grows linearly from 0.75 at scoreType 0 to 1.5 at the SHADOW ordinal.
		float scale = scoreType * 0.750f / ScoreKind.SHADOW.ordinal();
		floatArgs[FloatField.SCALE.ordinal()] = scale + 0.750f;
		queue.addEntry(floatArgs, intArgs, flags);
		return;
	}
	
	//===================================================================================================	
	public void spawnPlusIcons(int number, SpawnQueue queue, AspectScale ws) {
		int milliCount=0; int timeOffset=0;
		while (number>0) {
			clearParams();
			flags[Flag.ACTIVE.ordinal()] = true;
			intArgs[IntField.TYPE.ordinal()] = ResourceId.PLUS_ICON.ordinal(); intArgs[IntField.MILLIS_TOT.ordinal()] = 1000;
			intArgs[IntField.MILLIS_PAUSE.ordinal()] = timeOffset;
			floatArgs[FloatField.XP_UNIT.ordinal()] = this.getXPos(); floatArgs[FloatField.YP_UNIT.ordinal()] = this.getYPos();
			floatArgs[FloatField.ZP_0TO1.ordinal()] = this.getZPos()+0.0125f;
			floatArgs[FloatField.SCALE.ordinal()] = 1.00f; intArgs[IntField.INT_ARG_3.ordinal()] = milliCount; milliCount++;
			// INT_ARG_2 counts down, so number=3 queues 3, 2, 1. Zero or less queues nothing.
			intArgs[IntField.INT_ARG_2.ordinal()]=number;
			queue.addEntry(floatArgs, intArgs, flags);
			number--; timeOffset+=100;
		}		
	  return;
	}

	//===================================================================================================
		public void playEffect( Renderer renderer, InputState inputState, float xPos) {
			//===================================================================================================
			if (this.active2==true && sprites!=null) {
				sprites.drawAll(renderer, inputState, true,
				    false,
				    xPos);
			}
		}
	
	//===================================================================================================
	public void playTimedSound(SpawnEntry entry,int forceFrequency,int sound) { // picks a sound between forceFrequency and sound
		//-------------------------------------------------------
		
		int start, count; hidden=false;
		// The pause is read before the code below changes MILLIS_START.
		start=entry.getInt(IntField.MILLIS_PAUSE.ordinal());
		count=(int)Math.floor((float)Math.random()*((float)sound-forceFrequency+1.0f))+forceFrequency;
		// Count falls in forceFrequency..sound, for example 3..5 gives floor(r*3)+3. When sound is
		// below forceFrequency the draw is clamped up to forceFrequency, fails the count<=sound
		// test, and the original sound is kept.
		if (count<forceFrequency) count=forceFrequency; if (count <= sound) sound=count;
		//-----------------------
		if (entry.getInt(IntField.MILLIS_PAUSE.ordinal())>0) { // agent has just begun event wait
			// A pause longer than MILLIS_START hides the effect, stores the pause in combo and
			// zeroes the start. Otherwise the pause is subtracted from the start.
			if (entry.getInt(IntField.MILLIS_PAUSE.ordinal())>entry.getInt(IntField.MILLIS_START.ordinal())) {
				hidden=true; combo=entry.getInt(IntField.MILLIS_PAUSE.ordinal());
			 	entry.setInt(IntField.MILLIS_START.ordinal(),0);
			} else entry.setInt(IntField.MILLIS_START.ordinal(),entry.getInt(IntField.MILLIS_START.ordinal())-entry.getInt(IntField.MILLIS_PAUSE.ordinal()));
		}
		// Only ids from 1 to GameEvent.MAX-1 play. A zero pause plays now, and any other pause
		// queues the sound with that delay.
		if (sound>0 && sound<GameEvent.MAX.ordinal()) {
			if (start==0) SoundManager.playSound(sound,1.0f);
			else SoundManager.queueSound(sound,1.0f,start);
		}
	}

	//=================================================================================================
	public void spawnExplosion( SpawnQueue queue, AspectScale ws) {
			//=================================================================================================
		if (active2) {
			float scale,scaler,stageFraction; this.clearParams(); byte typeFrame=0;
			scale=sprites.get(0).getScale();
			// A UFO takes its base scale from sprite 1. A damaged UFO is drawn at half scale.
			if (kind==ResourceId.UFO.ordinal()) {
				scale=sprites.get(1).getScale();
				if (damageStage > 0) {
					scaler=0.5f; int frames1=appearFrames*2;
					// This reduces to damageStage/frames1. For example, appearFrames=10 and
					// damageStage=5 give 5/20=0.25.
					stageFraction=1.0f-(float)(frames1-damageStage)/frames1;
				} else { stageFraction=1.0f; scaler=1.0f; }
			} else { stageFraction=1.0f; scaler=1.0f; }
			// The ratio of the current frame's scale to explosion frame 0 sizes the explosion to
			// the sprite as drawn.
			scale=scale*scaler*(AnimationPlayer.frameScale(this.kind, sprites.get(0).getFrame(), ws)/AnimationPlayer.frameScale(ResourceId.EXPLODE.ordinal(), 0, ws));
			flags[Flag.ACTIVE.ordinal()] = true;
			intArgs[IntField.TYPE.ordinal()] = ResourceId.EXPLODE.ordinal();
			intArgs[IntField.VARIANT.ordinal()] = typeFrame;
			intArgs[IntField.MILLIS_TOT.ordinal()] = 1000;
			floatArgs[FloatField.XP_UNIT.ordinal()] = this.getXPos();
			floatArgs[FloatField.YP_UNIT.ordinal()] = this.getYPos();
			floatArgs[FloatField.ZP_0TO1.ordinal()] = 1.0f;
			floatArgs[FloatField.SCALE.ordinal()] = scale;
			floatArgs[FloatField.DIR_ANGLE.ordinal()] = mainTween.getAngle();
			floatArgs[FloatField.FLOAT_ARG3.ordinal()] = stageFraction;
			// The target is pushed 2.5% outward from the position, so x=2 aims at 2.05.
			floatArgs[FloatField.X_TGT_UNIT.ordinal()] = this.getXPos()+this.getXPos()*0.025f;
			floatArgs[FloatField.Y_TGT_UNIT.ordinal()] = this.getYPos()+this.getYPos()*0.025f;
			queue.addEntry(floatArgs, intArgs, flags);
		}
	}

	//===================================================================================================
    public boolean scaleSprite( int position,float scale) {
        //===================================================================================================
        boolean spriteChanged=false;
        // This returns true whenever the spawner is active with sprites, even when position is out
        // of range and nothing is scaled.
        if (sprites!=null && active2==true) { spriteChanged = true;
            if (position >= 0 && position < sprites.getCount()) sprites.get(position).setScale(scale);
        }
        return spriteChanged;
    }
    
  //===================================================================================================
    public boolean moveSprite(int index, float x, float y, AspectScale ws){
      //===================================================================================================
     	boolean spriteChanged=false;
    	// As in scaleSprite, true means active with sprites, not that a sprite was moved.
    	if (sprites!=null && active2==true) { spriteChanged=true;
    		if (index >= 0 && index < sprites.getCount()) sprites.get(index).setPosition(x, y, ws);
    	}
  		return spriteChanged;
    }
    
  //===================================================================================================
    public void spawnEggs(SpawnQueue queue,int eggColor,PageFlipper pageFlipper,AspectScale viewStats) { 
				//===================================================================================================
		int countEgg=1; // bees on frame 8 and bubbles do not count
		// Bees on frame 8 and bubbles spawn an egg without adding to either egg counter.
		if (kind==ResourceId.BEE_1_LFT.ordinal() || kind==ResourceId.BEE_1_RGT.ordinal() ||
			kind==ResourceId.BEE_2_LFT.ordinal() || kind==ResourceId.BEE_2_RGT.ordinal() ||
			kind==ResourceId.BEE_3_LFT.ordinal() || kind==ResourceId.BEE_3_RGT.ordinal() ) { if (pathVariant==8) countEgg=0;
		} else if (kind==ResourceId.BUBBLE_LFT.ordinal() || kind==ResourceId.BUBBLE_RGT.ordinal()) countEgg=0;
		if (countEgg != 0) { GameState.eggCount++; GameState.eggCountTotal++; }
		clearParams();
		// The egg colour is clamped to 0..SHADOW-1.
		if (eggColor<0) eggColor=0;
		if (eggColor>=WholeKind.SHADOW.ordinal()) eggColor=WholeKind.SHADOW.ordinal()-1;
		float scaler=sprites.get(0).getScale();
		if (this.getZPos()-0.10f<0.0f) {}
		flags[Flag.ACTIVE.ordinal()] = true;
		intArgs[IntField.TYPE.ordinal()] = ResourceId.EGGS.ordinal(); intArgs[IntField.VARIANT.ordinal()] = eggColor;
        intArgs[IntField.MILLIS_TOT.ordinal()] = 2000;
		floatArgs[FloatField.ZP_0TO1.ordinal()] = 0.05f;
        floatArgs[FloatField.SCALE.ordinal()] = scaler;
        floatArgs[FloatField.DIR_ANGLE.ordinal()] = this.mainTween.getAngle();
		float topEdge,floatx,floatx2,x_val=getXPos(),y_val=getYPos(),x_start,x_new,delta_x,dist_x,abs_delta_x,rebound_height,rebound_width=viewStats.getWidthUnits()*0.500f;
		
        int direction;
		//---- Bring the egg x_anim start to edge of sprite
		
		if (x_val<0.0f) {
			direction=2; // RIGHT
			x_start=x_val+0.5f*this.getSpriteWidth();
	      	x_new=x_start+rebound_width;
	      	delta_x=(viewStats.getWidthUnits()+0.5f*this.getSpriteWidth())-x_new;
		} else {
			direction=1; // LEFT
			x_start=x_val-0.5f*this.getSpriteWidth();
	      	x_new=x_start+rebound_width;
			delta_x=-0.50f*this.getSpriteWidth()-x_new;
		}
		topEdge=viewStats.getTopEdge();
		floatx=0.40f*topEdge;
		floatx2=0.25f; 
		// Near the top or bottom, the target y is pulled to 0. Otherwise the egg rises by 0.25.
		if (y_val>floatx) { floatx2=-y_val; // do not allow too high
		} else if (y_val<-floatx) { floatx2=-y_val;
		} else floatx2=0.25f;
		
		//---- Bring the egg x_target near page top of nearest page set
		if (delta_x > 0.0f) {
			rebound_height=viewStats.getRightEdge();
			if (pageFlipper.isRightFlat()) rebound_height=0.5f*rebound_height;
			if (pageFlipper.isRightCurling()) rebound_height=pageFlipper.pages[2].getSightBaseY(viewStats);
			if (pageFlipper.isRightRolled()) rebound_height=pageFlipper.pages[3].getSightBaseY(viewStats);	
			dist_x=rebound_height+rebound_width-x_new;
		} else {
			rebound_height=viewStats.getLeftEdge(); 
			if (pageFlipper.isLeftFlat()) rebound_height=0.5f*rebound_height; 
			if (pageFlipper.isLeftCurling()) rebound_height=pageFlipper.pages[0].getSightBaseY(viewStats);
			if (pageFlipper.isLeftRolled()) rebound_height=pageFlipper.pages[1].getSightBaseY(viewStats);
			dist_x=x_new-(rebound_height+rebound_width);			
		}
		if (dist_x<0) dist_x=-dist_x; if (delta_x < 0.0f) abs_delta_x=-delta_x; else abs_delta_x=delta_x;
		// Either distance being zero falls back to a ratio of 0.5 rather than dividing.
		if (dist_x > 0.0f && abs_delta_x > 0.0f) { // avoid divide by zero
			floatx=dist_x/abs_delta_x;
		} else floatx=0.5f;
		floatArgs[FloatField.XP_UNIT.ordinal()]=x_start;
       	floatArgs[FloatField.YP_UNIT.ordinal()]=y_val;
        // The target x is the start shifted by the signed distance to the screen edge.
        floatArgs[FloatField.X_TGT_UNIT.ordinal()]=delta_x+x_start;
       	floatArgs[FloatField.Y_TGT_UNIT.ordinal()]=y_val+floatx2;
		 	intArgs[IntField.DIR_FLAGS.ordinal()] = direction; // always left or right
         intArgs[IntField.PATH_VARIANT.ordinal()] = 0;
         floatArgs[FloatField.FLOAT_ARG3.ordinal()] = floatx;
		queue.addEntry(floatArgs, intArgs, flags);
    }
    
  //===================================================================================================
    public void spawnBubbles(SpawnQueue queue,PageFlipper pageflipper,AspectScale ws) {
  //===================================================================================================
			clearParams(); int direction,type,collectable,firstAmmo; float wid;
			float scaler=sprites.get(0).getScale();
			float zPos=this.getZPos();
			type=ResourceId.BUBBLE_LFT.ordinal();
			float floatx,x_val=getXPos(),y_val=getYPos(),x_new,y_new,y_offset,delta_x,rebound_height,rebound_width=ws.getWidthUnits()*0.500f;
			
			//---- Bring the bubble start to edge of sprite
			if (	(this.facingBits & 1) == 1) {
				direction=2; // RIGHT
				x_new=x_val+0.15f*this.getSpriteWidth(); wid=ws.getRightEdge()-x_new+this.getSpriteWidth();
				y_new=x_new+rebound_width; type=ResourceId.BUBBLE_RGT.ordinal();
				delta_x=wid;
			} else {
				direction=1; // LEFT
				x_new=x_val-0.15f*this.getSpriteWidth(); wid=ws.getLeftEdge()-x_new-this.getSpriteWidth();
				y_new=x_new+rebound_width;
				delta_x=wid;
			}
			// The target y is y_val+(-y_val), which is always 0.
			y_offset=-y_val;
			// random collectable between handgun and shotgun ammo
			firstAmmo=SpriteId2.HANDGUN.ordinal();
			// Math.random is below 1, so the pick stays within HANDGUN..SHOTGUN_AMMO inclusive.
			// This needs HANDGUN's ordinal to be no greater than SHOTGUN_AMMO's.
			collectable=(int)Math.floor((float)(SpriteId2.SHOTGUN_AMMO.ordinal()-firstAmmo+1)*(float)Math.random())+firstAmmo;

				//---- Bring the bubble x_target near page top of nearest page set
			if ((this.facingBits & 1) == 1) {
				rebound_height=ws.getRightEdge();
				if (pageflipper.isRightFlat()) rebound_height=0.5f*rebound_height;
				if (pageflipper.isRightCurling()) rebound_height=pageflipper.pages[2].getSightBaseY(ws);
				if (pageflipper.isRightRolled()) rebound_height=pageflipper.pages[3].getSightBaseY(ws);
				y_new=rebound_height+rebound_width-y_new;
			} else {
				rebound_height=ws.getLeftEdge(); 
				if (pageflipper.isLeftFlat()) rebound_height=0.5f*rebound_height; 
				if (pageflipper.isLeftCurling()) rebound_height=pageflipper.pages[0].getSightBaseY(ws);
				if (pageflipper.isLeftRolled()) rebound_height=pageflipper.pages[1].getSightBaseY(ws);
				y_new=y_new-(rebound_height+rebound_width);			
			}
			if (y_new<0) y_new=-y_new; if (delta_x < 0.0f) delta_x=-delta_x;
			// Either distance being zero falls back to a ratio of 0.5 rather than dividing.
			if (y_new > 0.0f && delta_x > 0.0f) { // avoid divide by zero
				floatx=y_new/delta_x;
			} else floatx=0.5f;
			flags[Flag.ACTIVE.ordinal()] = true;
			intArgs[IntField.TYPE.ordinal()] = type;
			intArgs[IntField.VARIANT.ordinal()] = SpriteId2.BLUE.ordinal();
	        intArgs[IntField.MILLIS_TOT.ordinal()] = 2000;
			intArgs[IntField.COLLECTABLE.ordinal()] = collectable;
			floatArgs[FloatField.XP_UNIT.ordinal()] = this.getXPos();
		    floatArgs[FloatField.YP_UNIT.ordinal()] = this.getYPos();
		    floatArgs[FloatField.ZP_0TO1.ordinal()] = zPos;
	        floatArgs[FloatField.SCALE.ordinal()] = scaler;
	        floatArgs[FloatField.DIR_ANGLE.ordinal()] = this.mainTween.getAngle();
	        floatArgs[FloatField.FLOAT_ARG3.ordinal()] = floatx;
	       
	       	// The target x is wid measured from the current x, so it lies beyond the nearer screen
	       	// edge.
	       	floatArgs[FloatField.X_TGT_UNIT.ordinal()] = wid+this.getXPos();
			floatArgs[FloatField.Y_TGT_UNIT.ordinal()] = this.getYPos()+y_offset;

	        intArgs[IntField.DIR_FLAGS.ordinal()] = direction; // always left or right
	        intArgs[IntField.PATH_VARIANT.ordinal()] = 1;
			queue.addEntry(floatArgs, intArgs, flags);
	}

	/**
	 * bleedTimer counts down by delta and is refilled with a random 100 to 150 when it runs out.
	 */
	int headTimer;
	float motionAngle;
	float startX;
	float startY;
	float targetX;
	float targetY;
	float swingDistance;
	/**
	 * UFO egg drops: dropCount is the number of drops per pass. dropsDone and dropTimer are reset
	 * whenever a pass ends.
	 */
	int loopCount;
	int loopIndex;
	int legIndex;
	/**
	 * The parity of passesDone chooses the end of the next UFO pass and the sign of its tilt.
	 */
	int repeatIndex;
	int legMillis;
	int cycleMillis;
	int firstHalfMillis;
	/**
	 * pulsePhase toggles between 0 and 1 each time the UFO lift track finishes. This alternates
	 * the dive toward firstDepth with the return to secondDepth.
	 */
	int phase;
	float ufoStartDepth;
	float ufoEndDepth;
	float floatArg3;
	int intArg1;
	int intArg2;
	int intArg3;
	boolean randomDist;
	boolean boolArg3;
	/**
	 * The egg glow grows linearly from 0 to growMax over growDuration, then stops changing.
	 */
	boolean pulsing;
	int pulseElapsed;
	int pulseMillis;
	float pulseFrom;
	float pulseTo;
	/**
	 * stageRepeats lets a bat play its current stage again that many times before advancing.
	 */
	int extraCount;
/**
 * Configures the sprites, tweens and per-leg timings of one moving object from a spawn entry.
 */

	// sets up the sprites and tweens for a moving object; returns true if the object was spawned
	public boolean spawnObject(SpawnEntry v, AspectScale aspect, GameHud hud, float trimViewTop, float trimViewBottom, Tally frameInfo) {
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
			canLaunch = v.getFlag(Flag.SPAWN_HEAD.ordinal());
			boolArg3 = v.getFlag(Flag.BOOL_ARG3.ordinal());

			if (type >= ResourceId.BIRD_01_LEFT.ordinal() && type <= ResourceId.EX_099.ordinal()) {
				if (type >= ResourceId.BIRD_01_LEFT.ordinal() && type <= ResourceId.FLOATING_SCORE.ordinal()) {
					if (type == ResourceId.BIRD_01_LEFT.ordinal() || type == ResourceId.BIRD_01_RIGHT.ordinal()) {
						// The object is set up only when the full sprite count is granted.
						// Otherwise the branch is skipped and the method returns false.
						if (setSpriteCount(2) == 2) {
							kind = type;
							active2 = true;
							pathBased = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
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
							index = 0;
							count = 1;
							clampDelays();
							playTimedSound(v, GameEvent.BIRDAPPEARS_1.ordinal(), GameEvent.BIRDAPPEARS_3.ordinal());
							float dirAngle = v.getFloat(FloatField.DIR_ANGLE.ordinal());
							float angle = PathMath.startAngle(kind, pathVariant, dirAngle);
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facingBits = PathMath.facing(kind, pathVariant);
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
							mainTween.configure(millisStart, millisTotal, xStart, yStart, depth, angle, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
							mainTween.addTrackX(xStart, -xStart, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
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
							mainTween.addTrackY(yStart, targetY, yEasing, 0.5f, 0.5f, 1.5f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.BIRD_DUCK_LEFT.ordinal() || type == ResourceId.BIRD_DUCK_RIGHT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active2 = true;
							pathBased = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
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
							index = 0;
							count = 2;
							clampDelays();
							playTimedSound(v, GameEvent.DUCKAPPEAR_1.ordinal(), GameEvent.DUCKAPPEAR_2.ordinal());
							float dirAngle = v.getFloat(FloatField.DIR_ANGLE.ordinal());
							float angle = PathMath.startAngle(kind, pathVariant, dirAngle);
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facingBits = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							float xStart = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
							float yStart = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							spawnRowTimed(0, type, frame, 6, 100, xStart, yStart, size, aspect);
							spawnTimed(1, type, shadowFrame, xStart, size, aspect);
							mainTween.configure(millisStart, millisTotal, xStart, yStart, depth, angle, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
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
							mainTween.addTrackX(xStart, -xStart, xEasing, easeIn, easeOut, 1.0f, 1.0f);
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
							altTween.configure(millisStart, delays[0], xStart, yStart, depth, angle, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
							float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
							if (targetY < minY) {
								targetY = minY;
							}
							altTween.addTrackY(yStart, targetY, yEasing, 0.5f, 0.5f, 1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.BIRD_GOOSE_LEFT.ordinal() || type == ResourceId.BIRD_GOOSE_RIGHT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active2 = true;
							pathBased = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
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
							index = 0;
							count = 3;
							clampDelays();
							playTimedSound(v, GameEvent.GOOSEAPPEAR_1.ordinal(), GameEvent.GOOSEAPPEAR_2.ordinal());
							float dirAngle = v.getFloat(FloatField.DIR_ANGLE.ordinal());
							float angle = PathMath.startAngle(kind, pathVariant, dirAngle);
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facingBits = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							float xStart = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
							float yStart = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							spawnRowTimed(0, type, frame, 6, 100, xStart, yStart, size, aspect);
							spawnTimed(1, type, shadowFrame, xStart, size, aspect);
							mainTween.configure(millisStart, millisTotal, xStart, yStart, depth, angle, size, 0.0f, false, 1.0f, 1.0f, false, motionAngle);
							mainTween.addTrackX(xStart, -xStart, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 0.75f, 1.0f);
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
							altTween.configure(millisStart, delays[0], xStart, yStart, depth, angle, size, 0.0f, false, 1.0f, 1.0f, false, motionAngle);
							float yEnd = targetY;
							float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
							// This is the same floor as the other birds, written as a conditional.
							float clampedY = !(yEnd < minY) ? yEnd : minY;
							altTween.addTrackY(yStart, clampedY, yEasing, 0.5f, 0.5f, 1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.BIRD_HEAD_LEFT.ordinal() || type == ResourceId.BIRD_HEAD_RIGHT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active2 = true;
							facingBits = 1;
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							// Leg settings are set here first and replaced further down by a
							// two-leg split.
							index = 0;
							count = 1;
							pathBased = true;
							playTimedSound(v, 0, 0);
							// Math.random is in [0,1), so headTimer ends up in 100..199.
							headTimer = (int) ((float) Math.random() * 100.0f + 100.0f);
							float turnAngle = 90.0f;
							animator.setAngle(0.0f);
							float heading;
							int direction;
							if (type == ResourceId.BIRD_HEAD_RIGHT.ordinal()) {
								facingBits = 2;
								turnAngle = -90.0f;
								animator.startSpin(360.0f);
								heading = 90.0f;
								direction = 1;
							} else {
								animator.startSpin(-360.0f);
								heading = -90.0f;
								direction = -1;
							}
							// The head drifts one widthScale sideways, in the direction set by its
							// type.
							float drift = aspect.getWidthUnits() * direction;
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 75, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							spawnTimed(1, type, HeadKind.SHADOW.ordinal(), v.getFloat(FloatField.XP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							mainTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), 0.0f, v.getFloat(FloatField.ZP_0TO1.ordinal()), heading, scale, 0.0f,
									false, 1.0f, 1.0f, true, turnAngle);
							startX = v.getFloat(FloatField.XP_UNIT.ordinal());
							targetX = startX + drift;
							mainTween.addTrackX(startX, targetX, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							// Scale grows to 1.5× over the whole duration.
							mainTween.addAlphaTrack(scale, scale * 1.5f, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							index = 0;
							count = 2;
							// The legs are halves, and an odd total gives the extra millisecond to
							// the second half. 1001 ms gives 500 and 501.
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 1 / 2;
							delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
							clampDelays();
							altTween.configure(0, delays[0], 0.0f, v.getFloat(FloatField.YP_UNIT.ordinal()), v.getFloat(FloatField.ZP_0TO1.ordinal()), heading,
									scale, 0.0f, false, 1.0f, 1.0f, true, turnAngle);
							startY = v.getFloat(FloatField.YP_UNIT.ordinal());
							targetY = 0.25f + v.getFloat(FloatField.YP_UNIT.ordinal());
							altTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.BLOODSPOT.ordinal()) {
						if (setSpriteCount(1) == 1) {
							// spread falls in 0.75..1.4.
							float spread = (float) Math.random() * 0.65f + 0.75f;
							kind = type;
							active2 = true;
							facingBits = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							index = 0;
							count = 1;
							pathBased = false;
							playTimedSound(v, 0, 0);
							animator.setAngle(0.0f);
							// The fall distance shrinks with depth, reaching 0 at ZP 1. For
							// example, sizeScale 1, ZP 0.2 and spread 1 give 0.8.
							float fall = aspect.getHeightUnits() * (1.0f - v.getFloat(FloatField.ZP_0TO1.ordinal())) * spread;
							// A random heading in -180..180 is written back into the entry and
							// then read for the tween.
							v.setFloat(FloatField.DIR_ANGLE.ordinal(), (float) Math.random() * 360.0f - 180.0f);
							float turn = (float) Math.random() * 60.0f;
							float headingChange;
							// Bit 0x10 of the direction flags picks the spin direction, and the
							// heading change follows the same sign.
							if ((v.getInt(IntField.DIR_FLAGS.ordinal()) & 0x10) == 16) {
								animator.startSpin(720.0f);
								headingChange = turn;
							} else {
								animator.startSpin(-720.0f);
								headingChange = -turn;
							}
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 75, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							comboCount = -1;
							formationCount = 0;
							mainTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), v.getFloat(FloatField.DIR_ANGLE.ordinal()), scale, 0.0f,
									false, 1.0f, 1.0f, false, 0.0f);
							mainTween.addAngleTrack(v.getFloat(FloatField.DIR_ANGLE.ordinal()), v.getFloat(FloatField.DIR_ANGLE.ordinal()) + headingChange,
									Easing.DECEL.ordinal(), 0.0f, 0.0f, 0.75f, 1.0f);
							mainTween.addLengthTrack(0.0f, fall, Easing.ACCEL.ordinal(), 0.0f, 0.0f, 0.5f, 1.0f);
							// The final scale factor falls in 0.8..1.8.
							mainTween.addAlphaTrack(scale, scale * (0.8f + (float) Math.random()), Easing.LINEAR.ordinal(), 0.0f, 0.0f,
									1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.FEATHERS.ordinal()) {
						if (setSpriteCount(1) == 1) {
							// spread falls in 0.5..1.5.
							float spread = (float) Math.random() + 0.5f;
							kind = type;
							active2 = true;
							facingBits = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							index = 0;
							count = 1;
							pathBased = false;
							playTimedSound(v, 0, 0);
							animator.setAngle(0.0f);
							float fall = aspect.getHeightUnits() * (1.0f - v.getFloat(FloatField.ZP_0TO1.ordinal())) * spread;
							float heading = (float) Math.random() * 360.0f - 180.0f;
							// The spin rate falls in -720..720 degrees per second.
							float spin = (float) Math.random() * 1440.0f - 720.0f;
							animator.startSpin(spin);
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 75, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							comboCount = -1;
							formationCount = 0;
							mainTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), heading, scale, 0.0f, false, 1.0f, 1.0f, false,
									0.0f);
							mainTween.addLengthTrack(0.0f, fall, Easing.DECEL.ordinal(), 0.0f, 0.0f, 1.25f, 1.0f);
							mainTween.addAlphaTrack(scale, scale * 0.25f, Easing.ACCEL.ordinal(), 0.0f, 0.0f, 1.25f, 1.0f);
							sprites.get(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
									v.getFloat(FloatField.BLUE.ordinal()), 1.0f);
							// The alpha fades to 0 over MILLIS_TOT converted to seconds, so 1500
							// ms becomes 1.5.
							sprites.get(0).fadeColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
									v.getFloat(FloatField.BLUE.ordinal()), 0.0f, 0,
									v.getInt(IntField.MILLIS_TOT.ordinal()) * 0.001f);
							return true;
						}
					} else if (type == ResourceId.EGGS.ordinal()) {
						if (setSpriteCount(2) == 2) {
							// The egg always plays its generate sound at once, in addition to the
							// timed appearance sound.
							SoundManager.playSound(GameEvent.EGG_GENERATE.ordinal(), 1.0f);
							pulsing = true;
							pulseElapsed = 0;
							pulseMillis = 500;
							pulseFrom = 0.0f;
							pulseTo = 0.5f;
							kind = type;
							active2 = true;
							facingBits = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							pathBased = true;
							formationCount = 0;
							comboCount = -1;
							index = 0;
							count = 1;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
							// Only pathVariant 0 splits the time, with one third for the first leg
							// and the rest for the second. 900 ms gives 300 and 600.
							if (pathVariant == 0) {
								count = 2;
								delays[0] /= 3;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								clampDelays();
							}
							// Bit 2 of the direction flags reverses the spin.
							float spin = (v.getInt(IntField.DIR_FLAGS.ordinal()) & 2) != 2 ? 360.0f : -360.0f;
							playTimedSound(v, 0, 0);
							animator.setAngle(0.0f);
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							mainTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale, 0.0f, false, 1.0f, 1.0f, false,
									0.0f);
							altTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), delays[0], v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale,
									0.0f, false, 1.0f, 1.0f, false, 0.0f);
							startX = v.getFloat(FloatField.XP_UNIT.ordinal());
							targetX = v.getFloat(FloatField.X_TGT_UNIT.ordinal());
							// FLOAT_ARG3 supplies the second ease parameter of this tween.
							mainTween.addTrackX(startX, targetX, Easing.DECEL_ACCEL.ordinal(), 0.33f, v.getFloat(FloatField.FLOAT_ARG3.ordinal()),
									1.0f, 1.0f);
							mainTween.addAlphaTrack(scale * 0.4f, scale, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.25f, 0.5f);
							startY = v.getFloat(FloatField.YP_UNIT.ordinal());
							targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
							altTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							animator.startSpin(spin);
							// Sprite 1 holds the force field overlay, driven by overlayMotion.
							spawnRowTimed(1, type, WholeKind.FORCEFIELD.ordinal(), 1, 50,
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							// delays[2] here is only the overlay duration, a third of the total.
							// It is not counted as a leg.
							delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal());
							delays[2] /= 3;
							extraTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), delays[2],
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, 0.0f, 0.0f, false, 1.0f, 1.0f,
									false, 0.0f);
							// The overlay grows from a quarter of the scale to full scale.
							extraTween.addAlphaTrack(scale * 0.25f, scale, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							sprites.get(0).setColor(1.0f, 1.0f, 1.0f, 1.0f);
							sprites.get(1).setColor(1.0f, 1.0f, 1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.PLUS_ICON.ordinal()) {
						if (setSpriteCount(1) == 1) {
							// Only the plus icon adds to the frame count. The minus icon does not.
							frameInfo.addSteps(1);
							kind = type;
							active2 = true;
							facingBits = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							index = 0;
							count = 1;
							pathBased = false;
							playTimedSound(v, 0, 0);
							animator.setAngle(0.0f);
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							// The ordinal of EffectKind.SHADOW is passed in the slot that takes 6
							// for the birds.
							spawnRowTimed(0, type, 0, FrameKind.SHADOW.ordinal(), 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							comboCount = -1;
							formationCount = 0;
							mainTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale, 0.0f, false, 1.0f, 1.0f, false,
									0.0f);
							// fly to the plus icon on the hud
							mainTween.addTrackX(v.getFloat(FloatField.XP_UNIT.ordinal()), hud.getProgressEnd(), Easing.ACCEL_DECEL.ordinal(), 0.6f, 0.6f,
									0.5f, 0.5f);
							mainTween.addTrackY(v.getFloat(FloatField.YP_UNIT.ordinal()), hud.getBarTop(), Easing.ACCEL_DECEL.ordinal(), 0.6f, 0.6f,
									0.5f, 0.5f);
							sprites.get(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
									v.getFloat(FloatField.BLUE.ordinal()), 0.6f);
							return true;
						}
					} else if (type == ResourceId.MINUS_ICON.ordinal()) {
						if (setSpriteCount(1) == 1) {
							kind = type;
							active2 = true;
							facingBits = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							index = 0;
							count = 1;
							pathBased = false;
							playTimedSound(v, 0, 0);
							animator.setAngle(0.0f);
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							spawnRowTimed(0, type, 0, FrameKind.SHADOW.ordinal(), 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							comboCount = -1;
							formationCount = 0;
							mainTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale, 0.0f, false, 1.0f, 1.0f, false,
									0.0f);
							// fly to the minus icon on the hud
							mainTween.addTrackX(v.getFloat(FloatField.XP_UNIT.ordinal()), hud.getProgressStart(), Easing.ACCEL_DECEL.ordinal(), 0.6f, 0.6f,
									0.5f, 0.5f);
							mainTween.addTrackY(v.getFloat(FloatField.YP_UNIT.ordinal()), hud.getBarTop(), Easing.ACCEL_DECEL.ordinal(), 0.6f, 0.6f,
									0.5f, 0.5f);
							sprites.get(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
									v.getFloat(FloatField.BLUE.ordinal()), 0.6f);
							return true;
						}
					} else if (type == ResourceId.EXPLODE.ordinal()) {
						if (setSpriteCount(1) == 1) {
							kind = type;
							active2 = true;
							facingBits = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							index = 0;
							count = 1;
							pathBased = false;
							playTimedSound(v, 0, 0);
							animator.setAngle(0.0f);
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							// The value one past FRAME8 is passed in that same slot, at 250 ms per
							// step.
							spawnRowTimed(0, type, 0, EightFrameSet.FRAME8.ordinal() + 1, 250,
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							comboCount = -1;
							formationCount = 0;
							mainTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
									v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
									v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale, v.getFloat(FloatField.DIR_ANGLE.ordinal()),
									false, 1.0f, 1.0f, false, 0.0f);
							startX = v.getFloat(FloatField.XP_UNIT.ordinal());
							targetX = v.getFloat(FloatField.X_TGT_UNIT.ordinal());
							startY = v.getFloat(FloatField.YP_UNIT.ordinal());
							targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
							mainTween.addTrackX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							mainTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							sprites.get(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
									v.getFloat(FloatField.BLUE.ordinal()), v.getFloat(FloatField.FLOAT_ARG3.ordinal()));
							// The alpha starts at FLOAT_ARG3 and fades to 0.
							sprites.get(0).fadeColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
									v.getFloat(FloatField.BLUE.ordinal()), 0.0f, 0, 1.0f);
							return true;
						}
					} else if (type == ResourceId.FLOATING_SCORE.ordinal() && setSpriteCount(1) == 1) {
						kind = type;
						active2 = true;
						facingBits = v.getInt(IntField.DIR_FLAGS.ordinal());
						depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
						index = 0;
						count = 1;
						pathBased = false;
						playTimedSound(v, 0, 0);
						animator.setAngle(0.0f);
						float scale = v.getFloat(FloatField.SCALE.ordinal());
						spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
								v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
						pathVariant = 0;
						comboCount = -1;
						formationCount = 0;
						mainTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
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
						targetX = hud.getLargeNumberWidth();
						startY = v.getFloat(FloatField.YP_UNIT.ordinal());
						targetY = hud.getNumberTop();
						mainTween.addTrackX(startX, targetX, xEasing, 0.5f, 0.5f, xSpeed, 1.0f);
						mainTween.addTrackY(startY, targetY, yEasing, 0.5f, 0.5f, ySpeed, 1.0f);
						sprites.get(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
								v.getFloat(FloatField.BLUE.ordinal()), 1.0f);
						return true;
					}
				} else if (type >= ResourceId.BUBBLE_RGT.ordinal() && type <= ResourceId.BURST_BUBBLE.ordinal()) {
					if (type == ResourceId.BUBBLE_RGT.ordinal() || type == ResourceId.BUBBLE_LFT.ordinal()) {
						if (setSpriteCount(4) == 4) {
							kind = type;
							active2 = true;
							facingBits = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							index = 0;
							count = 1;
							pathBased = true;
							playTimedSound(v, GameEvent.PLUS_X8.ordinal(), GameEvent.PLUS_X8.ordinal());
							// direction flips the sign of the start offset, and the bubble crosses
							// to the mirrored x.
							int direction = 1;
							float tilt = -1.0f;
							if (type == ResourceId.BUBBLE_RGT.ordinal()) {
								direction = -1;
								tilt = 1.0f;
							}
							float unitScale = AnimationPlayer.frameExtent(type, v.getInt(IntField.VARIANT.ordinal()), 1.0f, aspect);
							// The size shrinks to 0 at depth 1 and is divided by the unit sprite
							// scale. For example, widthScale 1, ZP 0.5 and unit scale 0.5 give
							// 0.15.
							float size = 0.15f * aspect.getWidthUnits() * (1.0f - v.getFloat(FloatField.ZP_0TO1.ordinal())) / unitScale;
							float xStart = (AnimationPlayer.frameExtent(type, v.getInt(IntField.VARIANT.ordinal()), size, aspect) + aspect.getRightEdge()) * direction;
							float yStart = aspect.applyScaleY(v.getFloat(FloatField.YP_UNIT.ordinal()));
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							comboCount = -1;
							formationCount = 0;
							// pathVariant 1 starts at the given point and plays the item sound.
							if (pathVariant == 1) {
								xStart = v.getFloat(FloatField.XP_UNIT.ordinal());
								yStart = v.getFloat(FloatField.YP_UNIT.ordinal());
								SoundManager.playSound(GameEvent.ITEM_GENERATE.ordinal(), 1.0f);
							}
							placeWithColor(type, v.getInt(IntField.COLLECTABLE.ordinal()), xStart, yStart, size, tilt, aspect);
							spawnTimed(2, type, SpriteId2.SHADOW.ordinal(), xStart, size, aspect);
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
							// Only pathVariant 0 halves the time. Other variants use the full
							// total for vertical motion.
							if (pathVariant == 0) {
								delays[0] /= 2;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
							}
							// x and y are split: motion carries x with y held at 0, and subMotion
							// carries y with x held at 0.
							mainTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()), xStart, 0.0f,
									v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, size, 0.0f, false, 1.0f, 1.0f, false, 0.0f);
							altTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), delays[0], 0.0f, yStart, v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, size,
									0.0f, false, 1.0f, 1.0f, false, 0.0f);
							if (pathVariant == 0) {
								mainTween.addTrackX(xStart, -xStart, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								startX = xStart;
								targetX = -xStart;
							} else {
								startX = v.getFloat(FloatField.XP_UNIT.ordinal());
								targetX = v.getFloat(FloatField.X_TGT_UNIT.ordinal());
								mainTween.addTrackX(startX, targetX, Easing.DECEL_ACCEL.ordinal(), 0.5f, v.getFloat(FloatField.FLOAT_ARG3.ordinal()), 1.25f, 0.75f);
							}
							startY = yStart;
							// The bubble moves 35% of the span, upward when it starts at or below
							// 0.3 and downward otherwise.
							targetY = aspect.getHeightUnits() * 0.35f + yStart;
							if (yStart > 0.3f) {
								targetY = yStart - aspect.getHeightUnits() * 0.35f;
							}
							// pathVariant 1 ends at y 0 and grows from 55% of its size.
							if (pathVariant == 1) {
								v.getFloat(FloatField.YP_UNIT.ordinal());
								targetY = 0.0f;
								mainTween.addAlphaTrack(size * 0.55f, size, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.25f, 1.0f);
							}
							altTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							// Slot 2 takes the shadow and slot 3 the force field, of the four
							// sprites requested.
							spawnRowTimed(3, type, SpriteId2.FORCEFIELD.ordinal(), 1, 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), size, aspect);
							delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal());
							delays[2] /= 3;
							extraTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), delays[2], v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, 0.0f, 0.0f, false, 1.0f,
									1.0f, false, 0.0f);
							extraTween.addAlphaTrack(size * 0.25f, size, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							sprites.get(3).setColor(1.0f, 1.0f, 1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.AMMO.ordinal() || type == ResourceId.WEAPON.ordinal()) {
						if (setSpriteCount(1) == 1) {
							kind = type;
							active2 = true;
							facingBits = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							index = 0;
							count = 1;
							pathBased = false;
							playTimedSound(v, 0, 0);
							animator.setAngle(0.0f);
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							comboCount = -1;
							formationCount = 0;
							mainTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()), v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale,
									v.getFloat(IntField.INT_ARG_1.ordinal()), false, 1.0f, 1.0f, false, 0.0f);
							startX = v.getFloat(FloatField.XP_UNIT.ordinal());
							targetX = v.getFloat(FloatField.X_TGT_UNIT.ordinal());
							startY = v.getFloat(FloatField.YP_UNIT.ordinal());
							targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
							mainTween.addTrackX(startX, targetX, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							mainTween.addTrackY(startY, targetY, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							mainTween.addAlphaTrack(v.getFloat(FloatField.SCALE.ordinal()), v.getFloat(FloatField.FLOAT_ARG3.ordinal()), Easing.LINEAR.ordinal(), 0.5f, 0.5f,
									1.0f, 1.0f);
							// The spin rate comes from INT_ARG_2.
							animator.startSpin(v.getInt(IntField.INT_ARG_2.ordinal()));
							sprites.get(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()), v.getFloat(FloatField.BLUE.ordinal()), 1.0f);
							return true;
						}
					} else if (type == ResourceId.BAT_RGT.ordinal() || type == ResourceId.BAT_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active2 = true;
							pathBased = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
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
								index = 0;
								count = 3;
								clampDelays();
							} else {
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 5 / 16;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								index = 0;
								count = 2;
								clampDelays();
							}
							playTimedSound(v, GameEvent.BATAPPEARS_01.ordinal(), GameEvent.BATAPPEARS_01.ordinal());
							float dirAngle = v.getFloat(FloatField.DIR_ANGLE.ordinal());
							float angle = PathMath.startAngle(kind, pathVariant, dirAngle);
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facingBits = PathMath.facing(kind, pathVariant);
							depth = PathMath.depth(kind, pathVariant, v.getFloat(FloatField.ZP_0TO1.ordinal()));
							float size = PathMath.size(kind, pathVariant, 0, depth, aspect);
							float offX = PathMath.offsetX(kind, pathVariant, 0, size, aspect);
							float offY = PathMath.offsetY(kind, pathVariant, 0, size, aspect);
							float xStart = PathMath.toScreenX(PathMath.startX(kind, pathVariant, v.getFloat(FloatField.XP_UNIT.ordinal())), offX, aspect, true);
							float yStart = PathMath.toScreenY(PathMath.startY(kind, pathVariant, v.getFloat(FloatField.YP_UNIT.ordinal())), offY, aspect, true);
							spawnRowTimed(0, type, frame, 6, 100, xStart, yStart, size, aspect);
							spawnTimed(1, type, shadowFrame, xStart, size, aspect);
							// motion covers only the first leg.
							mainTween.configure(millisStart, delays[0], xStart, yStart, depth, angle, size, 0.0f, false, 1.0f, 1.0f, false, motionAngle);
							int linear = Easing.LINEAR.ordinal();
							int xEasing = pathVariant == 2 || pathVariant == 3 ? Easing.DECEL.ordinal() : linear;
							startX = xStart;
							// On the first leg x moves only to 75% of its start.
							targetX = 0.75f * xStart;
							mainTween.addTrackX(startX, targetX, xEasing, 0.5f, 0.5f, 0.5f, 1.0f);
							startY = yStart;
							targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
							if (v.getFlag(Flag.RANDOM_DIST.ordinal())) {
								targetY = PathMath.randomTargetY(kind, pathVariant);
							}
							targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, targetY), offY, aspect, true);
							// floor(random × 3 + 1) gives extraCount 1, 2 or 3 for variants at or
							// below 1.
							if (pathVariant >= 4) {
								mainTween.addTrackY(yStart, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 0.35f, 1.0f);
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
							active2 = true;
							pathBased = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							if (type == ResourceId.SWALLOW_1_LFT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), 1.0f);
							} else if (type == ResourceId.SWALLOW_1_RGT.ordinal()) {
								v.setFloat(FloatField.XP_UNIT.ordinal(), -1.0f);
							}
							int shadowFrame = SpinFrame.SHADOW.ordinal();
							// The shadow's ordinal also serves as the frame count for the body
							// row.
							int frameCount = SpinFrame.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							if (pathVariant == 0) {
								// The splits are 60% and the rest, 45%, 30% and the rest, or a
								// single leg for the other variants.
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 6 / 10;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								index = 0;
								count = 2;
								clampDelays();
							} else if (pathVariant == 1) {
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 45 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 30 / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1];
								index = 0;
								count = 3;
								clampDelays();
							} else {
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
								index = 0;
								count = 1;
								clampDelays();
							}
							playTimedSound(v, GameEvent.SWALLOWAPPEAR_1.ordinal(), GameEvent.SWALLOWAPPEAR_7.ordinal());
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facingBits = PathMath.facing(kind, pathVariant);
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
							mainTween.configure(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
							if (pathVariant == 0) {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offX, aspect, true);
								targetY = 0.0f;
								mainTween.addTrackX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 1) {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offX, aspect, true);
								// pathVariant 1 ends at a third of its start height.
								targetY = startY * 1.0f / 3.0f;
								mainTween.addTrackX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else {
								targetX = -startX;
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offX, aspect, true);
								mainTween.addTrackX(startX, targetX, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								int linear = Easing.LINEAR.ordinal();
								// One roll picks the easing: below 0.35 ACCEL, above 0.65 DECEL,
								// otherwise LINEAR. ySpeed falls in 0.75..1.25.
								float roll = (float) Math.random();
								int easing = roll < 0.35f ? Easing.ACCEL.ordinal() : linear;
								int yEasing = roll > 0.65f ? Easing.DECEL.ordinal() : easing;
								float ySpeed = (float) Math.random() * 0.5f - 0.25f + 1.0f;
								mainTween.addTrackY(startY, targetY, yEasing, 0.5f, 0.5f, ySpeed, 1.0f);
							}
							return true;
						}
					} else if (type == ResourceId.BURST_BUBBLE.ordinal() && setSpriteCount(1) == 1) {
						kind = type;
						active2 = true;
						facingBits = v.getInt(IntField.DIR_FLAGS.ordinal());
						depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
						index = 0;
						count = 1;
						pathBased = false;
						playTimedSound(v, 0, 0);
						animator.setAngle(0.0f);
						float scale = v.getFloat(FloatField.SCALE.ordinal());
						spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 1, 50, v.getFloat(FloatField.XP_UNIT.ordinal()),
								v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
						pathVariant = 0;
						comboCount = -1;
						formationCount = 0;
						mainTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()),
								v.getFloat(FloatField.XP_UNIT.ordinal()), v.getFloat(FloatField.YP_UNIT.ordinal()),
								v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale, 0.0f, false, 1.0f, 1.0f, false,
								0.0f);
						mainTween.addAlphaTrack(scale, 0.0f, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						startX = v.getFloat(FloatField.XP_UNIT.ordinal());
						targetX = v.getFloat(FloatField.X_TGT_UNIT.ordinal());
						startY = v.getFloat(FloatField.YP_UNIT.ordinal());
						targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
						mainTween.addTrackX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						mainTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						// The spin direction is set by whether the target lies right of the start.
						float spin = targetX > startX ? -1000.0f : 1000.0f;
						animator.startSpin(spin);
						sprites.get(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
								v.getFloat(FloatField.BLUE.ordinal()), 1.0f);
						sprites.get(0).fadeColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()),
								v.getFloat(FloatField.BLUE.ordinal()), 0.0f, 0, 1.5f);
						return true;
					}
				} else if (type >= ResourceId.EGGSPLODE.ordinal() && type <= ResourceId.BEETLE_1_LFT.ordinal()) {
					if (type == ResourceId.EGGSPLODE.ordinal()) {
						if (setSpriteCount(1) == 1) {
							kind = type;
							active2 = true;
							facingBits = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							index = 0;
							count = 1;
							pathBased = false;
							playTimedSound(v, 0, 0);
							// The burst starts rotated to DIR_ANGLE.
							animator.setAngle(v.getFloat(FloatField.DIR_ANGLE.ordinal()));
							float scale = v.getFloat(FloatField.SCALE.ordinal());
							// Three frames are shown at 200 ms each.
							spawnRowTimed(0, type, v.getInt(IntField.VARIANT.ordinal()), 3, 200, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), scale, aspect);
							pathVariant = 0;
							comboCount = -1;
							formationCount = 0;
							mainTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()), v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, scale, 0.0f, false, 1.0f,
									1.0f, false, 0.0f);
							mainTween.addAlphaTrack(scale, scale * 2.0f, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							startX = v.getFloat(FloatField.XP_UNIT.ordinal());
							targetX = v.getFloat(FloatField.X_TGT_UNIT.ordinal());
							startY = v.getFloat(FloatField.YP_UNIT.ordinal());
							targetY = v.getFloat(FloatField.Y_TGT_UNIT.ordinal());
							mainTween.addTrackX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							mainTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							float spin = targetX > startX ? -480.0f : 480.0f;
							animator.startSpin(spin);
							sprites.get(0).setColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()), v.getFloat(FloatField.BLUE.ordinal()), 1.0f);
							sprites.get(0).fadeColor(v.getFloat(FloatField.RED.ordinal()), v.getFloat(FloatField.GREEN.ordinal()), v.getFloat(FloatField.BLUE.ordinal()), 0.0f, 0,
									1.5f);
							return true;
						}
					} else if (type == ResourceId.BEE_1_RGT.ordinal() || type == ResourceId.BEE_1_LFT.ordinal() || type == ResourceId.BEE_2_RGT.ordinal()
							|| type == ResourceId.BEE_2_LFT.ordinal() || type == ResourceId.BEE_3_RGT.ordinal()
							|| type == ResourceId.BEE_3_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							kind = type;
							active2 = true;
							pathBased = true;
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int shadowFrame = TenFrameSet.SHADOW.ordinal();
							int frameCount = TenFrameSet.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							int appearSound = GameEvent.BEEAPPEARS.ordinal();
							playTimedSound(v, appearSound, appearSound);
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facingBits = PathMath.facing(kind, pathVariant);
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
									facingBits = 2;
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
									facingBits = 1;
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
								if ((facingBits & 1) == 1) {
									targetX = PathMath.toScreenX(1.0f, offX, aspect, true);
								}
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								// The target is kept high enough that targetY minus a quarter of
								// the span stays on or above the floor. When it would not, the
								// target becomes minY plus a quarter span.
								float lift = -(aspect.getHeightUnits() * 0.25f);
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
								float tilt = (facingBits & 1) == 1 ? 25.0f : -25.0f;
								int easing = Easing.DECEL.ordinal();
								// The first leg is (25 + extra)% of the total, the next two are
								// 15% each, and the last takes the rest. For example, 2000 ms with
								// extra 4 gives 580, 300, 300 and 820.
								delays[0] = (extra + 25) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 15 / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 15 / 100;
								delays[3] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1] - delays[2];
								index = 0;
								count = 4;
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
								float tilt = (facingBits & 1) == 1 ? -60.0f : 60.0f;
								int easing = Easing.ACCEL.ordinal();
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
								index = 0;
								count = 1;
								clampDelays();
								rotEasing = easing;
								rotEnd = tilt;
								rotStart = 0.0f;
							} else if (pathVariant == 2 || pathVariant == 3) {
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								float minGap = aspect.getHeightUnits() * 0.25f;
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
								if ((facingBits & 1) == 1) {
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
								float tilt = (facingBits & 1) == 1 ? 20.0f : -20.0f;
								int easing = Easing.DECEL.ordinal();
								delays[0] = (20 + extra) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								index = 0;
								count = 2;
								clampDelays();
								rotEasing = easing;
								rotEnd = tilt;
								rotStart = 0.0f;
							} else if (pathVariant == 4 || pathVariant == 5) {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offX, aspect, true);
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offX, aspect, true);
								float minGap = aspect.getHeightUnits() * 0.25f;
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
								float tilt = (facingBits & 1) == 1 ? -20.0f : 20.0f;
								int easing = Easing.DECEL.ordinal();
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 30 / 100;
								// The middle leg is (15 + extra)%, after a fixed 30% first leg.
								// The last leg takes the rest.
								delays[1] = (extra + 15) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1];
								index = 0;
								count = 3;
								clampDelays();
								rotEasing = easing;
								rotEnd = tilt;
								rotStart = 0.0f;
							} else if (pathVariant == 6 || pathVariant == 7) {
								float tilt = 25.0f;
								if ((facingBits & 1) == 1) {
									tilt = -25.0f;
								}
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offX, aspect, true);
								float minGap = aspect.getHeightUnits() * 0.25f;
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
									if ((facingBits & 1) == 1) {
										lean = 30.0f;
									}
								} else {
									lean = 30.0f;
									if ((facingBits & 1) == 1) {
										lean = -30.0f;
									}
								}
								int easing = Easing.LINEAR.ordinal();
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 9 / 20;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								index = 0;
								count = 2;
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
								float turn = (facingBits & 1) == 1 ? -360.0f : 360.0f;
								int easing = Easing.ACCEL_DECEL.ordinal();
								// The first leg is (15 + extra)% and the second is the rest. For
								// example, 1000 ms with extra 15 gives 300 and 700.
								delays[0] = (15 + extra) * v.getInt(IntField.MILLIS_TOT.ordinal()) / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								index = 0;
								count = 2;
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
							mainTween.configure(millisStart, delays[0], startX, startY, depth, 0.0f, size, 0.0f, false, 1.0f, 1.0f, false, motionAngle);
							altTween.configure(millisStart, v.getInt(IntField.MILLIS_TOT.ordinal()), startX, startY, depth, 0.0f, size, 0.0f, false, 1.0f, 1.0f, false,
									motionAngle);
							altTween.addTrackZ(depth, endDepth, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							altTween.addAlphaTrack(size, endSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							mainTween.addRotationTrack(rotStart, rotEnd, rotEasing, 0.5f, 0.5f, 1.0f, 1.0f);
							if (pathVariant == 0) {
								mainTween.addTrackY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 0.5f, 1.0f);
							} else if (pathVariant == 1) {
								mainTween.addTrackX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 2 || pathVariant == 3) {
								mainTween.addTrackX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 0.5f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 4 || pathVariant == 5) {
								mainTween.addTrackX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 6 || pathVariant == 7) {
								mainTween.addTrackX(startX, targetX, Easing.DECEL_ACCEL.ordinal(), 0.25f, 0.25f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 8) {
								mainTween.addTrackY(startY, targetY, Easing.DECEL_ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							}
							return true;
						}
					} else if ((type == ResourceId.BEETLE_1_RGT.ordinal() || type == ResourceId.BEETLE_1_LFT.ordinal()) && setSpriteCount(2) == 2) {
						kind = type;
						active2 = true;
						pathBased = true;
						pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
						comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
						formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
						int shadowFrame = ShortFrameSet.SHADOW.ordinal();
						int frameCount = ShortFrameSet.SHADOW.ordinal();
						boolean alignToPath = true;
						int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
						playTimedSound(v, GameEvent.BEETLEAPPEARS.ordinal(), GameEvent.BEETLEAPPEARS.ordinal());
						motionAngle = PathMath.motionAngle(kind, pathVariant);
						facingBits = PathMath.facing(kind, pathVariant);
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
							index = 0;
							count = 1;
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
							float minAmount = aspect.getRightEdge() * 0.25f;
							if (deltaY < minAmount) {
								deltaY = minAmount;
							}
							float fractionDeltaY = deltaY / aspect.getRightEdge();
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
							index = 0;
							count = 3;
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
							float margin = aspect.getHeightUnits() * 0.15f;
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
							float minAmount = aspect.getHeightUnits() * 0.25f;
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
							index = 0;
							count = 5;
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
						mainTween.configure(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
						altTween.configure(millisStart, v.getInt(IntField.MILLIS_TOT.ordinal()), startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
						altTween.addTrackZ(depth, endDepth, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						altTween.addAlphaTrack(size, endSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						if (pathVariant == 0) {
							// pathVariant 0 follows an arc at the clamped x instead of separate x
							// and y tweens.
							mainTween.attach(arcX, arcX, Easing.LINEAR.ordinal(), turnFrom, turnTo, Easing.ACCEL.ordinal());
						} else if (pathVariant == 1) {
							mainTween.addTrackX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 0.5f, 1.0f);
							mainTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						} else {
							mainTween.addTrackY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							mainTween.addRotationTrack(motionAngle + turnFrom, motionAngle + turnFrom, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						}
						return true;
					}
				} else if (type >= ResourceId.BEETLE_2_RGT.ordinal() && type <= ResourceId.DELETED_2.ordinal()) {
					if (type == ResourceId.BEETLE_2_RGT.ordinal() || type == ResourceId.BEETLE_2_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active2 = true;
							pathBased = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int shadowFrame = ShortFrameSet.SHADOW.ordinal();
							int frameCount = ShortFrameSet.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							playTimedSound(v, GameEvent.BEETLEAPPEARS.ordinal(), GameEvent.BEETLEAPPEARS.ordinal());
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facingBits = PathMath.facing(kind, pathVariant);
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
								float minGap = aspect.getHeightUnits() * 0.15f;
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
								index = 0;
								count = 4;
								clampDelays();
							} else if (pathVariant == 1) {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offY, aspect, true);
								float minGap = aspect.getHeightUnits() * 0.15f;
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
								index = 0;
								count = 4;
								clampDelays();
							} else {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offY, aspect, true);
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								float currentY = targetY;
								// Near-centre targets snap to exactly ±0.25 in screen units, not
								// scaled by sizeScale.
								if ((currentY < 0.0f ? -currentY : currentY) < aspect.getHeightUnits() * 0.25f) {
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
								index = 0;
								count = 3;
								clampDelays();
							}
							spawnRowTimed(0, type, 0, frameCount, 20, startX, startY, size, aspect);
							spawnTimed(1, type, shadowFrame, startX, size, aspect);
							float heading = 90.0f;
							if (type == ResourceId.BEETLE_2_LFT.ordinal()) {
								heading = -90.0f;
							}
							mainTween.configure(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
							altTween.configure(millisStart, v.getInt(IntField.MILLIS_TOT.ordinal()), startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
							altTween.addTrackZ(depth, endDepth, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							altTween.addAlphaTrack(size, endSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							if (pathVariant != 0 && pathVariant != 1) {
								mainTween.addTrackX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 0.75f, 1.0f);
							} else {
								mainTween.addTrackX(startX, targetX, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							}
							return true;
						}
					} else if (type == ResourceId.BEETLE_3_RGT.ordinal() || type == ResourceId.BEETLE_3_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active2 = true;
							pathBased = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int shadowFrame = ShortFrameSet.SHADOW.ordinal();
							int frameCount = ShortFrameSet.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							playTimedSound(v, GameEvent.BEETLEAPPEARS.ordinal(), GameEvent.BEETLEAPPEARS.ordinal());
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facingBits = PathMath.facing(kind, pathVariant);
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
								index = 0;
								count = 2;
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
								index = 0;
								count = 3;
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
								index = 0;
								count = 4;
								clampDelays();
							}
							spawnRowTimed(0, type, 0, frameCount, 20, startX, startY, size, aspect);
							spawnTimed(1, type, shadowFrame, startX, size, aspect);
							float heading = 90.0f;
							if (type == ResourceId.BEETLE_3_LFT.ordinal()) {
								heading = -90.0f;
							}
							mainTween.configure(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
							altTween.configure(millisStart, v.getInt(IntField.MILLIS_TOT.ordinal()), startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
							altTween.addTrackZ(depth, endDepth, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							altTween.addAlphaTrack(size, endSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							if (pathVariant == 0) {
								mainTween.addTrackX(startX, targetX, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 1) {
								mainTween.addTrackX(startX, targetX, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else {
								mainTween.addTrackX(startX, targetX, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 0.75f, 1.0f);
							}
							return true;
						}
					} else if (type == ResourceId.BEETLE_4_RGT.ordinal() || type == ResourceId.BEETLE_4_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active2 = true;
							pathBased = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int shadowFrame = ShortFrameSet.SHADOW.ordinal();
							int frameCount = ShortFrameSet.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							playTimedSound(v, GameEvent.BEETLEAPPEARS.ordinal(), GameEvent.BEETLEAPPEARS.ordinal());
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facingBits = PathMath.facing(kind, pathVariant);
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
								float minGap = 0.25f * aspect.getHeightUnits();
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
								index = 0;
								count = 3;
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
								float minGap = 0.25f * aspect.getHeightUnits();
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
								index = 0;
								count = 2;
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
								float minGap = 0.25f * aspect.getHeightUnits();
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
								index = 0;
								count = 3;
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
							mainTween.configure(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
							altTween.configure(millisStart, v.getInt(IntField.MILLIS_TOT.ordinal()), startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
							altTween.addTrackZ(depth, endDepth, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							altTween.addAlphaTrack(size, endSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							if (pathVariant == 0) {
								mainTween.addTrackX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 1) {
								// pathVariant 1 reverses its base angle by 180 degrees.
								mainTween.enableRotation(motionAngle + 180.0f);
								mainTween.addTrackX(startX, targetX, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else {
								mainTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addRotationTrack(heading, heading, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							}
							return true;
						}
					} else if (type == ResourceId.BIRD_02_RGT.ordinal() || type == ResourceId.BIRD_02_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active2 = true;
							pathBased = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int frame = SixFrameSet.FRAME_1.ordinal();
							int shadowFrame = SixFrameSet.SHADOW.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
							index = 0;
							count = 1;
							clampDelays();
							playTimedSound(v, GameEvent.BIRDAPPEARS_1.ordinal(), GameEvent.BIRDAPPEARS_3.ordinal());
							float dirAngle = v.getFloat(FloatField.DIR_ANGLE.ordinal());
							PathMath.startAngle(kind, pathVariant, dirAngle);
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facingBits = PathMath.facing(kind, pathVariant);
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
							altTween.configure(millisStart, v.getInt(IntField.MILLIS_TOT.ordinal()), startX, startY, depth, 180.0f, size, 0.0f, false, 1.0f,
									1.0f, true, motionAngle);
							altTween.addTrackZ(depth, endDepth, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							if (pathVariant == 0) {
								targetX = startX;
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								// This is the same lift rule as the bees. If needed, the target
								// becomes minY plus a quarter span.
								float liftedY = -(aspect.getHeightUnits() * 0.25f) + targetY;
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
								index = 0;
								count = 3;
								clampDelays();
								mainTween.configure(millisStart, delays[0], startX, startY, depth, 180.0f, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
								mainTween.addTrackY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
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
								index = 0;
								count = 2;
								clampDelays();
								mainTween.configure(millisStart, delays[0], startX, startY, depth, 180.0f, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
								mainTween.addTrackX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offX, aspect, true);
								targetY = PathMath.toScreenY(PathMath.targetY(kind, pathVariant, v.getFloat(FloatField.Y_TGT_UNIT.ordinal())), offY, aspect, true);
								float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
								if (targetY < minY) {
									targetY = minY;
								}
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 50 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								index = 0;
								count = 2;
								clampDelays();
								mainTween.configure(millisStart, delays[0], startX, startY, depth, 180.0f, size, 0.0f, false, 1.0f, 1.0f, true, motionAngle);
								mainTween.addTrackX(startX, targetX, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							}
							return true;
						}
					} else if (type != ResourceId.DELETED_1.ordinal()) {
						ResourceId.DELETED_2.ordinal();
					}
				} else if (type >= ResourceId.DELETED_3.ordinal() && type <= ResourceId.SWALLOW_3_LFT.ordinal()) {
					if (type == ResourceId.UFO.ordinal()) {
						if (setSpriteCount(3) == 3) {
							dying2 = false;
							bloodPending = false;
							kind = type;
							active2 = true;
							pathBased = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int shadowFrame = ForceFieldKind.SHADOW.ordinal();
							int bodyFrame = ForceFieldKind.FORCEFIELD.ordinal();
							int fieldFrameCount = ForceFieldKind.FORCEFIELD.ordinal();
							int millisStart = v.getInt(IntField.MILLIS_START.ordinal());
							playTimedSound(v, GameEvent.UFO_APPEAR.ordinal(), GameEvent.UFO_APPEAR.ordinal());
							motionAngle = PathMath.motionAngle(kind, pathVariant);
							facingBits = PathMath.facing(kind, pathVariant);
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
							float fieldSize = PathMath.size(kind, pathVariant, ForceFieldKind.FORCEFIELD.ordinal(), ufoStartDepth, aspect);
							float fieldEndSize;
							// The force field size only shrinks. When the end depth is not smaller
							// than the start depth, the field keeps its start size.
							if (ufoEndDepth < ufoStartDepth) {
								fieldEndSize = PathMath.size(kind, pathVariant, ForceFieldKind.FORCEFIELD.ordinal(), ufoEndDepth, aspect);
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
								appearFrames = v.getInt(IntField.INT_ARG_2.ordinal());
								damageStage = appearFrames;
								repeatIndex = 0;
								if (loopCount > 5) {
									loopCount = 5;
								}
								if (loopCount < 1) {
									loopCount = 1;
								}
								if (appearFrames > 5) {
									appearFrames = 5;
								}
								if (appearFrames < 1) {
									appearFrames = 1;
								}
								// Up to (5 + 1) × 5 = 30 legs are written here, so delays must
								// hold at least 30 entries. Every other type uses at most five.
								count = (loopCount + 1) * appearFrames;
								// Each leg gets an equal share of the total and the cycle is
								// rebuilt from that share, so truncation can leave the cycle a
								// little short. For example, 1000 ms with loopCount 2 gives
								// legMillis 333 and cycleMillis 999.
								legMillis = v.getInt(IntField.MILLIS_TOT.ordinal());
								legMillis /= loopCount + 1;
								cycleMillis = legMillis * (loopCount + 1);
								for (int leg = 0; leg < count; leg++) {
									delays[leg] = legMillis;
								}
								index = 0;
								clampDelays();
								phase = 0;
								if (pathVariant == 0 || pathVariant == 1) {
									// The first half gets the truncated half and the second half
									// gets the rest, so an odd 999 ms cycle splits into 499 and
									// 500.
									firstHalfMillis = cycleMillis / 2;
									dropInterval = cycleMillis - firstHalfMillis;
								}
							}
							spawnRow(0, type, bodyFrame, 1, startX, startY, size, aspect);
							spawnRowTimed(1, type, 0, fieldFrameCount, 50, startX, startY, size, aspect);
							spawnTimed(2, type, shadowFrame, startX, size, aspect);
							// cycleMillis and firstHalfMillis are assigned in this method only for
							// pathVariant 0 and 1. For other variants these tweens use whatever
							// the fields already hold.
							mainTween.configure(millisStart, cycleMillis, startX, startY, depth, 0.0f, size, 0.0f, false, 1.0f, 0.0f, false, motionAngle);
							altTween.configure(millisStart, firstHalfMillis, startX, startY, depth, 0.0f, size, 0.0f, false, 1.0f, 0.0f, false, motionAngle);
							mainTween.addTrackX(startX, targetX, Easing.DECEL_ACCEL.ordinal(), 0.3f, 0.3f, 1.0f, 1.0f);
							float tilt = 0.0f;
							if (pathVariant == 0 || pathVariant == 1) {
								tilt = pathVariant == 0 ? 25.0f : -25.0f;
							} else if (pathVariant == 2 || pathVariant == 3) {
								tilt = pathVariant == 2 ? 10.0f : -10.0f;
							}
							altTween.addTrackZ(ufoStartDepth, ufoEndDepth, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							altTween.addAlphaTrack(size, endSize, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							altTween.addRotationTrack(0.0f, tilt, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							// The force field overlay tween lasts half of the first leg.
							extraTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), delays[0] / 2, v.getFloat(FloatField.XP_UNIT.ordinal()),
									v.getFloat(FloatField.YP_UNIT.ordinal()), v.getFloat(FloatField.ZP_0TO1.ordinal()), 0.0f, 0.0f, 0.0f, false,
									1.0f, 1.0f, false, 0.0f);
							extraTween.addAlphaTrack(0.25f * fieldEndSize, fieldEndSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							return true;
						}
					} else if (type == ResourceId.SWALLOW_2_RGT.ordinal() || type == ResourceId.SWALLOW_2_LFT.ordinal()) {
						if (setSpriteCount(2) == 2) {
							kind = type;
							active2 = true;
							pathBased = true;
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							int shadowFrame = SpinFrame.SHADOW.ordinal();
							int frameCount = SpinFrame.SHADOW.ordinal();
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
							facingBits = PathMath.facing(kind, pathVariant);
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
								float liftedY = -(aspect.getHeightUnits() * 0.35f) + targetY;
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
								index = 0;
								count = 2;
								clampDelays();
							} else if (pathVariant == 1 || pathVariant == 2) {
								alignToPath = true;
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 25 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
								index = 0;
								count = 2;
								clampDelays();
							} else {
								delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 25 / 100;
								delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 25 / 100;
								delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1];
								index = 0;
								count = 3;
								clampDelays();
							}
							if (pathVariant == 3) {
								spawnRow(0, type, 0, frameCount, startX, startY, size, aspect);
							} else {
								spawnRowTimed(0, type, 0, 10, 100, startX, startY, size, aspect);
							}
							spawnTimed(1, type, shadowFrame, startX, size, aspect);
							float heading = type == ResourceId.SWALLOW_2_LFT.ordinal() ? -90.0f : 90.0f;
							mainTween.configure(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
							if (pathVariant == 0) {
								mainTween.addTrackY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else if (pathVariant == 1 || pathVariant == 2) {
								// Variants 1 and 2 end near the screen edge on the side set by the
								// type, at y 0.
								targetX = AnimationPlayer.verticalAlignedOffset(offX, 0.1f, aspect, true, false);
								if (type == ResourceId.SWALLOW_2_LFT.ordinal()) {
									targetX = -targetX;
								}
								targetY = 0.0f;
								mainTween.addTrackX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							} else {
								targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offX, aspect, true);
								// The end height is 5/8 of the start height.
								targetY = startY * 5.0f / 8.0f;
								mainTween.addTrackX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
								mainTween.addTrackY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							}
							return true;
						}
					} else if ((type == ResourceId.SWALLOW_3_RGT.ordinal() || type == ResourceId.SWALLOW_3_LFT.ordinal()) && setSpriteCount(2) == 2) {
						kind = type;
						active2 = true;
						pathBased = true;
						pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
						comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
						formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
						int shadowFrame = SpinFrame.SHADOW.ordinal();
						int frameCount = SpinFrame.SHADOW.ordinal();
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
						facingBits = PathMath.facing(kind, pathVariant);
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
							float liftedY = -(aspect.getHeightUnits() * 0.25f) + targetY;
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
							index = 0;
							count = 4;
							clampDelays();
						} else if (pathVariant == 1) {
							alignToPath = false;
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 4 / 10;
							delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0];
							index = 0;
							count = 2;
							clampDelays();
						} else {
							alignToPath = true;
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 28 / 100;
							delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 22 / 100;
							delays[2] = v.getInt(IntField.MILLIS_TOT.ordinal()) * 22 / 100;
							delays[3] = v.getInt(IntField.MILLIS_TOT.ordinal()) - delays[0] - delays[1] - delays[2];
							index = 0;
							count = 4;
							clampDelays();
						}
						if (pathVariant == 1) {
							spawnRow(0, type, 0, frameCount, startX, startY, size, aspect);
						} else {
							spawnRowTimed(0, type, 0, 10, 100, startX, startY, size, aspect);
						}
						spawnTimed(1, type, shadowFrame, startX, size, aspect);
						float heading = type == ResourceId.SWALLOW_3_LFT.ordinal() ? -90.0f : 90.0f;
						mainTween.configure(millisStart, delays[0], startX, startY, depth, heading, size, 0.0f, false, 1.0f, 1.0f, alignToPath, motionAngle);
						if (pathVariant == 0) {
							mainTween.addTrackY(startY, targetY, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						} else if (pathVariant == 1) {
							targetX = PathMath.toScreenX(PathMath.targetX(kind, pathVariant, v.getFloat(FloatField.X_TGT_UNIT.ordinal())), offX, aspect, true);
							targetY = startY;
							mainTween.addTrackX(startX, targetX, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						} else {
							targetX = PathMath.toScreenX(-0.75f, offX, aspect, true);
							if (type == ResourceId.SWALLOW_3_LFT.ordinal()) {
								targetX = -targetX;
							}
							// The target mirrors the start. If the floor raises the target, the
							// start is re-mirrored to keep the path symmetric.
							targetY = -startY;
							mainTween.addTrackX(startX, targetX, Easing.DECEL_ACCEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							float minY = (trimViewTop - trimViewBottom) * depth + trimViewBottom + offY;
							if (targetY < minY) {
								targetY = minY;
								startY = -targetY;
							}
							mainTween.addTrackY(startY, targetY, Easing.ACCEL_DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
						}
						return true;
					}
				} else if (type >= ResourceId.ROCK_1.ordinal() && type <= ResourceId.EX_049.ordinal()) {
					if (type == ResourceId.ROCK_1.ordinal() || type == ResourceId.ROCK_2.ordinal() || type == ResourceId.ROCK_3.ordinal()
							|| type == ResourceId.ROCK_4.ordinal() || type == ResourceId.ROCK_5.ordinal()) {
						if (setSpriteCount(1) == 1) {
							kind = type;
							active2 = true;
							facingBits = v.getInt(IntField.DIR_FLAGS.ordinal());
							depth = v.getFloat(FloatField.ZP_0TO1.ordinal());
							index = 0;
							count = 1;
							// Both slots start at the full total with only one leg counted. Only
							// pathVariant 2 and 3 later split the time into two legs.
							delays[0] = v.getInt(IntField.MILLIS_TOT.ordinal());
							delays[1] = v.getInt(IntField.MILLIS_TOT.ordinal());
							pathBased = true;
							clampDelays();
							pathVariant = v.getInt(IntField.PATH_VARIANT.ordinal());
							comboCount = v.getInt(IntField.FORMATION_ID.ordinal());
							formationCount = v.getInt(IntField.FORMATION_COUNT.ordinal());
							playTimedSound(v, GameEvent.ROCKAPPEAR_1.ordinal(), GameEvent.ROCKAPPEAR_3.ordinal());
							animator.setAngle(0.0f);
							// The spin rate is random in -250..250 degrees per second.
							animator.startSpin((float) (Math.random() * 500.0) - 250.0f);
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
							mainTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()), startX, 0.0f, depth, 0.0f, size, 0.0f,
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
							mainTween.addTrackX(startX, targetX, easing, 0.5f, 0.5f, xSpeed, 1.0f);
							mainTween.addAlphaTrack(size, endSize, Easing.LINEAR.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
							// Variants other than 2 and 3 move y over the whole total.
							if (pathVariant != 2 && pathVariant != 3) {
								altTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), v.getInt(IntField.MILLIS_TOT.ordinal()), 0.0f, startY, 1.0f, 0.0f, 0.0f,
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
								altTween.addTrackY(startY, targetY, verticalEasing, 0.5f, 0.5f, ySpeed, 1.0f);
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
								count = 2;
								clampDelays();
								altTween.configure(v.getInt(IntField.MILLIS_START.ordinal()), delays[0], 0.0f, startY, 1.0f, 0.0f, 0.0f, 0.0f, false,
										1.0f, 1.0f, false, 0.0f);
								altTween.addTrackY(startY, targetY, Easing.DECEL.ordinal(), 0.5f, 0.5f, 1.0f, 1.0f);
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

    /**
     * laneStart, laneEnd, hitLeft, hitX and hitRight are snapshotted whenever a lane lock is taken
     * or refreshed. They keep their last values after the lock is released.
     */
    float laneStart;
    float laneEnd;
    float hitLeft;
    float hitX;
    float hitRight;
    boolean targeted;
    /**
     * targetLane is 0..3 and targetSlot is 0..2 while targeted is set. Values out of range clear
     * targeted on the next frame without a release call.
     */
    int targetLane;
    int targetSlot;
    /**
     * points is rewritten from lane coverage at the end of each update, so a kill reads the value
     * computed on the previous frame.
     */
    int points;
    boolean soundPlayed;

    // Advances this object by one frame; a non-zero result means it is finished.
    public int updateEnemy(int delta, float near, float far, int groupSize, int groupIndex, SpawnQueue world, AspectScale screen,
            Renderer renderer, PageFlipper shooters, GameHud hud, Tally score, SplatManager splats, boolean gore,
            float multiplier) {
        // Return codes: 0 keeps the object alive, 1 ends it, 2 ends it after a shot kill that
        // awards points, and 5 ends a special bubble. killState holds 1 (destroyed) or 2 (shot)
        // for the kill paths, which leave through the unhandled block.
        int killState = 0;
        int type = this.kind;
        // Both bounds are exclusive, so the marker constants themselves, and anything outside
        // them, return 0 untouched.
        if (type > ResourceId.MOVING_OBJECT_START.ordinal() && type < ResourceId.MOVING_OBJECT_END.ordinal()) {
            if (hidden) {
                // On the frame the delay runs out, the object also moves by the full delta. Any
                // amount below zero is not carried over.
                combo -= delta;
                if (combo <= 0) {
                    hidden = false;
                } else {
                    killState = 0;
                }
            }
            if (!hidden) {
                int result;
                // Two labeled blocks route the result. A break out of handled leaves with result
                // already set. A break out of unhandled falls through to result = killState. A
                // branch that reaches the bottom without breaking returns the value held in
                // finished.
                handled: {
                    unhandled: {
                        if (type >= ResourceId.BIRD_01_LEFT.ordinal() && type <= ResourceId.EX_099.ordinal()) {
                            int finished;
                            if (type >= ResourceId.BIRD_01_LEFT.ordinal() && type <= ResourceId.FLOATING_SCORE.ordinal()) {
                                if (type == ResourceId.BIRD_01_LEFT.ordinal() || type == ResourceId.BIRD_01_RIGHT.ordinal()) {
                                    // Shared kill rule for the creatures: isDestroyed is tested
                                    // first. An object that is both shot and destroyed takes the
                                    // no-points path and returns 1. A shot alone awards points and
                                    // returns 2. onKilled runs in both cases.
                                    if (isExploding() || isExploded()) {
                                        int debrisFirst = MovingObjectKind.BIRD_TYPE1.ordinal();
                                        int debrisLast = MovingObjectKind.BIRD_TYPE3_FLIP.ordinal();
                                        float scale = sprites.get(0).getScale();
                                        int outcome;
                                        if (isExploded()) {
                                            spawnFeathers(3, scale, 31.0F, 160.0F, 255.0F, debrisFirst, debrisLast, world);
                                            spawnFeathers(3, scale, 255.0F, 24.0F, 240.0F, debrisFirst, debrisLast, world);
                                            spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                            outcome = 1;
                                        } else {
                                            // points is copied before any spawn or award call, and
                                            // the score kind is derived from that copy.
                                            int pts = points;
                                            float left = getLeftBound();
                                            float right = getRightBound();
                                            int head = HeadKind.HEAD_BIRD1.ordinal();
                                            int kind = pointsToIndex(pointsFor(pts));
                                            // A bonus carrier spawns its bonus in place of the
                                            // severed head and its blood spray.
                                            if (!isFlagged()) {
                                                int direction = spawnBird(near, far, left, right, curY, head, 3500, world);
                                                spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 6, direction, world, hitType, true, true, gore);
                                            }
                                            playSound(GameEvent.BIRDEXPLODES.ordinal(), GameEvent.BIRDEXPLODES.ordinal(), 100);
                                            if (isFlagged()) {
                                                spawnExplosion(world, screen);
                                            }
                                            spawnPlusIcons(pts, world, screen);
                                            spawnFloatingScore(kind, world);
                                            spawnFeathers(3, scale, 31.0F, 160.0F, 255.0F, debrisFirst, debrisLast, world);
                                            spawnFeathers(3, scale, 255.0F, 24.0F, 240.0F, debrisFirst, debrisLast, world);
                                            outcome = 2;
                                        }
                                        spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                        killState = outcome;
                                    }
                                    // A kill skips movement and drawing for this frame, and the
                                    // result becomes killState.
                                    if (killState != 0) {
                                        break unhandled;
                                    }
                                    result = 0;
                                    // Tracks advance by the step from stepTime, while the sprite
                                    // animation below still uses the raw delta.
                                    int step = selectNearestSlot(delta, near, far, shooters, screen, true, false, false, false);
                                    mainTween.advance(step, near, far);
                                    curX = mainTween.getPositionX();
                                    curY = mainTween.getPositionY();
                                    depth = mainTween.getPositionZ();
                                    spawnAt(0, mainTween.getPositionX(), mainTween.getPositionY(), mainTween.getAlpha(), mainTween.getAngle(), screen);
                                    // The shadow is anchored half the object's height below its
                                    // centre.
                                    applyDrift(1, mainTween.getPositionX(), mainTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, mainTween.getAlpha(), screen);
                                    sprites.updateAll(delta, screen, renderer.getTextures());
                                    // Bird 01 follows a single motion track and is removed when
                                    // that track completes.
                                    if (mainTween.isFinished()) {
                                        spawnMinusIcons(1, 6, world, true, screen);
                                        result = 1;
                                    }
                                    break handled;
                                }
                                if (type == ResourceId.BIRD_DUCK_LEFT.ordinal() || type == ResourceId.BIRD_DUCK_RIGHT.ordinal()) {
                                    if (isExploding() || isExploded()) {
                                        int debrisFirst = MovingObjectKind.BIRD_TYPE1.ordinal();
                                        int debrisLast = MovingObjectKind.BIRD_TYPE3_FLIP.ordinal();
                                        float scale = sprites.get(0).getScale();
                                        int outcome;
                                        if (isExploded()) {
                                            spawnFeathers(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                            spawnFeathers(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                            spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                            outcome = 1;
                                        } else {
                                            int pts = points;
                                            float left = getLeftBound();
                                            float right = getRightBound();
                                            int head = HeadKind.HEAD_DUCK.ordinal();
                                            int kind = pointsToIndex(pointsFor(pts));
                                            if (!isFlagged()) {
                                                int direction = spawnBird(near, far, left, right, curY, head, 3000, world);
                                                spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 6, direction, world, hitType, true, true, gore);
                                            }
                                            playSound(GameEvent.DUCKEXPLODE.ordinal(), GameEvent.DUCKEXPLODE.ordinal(), 100);
                                            if (isFlagged()) {
                                                spawnExplosion(world, screen);
                                            }
                                            spawnPlusIcons(pts, world, screen);
                                            spawnFloatingScore(kind, world);
                                            spawnFeathers(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                            spawnFeathers(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                            outcome = 2;
                                        }
                                        spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                        killState = outcome;
                                    }
                                    if (killState == 0) {
                                        result = 0;
                                        int step = selectNearestSlot(delta, near, far, shooters, screen, true, true, false, false);
                                        mainTween.advance(step, near, far);
                                        altTween.advance(step, near, far);
                                        depth = mainTween.getPositionZ();
                                        // The duck bobs. Each time the lift track ends, a new one
                                        // starts on stageTimes[1] with the overshoot passed
                                        // through as is. stage is left unchanged.
                                        if (altTween.isFinished()) {
                                            int overshoot = altTween.getOverflow();
                                            float startY = altTween.getPositionY();
                                            altTween.configure(overshoot, delays[1], 0.0F, startY, 0.0F, 0.0F, 0.0F, 0.0F, false, 1.0F, 1.0F, false,
                                                    0.0F);
                                            // Bob height by pattern: rise = pathY2 - pathY. It is
                                            // scaled by -1.5 for patterns 0 and 3, kept for 1 and
                                            // 4, halved with deceleration for 2, and replaced by a
                                            // fixed 1.0 for 5. With pathY 0.2 and pathY2 0.6, rise
                                            // is 0.4, so pattern 0 gives -0.6 and pattern 2 gives
                                            // 0.2. Patterns above 5 keep rise and use
                                            // acceleration.
                                            float rise = targetY - this.startY;
                                            int accel = Easing.ACCEL.ordinal();
                                            if (pathVariant == 0 || pathVariant == 3) {
                                                rise *= -1.5F;
                                            }
                                            if (pathVariant == 1 || pathVariant == 4) {
                                                rise *= 1.0F;
                                            }
                                            float offset;
                                            int chosenEasing;
                                            if (pathVariant != 2) {
                                                chosenEasing = accel;
                                                offset = rise;
                                            } else {
                                                offset = rise * 0.5F;
                                                chosenEasing = Easing.DECEL.ordinal();
                                            }
                                            int easing;
                                            if (pathVariant != 5) {
                                                easing = chosenEasing;
                                            } else {
                                                offset = 1.0F;
                                                easing = Easing.DECEL.ordinal();
                                            }
                                            float targetY = startY + offset;
                                            // The floor is (near - far) × depth + far plus the
                                            // sprite height, and the end Y is the larger of target
                                            // and floor. With near 1.0, far 0.2, depth 0.5 and
                                            // height 0.1, the floor is 0.7, so a target of 0.5
                                            // becomes 0.7. Because the test is written as !(target
                                            // < floor), a NaN target is kept.
                                            float floor = (near - far) * depth + far + sprites.get(0).size.getHeight();
                                            float endY = !(targetY < floor) ? targetY : floor;
                                            altTween.addTrackY(startY, endY, easing, 0.5F, 0.5F, 1.0F, 1.0F);
                                            // update(0) applies the new tween at once, so the
                                            // reads below see the restarted track rather than the
                                            // finished one.
                                            altTween.advance(0, near, far);
                                        }
                                        curX = mainTween.getPositionX();
                                        // The duck's drawn Y comes from lift, while X, scale and
                                        // rotation come from motion.
                                        curY = altTween.getPositionY();
                                        spawnAt(0, mainTween.getPositionX(), altTween.getPositionY(), mainTween.getAlpha(), mainTween.getAngle(), screen);
                                        applyDrift(1, mainTween.getPositionX(), altTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, mainTween.getAlpha(), screen);
                                        sprites.updateAll(delta, screen, renderer.getTextures());
                                        if (mainTween.isFinished()) {
                                            spawnMinusIcons(1, 6, world, true, screen);
                                            result = 1;
                                        }
                                        break handled;
                                    }
                                    break unhandled;
                                }
                                if (type != ResourceId.BIRD_GOOSE_LEFT.ordinal() && type != ResourceId.BIRD_GOOSE_RIGHT.ordinal()) {
                                    if (type == ResourceId.BIRD_HEAD_LEFT.ordinal() || type == ResourceId.BIRD_HEAD_RIGHT.ordinal()) {
                                        if (isExploding() || isExploded()) {
                                            // Flying heads use half the sprite scale for their
                                            // debris, tinted per head variant. Bat heads also
                                            // switch to the bat debris range.
                                            float scale = sprites.get(0).getScale() * 0.5F;
                                            int debrisFirst = MovingObjectKind.BIRD_TYPE1.ordinal();
                                            int debrisLast = MovingObjectKind.BIRD_TYPE3_FLIP.ordinal();
                                            float red = 1.0F;
                                            float green = 1.0F;
                                            float blue = 1.0F;
                                            int variant = sprites.get(0).getVariant();
                                            if (variant == HeadKind.HEAD_BIRD1.ordinal()) {
                                                red = 0.2F;
                                                green = 0.7F;
                                                blue = 0.8F;
                                            }
                                            if (variant == HeadKind.HEAD_DUCK.ordinal()) {
                                                red = 0.3F;
                                                green = 0.8F;
                                                blue = 0.5F;
                                            }
                                            if (variant == HeadKind.HEAD_GOOSE.ordinal()) {
                                                red = 0.8F;
                                                green = 0.6F;
                                                blue = 0.4F;
                                            }
                                            if (variant == HeadKind.HEAD_BAT.ordinal()) {
                                                red = 0.8F;
                                                green = 0.8F;
                                                blue = 0.8F;
                                                debrisFirst = MovingObjectKind.BAT_TYPE1.ordinal();
                                                debrisLast = MovingObjectKind.BAT_TYPE3_FLIP.ordinal();
                                            }
                                            float finalGreen;
                                            float finalBlue;
                                            // HEAD_BIRD2 uses its own tint. Every other variant
                                            // keeps the tint chosen above, or white when no
                                            // variant matched.
                                            if (variant == HeadKind.HEAD_BIRD2.ordinal()) {
                                                red = 0.8F;
                                                finalGreen = 0.5F;
                                                finalBlue = 0.2F;
                                            } else {
                                                finalBlue = blue;
                                                finalGreen = green;
                                            }
                                            int outcome;
                                            if (isExploded()) {
                                                spawnFeathers(4, scale, red, finalGreen, finalBlue, debrisFirst, debrisLast, world);
                                                spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                                outcome = 1;
                                            } else {
                                                int pts = points;
                                                playSound(GameEvent.EXPLODE_GENERAL.ordinal(), GameEvent.EXPLODE_GENERAL.ordinal(), 100);
                                                // A head's blood direction depends only on its side:
                                                // 32 for the right type, 16 otherwise.
                                                int direction = type == ResourceId.BIRD_HEAD_RIGHT.ordinal() ? 32 : 16;
                                                int kind = pointsToIndex(pointsFor(pts));
                                                spawnPlusIcons(pts, world, screen);
                                                spawnFloatingScore(kind, world);
                                                spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 8, direction, world, hitType, true, true, gore);
                                                spawnFeathers(4, scale, red, finalGreen, finalBlue, debrisFirst, debrisLast, world);
                                                outcome = 2;
                                            }
                                            spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                            killState = outcome;
                                        }
                                        if (killState == 0) {
                                            int step = selectNearestSlot(delta, near, far, shooters, screen, true, true, false, false);
                                            mainTween.advance(step, near, far);
                                            altTween.advance(step, near, far);
                                            // A head tumbles with the spin angle instead of the
                                            // motion rotation.
                                            this.animator.advance(delta);
                                            depth = mainTween.getPositionZ();
                                            int outcome;
                                            // A head has two lift stages. The first finish starts
                                            // a drop of 0.15, clamped to the floor. The second
                                            // finish gives an outcome of 1. stageTimes needs at
                                            // least three entries, because index 2 is read on the
                                            // second finish.
                                            if (altTween.isFinished()) {
                                                int overshoot = altTween.getOverflow();
                                                index++;
                                                // Overshoot carried into the next stage is cut to
                                                // half that stage's length when it would cover the
                                                // whole stage, so a long frame cannot skip a stage.
                                                // With stageTimes[stage] at 400 and an overshoot of
                                                // 450, the new stage starts 200 in.
                                                if (overshoot >= delays[index]) {
                                                    overshoot = delays[index] / 2;
                                                }
                                                if (index == 1) {
                                                    float startY = altTween.getPositionY();
                                                    altTween.configure(overshoot, delays[1], 0.0F, startY, depth, 0.0F, 1.0F, 0.0F, false, 1.0F, 1.0F,
                                                            false, 0.0F);
                                                    float targetY = -0.15F + startY;
                                                    float floor = (near - far) * depth + far + sprites.get(0).size.getHeight();
                                                    float endY = !(targetY < floor) ? targetY : floor;
                                                    altTween.addTrackY(startY, endY, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                    altTween.advance(0, near, far);
                                                    outcome = 0;
                                                } else {
                                                    outcome = 1;
                                                }
                                            } else {
                                                outcome = 0;
                                            }
                                            curX = mainTween.getPositionX();
                                            curY = altTween.getPositionY();
                                            // While alive, a head leaves a trail. Every 100 to 150
                                            // of delta it drops one blood spot and, if it carries
                                            // a bonus, spawns a bonus.
                                            headTimer -= delta;
                                            if (headTimer <= 0) {
                                                headTimer = (int) ((float) Math.random() * 50.0F + 100.0F);
                                                int direction = type == ResourceId.BIRD_HEAD_RIGHT.ordinal() ? 32 : 16;
                                                spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 1, direction, world, 0, false, false, gore);
                                                if (isFlagged()) {
                                                    spawnExplosion(world, screen);
                                                }
                                            }
                                            spawnAt(0, curX, curY, mainTween.getAlpha(), this.animator.getAngle(), screen);
                                            applyDrift(1, mainTween.getPositionX(), curY - 0.5F * getSpriteHeight(), near, far, mainTween.getAlpha(), screen);
                                            sprites.updateAll(delta, screen, renderer.getTextures());
                                            int offscreen = 0;
                                            // Off-screen means more than one object width or
                                            // height past any screen edge.
                                            if (curX < screen.getLeftEdge() - getSpriteWidth() || curX > screen.getRightEdge() + getSpriteWidth() || curY < screen.getBottomEdge() - getSpriteHeight()
                                                    || curY > screen.getTopEdge() + getSpriteHeight()) {
                                                offscreen = 1;
                                            }
                                            // A head that is still on-screen with motion
                                            // unfinished returns the lift outcome without calling
                                            // remove. That outcome is 1 after the second lift
                                            // stage.
                                            if (!mainTween.isFinished() && offscreen == 0) {
                                                result = outcome;
                                                break handled;
                                            }
                                            // A head whose motion ends on-screen bursts into six
                                            // blood spots. One that leaves the screen is removed
                                            // without them.
                                            if (offscreen == 0) {
                                                spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 6, 4, world, 0, false, false, gore);
                                            }
                                            spawnMinusIcons(1, 3, world, false, screen);
                                            result = 1;
                                            break handled;
                                        }
                                        break unhandled;
                                    }
                                    // Blood spots fly until their track ends, then become a
                                    // persistent splat.
                                    if (type == ResourceId.BLOODSPOT.ordinal()) {
                                        finished = 0;
                                        mainTween.advance(delta, near, far);
                                        this.animator.advance(delta);
                                        curX = mainTween.getPositionX();
                                        curY = mainTween.getPositionY();
                                        depth = mainTween.getPositionZ();
                                        spawnAt(0, curX, curY, mainTween.getAlpha(), this.animator.getAngle(), screen);
                                        sprites.updateAll(delta, screen, renderer.getTextures());
                                        if (mainTween.isFinished()) {
                                            // The scale is doubled and the group refreshed with
                                            // zero delta, so the size and position read for
                                            // addSplat match the landed, enlarged sprite.
                                            sprites.get(0).setScale(sprites.get(0).getScale() * 2.0F);
                                            sprites.updateAll(0, screen, renderer.getTextures());
                                            sprites.get(0).setTexture(splats.texture);
                                            // fade is a random 0.15 to 0.65, made negative and
                                            // converted as a Y distance before being passed to
                                            // addSplat.
                                            float fade = screen.applyScaleY(-((float) Math.random() * 0.5F + 0.15F));
                                            splats.addSplat(screen.applyScaleX(sprites.get(0).getX()), screen.applyScaleY(sprites.get(0).getY()), sprites.get(0).size.getWidth(),
                                                    sprites.get(0).size.getHeight(), sprites.get(0).getScale(), type, sprites.get(0).getVariant(), fade, 10.0F, screen, boolArg3);
                                            result = 1;
                                            break handled;
                                        }
                                    } else if (type == ResourceId.FEATHERS.ordinal()) {
                                        finished = 0;
                                        mainTween.advance(delta, near, far);
                                        this.animator.advance(delta);
                                        curX = mainTween.getPositionX();
                                        curY = mainTween.getPositionY();
                                        depth = mainTween.getPositionZ();
                                        spawnAt(0, curX, curY, mainTween.getAlpha(), this.animator.getAngle(), screen);
                                        sprites.updateAll(delta, screen, renderer.getTextures());
                                        if (mainTween.isFinished()) {
                                            result = 1;
                                            break handled;
                                        }
                                    } else {
                                        // Eggs keep flying until shot or destroyed. In either case
                                        // breakEgg runs, and only a shot egg hatches.
                                        if (type == ResourceId.EGGS.ordinal()) {
                                            if (!isExploding() && !isExploded()) {
                                                result = 0;
                                                int step = selectNearestSlot(delta, near, far, shooters, screen, true, true, false, false);
                                                mainTween.advance(step, near, far);
                                                altTween.advance(step, near, far);
                                                this.animator.advance(delta);
                                                // Each lift finish advances the stage. Reaching
                                                // stageCount ends the egg with 1 and no remove call.
                                                // Otherwise a new lift segment moves Y by pathY -
                                                // pathY2.
                                                if (altTween.isFinished()) {
                                                    int overshoot = altTween.getOverflow();
                                                    index++;
                                                    if (overshoot >= delays[index]) {
                                                        overshoot = delays[index] / 2;
                                                    }
                                                    if (index >= count) {
                                                        result = 1;
                                                    } else {
                                                        float startY = altTween.getPositionY();
                                                        altTween.configure(overshoot, delays[index], 0.0F, startY, depth, 0.0F, 1.0F, 0.0F, false, 1.0F,
                                                                1.0F, false, 0.0F);
                                                        float rise = this.startY - targetY;
                                                        altTween.addTrackY(startY, startY + rise, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        altTween.advance(0, near, far);
                                                        // An egg with negative X heads for the right edge
                                                        // only when shooters.hasLeftTarget() is true. Any
                                                        // other egg heads for the left edge only when
                                                        // hasRightTarget() is true. Without a target, the
                                                        // existing motion track is kept.
                                                        float startX = mainTween.getPositionX();
                                                        if (startX < 0.0F) {
                                                            if (shooters.hasLeftTarget()) {
                                                                mainTween.configure(overshoot, delays[index], startX, startY, depth, 0.0F, 1.0F, 0.0F, false,
                                                                        1.0F, 1.0F, false, 0.0F);
                                                                mainTween.addTrackX(startX, screen.getRightEdge(), Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                                mainTween.advance(0, near, far);
                                                            }
                                                        } else if (shooters.hasRightTarget()) {
                                                            mainTween.configure(overshoot, delays[index], startX, startY, depth, 0.0F, 1.0F, 0.0F, false, 1.0F,
                                                                    1.0F, false, 0.0F);
                                                            mainTween.addTrackX(startX, screen.getLeftEdge(), Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            mainTween.advance(0, near, far);
                                                        }
                                                    }
                                                }
                                                // The halo pulse loops on stageTimes[2], tweening
                                                // from a quarter of the current pulse scale up to
                                                // that scale.
                                                this.extraTween.advance(delta, near, far);
                                                if (this.extraTween.isFinished()) {
                                                    int overshoot = this.extraTween.getOverflow();
                                                    this.extraTween.configure(overshoot, delays[2], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false,
                                                            1.0F, 1.0F, false, 0.0F);
                                                    float scale = this.extraTween.getAlpha();
                                                    this.extraTween.addAlphaTrack(0.25F * scale, scale, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                    this.extraTween.advance(0, near, far);
                                                }
                                                int tintIndex = (int) Math.floor((float) Math.random() * palette.length);
                                                if ((tintIndex < 0 ? 0 : tintIndex) >= palette.length) {
                                                    int lastTint = palette.length - 1;
                                                }
                                                // The halo tint flickers every frame: each channel
                                                // is 1 minus a random share. BLUE_WHOLE keeps red in
                                                // 0.05..1, green in 0.5..1 and blue in 0.8..1.
                                                // Variants not listed stay white.
                                                float red = 1.0F;
                                                float green = 1.0F;
                                                float blue = 1.0F;
                                                if (sprites.get(0).getVariant() == WholeKind.BLUE_WHOLE.ordinal()) {
                                                    red = 1.0F - (float) Math.random() * 0.95F;
                                                    green = 1.0F - (float) Math.random() * 0.5F;
                                                    blue = 1.0F - (float) Math.random() * 0.2F;
                                                }
                                                if (sprites.get(0).getVariant() == WholeKind.PURPLE_WHOLE.ordinal()) {
                                                    red = 1.0F - (float) Math.random() * 0.2F;
                                                    green = 1.0F - (float) Math.random() * 0.95F;
                                                    blue = 1.0F - (float) Math.random() * 0.2F;
                                                }
                                                if (sprites.get(0).getVariant() == WholeKind.YELLOW_WHOLE.ordinal()) {
                                                    red = 1.0F - (float) Math.random() * 0.2F;
                                                    green = 1.0F - (float) Math.random() * 0.2F;
                                                    blue = 1.0F - (float) Math.random() * 0.95F;
                                                }
                                                // Alpha fades from 1 to 0.25 as the pulse phase goes
                                                // from 0 to 1.
                                                float alpha = 1.0F - this.extraTween.progress * 0.75F;
                                                sprites.get(1).setColor(red, green, blue, alpha);
                                                curX = mainTween.getPositionX();
                                                curY = altTween.getPositionY();
                                                depth = mainTween.getPositionZ();
                                                spawnAt(0, curX, curY, mainTween.getAlpha(), this.animator.getAngle(), screen);
                                                spawnAt(1, curX, curY, this.extraTween.getAlpha(), 0.0F, screen);
                                                sprites.updateAll(delta, screen, renderer.getTextures());
                                                // The glow grows only while the egg stays alive this
                                                // frame. growSize = growTime / growDuration ×
                                                // growMax, so at 150 of 300 with growMax 0.4 it is
                                                // 0.2. growDuration must be above zero or the ratio
                                                // is NaN.
                                                if (result == 0 && pulsing) {
                                                    pulseElapsed += delta;
                                                    if (pulseElapsed >= pulseMillis) {
                                                        pulseElapsed = pulseMillis;
                                                        pulsing = false;
                                                    }
                                                    pulseFrom = (float) pulseElapsed / pulseMillis * pulseTo;
                                                    splats.addGlow(getXPos(), getYPos(), true, pulseFrom, screen, world);
                                                }
                                                break handled;
                                            }
                                            spawnCrack(world, screen);
                                            if (isExploded()) {
                                                result = 1;
                                                break handled;
                                            }
                                            spawnBubbles(world, shooters, screen);
                                            result = 1;
                                            break handled;
                                        }
                                        // Plus icons end when their track ends. Only iconKind 0
                                        // plays a sound, and only once. The sound is PLUS_X1 plus
                                        // iconValue clamped to 0..7, so a value of 12 plays
                                        // PLUS_X1 + 7.
                                        if (type == ResourceId.PLUS_ICON.ordinal()) {
                                            finished = 0;
                                            mainTween.advance(delta, near, far);
                                            curX = mainTween.getPositionX();
                                            curY = mainTween.getPositionY();
                                            depth = mainTween.getPositionZ();
                                            spawnAt(0, curX, curY, mainTween.getAlpha(), this.animator.getAngle(), screen);
                                            sprites.updateAll(delta, screen, renderer.getTextures());
                                            if (mainTween.isFinished()) {
                                                // Setting finished to 1 ends the icon this frame
                                                // through the common exit, even when no sound is
                                                // played.
                                                finished = 1;
                                                if (intArg3 == 0 && !soundPlayed) {
                                                    soundPlayed = true;
                                                    int value = this.intArg2;
                                                    if (value < 0) {
                                                        value = 0;
                                                    }
                                                    SoundManager.playSound((value > 7 ? 7 : value) + GameEvent.PLUS_X1.ordinal(), 1.5F);
                                                    result = 1;
                                                    break handled;
                                                }
                                            }
                                        } else if (type == ResourceId.MINUS_ICON.ordinal()) {
                                            finished = 0;
                                            mainTween.advance(delta, near, far);
                                            curX = mainTween.getPositionX();
                                            curY = mainTween.getPositionY();
                                            depth = mainTween.getPositionZ();
                                            spawnAt(0, curX, curY, mainTween.getAlpha(), this.animator.getAngle(), screen);
                                            sprites.updateAll(delta, screen, renderer.getTextures());
                                            if (mainTween.isFinished()) {
                                                finished = 1;
                                                int value = this.intArg2;
                                                // A minus icon takes its value off the progress
                                                // steps when the track ends. A multiplier above 1 scales the
                                                // value with truncation, so 15 at 1.5 subtracts 22.
                                                // Any other multiplier subtracts the raw value.
                                                score.subtract(multiplier > 1.0F ? (int) (value * multiplier) : value);
                                                if (!soundPlayed) {
                                                    soundPlayed = true;
                                                    SoundManager.playSound(GameEvent.MINUS_X1.ordinal(), 1.5F);
                                                    result = 1;
                                                    break handled;
                                                }
                                            }
                                        } else if (type == ResourceId.EXPLODE.ordinal()) {
                                            finished = 0;
                                            mainTween.advance(delta, near, far);
                                            curX = mainTween.getPositionX();
                                            curY = mainTween.getPositionY();
                                            depth = mainTween.getPositionZ();
                                            spawnAt(0, curX, curY, mainTween.getAlpha(), mainTween.getAngle(), screen);
                                            sprites.updateAll(delta, screen, renderer.getTextures());
                                            if (mainTween.isFinished()) {
                                                result = 1;
                                                break handled;
                                            }
                                        } else {
                                            // Floating scores are the last type in this block. Any
                                            // type left unmatched here returns killState.
                                            if (type != ResourceId.FLOATING_SCORE.ordinal()) {
                                                break unhandled;
                                            }
                                            finished = 0;
                                            mainTween.advance(delta, near, far);
                                            this.animator.advance(delta);
                                            curX = mainTween.getPositionX();
                                            curY = mainTween.getPositionY();
                                            depth = mainTween.getPositionZ();
                                            spawnAt(0, curX, curY, mainTween.getAlpha(), this.animator.getAngle(), screen);
                                            // The variant indexes tints, clamped to the table.
                                            // Each channel lands between the tint value and 1, so
                                            // a tint of 0.4 gives 0.4..1 and a tint of 1 stays at
                                            // 1.
                                            int tintIndex = sprites.get(0).getVariant();
                                            if (tintIndex < 0) {
                                                tintIndex = 0;
                                            }
                                            if (tintIndex >= palette.length) {
                                                tintIndex = palette.length - 1;
                                            }
                                            float red = 1.0F - (float) Math.random() * (1.0F - palette[tintIndex][0]);
                                            float green = 1.0F - (float) Math.random() * (1.0F - palette[tintIndex][1]);
                                            float blueRandom = (float) Math.random();
                                            float blue = 1.0F - (1.0F - palette[tintIndex][2]) * blueRandom;
                                            sprites.get(0).setColor(red, green, blue, 1.0F);
                                            sprites.updateAll(delta, screen, renderer.getTextures());
                                            // The score is credited here, when the rising number
                                            // finishes, from ScoreValues.POINTS. A kind outside
                                            // that table plays its sound and credits nothing.
                                            // Either way the object ends this frame through
                                            // finished.
                                            if (mainTween.isFinished()) {
                                                finished = 1;
                                                if (!soundPlayed) {
                                                    soundPlayed = true;
                                                    float pitch = 1.0F;
                                                    int sound = GameEvent.SCORE_0.ordinal();
                                                    int kind = sprites.get(0).getVariant();
                                                    // S_75, S_250, S_2500 and S_7500 reuse the sound of
                                                    // the kind listed just above them, at pitch 1.25.
                                                    // Kinds not listed fall back to SCORE_0.
                                                    if (kind == ScoreKind.S_10.ordinal()) {
                                                        sound = GameEvent.SCORE_0.ordinal();
                                                    } else if (kind == ScoreKind.S_20.ordinal()) {
                                                        sound = GameEvent.SCORE_1.ordinal();
                                                    } else if (kind == ScoreKind.S_25.ordinal()) {
                                                        sound = GameEvent.SCORE_2.ordinal();
                                                    } else if (kind == ScoreKind.S_50.ordinal()) {
                                                        sound = GameEvent.SCORE_3.ordinal();
                                                    } else if (kind == ScoreKind.S_75.ordinal()) {
                                                        sound = GameEvent.SCORE_3.ordinal();
                                                        pitch = 1.25F;
                                                    } else if (kind == ScoreKind.S_100.ordinal()) {
                                                        sound = GameEvent.SCORE_4.ordinal();
                                                    } else if (kind == ScoreKind.S_200.ordinal()) {
                                                        sound = GameEvent.SCORE_5.ordinal();
                                                    } else if (kind == ScoreKind.S_250.ordinal()) {
                                                        sound = GameEvent.SCORE_5.ordinal();
                                                        pitch = 1.25F;
                                                    } else if (kind == ScoreKind.S_500.ordinal()) {
                                                        sound = GameEvent.SCORE_6.ordinal();
                                                    } else if (kind == ScoreKind.S_1000.ordinal()) {
                                                        sound = GameEvent.SCORE_7.ordinal();
                                                    } else if (kind == ScoreKind.S_2500.ordinal()) {
                                                        sound = GameEvent.SCORE_7.ordinal();
                                                        pitch = 1.25F;
                                                    } else if (kind == ScoreKind.S_5000.ordinal()) {
                                                        sound = GameEvent.SCORE_8.ordinal();
                                                    } else if (kind == ScoreKind.S_7500.ordinal()) {
                                                        sound = GameEvent.SCORE_8.ordinal();
                                                        pitch = 1.25F;
                                                    } else if (kind == ScoreKind.S_10000.ordinal()) {
                                                        sound = GameEvent.SCORE_9.ordinal();
                                                    }
                                                    SoundManager.playSound(sound, pitch);
                                                    if (kind >= 0 && kind < ScoreValues.POINTS.length) {
                                                        score.addScore(ScoreValues.POINTS[kind]);
                                                        result = 1;
                                                        break handled;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Goose: the same kill rule and sequence as the other birds,
                                    // with goose colours and the goose head.
                                    if (isExploding() || isExploded()) {
                                        int debrisFirst = MovingObjectKind.BIRD_TYPE1.ordinal();
                                        int debrisLast = MovingObjectKind.BIRD_TYPE3_FLIP.ordinal();
                                        float scale = sprites.get(0).getScale();
                                        int outcome;
                                        if (isExploded()) {
                                            spawnFeathers(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                            spawnFeathers(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                            spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                            outcome = 1;
                                        } else {
                                            int pts = points;
                                            float left = getLeftBound();
                                            float right = getRightBound();
                                            int head = HeadKind.HEAD_GOOSE.ordinal();
                                            int kind = pointsToIndex(pointsFor(pts));
                                            if (!isFlagged()) {
                                                int direction = spawnBird(near, far, left, right, curY, head, 2500, world);
                                                spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 6, direction, world, hitType, true, true, gore);
                                            }
                                            playSound(GameEvent.GOOSEEXPLODE.ordinal(), GameEvent.GOOSEEXPLODE.ordinal(), 100);
                                            if (isFlagged()) {
                                                spawnExplosion(world, screen);
                                            }
                                            spawnPlusIcons(pts, world, screen);
                                            spawnFloatingScore(kind, world);
                                            spawnFeathers(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                            spawnFeathers(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                            outcome = 2;
                                        }
                                        spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                        killState = outcome;
                                    }
                                    if (killState != 0) {
                                        break unhandled;
                                    }
                                    int step = selectNearestSlot(delta, near, far, shooters, screen, true, true, false, false);
                                    mainTween.advance(step, near, far);
                                    altTween.advance(step, near, far);
                                    depth = mainTween.getPositionZ();
                                    // Goose lift stages aim at pathY × 0.9 in stage 1, pathY2 ×
                                    // 0.8 in stage 2, and 0 later, before the pattern scale is
                                    // applied. Reaching exactly stageCount ends the goose through
                                    // finished = 1 without calling remove.
                                    if (altTween.isFinished()) {
                                        int overshoot = altTween.getOverflow();
                                        float startY = altTween.getPositionY();
                                        index++;
                                        if (overshoot >= delays[index]) {
                                            overshoot = delays[index] / 2;
                                        }
                                        if (index == count) {
                                            finished = 1;
                                        } else {
                                            altTween.configure(overshoot, delays[index], 0.0F, startY, 0.0F, 0.0F, 0.0F, 0.0F, false, 1.0F, 1.0F,
                                                    false, 0.0F);
                                            float targetY = 0.0F;
                                            float factor = 1.0F;
                                            if (index == 1) {
                                                targetY = this.startY;
                                                factor = 0.9F;
                                            }
                                            if (index == 2) {
                                                targetY = this.targetY;
                                                factor = 0.8F;
                                            }
                                            // Pattern scales are 0.9, 0.6, 0.3 and 0.5 for
                                            // patterns 0 to 3, and 0.25 for pattern 4. Stage 2 of
                                            // patterns 3 and up flattens to 0. With pathY 0.5,
                                            // stage 1 and pattern 1 give 0.5 × 0.6 × 0.9 = 0.27
                                            // before the floor clamp.
                                            if (pathVariant == 0) {
                                                targetY *= 0.9F;
                                            }
                                            if (pathVariant == 1) {
                                                targetY *= 0.6F;
                                            }
                                            if (pathVariant == 2) {
                                                targetY *= 0.3F;
                                            }
                                            if (pathVariant == 3) {
                                                targetY *= 0.5F;
                                            }
                                            float scaledY = factor * (pathVariant == 4 ? targetY * 0.25F : targetY);
                                            if (index == 2 && pathVariant >= 3) {
                                                scaledY = 0.0F;
                                            }
                                            int easing = Easing.ACCEL_DECEL.ordinal();
                                            float floor = (near - far) * depth + far + sprites.get(0).size.getHeight();
                                            float endY = !(scaledY < floor) ? scaledY : floor;
                                            altTween.addTrackY(startY, endY, easing, 0.5F, 0.5F, 1.0F, 1.0F);
                                            altTween.advance(0, near, far);
                                            finished = 0;
                                        }
                                    } else {
                                        finished = 0;
                                    }
                                    curX = mainTween.getPositionX();
                                    curY = altTween.getPositionY();
                                    spawnAt(0, mainTween.getPositionX(), altTween.getPositionY(), mainTween.getAlpha(), mainTween.getAngle(), screen);
                                    applyDrift(1, mainTween.getPositionX(), altTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, mainTween.getAlpha(), screen);
                                    sprites.updateAll(delta, screen, renderer.getTextures());
                                    // The motion track, not the lift, decides when the goose
                                    // leaves.
                                    if (mainTween.isFinished()) {
                                        spawnMinusIcons(1, 7, world, true, screen);
                                        result = 1;
                                        break handled;
                                    }
                                }
                            } else if (type >= ResourceId.BUBBLE_RGT.ordinal() && type <= ResourceId.BURST_BUBBLE.ordinal()) {
                                if (type != ResourceId.BUBBLE_RGT.ordinal() && type != ResourceId.BUBBLE_LFT.ordinal()) {
                                    if (type != ResourceId.AMMO.ordinal() && type != ResourceId.WEAPON.ordinal()) {
                                        if (type == ResourceId.BAT_RGT.ordinal() || type == ResourceId.BAT_LFT.ordinal()) {
                                            if (isExploding() || isExploded()) {
                                                float scale = sprites.get(0).getScale();
                                                int debrisFirst = MovingObjectKind.BAT_TYPE1.ordinal();
                                                int debrisLast = MovingObjectKind.BAT_TYPE3_FLIP.ordinal();
                                                int outcome;
                                                if (isExploded()) {
                                                    spawnFeathers(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                    spawnFeathers(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                    spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                                    outcome = 1;
                                                } else {
                                                    int pts = points;
                                                    float left = getLeftBound();
                                                    float right = getRightBound();
                                                    int head = HeadKind.HEAD_BAT.ordinal();
                                                    int kind = pointsToIndex(pointsFor(pts));
                                                    if (!isFlagged()) {
                                                        int direction = spawnBird(near, far, left, right, curY, head, 2000, world);
                                                        spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 7, direction, world, hitType, true, true, gore);
                                                    }
                                                    playSound(GameEvent.BATEXPLODES_01.ordinal(), GameEvent.BATEXPLODES_01.ordinal(), 100);
                                                    if (isFlagged()) {
                                                        spawnExplosion(world, screen);
                                                    }
                                                    spawnPlusIcons(pts, world, screen);
                                                    spawnFloatingScore(kind, world);
                                                    spawnFeathers(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                    spawnFeathers(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                    outcome = 2;
                                                }
                                                spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                                killState = outcome;
                                            }
                                            if (killState == 0) {
                                                int step = selectNearestSlot(delta, near, far, shooters, screen, true, false, false, false);
                                                mainTween.advance(step, near, far);
                                                depth = mainTween.getPositionZ();
                                                int outcome;
                                                // On each motion finish, a positive stageRepeats
                                                // undoes the coming increment past stage 0, so that
                                                // stage plays again, and the count drops by one.
                                                // From stage 0 a repeat is spent but stage still
                                                // moves to 1. firstStage records whether the bat is
                                                // leaving stage 0.
                                                if (mainTween.isFinished()) {
                                                    int overshoot = mainTween.getOverflow();
                                                    int firstStage = 0;
                                                    if (index == 0) {
                                                        firstStage = 1;
                                                    }
                                                    if (extraCount > 0) {
                                                        if (index > 0) {
                                                            index--;
                                                        }
                                                        extraCount--;
                                                    }
                                                    index++;
                                                    if (overshoot >= delays[index]) {
                                                        overshoot = delays[index] / 2;
                                                    }
                                                    // Stage 1 by pattern: 0 and 1 loop round an orbit of
                                                    // radius pathY2, 2 and 3 slide back half the path
                                                    // width, and 4 and 5 leave past the screen edge.
                                                    // Other patterns start no new track, so the next
                                                    // frame advances the stage again.
                                                    if (index == 1) {
                                                        if (pathVariant == 0 || pathVariant == 1) {
                                                            float rightStart = 0.0F;
                                                            float rightEnd = 360.0F;
                                                            // Orbit sweep: the right bat turns 180 to -360 in
                                                            // pattern 0 and 0 to 360 in pattern 1. The left bat
                                                            // mirrors this, turning 180 to 360 and 0 to -360.
                                                            if (type == ResourceId.BAT_RGT.ordinal()) {
                                                                if (pathVariant == 0) {
                                                                    rightEnd = -360.0F;
                                                                    rightStart = 180.0F;
                                                                } else {
                                                                    rightEnd = 360.0F;
                                                                    rightStart = 0.0F;
                                                                }
                                                            }
                                                            float endAngle;
                                                            float startAngle;
                                                            if (type == ResourceId.BAT_LFT.ordinal()) {
                                                                if (pathVariant == 0) {
                                                                    endAngle = 360.0F;
                                                                    startAngle = 180.0F;
                                                                } else {
                                                                    endAngle = -360.0F;
                                                                    startAngle = 0.0F;
                                                                }
                                                            } else {
                                                                endAngle = rightEnd;
                                                                startAngle = rightStart;
                                                            }
                                                            float offsetX = 0.0F;
                                                            float offsetY;
                                                            // Coming from stage 0, setOrbit places the bat at
                                                            // the orbit start and the offsets are zero. On a
                                                            // repeat, the current orbit offset is taken off the
                                                            // start point, so the new loop keeps the same
                                                            // centre.
                                                            if (firstStage != 0) {
                                                                mainTween.applyRotation(startAngle, targetY);
                                                                mainTween.advance(0, near, far);
                                                                offsetY = 0.0F;
                                                            } else {
                                                                float currentOffsetX = mainTween.getOffsetX();
                                                                offsetY = mainTween.getOffsetY();
                                                                offsetX = currentOffsetX;
                                                            }
                                                            float startX = mainTween.getPositionX();
                                                            float startY = mainTween.getPositionY();
                                                            mainTween.configure(overshoot, delays[1], startX - offsetX, startY - offsetY, mainTween.getPositionZ(), mainTween.getAngle(), mainTween.getAlpha(), 0.0F,
                                                                    false, 1.0F, 1.0F, false, 0.0F);
                                                            mainTween.attach(targetY, targetY, Easing.LINEAR.ordinal(), startAngle, endAngle, Easing.LINEAR.ordinal());
                                                            mainTween.advance(0, near, far);
                                                            outcome = 0;
                                                        } else if (pathVariant == 2 || pathVariant == 3) {
                                                            float startX = mainTween.getPositionX();
                                                            float startY = mainTween.getPositionY();
                                                            mainTween.configure(overshoot, delays[1], startX, startY, mainTween.getPositionZ(), mainTween.getAngle(), mainTween.getAlpha(), 0.0F, false,
                                                                    1.0F, 1.0F, false, 0.0F);
                                                            int easing = Easing.ACCEL_DECEL.ordinal();
                                                            // The slide is (pathX2 - pathX) × -0.5. With pathX
                                                            // -1 and pathX2 1, the bat moves by -1.
                                                            float shift = (targetX - this.startX) * -0.5F;
                                                            mainTween.addTrackX(startX, startX + shift, easing, 0.5F, 0.5F, 0.5F, 1.0F);
                                                            mainTween.advance(0, near, far);
                                                            outcome = 0;
                                                        } else if (pathVariant == 4 || pathVariant == 5) {
                                                            float startX = mainTween.getPositionX();
                                                            float startY = mainTween.getPositionY();
                                                            mainTween.configure(overshoot, delays[1], startX, startY, mainTween.getPositionZ(), mainTween.getAngle(), mainTween.getAlpha(), 0.0F, false,
                                                                    1.0F, 1.0F, false, 0.0F);
                                                            int easing = Easing.ACCEL.ordinal();
                                                            // The exit X is half a sprite width past the right
                                                            // edge, negated for the left bat.
                                                            float exitX = screen.getRightEdge() + getSpriteWidth() * 0.5F;
                                                            float endX = type == ResourceId.BAT_LFT.ordinal() ? -exitX : exitX;
                                                            mainTween.addTrackX(startX, endX, easing, 0.5F, 0.5F, 0.5F, 1.0F);
                                                            float endY = pathVariant == 4 ? targetY : targetY;
                                                            mainTween.addTrackY(startY, endY, easing, 0.5F, 0.5F, 0.5F, 1.0F);
                                                            mainTween.advance(0, near, far);
                                                            outcome = 0;
                                                        } else {
                                                            outcome = 0;
                                                        }
                                                    } else if (index != 2) {
                                                        spawnMinusIcons(1, 8, world, true, screen);
                                                        outcome = 1;
                                                    } else if (pathVariant >= 0 && pathVariant <= 3) {
                                                        float startX = mainTween.getPositionX();
                                                        float startY = mainTween.getPositionY();
                                                        mainTween.configure(overshoot, delays[2], startX, startY, mainTween.getPositionZ(), mainTween.getAngle(), mainTween.getAlpha(), 0.0F, false, 1.0F,
                                                                1.0F, false, 0.0F);
                                                        int easing = Easing.ACCEL.ordinal();
                                                        float exitX = screen.getRightEdge() + getSpriteWidth() * 0.5F;
                                                        float endX = type == ResourceId.BAT_LFT.ordinal() ? -exitX : exitX;
                                                        mainTween.addTrackX(startX, endX, easing, 0.5F, 0.5F, 0.5F, 1.0F);
                                                        mainTween.addTrackY(startY, startY, easing, 0.5F, 0.5F, 0.5F, 1.0F);
                                                        mainTween.advance(0, near, far);
                                                        outcome = 0;
                                                    } else if (pathVariant == 4 || pathVariant == 5) {
                                                        spawnMinusIcons(1, 8, world, true, screen);
                                                        outcome = 1;
                                                    } else {
                                                        outcome = 0;
                                                    }
                                                } else {
                                                    outcome = 0;
                                                }
                                                curX = mainTween.getPositionX();
                                                curY = mainTween.getPositionY();
                                                spawnAt(0, mainTween.getPositionX(), mainTween.getPositionY(), mainTween.getAlpha(), mainTween.getAngle(), screen);
                                                applyDrift(1, mainTween.getPositionX(), mainTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, mainTween.getAlpha(), screen);
                                                sprites.updateAll(delta, screen, renderer.getTextures());
                                                result = outcome;
                                                break handled;
                                            }
                                            break unhandled;
                                        }
                                        if (type == ResourceId.SWALLOW_1_RGT.ordinal() || type == ResourceId.SWALLOW_1_LFT.ordinal()) {
                                            if (isExploding() || isExploded()) {
                                                float scale = sprites.get(0).getScale();
                                                int debrisFirst = MovingObjectKind.SWALLOW_1_TYPE1.ordinal();
                                                int debrisLast = MovingObjectKind.SWALLOW_1_TYPE2_FLIP.ordinal();
                                                int outcome;
                                                if (isExploded()) {
                                                    spawnFeathers(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                    spawnFeathers(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                    spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                                    outcome = 1;
                                                } else {
                                                    int pts = points;
                                                    int kind = pointsToIndex(pointsFor(pts));
                                                    if (!isFlagged()) {
                                                        int direction = type == ResourceId.SWALLOW_1_RGT.ordinal() ? 32 : 16;
                                                        spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 7, direction, world, hitType, true, true, gore);
                                                    }
                                                    playSound(GameEvent.SWALLOWEXPLODE.ordinal(), GameEvent.SWALLOWEXPLODE.ordinal(), 100);
                                                    if (isFlagged()) {
                                                        spawnExplosion(world, screen);
                                                    }
                                                    spawnPlusIcons(pts, world, screen);
                                                    spawnFloatingScore(kind, world);
                                                    spawnFeathers(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                    spawnFeathers(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                    outcome = 2;
                                                }
                                                spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                                killState = outcome;
                                            }
                                            if (killState == 0) {
                                                int step = selectNearestSlot(delta, near, far, shooters, screen, true, false, false, false);
                                                mainTween.advance(step, near, far);
                                                depth = mainTween.getPositionZ();
                                                int outcome;
                                                // Every new swallow stage restarts from (pathX,
                                                // pathY) rather than from the current position.
                                                if (mainTween.isFinished()) {
                                                    int overshoot = mainTween.getOverflow();
                                                    index++;
                                                    if (overshoot >= delays[index]) {
                                                        overshoot = delays[index] / 2;
                                                    }
                                                    if (index >= count) {
                                                        spawnMinusIcons(1, 6, world, true, screen);
                                                        outcome = 1;
                                                    } else {
                                                        float heading = type == ResourceId.SWALLOW_1_LFT.ordinal() ? -90.0F : 90.0F;
                                                        boolean faceMotion = pathVariant == 2 || pathVariant == 3;
                                                        float scale = sprites.get(0).getScale();
                                                        mainTween.configure(overshoot, delays[index], startX, startY, depth, heading, scale, 0.0F, false, 1.0F, 1.0F,
                                                                faceMotion, motionAngle);
                                                        if (pathVariant == 0) {
                                                            mainTween.addTrackX(targetX, startX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            float floor = (near - far) * depth + far + sprites.get(0).size.getHeight();
                                                            // The floor clamp writes back into pathY, so later
                                                            // stages and frames use the clamped value.
                                                            if (-startY < floor) {
                                                                startY = -floor;
                                                            }
                                                            mainTween.addTrackY(targetY, -startY, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else if (pathVariant == 1) {
                                                            // Pattern 1 crosses in two halves. Stage 1 mirrors
                                                            // pathX2 and pathY2. Later stages run from that
                                                            // mirrored point to -pathX and -pathY. Each end Y is
                                                            // clamped to the floor.
                                                            if (index == 1) {
                                                                mainTween.addTrackX(targetX, -targetX, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                                float targetY = -this.targetY;
                                                                float ground = (near - far) * depth + far;
                                                                float floor = sprites.get(0).size.getHeight() + ground;
                                                                float endY = !(targetY < floor) ? targetY : floor;
                                                                mainTween.addTrackY(this.targetY, endY, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            } else {
                                                                mainTween.addTrackX(-targetX, -startX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                                float targetY = -startY;
                                                                float ground = (near - far) * depth + far;
                                                                float floor = sprites.get(0).size.getHeight() + ground;
                                                                float endY = !(targetY < floor) ? targetY : floor;
                                                                mainTween.addTrackY(-this.targetY, endY, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            }
                                                        }
                                                        mainTween.advance(0, near, far);
                                                        outcome = 0;
                                                    }
                                                } else {
                                                    outcome = 0;
                                                }
                                                curX = mainTween.getPositionX();
                                                curY = mainTween.getPositionY();
                                                // Patterns 0 and 1 animate by frame with rotation 0.
                                                // Other patterns keep frame -1 and rotate with the
                                                // track.
                                                int frame = -1;
                                                float rotation;
                                                if (pathVariant == 0) {
                                                    rotation = 0.0F;
                                                    if (index == 0) {
                                                        // Stage 0 timeline, using stageTimes × 0.001: spin
                                                        // frames until 80% of the stage, then BK_TURN_4,
                                                        // then BK_TURN_3 from 90%.
                                                        float duration = delays[0] * 0.001F;
                                                        float turnStart = (1.0F - 0.2F * 1.0F) * duration;
                                                        float elapsed = duration * mainTween.getProgress();
                                                        if (elapsed >= (1.0F - 0.1F * 1.0F) * duration) {
                                                            frame = SpinFrame.BK_TURN_3.ordinal();
                                                        } else if (!(elapsed >= turnStart)) {
                                                            float span = turnStart - 0.0F;
                                                            float wrapped;
                                                            // The loop lifts elapsed into the last one-unit
                                                            // window that ends at span. The position inside that
                                                            // window then picks one of 10 frames. With span 1.6
                                                            // and elapsed 0.35, wrapped becomes 1.35 and (1.35 -
                                                            // 0.6) × 10 = 7.5, so the index is 7. The cycle is
                                                            // phased from span, not from 0.
                                                            for (wrapped = elapsed - 0.0F; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                            int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                    / (span - (span - 1.0F)) * 10.0F);
                                                            // An index of exactly 10 at the window edge wraps to
                                                            // 0.
                                                            frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                    + SpinFrame.FD_SPIN_TOP_FULL.ordinal();
                                                        } else {
                                                            frame = SpinFrame.BK_TURN_4.ordinal();
                                                        }
                                                    } else {
                                                        // In later stages, BK_TURN_2 holds up to 0.1 and
                                                        // BK_TURN_1 up to 0.2, after which the bottom spin
                                                        // frames cycle.
                                                        float duration = delays[1] * 0.001F;
                                                        float turnEnd = 0.2F * 1.0F;
                                                        float elapsed = mainTween.getProgress() * duration;
                                                        if (elapsed <= 0.1F * 1.0F) {
                                                            frame = SpinFrame.BK_TURN_2.ordinal();
                                                        } else if (!(elapsed <= turnEnd)) {
                                                            float span = duration - turnEnd;
                                                            float wrapped;
                                                            for (wrapped = elapsed - turnEnd; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                            int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                    / (span - (span - 1.0F)) * 10.0F);
                                                            frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                    + SpinFrame.BK_SPIN_BTM_FULL.ordinal();
                                                            // Stepping back 10 keeps the frame inside the bottom
                                                            // spin block when the offset passes
                                                            // BK_SPIN_BTM_TO_TOP_4.
                                                            if (frame > SpinFrame.BK_SPIN_BTM_TO_TOP_4.ordinal()) {
                                                                frame -= 10;
                                                            }
                                                        } else {
                                                            frame = SpinFrame.BK_TURN_1.ordinal();
                                                        }
                                                    }
                                                } else if (pathVariant == 1) {
                                                    rotation = 0.0F;
                                                    if (index == 0) {
                                                        float duration = delays[0] * 0.001F;
                                                        float turnStart = (1.0F - 0.2F * 1.0F) * duration;
                                                        float elapsed = duration * mainTween.getProgress();
                                                        if (elapsed >= (1.0F - 0.1F * 1.0F) * duration) {
                                                            frame = SpinFrame.BK_TURN_3.ordinal();
                                                        } else if (!(elapsed >= turnStart)) {
                                                            float span = turnStart - 0.0F;
                                                            float wrapped;
                                                            for (wrapped = elapsed - 0.0F; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                            int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                    / (span - (span - 1.0F)) * 10.0F);
                                                            frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                    + SpinFrame.FD_SPIN_TOP_FULL.ordinal();
                                                        } else {
                                                            frame = SpinFrame.BK_TURN_4.ordinal();
                                                        }
                                                    } else if (index == 1) {
                                                        float duration = delays[0] * 0.001F;
                                                        float turnStart = (1.0F - 0.2F * 1.0F) * duration;
                                                        float turnEnd = 0.2F * 1.0F;
                                                        float firstTurn = 1.0F * 0.1F;
                                                        // Here the cycle length is spinStep, half of
                                                        // turnStart - turnEnd, so the spin frames run twice
                                                        // between the turns. This branch is reached only
                                                        // when turnStart is above turnEnd, so spinStep is
                                                        // positive and the loop ends. With duration 2,
                                                        // turnStart is 1.6 and spinStep is 0.7.
                                                        float spinStep = (turnStart - turnEnd) * 0.5F;
                                                        float elapsed = duration * mainTween.getProgress();
                                                        if (elapsed >= (1.0F - 0.1F * 1.0F) * duration) {
                                                            frame = SpinFrame.BK_TURN_3.ordinal();
                                                        } else if (elapsed >= turnStart) {
                                                            frame = SpinFrame.BK_TURN_4.ordinal();
                                                        } else if (elapsed <= firstTurn) {
                                                            frame = SpinFrame.BK_TURN_2.ordinal();
                                                        } else if (!(elapsed <= turnEnd)) {
                                                            float span = turnStart - turnEnd;
                                                            float wrapped;
                                                            for (wrapped = elapsed - turnEnd; wrapped < span - spinStep; wrapped += spinStep) {}
                                                            int spinIndex = (int) Math.floor((wrapped - (span - spinStep))
                                                                    / (span - (span - spinStep)) * 10.0F);
                                                            frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                    + SpinFrame.BK_SPIN_BTM_FULL.ordinal();
                                                            if (frame > SpinFrame.BK_SPIN_BTM_TO_TOP_4.ordinal()) {
                                                                frame -= 10;
                                                            }
                                                        } else {
                                                            frame = SpinFrame.BK_TURN_1.ordinal();
                                                        }
                                                    } else {
                                                        float duration = delays[2] * 0.001F;
                                                        float turnEnd = 0.2F * 1.0F;
                                                        float elapsed = mainTween.getProgress() * duration;
                                                        if (elapsed <= 0.1F * 1.0F) {
                                                            frame = SpinFrame.FD_TURN_2.ordinal();
                                                        } else if (!(elapsed <= turnEnd)) {
                                                            float span = duration - turnEnd;
                                                            float wrapped;
                                                            for (wrapped = elapsed - turnEnd; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                            int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                    / (span - (span - 1.0F)) * 10.0F);
                                                            frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                    + SpinFrame.FD_SPIN_TOP_FULL.ordinal();
                                                        } else {
                                                            frame = SpinFrame.FD_TURN_1.ordinal();
                                                        }
                                                    }
                                                } else {
                                                    rotation = mainTween.getAngle();
                                                }
                                                // setFrame is applied only to animated sprites.
                                                if (sprites.get(0).isAnimated()) {
                                                    sprites.get(0).setFrame(frame);
                                                }
                                                spawnAt(0, mainTween.getPositionX(), mainTween.getPositionY(), mainTween.getAlpha(), rotation, screen);
                                                applyDrift(1, mainTween.getPositionX(), mainTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, mainTween.getAlpha(), screen);
                                                sprites.updateAll(delta, screen, renderer.getTextures());
                                                result = outcome;
                                                break handled;
                                            }
                                            break unhandled;
                                        }
                                        if (type != ResourceId.BURST_BUBBLE.ordinal()) {
                                            break unhandled;
                                        }
                                        finished = 0;
                                        mainTween.advance(delta, near, far);
                                        this.animator.advance(delta);
                                        curX = mainTween.getPositionX();
                                        curY = mainTween.getPositionY();
                                        depth = mainTween.getPositionZ();
                                        spawnAt(0, curX, curY, mainTween.getAlpha(), this.animator.getAngle(), screen);
                                        sprites.updateAll(delta, screen, renderer.getTextures());
                                        if (mainTween.isFinished()) {
                                            finished = 1;
                                        }
                                        // While alive, the burst bubble adds a glow at 0.65 of its
                                        // sprite size each frame. The finishing frame adds none
                                        // and returns 1 through finished.
                                        if (finished == 0) {
                                            float glowSize = AnimationPlayer.frameExtent(sprites.get(0).getKind(), sprites.get(0).getVariant(), sprites.get(0).getScale(),
                                                    screen) * 0.65F;
                                            splats.addGlow(getXPos(), getYPos(), false, glowSize, screen, world);
                                            result = finished;
                                            break handled;
                                        }
                                    } else {
                                        // Ammo and weapon pickups spin along their track and end
                                        // with it.
                                        finished = 0;
                                        mainTween.advance(delta, near, far);
                                        this.animator.advance(delta);
                                        curX = mainTween.getPositionX();
                                        curY = mainTween.getPositionY();
                                        depth = mainTween.getPositionZ();
                                        spawnAt(0, curX, curY, mainTween.getAlpha(), this.animator.getAngle(), screen);
                                        sprites.updateAll(delta, screen, renderer.getTextures());
                                        if (mainTween.isFinished()) {
                                            result = 1;
                                            break handled;
                                        }
                                    }
                                } else {
                                    // A shot bubble pops at once: special bubbles return 5, others
                                    // 1. Bubbles have no destroyed path.
                                    if (isExploding()) {
                                        spawnFloatingScore(pointsToIndex(pointsFor(points)), world);
                                        int reward = fireWeapon(bubbleKind, hud, score, screen, world);
                                        int outcome = isFinished() ? 5 : 1;
                                        // The reward appears at 20% of the right edge value,
                                        // mirrored for left bubbles, whose reward index is raised
                                        // by 3.
                                        float rewardX = screen.getRightEdge() * 0.2F;
                                        if (type == ResourceId.BUBBLE_LFT.ordinal()) {
                                            rewardX = -rewardX;
                                            reward += 3;
                                        }
                                        spawnBubble(reward, rewardX, world, screen);
                                        result = outcome;
                                        break handled;
                                    }
                                    int outcome = 0;
                                    int step = selectNearestSlot(delta, near, far, shooters, screen, true, true, false, false);
                                    mainTween.advance(step, near, far);
                                    altTween.advance(step, near, far);
                                    depth = mainTween.getPositionZ();
                                    // Only pattern 0 has a second lift stage, a drop of half the
                                    // screen span. Any other pattern ends the bubble when its
                                    // first lift finishes.
                                    if (altTween.isFinished()) {
                                        if (pathVariant != 0) {
                                            outcome = 1;
                                        } else {
                                            int overshoot = altTween.getOverflow();
                                            float startY = altTween.getPositionY();
                                            index++;
                                            if (overshoot >= delays[index]) {
                                                overshoot = delays[index] / 2;
                                            }
                                            if (index == 1) {
                                                altTween.configure(overshoot, delays[1], 0.0F, startY, 0.0F, 0.0F, 0.0F, 0.0F, false, 1.0F, 1.0F,
                                                        false, 0.0F);
                                                altTween.addTrackY(startY, startY - screen.getHeightUnits() * 0.5F, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                altTween.advance(0, near, far);
                                            }
                                        }
                                    }
                                    curX = mainTween.getPositionX();
                                    curY = altTween.getPositionY();
                                    spawnAt(0, mainTween.getPositionX(), altTween.getPositionY(), mainTween.getAlpha(), mainTween.getAngle(), screen);
                                    // Bubble sprites: 0 is the body, 2 the shadow and 3 the
                                    // pulsing halo.
                                    applyDrift(2, mainTween.getPositionX(), altTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, mainTween.getAlpha(), screen);
                                    this.extraTween.advance(delta, near, far);
                                    if (this.extraTween.isFinished()) {
                                        int overshoot = this.extraTween.getOverflow();
                                        this.extraTween.configure(overshoot, delays[2], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 1.0F, 1.0F,
                                                false, 0.0F);
                                        float scale = this.extraTween.getAlpha();
                                        this.extraTween.addAlphaTrack(0.25F * scale, scale, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                        this.extraTween.advance(0, near, far);
                                    }
                                    spawnAt(3, mainTween.getPositionX(), altTween.getPositionY(), this.extraTween.getAlpha(), 0.0F, screen);
                                    float red = 1.0F;
                                    float green = 1.0F;
                                    float blue = 1.0F;
                                    // Halo tint jitter by colour: BLUE keeps red in 0.05..1, green
                                    // in 0.5..1 and blue in 0.8..1. The other colours follow the
                                    // same 1 minus random share rule with their own shares.
                                    if (sprites.get(0).getVariant() == SpriteId2.BLUE.ordinal()) {
                                        red = 1.0F - (float) Math.random() * 0.95F;
                                        green = 1.0F - (float) Math.random() * 0.5F;
                                        blue = 1.0F - (float) Math.random() * 0.2F;
                                    }
                                    if (sprites.get(0).getVariant() == SpriteId2.GREEN.ordinal()) {
                                        red = 1.0F - (float) Math.random() * 0.2F;
                                        green = 1.0F - (float) Math.random() * 0.9F;
                                        blue = 1.0F - (float) Math.random() * 0.2F;
                                    }
                                    if (sprites.get(0).getVariant() == SpriteId2.ORANGE.ordinal()) {
                                        red = 1.0F - (float) Math.random() * 0.2F;
                                        green = 1.0F - (float) Math.random() * 0.5F;
                                        blue = 1.0F - (float) Math.random() * 0.9F;
                                    }
                                    if (sprites.get(0).getVariant() == SpriteId2.PURPLE.ordinal()) {
                                        red = 1.0F - (float) Math.random() * 0.2F;
                                        green = 1.0F - (float) Math.random() * 0.9F;
                                        blue = 1.0F - (float) Math.random() * 0.2F;
                                    }
                                    if (sprites.get(0).getVariant() == SpriteId2.RED.ordinal()) {
                                        red = 1.0F - (float) Math.random() * 0.2F;
                                        green = 1.0F - (float) Math.random() * 0.9F;
                                        blue = 1.0F - (float) Math.random() * 0.9F;
                                    }
                                    if (sprites.get(0).getVariant() == SpriteId2.YELLOW.ordinal()) {
                                        red = 1.0F - (float) Math.random() * 0.2F;
                                        green = 1.0F - (float) Math.random() * 0.2F;
                                        blue = 1.0F - (float) Math.random() * 0.9F;
                                    }
                                    float alpha = 1.0F - this.extraTween.progress * 0.75F;
                                    sprites.get(3).setColor(red, green, blue, alpha);
                                    sprites.updateAll(delta, screen, renderer.getTextures());
                                    // The bubble ends when motion finishes or when a lift for a
                                    // pattern other than 0 finishes. The glow is added only on
                                    // frames it stays alive.
                                    if (mainTween.isFinished()) {
                                        finished = 1;
                                    } else {
                                        finished = outcome;
                                    }
                                    if (finished == 0) {
                                        float glowSize = AnimationPlayer.frameExtent(sprites.get(0).getKind(), sprites.get(0).getVariant(), sprites.get(0).getScale(), screen)
                                                * 0.65F;
                                        splats.addGlow(getXPos(), getYPos(), false, glowSize, screen, world);
                                        result = finished;
                                        break handled;
                                    }
                                }
                            } else {
                                // The EGGSPLODE to BEETLE_1_LFT range is handled after this chain.
                                // The branches below cover the later ranges.
                                if (type < ResourceId.EGGSPLODE.ordinal() || type > ResourceId.BEETLE_1_LFT.ordinal()) {
                                    if (type >= ResourceId.BEETLE_2_RGT.ordinal() && type <= ResourceId.DELETED_2.ordinal()) {
                                        if (type != ResourceId.BEETLE_2_RGT.ordinal() && type != ResourceId.BEETLE_2_LFT.ordinal()) {
                                            if (type != ResourceId.BEETLE_3_RGT.ordinal() && type != ResourceId.BEETLE_3_LFT.ordinal()) {
                                                if (type != ResourceId.BEETLE_4_RGT.ordinal() && type != ResourceId.BEETLE_4_LFT.ordinal()) {
                                                    if (type != ResourceId.BIRD_02_RGT.ordinal() && type != ResourceId.BIRD_02_LFT.ordinal()) {
                                                        // Within this range, DELETED_1 returns killState and
                                                        // the remaining unmatched types return 0 without
                                                        // moving.
                                                        if (type != ResourceId.DELETED_1.ordinal()) {
                                                            ResourceId.DELETED_2.ordinal();
                                                            result = 0;
                                                            break handled;
                                                        }
                                                        break unhandled;
                                                    }
                                                    if (isExploding() || isExploded()) {
                                                        int debrisFirst = MovingObjectKind.BIRD_TYPE1.ordinal();
                                                        int debrisLast = MovingObjectKind.BIRD_TYPE3_FLIP.ordinal();
                                                        float scale = sprites.get(0).getScale();
                                                        int outcome;
                                                        if (isExploded()) {
                                                            spawnFeathers(3, scale, 176.0F, 160.0F, 128.0F, debrisFirst, debrisLast, world);
                                                            spawnFeathers(3, scale, 255.0F, 238.0F, 216.0F, debrisFirst, debrisLast, world);
                                                            spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                                            outcome = 1;
                                                        } else {
                                                            int pts = points;
                                                            float left = getLeftBound();
                                                            float right = getRightBound();
                                                            int head = HeadKind.HEAD_BIRD2.ordinal();
                                                            int kind = pointsToIndex(pointsFor(pts));
                                                            if (!isFlagged()) {
                                                                int direction = spawnBird(near, far, left, right, curY, head, 3500, world);
                                                                spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 8, direction, world, hitType, true, true, gore);
                                                            }
                                                            playSound(GameEvent.BIRDEXPLODES.ordinal(), GameEvent.BIRDEXPLODES.ordinal(), 100);
                                                            if (isFlagged()) {
                                                                spawnExplosion(world, screen);
                                                            }
                                                            spawnPlusIcons(pts, world, screen);
                                                            spawnFloatingScore(kind, world);
                                                            spawnFeathers(3, scale, 176.0F, 160.0F, 128.0F, debrisFirst, debrisLast, world);
                                                            spawnFeathers(3, scale, 255.0F, 238.0F, 216.0F, debrisFirst, debrisLast, world);
                                                            outcome = 2;
                                                        }
                                                        spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                                        killState = outcome;
                                                    }
                                                    if (killState == 0) {
                                                        int step = selectNearestSlot(delta, near, far, shooters, screen, true, true, false, false);
                                                        mainTween.advance(step, near, far);
                                                        altTween.advance(step, near, far);
                                                        // Bird 02, the beetles and the bees take depth and
                                                        // scale from lift, and position and rotation from
                                                        // motion.
                                                        depth = altTween.getPositionZ();
                                                        int outcome;
                                                        if (mainTween.isFinished()) {
                                                            int overshoot = mainTween.getOverflow();
                                                            index++;
                                                            if (overshoot >= delays[index]) {
                                                                overshoot = delays[index] / 2;
                                                            }
                                                            if (index >= count) {
                                                                spawnMinusIcons(1, 10, world, true, screen);
                                                                outcome = 1;
                                                            } else {
                                                                float heading = type == ResourceId.BIRD_02_LFT.ordinal() ? -90.0F
                                                                        : 90.0F;
                                                                float scale = altTween.getAlpha();
                                                                float startX = mainTween.getPositionX();
                                                                float startY = mainTween.getPositionY();
                                                                float startDepth = altTween.getPositionZ();
                                                                mainTween.configure(overshoot, delays[index], startX, startY, startDepth, heading, scale, 0.0F, false, 1.0F,
                                                                        1.0F, true, motionAngle);
                                                                // Pattern 0, stage 1: X moves by a quarter span
                                                                // (negative for the left bird) and Y by minus a
                                                                // quarter span. Stage 2 leaves one sprite width past
                                                                // the edge toward pathY × 0.5. Patterns 1 and 2 send
                                                                // stage 1 to -pathX. Other patterns travel in stage
                                                                // 1 as far again as the distance from pathX: startX
                                                                // 0.2 with pathX -0.4 ends at 0.8.
                                                                if (pathVariant == 0) {
                                                                    if (index == 1) {
                                                                        float shift = 0.25F * screen.getHeightUnits();
                                                                        float endY = startY - shift;
                                                                        float endX = type == ResourceId.BIRD_02_LFT.ordinal()
                                                                                ? startX - shift : startX + shift;
                                                                        mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                        mainTween.addTrackY(startY, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                    } else {
                                                                        float width = sprites.get(0).size.getWidth();
                                                                        float exitRight = width + screen.getRightEdge();
                                                                        float endX = this.kind == ResourceId.BIRD_02_LFT.ordinal()
                                                                                ? -width + screen.getLeftEdge() : exitRight;
                                                                        mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.6F,
                                                                                1.0F);
                                                                        mainTween.addTrackY(startY, this.startY * 0.5F, Easing.ACCEL_DECEL.ordinal(), 0.5F,
                                                                                0.5F, 1.0F, 1.0F);
                                                                    }
                                                                } else if (pathVariant != 1 && pathVariant != 2) {
                                                                    if (index == 1) {
                                                                        float endX = startX + (startX - this.startX);
                                                                        mainTween.addTrackX(startX, endX, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                        mainTween.addTrackY(startY, this.startY, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                    }
                                                                } else if (index == 1) {
                                                                    float endX = -this.startX;
                                                                    mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.6F,
                                                                            1.0F);
                                                                }
                                                                mainTween.advance(0, near, far);
                                                                outcome = 0;
                                                            }
                                                        } else {
                                                            outcome = 0;
                                                        }
                                                        curX = mainTween.getPositionX();
                                                        curY = mainTween.getPositionY();
                                                        spawnAt(0, mainTween.getPositionX(), mainTween.getPositionY(), altTween.getAlpha(), mainTween.getAngle(), screen);
                                                        applyDrift(1, mainTween.getPositionX(), mainTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, altTween.getAlpha(), screen);
                                                        sprites.updateAll(delta, screen, renderer.getTextures());
                                                        result = outcome;
                                                        break handled;
                                                    }
                                                    break unhandled;
                                                }
                                                if (isExploding() || isExploded()) {
                                                    float scale = sprites.get(0).getScale();
                                                    int debrisFirst = MovingObjectKind.BEETLE_4_TYPE1.ordinal();
                                                    int debrisLast = MovingObjectKind.BEETLE_4_TYPE4.ordinal();
                                                    int outcome;
                                                    if (isExploded()) {
                                                        spawnFeathers(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                        spawnFeathers(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                        spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                                        outcome = 1;
                                                    } else {
                                                        int pts = points;
                                                        int kind = pointsToIndex(pointsFor(pts));
                                                        if (!isFlagged()) {
                                                            int direction = type == ResourceId.BEETLE_4_RGT.ordinal() ? 32 : 16;
                                                            spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 7, direction, world, hitType, true, true, gore);
                                                        }
                                                        playSound(GameEvent.BEETLEEXPLODES.ordinal(), GameEvent.BEETLEEXPLODES.ordinal(), 100);
                                                        if (isFlagged()) {
                                                            spawnExplosion(world, screen);
                                                        }
                                                        spawnPlusIcons(pts, world, screen);
                                                        spawnFloatingScore(kind, world);
                                                        spawnFeathers(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                        spawnFeathers(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                        outcome = 2;
                                                    }
                                                    spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                                    killState = outcome;
                                                }
                                                if (killState == 0) {
                                                    int step = selectNearestSlot(delta, near, far, shooters, screen, true, true, false, false);
                                                    mainTween.advance(step, near, far);
                                                    altTween.advance(step, near, far);
                                                    depth = altTween.getPositionZ();
                                                    int outcome;
                                                    if (mainTween.isFinished()) {
                                                        int overshoot = mainTween.getOverflow();
                                                        index++;
                                                        if (overshoot >= delays[index]) {
                                                            overshoot = delays[index] / 2;
                                                        }
                                                        if (index >= count) {
                                                            spawnMinusIcons(1, 10, world, true, screen);
                                                            outcome = 1;
                                                        } else {
                                                            // faceMotion is off only in pattern 2's stage 1,
                                                            // where rotation is tweened directly instead.
                                                            boolean faceMotion = pathVariant != 2 || index >= 2;
                                                            float heading = type == ResourceId.BEETLE_4_LFT.ordinal() ? -90.0F : 90.0F;
                                                            float scale = sprites.get(0).getScale();
                                                            float startX = mainTween.getPositionX();
                                                            float startY = mainTween.getPositionY();
                                                            float startDepth = altTween.getPositionZ();
                                                            mainTween.configure(overshoot, delays[index], startX, startY, startDepth, heading, scale, 0.0F, false, 1.0F, 1.0F,
                                                                    faceMotion, motionAngle);
                                                            if (pathVariant == 0) {
                                                                if (index == 1) {
                                                                    // Stage 1 goes 60% of the way toward (pathX, pathY)
                                                                    // and turns the stored angle by 180. From (0, 0)
                                                                    // toward (1, 0.5), it ends at (0.6, 0.3).
                                                                    float endX = startX + (this.startX - startX) * 0.6F;
                                                                    float endY = (this.startY - startY) * 0.6F + startY;
                                                                    mainTween.enableRotation(motionAngle + 180.0F);
                                                                    mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    mainTween.addTrackY(startY, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                } else {
                                                                    mainTween.addTrackX(startX, -this.startX, Easing.ACCEL_DECEL.ordinal(), 0.3F, 0.3F,
                                                                            0.5F, 1.0F);
                                                                    mainTween.addTrackY(startY, this.startY * 0.5F, Easing.ACCEL.ordinal(), 0.5F, 0.5F,
                                                                            1.0F, 1.0F);
                                                                }
                                                            } else if (pathVariant == 1) {
                                                                if (index == 1) {
                                                                    mainTween.addTrackX(startX, this.startX, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    mainTween.addTrackY(startY, this.startY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                }
                                                            } else if (index == 1) {
                                                                // Pattern 2, stage 1 sidesteps by one sprite width
                                                                // (negative for the left beetle) while the heading
                                                                // turns from ±90 to 0.
                                                                float width = sprites.get(0).size.getWidth();
                                                                float turnFrom = 90.0F;
                                                                float rightTurnTo = 90.0F - 90.0F;
                                                                float turnTo;
                                                                float shift;
                                                                if (this.kind == ResourceId.BEETLE_4_LFT.ordinal()) {
                                                                    turnFrom = -90.0F;
                                                                    turnTo = 90.0F + -90.0F;
                                                                    shift = -width;
                                                                } else {
                                                                    turnTo = rightTurnTo;
                                                                    shift = width;
                                                                }
                                                                mainTween.addTrackX(startX, startX + shift, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                                mainTween.addRotationTrack(turnFrom, turnTo, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                            } else {
                                                                // The exit is one sprite width past the right edge,
                                                                // negated for the left beetle.
                                                                float exitX = sprites.get(0).size.getWidth() + screen.getRightEdge();
                                                                float endX = this.kind == ResourceId.BEETLE_4_LFT.ordinal() ? -exitX
                                                                        : exitX;
                                                                mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.9F, 1.0F);
                                                                mainTween.addTrackY(startY, this.startY * 0.5F, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                            }
                                                            mainTween.advance(0, near, far);
                                                            outcome = 0;
                                                        }
                                                    } else {
                                                        outcome = 0;
                                                    }
                                                    curX = mainTween.getPositionX();
                                                    curY = mainTween.getPositionY();
                                                    spawnAt(0, mainTween.getPositionX(), mainTween.getPositionY(), altTween.getAlpha(), mainTween.getAngle(), screen);
                                                    applyDrift(1, mainTween.getPositionX(), mainTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, altTween.getAlpha(), screen);
                                                    sprites.updateAll(delta, screen, renderer.getTextures());
                                                    result = outcome;
                                                    break handled;
                                                }
                                                break unhandled;
                                            }
                                            if (isExploding() || isExploded()) {
                                                float scale = sprites.get(0).getScale();
                                                int debrisFirst = MovingObjectKind.BEETLE_3_TYPE1.ordinal();
                                                int debrisLast = MovingObjectKind.BEETLE_3_TYPE4.ordinal();
                                                int outcome;
                                                if (isExploded()) {
                                                    spawnFeathers(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                    spawnFeathers(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                    spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                                    outcome = 1;
                                                } else {
                                                    int pts = points;
                                                    int kind = pointsToIndex(pointsFor(pts));
                                                    if (!isFlagged()) {
                                                        int direction = type == ResourceId.BEETLE_3_RGT.ordinal() ? 32 : 16;
                                                        spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 7, direction, world, hitType, true, true, gore);
                                                    }
                                                    playSound(GameEvent.BEETLEEXPLODES.ordinal(), GameEvent.BEETLEEXPLODES.ordinal(), 100);
                                                    if (isFlagged()) {
                                                        spawnExplosion(world, screen);
                                                    }
                                                    spawnPlusIcons(pts, world, screen);
                                                    spawnFloatingScore(kind, world);
                                                    spawnFeathers(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                    spawnFeathers(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                    outcome = 2;
                                                }
                                                spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                                killState = outcome;
                                            }
                                            if (killState == 0) {
                                                int step = selectNearestSlot(delta, near, far, shooters, screen, true, true, false, false);
                                                mainTween.advance(step, near, far);
                                                altTween.advance(step, near, far);
                                                depth = altTween.getPositionZ();
                                                int outcome;
                                                if (mainTween.isFinished()) {
                                                    int overshoot = mainTween.getOverflow();
                                                    index++;
                                                    if (overshoot >= delays[index]) {
                                                        overshoot = delays[index] / 2;
                                                    }
                                                    if (index >= count) {
                                                        spawnMinusIcons(1, 10, world, true, screen);
                                                        outcome = 1;
                                                    } else {
                                                        float heading = type == ResourceId.BEETLE_3_LFT.ordinal() ? -90.0F : 90.0F;
                                                        float scale = sprites.get(0).getScale();
                                                        float startX = mainTween.getPositionX();
                                                        float startY = mainTween.getPositionY();
                                                        float startDepth = altTween.getPositionZ();
                                                        mainTween.configure(overshoot, delays[index], startX, startY, startDepth, heading, scale, 0.0F, false, 1.0F, 1.0F,
                                                                true, motionAngle);
                                                        // Beetle 3 paths: pattern 0 crosses to -pathX in
                                                        // stage 1. Pattern 1 goes to -pathX2, then to
                                                        // -pathX. Other patterns go to x 0, then to -pathX2,
                                                        // then to -pathX.
                                                        if (pathVariant == 0) {
                                                            if (index == 1) {
                                                                mainTween.addTrackX(startX, -this.startX, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                                mainTween.addTrackY(startY, this.startY, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                            }
                                                        } else if (pathVariant == 1) {
                                                            if (index == 1) {
                                                                mainTween.addTrackX(startX, -targetX, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                                mainTween.addTrackY(startY, this.startY, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                            } else {
                                                                mainTween.addTrackX(startX, -this.startX, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                                mainTween.addTrackY(startY, targetY, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                            }
                                                        } else if (index == 1) {
                                                            mainTween.addTrackX(startX, 0.0F, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            mainTween.addTrackY(startY, this.startY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else if (index == 2) {
                                                            mainTween.addTrackX(startX, -targetX, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            mainTween.addTrackY(startY, targetY, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else {
                                                            mainTween.addTrackX(startX, -this.startX, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            mainTween.addTrackY(startY, this.startY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        }
                                                        mainTween.advance(0, near, far);
                                                        outcome = 0;
                                                    }
                                                } else {
                                                    outcome = 0;
                                                }
                                                curX = mainTween.getPositionX();
                                                curY = mainTween.getPositionY();
                                                spawnAt(0, mainTween.getPositionX(), mainTween.getPositionY(), altTween.getAlpha(), mainTween.getAngle(), screen);
                                                applyDrift(1, mainTween.getPositionX(), mainTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, altTween.getAlpha(), screen);
                                                sprites.updateAll(delta, screen, renderer.getTextures());
                                                result = outcome;
                                                break handled;
                                            }
                                            break unhandled;
                                        }
                                        if (isExploding() || isExploded()) {
                                            float scale = sprites.get(0).getScale();
                                            int debrisFirst = MovingObjectKind.BEETLE_2_TYPE1.ordinal();
                                            int debrisLast = MovingObjectKind.BEETLE_2_TYPE4.ordinal();
                                            int outcome;
                                            if (isExploded()) {
                                                spawnFeathers(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                spawnFeathers(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                                outcome = 1;
                                            } else {
                                                int pts = points;
                                                int kind = pointsToIndex(pointsFor(pts));
                                                if (!isFlagged()) {
                                                    int direction = type == ResourceId.BEETLE_2_RGT.ordinal() ? 32 : 16;
                                                    spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 7, direction, world, hitType, true, true, gore);
                                                }
                                                playSound(GameEvent.BEETLEEXPLODES.ordinal(), GameEvent.BEETLEEXPLODES.ordinal(), 100);
                                                if (isFlagged()) {
                                                    spawnExplosion(world, screen);
                                                }
                                                spawnPlusIcons(pts, world, screen);
                                                spawnFloatingScore(kind, world);
                                                spawnFeathers(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                spawnFeathers(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                outcome = 2;
                                            }
                                            spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                            killState = outcome;
                                        }
                                        if (killState == 0) {
                                            int step = selectNearestSlot(delta, near, far, shooters, screen, true, true, false, false);
                                            mainTween.advance(step, near, far);
                                            altTween.advance(step, near, far);
                                            depth = altTween.getPositionZ();
                                            int outcome;
                                            if (mainTween.isFinished()) {
                                                int overshoot = mainTween.getOverflow();
                                                index++;
                                                if (overshoot >= delays[index]) {
                                                    overshoot = delays[index] / 2;
                                                }
                                                if (index >= count) {
                                                    spawnMinusIcons(1, 10, world, true, screen);
                                                    outcome = 1;
                                                } else {
                                                    float heading = type == ResourceId.BEETLE_2_LFT.ordinal() ? -90.0F : 90.0F;
                                                    float scale = sprites.get(0).getScale();
                                                    float startX = mainTween.getPositionX();
                                                    float startY = mainTween.getPositionY();
                                                    mainTween.configure(overshoot, delays[index], startX, startY, depth, heading, scale, 0.0F, false, 1.0F, 1.0F, true,
                                                            motionAngle);
                                                    if (pathVariant == 0) {
                                                        if (index == 1) {
                                                            // The horizontal step is |pathY|, raised to at least
                                                            // 20% of the right edge value (15% for patterns
                                                            // other than 0 and 1). With pathY -0.1 and a right
                                                            // edge of 1.0, the step is 0.2. Pattern 0 steps away
                                                            // from x = 0 in stage 1 and back in stage 2. Pattern
                                                            // 1 steps toward x = 0 both times.
                                                            float shift = this.startY;
                                                            if (shift < 0.0F) {
                                                                shift = -shift;
                                                            }
                                                            float minShift = screen.getRightEdge() * 0.2F;
                                                            if (shift < minShift) {
                                                                shift = minShift;
                                                            }
                                                            float offset = startX < 0.0F ? -shift : shift;
                                                            mainTween.addTrackX(startX, startX + offset, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            mainTween.addTrackY(startY, 0.0F, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else if (index == 2) {
                                                            float shift = this.startY;
                                                            if (shift < 0.0F) {
                                                                shift = -shift;
                                                            }
                                                            float minShift = screen.getRightEdge() * 0.2F;
                                                            if (shift < minShift) {
                                                                shift = minShift;
                                                            }
                                                            float offset = -(startX < 0.0F ? -shift : shift);
                                                            mainTween.addTrackX(startX, startX + offset, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            mainTween.addTrackY(startY, -this.startY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else {
                                                            float endX = this.startX;
                                                            mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.5F, 1.0F);
                                                        }
                                                    } else if (pathVariant == 1) {
                                                        if (index == 1) {
                                                            float shift = this.startY;
                                                            if (shift < 0.0F) {
                                                                shift = -shift;
                                                            }
                                                            float minShift = screen.getRightEdge() * 0.2F;
                                                            if (shift < minShift) {
                                                                shift = minShift;
                                                            }
                                                            float offset = startX > 0.0F ? -shift : shift;
                                                            mainTween.addTrackX(startX, startX + offset, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            mainTween.addTrackY(startY, 0.0F, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else if (index == 2) {
                                                            float shift = this.startY;
                                                            if (shift < 0.0F) {
                                                                shift = -shift;
                                                            }
                                                            float minShift = screen.getRightEdge() * 0.2F;
                                                            if (shift < minShift) {
                                                                shift = minShift;
                                                            }
                                                            float offset = startX > 0.0F ? -shift : shift;
                                                            mainTween.addTrackX(startX, startX + offset, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            mainTween.addTrackY(startY, -this.startY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else {
                                                            float endX = -this.startX;
                                                            mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.5F, 1.0F);
                                                            // Y is held at -pathY while the beetle leaves.
                                                            mainTween.addTrackY(-this.startY, -this.startY, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        }
                                                    } else if (index == 1) {
                                                        float shift = this.startY;
                                                        if (shift < 0.0F) {
                                                            shift = -shift;
                                                        }
                                                        float minShift = screen.getRightEdge() * 0.15F;
                                                        if (shift < minShift) {
                                                            shift = minShift;
                                                        }
                                                        float offset = startX > 0.0F ? -shift : shift;
                                                        // In this stage, Y is mirrored about 0 while X
                                                        // steps.
                                                        mainTween.addTrackX(startX, startX + offset, Easing.DECEL_ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        mainTween.addTrackY(startY, -startY, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 0.5F, 1.0F);
                                                    } else {
                                                        mainTween.addTrackX(startX, -this.startX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        mainTween.addTrackY(startY, this.startY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                    }
                                                    mainTween.advance(0, near, far);
                                                    outcome = 0;
                                                }
                                            } else {
                                                outcome = 0;
                                            }
                                            curX = mainTween.getPositionX();
                                            curY = mainTween.getPositionY();
                                            spawnAt(0, mainTween.getPositionX(), mainTween.getPositionY(), altTween.getAlpha(), mainTween.getAngle(), screen);
                                            applyDrift(1, mainTween.getPositionX(), mainTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, altTween.getAlpha(), screen);
                                            sprites.updateAll(delta, screen, renderer.getTextures());
                                            result = outcome;
                                            break handled;
                                        }
                                        break unhandled;
                                    }
                                    if (type >= ResourceId.DELETED_3.ordinal() && type <= ResourceId.SWALLOW_3_LFT.ordinal()) {
                                        if (type != ResourceId.DELETED_3.ordinal() && type != ResourceId.DELETED_4.ordinal()
                                                && type != ResourceId.DELETED_5.ordinal() && type != ResourceId.DELETED_6.ordinal()) {
                                            if (type == ResourceId.UFO.ordinal()) {
                                                // The flash timer runs even on the frame the UFO is
                                                // shot.
                                                if (dying2) {
                                                    dyingTimer -= delta;
                                                    if (dyingTimer <= 0) {
                                                        dying2 = false;
                                                    }
                                                }
                                                // UFO kill: a shot always spawns a bonus and returns
                                                // 2. The UFO has no destroyed path, and onKilled is
                                                // not called.
                                                if (isExploding()) {
                                                    int pts = points;
                                                    playSound(GameEvent.EXPLODE_GENERAL.ordinal(), GameEvent.EXPLODE_GENERAL.ordinal(), 100);
                                                    int kind = pointsToIndex(pointsFor(pts));
                                                    killState = 2;
                                                    spawnExplosion(world, screen);
                                                    spawnFloatingScore(kind, world);
                                                    spawnPlusIcons(pts, world, screen);
                                                }
                                                if (killState == 0) {
                                                    // One bonus per flash, spent on the first live frame
                                                    // with both flags set.
                                                    if (dying2 && bloodPending) {
                                                        spawnExplosion(world, screen);
                                                        bloodPending = false;
                                                    }
                                                    int outcome = 0;
                                                    int step = selectNearestSlot(delta, near, far, shooters, screen, true, true, false, false);
                                                    mainTween.advance(step, near, far);
                                                    altTween.advance(step, near, far);
                                                    depth = mainTween.getPositionZ();
                                                    if (loopIndex < loopCount) {
                                                        legIndex += delta;
                                                        // Drop spacing splits a quarter of the pass into
                                                        // dropCount + 1 parts using integer maths, and the
                                                        // first drop waits three of those parts.
                                                        // passDuration 4000 with dropCount 3 gives 250: the
                                                        // first drop comes after more than 750, then one
                                                        // every 250. The timer is zeroed rather than
                                                        // reduced, so any excess time is discarded.
                                                        int dropInterval = cycleMillis / 4 / (loopCount + 1);
                                                        int wait = loopIndex == 0 ? dropInterval * 3 : dropInterval;
                                                        if (legIndex > wait) {
                                                            legIndex = 0;
                                                            loopIndex++;
                                                            spawnBees(world, screen);
                                                            SoundManager.playSound(GameEvent.UFO_DROP.ordinal(), 1.0F);
                                                        }
                                                    }
                                                    // Each lift finish swaps the dive direction. Toward
                                                    // firstDepth there is no tilt. Back toward
                                                    // secondDepth the tilt is ±25 for patterns 0 and 1,
                                                    // ±10 for 2 and 3, and 0 otherwise. Scale follows
                                                    // Layout.scaleAt at each depth.
                                                    if (altTween.isFinished()) {
                                                        int overshoot = altTween.getOverflow();
                                                        float startX = altTween.getPositionX();
                                                        float startY = altTween.getPositionY();
                                                        float sizeMin = PathMath.size(this.kind, pathVariant, 0, this.ufoStartDepth, screen);
                                                        float sizeFrom = PathMath.size(this.kind, pathVariant, 0, this.ufoEndDepth, screen);
                                                        float scale = altTween.getAlpha();
                                                        float rotation = altTween.getAngle();
                                                        int accelDecel = Easing.ACCEL_DECEL.ordinal();
                                                        int swayEasing;
                                                        // Patterns 0 and 1 sway linearly. The other patterns
                                                        // ease in and out.
                                                        if (pathVariant != 0 && pathVariant != 1) {
                                                            swayEasing = accelDecel;
                                                        } else {
                                                            swayEasing = Easing.LINEAR.ordinal();
                                                        }
                                                        int accel = Easing.ACCEL.ordinal();
                                                        float depthFrom;
                                                        float depthTo;
                                                        float tilt;
                                                        int tiltEasing;
                                                        float sizeTo;
                                                        if (phase == 0) {
                                                            int decel = Easing.DECEL.ordinal();
                                                            phase = 1;
                                                            altTween.configure(overshoot, firstHalfMillis, startX, startY, this.ufoEndDepth, 0.0F, scale, 0.0F, false, 1.0F,
                                                                    0.0F, false, motionAngle);
                                                            depthFrom = this.ufoEndDepth;
                                                            depthTo = this.ufoStartDepth;
                                                            if (pathVariant == 0) {
                                                                tilt = 0.0F;
                                                                tiltEasing = decel;
                                                                sizeTo = sizeMin;
                                                            } else if (pathVariant == 1) {
                                                                tilt = 0.0F;
                                                                tiltEasing = decel;
                                                                sizeTo = sizeMin;
                                                            } else if (pathVariant == 2) {
                                                                tilt = 0.0F;
                                                                tiltEasing = decel;
                                                                sizeTo = sizeMin;
                                                            } else if (pathVariant == 3) {
                                                                tilt = 0.0F;
                                                                tiltEasing = decel;
                                                                sizeTo = sizeMin;
                                                            } else {
                                                                tiltEasing = decel;
                                                                sizeTo = sizeMin;
                                                                tilt = 0.0F;
                                                            }
                                                        } else {
                                                            phase = 0;
                                                            altTween.configure(overshoot, firstHalfMillis, startX, startY, this.ufoStartDepth, 0.0F, scale, 0.0F, false, 1.0F,
                                                                    0.0F, false, motionAngle);
                                                            depthFrom = this.ufoStartDepth;
                                                            depthTo = this.ufoEndDepth;
                                                            if (pathVariant == 0) {
                                                                tilt = 25.0F;
                                                                tiltEasing = accel;
                                                                sizeTo = sizeFrom;
                                                                sizeFrom = sizeMin;
                                                            } else if (pathVariant == 1) {
                                                                tilt = -25.0F;
                                                                tiltEasing = accel;
                                                                sizeTo = sizeFrom;
                                                                sizeFrom = sizeMin;
                                                            } else if (pathVariant == 2) {
                                                                tilt = 10.0F;
                                                                tiltEasing = accel;
                                                                sizeTo = sizeFrom;
                                                                sizeFrom = sizeMin;
                                                            } else if (pathVariant == 3) {
                                                                tilt = -10.0F;
                                                                tiltEasing = accel;
                                                                sizeTo = sizeFrom;
                                                                sizeFrom = sizeMin;
                                                            } else {
                                                                tiltEasing = accel;
                                                                sizeTo = sizeFrom;
                                                                tilt = 0.0F;
                                                                sizeFrom = sizeMin;
                                                            }
                                                        }
                                                        // An even pass count negates the tilt, so
                                                        // consecutive passes lean opposite ways.
                                                        float tiltTo = (repeatIndex & 1) == 0 ? -tilt : tilt;
                                                        altTween.addTrackZ(depthFrom, depthTo, swayEasing, 0.5F, 0.5F, 1.0F, 1.0F);
                                                        altTween.addAlphaTrack(sizeFrom, sizeTo, swayEasing, 0.5F, 0.5F, 1.0F, 1.0F);
                                                        altTween.addRotationTrack(rotation, tiltTo, tiltEasing, 0.5F, 0.5F, 1.0F, 1.0F);
                                                    }
                                                    // A finished pass resets the drops first, so each
                                                    // pass starts its drop schedule from scratch. After
                                                    // passCount passes the UFO is removed. Otherwise it
                                                    // restarts from (pathX, pathY) toward pathX after an
                                                    // odd count, or toward pathX2 after an even one.
                                                    if (mainTween.isFinished()) {
                                                        loopIndex = 0;
                                                        legIndex = 0;
                                                        int overshoot = mainTween.getOverflow();
                                                        repeatIndex++;
                                                        int passOutcome;
                                                        if (repeatIndex >= appearFrames) {
                                                            spawnMinusIcons(1, 15, world, false, screen);
                                                            passOutcome = 1;
                                                        } else {
                                                            playSound(GameEvent.UFO_APPEAR.ordinal(), GameEvent.UFO_APPEAR.ordinal(), 50);
                                                            float scale = sprites.get(0).getScale();
                                                            float startX = mainTween.getPositionX();
                                                            mainTween.configure(overshoot, cycleMillis, this.startX, startY, depth, 0.0F, scale, 0.0F, false, 1.0F, 1.0F,
                                                                    false, motionAngle);
                                                            float endX = (repeatIndex & 1) == 1 ? this.startX : targetX;
                                                            mainTween.addTrackX(startX, endX, Easing.DECEL_ACCEL.ordinal(), 0.3F, 0.3F, 1.0F, 1.0F);
                                                            passOutcome = 0;
                                                        }
                                                        mainTween.advance(0, near, far);
                                                        outcome = passOutcome;
                                                    }
                                                    curX = mainTween.getPositionX();
                                                    curY = mainTween.getPositionY();
                                                    // The forcefield pulse loops on stageTimes[0], from
                                                    // 0.75 to 2 times the field size at the lower of the
                                                    // two depths. A size of 0.4 pulses from 0.3 to 0.8.
                                                    this.extraTween.advance(delta, near, far);
                                                    if (this.extraTween.isFinished()) {
                                                        int overshoot = this.extraTween.getOverflow();
                                                        this.extraTween.configure(overshoot, delays[0], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false,
                                                                1.0F, 1.0F, false, 0.0F);
                                                        float fieldSize = PathMath.size(this.kind, pathVariant, ForceFieldKind.FORCEFIELD.ordinal(), this.ufoStartDepth,
                                                                screen);
                                                        float smallest;
                                                        if (this.ufoEndDepth < this.ufoStartDepth) {
                                                            smallest = PathMath.size(this.kind, pathVariant, ForceFieldKind.FORCEFIELD.ordinal(), this.ufoEndDepth, screen);
                                                        } else {
                                                            smallest = fieldSize;
                                                        }
                                                        this.extraTween.addAlphaTrack(0.75F * smallest, smallest * 2.0F, Easing.LINEAR.ordinal(), 0.5F, 0.5F,
                                                                1.0F, 1.0F);
                                                        this.extraTween.advance(0, near, far);
                                                    }
                                                    float red = 1.0F - (float) Math.random() * 0.25F;
                                                    float green = 1.0F - (float) Math.random() * 0.25F;
                                                    float blue = 1.0F - (float) Math.random() * 0.25F;
                                                    // During a flash the raw near-white jitter is shown.
                                                    // Otherwise the colorLevel bands damp channels, with
                                                    // the highest band checked first.
                                                    if (!dying2) {
                                                        if (damageStage > 6) {
                                                            blue *= 0.5F;
                                                        } else if (damageStage > 5) {
                                                            red *= 0.5F;
                                                            blue *= 0.5F;
                                                        } else if (damageStage > 4) {
                                                            red *= 0.5F;
                                                        } else if (damageStage > 3) {
                                                            red *= 0.5F;
                                                            green *= 0.5F;
                                                        } else if (damageStage > 2) {
                                                            green *= 0.4F;
                                                        } else if (damageStage > 1) {
                                                            green *= 0.7F;
                                                            blue *= 0.3F;
                                                        } else if (damageStage > 0) {
                                                            green *= 0.2F;
                                                            blue *= 0.2F;
                                                        }
                                                    }
                                                    float alpha = 1.0F - this.extraTween.progress * 0.75F;
                                                    sprites.get(0).setColor(red, green, blue, alpha);
                                                    // UFO sprites: 1 is the hull, drawn with lift scale
                                                    // and rotation; 0 is the pulsing forcefield; 2 is
                                                    // the shadow.
                                                    spawnAt(1, mainTween.getPositionX(), mainTween.getPositionY(), altTween.getAlpha(), altTween.getAngle(), screen);
                                                    spawnAt(0, mainTween.getPositionX(), mainTween.getPositionY(), this.extraTween.getAlpha(), 0.0F, screen);
                                                    applyDrift(2, mainTween.getPositionX(), mainTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, altTween.getAlpha(), screen);
                                                    sprites.updateAll(delta, screen, renderer.getTextures());
                                                    result = outcome;
                                                    break handled;
                                                }
                                            } else if (type != ResourceId.SWALLOW_2_RGT.ordinal()
                                                    && type != ResourceId.SWALLOW_2_LFT.ordinal()) {
                                                if (type == ResourceId.SWALLOW_3_RGT.ordinal() || type == ResourceId.SWALLOW_3_LFT.ordinal()) {
                                                    if (isExploding() || isExploded()) {
                                                        float scale = sprites.get(0).getScale();
                                                        int debrisFirst = MovingObjectKind.SWALLOW_3_TYPE1.ordinal();
                                                        int debrisLast = MovingObjectKind.SWALLOW_3_TYPE2_FLIP.ordinal();
                                                        int outcome;
                                                        if (isExploded()) {
                                                            spawnFeathers(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                            spawnFeathers(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                            spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                                            outcome = 1;
                                                        } else {
                                                            int pts = points;
                                                            int kind = pointsToIndex(pointsFor(pts));
                                                            if (!isFlagged()) {
                                                                int direction = type == ResourceId.SWALLOW_3_RGT.ordinal() ? 32 : 16;
                                                                spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 7, direction, world, hitType, true, true, gore);
                                                            }
                                                            playSound(GameEvent.SWALLOWEXPLODE.ordinal(), GameEvent.SWALLOWEXPLODE.ordinal(),
                                                                    100);
                                                            if (isFlagged()) {
                                                                spawnExplosion(world, screen);
                                                            }
                                                            spawnPlusIcons(pts, world, screen);
                                                            spawnFloatingScore(kind, world);
                                                            spawnFeathers(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                            spawnFeathers(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                            outcome = 2;
                                                        }
                                                        spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                                        killState = outcome;
                                                    }
                                                    if (killState == 0) {
                                                        int step = selectNearestSlot(delta, near, far, shooters, screen, true, false, false, false);
                                                        mainTween.advance(step, near, far);
                                                        depth = mainTween.getPositionZ();
                                                        int outcome;
                                                        if (mainTween.isFinished()) {
                                                            int overshoot = mainTween.getOverflow();
                                                            index++;
                                                            if (overshoot >= delays[index]) {
                                                                overshoot = delays[index] / 2;
                                                            }
                                                            if (index >= count) {
                                                                spawnMinusIcons(1, 6, world, true, screen);
                                                                outcome = 1;
                                                            } else {
                                                                // faceMotion is on for patterns 0 and 2 and off
                                                                // otherwise.
                                                                boolean faceMotion = false;
                                                                if (pathVariant == 0) {
                                                                    faceMotion = true;
                                                                } else if (pathVariant == 1) {
                                                                    faceMotion = false;
                                                                } else if (pathVariant == 2) {
                                                                    faceMotion = true;
                                                                }
                                                                float heading = type == ResourceId.SWALLOW_3_LFT.ordinal() ? -90.0F
                                                                        : 90.0F;
                                                                float scale = sprites.get(0).getScale();
                                                                float startY = mainTween.getPositionY();
                                                                float startX = mainTween.getPositionX();
                                                                mainTween.configure(overshoot, delays[index], this.startX, this.startY, depth, heading, scale, 0.0F, false, 1.0F,
                                                                        1.0F, faceMotion, motionAngle);
                                                                // Pattern 0 stages: stage 1 moves a quarter span
                                                                // sideways with Y reduced by a quarter span and
                                                                // floor-clamped. Stage 2 goes just outside the
                                                                // screen edge at y 0. Stage 3 comes back inside the
                                                                // edge to the height from Layout.fractionY. Later
                                                                // stages get no tween.
                                                                if (pathVariant == 0) {
                                                                    if (index == 1) {
                                                                        float targetY = startY - screen.getHeightUnits() * 0.25F;
                                                                        float endX = type == ResourceId.SWALLOW_3_RGT.ordinal()
                                                                                ? startX + screen.getHeightUnits() * 0.25F
                                                                                : startX - screen.getHeightUnits() * 0.25F;
                                                                        float floor = (near - far) * depth + far
                                                                                + sprites.get(0).size.getHeight();
                                                                        float endY = targetY < floor ? floor : targetY;
                                                                        mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                        mainTween.addTrackY(startY, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F,
                                                                                1.0F, 1.0F);
                                                                    } else if (index == 2) {
                                                                        float edge = AnimationPlayer.verticalAlignedOffset(PathMath.offsetX(this.kind, pathVariant,
                                                                                0, scale, screen), 0.01F, screen, true, false);
                                                                        float endX = type == ResourceId.SWALLOW_3_LFT.ordinal()
                                                                                ? -edge : edge;
                                                                        mainTween.addTrackX(startX, endX, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                        mainTween.addTrackY(startY, 0.0F, Easing.ACCEL.ordinal(), 0.5F, 0.5F,
                                                                                1.0F, 1.0F);
                                                                    } else if (index == 3) {
                                                                        float edge = AnimationPlayer.verticalAlignedOffset(PathMath.offsetX(this.kind, pathVariant,
                                                                                0, scale, screen), 0.0F, screen, false, true);
                                                                        float endX = type == ResourceId.SWALLOW_3_LFT.ordinal()
                                                                                ? -edge : edge;
                                                                        mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                        float endY = PathMath.toScreenY(0.5F,
                                                                                PathMath.offsetY(this.kind, pathVariant, 0, scale, screen), screen, true);
                                                                        mainTween.addTrackY(startY, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                    }
                                                                } else if (pathVariant == 1) {
                                                                    mainTween.addTrackX(startX, -this.startX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    mainTween.addTrackY(startY, 0.0F, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                } else {
                                                                    // Pattern 2 and above: first to x 0 at pathY, then
                                                                    // 75% across on the swallow's own side at pathY2,
                                                                    // then to -pathX at pathY, each end Y floor-clamped.
                                                                    float endX;
                                                                    float targetY;
                                                                    if (index == 1) {
                                                                        endX = 0.0F;
                                                                        targetY = this.startY;
                                                                    } else if (index == 2) {
                                                                        float inset = PathMath.toScreenX(0.75F,
                                                                                PathMath.offsetX(this.kind, pathVariant, 0, scale, screen), screen, true);
                                                                        float sideX = type == ResourceId.SWALLOW_3_LFT.ordinal()
                                                                                ? -inset : inset;
                                                                        targetY = this.targetY;
                                                                        endX = sideX;
                                                                    } else {
                                                                        endX = -this.startX;
                                                                        targetY = this.startY;
                                                                    }
                                                                    mainTween.addTrackX(startX, endX, Easing.DECEL_ACCEL.ordinal(), 0.5F, 0.5F,
                                                                            1.0F, 1.0F);
                                                                    float floor = (near - far) * depth + far + sprites.get(0).size.getHeight();
                                                                    float endY = !(targetY < floor) ? targetY : floor;
                                                                    mainTween.addTrackY(startY, endY, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F,
                                                                            1.0F, 1.0F);
                                                                }
                                                                mainTween.advance(0, near, far);
                                                                outcome = 0;
                                                            }
                                                        } else {
                                                            outcome = 0;
                                                        }
                                                        curX = mainTween.getPositionX();
                                                        curY = mainTween.getPositionY();
                                                        int frame = -1;
                                                        float rotation;
                                                        if (pathVariant == 1) {
                                                            rotation = 0.0F;
                                                            if (index == 0) {
                                                                float duration = delays[0] * 0.001F;
                                                                // The turn marks scale with the square of duration.
                                                                // At duration 1.0 they fall at 0.475, 0.55, 0.625,
                                                                // 0.7, 0.775, 0.85 and 0.925. At 2.0 the first mark
                                                                // drops to -0.1.
                                                                float mark1 = (1.0F - 0.525F * duration) * duration;
                                                                float mark2 = (1.0F - 0.45F * duration) * duration;
                                                                float mark3 = (1.0F - 0.375F * duration) * duration;
                                                                float mark4 = (1.0F - 0.3F * duration) * duration;
                                                                float mark5 = (1.0F - 0.225F * duration) * duration;
                                                                float mark6 = (1.0F - 0.15F * duration) * duration;
                                                                float elapsed = duration * mainTween.getProgress();
                                                                if (elapsed >= (1.0F - 0.075F * duration) * duration) {
                                                                    frame = SpinFrame.FD_TURN_3.ordinal();
                                                                } else if (elapsed >= mark6) {
                                                                    frame = SpinFrame.FD_TURN_4.ordinal();
                                                                } else if (elapsed >= mark5) {
                                                                    frame = SpinFrame.BK_SPIN_TOP_FULL.ordinal();
                                                                } else if (elapsed >= mark4) {
                                                                    frame = SpinFrame.FD_TURN_4.ordinal();
                                                                } else if (elapsed >= mark3) {
                                                                    frame = SpinFrame.FD_TURN_3.ordinal();
                                                                } else if (elapsed >= mark2) {
                                                                    frame = SpinFrame.FD_TURN_2.ordinal();
                                                                } else if (elapsed >= mark1) {
                                                                    frame = SpinFrame.FD_TURN_1.ordinal();
                                                                } else {
                                                                    frame = SpinFrame.FD_SPIN_BTM_FULL.ordinal();
                                                                }
                                                            } else {
                                                                float duration = delays[1] * 0.001F;
                                                                float turnEnd = 0.15F * 1.0F;
                                                                float elapsed = mainTween.getProgress() * duration;
                                                                if (elapsed <= 0.075F * 1.0F) {
                                                                    frame = SpinFrame.FD_TURN_2.ordinal();
                                                                } else if (!(elapsed <= turnEnd)) {
                                                                    float span = duration - turnEnd;
                                                                    float wrapped;
                                                                    for (wrapped = elapsed - turnEnd; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                                    int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                            / (span - (span - 1.0F)) * 10.0F);
                                                                    frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                            + SpinFrame.FD_SPIN_BTM_FULL.ordinal();
                                                                    if (frame > SpinFrame.FD_SPIN_BTM_TO_TOP_4.ordinal()) {
                                                                        frame -= 10;
                                                                    }
                                                                } else {
                                                                    frame = SpinFrame.FD_TURN_1.ordinal();
                                                                }
                                                            }
                                                        } else {
                                                            rotation = mainTween.getAngle();
                                                        }
                                                        if (sprites.get(0).isAnimated()) {
                                                            sprites.get(0).setFrame(frame);
                                                        }
                                                        spawnAt(0, mainTween.getPositionX(), mainTween.getPositionY(), mainTween.getAlpha(), rotation, screen);
                                                        applyDrift(1, mainTween.getPositionX(), mainTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, mainTween.getAlpha(), screen);
                                                        sprites.updateAll(delta, screen, renderer.getTextures());
                                                        result = outcome;
                                                        break handled;
                                                    }
                                                }
                                            } else {
                                                if (isExploding() || isExploded()) {
                                                    float scale = sprites.get(0).getScale();
                                                    int debrisFirst = MovingObjectKind.SWALLOW_2_TYPE1.ordinal();
                                                    int debrisLast = MovingObjectKind.SWALLOW_2_TYPE2_FLIP.ordinal();
                                                    int outcome;
                                                    if (isExploded()) {
                                                        spawnFeathers(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                        spawnFeathers(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                        spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                                        outcome = 1;
                                                    } else {
                                                        int pts = points;
                                                        int kind = pointsToIndex(pointsFor(pts));
                                                        if (!isFlagged()) {
                                                            int direction = type == ResourceId.SWALLOW_2_RGT.ordinal() ? 32 : 16;
                                                            spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 7, direction, world, hitType, true, true, gore);
                                                        }
                                                        playSound(GameEvent.SWALLOWEXPLODE.ordinal(), GameEvent.SWALLOWEXPLODE.ordinal(), 100);
                                                        if (isFlagged()) {
                                                            spawnExplosion(world, screen);
                                                        }
                                                        spawnPlusIcons(pts, world, screen);
                                                        spawnFloatingScore(kind, world);
                                                        spawnFeathers(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                        spawnFeathers(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                        outcome = 2;
                                                    }
                                                    spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                                    killState = outcome;
                                                }
                                                if (killState == 0) {
                                                    int step = selectNearestSlot(delta, near, far, shooters, screen, true, false, false, false);
                                                    mainTween.advance(step, near, far);
                                                    depth = mainTween.getPositionZ();
                                                    int outcome;
                                                    if (mainTween.isFinished()) {
                                                        int overshoot = mainTween.getOverflow();
                                                        index++;
                                                        if (overshoot >= delays[index]) {
                                                            overshoot = delays[index] / 2;
                                                        }
                                                        if (index >= count) {
                                                            spawnMinusIcons(1, 5, world, true, screen);
                                                            outcome = 1;
                                                        } else {
                                                            // faceMotion is on for patterns 0 to 2.
                                                            boolean faceMotion = pathVariant <= 2;
                                                            float heading = type == ResourceId.SWALLOW_2_LFT.ordinal() ? -90.0F : 90.0F;
                                                            float scale = sprites.get(0).getScale();
                                                            float startX = mainTween.getPositionX();
                                                            float startY = mainTween.getPositionY();
                                                            mainTween.configure(overshoot, delays[index], this.startX, this.startY, depth, heading, scale, 0.0F, false, 1.0F,
                                                                    1.0F, faceMotion, motionAngle);
                                                            if (pathVariant == 0) {
                                                                float edge = AnimationPlayer.verticalAlignedOffset(PathMath.offsetX(this.kind, pathVariant, 0, scale,
                                                                        screen), 0.0F, screen, false, true);
                                                                float endX = type == ResourceId.SWALLOW_2_LFT.ordinal() ? -edge : edge;
                                                                mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                                // Pattern 0 leaves past the edge while depth shrinks
                                                                // to 60% and Y moves by -0.35 of the span,
                                                                // floor-clamped.
                                                                mainTween.addTrackZ(depth, depth * 0.6F, Easing.ACCEL.ordinal(), 0.5F, 0.5F,
                                                                        1.0F, 1.0F);
                                                                float climb = -(screen.getHeightUnits() * 0.35F);
                                                                // posY is taken from the restarted track before the
                                                                // end Y is derived from it, and it is set again
                                                                // after the tweens.
                                                                curY = mainTween.getPositionY();
                                                                float targetY = climb + curY;
                                                                float ground = (near - far) * depth + far;
                                                                float floor = sprites.get(0).size.getHeight() + ground;
                                                                float endY = !(targetY < floor) ? targetY : floor;
                                                                mainTween.addTrackY(startY, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            } else if (pathVariant != 1 && pathVariant != 2) {
                                                                if (index == 1) {
                                                                    float edge = AnimationPlayer.verticalAlignedOffset(PathMath.offsetX(this.kind, pathVariant, 0,
                                                                            scale, screen), 0.01F, screen, true, false);
                                                                    // In this stage the right swallow takes -edge and
                                                                    // the left takes +edge, the reverse of the other
                                                                    // exits.
                                                                    float endX = type == ResourceId.SWALLOW_2_RGT.ordinal() ? -edge
                                                                            : edge;
                                                                    mainTween.addTrackX(targetX, endX, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F,
                                                                            1.0F, 1.0F);
                                                                    float targetY = this.targetY * 0.5F;
                                                                    float ground = (near - far) * depth + far;
                                                                    float floor = sprites.get(0).size.getHeight() + ground;
                                                                    float endY = !(targetY < floor) ? targetY : floor;
                                                                    mainTween.addTrackY(startY, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                } else {
                                                                    float edge = AnimationPlayer.verticalAlignedOffset(PathMath.offsetX(this.kind, pathVariant, 0,
                                                                            scale, screen), 0.0F, screen, false, true);
                                                                    float endX = type == ResourceId.SWALLOW_2_LFT.ordinal() ? -edge
                                                                            : edge;
                                                                    mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    float targetY = -this.startY;
                                                                    float ground = (near - far) * depth + far;
                                                                    float floor = sprites.get(0).size.getHeight() + ground;
                                                                    float endY = !(targetY < floor) ? targetY : floor;
                                                                    mainTween.addTrackY(startY, endY, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                }
                                                            } else {
                                                                mainTween.addTrackX(targetX, -this.startX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                                float targetY = -this.startY;
                                                                float ground = (near - far) * depth + far;
                                                                float floor = sprites.get(0).size.getHeight() + ground;
                                                                float endY = !(targetY < floor) ? targetY : floor;
                                                                mainTween.addTrackY(this.targetY, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            }
                                                            mainTween.advance(0, near, far);
                                                            outcome = 0;
                                                        }
                                                    } else {
                                                        outcome = 0;
                                                    }
                                                    curX = mainTween.getPositionX();
                                                    curY = mainTween.getPositionY();
                                                    int frame = -1;
                                                    float rotation;
                                                    // Pattern 3 uses the same frame timeline as swallow
                                                    // 1 pattern 1.
                                                    if (pathVariant == 3) {
                                                        rotation = 0.0F;
                                                        if (index == 0) {
                                                            float duration = delays[0] * 0.001F;
                                                            float turnStart = (1.0F - 0.2F * 1.0F) * duration;
                                                            float elapsed = duration * mainTween.getProgress();
                                                            if (elapsed >= (1.0F - 0.1F * 1.0F) * duration) {
                                                                frame = SpinFrame.BK_TURN_3.ordinal();
                                                            } else if (!(elapsed >= turnStart)) {
                                                                float span = turnStart - 0.0F;
                                                                float wrapped;
                                                                for (wrapped = elapsed - 0.0F; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                                int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                        / (span - (span - 1.0F)) * 10.0F);
                                                                frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                        + SpinFrame.FD_SPIN_TOP_FULL.ordinal();
                                                            } else {
                                                                frame = SpinFrame.BK_TURN_4.ordinal();
                                                            }
                                                        } else if (index == 1) {
                                                            float duration = delays[0] * 0.001F;
                                                            float turnStart = (1.0F - 0.2F * 1.0F) * duration;
                                                            float turnEnd = 0.2F * 1.0F;
                                                            float firstTurn = 1.0F * 0.1F;
                                                            float spinStep = (turnStart - turnEnd) * 0.5F;
                                                            float elapsed = duration * mainTween.getProgress();
                                                            if (elapsed >= (1.0F - 0.1F * 1.0F) * duration) {
                                                                frame = SpinFrame.BK_TURN_3.ordinal();
                                                            } else if (elapsed >= turnStart) {
                                                                frame = SpinFrame.BK_TURN_4.ordinal();
                                                            } else if (elapsed <= firstTurn) {
                                                                frame = SpinFrame.BK_TURN_2.ordinal();
                                                            } else if (!(elapsed <= turnEnd)) {
                                                                float span = turnStart - turnEnd;
                                                                float wrapped;
                                                                for (wrapped = elapsed - turnEnd; wrapped < span - spinStep; wrapped += spinStep) {}
                                                                int spinIndex = (int) Math.floor((wrapped - (span - spinStep))
                                                                        / (span - (span - spinStep)) * 10.0F);
                                                                frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                        + SpinFrame.BK_SPIN_BTM_FULL.ordinal();
                                                                if (frame > SpinFrame.BK_SPIN_BTM_TO_TOP_4.ordinal()) {
                                                                    frame -= 10;
                                                                }
                                                            } else {
                                                                frame = SpinFrame.BK_TURN_1.ordinal();
                                                            }
                                                        } else {
                                                            float duration = delays[2] * 0.001F;
                                                            float turnEnd = 0.2F * 1.0F;
                                                            float elapsed = mainTween.getProgress() * duration;
                                                            if (elapsed <= 0.1F * 1.0F) {
                                                                frame = SpinFrame.FD_TURN_2.ordinal();
                                                            } else if (!(elapsed <= turnEnd)) {
                                                                float span = duration - turnEnd;
                                                                float wrapped;
                                                                for (wrapped = elapsed - turnEnd; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                                int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                        / (span - (span - 1.0F)) * 10.0F);
                                                                frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                        + SpinFrame.FD_SPIN_BTM_FULL.ordinal();
                                                                if (frame > SpinFrame.FD_SPIN_BTM_TO_TOP_4.ordinal()) {
                                                                    frame -= 10;
                                                                }
                                                            } else {
                                                                frame = SpinFrame.FD_TURN_1.ordinal();
                                                            }
                                                        }
                                                    } else {
                                                        rotation = mainTween.getAngle();
                                                    }
                                                    if (sprites.get(0).isAnimated()) {
                                                        sprites.get(0).setFrame(frame);
                                                    }
                                                    spawnAt(0, mainTween.getPositionX(), mainTween.getPositionY(), mainTween.getAlpha(), rotation, screen);
                                                    applyDrift(1, mainTween.getPositionX(), mainTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, mainTween.getAlpha(), screen);
                                                    sprites.updateAll(delta, screen, renderer.getTextures());
                                                    result = outcome;
                                                    break handled;
                                                }
                                            }
                                        }
                                        break unhandled;
                                    }
                                    if (type >= ResourceId.ROCK_1.ordinal() && type <= ResourceId.EX_049.ordinal()) {
                                        if (type != ResourceId.ROCK_1.ordinal() && type != ResourceId.ROCK_2.ordinal()
                                                && type != ResourceId.ROCK_3.ordinal() && type != ResourceId.ROCK_4.ordinal()
                                                && type != ResourceId.ROCK_5.ordinal()) {
                                            if (type < ResourceId.EX_044.ordinal() && type < ResourceId.EX_045.ordinal()
                                                    && type < ResourceId.EX_046.ordinal() && type < ResourceId.EX_047.ordinal()
                                                    && type < ResourceId.EX_048.ordinal()) {
                                                ResourceId.EX_049.ordinal();
                                                result = 0;
                                                break handled;
                                            }
                                            break unhandled;
                                        }
                                        // A shot rock returns 2 at once. The last rock of a group,
                                        // when eggCount is above zero, also drops a yellow egg. A
                                        // bonus always spawns, and onKilled is not called.
                                        if (isExploding()) {
                                            playSound(GameEvent.EXPLODE_GENERAL.ordinal(), GameEvent.EXPLODE_GENERAL.ordinal(), 100);
                                            int pts = points;
                                            int kind = pointsToIndex(pointsFor(pts));
                                            result = 2;
                                            if (comboCount > 0 && groupIndex + 1 == groupSize) {
                                                spawnEggs(world, WholeKind.YELLOW_WHOLE.ordinal(), shooters, screen);
                                            }
                                            spawnExplosion(world, screen);
                                            int debrisFirst = MovingObjectKind.ROCK1_SZ_40x40_1.ordinal();
                                            int debrisLast = MovingObjectKind.ROCK1_SZ_80x80_2.ordinal();
                                            float scale = sprites.get(0).getScale();
                                            // Debris index: multi-frame rocks skip 4 entries, and
                                            // each rock kind sits 8 further along. ROCK_3 with
                                            // several frames starts at ROCK1_SZ_40x40_1 + 20.
                                            if (sprites.get(0).getFrameCount() > 1) {
                                                debrisFirst += 4;
                                            }
                                            int rockFirst;
                                            int rockLast;
                                            if (type == ResourceId.ROCK_1.ordinal()) {
                                                rockFirst = debrisFirst + 0;
                                                rockLast = debrisLast + 0;
                                            } else if (type == ResourceId.ROCK_2.ordinal()) {
                                                rockFirst = debrisFirst + 8;
                                                rockLast = debrisLast + 8;
                                            } else if (type == ResourceId.ROCK_3.ordinal()) {
                                                rockFirst = debrisFirst + 16;
                                                rockLast = debrisLast + 16;
                                            } else if (type == ResourceId.ROCK_4.ordinal()) {
                                                rockFirst = debrisFirst + 24;
                                                rockLast = debrisLast + 24;
                                            } else {
                                                rockFirst = debrisFirst + 32;
                                                rockLast = debrisLast + 32;
                                            }
                                            spawnFeathers(3, scale, 255.0F, 255.0F, 255.0F, rockFirst, rockLast, world);
                                            spawnFeathers(3, scale, 128.0F, 128.0F, 128.0F, rockFirst, rockLast, world);
                                            spawnPlusIcons(pts, world, screen);
                                            spawnFloatingScore(kind, world);
                                            break handled;
                                        }
                                        int step = selectNearestSlot(delta, near, far, shooters, screen, true, true, false, false);
                                        mainTween.advance(step, near, far);
                                        altTween.advance(step, near, far);
                                        this.animator.advance(delta);
                                        int outcome;
                                        // Each lift finish restarts the same fall from pathY2 to
                                        // pathY until stageCount is reached. Then the rock is
                                        // removed and returns 1.
                                        if (altTween.isFinished()) {
                                            int overshoot = altTween.getOverflow();
                                            index++;
                                            if (overshoot >= delays[index]) {
                                                overshoot = delays[index] / 2;
                                            }
                                            if (index >= count) {
                                                spawnMinusIcons(1, 5, world, false, screen);
                                                outcome = 1;
                                            } else {
                                                altTween.configure(overshoot, delays[index], 0.0F, targetY, depth, 0.0F, 1.0F, 0.0F, false, 1.0F, 1.0F,
                                                        false, 0.0F);
                                                altTween.addTrackY(targetY, startY, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                altTween.advance(0, near, far);
                                                outcome = 0;
                                            }
                                        } else {
                                            outcome = 0;
                                        }
                                        curX = mainTween.getPositionX();
                                        curY = altTween.getPositionY();
                                        depth = mainTween.getPositionZ();
                                        spawnAt(0, curX, curY, mainTween.getAlpha(), this.animator.getAngle(), screen);
                                        sprites.updateAll(delta, screen, renderer.getTextures());
                                        result = outcome;
                                        break handled;
                                    }
                                    // The ten-type blocks from EX_050 onward move nothing, and
                                    // every type in them returns 0.
                                    if (type >= ResourceId.EX_050.ordinal() && type <= ResourceId.EX_059.ordinal()) {
                                        if (type != ResourceId.EX_050.ordinal() && type != ResourceId.EX_051.ordinal()
                                                && type != ResourceId.EX_052.ordinal() && type != ResourceId.EX_053.ordinal()
                                                && type != ResourceId.EX_054.ordinal() && type != ResourceId.EX_055.ordinal()
                                                && type != ResourceId.EX_056.ordinal() && type != ResourceId.EX_057.ordinal()
                                                && type != ResourceId.EX_058.ordinal()) {
                                            ResourceId.EX_059.ordinal();
                                            result = 0;
                                            break handled;
                                        }
                                        break unhandled;
                                    }
                                    if (type >= ResourceId.EX_060.ordinal() && type <= ResourceId.EX_069.ordinal()) {
                                        if (type != ResourceId.EX_060.ordinal() && type != ResourceId.EX_061.ordinal()
                                                && type != ResourceId.EX_062.ordinal() && type != ResourceId.EX_063.ordinal()
                                                && type != ResourceId.EX_064.ordinal() && type != ResourceId.EX_065.ordinal()
                                                && type != ResourceId.EX_066.ordinal() && type != ResourceId.EX_067.ordinal()
                                                && type != ResourceId.EX_068.ordinal()) {
                                            ResourceId.EX_069.ordinal();
                                            result = 0;
                                            break handled;
                                        }
                                        break unhandled;
                                    }
                                    if (type >= ResourceId.EX_070.ordinal() && type <= ResourceId.EX_079.ordinal()) {
                                        if (type != ResourceId.EX_070.ordinal() && type != ResourceId.EX_071.ordinal()
                                                && type != ResourceId.EX_072.ordinal() && type != ResourceId.EX_073.ordinal()
                                                && type != ResourceId.EX_074.ordinal() && type != ResourceId.EX_075.ordinal()
                                                && type != ResourceId.EX_076.ordinal() && type != ResourceId.EX_077.ordinal()
                                                && type != ResourceId.EX_078.ordinal()) {
                                            ResourceId.EX_079.ordinal();
                                            result = 0;
                                            break handled;
                                        }
                                        break unhandled;
                                    }
                                    if (type >= ResourceId.EX_080.ordinal() && type <= ResourceId.EX_089.ordinal()) {
                                        if (type != ResourceId.EX_080.ordinal() && type != ResourceId.EX_081.ordinal()
                                                && type != ResourceId.EX_082.ordinal() && type != ResourceId.EX_083.ordinal()
                                                && type != ResourceId.EX_084.ordinal() && type != ResourceId.EX_085.ordinal()
                                                && type != ResourceId.EX_086.ordinal() && type != ResourceId.EX_087.ordinal()
                                                && type != ResourceId.EX_088.ordinal()) {
                                            ResourceId.EX_089.ordinal();
                                            result = 0;
                                            break handled;
                                        }
                                        break unhandled;
                                    }
                                    if (type >= ResourceId.EX_090.ordinal() && type <= ResourceId.EX_099.ordinal()
                                            && type != ResourceId.EX_090.ordinal() && type != ResourceId.EX_091.ordinal()
                                            && type != ResourceId.EX_092.ordinal() && type != ResourceId.EX_093.ordinal()
                                            && type != ResourceId.EX_094.ordinal() && type != ResourceId.EX_095.ordinal()
                                            && type != ResourceId.EX_096.ordinal() && type != ResourceId.EX_097.ordinal()
                                            && type != ResourceId.EX_098.ordinal()) {
                                        ResourceId.EX_099.ordinal();
                                    }
                                    break unhandled;
                                }
                                // EGGSPLODE takes the plain spin-until-done path at the end of
                                // this block. REMOVED_1 returns 0.
                                if (type != ResourceId.EGGSPLODE.ordinal()) {
                                    if (type != ResourceId.REMOVED_1.ordinal()) {
                                        if (type != ResourceId.BEE_1_RGT.ordinal() && type != ResourceId.BEE_1_LFT.ordinal()
                                                && type != ResourceId.BEE_2_RGT.ordinal() && type != ResourceId.BEE_2_LFT.ordinal()
                                                && type != ResourceId.BEE_3_RGT.ordinal() && type != ResourceId.BEE_3_LFT.ordinal()) {
                                            if (type == ResourceId.BEETLE_1_RGT.ordinal() || type == ResourceId.BEETLE_1_LFT.ordinal()) {
                                                if (isExploding() || isExploded()) {
                                                    float scale = sprites.get(0).getScale();
                                                    int debrisFirst = MovingObjectKind.BEETLE_1_TYPE1.ordinal();
                                                    int debrisLast = MovingObjectKind.BEETLE_1_TYPE4.ordinal();
                                                    int outcome;
                                                    if (isExploded()) {
                                                        spawnFeathers(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                        spawnFeathers(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                        spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                                        outcome = 1;
                                                    } else {
                                                        int pts = points;
                                                        int kind = pointsToIndex(pointsFor(pts));
                                                        if (!isFlagged()) {
                                                            int direction = type == ResourceId.BEETLE_1_RGT.ordinal() ? 32 : 16;
                                                            spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 7, direction, world, hitType, true, true, gore);
                                                        }
                                                        playSound(GameEvent.BEETLEEXPLODES.ordinal(), GameEvent.BEETLEEXPLODES.ordinal(), 100);
                                                        if (isFlagged()) {
                                                            spawnExplosion(world, screen);
                                                        }
                                                        spawnPlusIcons(pts, world, screen);
                                                        spawnFloatingScore(kind, world);
                                                        spawnFeathers(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                        spawnFeathers(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                        outcome = 2;
                                                    }
                                                    spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                                    killState = outcome;
                                                }
                                                if (killState == 0) {
                                                    int outcome = 0;
                                                    int step = selectNearestSlot(delta, near, far, shooters, screen, true, true, false, false);
                                                    mainTween.advance(step, near, far);
                                                    altTween.advance(step, near, far);
                                                    depth = altTween.getPositionZ();
                                                    if (mainTween.isFinished()) {
                                                        int overshoot = mainTween.getOverflow();
                                                        index++;
                                                        if (overshoot >= delays[index]) {
                                                            overshoot = delays[index] / 2;
                                                        }
                                                        if (index >= count) {
                                                            spawnMinusIcons(1, 10, world, true, screen);
                                                            outcome = 1;
                                                        } else {
                                                            float heading = 90.0F;
                                                            if (type == ResourceId.BEETLE_1_LFT.ordinal()) {
                                                                heading = -90.0F;
                                                            }
                                                            float scale = sprites.get(0).getScale();
                                                            int stageOutcome;
                                                            // Pattern 0 has one stage, and the beetle is removed
                                                            // when its first track ends.
                                                            if (pathVariant == 0) {
                                                                spawnMinusIcons(1, 10, world, true, screen);
                                                                stageOutcome = 1;
                                                            } else if (pathVariant == 1) {
                                                                // Pattern 1 orbits with radius pathExtra in stage 1.
                                                                // When y is above 0, the sweep starts at 0 and turns
                                                                // the opposite way to the 180 start used otherwise.
                                                                // Later stages head for (-pathX, pathY) on
                                                                // stageTimes[2].
                                                                if (index == 1) {
                                                                    float rightStart = 0.0F;
                                                                    float rightEnd = 360.0F;
                                                                    if (type == ResourceId.BEETLE_1_RGT.ordinal()) {
                                                                        rightEnd = -360.0F;
                                                                        rightStart = 180.0F;
                                                                    }
                                                                    if (type == ResourceId.BEETLE_1_LFT.ordinal()) {
                                                                        rightEnd = 360.0F;
                                                                        rightStart = 180.0F;
                                                                    }
                                                                    float endAngle;
                                                                    float startAngle;
                                                                    if (mainTween.getPositionY() > 0.0F) {
                                                                        endAngle = -rightEnd;
                                                                        startAngle = 0.0F;
                                                                    } else {
                                                                        endAngle = rightEnd;
                                                                        startAngle = rightStart;
                                                                    }
                                                                    float radius = swingDistance;
                                                                    mainTween.applyRotation(startAngle, radius);
                                                                    mainTween.advance(0, near, far);
                                                                    float startX = mainTween.getPositionX();
                                                                    float startY = mainTween.getPositionY();
                                                                    mainTween.configure(overshoot, delays[index], startX - 0.0F, startY - 0.0F, depth, heading, scale,
                                                                            0.0F, false, 1.0F, 1.0F, true, motionAngle);
                                                                    mainTween.attach(radius, radius, Easing.LINEAR.ordinal(), startAngle, endAngle,
                                                                            Easing.LINEAR.ordinal());
                                                                    stageOutcome = 0;
                                                                } else {
                                                                    float startX = mainTween.getPositionX();
                                                                    float startY = mainTween.getPositionY();
                                                                    mainTween.configure(overshoot, delays[2], startX, startY, depth, heading, scale, 0.0F, false,
                                                                            1.0F, 1.0F, true, motionAngle);
                                                                    mainTween.addTrackX(startX, -this.startX, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 0.5F,
                                                                            1.0F);
                                                                    mainTween.addTrackY(startY, this.startY, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    stageOutcome = 0;
                                                                }
                                                            } else {
                                                                float startX = mainTween.getPositionX();
                                                                float startY = mainTween.getPositionY();
                                                                float rotation = mainTween.getAngle();
                                                                mainTween.configure(overshoot, delays[index], startX, startY, depth, heading, scale, 0.0F, false, 1.0F,
                                                                        1.0F, false, motionAngle);
                                                                // Other patterns zig-zag. Stages 1 and 2 step 15% of
                                                                // the span sideways with Y at -15% then +15%, each
                                                                // turning 90 degrees. Stage 3 moves Y by pathExtra
                                                                // and turns back 90. Stage 4 exits. Later stages get
                                                                // no tween.
                                                                if (index == 1) {
                                                                    float span = screen.getHeightUnits();
                                                                    float shift = 0.15F * span;
                                                                    float endRotation = rotation - 90.0F;
                                                                    if (type == ResourceId.BEETLE_1_LFT.ordinal()) {
                                                                        shift = -shift;
                                                                        endRotation = 90.0F + rotation;
                                                                    }
                                                                    mainTween.addTrackX(startX, startX + shift, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    mainTween.addTrackY(startY, startY - 0.15F * span, Easing.DECEL.ordinal(), 0.5F,
                                                                            0.5F, 1.0F, 1.0F);
                                                                    mainTween.addRotationTrack(rotation, endRotation, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    stageOutcome = 0;
                                                                } else if (index == 2) {
                                                                    float span = screen.getHeightUnits();
                                                                    float shift = 0.15F * span;
                                                                    float endRotation = rotation - 90.0F;
                                                                    if (type == ResourceId.BEETLE_1_LFT.ordinal()) {
                                                                        endRotation = 90.0F + rotation;
                                                                        shift = -shift;
                                                                    }
                                                                    mainTween.addTrackX(startX, startX + shift, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    mainTween.addTrackY(startY, startY + 0.15F * span, Easing.ACCEL.ordinal(), 0.5F,
                                                                            0.5F, 1.0F, 1.0F);
                                                                    mainTween.addRotationTrack(rotation, endRotation, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    stageOutcome = 0;
                                                                } else if (index == 3) {
                                                                    float endRotation = type == ResourceId.BEETLE_1_LFT.ordinal()
                                                                            ? rotation - 90.0F : rotation + 90.0F;
                                                                    mainTween.addTrackY(startY, startY + swingDistance, Easing.LINEAR.ordinal(), 0.5F, 0.5F,
                                                                            0.5F, 0.5F);
                                                                    mainTween.addRotationTrack(rotation, endRotation, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    stageOutcome = 0;
                                                                } else {
                                                                    if (index == 4) {
                                                                        float exitX = screen.getRightEdge() + sprites.get(0).size.getWidth() * 0.5F;
                                                                        float endX = type == ResourceId.BEETLE_1_LFT.ordinal() ? -exitX
                                                                                : exitX;
                                                                        // The stage 4 fall is a quarter of the bottom edge
                                                                        // value, cut so the end does not pass 75% of it.
                                                                        // With a bottom of 1.0 and startY 0.6, the fall is
                                                                        // 0.15.
                                                                        float bottom = screen.getTopEdge();
                                                                        float drop = 0.25F * bottom;
                                                                        float lowest = bottom * 0.75F;
                                                                        float fall = startY + drop > lowest ? lowest - startY : drop;
                                                                        mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.5F,
                                                                                1.0F);
                                                                        mainTween.addTrackY(startY, startY + fall, Easing.DECEL.ordinal(), 0.5F, 0.5F,
                                                                                1.0F, 1.0F);
                                                                    }
                                                                    stageOutcome = 0;
                                                                }
                                                            }
                                                            mainTween.advance(0, near, far);
                                                            outcome = stageOutcome;
                                                        }
                                                    }
                                                    curX = mainTween.getPositionX();
                                                    curY = mainTween.getPositionY();
                                                    spawnAt(0, mainTween.getPositionX(), mainTween.getPositionY(), altTween.getAlpha(), mainTween.getAngle(), screen);
                                                    applyDrift(1, mainTween.getPositionX(), mainTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, altTween.getAlpha(), screen);
                                                    sprites.updateAll(delta, screen, renderer.getTextures());
                                                    result = outcome;
                                                    break handled;
                                                }
                                            }
                                        } else {
                                            if (isExploding() || isExploded()) {
                                                float scale = sprites.get(0).getScale();
                                                int beeFirst = MovingObjectKind.BEE_1_TYPE1.ordinal();
                                                int beeLast = MovingObjectKind.BEE_1_TYPE4_FLIP.ordinal();
                                                if (type == ResourceId.BEE_2_RGT.ordinal() || type == ResourceId.BEE_2_LFT.ordinal()) {
                                                    beeFirst = MovingObjectKind.BEE_2_TYPE1.ordinal();
                                                    beeLast = MovingObjectKind.BEE_2_TYPE4_FLIP.ordinal();
                                                }
                                                int debrisFirst;
                                                int debrisLast;
                                                if (type != ResourceId.BEE_3_RGT.ordinal() && type != ResourceId.BEE_3_LFT.ordinal()) {
                                                    debrisLast = beeLast;
                                                    debrisFirst = beeFirst;
                                                } else {
                                                    debrisFirst = MovingObjectKind.BEE_3_TYPE1.ordinal();
                                                    debrisLast = MovingObjectKind.BEE_3_TYPE4_FLIP.ordinal();
                                                }
                                                int outcome;
                                                if (isExploded()) {
                                                    spawnFeathers(3, scale, 255.0F, 255.0F, 255.0F, debrisFirst, debrisLast, world);
                                                    spawnFeathers(3, scale, 255.0F, 255.0F, 255.0F, debrisFirst, debrisLast, world);
                                                    spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 10, 4, world, hitType, false, false, gore);
                                                    outcome = 1;
                                                } else {
                                                    int pts = points;
                                                    int kind = pointsToIndex(pointsFor(pts));
                                                    if (!isFlagged()) {
                                                        // Bit 0 of variantBits picks both the blood
                                                        // direction and the tilt sign.
                                                        int direction = (facingBits & 1) == 1 ? 32 : 16;
                                                        spawnBloodSpray(ResourceId.BLOODSPOT.ordinal(), 8, direction, world, hitType, true, true, gore);
                                                    }
                                                    playSound(GameEvent.BEEEXPLODES.ordinal(), GameEvent.BEEEXPLODES.ordinal(), 100);
                                                    // A pattern 8 bee drops a yellow egg when it carries
                                                    // no bonus, and it skips onKilled.
                                                    if (!isFlagged() && pathVariant == 8) {
                                                        spawnEggs(world, WholeKind.YELLOW_WHOLE.ordinal(), shooters, screen);
                                                    }
                                                    if (isFlagged()) {
                                                        spawnExplosion(world, screen);
                                                    }
                                                    spawnPlusIcons(pts, world, screen);
                                                    spawnFloatingScore(kind, world);
                                                    spawnFeathers(3, scale, 255.0F, 255.0F, 255.0F, debrisFirst, debrisLast, world);
                                                    spawnFeathers(3, scale, 255.0F, 255.0F, 255.0F, debrisFirst, debrisLast, world);
                                                    outcome = 2;
                                                }
                                                if (pathVariant != 8) {
                                                    spawnYellowSplat(groupSize, groupIndex, world, screen, shooters);
                                                }
                                                killState = outcome;
                                            }
                                            if (killState == 0) {
                                                int step = selectNearestSlot(delta, near, far, shooters, screen, true, true, false, false);
                                                mainTween.advance(step, near, far);
                                                altTween.advance(step, near, far);
                                                depth = altTween.getPositionZ();
                                                float rotation = mainTween.getAngle();
                                                int outcome;
                                                if (mainTween.isFinished()) {
                                                    int overshoot = mainTween.getOverflow();
                                                    index++;
                                                    if (overshoot >= delays[index]) {
                                                        overshoot = delays[index] / 2;
                                                    }
                                                    if (index >= count) {
                                                        spawnMinusIcons(1, 10, world, true, screen);
                                                        outcome = 1;
                                                    } else {
                                                        int linear = Easing.LINEAR.ordinal();
                                                        float scale = sprites.get(0).getScale();
                                                        float startX = mainTween.getPositionX();
                                                        float startY = mainTween.getPositionY();
                                                        mainTween.configure(overshoot, delays[index], startX, startY, depth, 0.0F, scale, 0.0F, false, 1.0F, 1.0F,
                                                                false, motionAngle);
                                                        int turnEasing;
                                                        float endRotation;
                                                        // Each pattern's stage script sets the position
                                                        // tweens and the rotation target. Anything not
                                                        // scripted keeps the current rotation with linear
                                                        // easing and gets no position tween.
                                                        chosen: {
                                                            if (pathVariant == 0) {
                                                                // Pattern 0: half way toward pathX2 with Y at -0.25
                                                                // span, then to pathX2 with Y back by +0.25 span,
                                                                // then across to -pathX2. The tilts are 20, 20 and
                                                                // 40 degrees.
                                                                if (index == 1) {
                                                                    float endX = startX + (targetX - startX) * 0.5F;
                                                                    float rise = screen.getHeightUnits() * -0.25F;
                                                                    mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.5F,
                                                                            1.0F);
                                                                    mainTween.addTrackY(startY, startY + rise, Easing.DECEL.ordinal(), 0.5F, 0.5F,
                                                                            1.0F, 1.0F);
                                                                    float tilt = (facingBits & 1) == 1 ? rotation - 20.0F : 20.0F + rotation;
                                                                    turnEasing = Easing.DECEL.ordinal();
                                                                    endRotation = tilt;
                                                                } else if (index == 2) {
                                                                    float endX = targetX;
                                                                    float fall = screen.getHeightUnits() * 0.25F;
                                                                    mainTween.addTrackX(startX, endX, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    mainTween.addTrackY(startY, startY + fall, Easing.ACCEL.ordinal(), 0.5F, 0.5F,
                                                                            1.0F, 1.0F);
                                                                    float tilt = (facingBits & 1) == 1 ? rotation - 20.0F : 20.0F + rotation;
                                                                    turnEasing = Easing.ACCEL.ordinal();
                                                                    endRotation = tilt;
                                                                } else {
                                                                    float endX = -targetX;
                                                                    float rise = screen.getHeightUnits() * -0.25F;
                                                                    mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.5F,
                                                                            1.0F);
                                                                    mainTween.addTrackY(startY, startY + rise, Easing.ACCEL_DECEL.ordinal(), 0.5F,
                                                                            0.5F, 1.0F, 1.0F);
                                                                    float tilt = (facingBits & 1) == 1 ? rotation - 40.0F : 40.0F + rotation;
                                                                    turnEasing = Easing.DECEL.ordinal();
                                                                    endRotation = tilt;
                                                                }
                                                            } else {
                                                                if (pathVariant != 1) {
                                                                    if (pathVariant != 2 && pathVariant != 3) {
                                                                        if (pathVariant != 4 && pathVariant != 5) {
                                                                            if (pathVariant != 6 && pathVariant != 7) {
                                                                                // Pattern 8, stage 1 heads for (pathX2, pathY) while
                                                                                // turning 90 degrees.
                                                                                if (pathVariant == 8 && index == 1) {
                                                                                    mainTween.addTrackX(startX, targetX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                            1.0F);
                                                                                    mainTween.addTrackY(startY, this.startY, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F,
                                                                                            1.0F, 1.0F);
                                                                                    float tilt = (facingBits & 1) == 1 ? rotation - 90.0F
                                                                                            : 90.0F + rotation;
                                                                                    turnEasing = Easing.ACCEL.ordinal();
                                                                                    endRotation = tilt;
                                                                                    break chosen;
                                                                                }
                                                                            } else if (index == 1) {
                                                                                // Patterns 6 and 7 cross to -pathX in stage 1 with a
                                                                                // 30 degree tilt, whose sign pattern 7 reverses.
                                                                                mainTween.addTrackX(startX, -this.startX, Easing.DECEL_ACCEL.ordinal(), 0.75F,
                                                                                        0.75F, 1.0F, 1.0F);
                                                                                mainTween.addTrackY(startY, this.startY, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                        1.0F);
                                                                                float tilt = 30.0F + rotation;
                                                                                if ((facingBits & 1) == 1) {
                                                                                    tilt = rotation - 30.0F;
                                                                                }
                                                                                if (pathVariant == 7) {
                                                                                    tilt = rotation - 30.0F;
                                                                                    if ((facingBits & 1) == 1) {
                                                                                        tilt = 30.0F + rotation;
                                                                                    }
                                                                                }
                                                                                turnEasing = Easing.LINEAR.ordinal();
                                                                                endRotation = tilt;
                                                                                break chosen;
                                                                            }
                                                                        } else {
                                                                            // Patterns 4 and 5: stage 1 moves Y to pathY2 with a
                                                                            // 20 degree tilt, signed opposite to the other
                                                                            // patterns. Stage 2 goes to -pathX2 at y 0 with a 50
                                                                            // degree tilt.
                                                                            if (index == 1) {
                                                                                float endY = targetY;
                                                                                mainTween.addTrackY(startY, endY, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F,
                                                                                        1.0F, 1.0F);
                                                                                float tilt = (facingBits & 1) == 1 ? 20.0F + rotation
                                                                                        : rotation - 20.0F;
                                                                                turnEasing = Easing.ACCEL_DECEL.ordinal();
                                                                                endRotation = tilt;
                                                                                break chosen;
                                                                            }
                                                                            if (index == 2) {
                                                                                float endX = -targetX;
                                                                                mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                        1.0F);
                                                                                mainTween.addTrackY(startY, 0.0F, Easing.DECEL.ordinal(), 0.5F, 0.5F,
                                                                                        1.0F, 1.0F);
                                                                                float tilt = (facingBits & 1) == 1 ? rotation - 50.0F
                                                                                        : 50.0F + rotation;
                                                                                turnEasing = Easing.ACCEL.ordinal();
                                                                                endRotation = tilt;
                                                                                break chosen;
                                                                            }
                                                                        }
                                                                    } else if (index == 1) {
                                                                        // Patterns 2 and 3 leave toward -pathX in stage 1
                                                                        // with a 50 degree tilt.
                                                                        float endX = -this.startX;
                                                                        mainTween.addTrackX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.5F,
                                                                                1.0F);
                                                                        float tilt = (facingBits & 1) == 1 ? rotation - 50.0F
                                                                                : 50.0F + rotation;
                                                                        turnEasing = Easing.ACCEL.ordinal();
                                                                        endRotation = tilt;
                                                                        break chosen;
                                                                    }
                                                                }
                                                                // Reached by pattern 1 and by any stage that a
                                                                // pattern does not script.
                                                                turnEasing = linear;
                                                                endRotation = rotation;
                                                            }
                                                        }
                                                        mainTween.addRotationTrack(rotation, endRotation, turnEasing, 0.5F, 0.5F, 1.0F, 1.0F);
                                                        mainTween.advance(0, near, far);
                                                        outcome = 0;
                                                    }
                                                } else {
                                                    outcome = 0;
                                                }
                                                curX = mainTween.getPositionX();
                                                curY = mainTween.getPositionY();
                                                spawnAt(0, mainTween.getPositionX(), mainTween.getPositionY(), altTween.getAlpha(), mainTween.getAngle(), screen);
                                                applyDrift(1, mainTween.getPositionX(), mainTween.getPositionY() - 0.5F * getSpriteHeight(), near, far, altTween.getAlpha(), screen);
                                                sprites.updateAll(delta, screen, renderer.getTextures());
                                                result = outcome;
                                                break handled;
                                            }
                                        }
                                    }
                                    break unhandled;
                                }
                                // EGGSPLODE spins along its track until the track ends.
                                finished = 0;
                                mainTween.advance(delta, near, far);
                                this.animator.advance(delta);
                                curX = mainTween.getPositionX();
                                curY = mainTween.getPositionY();
                                depth = mainTween.getPositionZ();
                                spawnAt(0, curX, curY, mainTween.getAlpha(), this.animator.getAngle(), screen);
                                sprites.updateAll(delta, screen, renderer.getTextures());
                                if (mainTween.isFinished()) {
                                    result = 1;
                                    break handled;
                                }
                            }
                            result = finished;
                            break handled;
                        }
                    }
                    // Kill paths and unmatched types arrive here.
                    result = killState;
                }
                // Lane targeting runs after movement, so it sees this frame's position and result.
                // A targetable object at or above ground keeps or seeks a lane lock. One below
                // ground drops its lock through clearTarget.
                if (isVisible()) {
                    if ((computeOffset(curY, depth, near, far) < 0.0F ? 1 : 0) == 0) {
                        float left = getLeftBound();
                        float right = getRightBound();
                        if (targeted) {
                            int lane = targetLane;
                            int lockedSlot = targetSlot;
                            // A stored lane outside 0..3, or a slot outside 0..2, clears the flag
                            // without calling release.
                            if (lane >= 0 && lane < 4) {
                                if (lockedSlot >= 0 && lockedSlot < 3) {
                                    // A held lock is released when the object finished this frame,
                                    // its lane is disabled or inactive, or it leaves the lane span
                                    // or the screen vertically. Otherwise the aim and points are
                                    // refreshed from the current coverage.
                                    if (result != 0) {
                                        shooters.pages[lane].releaseSlot(lockedSlot, true);
                                        targeted = false;
                                    } else if (shooters.isDisabled(lane)) {
                                        shooters.pages[lane].releaseSlot(lockedSlot, true);
                                        targeted = false;
                                    } else if (!shooters.isActive(lane)) {
                                        shooters.pages[lane].releaseSlot(lockedSlot, true);
                                        targeted = false;
                                    } else {
                                        float edgeLow = sampleLayer(shooters, lane, screen, true, false);
                                        float edgeHigh = sampleLayer(shooters, lane, screen, false, true);
                                        // Keeping a lock tolerates touching the lane edge, while
                                        // taking one below needs a strict overlap.
                                        if (!(left > edgeHigh) && !(right < edgeLow) && !(getYPos() < screen.getBottomEdge()) && !(getYPos() > screen.getTopEdge())) {
                                            float cover = computeFade(edgeLow, edgeHigh, left, right, hitType);
                                            points = scaleAtLeastOne(cover, getPointsBase());
                                            shooters.pages[lane].updateSlot(lockedSlot, getYPos(), cover);
                                            laneStart = edgeLow;
                                            laneEnd = edgeHigh;
                                            hitX = curX;
                                            hitLeft = left;
                                            hitRight = right;
                                        } else {
                                            shooters.pages[lane].releaseSlot(lockedSlot, true);
                                            targeted = false;
                                        }
                                    }
                                } else {
                                    targeted = false;
                                }
                            } else {
                                targeted = false;
                            }
                        }
                        // A locked or finished object returns here, so it never searches for a
                        // second lane.
                        if (targeted || result != 0) {
                            return result;
                        }
                        // The first present, active lane with an idle unit and an overlap takes
                        // the lock, and setting lane to 5 ends the search. If lockOn returns a
                        // slot outside 0..2, the object stays unlocked and the next lane is tried;
                        // points keeps the value just computed.
                        for (int lane = 0; lane < 4; lane++) {
                            if (shooters.isPresent(lane) && shooters.isActive(lane)) {
                                float edgeLow = sampleLayer(shooters, lane, screen, true, false);
                                float edgeHigh = sampleLayer(shooters, lane, screen, false, true);
                                if (left < edgeHigh && right > edgeLow && shooters.pages[lane].hasFreeSlot()) {
                                    float cover = computeFade(edgeLow, edgeHigh, left, right, hitType);
                                    points = scaleAtLeastOne(cover, getPointsBase());
                                    targetSlot = shooters.pages[lane].claimSlot(slot_id, getYPos(), cover);
                                    if (targetSlot >= 0 && targetSlot < 3) {
                                        targetLane = lane;
                                        targeted = true;
                                        laneStart = edgeLow;
                                        laneEnd = edgeHigh;
                                        hitX = curX;
                                        hitLeft = left;
                                        hitRight = right;
                                        lane = 5;
                                    }
                                }
                            }
                        }
                        return result;
                    }
                    clearTarget();
                }
                return result;
            }
        }
        // Types outside the moving range, and objects still delayed, return 0.
        return 0;
    }

    /**
     * Most plus icons one kill can earn, reached at full lane cover. The first icon's sound
     * climbs from PLUS_X2 to PLUS_X8 with the count, so seven counts sound apart.
     */
    public int getPointsBase() {
        return GameEvent.PLUS_X8.ordinal() - GameEvent.PLUS_X1.ordinal();
    }

    /**
     * Floating score for a kill worth the given number of plus icons: 1 gives POINTS[0] (10), 2
     * gives 20, 3 gives 25 and so on; counts past the table take its last value.
     */
    public int pointsFor(int icons) {
        int i = icons - 1;
        if (i < 0) i = 0;
        if (i >= ScoreValues.POINTS.length) i = ScoreValues.POINTS.length - 1;
        return ScoreValues.POINTS[i];
    }

    // Drops the lane lock without releasing the unit's slot; the slot is freed with the others
    // when the spawner finishes.
    public void clearTarget() {
        targeted = false;
    }
}
