/*
 * Holds a fixed-size array of OpenGL ES 2.0 texture handles, filled in order by loadFromResource,
 * which decodes an Android resource, shrinks it to power-of-two sides, uploads it with mipmaps and
 * records the handle in the next free slot. It also caches blend, wrap and filter settings so the
 * setter methods only issue a GL call when the requested value differs from the cached one. The
 * cache reflects only calls made through this object, and wrap and filter values are a single set
 * for all its textures, not one per texture. All GL calls need a current GL context on the calling
 * thread.
 */
package com.velraria.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

public class TextureSet 
{
    /**
     * Slots are filled from index 0 upward; unfilled slots hold 0.
     */
    public int[] textureIds;
    /**
     * Next free slot in textureIds, and also the number of successful loads.
     */
    public int loadedCount;
    public int maxTextures;
    /**
     * Slot of the most recent successful load, or -1 before any.
     */
    public int lastIndex;
    /**
     * Power-of-two size of the most recently scaled bitmap, set even if that load later fails.
     */
    public int texWidth;
    public int texHeight;
    /**
     * Becomes a vertical flip of texture coordinates in initMatrices.
     */
    float[] texMatrix = new float[16];
    float[] tempMatrix1 = new float[16];
    float[] tempMatrix2 = new float[16];
    float[] tempMatrix3 = new float[16];
    float[] translateMatrix = new float[16];
    float[] scaleMatrix = new float[16];
    float[] translateBackMatrix = new float[16];
    float[] unusedMatrix = new float[16];
    
    /**
     * Last wrap and filter values this object sent to GL, compared against before each
     * glTexParameter call.
     */
    int wrapS;
    int wrapT;
    int magFilter;
    int minFilter;
    /**
     * Starts false, so the first enableBlend always calls glEnable.
     */
    boolean blendEnabled;
    /**
     * Zero matches neither blend mode, so the first setBlendFunc call always reaches GL.
     */
    int srcBlend;
    int dstBlend;  
    boolean pendingReload;  
    boolean dirty;
    
    public TextureSet(int maxTextures) 
    {
        this.maxTextures = maxTextures;
        // Clamps the capacity to 1..255, so 0 or negative gives 1 and 300 gives 255.
        if(this.maxTextures<=0)
            this.maxTextures = 1;
        if(this.maxTextures>255)
            this.maxTextures = 255; //Limit of 255 textures.
        textureIds = new int[this.maxTextures];
        loadedCount = 0;
        // -1 marks that nothing has loaded yet.
        lastIndex = -1;
        pendingReload = false;
        dirty = false;
        wrapS = 0;
        wrapT = 0;
        // These starting values mean a setter asking for REPEAT wrap, LINEAR mag or
        // LINEAR_MIPMAP_LINEAR min issues no GL call until something else is set first.
        wrapS = GLES20.GL_REPEAT;
        wrapT = GLES20.GL_REPEAT;
        magFilter = GLES20.GL_LINEAR;
        minFilter = GLES20.GL_LINEAR_MIPMAP_LINEAR;
        blendEnabled = false;   //Default to false.
        srcBlend = 0;
        dstBlend = 0;
        initMatrices();
    }
    
    
    /**
     * Rounds down to the largest power of two not above sz, capped at 65536; for example 300 gives
     * 256 and 1000 gives 512, while 1, 0 or negative values give 1.
     */
    private int pow2Size(int sz)
    {
        int ans = 32;
        if(sz>=65536)
        {
            ans = 65536;
        } else if(sz>=32768) {
            ans = 32768;
        } else if(sz>=16384) {
            ans = 16384;
        } else if(sz>=8192) {
            ans = 8192;
        } else if(sz>=4096) {
            ans = 4096;
        } else if(sz>=2048) {
            ans = 2048;
        } else if(sz>=1024) {
            ans = 1024;
        } else if(sz>=512) {
            ans = 512;
        } else if(sz>=256) {
            ans = 256;
        } else if(sz>=128) {
            ans = 128;
        } else if(sz>=64) {
            ans = 64;
        } else if(sz>=32) {
            ans = 32;
        } else {
            // Below 32 the same ladder continues down to 1.
            if(sz>=16)
                ans = 16;
            else if(sz>=8)
                ans = 8;
            else if(sz>=4)
                ans = 4;
            else if(sz>=2)
                ans = 2;
            else 
                ans = 1;
        }
        return ans;
    }    
    
