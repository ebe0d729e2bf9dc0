package com.velraria.math;

/**
 * A 4x4 matrix for row vectors (v' = v * M, translation in row 4). Angles are in degrees.
 * get(row, col) counts rows and columns from 1. Each operation multiplies on the right, so it
 * is applied after what the matrix already holds.
 */
public class Matrix4 {

	final float[][] m = new float[4][4];
	private final float[][] op = new float[4][4];

	public Matrix4() { setIdentity(); }

	public void setIdentity()
	{
		for (int r = 0; r < 4; ++r)
			for (int c = 0; c < 4; ++c)
				m[r][c] = (r == c) ? 1f : 0f;
	}

	public float get(int row, int col) { return m[row - 1][col - 1]; }

	public void translate(float x, float y, float z)
	{
		for (int r = 0; r < 4; ++r)
		{
			m[r][0] += m[r][3] * x;
			m[r][1] += m[r][3] * y;
			m[r][2] += m[r][3] * z;
		}
	}

	public void scale(float x, float y, float z)
	{
		for (int r = 0; r < 4; ++r)
		{
			m[r][0] *= x;
			m[r][1] *= y;
			m[r][2] *= z;
		}
	}

	/** Counterclockwise about X seen from +X: y turns toward z. */
	public void rotateX(float degrees) { rotate(degrees, 1, 2); }

	/** Counterclockwise about Y seen from +Y: z turns toward x. */
	public void rotateY(float degrees) { rotate(degrees, 2, 0); }

	/** Counterclockwise about Z seen from +Z: x turns toward y, so (1, 0) at 90 gives (0, 1). */
	public void rotateZ(float degrees) { rotate(degrees, 0, 1); }

	/** Multiplies on the right by the rotation that turns axis a toward axis b. */
	private void rotate(float degrees, int a, int b)
	{
		double radians = Math.toRadians(degrees);
		float c = (float) Math.cos(radians);
		float s = (float) Math.sin(radians);
		for (int r = 0; r < 4; ++r)
		{
			float va = m[r][a];
			float vb = m[r][b];
			m[r][a] = va * c - vb * s;
			m[r][b] = va * s + vb * c;
		}
	}
}
