package com.velraria.entity;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.FrameMetrics;
import com.velraria.animation3.Sprite;
import com.velraria.animation3.SpriteGroup;
import com.velraria.motion.Tween;
import com.velraria.render.ResourceId;
import com.velraria.render.WeaponIcon;

public class EffectSpawner {
	public EffectSpawner(int _slot_id) {
		slot_id = _slot_id;
		MT = new Animator();
		AT = new Animator();
		HNT = new Animator();
		FST = new Animator();
		RET = new Tween(true, 0.0f);
		delay = new int[100];
		bHaveEmitted = false;
		// There is one slot per enum constant before MAX.
		flags = new boolean[SpawnBool.MAX.ordinal()];
		ints = new int[SpawnInt.MAX.ordinal()];
		floats = new float[SpawnFloat.MAX.ordinal()];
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

		T1_slot = (_useT1) ? (MT.limitStep(_index, _x, _y, L1, R2, T1, T2)) : _index;
		T2_slot = (_useT2) ? (AT.limitStep(_index, _x, _y, L1, R2, T1, T2)) : _index;
		T3_slot = (_useT3) ? (HNT.limitStep(_index, _x, _y, L1, R2, T1, T2)) : _index;
		T4_slot = (_useT4) ? (FST.limitStep(_index, _x, _y, L1, R2, T1, T2)) : _index;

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
		int color = WeaponIcon.GREEN.ordinal();

		color = (_id1==WeaponIcon.HANDGUN.ordinal()) ? WeaponIcon.ORANGE.ordinal() : color;
		color = (_id1==WeaponIcon.HANDGUN_FLIPPED.ordinal()) ? WeaponIcon.ORANGE.ordinal() : color;
		color = (_id1==WeaponIcon.HANDGUN_AMMO.ordinal()) ? WeaponIcon.ORANGE.ordinal() : color;

		color = (_id1==WeaponIcon.UZI.ordinal()) ? WeaponIcon.PURPLE.ordinal() : color;
		color = (_id1==WeaponIcon.UZI_FLIPPED.ordinal()) ? WeaponIcon.PURPLE.ordinal() : color;
		color = (_id1==WeaponIcon.UZI_AMMO.ordinal()) ? WeaponIcon.PURPLE.ordinal() : color;

		color = (_id1==WeaponIcon.RIFLE.ordinal()) ? WeaponIcon.RED.ordinal() : color;
		color = (_id1==WeaponIcon.RIFLE_FLIPPED.ordinal()) ? WeaponIcon.RED.ordinal() : color;
		color = (_id1==WeaponIcon.RIFLE_AMMO.ordinal()) ? WeaponIcon.RED.ordinal() : color;

		color = (_id1==WeaponIcon.SHOTGUN.ordinal()) ? WeaponIcon.BLUE.ordinal() : color;
		color = (_id1==WeaponIcon.SHOTGUN_FLIPPED.ordinal()) ? WeaponIcon.BLUE.ordinal() : color;
		color = (_id1==WeaponIcon.SHOTGUN_AMMO.ordinal()) ? WeaponIcon.BLUE.ordinal() : color;

		// This uses sprites 0 and 1 without a count check, so the group must hold at least two.
		sprites.get(0).configure(0, false, 0, true, _index, color, 100,
		true, false,
		_x, _y, _scale, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f,
		_scr);

		float r1;
		float r2;

		r1 = FrameMetrics.frameExtent(_index, 0, _scale, _scr);
		r2 = FrameMetrics.frameExtent(_index, _id1, _scale, _scr);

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
		float ret = ((m3 > k_2) ? 0.0f : (k > 0.0f) ? (1.0f - (m3 / k_2)) : 1.0f );

		return(ret);
	}