    /**
     * Asks GL for one new texture name; no image storage exists until a texture is bound and
     * uploaded.
     */
    private static int createTexture()
    {
        int[] newHandle = new int[1];
        GLES20.glGenTextures(1, newHandle, 0);
        return newHandle[0];
    }    
    
    public int getTextureId(int idx)    //Get the id of a colored texture so it can be bound to OpenGL
    {
        int ans = 0;
        // Out-of-range indexes return 0, and so do slots that have not been loaded yet.
        if(idx>=0 && idx<maxTextures)
            ans = textureIds[idx];
        return ans;
    }
    
    /**
     * Builds texMatrix = translateBack * scale * translate, which maps v to 1 - v; v = 0 goes to
     * -0.5, then flips to 0.5, then ends at 1.0.
     */
    public void initMatrices()
    {
        Matrix.setIdentityM(texMatrix,0);
        Matrix.setIdentityM(tempMatrix1,0);
        Matrix.setIdentityM(tempMatrix2,0);
        Matrix.setIdentityM(tempMatrix3,0);
        Matrix.setIdentityM(translateMatrix,0);
        Matrix.setIdentityM(scaleMatrix,0);
        Matrix.setIdentityM(translateBackMatrix,0);
        
        // Moves v = 0.5 to the origin so that the flip happens around the texture's vertical
        // centre.
        Matrix.translateM(translateMatrix,0, 0,-0.5f,0);
        Matrix.scaleM(scaleMatrix,0, 1,-1,1);
        Matrix.translateM(translateBackMatrix,0, 0,0.5f,0);
        
        // multiplyMM puts the right-hand matrix first on a column vector, so translate runs first,
        // then scale, then translate back.
        Matrix.multiplyMM(tempMatrix1, 0, scaleMatrix, 0, translateMatrix, 0);
        Matrix.multiplyMM(texMatrix, 0, translateBackMatrix, 0, tempMatrix1, 0);
    }
    
