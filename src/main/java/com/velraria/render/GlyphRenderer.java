/*
 * Draws textured quads with OpenGL ES 2.0 and maps glyph indices to atlas sizes. A static table
 * gives each glyph a width and height, mostly as fractions of 64. clampGlyphIndex folds
 * out-of-range indices onto 37, and fillGlyphQuad combines those sizes with slot positions from
 * IconAtlas, negating width or height for the glyphs listed as flipped or rotated. Each instance
 * owns two shader programs built from one vertex source: a plain one that samples the texture and
 * a modulated one that multiplies the sample by an RGBA uniform. Every draw first calls
 * ensureProgramsReady, which rebuilds any missing GL object, and drawWithAlpha picks a program
 * from the modulation colour.
 */
package com.velraria.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlyphRenderer
{
	/**
	 * Each constant holds its own number; the fields are not final, so the comparisons in
	 * clampGlyphIndex, isFlippedGlyph and isRotatedGlyph read whatever value they hold at call
	 * time.
	 */
	public static int GLYPH_INDEX_0 = 0;
	public static int GLYPH_INDEX_1 = 1;
	public static int GLYPH_INDEX_2 = 2;
	public static int GLYPH_INDEX_3 = 3;
	public static int GLYPH_INDEX_4 = 4;
	public static int GLYPH_INDEX_5 = 5;
	public static int GLYPH_INDEX_6 = 6;
	public static int GLYPH_INDEX_7 = 7;
	public static int GLYPH_INDEX_8 = 8;
	public static int GLYPH_INDEX_9 = 9;
	public static int GLYPH_INDEX_10 = 10;
	public static int GLYPH_INDEX_11 = 11;
	public static int GLYPH_INDEX_12 = 12;
	public static int GLYPH_INDEX_13 = 13;
	public static int GLYPH_INDEX_14 = 14;
	public static int GLYPH_INDEX_15 = 15;
	public static int GLYPH_INDEX_16 = 16;
	public static int GLYPH_INDEX_17 = 17;
	public static int GLYPH_INDEX_18 = 18;
	public static int GLYPH_INDEX_19 = 19;
	public static int GLYPH_INDEX_20 = 20;
	public static int GLYPH_INDEX_21 = 21;
	public static int GLYPH_INDEX_22 = 22;
	public static int GLYPH_INDEX_23 = 23;
	public static int GLYPH_INDEX_24 = 24;
	public static int GLYPH_INDEX_25 = 25;
	public static int GLYPH_INDEX_26 = 26;
	public static int GLYPH_INDEX_27 = 27;
	public static int GLYPH_INDEX_28 = 28;
	public static int GLYPH_INDEX_29 = 29;
	public static int GLYPH_INDEX_30 = 30;
	public static int GLYPH_INDEX_31 = 31;
	public static int GLYPH_INDEX_32 = 32;
	public static int GLYPH_INDEX_33 = 33;
	public static int GLYPH_INDEX_34 = 34;
	public static int GLYPH_INDEX_35 = 35;
	public static int GLYPH_INDEX_36 = 36;
	public static int GLYPH_INDEX_37 = 37;
	public static int GLYPH_INDEX_38 = 38;
	public static int GLYPH_INDEX_39 = 39;
	public static int GLYPH_INDEX_40 = 40;
	public static int GLYPH_INDEX_41 = 41;
	public static int GLYPH_INDEX_42 = 42;
	public static int GLYPH_INDEX_43 = 43;
	public static int GLYPH_INDEX_44 = 44;
	public static int GLYPH_INDEX_45 = 45;
	public static int GLYPH_INDEX_46 = 46;
	public static int GLYPH_INDEX_47 = 47;
	public static int GLYPH_INDEX_48 = 48;
	public static int GLYPH_INDEX_49 = 49;
	public static int GLYPH_INDEX_50 = 50;
	public static int GLYPH_INDEX_51 = 51;
	public static int GLYPH_INDEX_52 = 52;
	public static int GLYPH_INDEX_53 = 53;
	public static int GLYPH_INDEX_54 = 54;
	public static int GLYPH_INDEX_55 = 55;
	public static int GLYPH_INDEX_56 = 56;
	public static int GLYPH_INDEX_57 = 57;
	public static int GLYPH_INDEX_58 = 58;
	public static int GLYPH_INDEX_59 = 59;
	public static int GLYPH_INDEX_60 = 60;
	public static int GLYPH_INDEX_61 = 61;
	public static int GLYPH_INDEX_62 = 62;
	public static int GLYPH_INDEX_63 = 63;
	public static int GLYPH_INDEX_64 = 64;
	public static int GLYPH_INDEX_65 = 65;
	public static int GLYPH_INDEX_66 = 66;
	public static int GLYPH_INDEX_67 = 67;
	public static int GLYPH_INDEX_68 = 68;
	public static int GLYPH_INDEX_69 = 69;
	public static int GLYPH_INDEX_70 = 70;
	public static int GLYPH_INDEX_71 = 71;
	public static int GLYPH_INDEX_72 = 72;
	public static int GLYPH_INDEX_73 = 73;
	public static int GLYPH_INDEX_74 = 74;
	public static int GLYPH_INDEX_75 = 75;
	public static int GLYPH_INDEX_76 = 76;
	public static int GLYPH_INDEX_77 = 77;
	public static int GLYPH_INDEX_78 = 78;
	public static int GLYPH_INDEX_79 = 79;
	public static int GLYPH_INDEX_80 = 80;
	public static int GLYPH_INDEX_81 = 81;
	public static int GLYPH_INDEX_82 = 82;
	public static int GLYPH_INDEX_83 = 83;
	public static int GLYPH_INDEX_84 = 84;
	public static int GLYPH_INDEX_85 = 85;
	public static int GLYPH_INDEX_86 = 86;
	public static int GLYPH_INDEX_87 = 87;
	public static int GLYPH_INDEX_88 = 88;
	public static int GLYPH_INDEX_89 = 89;
	public static int GLYPH_INDEX_90 = 90;
	public static int GLYPH_INDEX_91 = 91;
	public static int GLYPH_INDEX_92 = 92;
	public static int GLYPH_INDEX_93 = 93;
	public static int GLYPH_INDEX_94 = 94;
	public static int GLYPH_INDEX_95 = 95;
	public static int GLYPH_INDEX_96 = 96;
	public static int GLYPH_INDEX_97 = 97;
	public static int GLYPH_INDEX_98 = 98;
	public static int GLYPH_INDEX_99 = 99;
	public static int GLYPH_INDEX_100 = 100;
	public static int GLYPH_INDEX_101 = 101;
	public static int GLYPH_INDEX_102 = 102;
	public static int GLYPH_INDEX_103 = 103;
	public static int GLYPH_INDEX_104 = 104;
	public static int GLYPH_INDEX_105 = 105;
	public static int GLYPH_INDEX_106 = 106;
	public static int GLYPH_INDEX_107 = 107;
	/**
	 * Copied from GLYPH_INDEX_104 once at class initialization; clampGlyphIndex treats this value
	 * and anything above it as out of range, so the highest index it accepts is 103.
	 */
	public static int GLYPH_LIMIT = GLYPH_INDEX_104;

	/**
	 * Row i holds glyph i's width in column 0 and height in column 1, as fillGlyphQuad reads them,
	 * e.g. row 1 gives 2/64 = 0.03125 for both. Through getGlyphU and getGlyphV only rows 1 to 103
	 * can be reached, because of clampGlyphIndex.
	 */
	public static float[][] GLYPH_UV = {
		{ 2.0f/64.0f, 16.0f/64.0f },
		{ 2.0f/64.0f, 2.0f/64.0f },
		{ 2.0f/64.0f, 3.0f/64.0f },
		{ 2.0f/64.0f, 4.0f/64.0f },
		{ 2.0f/64.0f, 6.0f/64.0f },
		{ 2.0f/64.0f, 8.0f/64.0f },
		{ 2.0f/64.0f, 10.0f/64.0f },
		{ 2.0f/64.0f, 12.0f/64.0f },
		{ 2.0f/64.0f, 16.0f/64.0f },
		{ 3.0f/64.0f, 2.0f/64.0f },
		{ 3.0f/64.0f, 3.0f/64.0f },
		{ 3.0f/64.0f, 4.0f/64.0f },
		{ 3.0f/64.0f, 6.0f/64.0f },
		{ 3.0f/64.0f, 8.0f/64.0f },
		{ 3.0f/64.0f, 10.0f/64.0f },
		{ 3.0f/64.0f, 12.0f/64.0f },
		{ 3.0f/64.0f, 16.0f/64.0f },
		{ 4.0f/64.0f, 2.0f/64.0f },
		{ 4.0f/64.0f, 3.0f/64.0f },
		{ 4.0f/64.0f, 4.0f/64.0f },
		{ 4.0f/64.0f, 6.0f/64.0f },
		{ 4.0f/64.0f, 8.0f/64.0f },
		{ 4.0f/64.0f, 10.0f/64.0f },
		{ 4.0f/64.0f, 12.0f/64.0f },
		{ 4.0f/64.0f, 16.0f/64.0f },
		{ 6.0f/64.0f, 2.0f/64.0f },
		{ 6.0f/64.0f, 3.0f/64.0f },
		{ 6.0f/64.0f, 4.0f/64.0f },
		{ 6.0f/64.0f, 6.0f/64.0f },
		{ 6.0f/64.0f, 8.0f/64.0f },
		{ 6.0f/64.0f, 10.0f/64.0f },
		{ 6.0f/64.0f, 12.0f/64.0f },
		{ 6.0f/64.0f, 16.0f/64.0f },
		{ 8.0f/64.0f, 2.0f/64.0f },
		{ 8.0f/64.0f, 3.0f/64.0f },
		{ 8.0f/64.0f, 4.0f/64.0f },
		{ 8.0f/64.0f, 6.0f/64.0f },
		{ 8.0f/64.0f, 8.0f/64.0f },
		{ 8.0f/64.0f, 10.0f/64.0f },
		{ 8.0f/64.0f, 12.0f/64.0f },
		{ 8.0f/64.0f, 16.0f/64.0f },
		{ 10.0f/64.0f, 2.0f/64.0f },
		{ 10.0f/64.0f, 3.0f/64.0f },
		{ 10.0f/64.0f, 4.0f/64.0f },
		{ 10.0f/64.0f, 6.0f/64.0f },
		{ 10.0f/64.0f, 8.0f/64.0f },
		{ 10.0f/64.0f, 10.0f/64.0f },
		{ 10.0f/64.0f, 12.0f/64.0f },
		{ 10.0f/64.0f, 16.0f/64.0f },
		{ 12.0f/64.0f, 2.0f/64.0f },
		{ 12.0f/64.0f, 3.0f/64.0f },
		{ 12.0f/64.0f, 4.0f/64.0f },
		{ 12.0f/64.0f, 6.0f/64.0f },
		{ 12.0f/64.0f, 8.0f/64.0f },
		{ 12.0f/64.0f, 10.0f/64.0f },
		{ 12.0f/64.0f, 12.0f/64.0f },
		{ 12.0f/64.0f, 16.0f/64.0f },
		{ 16.0f/64.0f, 2.0f/64.0f },
		{ 16.0f/64.0f, 3.0f/64.0f },
		{ 16.0f/64.0f, 4.0f/64.0f },
		{ 16.0f/64.0f, 6.0f/64.0f },
		{ 16.0f/64.0f, 8.0f/64.0f },
		{ 16.0f/64.0f, 10.0f/64.0f },
		{ 16.0f/64.0f, 12.0f/64.0f },
		{ 16.0f/64.0f, 16.0f/64.0f },
		{ 8.0f/64.0f, 24.0f/64.0f 	},
		{ 12.0f/64.0f, 4.0f/64.0f 	},
		{ 20.0f/64.0f, 6.0f/64.0f 	},
		{ 32.0f/64.0f, 32.0f/64.0f 	},
		{ 32.0f/64.0f, 32.0f/64.0f 	},
		{ 32.0f/64.0f, 4.0f/64.0f 	},
		{ 10.0f/64.0f, 10.0f/64.0f 	},
		{ 20.0f/64.0f, 6.0f/64.0f 	},
		{ 10.0f/64.0f, 8.0f/64.0f 	},
		{ 28.0f/64.0f, 8.0f/64.0f 	},
		{ 64.0f/64.0f, 36.0f/64.0f	},
		{ 64.0f/64.0f, 10.0f/64.0f	},
		{ 64.0f/64.0f, 10.0f/64.0f 	},
		{ 2.5f/64.0f, 2.5f/64.0f 	},
		{ 2.5f/64.0f, 10.0f/64.0f 	},
		{ 2.5f/64.0f, 10.0f/64.0f 	},
		{ 5.0f/64.0f, 5.0f/64.0f 	},
		{ 5.0f/64.0f, 5.0f/64.0f 	},
		{ 4.0f/64.0f, 5.0f/64.0f 	},
		{ 2.5f/64.0f, 2.0f/64.0f 	},
		{ 5.0f/64.0f, 2.0f/64.0f 	},
		{ 10.0f/64.0f, 2.5f/64.0f 	},
		{1.0f, 1.0f		},
		{2.5f/64.0f, 32.0f/64.0f 	},
		{5.0f/64.0f, 2.5f/64.0f 	},
		{6.0f/64.0f, 2.5f/64.0f 	},
		{5.0f/64.0f, 6.0f/64.0f 	},
		{5.0f/64.0f, 8.0f/64.0f 	},
		{5.0f/64.0f, 10.0f/64.0f },
		{2.5f/64.0f, 5.0f/64.0f 	},
		{2.5f/64.0f, 5.0f/64.0f 	},
		{5.0f/64.0f, 10.0f/64.0f },
		{10.0f/64.0f, 10.0f/64.0f },
		{10.0f/64.0f, 10.0f/64.0f },
		{16.0f/64.0f, 16.0f/64.0f },
		{18.0f/64.0f, 18.0f/64.0f },
		{60.0f/64.0f, 4.0f/64.0f 	},
		{2.5f/64.0f, 4.0f/64.0f 	},
		{16.0f/64.0f, 12.0f/64.0f },
		{2.0f/64.0f, 16.0f/64.0f },
		{2.0f/64.0f, 16.0f/64.0f },
		{2.0f/64.0f, 16.0f/64.0f },
		{2.0f/64.0f, 16.0f/64.0f },
		{1.0f, 1.0f		},
	};

	/**
	 * Clamps first, so any int is accepted; e.g. -1 falls back to index 37, whose row gives 8/64 =
	 * 0.125.
	 */
	public static float getGlyphU(int glyph)
	{
		glyph = clampGlyphIndex(glyph);
		return GLYPH_UV[glyph][0];
	}

	/**
	 * Same clamping as getGlyphU but returns column 1; the fallback index 37 also gives 0.125
	 * here.
	 */
	public static float getGlyphV(int glyph)
	{
		glyph = clampGlyphIndex(glyph);
		return GLYPH_UV[glyph][1];
	}

	/**
	 * Returns indices 1 to GLYPH_LIMIT - 1 unchanged and maps everything else to GLYPH_INDEX_37: 0
	 * and -5 become 37, 104 and 500 become 37, 103 stays 103. Index 0 is never returned even
	 * though the table has a row for it.
	 */
	public static int clampGlyphIndex(int glyph)
	{
		if (glyph <= GLYPH_INDEX_0) {
			glyph = GLYPH_INDEX_37;
		}
		if (glyph >= GLYPH_LIMIT) {
			glyph = GLYPH_INDEX_37;
		}
		return glyph;
	}

	/**
	 * True for 69, 71, 72, 73, 77, 80, 82, 95, 96, 98 and 103, false otherwise; fillGlyphQuad
	 * negates the width of these. Index 98 is also listed in isRotatedGlyph, so it gets both sign
	 * changes.
	 */
	public static boolean isFlippedGlyph(int glyph)
	{
		if (glyph == GLYPH_INDEX_69) {
			return true;
		} else if (glyph == GLYPH_INDEX_71) {
			return true;
		} else if (glyph == GLYPH_INDEX_72) {
			return true;
		} else if (glyph == GLYPH_INDEX_73) {
			return true;
		} else if (glyph == GLYPH_INDEX_77) {
			return true;
		} else if (glyph == GLYPH_INDEX_80) {
			return true;
		} else if (glyph == GLYPH_INDEX_82) {
			return true;
		} else if (glyph == GLYPH_INDEX_95) {
			return true;
		} else if (glyph == GLYPH_INDEX_96) {
			return true;
		} else if (glyph == GLYPH_INDEX_98) {
			return true;
		} else if (glyph == GLYPH_INDEX_103) {
			return true;
		}
		return false;
	}

	/**
	 * True only for 97 and 98; fillGlyphQuad negates the height of these and shifts y by that
	 * height.
	 */
	public static boolean isRotatedGlyph(int glyph) 
	{
		if (glyph == GLYPH_INDEX_97) {
			return true;
		} else if (glyph == GLYPH_INDEX_98) {
			return true;
		}
		return false;
	}

	/**
	 * Writes signed width, signed height, x and y for the glyph at an icon slot into rules[0] to
	 * rules[3], so rules needs at least four elements. A negative size keeps the quad over the
	 * same area but starts it from the opposite edge: a flipped glyph of width 10/64 = 0.15625 at
	 * x = 0.2 gets x = 0.35625 and width -0.15625, so its span still ends at 0.2. The returned
	 * flag is false on every path.
	 */
	public static boolean fillGlyphQuad(float[] rules, final int position)
	{
		// The value from IconAtlas.clampIconIndex is reused for the resource and both coordinate
		// lookups, so all three read the same slot.
		final int slot = IconAtlas.clampIconIndex(position);
		final int icon = IconAtlas.getResource(slot);
		// The resource value is treated as a glyph index and clamped here so the flip and rotation
		// checks see the same index used for the size lookups.
		int glyph = clampGlyphIndex(icon);

		float u = getGlyphU(glyph);	// width
		float v = getGlyphV(glyph);	// height

		float x = IconAtlas.getNormalizedX(slot);
		float y = IconAtlas.getNormalizedY(slot);

		float xs = 1.0f;
		float ys = 1.0f;

		// The shift must come before u is negated below, because it moves x by the positive width.
		if (GlyphRenderer.isFlippedGlyph(glyph)) {
			x += u;
			xs = -1.0f;
		}

		if (GlyphRenderer.isRotatedGlyph(glyph)) {
			y += v;
			ys = -1.0f;
		}

		// Signs are applied only after the position shifts used the positive sizes; for a glyph in
		// neither list both factors stay 1 and the sizes pass through unchanged.
		u *= xs;
		v *= ys;

		boolean swapped = false;
		rules[0] = u;
		rules[1] = v;
		rules[2] = x;
		rules[3] = y;

		return swapped;
	}

	private final int QUAD_VERTEX_COUNT = 4;
	/**
	 * Each vertex is five floats (X, Y, Z, U, V) of 4 bytes, so 20 bytes from one vertex to the
	 * next; both attribute pointers use this stride.
	 */
	private final int VERTEX_STRIDE_BYTES = 5 * 4;
	private final int POSITION_OFFSET = 0;
	private final int POSITION_COMPONENTS = 3;
	/**
	 * Offsets count floats, not bytes, because they are applied through FloatBuffer.position:
	 * texture coordinates start 3 floats (12 bytes) into each vertex.
	 */
	private final int TEXCOORD_OFFSET = 3;
	private final int TEXCOORD_COMPONENTS = 2;
	/**
	 * Four corners in triangle-strip order (bottom-left, bottom-right, top-left, top-right)
	 * covering -1 to 1 on X and Y; texture coordinates run from 0.01 to 0.99 rather than 0 to 1,
	 * and V is 0.99 on the bottom edge and 0.01 on the top.
	 */
	private final float[] GLYPH_VERTEX = {
		// X, Y, Z, U, V
		-1.0f, -1.0f, 0.0f, 0.01f, 0.99f,
		1.0f, -1.0f, 0.0f, 0.99f, 0.99f,
		-1.0f, 1.0f, 0.0f, 0.01f, 0.01f,
		1.0f,1.0f, 0.0f, 0.99f, 0.01f,
	};

	/**
	 * Every draw moves this buffer's position to choose which attribute GL reads, so the position
	 * is shared state between draws on one instance.
	 */
	private final FloatBuffer quadVertexBuffer;
	/**
	 * Locations in the modulated program, filled by fetchModulatedLocations; they stay at the Java
	 * default 0 until that runs with initialized true.
	 */
	private int modulatedMatrixLocation;
	private int modulatedTexScaleLocation;
	private int modulatedTexOffsetLocation;
	private int modulatedPositionLocation;
	private int modulatedTexCoordLocation;
	private int modulatedTextureLocation;
	private int modulatedModulationLocation;
	/**
	 * Same set for the plain program, which has no modulation uniform; filled by
	 * fetchPlainLocations.
	 */
	private int plainMatrixLocation;
	private int plainTexScaleLocation;
	private int plainTexOffsetLocation;
	private int plainPositionLocation;
	private int plainTexCoordLocation;
	private int plainTextureLocation;

	public GlyphRenderer()
	{
		// GL reads vertex arrays from native memory, so the buffer is direct and in platform byte
		// order; 20 floats times 4 bytes is 80 bytes.
		quadVertexBuffer = ByteBuffer.allocateDirect(GLYPH_VERTEX.length * 4)
			.order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Rewinding to 0 after the put leaves the buffer ready to be read from the first vertex.
		quadVertexBuffer.put(GLYPH_VERTEX).position(0);
	}

	/**
	 * Success flag for the current build pass: set true at the start of initialize and
	 * ensureProgramsReady, cleared by any create method whose handle ends up 0, and checked by the
	 * fetch methods before they query locations.
	 */
	boolean initialized = false;

	/**
	 * Builds both programs from scratch and then reads their locations; since any failed step
	 * clears initialized, locations are fetched only if all six creation steps succeed. Needs a
	 * current GL context on the calling thread.
	 */
	public void initialize()
	{
		initialized = true;

		// Each program attaches the shaders made just before it, so the shaders must be created
		// first within each group of three.
		createModulatedVertexShader();
		createModulatedFragmentShader();
		createModulatedProgram();

		createPlainVertexShader();
		createPlainFragmentShader();
		createPlainProgram();

		fetchModulatedLocations();
		fetchPlainLocations();
	}

	/**
	 * Draws the quad with the plain program: rebuilds GL objects if needed, optionally makes the
	 * program current, points both attributes into quadVertexBuffer, binds the texture on unit 0
	 * with the given filters, sets uniforms and draws four strip vertices. Returns without drawing
	 * if the program is still invalid after rebuilding.
	 */
	public void drawPlain(
		int textureId, float[] MVPMatrix, float[] textureScale, float[] textureOffset, 
		boolean useProgram, final int minFilter, final int magFilter)
	{
		ensureProgramsReady();

		// Uniform calls below go to whichever program is current, so with useProgram false the
		// caller must already have made the plain program current.
		if (useProgram) {
			usePlainProgram();
		}
		if (!GLES20.glIsProgram(plainProgram)) {
			return;
		}

		// glVertexAttribPointer reads from the buffer's current position, so the position is set
		// before each pointer call; both arrays are left enabled after the draw.
		quadVertexBuffer.position(POSITION_OFFSET);
		GLES20.glVertexAttribPointer(
			plainPositionLocation, 
			POSITION_COMPONENTS, 
			GLES20.GL_FLOAT, false,
			VERTEX_STRIDE_BYTES, 
			quadVertexBuffer);
		GLES20.glEnableVertexAttribArray(plainPositionLocation);

		quadVertexBuffer.position(TEXCOORD_OFFSET);
		GLES20.glVertexAttribPointer(
			plainTexCoordLocation, 
			TEXCOORD_COMPONENTS, 
			GLES20.GL_FLOAT, false,
			VERTEX_STRIDE_BYTES,
			quadVertexBuffer);
		GLES20.glEnableVertexAttribArray(plainTexCoordLocation);

		// Filter parameters are stored on the texture object itself, so they persist for later
		// draws of that texture.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
			GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
			GLES20.GL_TEXTURE_MAG_FILTER, magFilter);

		// Sampler value 0 matches the GL_TEXTURE0 unit activated above.
		GLES20.glUniform1i(plainTextureLocation, 0);
		GLES20.glUniformMatrix4fv(plainMatrixLocation, 1, false, MVPMatrix, 0);
		GLES20.glUniform2fv(plainTexScaleLocation, 1, textureScale, 0);
		GLES20.glUniform2fv(plainTexOffsetLocation, 1, textureOffset, 0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, QUAD_VERTEX_COUNT);
	}

	/**
	 * Same sequence as drawPlain but with the modulated program and one extra RGBA uniform;
	 * modulation must hold at least four floats, and the shader multiplies each sampled channel by
	 * the matching component.
	 */
	public void drawModulated(
		int textureId, float[] modulation, float[] MVPMatrix, float[] textureScale, float[] textureOffset, 
		boolean useProgram, final int minFilter, final int magFilter)
	{
		ensureProgramsReady();

		if (useProgram) {
			useModulatedProgram();
		}
		if (!GLES20.glIsProgram(modulatedProgram)) {
			return;
		}

		quadVertexBuffer.position(POSITION_OFFSET);
		GLES20.glVertexAttribPointer(
			modulatedPositionLocation, POSITION_COMPONENTS, 
			GLES20.GL_FLOAT, false,
			VERTEX_STRIDE_BYTES, quadVertexBuffer);
		GLES20.glEnableVertexAttribArray(modulatedPositionLocation);

		quadVertexBuffer.position(TEXCOORD_OFFSET);
		GLES20.glVertexAttribPointer(
			modulatedTexCoordLocation, TEXCOORD_COMPONENTS, 
			GLES20.GL_FLOAT, false,
			VERTEX_STRIDE_BYTES, quadVertexBuffer);
		GLES20.glEnableVertexAttribArray(modulatedTexCoordLocation);

		GLES20.glUniform4fv(modulatedModulationLocation, 1, modulation, 0);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
			GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
			GLES20.GL_TEXTURE_MAG_FILTER, magFilter);

		GLES20.glUniform1i(modulatedTextureLocation, 0);
		GLES20.glUniformMatrix4fv(modulatedMatrixLocation, 1, false, MVPMatrix, 0);
		GLES20.glUniform2fv(modulatedTexScaleLocation, 1, textureScale, 0);
		GLES20.glUniform2fv(modulatedTexOffsetLocation, 1, textureOffset, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, QUAD_VERTEX_COUNT);
	}

	/**
	 * Scales the modulation alpha by opacity, then picks a path: exactly (1,1,1,1) uses drawPlain,
	 * all zeros draws nothing, anything else uses drawModulated. Example: modulation (1,1,1,1)
	 * with opacity 0.5 becomes (1,1,1,0.5), takes the modulated path, and alpha is set back to 1
	 * before returning.
	 */
	public void drawWithAlpha(
		int textureId, float[] modulation, float[] MVPMatrix, float[] textureScale, float[] textureOffset, 
		boolean useProgram, final int minFilter, final int magFilter, 
		final float opacity)
	{
		// Holds the caller's original alpha; it is saved and restored under the same condition,
		// opacity not equal to 1.
		float alpha = 0.0f;

		if (opacity != 1.0f) {
			alpha = modulation[3];
			modulation[3] *= opacity;
		}

		// Exact float comparisons, so a channel of 0.999 sends the draw down the modulated path.
		if (modulation[0] == 1.0f && modulation[1] == 1.0f && modulation[2] == 1.0f && modulation[3] == 1.0f) {
			drawPlain(textureId, MVPMatrix, textureScale, textureOffset,
				useProgram, minFilter, magFilter);
		} else {
			// With every component 0 each fragment colour would be (0,0,0,0), so no draw call is
			// made.
			if (modulation[0] != 0.0f || modulation[1] != 0.0f || modulation[2] != 0.0f || modulation[3] != 0.0f) {
				drawModulated(textureId, modulation, MVPMatrix, textureScale, textureOffset,
					useProgram, minFilter, magFilter);
			}
		}

		// Restores the saved alpha so the caller's array holds its original values after the call.
		if (opacity != 1.0f) {
			modulation[3] = alpha;
		}
	}

	/**
	 * Shared by both programs: scales then offsets the per-vertex texture coordinate, e.g. U 0.99
	 * with scale 0.5 and offset 0.25 gives 0.745, and transforms the position by u_MVPMatrix.
	 */
	final String TEXTURED_VERTEX_SHADER_SOURCE =
		"uniform mat4 u_MVPMatrix;      \n" +
		"uniform vec2 u_TextureScale;   \n" +
		"uniform vec2 u_TextureOffset;   \n" +
		"attribute vec4 a_Position;     \n" +
		"attribute vec2 a_TexCoordinate; \n" +
		"varying vec2 v_TexCoordinate;   \n" +
		"void main()                    \n" +
		"{                              \n" +
		"\tv_TexCoordinate = (a_TexCoordinate * u_TextureScale)" +
		" + u_TextureOffset \n" +
		";" +
		"   gl_Position = u_MVPMatrix   \n" +
		"               * a_Position;   \n" +
		"}                              \n";

	/**
	 * Outputs the sampled texel unchanged.
	 */
	final String PLAIN_FRAGMENT_SHADER_SOURCE =
		"precision mediump float;       \n" +
		"uniform sampler2D u_Texture;   \n" +
		"varying vec2 v_TexCoordinate;  \n" +
		"void main()                    \n" +
		"{                              \n" +
		"   gl_FragColor = texture2D(u_Texture, v_TexCoordinate);" +
		"  \n" +
		"}                              \n";

	/**
	 * Multiplies the texel by u_Modulation channel by channel, so (1,1,1,0.5) halves only alpha.
	 */
	final String MODULATED_FRAGMENT_SHADER_SOURCE =
		"precision mediump float;       \n" +
		"uniform sampler2D u_Texture;   \n" +
		"uniform vec4 u_Modulation;     \n" +
		"varying vec2 v_TexCoordinate;  \n" +
		"void main()                    \n" +
		"{                              \n" +
		"   gl_FragColor = (u_Modulation * texture2D(u_Texture, v_TexCoordinate));" +
		"  \n" +
		"}                              \n";

	/**
	 * Shader and program handles; 0 means not yet created, or deleted after a failed compile or
	 * link.
	 */
	int plainVertexShader;
	int plainFragmentShader;
	int plainProgram;

	int modulatedVertexShader;
	int modulatedFragmentShader;
	int modulatedProgram;

	/**
	 * Compiles the shared vertex source for the modulated program; a failed compile deletes the
	 * shader and resets the handle to 0, and a 0 handle from creation or compilation clears
	 * initialized.
	 */
	public void createModulatedVertexShader()
	{
		modulatedVertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
		if (modulatedVertexShader != 0) {
			// Pass in the shader source.
			GLES20.glShaderSource(modulatedVertexShader, TEXTURED_VERTEX_SHADER_SOURCE);
			// Compile the shader.
			GLES20.glCompileShader(modulatedVertexShader);
			// Get the compilation status.
			final int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(modulatedVertexShader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
			// If the compilation failed, delete the shader.
			if (compileStatus[0] == 0) {
				GLES20.glDeleteShader(modulatedVertexShader);
				modulatedVertexShader = 0;
			}
		}
		if (modulatedVertexShader == 0) {
			initialized = false;
		}
	}

	/**
	 * Same pattern as createModulatedVertexShader, using the modulated fragment source.
	 */
	public void createModulatedFragmentShader()
	{
		modulatedFragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
		if (modulatedFragmentShader != 0) {
			// Pass in the shader source.
			GLES20.glShaderSource(modulatedFragmentShader, MODULATED_FRAGMENT_SHADER_SOURCE);
			// Compile the shader.
			GLES20.glCompileShader(modulatedFragmentShader);
			// Get the compilation status.
			final int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(modulatedFragmentShader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
			// If the compilation failed, delete the shader.
			if (compileStatus[0] == 0) {
				GLES20.glDeleteShader(modulatedFragmentShader);
				modulatedFragmentShader = 0;
			}
		}
		if (modulatedFragmentShader == 0) {
			initialized = false;
		}
	}

	/**
	 * Links the current modulated shader handles into a new program. Attribute locations 0 and 1
	 * are bound before linking because bindings take effect only at link time; a failed link
	 * deletes the program and sets the handle to 0, which clears initialized.
	 */
	public void createModulatedProgram()
	{
		modulatedProgram = GLES20.glCreateProgram();
		if (modulatedProgram != 0) {
			// Bind the vertex shader to the program.
			GLES20.glAttachShader(modulatedProgram, modulatedVertexShader);
			// Bind the fragment shader to the program.
			GLES20.glAttachShader(modulatedProgram, modulatedFragmentShader);
			// Bind attributes
			// And link the two shaders together into a program.
			GLES20.glBindAttribLocation(modulatedProgram, 0, "a_Position");
			GLES20.glBindAttribLocation(modulatedProgram, 1, "a_TexCoordinate");
			GLES20.glLinkProgram(modulatedProgram);
			// Get the link status.
			final int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(modulatedProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
			// If the link failed, delete the program.
			if (linkStatus[0] == 0) {
				GLES20.glDeleteProgram(modulatedProgram);
				modulatedProgram = 0;
			}
		}
		if (modulatedProgram == 0) {
			initialized = false;
		}
	}

	/**
	 * Reads uniform and attribute locations from the linked program; skipped when initialized is
	 * false, leaving earlier values in place.
	 */
	public void fetchModulatedLocations()
	{
		if (initialized) {
			modulatedMatrixLocation = GLES20.glGetUniformLocation(modulatedProgram, "u_MVPMatrix");
			modulatedTexScaleLocation = GLES20.glGetUniformLocation(modulatedProgram, "u_TextureScale");
			modulatedTexOffsetLocation = GLES20.glGetUniformLocation(modulatedProgram, "u_TextureOffset");
			modulatedPositionLocation = GLES20.glGetAttribLocation(modulatedProgram, "a_Position");
			modulatedTexCoordLocation = GLES20.glGetAttribLocation(modulatedProgram, "a_TexCoordinate");
			modulatedTextureLocation = GLES20.glGetUniformLocation(modulatedProgram, "u_Texture");
			modulatedModulationLocation = GLES20.glGetUniformLocation(modulatedProgram, "u_Modulation");
		}
	}

	/**
	 * The plain program gets its own compiled copy of the same vertex source instead of reusing
	 * the modulated program's shader.
	 */
	public void createPlainVertexShader()
	{
		plainVertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
		if (plainVertexShader != 0) {
			// Pass in the shader source.
			GLES20.glShaderSource(plainVertexShader, TEXTURED_VERTEX_SHADER_SOURCE);
			// Compile the shader.
			GLES20.glCompileShader(plainVertexShader);
			// Get the compilation status.
			final int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(plainVertexShader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
			// If the compilation failed, delete the shader.
			if (compileStatus[0] == 0) {
				GLES20.glDeleteShader(plainVertexShader);
				plainVertexShader = 0;
			}
		}
		if (plainVertexShader == 0) {
			initialized = false;
		}
	}

	/**
	 * Same pattern, using the plain fragment source without the modulation uniform.
	 */
	public void createPlainFragmentShader()
	{
		plainFragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
		if (plainFragmentShader != 0) {
			// Pass in the shader source.
			GLES20.glShaderSource(plainFragmentShader, PLAIN_FRAGMENT_SHADER_SOURCE);
			// Compile the shader.
			GLES20.glCompileShader(plainFragmentShader);
			// Get the compilation status.
			final int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(plainFragmentShader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
			// If the compilation failed, delete the shader.
			if (compileStatus[0] == 0) {
				GLES20.glDeleteShader(plainFragmentShader);
				plainFragmentShader = 0;
			}
		}
		if (plainFragmentShader == 0) {
			initialized = false;
		}
	}

	/**
	 * Mirrors createModulatedProgram for the plain shader pair, with the same fixed attribute
	 * bindings.
	 */
	public void createPlainProgram()
	{
		plainProgram = GLES20.glCreateProgram();
		if (plainProgram != 0) {
			// Bind the vertex shader to the program.
			GLES20.glAttachShader(plainProgram, plainVertexShader);
			// Bind the fragment shader to the program.
			GLES20.glAttachShader(plainProgram, plainFragmentShader);
			// Bind attributes
			// And link the two shaders together into a program.
			GLES20.glBindAttribLocation(plainProgram, 0, "a_Position");
			GLES20.glBindAttribLocation(plainProgram, 1, "a_TexCoordinate");
			GLES20.glLinkProgram(plainProgram);
			// Get the link status.
			final int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(plainProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
			// If the link failed, delete the program.
			if (linkStatus[0] == 0) {
				GLES20.glDeleteProgram(plainProgram);
				plainProgram = 0;
			}
		}
		if (plainProgram == 0) {
			initialized = false;
		}
	}

	/**
	 * Same as fetchModulatedLocations minus u_Modulation, and likewise skipped unless initialized
	 * is still true.
	 */
	public void fetchPlainLocations()
	{
		if (initialized) {
			plainMatrixLocation = GLES20.glGetUniformLocation(plainProgram, "u_MVPMatrix");
			plainTexScaleLocation = GLES20.glGetUniformLocation(plainProgram, "u_TextureScale");
			plainTexOffsetLocation = GLES20.glGetUniformLocation(plainProgram, "u_TextureOffset");
			plainPositionLocation = GLES20.glGetAttribLocation(plainProgram, "a_Position");
			plainTexCoordLocation = GLES20.glGetAttribLocation(plainProgram, "a_TexCoordinate");
			plainTextureLocation = GLES20.glGetUniformLocation(plainProgram, "u_Texture");
		}
	}

	/**
	 * Runs at the start of every draw. glIsShader and glIsProgram return false for 0 and for names
	 * GL does not recognise, so only those objects are rebuilt, shaders before programs, and a
	 * program is rebuilt only when its own handle is invalid.
	 */
	public void ensureProgramsReady()
	{
		// Reset here so that only failures during this pass decide whether the fetch calls below
		// run.
		initialized = true;

		if (!GLES20.glIsShader(modulatedVertexShader)) {
			createModulatedVertexShader();
		}

		if (!GLES20.glIsShader(modulatedFragmentShader)) {
			createModulatedFragmentShader();
		}

		// Locations belong to a program object, so they are fetched again only together with a
		// newly created program.
		if (!GLES20.glIsProgram(modulatedProgram)) {
			createModulatedProgram();
			fetchModulatedLocations();
		}

		if (!GLES20.glIsShader(plainVertexShader)) {
			createPlainVertexShader();
		}

		if (!GLES20.glIsShader(plainFragmentShader)) {
			createPlainFragmentShader();
		}

		if (!GLES20.glIsProgram(plainProgram)) {
			createPlainProgram();
			fetchPlainLocations();
		}
	}

	/**
	 * Does nothing when the handle is not a valid program, leaving the previously current program
	 * in place.
	 */
	public void useModulatedProgram()
	{
		if (GLES20.glIsProgram(modulatedProgram)) {
			GLES20.glUseProgram(modulatedProgram);
		}
	}

	/**
	 * Same guard as useModulatedProgram, for the plain program.
	 */
	public void usePlainProgram()
	{
		if (GLES20.glIsProgram(plainProgram)) {
			GLES20.glUseProgram(plainProgram);
		}
	}
}
