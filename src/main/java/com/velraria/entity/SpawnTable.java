/*
 * Exposes static typed reads from a two-level lookup of integer rows, plus int ids taken from enum
 * ordinals. Element indices below the row count of PropertyTables.propertyTable[table] address
 * that table, and higher ones continue into FrameTable.frameTable[table]. Each getter fixes one
 * column and goes through getValue, which maps any table id to 0, clamps the column and returns 0
 * for an element found in neither table. Fixed-point columns are turned into floats by dividing by
 * 65536; the rest are returned as raw ints.
 */
package com.velraria.entity;

import com.velraria.render.ResourceId;
import com.velraria.render.SpriteId2;

/**
 * Abstract with only static members, so nothing here needs an instance.
 */
public abstract class SpawnTable {
	
	/* Sprites */
	static final int BIRD_01_LEFT =			ResourceId.BIRD_01_LEFT.ordinal();
	/**
	 * These ids are ResourceId ordinals, so reordering that enum changes the values these
	 * constants hold.
	 */
	static final int BIRD_01_RIGHT =		ResourceId.BIRD_01_RIGHT.ordinal();
	static final int BIRD_02_LFT =			ResourceId.BIRD_02_LFT.ordinal();
	static final int BIRD_02_RGT =			ResourceId.BIRD_02_RGT.ordinal();
	static final int BIRD_DUCK_LEFT =		ResourceId.BIRD_DUCK_LEFT.ordinal();
	static final int BIRD_DUCK_RIGHT =		ResourceId.BIRD_DUCK_RIGHT.ordinal();
	static final int BIRD_GOOSE_LEFT =		ResourceId.BIRD_GOOSE_LEFT.ordinal();
	static final int BIRD_GOOSE_RIGHT =		ResourceId.BIRD_GOOSE_RIGHT.ordinal();
	static final int BAT_LFT =				ResourceId.BAT_LFT.ordinal();
	static final int BAT_RGT =				ResourceId.BAT_RGT.ordinal();
	static final int SWALLOW_1_LFT =		ResourceId.SWALLOW_1_LFT.ordinal();
	static final int SWALLOW_1_RGT =		ResourceId.SWALLOW_1_RGT.ordinal();
	static final int SWALLOW_2_LFT =		ResourceId.SWALLOW_2_LFT.ordinal();
	static final int SWALLOW_2_RGT =		ResourceId.SWALLOW_2_RGT.ordinal();
	static final int SWALLOW_3_LFT =		ResourceId.SWALLOW_3_LFT.ordinal();
	static final int SWALLOW_3_RGT =		ResourceId.SWALLOW_3_RGT.ordinal();
	static final int BEETLE_1_LFT =			ResourceId.BEETLE_1_LFT.ordinal();
	static final int BEETLE_1_RGT =			ResourceId.BEETLE_1_RGT.ordinal();
	static final int BEETLE_2_LFT =			ResourceId.BEETLE_2_LFT.ordinal();
	static final int BEETLE_2_RGT =			ResourceId.BEETLE_2_RGT.ordinal();
	static final int BEETLE_3_LFT =			ResourceId.BEETLE_3_LFT.ordinal();
	static final int BEETLE_3_RGT =			ResourceId.BEETLE_3_RGT.ordinal();
	static final int BEETLE_4_LFT =			ResourceId.BEETLE_4_LFT.ordinal();
	static final int BEETLE_4_RGT =			ResourceId.BEETLE_4_RGT.ordinal();
	static final int BEE_1_LFT =			ResourceId.BEE_1_LFT.ordinal();
	static final int BEE_1_RGT =			ResourceId.BEE_1_RGT.ordinal();
	static final int BEE_2_LFT =			ResourceId.BEE_2_LFT.ordinal();
	static final int BEE_2_RGT =			ResourceId.BEE_2_RGT.ordinal();
	static final int BEE_3_LFT =			ResourceId.BEE_3_LFT.ordinal();
	static final int BEE_3_RGT =			ResourceId.BEE_3_RGT.ordinal();
	static final int UFO =					ResourceId.UFO.ordinal();
	static final int BUBBLE_RGT =			ResourceId.BUBBLE_RGT.ordinal();
	static final int BUBBLE_LFT =			ResourceId.BUBBLE_LFT.ordinal();
	