    /**
     * Transparent blending wins if both flags are set; with both false nothing changes.
     */
    public void setBlendFunc(boolean useTrans, boolean useOpaque)
    {
        if(useTrans)
        {
            // The cached pair is checked so that redundant glBlendFunc calls are skipped.
            if(srcBlend!=GLES20.GL_SRC_ALPHA || dstBlend!=GLES20.GL_ONE_MINUS_SRC_ALPHA)
            {
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                srcBlend = GLES20.GL_SRC_ALPHA;
                dstBlend = GLES20.GL_ONE_MINUS_SRC_ALPHA;
            }
        } else if(useOpaque) {
            if(srcBlend!=GLES20.GL_ONE || dstBlend!=GLES20.GL_ZERO)
            {
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ZERO);
                srcBlend = GLES20.GL_ONE;
                dstBlend = GLES20.GL_ZERO;
            }
        }
    }
    
    /**
     * Acts on whichever texture is bound to GL_TEXTURE_2D, so bind first; doS and doT choose which
     * axes change, and repeat wins over clamp.
     */
    public void setWrapMode(boolean useRepeat, boolean useClamp, boolean doS, boolean doT)
    {
        if(useRepeat)
        {
            if(doS && wrapS!=GLES20.GL_REPEAT)
            {
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_REPEAT);
                wrapS = GLES20.GL_REPEAT;
            }
            if(doT && wrapT!=GLES20.GL_REPEAT)
            {
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_REPEAT);
                wrapT = GLES20.GL_REPEAT;                
            }
        } else if(useClamp) {
            if(doS && wrapS!=GLES20.GL_CLAMP_TO_EDGE)
            {
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
                wrapS = GLES20.GL_CLAMP_TO_EDGE;
            }
            if(doT && wrapT!=GLES20.GL_CLAMP_TO_EDGE)
            {
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
                wrapT = GLES20.GL_CLAMP_TO_EDGE;
            }
        }
    }
    
    /**
     * Acts on the bound texture, and useNearest wins over useLinear. With mipmaps, nearest mode
     * picks LINEAR_MIPMAP_NEAREST for minification, while linear mode picks LINEAR_MIPMAP_LINEAR.
     */
    public void setFilterMode(boolean useNearest, boolean useLinear, boolean useMipmaps, boolean setMagFilter, boolean setMinFilter)
    {
        if(useNearest)
        {
            if(setMagFilter && magFilter!=GLES20.GL_NEAREST)
            {
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
                magFilter = GLES20.GL_NEAREST;
            }
            if(setMinFilter)
            {
                if(!useMipmaps)
                {
                    if(minFilter!=GLES20.GL_NEAREST)
                    {
                        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                        minFilter = GLES20.GL_NEAREST;                    
                    }
                } else {
                    // Mipmap minification needs mipmap levels, which loadFromResource creates with
                    // glGenerateMipmap.
                    if(minFilter!=GLES20.GL_LINEAR_MIPMAP_NEAREST)
                    {
                        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_NEAREST);
                        minFilter = GLES20.GL_LINEAR_MIPMAP_NEAREST;
                    }
                }
            }
        } else if(useLinear) {
            if(setMagFilter && magFilter!=GLES20.GL_LINEAR)
            {
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                magFilter = GLES20.GL_LINEAR;
            }
            if(setMinFilter)
            {
                if(!useMipmaps)
                {
                    if(minFilter!=GLES20.GL_LINEAR)
                    {
                        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                        minFilter = GLES20.GL_LINEAR;
                    }
                } else {
                    if(minFilter!=GLES20.GL_LINEAR_MIPMAP_LINEAR)
                    {
                        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
                        minFilter = GLES20.GL_LINEAR_MIPMAP_LINEAR;
                    }
                }
            }
        }
    }
    
    /**
     * Appends one texture at slot loadedCount and returns true only if the bitmap was decoded,
     * scaled and uploaded. A full set returns false without creating a GL texture.
     */
    public boolean loadFromResource(Context ctx, int resId) //Load a colored texture from a file
    {
        boolean ans = false;
        int idx = loadedCount;
        if(idx>=0 && idx<maxTextures)   //idx = position in the texture array
        {
            int texHandle = TextureSet.createTexture();
            
            BitmapFactory.Options opt = new BitmapFactory.Options();    //Load texture into a bitmap
            // Turns off density scaling so the decoded bitmap keeps the resource's own pixel size.
            opt.inScaled = false;
            Bitmap bmSrc = BitmapFactory.decodeResource(ctx.getResources(), resId, opt);
            
            if(bmSrc!=null)
            {
                //Resize to power  of two
                int w = pow2Size(bmSrc.getWidth());
                // Each side is scaled down separately; for example a 300x100 image becomes 256x64.
                int h = pow2Size(bmSrc.getHeight());
                this.texWidth = w;
                this.texHeight = h;
                // When the sizes already match, createScaledBitmap may return the source itself,
                // so the recycle below is guarded by bm != bmSrc.
                Bitmap bm = Bitmap.createScaledBitmap(bmSrc, w, h, true);
                
                if(bm!=null)
                {
                    // Frees the source only when it is a separate bitmap; otherwise bm is recycled
                    // after the upload.
                    if(bm!=bmSrc)
                        bmSrc.recycle();                    //Save memory
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texHandle);
                    // Binding first makes these parameters and the upload apply to the new handle.
                    // The texture is left bound when the method returns.
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST_MIPMAP_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_NEAREST);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_REPEAT);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_REPEAT);
                    // Uploads level 0, then builds the mipmap chain from it for the mipmap min
                    // filter.
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0);
                    GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
                    // Keeps the cache in step with the parameters just set; the wrap cache already
                    // holds REPEAT by default.
                    magFilter = GLES20.GL_NEAREST;
                    minFilter = GLES20.GL_NEAREST_MIPMAP_LINEAR;
                    
                    textureIds[idx] = texHandle;
                    lastIndex = idx;
                    loadedCount++;
                                        
                    // GL keeps its own copy after texImage2D, so the bitmap can be freed here.
                    if (bm != null) 
                        bm.recycle();           //Save memory
                    
                    ans = true;
                } else {
                    bmSrc.recycle();
                }
            } else {
                // A failed decode releases the unused texture name, and loadedCount does not
                // advance.
                GLES20.glDeleteTextures(1, new int[] { texHandle }, 0);
            }
        }  
        
        return ans;
    }
    
    public boolean isBlendEnabled()
    {
        return blendEnabled;
    }
    
    /**
     * glEnable is called only when the cached flag says blending is off.
     */
    public void enableBlend()
    {
        if(!isBlendEnabled())
        {
            GLES20.glEnable(GLES20.GL_BLEND);
            blendEnabled = true;
        }
    }
    
    /**
     * glDisable is called only when the cached flag says blending is on.
     */
    public void disableBlend()
    {
        if(isBlendEnabled())
        {
            GLES20.glDisable(GLES20.GL_BLEND);
            blendEnabled = false;
        }
    }
}
