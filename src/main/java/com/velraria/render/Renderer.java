/*
 * Drives OpenGL ES 2.0 drawing. It caches culling and depth state, keeps a perspective camera with
 * projection, view and model matrices, and hands texture draws to five helper drawers. initialize,
 * or the first clearScreen, creates the drawers and sets the clear color once per setup.
 * applyFrame then sets the per-frame GL state and rebuilds the projection and view matrices when
 * the setters report a change. Setters mark projDirty or viewDirty only when a value actually
 * changes, and rebuildView turns three angles, a distance and a target into eye and up vectors for
 * setLookAtM. Each draw method looks up a slot in the TextureSet and draws only when GL recognizes
 * the id as a texture.
 */
package com.velraria.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import com.velraria.math.Matrix4;
import com.velraria.math.Transforms;
import com.velraria.math.Vector4;
import com.velraria.math.VectorMath;

public class Renderer {
	private float[] modelMatrix;
	float[] clearColor;
	boolean unusedFlag = false;
	int[] textureSlots = new int[4];
	int programId;
	long frameStamp;
	boolean drawing;
	boolean glInitialized;
	float[] texOffset;
	float[] texScale;
	int viewportWidth, viewportHeight;
	GlyphRenderer blendDrawer;
	DualTextureRenderer pairDrawer;

	GridMesh matrixDrawer;
	SpriteDrawer spriteDrawer;
	QuadSprite tiledDrawer;
	
	TextureSet textures;
	
	/**
	 * Stores the clear color for later use by initialize. setDefaultProjection and resetCamera
	 * leave both dirty flags set, so the first applyFrame builds both matrices.
	 */
	public Renderer(int maxtextures, float r, float g, float b, float a) {
		textureSlots[0] = 0;
		textureSlots[1] = 0;
		textureSlots[2] = 0;
		textureSlots[3] = 0;
		programId = 0;
		frameStamp = 0;
		drawing = false;
		glInitialized = false;
		texOffset = new float[2];
		texScale = new float[2];
		viewportWidth = 1;
		viewportHeight = 1;
		blendDrawer = null;
		pairDrawer = null;
		matrixDrawer = null;
		spriteDrawer = null;
		tiledDrawer = null;
		textures = new TextureSet(maxtextures);
		clearColor = new float[4];
		clearColor[0] = r;
		clearColor[1] = g;
		clearColor[2] = b;
		clearColor[3] = a;
		modelMatrix = new float[16];
		viewMatrix = new float[16];
		projectionMatrix = new float[16];
		mvpMatrix = new float[16];
		
		rotationMatrixX = new float[16];
		rotationMatrixY = new float[16];
		rotationMatrixZ = new float[16];
		tempMatrix = new float[16];
		cullEnabled = false;
		frontFaceCw = false;
		frontFaceCcw = false;
		depthEnabled = false;
		depthFuncLess = false;
		depthFuncLequal = false;
		eyePosition = new Vector4();
		targetPosition = new Vector4();
		upVector = new Vector4();
		setDefaultProjection();
		resetCamera();
	}

	/**
	 * Wraps an angle once into 0..360: -30 becomes 330 and 370 becomes 10. Anything more than one
	 * extra turn out of range, such as -400 or 725, becomes 0.
	 */
	private float wrapDegrees(float value)
	{
		if(value < 0)
		{
			value += 360;
			if(value < 0)
				value = 0;
		}
		if(value >= 360)
		{
			
			value -= 360;
			if(value >= 360)
				value = 0;
		}
		return value;
	}
	/**
	 * Keeps the camera distance within near..far; with the defaults, 0.05 becomes 0.125 and 600
	 * becomes 500.
	 */
	private float clampDistance(float value)
	{
		if(value < near)
			value = near;
		if(value >= far)
			value = far;
		return value;
	}
	/**
	 * Makes the next initialize or clearScreen redo the GL setup. Drawers that already exist are
	 * kept, not recreated.
	 */
	public void resetInit() {
		glInitialized = false;
	}
	private float[] viewMatrix;
	private float[] projectionMatrix;
	private float[] mvpMatrix;