	/* Collectables */
	static final int HANDGUN =				SpriteId2.HANDGUN.ordinal();
	/**
	 * Collectable ids come from SpriteId2, a separate ordinal numbering, so their values can
	 * coincide with the ResourceId constants.
	 */
	static final int HANDGUN_FLIPPED =		SpriteId2.HANDGUN_FLIPPED.ordinal();
	static final int HANDGUN_AMMO =			SpriteId2.HANDGUN_AMMO.ordinal();
	static final int UZI =					SpriteId2.UZI.ordinal();
	static final int UZI_FLIPPED =			SpriteId2.UZI_FLIPPED.ordinal();
	static final int UZI_AMMO =				SpriteId2.UZI_AMMO.ordinal();
	static final int RIFLE =				SpriteId2.RIFLE.ordinal();
	static final int RIFLE_FLIPPED =		SpriteId2.RIFLE_FLIPPED.ordinal();
	static final int RIFLE_AMMO =			SpriteId2.RIFLE_AMMO.ordinal();
	static final int SHOTGUN =				SpriteId2.SHOTGUN.ordinal();
	static final int SHOTGUN_FLIPPED =		SpriteId2.SHOTGUN_FLIPPED.ordinal();
	static final int SHOTGUN_AMMO =			SpriteId2.SHOTGUN_AMMO.ordinal();
	static final int GRENADE =				SpriteId2.GRENADE.ordinal();
	static final int GRENADE_FLIPPED =		SpriteId2.GRENADE_FLIPPED.ordinal();
	
	/* Texture map */
	static final int ROCK_1 =				ResourceId.ROCK_1.ordinal();
	/**
	 * Texture ids use the ResourceId numbering again, like the sprite ids above.
	 */
	static final int ROCK_2 =				ResourceId.ROCK_2.ordinal();
	static final int ROCK_3 =				ResourceId.ROCK_3.ordinal();
	static final int ROCK_4 =				ResourceId.ROCK_4.ordinal();
	static final int ROCK_5 =				ResourceId.ROCK_5.ordinal();

	// Only table 0 exists; every id resolves to it
	public static int validTable(int tableID) {return (tableID==0)?tableID:0;}
	
	/**
	 * True for 0 <= index < P, where P is the property row count; with P=10, index 9 passes and 10
	 * fails.
	 */
	public static boolean isPropertyElement(int table, int index) {
		table=validTable(table);
		return (index>=0 && index<PropertyTables.propertyTable[table].length);
	}
	
	/**
	 * Accepts P <= index < P+F, with F the frame row count; with P=10 and F=4, indices 10 to 13
	 * pass.
	 */
	public static boolean isFrameElement(int table, int index) {
		table=validTable(table);
		return index>=PropertyTables.propertyTable[table].length && index-PropertyTables.propertyTable[table].length>=0 && index-PropertyTables.propertyTable[table].length<FrameTable.frameTable[table].length;
	}
			
	/**
	 * Returns element when it lies in either table and 0 otherwise, so comparing the result with
	 * the input reveals an out-of-range element, though element 0 always compares equal.
	 */
	private static int validElement(int table, int element) {
		table=validTable(table);
		return (isPropertyElement(table, element)|isFrameElement(table, element))?element:0;
	}
	
	/**
	 * Negative columns become 0, columns above 30 become 29, and 0 to 30 pass unchanged; -5 gives
	 * 0 and 31 gives 29.
	 */
	private static int clampColumn(int col) {return col<0?0:(col>30?29:col);}
		
	// Elements past the property table continue in the frame table
	private static int getValue(int table, int element, int col) {
		table=validTable(table);
		col=clampColumn(col);
		// Frame rows are reached by subtracting P, so with P=10 element 12 reads
		// frameTable[0][2][col]; an element in neither table reads as 0 rather than throwing.
		return isPropertyElement(table, element)?PropertyTables.propertyTable[table][element][col]:isFrameElement(table, element)?FrameTable.frameTable[table][element-PropertyTables.propertyTable[table].length][col]:0;
	}

	/**
	 * True only when table is 0 (validTable maps every other id to 0, failing the equality), the
	 * next element exists in either table, and that element's column 0 is at most frameCount.
	 */
	public static boolean isNextElementWithin(int table, int element, int frameCount) {
		// Incremented first so every check applies to the following element, not the given one.
		element++;
		return table==validTable(table) && element==validElement(table, element) && getFrameElement(table, element)<=frameCount;
	}

