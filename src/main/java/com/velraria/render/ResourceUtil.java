/*
 * Builds a table once, at class load, from each resource kind and frame number to the sprite drawn
 * for it, and answers lookups on that table. The static block fills each used kind's row from
 * three helpers: ids lists sprites one by one, run takes consecutive SpriteId ordinals, and join
 * concatenates pieces in order. A frame number is therefore its position in the joined row. Kinds
 * left unset become empty rows, which isValid refuses for every frame. getResourceId, spriteIdOf,
 * getFrameWidth and getGlyphSpacing all go through isValid, so a bad kind or frame yields
 * ICON_NONE or width 0 instead of an index exception.
 */
package com.velraria.render;

/**
 * Frame tables of the resource kinds. RESOURCES has one row per ResourceId ordinal (the kind). A
 * row is indexed by frame, the ordinal of the kind's frame enum (IconId2 for INTROICONS, IconId for
 * INGAMEICONS, SixFrameSet for the birds, SpriteId2 for the bubbles ...), and holds the SpriteId
 * ordinal drawn for it, which is the row of IconAtlas.entries. A row's length is the kind's frame
 * count; kinds with nothing to draw (NONE, REMOVED, DELETED_n, EX_nnn ...) have an empty row.
 * STANDARDSTRING has no frame enum: its frames run CHR_A to CHR_EURO in SpriteId order.
 */
public class ResourceUtil {

	/**
	 * Sized by MAX's ordinal, so MAX and anything after it are not kinds and isValid refuses them.
	 */
	public static int[][] RESOURCES = new int[ResourceId.MAX.ordinal()][];

