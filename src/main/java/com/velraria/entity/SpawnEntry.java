/*
 * Holds one spawn event as three fixed-size arrays of ints, floats and booleans, each sized by its
 * enum's MAX ordinal and indexed by that enum's ordinals. The full constructor copies the caller's
 * arrays through load, which also marks the entry ACTIVE; the no-argument constructor leaves every
 * slot zero or false. The get and set methods check the index, so NONE and anything at or past MAX
 * give 0 or false instead of throwing.
 */
package com.velraria.entity;

//Basically an Event add to a queue - there is a linkage between the spawn table and this class
 public class SpawnEntry { 

	 /**
	  * Indexed by IntField ordinal; slot 0 (NONE) is never written by load or setInt and never
	  * read by getInt.
	  */
	 public int 	ints[]; 
	 public float 	floats[]; 
	 public boolean flags[];

	 public SpawnEntry() { 
		 ints = new int[IntField.MAX.ordinal()]; 
		 floats = new float[FloatField.MAX.ordinal()]; 
		 flags = new boolean[Flag.MAX.ordinal()]; 
		 // Matches the array default; an entry built empty stays inactive until load runs.
		 flags[Flag.ACTIVE.ordinal()]=false;
	 };		

	 /**
	  * floatVals and intVals need at least 14 elements and flagVals at least 5, since load reads
	  * up to index 13 and 4; shorter arrays throw ArrayIndexOutOfBoundsException and null ones
	  * NullPointerException.
	  */
	 public SpawnEntry(float floatVals[], int intVals[], boolean flagVals[]) {
		 ints = new int[IntField.MAX.ordinal()]; 
		 floats = new float[FloatField.MAX.ordinal()]; 
		 flags = new boolean[Flag.MAX.ordinal()];
		 flags[Flag.ACTIVE.ordinal()]=false;
		 load(floatVals, intVals, flagVals);
	 }; 
	 
	 /**
	  * Returns the stored value, or 0 without writing when field is NONE or not below MAX;
	  * setFloat(0, 2f) returns 0 and changes nothing, and a stored 0 looks the same as a rejected
	  * index.
	  */
	 public float setFloat(int field, float val) { 
		 return ((field>FloatField.NONE.ordinal() && field< FloatField.MAX.ordinal()) ?  ( floats[field]=val) : 0);
	 };
	 
	 public int setInt(int field, int val) { 
		 return ((field>IntField.NONE.ordinal() && field<IntField.MAX.ordinal()) ? (ints[field]=val) : 0);
	 }; 
	 
	 /**
	  * Copies every non-NONE int and float slot and the three flags after ACTIVE by matching
	  * ordinal, so the input arrays must share the enum layout.
	  */
	 public void load(float floatVals[], int intVals[], boolean flagVals[] ) {  

	    	// ACTIVE is forced true here; flagVals[ACTIVE] is never read.
	    	flags[Flag.ACTIVE.ordinal()]=true;
				ints[IntField.TYPE.ordinal()] = (intVals[IntField.TYPE.ordinal()]);						// TYPE
				floats[FloatField.XP_UNIT.ordinal()] = floatVals[FloatField.XP_UNIT.ordinal()];			// X POS (unit circ)
				floats[FloatField.YP_UNIT.ordinal()] = floatVals[FloatField.YP_UNIT.ordinal()];		    // Y POS 
				floats[FloatField.ZP_0TO1.ordinal()] = floatVals[FloatField.ZP_0TO1.ordinal()];			// Z POS
				ints[IntField.DIR_FLAGS.ordinal()] = intVals[IntField.DIR_FLAGS.ordinal()];						// DIRECTION FLAGS
				floats[FloatField.DIR_ANGLE.ordinal()] = floatVals[FloatField.DIR_ANGLE.ordinal()];		// DIR 0-359
				floats[FloatField.DIR_SPEED.ordinal()] = floatVals[FloatField.DIR_SPEED.ordinal()];		// SPEED FLOAT
				ints[IntField.VARIANT.ordinal()] = intVals[IntField.VARIANT.ordinal()];							// Variant - any numeric
				ints[IntField.MILLIS_START.ordinal()] = intVals[IntField.MILLIS_START.ordinal()];				// START MS
				ints[IntField.MILLIS_TOT.ordinal()] = intVals[IntField.MILLIS_TOT.ordinal()];					// MS TOTAL
				ints[IntField.MILLIS_PAUSE.ordinal()] = intVals[IntField.MILLIS_PAUSE.ordinal()];	// CONTINUAL PAUSE ms
				floats[FloatField.SCALE.ordinal()] = floatVals[FloatField.SCALE.ordinal()];			// SCALE
				floats[FloatField.BOUND_ROT_OFF.ordinal()] = floatVals[FloatField.BOUND_ROT_OFF.ordinal()];		// Angle rotation of the bounding polygon
				floats[FloatField.RED.ordinal()] = floatVals[FloatField.RED.ordinal()];			// Red
				floats[FloatField.GREEN.ordinal()] = floatVals[FloatField.GREEN.ordinal()];
				floats[FloatField.BLUE.ordinal()] = floatVals[FloatField.BLUE.ordinal()];
				ints[IntField.COLLECTABLE.ordinal()] = intVals[IntField.COLLECTABLE.ordinal()];
				ints[IntField.PATH_VARIANT.ordinal()] = intVals[IntField.PATH_VARIANT.ordinal()];
				ints[IntField.FORMATION_ID.ordinal()] = intVals[IntField.FORMATION_ID.ordinal()];
				ints[IntField.FORMATION_COUNT.ordinal()] = intVals[IntField.FORMATION_COUNT.ordinal()];
				floats[FloatField.X_TGT_UNIT.ordinal()] = floatVals[FloatField.X_TGT_UNIT.ordinal()];
				floats[FloatField.Y_TGT_UNIT.ordinal()] = floatVals[FloatField.Y_TGT_UNIT.ordinal()];
				floats[FloatField.FLOAT_ARG3.ordinal()] = floatVals[FloatField.FLOAT_ARG3.ordinal()];  // Grenade Power / Group Speed Multiplier / Boss related
				ints[IntField.INT_ARG_1.ordinal()] = intVals[IntField.INT_ARG_1.ordinal()];  // Ammo  / Group Distance / Boss related
				ints[IntField.INT_ARG_2.ordinal()] = intVals[IntField.INT_ARG_2.ordinal()];  // Fire Control / Group Spread / Boss related
				ints[IntField.INT_ARG_3.ordinal()] = intVals[IntField.INT_ARG_3.ordinal()];  // Flamethrower Damage  / Formation Mover coefficient / Boss related
				flags[Flag.RANDOM_DIST.ordinal()] = flagVals[Flag.RANDOM_DIST.ordinal()]; 
				flags[Flag.SPAWN_HEAD.ordinal()] = flagVals[Flag.SPAWN_HEAD.ordinal()];
				flags[Flag.BOOL_ARG3.ordinal()] = flagVals[Flag.BOOL_ARG3.ordinal()];
	}
	
	 /**
	  * NONE, negative and out-of-range indices all give false, the same as an unset flag.
	  */
	 public boolean getFlag(int field) { 
	        return ((field>Flag.NONE.ordinal() && field<Flag.MAX.ordinal()) ? flags[field] : false);
	 }; 
	 
	 /**
	  * Bad indices give 0, which cannot be told apart from a stored 0.
	  */
	 public int getInt(int field) { 
	        return ((field>IntField.NONE.ordinal() && field<IntField.MAX.ordinal()) ? ints[field] : 0);
	 }; 
	 
	 public float getFloat(int field) { 
	        return ((field>FloatField.NONE.ordinal() && field<FloatField.MAX.ordinal()) ? floats[field] : 0);
	 }; 
	 
	 
}