	public void setNear(float n)
	{
		if(near != n)
		{
			near = n;
			projDirty = true;
		}
	}
	/**
	 * Runs the setup only once until resetInit. Each drawer is created and initialized only while
	 * it is still null, so repeated calls never replace one.
	 */
	public void initialize(int width, int height) {
		
		if (!glInitialized) {
			if (blendDrawer == null) {
				blendDrawer = new GlyphRenderer();
				blendDrawer.initialize();
			}
			if (pairDrawer == null) {
				pairDrawer = new DualTextureRenderer();
				pairDrawer.initialize();
			}
			if (matrixDrawer == null) {
				matrixDrawer = new GridMesh();
				matrixDrawer.initialize();
			}
			if (spriteDrawer == null) {
				spriteDrawer = new SpriteDrawer();
				spriteDrawer.initialize();
			}
			if (tiledDrawer == null) {
				tiledDrawer = new QuadSprite();
				tiledDrawer.initialize();
			}
			GLES20.glDisable(GLES20.GL_DITHER);
			GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2],
					clearColor[3]);
		}
		glInitialized = true;
	}
	/**
	 * i and j pick the two textures: 2 selects slot 3, 1 selects slot 4, and any other value
	 * selects slot 2. blend weights them as 1-blend and blend, passed as four-component alpha
	 * arrays; for example, 0.25 gives 0.75 for the first texture and 0.25 for the second.
	 */
	public void drawQuadAt(int i, int j, float blend, float x, float y, boolean force,boolean optimize)
	{
		// The MVP is projection times view times a model matrix that only translates by x, y, so
		// view and projection must already be built by applyFrame.
		Matrix.setIdentityM(modelMatrix,0);
        Matrix.translateM(modelMatrix, 0,x,y, 0); 
        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
	    Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);    
	    
	    
	    int idx1,idx2;
	    idx1 = 2; 
	    idx2 = 2; 
	    if(i == 2)
	    {
	    	idx1 = 3;
	    }else if(i == 1){
	    	idx1 = 4;
	    }
	    if(j == 2)
	    {
	    	idx2 = 3;
	    }else if(j == 1){
	    	idx2 = 4;
	    }
	    int t1 = textures.getTextureId(idx1);
	    int t2 = textures.getTextureId(idx2);
	    float alpha1 = 1.0f - blend;
	    float alpha2 = blend;
	    float a1[] = {alpha1,alpha1,alpha1,alpha1};
	    float a2[] = {alpha2,alpha2,alpha2,alpha2};
	    // Nothing is drawn unless both ids are GL textures.
	    if(GLES20.glIsTexture(t1) && GLES20.glIsTexture(t2))
	    {
	    	pairDrawer.draw(t1,t2, a1,a2, mvpMatrix, force, GLES20.GL_NEAREST_MIPMAP_LINEAR,GLES20.GL_NEAREST);
	    }

	}
    /**
     * texC holds scale x, scale y, offset x and offset y in that order. tiled switches both
     * filters to nearest.
     */
    public void drawSprite(int idx, float[] texC, float[] xform, float x, float y, float t, boolean force, boolean tiled)
    {
	    int filter1 = GLES20.GL_LINEAR_MIPMAP_LINEAR;
	    int filter2 = GLES20.GL_LINEAR;
	    if(tiled)
	    {
	    	filter1 = GLES20.GL_NEAREST_MIPMAP_LINEAR;
	    	filter2 = GLES20.GL_NEAREST;
	    }
	    
	    texScale[0] = texC[0];    texScale[1] = texC[1];
	    texOffset[0] = texC[2];  texOffset[1] = texC[3];
	    if(tiled)
	    {
	    	// Tiled draws happen only for t above -1. The helper matrix shifts y by t - 0.5 and
	    	// halves y, so t of 0 gives a shift of -0.5; xform is passed through in place of the
	    	// camera matrices.
	    	if(t > -1.0f)
	    	{
	    	    Matrix.setIdentityM(tempMatrix,0);
	            Matrix.translateM(tempMatrix, 0,0.0f,-0.5f+t,0.0f);
	            Matrix.scaleM(tempMatrix, 0,1.0f,0.5f,1.0f);
	            int id = textures.getTextureId(idx);
	            if(GLES20.glIsTexture(id))
	            	tiledDrawer.draw(id, xform, tempMatrix, texScale, texOffset, force, filter1, filter2);
	    	}

        }else{
	        // Non-tiled sprites are positioned as in drawQuadAt, with a translation-only model
	        // matrix combined with view and projection.
	        Matrix.setIdentityM(modelMatrix,0);
	        Matrix.translateM(modelMatrix, 0,x,y,0.0f);
	        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
		    Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);
	        int id = textures.getTextureId(idx);
	        if(GLES20.glIsTexture(id))
		        matrixDrawer.draw(id, mvpMatrix, texScale, texOffset, force, filter1, filter2);
	    }
    }
    /**
     * Passes data straight to the sprite drawer with no camera matrices; wrap only chooses nearest
     * filtering.
     */
    public void drawTextured(int index,float[] data,float[] texC,boolean transpose, boolean wrap)
    {
	    int filter1 = GLES20.GL_LINEAR_MIPMAP_LINEAR;
	    int filter2 = GLES20.GL_LINEAR;
	    if(wrap)
	    {
	    	filter1 = GLES20.GL_NEAREST_MIPMAP_LINEAR;
	    	filter2 = GLES20.GL_NEAREST;
	    }
	    
	    texScale[0] = texC[0];    texScale[1] = texC[1];
	    texOffset[0] = texC[2];  texOffset[1] = texC[3];    
	    int id = textures.getTextureId(index);
	    if(GLES20.glIsTexture(id))
		    spriteDrawer.draw(id, data, texScale, texOffset, transpose, filter1, filter2); 
    	
    }
	public void drawBlended(int id,float[] data,float[] matrix,float[] texC,boolean wrap, float a)
	{
	    int filter1 = GLES20.GL_LINEAR_MIPMAP_LINEAR;
	    int filter2 = GLES20.GL_LINEAR;
	    if(wrap)
	    {
	    	filter1 = GLES20.GL_NEAREST_MIPMAP_LINEAR;
	    	filter2 = GLES20.GL_NEAREST;
	    }
	    
		texScale[0] = texC[0];    texScale[1] = texC[1];
		texOffset[0] = texC[2];  texOffset[1] = texC[3];
		// The id is first mapped to a texture slot through IconAtlas.getKind, and the drawer
		// receives the given alpha a.
		int idx = IconAtlas.getKind(id);
		int idt = textures.getTextureId(idx);
		if(GLES20.glIsTexture(idt))
			blendDrawer.drawWithAlpha(idt,data, matrix,
				texScale, texOffset, true, filter1,filter2, a);
		
	}

	public void drawBlendedWithMatrix(int id,float[] inPos,float[] mtx,float[] texC,float []xMtx, boolean wrap, float a)
	{
	    int filter1 = GLES20.GL_LINEAR_MIPMAP_LINEAR;
	    int filter2 = GLES20.GL_LINEAR;
	    if(wrap)
	    {
	    	filter1 = GLES20.GL_NEAREST_MIPMAP_LINEAR;
	    	filter2 = GLES20.GL_NEAREST;
	    }
	    
        // Combines mtx and xMtx into tempMatrix with mtx on the left, so xMtx applies to the
        // vertices first. tempMatrix is shared scratch space and is overwritten on every call.
        Matrix.multiplyMM(tempMatrix, 0, mtx, 0, xMtx, 0); 
		texScale[0] = texC[0];    texScale[1] = texC[1];
		texOffset[0] = texC[2];  texOffset[1] = texC[3];
		int idx = IconAtlas.getKind(id);
		int idt = textures.getTextureId(idx);
		if(GLES20.glIsTexture(idt))
			blendDrawer.drawWithAlpha(idt,inPos, tempMatrix,
										texScale, texOffset, true, filter1,filter2, a);

	}
	/**
	 * Sets a flat 2D state: no culling or depth test, fixed filter and wrap modes, and blending
	 * only when alpha is true. When matrix is true it also resets the rotation matrices to
	 * identity, then applies the stored viewport.
	 */
	public void initializeDefaults(boolean matrix,boolean alpha) {
		disableCulling();
		disableDepthTest();
		textures.setFilterMode(false, true, true,true,true);
		textures.setWrapMode(true, false,true,true);
		if(alpha)
		{
			textures.enableBlend();
			textures.setBlendFunc(true, false);
		}
		else
			textures.disableBlend();
		if(matrix)
			Matrix.setIdentityM(rotationMatrixX,0);
		if(matrix)
			Matrix.setIdentityM(rotationMatrixY,0);
		if(matrix)
			Matrix.setIdentityM(rotationMatrixZ,0);
		GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
			
	}
	/**
	 * vx, vy and vz are angles that rotate the camera around ctarget at distance cdist. cull true
	 * makes clockwise faces front-facing, and depth true selects GL_LESS. Projection and view are
	 * rebuilt only when setFrustum or setLookParams report a change.
	 */
	public void applyFrame(InputState input,float vangle, float anear,
			float afar, Vector4 ctarget, float cdist, float vx, float vy,float vz, boolean tex, boolean cull, boolean depth )
	{
		

		// Turn on or Off culling ?
		if(cull)
			setCulling(true,false);
		else
			disableCulling();

		// Turn on or off depth test
		if(depth)
			setDepthTest(true, false);
		else
			disableDepthTest();
		
		if(tex)
		{
			textures.enableBlend();
			textures.setBlendFunc(true, false);
		}
		else
			textures.disableBlend();
		textures.setFilterMode(false, true, true,true,true);
		textures.setWrapMode(true, false,true,true);

		// The aspect comes from the input rectangle, so a change in input size marks the
		// projection dirty. setFrustum runs before setLookParams so that setDistance clamps
		// against the new near and far.
		if(setFrustum(anear,afar,input.getAspectRatio(),vangle))
		{
			updateProjection(true);
		}
		if(setLookParams(vx,vy,vz,cdist,
						ctarget.getX(),ctarget.getY(),ctarget.getZ()) )
		{
			
			updateView(true);
		}
		// Uses the size from setViewport, which defaults to 1 by 1.
		GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
	}
	// loading of matrices and settings
	public boolean setFrustum(float n, float f, float a, float angle)
	{
		// Each setter marks projDirty only on change; the returned flag stays true until
		// updateProjection clears it.
		setNear(n);
		setFar(f);
		setAspect(a);
		setFov(angle);
		return projDirty;
	}
	public boolean setLookParams(float ax, float ay, float az, float d,
		float cx, float cy, float cz)
	{
		// Angles are wrapped and the distance is clamped before comparing, so values equal to the
		// current ones leave viewDirty as it was.
		setEyeX(ax);
		setEyeY(ay);
		setEyeZ(az);
		setDistance(d);
		setTargetX(cx);
		setTargetY(cy);
		setTargetZ(cz);
		return viewDirty;
	}
	public boolean loadTexture(Context context, int resourceId) {
		return textures.loadFromResource(context, resourceId);
	}
	boolean projDirty;
	float  eyeX, eyeY, eyeZ;
	float  targetX, targetY, targetZ;
	float distance;
	Vector4 eyePosition;
	Vector4 targetPosition;
	Vector4 upVector;
	private float[] rotationMatrixX;
	private float[] rotationMatrixY;
	private float[] rotationMatrixZ;
	private float[] tempMatrix;
	public boolean updateProjection(boolean dirty)
	{
		if(projDirty || dirty)
		{
			final float ratio = aspect;
			// Half the field of view in radians is fovDegrees times pi over 360, with 22/7 used
			// for pi. With near 0.125 and 45 degrees, tan of about 22.5 degrees is about 0.414, so
			// top is about 0.052; left and right are that value scaled by the aspect.
			float localTop = near * (float)Math.tan(fovDegrees * (22d/7d) / 360.0f);
			float localBottom = -localTop;
			float localLeft = localBottom * ratio;
			float localRight = localTop * ratio;
			
			float m[] = projectionMatrix;
			float l = localLeft;
			float r = localRight;
			float t = localTop;
			float b  = localBottom;
			float n = near;
			float f = far;
			 // A column-major perspective matrix in OpenGL form. Because left/right and top/bottom
			 // are symmetric, entries 8 and 9 come out as 0, and entry 11 of -1 copies -z into w
			 // for the perspective divide.
			 m[0] = (2.0F * n) / (r - l);
			     m[1] = 0.0F;
			     m[2] = 0.0F;
			     m[3] = 0.0F;

			     m[4] = 0.0F;
			     m[5] = (2.0F * n) / (t - b);
			     m[6] = 0.0F;
			     m[7] = 0.0F;

			     m[8] = (r + l) / (r - l);
			     m[9] = (t + b) / (t - b);
			     m[10] = (-f - n) / (f - n);
			     m[11] = -1.0F;

			     m[12] = 0.0F;
			     m[13] = 0.0F;
			     m[14] = (-2.0F * n * f) / (f - n);
			     m[15] = 0.0F;

			projDirty = false;
		}
		// Returns true whether or not it rebuilt the matrix.
		return true;
	}
	float near, far, aspect, fovDegrees;
	public void setDefaultProjection()
	{
		near = 0.125f;
		far = 500.0f;
		aspect = 1.0f;
		fovDegrees = 45.0f;
		projDirty = true;
	}
	public void setFar(float f)
	{
		if(far != f)
		{
			far = f;
			projDirty = true;
		}
	}
	public void setAspect(float a)
	{
		if(aspect != a)
		{
			aspect = a;
			projDirty = true;
		}
	}
	public void setFov(float angle)
	{
		if(fovDegrees != angle)
		{
			fovDegrees = angle;
			projDirty = true;
		}
	}
	public void setViewport(int width, int height)
	{
		viewportWidth = width;
		viewportHeight = height;
		
	}
	// Culling has cache
	boolean cullEnabled;
	boolean frontFaceCw;
	boolean frontFaceCcw;
	/**
	 * glEnable runs only when the cache says culling is off, but the front face is set on every
	 * call; cw true selects GL_CW, otherwise GL_CCW.
	 */
	public void setCulling(boolean cw, boolean force)
	{
		
		if(!isCullingEnabled())
		{
			cullEnabled = true;
			GLES20.glEnable(GLES20.GL_CULL_FACE);
		}
		
		if(cw)
		{
			frontFaceCw = true;
			frontFaceCcw = false;
			GLES20.glFrontFace(GLES20.GL_CW);
			
		}else
		{
			frontFaceCw = false;
			frontFaceCcw = true;
			GLES20.glFrontFace(GLES20.GL_CCW);
		}
	}
	/**
	 * Initializes lazily using the TextureSet's texWidth and texHeight. It stores the new clear
	 * color so that a later initialize reuses it, then clears both the color and depth buffers.
	 */
	public boolean clearScreen(float r, float g, float b, float a) {
		if(glInitialized != true)
		{
			initialize(getTextures().texWidth,getTextures().texHeight);
		}
		clearColor[0] = r;
		clearColor[1] = g;
		clearColor[2] = b;
		clearColor[3] = a;
		GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2],
						clearColor[3]);
		GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
		return true;
	}
	boolean viewDirty;
	boolean viewInvalid;
		/**
		 * rebuildView must run before setLookAtM because it derives eyePosition and upVector from
		 * the angles. The model matrix is also reset to identity here.
		 */
		public boolean updateView(boolean force) {
			if (viewDirty || force || viewInvalid) {
				rebuildView();
				Matrix.setIdentityM(modelMatrix, 0);
				Matrix.setLookAtM(viewMatrix, 0, eyePosition.getX(),
						eyePosition.getY(), eyePosition.getZ(),
						targetPosition.getX(), targetPosition.getY(),
						targetPosition.getZ(), upVector.getX(),
						upVector.getY(), upVector.getZ());
				viewDirty = false;
				viewInvalid = false;
			}
			return true;
		}
	/**
	 * Puts the eye on +z at distance 10, looking at the origin with +y up. The angles and target
	 * are zero, and viewDirty makes the next updateView rebuild from them.
	 */
	public void resetCamera() {
		float v[] = { 0.0f, 0.0f, 10.0f };
		eyePosition.setXYZ(v[0], v[1], v[2]);
		upVector.setXYZ(0.0f, 1.0f, 0.0f);
		targetPosition.setXYZ(0.0f, 0.0f, 0.0f);
		eyeX = 0.0f;
		eyeY = 0.0f;
		eyeZ = 0.0f;
		targetX = 0.0f;
		targetY = 0.0f;
		targetZ = 0.0f;
		distance = 10.0f;
		viewDirty = true;
	}
	boolean depthEnabled;
	boolean depthFuncLess;
	boolean depthFuncLequal;
	/**
	 * lessThan chooses GL_LESS and otherwise GL_LEQUAL. As with culling, glEnable runs only when
	 * the cache reports the test as off.
	 */
	public void setDepthTest(boolean lessThan, boolean force)
	{
		
		if(!isDepthEnabled())
		{
			depthEnabled = true;
			GLES20.glEnable(GLES20.GL_DEPTH_TEST);
			
		}
		if(lessThan)
		{
			depthFuncLess = true;
			depthFuncLequal = false;
			GLES20.glDepthFunc(GLES20.GL_LESS);
		}else
		{
			depthFuncLess = false;
			depthFuncLequal = true;
			GLES20.glDepthFunc(GLES20.GL_LEQUAL);
		}
		
	}
	/**
	 * The unit +z and +y vectors are transformed by the matrix that Transforms.multiply composes
	 * from the X, Y and Z rotations. The eye is then placed at the target plus that direction
	 * scaled by distance; for example, angles 0, distance 10 and target at the origin give an eye
	 * at (0, 0, 10). New Matrix4 and Vector4 objects are allocated on every call.
	 */
	public void rebuildView() {
		Vector4 eye = new Vector4(0.0f, 0.0f, 1.0f);
		Vector4 up = new Vector4(0.0f, 1.0f, 0.0f);
		
		Matrix4 rotX = new Matrix4();
		Matrix4 rotY = new Matrix4();
		Matrix4 rotZ = new Matrix4();
		rotX.rotateX(eyeX);
		rotY.rotateY(eyeY);
		rotZ.rotateZ(eyeZ);
		Matrix4 cs1 = new Matrix4();
		Matrix4 cs2 = new Matrix4();
		Vector4 eyeResult = new Vector4();
		Vector4 upResult = new Vector4();
		Transforms.multiply(cs1, rotX, rotY);
		Transforms.multiply(cs2, cs1, rotZ);
		Transforms.transformVector(eyeResult, eye, cs2, false);
		Transforms.transformVector(upResult, up, cs2, false);
		targetPosition.setXYZ(targetX,targetY,targetZ);
		// The up vector is normalized because setLookAtM needs only its direction.
		upResult.normalize3D();
		upVector.setXYZ(upResult.getX(),upResult.getY(),upResult.getZ());
		// Place the eye at the given distance from the target along the rotated direction
		eyeResult.normalize3D();
		eyeResult.scaleXYZ(distance);
		VectorMath.add(eyePosition,targetPosition,eyeResult,false);
	}
	/**
	 * Uses an exact float comparison after wrapping. Both 370 and 10 give 10, so a second call
	 * with either value leaves the view clean.
	 */
	public void setEyeX(float x) {  
		float f = wrapDegrees(x);
		if(f != eyeX)
		{
			eyeX = f;
			viewDirty = true;
		}
	}
	public boolean isCullingEnabled() {
		return cullEnabled;
	}
	public void disableCulling()
	{
		if(isCullingEnabled())
		{
			cullEnabled = false;
			GLES20.glDisable(GLES20.GL_CULL_FACE);
		}
	}
	public void setEyeY(float y) { 
		float f = wrapDegrees(y);
		if(f != eyeY)
		{
			eyeY = f;
			viewDirty = true;
		}
	}
	public void setEyeZ(float z) { 
		float f = wrapDegrees(z);
		if(f != eyeZ)
		{
			eyeZ = f;
			viewDirty = true;
		}
	}

	public boolean isDepthEnabled() {
		return depthEnabled;
	}

	public void disableDepthTest() {
		if(isDepthEnabled())
		{
			depthEnabled = false;
			GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		}
	}
	/**
	 * The distance is compared after clamping, so repeated requests beyond far all store far and
	 * mark the view dirty only the first time.
	 */
	public void setDistance(float d) {		
		float f = clampDistance(d);
		if(f != distance)
		{
			distance = clampDistance(f);
			viewDirty = true;
		}
	}

	public TextureSet getTextures() {
		return textures;
	}
	/**
	 * Target changes only mark the view dirty; rebuildView copies them into targetPosition.
	 */
	public void setTargetX(float tx) {
		if(targetX != tx)
		{
			targetX = tx;
			viewDirty = true;
		}
	}
	public void setTargetY(float ty) {
		if(targetY != ty)
		{
			targetY = ty;
			viewDirty = true;
		}
	}
	public void setTargetZ(float tz) {
		if(targetZ != tz)
		{
			targetZ = tz;
			viewDirty = true;
		}
	}
}
