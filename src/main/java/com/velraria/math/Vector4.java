package com.velraria.math;

/**
 * A point or direction (x, y, z) with w = 1. Row vector: it is transformed as v' = v * M.
 */
public class Vector4 {

	float x;
	float y;
	float z;
	float w = 1f;

	public Vector4() { }

	public Vector4(float x, float y, float z) { setXYZ(x, y, z); }

	public float getX() { return x; }
	public float getY() { return y; }
	public float getZ() { return z; }

	public void setXYZ(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
	public void setXY(float x, float y) { this.x = x; this.y = y; }
	public void setZ(float z) { this.z = z; }

	public void translateXY(float dx, float dy) { x += dx; y += dy; }
	public void scaleXY(float s) { x *= s; y *= s; }
	public void scaleXYZ(float s) { x *= s; y *= s; z *= s; }

	/** Makes (x, y) unit length; a zero vector stays zero. */
	public void normalize2D()
	{
		float length = (float) Math.sqrt(x * x + y * y);
		if (length > 0f) scaleXY(1f / length);
	}

	/** Makes (x, y, z) unit length; a zero vector stays zero. */
	public void normalize3D()
	{
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		if (length > 0f) scaleXYZ(1f / length);
	}
}
