package com.velraria.math;

/**
 * Matrix products and vector transforms in the row-vector convention (v' = v * M).
 */
public class Transforms {

	/** out = a * b, so a is applied first. out must not be a or b. */
	public static void multiply(Matrix4 out, Matrix4 a, Matrix4 b)
	{
		for (int r = 0; r < 4; ++r)
			for (int c = 0; c < 4; ++c)
			{
				float sum = 0f;
				for (int k = 0; k < 4; ++k) sum += a.m[r][k] * b.m[k][c];
				out.m[r][c] = sum;
			}
	}

	/**
	 * out = in * m with in taken as a point (w = 1), or as a direction (w = 0, no translation)
	 * when direction is true. out may be in.
	 */
	public static void transformVector(Vector4 out, Vector4 in, Matrix4 m, boolean direction)
	{
		float w = direction ? 0f : 1f;
		float x = in.x * m.m[0][0] + in.y * m.m[1][0] + in.z * m.m[2][0] + w * m.m[3][0];
		float y = in.x * m.m[0][1] + in.y * m.m[1][1] + in.z * m.m[2][1] + w * m.m[3][1];
		float z = in.x * m.m[0][2] + in.y * m.m[1][2] + in.z * m.m[2][2] + w * m.m[3][2];
		out.setXYZ(x, y, z);
	}
}