	static {
		// Frame numbers add up across the pieces: 6, 1, 4, 1, 7, 3, 2, 3, 9, 3 and 29 sprites make
		// 68 frames, and the BONUS_STAR run starts at frame 39. Changing one piece's length moves
		// every later frame number.
		RESOURCES[ResourceId.INTROICONS.ordinal()] = join(run(SpriteId.ICONINTRO_FOREST, 6),
				ids(SpriteId.ICONINTRO_AMMO),
				run(SpriteId.ICONINTRO_LOCKED, 4),
				ids(SpriteId.ICONINTRO_OVERLAY_PLAY),
				run(SpriteId.ICONINTRO_FORMATION, 7),
				run(SpriteId.IMAGE_TITLE, 3),
				ids(SpriteId.LOADER_BAR, SpriteId.LOADER_DOT),
				run(SpriteId.ICONINTRO_ADSAWAY, 3),
				run(SpriteId.ICONINTRO_GMS_DISABLED, 9),
				ids(SpriteId.PERSON_ICON, SpriteId.SOCIAL_ICON, SpriteId.WORLD_ICON),
				run(SpriteId.BONUS_STAR_01, 29));
		// 43 frames: 14 single sprites, 4 from PROG_TOPBTM, 18 more singles, 4 from
		// TUTORIAL_FINGER_UP_LF, and 3 at the end.
		RESOURCES[ResourceId.INGAMEICONS.ordinal()] = join(ids(SpriteId.ICON_BACKBTN, SpriteId.GAMEBUTTON_TARGET_HANDGUN, SpriteId.GAMEBUTTON_TARGET_UZI, SpriteId.GAMEBUTTON_TARGET_RIFLE,
				SpriteId.GAMEBUTTON_TARGET_SHOTGUN, SpriteId.GAMEBUTTON_BUTTON_HANDGUN, SpriteId.GAMEBUTTON_BUTTON_UZI, SpriteId.GAMEBUTTON_BUTTON_RIFLE,
				SpriteId.GAMEBUTTON_BUTTON_SHOTGUN, SpriteId.WIPER_ICON_STATIC, SpriteId.WIPER_ICON_MOVING, SpriteId.WIPETRACK_LEFT,
				SpriteId.WIPETRACK_RIGHT, SpriteId.PROGRESS_BAR),
				run(SpriteId.PROG_TOPBTM, 4),
				ids(SpriteId.SWITCHICON_GREY, SpriteId.SWITCHICON_COLOR, SpriteId.LIGHTRED_OFF, SpriteId.LIGHTRED_ON,
				SpriteId.LIGHTPURPLE_OFF, SpriteId.LIGHTPURPLE_ON, SpriteId.LIGHTORANGE_OFF, SpriteId.LIGHTORANGE_ON,
				SpriteId.LIGHTBLUE_OFF, SpriteId.LIGHTBLUE_ON, SpriteId.WEAPON_HANDGUN, SpriteId.WEAPON_UZI,
				SpriteId.WEAPON_RIFLE, SpriteId.WEAPON_SHOTGUN, SpriteId.WEAPON_HANDGUN_FLIPPED, SpriteId.WEAPON_UZI_FLIPPED,
				SpriteId.WEAPON_RIFLE_FLIPPED, SpriteId.WEAPON_SHOTGUN_FLIPPED),
				run(SpriteId.TUTORIAL_FINGER_UP_LF, 4),
				ids(SpriteId.ICON_PAUSE, SpriteId.ICON_RESTART_UNDERLAY, SpriteId.ICON_RESTART_UNDERLAY));
		// 24 consecutive sprites from STRIP_BK_MOUNTAIN.
		RESOURCES[ResourceId.PARALLAXSTRIPS.ordinal()] = run(SpriteId.STRIP_BK_MOUNTAIN, 24);
		// The same eight GAMEBUTTON sprites that are INGAMEICONS frames 1 to 8, here as frames 0
		// to 7 in a separate array.
		RESOURCES[ResourceId.SIGHTS.ordinal()] = ids(SpriteId.GAMEBUTTON_TARGET_HANDGUN, SpriteId.GAMEBUTTON_TARGET_UZI, SpriteId.GAMEBUTTON_TARGET_RIFLE, SpriteId.GAMEBUTTON_TARGET_SHOTGUN,
				SpriteId.GAMEBUTTON_BUTTON_HANDGUN, SpriteId.GAMEBUTTON_BUTTON_UZI, SpriteId.GAMEBUTTON_BUTTON_RIFLE, SpriteId.GAMEBUTTON_BUTTON_SHOTGUN);
		// 18 frames: ICON_0 and the 11 sprites after it at 0 to 11, the three HI icons at 12 to
		// 14, and the HI_CROWN run at 15 to 17.
		RESOURCES[ResourceId.NUMBERSTRING.ordinal()] = join(run(SpriteId.ICON_0, 12),
				ids(SpriteId.ICON_HI_PERSONAL, SpriteId.ICON_HI_SOCIAL, SpriteId.ICON_HI_PUBLIC),
				run(SpriteId.ICON_HI_CROWN, 3));
		// Frame n is CHR_A's ordinal plus n, which needs the 48 characters to lie together in
		// SpriteId order.
		RESOURCES[ResourceId.STANDARDSTRING.ordinal()] = run(SpriteId.CHR_A, 48);
		// The bird rows share one shape: 6 animation sprites at frames 0 to 5 and the shadow at
		// frame 6. The left and right kinds differ only in their sprites.
		RESOURCES[ResourceId.BIRD_01_LEFT.ordinal()] = join(run(SpriteId.BIRD1_FRAME1_LFT, 6),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BIRD_01_RIGHT.ordinal()] = join(run(SpriteId.BIRD1_FRAME1_RGT, 6),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BIRD_DUCK_LEFT.ordinal()] = join(run(SpriteId.DUCK_FRAME1_LFT, 6),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BIRD_DUCK_RIGHT.ordinal()] = join(run(SpriteId.DUCK_FRAME1_RGT, 6),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BIRD_GOOSE_LEFT.ordinal()] = join(run(SpriteId.GOOSE_FRAME1_LFT, 6),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BIRD_GOOSE_RIGHT.ordinal()] = join(run(SpriteId.GOOSE_FRAME1_RGT, 6),
				ids(SpriteId.SHADOW_160x40));
		// Six single sprites: one head for each of the five flyers named, then the shadow at frame
		// 5.
		RESOURCES[ResourceId.BIRD_HEAD_LEFT.ordinal()] = ids(SpriteId.BIRD1_HEAD_LFT, SpriteId.DUCK_HEAD_LFT, SpriteId.GOOSE_HEAD_LFT, SpriteId.BAT_HEAD_LFT,
				SpriteId.BIRD2_HEAD_LFT, SpriteId.SHADOW_80x32);
		RESOURCES[ResourceId.BIRD_HEAD_RIGHT.ordinal()] = ids(SpriteId.BIRD1_HEAD_RGT, SpriteId.DUCK_HEAD_RGT, SpriteId.GOOSE_HEAD_RGT, SpriteId.BAT_HEAD_RGT,
				SpriteId.BIRD2_HEAD_RGT, SpriteId.SHADOW_80x32);
		RESOURCES[ResourceId.BLOODSTREAK.ordinal()] = run(SpriteId.STREAK_1, 4);
		// 144 frames: the 68 SPLAT_32x32 sprites at frames 0 to 67, then the 76 SPLAT_64x64
		// sprites from frame 68.
		RESOURCES[ResourceId.BLOODSPOT.ordinal()] = join(run(SpriteId.SPLAT_32x32_0, 68),
				run(SpriteId.SPLAT_64x64_0, 76));
		// 125 frames in all. The BAT_FEATHER run starts at frame 6, SWALLOW1 at 12, the rock run
		// at 84, and the shadow is frame 124.
		RESOURCES[ResourceId.FEATHERS.ordinal()] = join(run(SpriteId.FEATHER1_STD, 6),
				run(SpriteId.BAT_FEATHER_1, 6),
				run(SpriteId.SWALLOW1_FEATHER_1, 4),
				run(SpriteId.SWALLOW2_FEATHER_1, 4),
				run(SpriteId.SWALLOW3_FEATHER_1, 4),
				run(SpriteId.BEE_1_RGT_FEATHER_1, 14),
				run(SpriteId.BEE_2_RGT_FEATHER_1, 14),
				run(SpriteId.BEE_3_RGT_FEATHER_1, 14),
				run(SpriteId.BEETLE_FEATHER_WING, 18),
				run(SpriteId.ROCK_FEATHER1_40x40_1, 40),
				ids(SpriteId.SHADOW_40x32));
		// Frame 3, FORCE_FIELD, is the sprite SplatManager draws for its glows through GLOW_FRAME.
		RESOURCES[ResourceId.EGGS.ordinal()] = ids(SpriteId.EGG_YELLOW_WHOLE, SpriteId.EGG_PURPLE_WHOLE, SpriteId.EGG_BLUE_WHOLE, SpriteId.FORCE_FIELD,
				SpriteId.SHADOW_64x32);
		// Frames 0 to 7 climb from PLUS_FRAME_1 to PLUS_FRAME_8, frames 8 to 13 fall back from 7
		// to 2, and the shadow is frame 14. The sequence rises and falls without showing either
		// end twice.
		RESOURCES[ResourceId.PLUS_ICON.ordinal()] = join(run(SpriteId.PLUS_FRAME_1, 8),
				ids(SpriteId.PLUS_FRAME_7, SpriteId.PLUS_FRAME_6, SpriteId.PLUS_FRAME_5, SpriteId.PLUS_FRAME_4,
				SpriteId.PLUS_FRAME_3, SpriteId.PLUS_FRAME_2, SpriteId.SHADOW_80x32));
		RESOURCES[ResourceId.MINUS_ICON.ordinal()] = join(run(SpriteId.MINUS_FRAME_1, 8),
				ids(SpriteId.MINUS_FRAME_7, SpriteId.MINUS_FRAME_6, SpriteId.MINUS_FRAME_5, SpriteId.MINUS_FRAME_4,
				SpriteId.MINUS_FRAME_3, SpriteId.MINUS_FRAME_2, SpriteId.SHADOW_80x32));
		RESOURCES[ResourceId.EXPLODE.ordinal()] = run(SpriteId.EXPLODE_1, 8);
		// 14 score sprites from SCORE_10 at frames 0 to 13, and the shadow at 14.
		RESOURCES[ResourceId.FLOATING_SCORE.ordinal()] = join(run(SpriteId.SCORE_10, 14),
				ids(SpriteId.SHADOW_128x32));
		// 30 frames: bubble sprites at 0 to 5, item sprites from frame 6, and the shadow at 29;
		// several item slots show ICON_NONE.
		RESOURCES[ResourceId.BUBBLE_RGT.ordinal()] = join(run(SpriteId.BUBBLE_ORANGE, 6),
				ids(SpriteId.WEAPON_HANDGUN, SpriteId.WEAPON_UZI, SpriteId.WEAPON_RIFLE, SpriteId.WEAPON_SHOTGUN,
				SpriteId.WEAPON_HANDGUN_FLIPPED, SpriteId.WEAPON_UZI_FLIPPED, SpriteId.WEAPON_RIFLE_FLIPPED, SpriteId.WEAPON_SHOTGUN_FLIPPED,
				SpriteId.AMMO_HANDGUN, SpriteId.AMMO_UZI, SpriteId.AMMO_RIFLE, SpriteId.AMMO_SHOTGUN,
				SpriteId.WEAPON_GRENADE, SpriteId.WEAPON_GRENADE_FLIPPED, SpriteId.ICON_NONE, SpriteId.ICON_NONE,
				SpriteId.ICON_NONE, SpriteId.ICON_NONE, SpriteId.ICON_NONE, SpriteId.ICON_NONE,
				SpriteId.ICON_NONE, SpriteId.ICON_NONE, SpriteId.FORCE_FIELD, SpriteId.SHADOW_320x96));
		// BUBBLE_LFT gets the same array object, not a copy, so a write into either row shows in
		// both.
		RESOURCES[ResourceId.BUBBLE_LFT.ordinal()] = RESOURCES[ResourceId.BUBBLE_RGT.ordinal()];
		RESOURCES[ResourceId.AMMO.ordinal()] = ids(SpriteId.AMMO_HANDGUN, SpriteId.AMMO_UZI, SpriteId.AMMO_RIFLE, SpriteId.AMMO_SHOTGUN,
				SpriteId.SHADOW_160x128);
		// run(WEAPON_RIFLE, 3) takes RIFLE and the two sprites after it in SpriteId order; the row
		// has 12 frames in all.
		RESOURCES[ResourceId.WEAPON.ordinal()] = join(ids(SpriteId.WEAPON_HANDGUN, SpriteId.WEAPON_UZI),
				run(SpriteId.WEAPON_RIFLE, 3),
				ids(SpriteId.WEAPON_HANDGUN_FLIPPED, SpriteId.WEAPON_UZI_FLIPPED),
				run(SpriteId.WEAPON_RIFLE_FLIPPED, 3),
				ids(SpriteId.SHADOW_160x128, SpriteId.SHADOW_320x96));
		RESOURCES[ResourceId.BAT_RGT.ordinal()] = join(run(SpriteId.BAT_FRAME1_RGT, 6),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BAT_LFT.ordinal()] = join(run(SpriteId.BAT_FRAME1_LFT, 6),
				ids(SpriteId.SHADOW_160x40));
		// The RGT swallow row lists its own ABOVE and TURN runs first and the LFT runs from frame
		// 14. The LFT kind below swaps the halves; each row has 29 frames.
		RESOURCES[ResourceId.SWALLOW_1_RGT.ordinal()] = join(run(SpriteId.SWALLOW1_RGT_ABOVE, 10),
				run(SpriteId.SWALLOW1_RGT_TURN_1, 4),
				run(SpriteId.SWALLOW1_LFT_ABOVE, 10),
				run(SpriteId.SWALLOW1_LFT_TURN_1, 4),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.SWALLOW_1_LFT.ordinal()] = join(run(SpriteId.SWALLOW1_LFT_ABOVE, 10),
				run(SpriteId.SWALLOW1_LFT_TURN_1, 4),
				run(SpriteId.SWALLOW1_RGT_ABOVE, 10),
				run(SpriteId.SWALLOW1_RGT_TURN_1, 4),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BURST_BUBBLE.ordinal()] = join(run(SpriteId.BURST_REDORANGE_STD, 6),
				ids(SpriteId.SHADOW_320x96));
		// Three crack sprites per egg colour: yellow at 0 to 2, purple at 3 to 5, blue at 6 to 8,
		// and the shadow at 9.
		RESOURCES[ResourceId.EGGSPLODE.ordinal()] = join(run(SpriteId.EGG_YELLOW_CRACK1, 3),
				run(SpriteId.EGG_PURPLE_CRACK1, 3),
				run(SpriteId.EGG_BLUE_CRACK1, 3),
				ids(SpriteId.SHADOW_64x32));
		// Bee rows run sprites 1 to 6, then back down 5 to 2, with the shadow at frame 10.
		RESOURCES[ResourceId.BEE_1_RGT.ordinal()] = join(run(SpriteId.BEE_1_RGT_FRAME_1, 6),
				ids(SpriteId.BEE_1_RGT_FRAME_5, SpriteId.BEE_1_RGT_FRAME_4, SpriteId.BEE_1_RGT_FRAME_3, SpriteId.BEE_1_RGT_FRAME_2,
				SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BEE_1_LFT.ordinal()] = join(run(SpriteId.BEE_1_LFT_FRAME_1, 6),
				ids(SpriteId.BEE_1_LFT_FRAME_5, SpriteId.BEE_1_LFT_FRAME_4, SpriteId.BEE_1_LFT_FRAME_3, SpriteId.BEE_1_LFT_FRAME_2,
				SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BEE_2_RGT.ordinal()] = join(run(SpriteId.BEE_2_RGT_FRAME_1, 6),
				ids(SpriteId.BEE_2_RGT_FRAME_5, SpriteId.BEE_2_RGT_FRAME_4, SpriteId.BEE_2_RGT_FRAME_3, SpriteId.BEE_2_RGT_FRAME_2,
				SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BEE_2_LFT.ordinal()] = join(run(SpriteId.BEE_2_LFT_FRAME_1, 6),
				ids(SpriteId.BEE_2_LFT_FRAME_5, SpriteId.BEE_2_LFT_FRAME_4, SpriteId.BEE_2_LFT_FRAME_3, SpriteId.BEE_2_LFT_FRAME_2,
				SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BEE_3_RGT.ordinal()] = join(run(SpriteId.BEE_3_RGT_FRAME_1, 6),
				ids(SpriteId.BEE_3_RGT_FRAME_5, SpriteId.BEE_3_RGT_FRAME_4, SpriteId.BEE_3_RGT_FRAME_3, SpriteId.BEE_3_RGT_FRAME_2,
				SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BEE_3_LFT.ordinal()] = join(run(SpriteId.BEE_3_LFT_FRAME_1, 6),
				ids(SpriteId.BEE_3_LFT_FRAME_5, SpriteId.BEE_3_LFT_FRAME_4, SpriteId.BEE_3_LFT_FRAME_3, SpriteId.BEE_3_LFT_FRAME_2,
				SpriteId.SHADOW_160x40));
		// Beetle rows have only 3 animation sprites, so their shadow sits at frame 3, not 6 as for
		// the birds.
		RESOURCES[ResourceId.BEETLE_1_RGT.ordinal()] = join(run(SpriteId.BEETLE_1_RGT_FRAME_1, 3),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BEETLE_1_LFT.ordinal()] = join(run(SpriteId.BEETLE_1_LFT_FRAME_1, 3),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BEETLE_2_RGT.ordinal()] = join(run(SpriteId.BEETLE_2_RGT_FRAME_1, 3),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BEETLE_2_LFT.ordinal()] = join(run(SpriteId.BEETLE_2_LFT_FRAME_1, 3),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BEETLE_3_RGT.ordinal()] = join(run(SpriteId.BEETLE_3_RGT_FRAME_1, 3),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BEETLE_3_LFT.ordinal()] = join(run(SpriteId.BEETLE_3_LFT_FRAME_1, 3),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BEETLE_4_RGT.ordinal()] = join(run(SpriteId.BEETLE_4_RGT_FRAME_1, 3),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BEETLE_4_LFT.ordinal()] = join(run(SpriteId.BEETLE_4_LFT_FRAME_1, 3),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BIRD_02_RGT.ordinal()] = join(run(SpriteId.BIRD2_FRAME1_RGT, 6),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.BIRD_02_LFT.ordinal()] = join(run(SpriteId.BIRD2_FRAME1_LFT, 6),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.UFO.ordinal()] = join(run(SpriteId.UFO_1, 5),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.SWALLOW_2_RGT.ordinal()] = join(run(SpriteId.SWALLOW2_RGT_ABOVE, 10),
				run(SpriteId.SWALLOW2_RGT_TURN_1, 4),
				run(SpriteId.SWALLOW2_LFT_ABOVE, 10),
				run(SpriteId.SWALLOW2_LFT_TURN_1, 4),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.SWALLOW_2_LFT.ordinal()] = join(run(SpriteId.SWALLOW2_LFT_ABOVE, 10),
				run(SpriteId.SWALLOW2_LFT_TURN_1, 4),
				run(SpriteId.SWALLOW2_RGT_ABOVE, 10),
				run(SpriteId.SWALLOW2_RGT_TURN_1, 4),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.SWALLOW_3_RGT.ordinal()] = join(run(SpriteId.SWALLOW3_RGT_ABOVE, 10),
				run(SpriteId.SWALLOW3_RGT_TURN_1, 4),
				run(SpriteId.SWALLOW3_LFT_ABOVE, 10),
				run(SpriteId.SWALLOW3_LFT_TURN_1, 4),
				ids(SpriteId.SHADOW_160x40));
		RESOURCES[ResourceId.SWALLOW_3_LFT.ordinal()] = join(run(SpriteId.SWALLOW3_LFT_ABOVE, 10),
				run(SpriteId.SWALLOW3_LFT_TURN_1, 4),
				run(SpriteId.SWALLOW3_RGT_ABOVE, 10),
				run(SpriteId.SWALLOW3_RGT_TURN_1, 4),
				ids(SpriteId.SHADOW_160x40));
		// Rock rows have no shadow: the whole sprite, its flipped form, then four half sprites.
		RESOURCES[ResourceId.ROCK_1.ordinal()] = ids(SpriteId.ROCK_WHOLE_1, SpriteId.ROCK_WHOLE_1_FLIP, SpriteId.ROCK_LFT_HALF_1, SpriteId.ROCK_RGT_HALF_1,
				SpriteId.ROCK_LFT_HALF_1_FLIP, SpriteId.ROCK_RGT_HALF_1_FLIP);
		RESOURCES[ResourceId.ROCK_2.ordinal()] = ids(SpriteId.ROCK_WHOLE_2, SpriteId.ROCK_WHOLE_2_FLIP, SpriteId.ROCK_LFT_HALF_2, SpriteId.ROCK_RGT_HALF_2,
				SpriteId.ROCK_LFT_HALF_2_FLIP, SpriteId.ROCK_RGT_HALF_2_FLIP);
		RESOURCES[ResourceId.ROCK_3.ordinal()] = ids(SpriteId.ROCK_WHOLE_3, SpriteId.ROCK_WHOLE_3_FLIP, SpriteId.ROCK_LFT_HALF_3, SpriteId.ROCK_RGT_HALF_3,
				SpriteId.ROCK_LFT_HALF_3_FLIP, SpriteId.ROCK_RGT_HALF_3_FLIP);
		RESOURCES[ResourceId.ROCK_4.ordinal()] = ids(SpriteId.ROCK_WHOLE_4, SpriteId.ROCK_WHOLE_4_FLIP, SpriteId.ROCK_LFT_HALF_4, SpriteId.ROCK_RGT_HALF_4,
				SpriteId.ROCK_LFT_HALF_4_FLIP, SpriteId.ROCK_RGT_HALF_4_FLIP);
		RESOURCES[ResourceId.ROCK_5.ordinal()] = ids(SpriteId.ROCK_WHOLE_5, SpriteId.ROCK_WHOLE_5_FLIP, SpriteId.ROCK_LFT_HALF_5, SpriteId.ROCK_RGT_HALF_5,
				SpriteId.ROCK_LFT_HALF_5_FLIP, SpriteId.ROCK_RGT_HALF_5_FLIP);
		// Kinds without a row above, such as NONE, get an empty array, so lookups see a frame
		// count of zero rather than a null.
		for (int kind = 0; kind < RESOURCES.length; kind++) {
			if (RESOURCES[kind] == null) RESOURCES[kind] = new int[0];
		}
	}

	private static int[] ids(SpriteId... sprites) {
		int[] row = new int[sprites.length];
		// One entry per argument, in argument order.
		for (int i = 0; i < sprites.length; i++) row[i] = sprites[i].ordinal();
		return row;
	}

	// count sprites in SpriteId order, from first.
	private static int[] run(SpriteId first, int count) {
		int[] row = new int[count];
		// Frame i is first's ordinal plus i; run(EXPLODE_1, 8) covers EXPLODE_1 and the seven
		// sprites after it.
		for (int i = 0; i < count; i++) row[i] = first.ordinal() + i;
		return row;
	}

	/**
	 * join sums the part lengths first so the row is allocated once, then copies each part right
	 * after the previous one.
	 */
	private static int[] join(int[]... parts) {
		int length = 0;
		for (int[] part : parts) length += part.length;
		int[] row = new int[length];
		int at = 0;
		for (int[] part : parts) {
			System.arraycopy(part, 0, row, at, part.length);
			at += part.length;
		}
		return row;
	}

	public static boolean isValid(int kind, int frame) {
		// Refuses negative kinds, negative frames and frames past the end of a row; an empty row
		// refuses every frame.
		return kind >= 0 && kind < RESOURCES.length && frame >= 0 && frame < RESOURCES[kind].length;
	}

	/**
	 * The SpriteId ordinal of a frame, or ICON_NONE's for a frame that isValid refuses.
	 */
	public static int getResourceId(int kind, int frame) {
		// The fallback means callers always get a SpriteId ordinal back and never an index
		// exception.
		if (!isValid(kind, frame)) return SpriteId.ICON_NONE.ordinal();
		return RESOURCES[kind][frame];
	}

	public static int spriteIdOf(int kind, int frame) {
		// Another name for getResourceId, with the same ICON_NONE fallback.
		return getResourceId(kind, frame);
	}

	/**
	 * Width of a frame in the units of the glyph quad of the kind's frame 0, which spans -1 to 1:
	 * frame 0 gives 2, a frame half as wide on the sheet gives 1 (NUMBERSTRING's HALFSPACE). 0 for
	 * an invalid frame.
	 */
	public static float getFrameWidth(int kind, int frame) {
		if (!isValid(kind, frame)) return 0.0f;
		// The result is the frame's glyph U divided by frame 0's, doubled. A frame with U 0.05
		// against a frame 0 of 0.1 gives 2 × 0.05 / 0.1 = 1.
		float base = GlyphRenderer.getGlyphU(IconAtlas.getResource(getResourceId(kind, 0)));
		return 2.0f * GlyphRenderer.getGlyphU(IconAtlas.getResource(getResourceId(kind, frame))) / base;
	}

	/**
	 * Distance from one glyph to the next in a row of glyphs of that kind, in the same units as
	 * getFrameWidth: glyphs are set edge to edge.
	 */
	public static float getGlyphSpacing(int kind, int frame) {
		return getFrameWidth(kind, frame);
	}

	/**
	 * Maps any value onto the cells of a columns by rows grid, wrapping round: 0 to
	 * columns*rows-1. A grid without cells gives 0.
	 */
	public static int cellIndex(int columns, int rows, int value) {
		int cells = columns * rows;
		if (cells <= 0) return 0;
		// Adding cells after the first % makes negative values wrap. With 4 columns and 3 rows (12
		// cells), -1 gives (-1 + 12) % 12 = 11, and 25 gives 1.
		return ((value % cells) + cells) % cells;
	}
}
