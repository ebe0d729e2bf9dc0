package com.velraria.math;

/**
 * Vector arithmetic on Vector4. The boolean of add and subtract also takes w along when true.
 */
public class VectorMath {

	public static void add(Vector4 out, Vector4 a, Vector4 b, boolean withW)
	{
		out.setXYZ(a.x + b.x, a.y + b.y, a.z + b.z);
		if (withW) out.w = a.w + b.w;
	}

	public static void subtract(Vector4 out, Vector4 a, Vector4 b, boolean withW)
	{
		out.setXYZ(a.x - b.x, a.y - b.y, a.z - b.z);
		if (withW) out.w = a.w - b.w;
	}

	public static float dot2D(Vector4 a, Vector4 b) { return a.x * b.x + a.y * b.y; }

	/** Copies source into destination (source first). */
	public static void copy(Vector4 source, Vector4 destination)
	{
		destination.setXYZ(source.x, source.y, source.z);
		destination.w = source.w;
	}

	/** Same as Transforms.transformVector. */
	public static void transform(Vector4 out, Vector4 in, Matrix4 m, boolean direction) { Transforms.transformVector(out, in, m, direction); }
}
