package com.velraria.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Row-vector matrices (v' = v * M), degrees, get(row, col) from 1; the vector helpers Camera, Renderer and Animator use. */
public class MathTest {

	static final float E = 1e-5f;

	static void assertVector(float x, float y, float z, Vector4 v) {
		assertEquals(x, v.getX(), E);
		assertEquals(y, v.getY(), E);
		assertEquals(z, v.getZ(), E);
	}

	@Test
	public void rotationsTranslationAndProductsApplyInOrder() {
		Matrix4 m = new Matrix4();
		m.rotateZ(90f);
		m.translate(5f, 0f, 2f);
		assertEquals(5f, m.get(4, 1), E);
		assertEquals(2f, m.get(4, 3), E);
		Vector4 v = new Vector4(1f, 0f, 0f);
		Transforms.transformVector(v, v, m, false);
		assertVector(5f, 1f, 2f, v); // turned to (0, 1, 0), then moved
		v.setXYZ(1f, 0f, 0f);
		VectorMath.transform(v, v, m, true);
		assertVector(0f, 1f, 0f, v); // a direction is not moved

		Matrix4 x = new Matrix4();
		x.rotateX(90f);
		Matrix4 y = new Matrix4();
		y.rotateY(90f);
		v.setXYZ(0f, 1f, 0f);
		Transforms.transformVector(v, v, x, true);
		assertVector(0f, 0f, 1f, v); // y turns toward z
		Transforms.transformVector(v, v, y, true);
		assertVector(1f, 0f, 0f, v); // z turns toward x

		// multiply(out, a, b): a applies first, the same as doing a's operations then b's
		Matrix4 a = new Matrix4();
		a.scale(2f, 3f, 1f);
		Matrix4 b = new Matrix4();
		b.rotateZ(90f);
		b.translate(1f, 0f, 0f);
		Matrix4 out = new Matrix4();
		Transforms.multiply(out, a, b);
		v.setXYZ(1f, 1f, 0f);
		Transforms.transformVector(v, v, out, false);
		assertVector(-2f, 2f, 0f, v); // (2, 3) turned to (-3, 2), moved by (1, 0)
	}

	@Test
	public void normalizeDotAndArithmetic() {
		Vector4 v = new Vector4(3f, 4f, 7f);
		v.normalize2D();
		assertVector(0.6f, 0.8f, 7f, v);
		v.setXYZ(2f, 3f, 6f);
		v.normalize3D();
		assertVector(2f / 7f, 3f / 7f, 6f / 7f, v);
		Vector4 zero = new Vector4();
		zero.normalize2D();
		zero.normalize3D();
		assertVector(0f, 0f, 0f, zero);

		Vector4 a = new Vector4(1f, 2f, 3f);
		Vector4 b = new Vector4(4f, -5f, 6f);
		assertEquals(-6f, VectorMath.dot2D(a, b), E);
		Vector4 out = new Vector4();
		VectorMath.add(out, a, b, false);
		assertVector(5f, -3f, 9f, out);
		assertEquals(1f, out.w, E);
		VectorMath.subtract(out, a, b, true);
		assertVector(-3f, 7f, -3f, out);
		assertEquals(0f, out.w, E);
		VectorMath.copy(b, a); // source first
		assertVector(4f, -5f, 6f, a);
	}
}