	public float sampleLayer(PageFlipper _p, int _field, AspectScale _scr, boolean _use_l, boolean _use_r) {
		float r_limit, ret, offset;
		r_limit = 0.90f;

		ret = 0.0f;
		offset = 0.0f;

		// Fields outside 0..3 return 0.
		if((_field >= 0) && (_field < 4)) {
			_p.pages[_field].refresh();
			_p.pages[_field].refresh();
			_p.pages[_field].refresh();
			_p.pages[_field].refresh();

			offset = (depth > 1.0f) ? ((depth-1.0f)) : 0.0f;

			// The edge limit of 0.90 shrinks by the depth beyond 1. Depth 1.5 gives 0.45, depth 2
			// gives 0, and deeper values turn it negative.
			r_limit -= (offset * r_limit);

			// When both flags are set, the left edge wins.
			if(_use_l) {
				ret = _p.pages[_field].leftEdge(r_limit, _scr);
			}
			else if(_use_r) {
				ret = _p.pages[_field].rightEdge(r_limit, _scr);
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
			flags[SpawnBool.ACTIVE.ordinal()] = true;

			ints[SpawnInt.TYPE.ordinal()] = _id;
			ints[SpawnInt.DIR_FLAGS.ordinal()] = _direction;
			ints[SpawnInt.VARIANT.ordinal()] = at_ms;
			ints[SpawnInt.MILLIS_TOT.ordinal()] = total_ms;
			ints[SpawnInt.FORMATION_ID.ordinal()] = 0;
			ints[SpawnInt.FORMATION_COUNT.ordinal()] = 0;

			floats[SpawnFloat.XP_UNIT.ordinal()] = x1;
			floats[SpawnFloat.YP_UNIT.ordinal()] = y_unit;
			floats[SpawnFloat.ZP_0TO1.ordinal()] = depth;
			floats[SpawnFloat.SCALE.ordinal()] = 1.25f * sprites.get(0).getScale();
			floats[SpawnFloat.X_TGT_UNIT.ordinal()] = 0.0f;
			floats[SpawnFloat.Y_TGT_UNIT.ordinal()] = 0.0f;

			_p.addEntry(floats, ints, flags);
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

	int 				slot_id;
	boolean 		bHaveEmitted;
	Animator 			MT, AT, HNT, FST;
	Tween			RET;
	int 			delay[];
	com.velraria.animation3.SpriteGroup        sprites;
	float			depth;
	int				type_id;
	int				midair;

	int				attached_frame;

	int				col_index;
	int				col_min;
	int				col_max;

	int				bubble_id;
	boolean			checked;

	float			x_pos;
	float			y_pos;

	float			t_x_pos;

	float			physics_delta;
	float			x_vel;

	int				curveIndex;

	boolean			j_landed;

	int				formation;
	int				formation_max;

	int				fade_delay;
	int				cols_over;

	float			init_angle;

	int				justColByte;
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

	boolean 		collided;
	boolean			done2 = false;

	float			yaw;
	int				kind;
	int				palette_id;

	int				membership;

	int				partner_id;

	float			wave_pos;

	int				color;

	float			wave_power;

	int				spawn_delay;

	int				last_said;

	boolean			swingExp;

	float			t_y_pos;
	float			t_y_pos_ref;

	float			angle;
	float			t_z_pos;
	float			GRAVITY;

	int				animationFrameIndex;

	int				targetYspread;

	int				ticks;
	boolean			greatHit;

	int				punchArm;

	boolean			zapBitmap;

	boolean landed_1;

	int slot_id_ref;
	boolean			breaks_spine;

	boolean			fst_4;

	boolean flipped;
	boolean hFlip_1;
	boolean vFlip_2;
	boolean hFlip_3;
	boolean vFlip_4;
	boolean hFlip_tot;

	int yIndex;
	int xIndex;
	int initDelay;
	float unitPX;
	float unitPY;

	float orig_x;
	int from_id;

	int layer_id;
	float fade;

	int dp1, dp2;

	boolean canLaunch;

	boolean flags[];
	int ints[];
	float floats[];
}