	/**
	 * Any nonzero value in columns 27 to 29 reads as true; an unknown element reads 0 and so
	 * false.
	 */
	public static boolean getBoolArg1(int table, int element) {return getValue(table, element, 27)!=0;	}	public static boolean getBoolArg2(int table, int element) {return getValue(table, element, 28)!=0;}
	public static boolean getBoolArg3(int table, int element) {return getValue(table, element, 29)!=0;}
	/**
	 * Tests column 1 for exactly 1, so a value of 3 gives false even though its low bit is set.
	 */
	public static boolean isPathTypeOne(int table, int element) {return getFlags(table, element)==1;} // Path type 1
	
	/**
	 * Column 0 is the value isNextElementWithin compares against frameCount.
	 */
	public static int getFrameElement(int table, int element) {return getValue(table, element, 0);} // Frame Table element
	public static int getFlags(int table, int element) {return getValue(table, element, 1);} // Flags
	public static int getSpawnProbability(int table, int element) {return getValue(table, element, 2);} // Spawn Probability 1 to 100
	public static int getSpawnGroup(int table, int element) {return getValue(table, element, 3);} // Spawn Group 1-10, 0 being alone
	/**
	 * Column 4 is 16.16 fixed point: 65536 reads as 1.0f and 98304 as 1.5f.
	 */
	public static float getScale(int table, int element) {return (float)getValue(table, element, 4)/65536f;} // Scale
	public static float getSpawnX(int table, int element) {return (float)getValue(table, element, 5)/65536f;}//PossibleSpawnXPos 
	public static float getSpawnY(int table, int element) {return (float)getValue(table, element, 6)/65536f;}// PossibleSpawnYPos
	/**
	 * Unlike X and Y, Z is returned as the raw int with no 65536 scaling.
	 */
	public static int getSpawnZ(int table, int element) {return getValue(table, element, 7);} // PossibleSpawnZPos 
	/**
	 * Returned as float but unscaled, so a stored 90 reads as 90.0f.
	 */
	public static float getDirectionAngle(int table, int element) {return getValue(table, element, 8);} // direction angle property 0 to 359
	/**
	 * Dividing the float by the int 65536 is still float division; 32768 reads as 0.5f.
	 */
	public static float getDirectionSpeed(int table, int element) {return (float)getValue(table, element, 9)/65536;} // direction speed, 0 = stationary
	/**
	 * Millisecond delays are raw ints, not fixed point.
	 */
	public static int getSpawnDelay(int table, int element) {return getValue(table, element, 10);} // Millis Delay -Spawn Start
	public static int getDespawnDelay(int table, int element) {return getValue(table, element, 11);} // Millis Delay -Despawn
	public static float getSpread(int table, int element) {return (float)getValue(table, element, 12)/65536f;} // Spread
	public static float getFireRate(int table, int element) {return (float)getValue(table, element, 13)/65536f;} // fire rate
	public static float getProjectileSpeed(int table, int element) {return (float)getValue(table, element, 14)/65536f;} // Projectile Speed
	public static float getReloadTime(int table, int element) {return (float)getValue(table, element, 15)/65536f;} // Reload Time
	public static float getAccuracy(int table, int element) {return (float)getValue(table, element, 16)/65536f;} // ACCuracy
	/**
	 * Columns 17 to 20 are raw ints, read without scaling.
	 */
	public static int getMaxAmmo(int table, int element) {return getValue(table, element, 17);} // MaxAmmo
	public static int getMaxRange(int table, int element) {return getValue(table, element, 18);} // MaxRange
	public static int getProjectile(int table, int element) {return getValue(table, element, 19);} // Projectile
	public static int getMagazine(int table, int element) {return getValue(table, element, 20);} // Magazine
	public static float getFloatArg1(int table, int element) {return (float)getValue(table, element, 21)/65536f;} // 16.16 fixed point
	public static float getFloatArg2(int table, int element) {return (float)getValue(table, element, 22)/65536f;} // 16.16 fixed point
	public static float getFloatArg3(int table, int element) {return (float)getValue(table, element, 23)/65536f;} // 16.16 fixed point
	public static int getIntArg1(int table, int element) {return getValue(table, element, 24);} // int32 signed
	public static int getIntArg2(int table, int element) {return getValue(table, element, 25);} // int32 signed
	public static int getIntArg3(int table, int element) {return getValue(table, element, 26);} // int32 signed
	
}
