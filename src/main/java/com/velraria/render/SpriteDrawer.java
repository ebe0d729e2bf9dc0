/*
 * Draws one textured sprite mesh with OpenGL ES 2.0. The constructor only fills direct buffers
 * with vertex and index data and makes no GL calls. initialize compiles both shaders, links them
 * into a program, reads the program's uniform and attribute locations, and uploads the data to GPU
 * buffer objects. draw first calls ensureValid, which rebuilds any shader or program GL no longer
 * recognises; for a new program it re-reads the locations and clears ready so the buffers are
 * uploaded again.
 */
package com.velraria.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class SpriteDrawer
{
    /**
     * Read only by the constructor, which bakes it into the vertex rows, so a later change affects
     * only drawers built afterwards.
     */
    public static float halfSize = 0.35f * 0.5f; // half height of the sprite quad
   
    /**
     * Ten vertices of five floats and ten byte indices; draw takes its index count from
     * indexData's capacity.
     */
    private final FloatBuffer vertexData;
    private final ByteBuffer indexData;

    int vertexShader;
    int fragmentShader;
    int program;

    /**
     * Valid only for the program they were read from, so they are re-read whenever that program is
     * rebuilt.
     */
    private int mvpMatrixLocation;
    private int textureScaleLocation;
    private int textureOffsetLocation;
    private int positionLocation;
    private int texCoordLocation;
    private int textureLocation;

    /**
     * Four bytes per float makes each x, y, z, u, v vertex 20 bytes long, with u starting 12 bytes
     * in.
     */
    final private int bytesPerFloat = Float.SIZE / Byte.SIZE;
    final private int strideBytes = 5 * bytesPerFloat;

    final private int positionSize = 3;
    final private int   triangleSize = 3;
    final private int texCoordSize = 2;

    /**
     * Cleared by ensureValid when the program is rebuilt; draw uploads the buffers again while it
     * is false.
     */
    boolean ready = false;

    int[] vertexBufferIds = new int[1];
    int[] indexBufferIds = new int[1];

    /**
     * Each vertex's texture coordinate is scaled, then offset: with scale (0.25, 0.5) and offset
     * (0.5, 0), the corner (0.99, 0.99) samples (0.7475, 0.495).
     */
    final String vertexShaderSource =
        "uniform mat4 u_MVPMatrix;      \n" +
        "uniform vec2 u_TextureScale;   \n" +
        "uniform vec2 u_TextureOffset;   \n" +

        "attribute vec4 a_Position;     \n" +
        "attribute vec2 a_TexCoordinate; \n" +

        "varying vec2 v_TexCoordinate;   \n" +

        "void main()                    \n" +
        "{                              \n" +
        "\tv_TexCoordinate = (a_TexCoordinate * u_TextureScale) + u_TextureOffset \n;" +
        "   gl_Position = u_MVPMatrix   \n" +
        "               * a_Position;   \n" +
        "}                              \n";

    final String fragmentShaderSource =
        "precision mediump float;       \n" +
        "uniform sampler2D u_Texture;   \n" +

        "varying vec2 v_TexCoordinate;  \n" +

        "void main()                    \n" +
        "{                              \n" +
        "   gl_FragColor = texture2D(u_Texture, v_TexCoordinate);  \n" +
        "}                              \n";

    /**
     * Needs a current GL context on the calling thread. The order holds because the program links
     * both shaders, and locations exist only after linking.
     */
    public void initialize()
    {
        createVertexShader();
        createFragmentShader();
        createProgram();
        queryLocations();
        createBuffers();
    }
    
    public SpriteDrawer()
    {
	    // Two rows of five vertices sit at x = -1, -0.5, 0, 0.5 and 1. U runs from 0.01 to 0.99
	    // over the left half and back over the right half, so the texture is drawn once and then
	    // again mirrored.
	    float[] vertices =
	    {
	        //  X, Y, Z,          U, V
	        -1.f, -halfSize, 0.f,   0.01f, 0.99f,
	        -0.5f, -halfSize, 0.f,   0.5f, 0.99f,
	        
	        0.f, -halfSize, 0.f,     0.99f, 0.99f,   
	        0.5f, -halfSize, 0.f,    0.5f, 0.99f,
	        1.f, -halfSize, 0.f,     0.01f, 0.99f,
	
	        -1.f,  halfSize, 0.f,    0.01f, 0.01f,
	        -0.5f,  halfSize, 0.f,   0.5f, 0.01f,
	        
	        0.f,  halfSize, 0.f,     0.99f, 0.01f,   
	        0.5f,  halfSize, 0.f,    0.5f, 0.01f,
	        1.f,  halfSize, 0.f,     0.01f, 0.01f,
	    };

        // These 10 indices alternate bottom and top vertices, forming a triangle strip of 8
        // triangles, four quads wide.
        byte[] indices =
        {
            0, 5, 
                  1, 6, 
                       2, 7, 
                            3, 8, 
                                 4, 9
        };

        vertexData = ByteBuffer
            .allocateDirect(vertices.length * bytesPerFloat)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer();

        // Native byte order lets GL read the floats as written, and rewinding to position 0 makes
        // glBufferData copy from the start.
        vertexData.put(vertices).position(0);
                
        indexData = ByteBuffer
            .allocateDirect(indices.length);

        indexData.put(indices).position(0);
    }
    
    /**
     * mvpMatrix needs 16 floats, and texScale and texOffset need 2 each. Pass useProgram as false
     * only when this program is already current, because the uniform calls go to whichever program
     * is in use. The filters stay set on that texture after the call.
     */
    public void draw(int texture, float[] mvpMatrix,
                     float[] texScale, float[] texOffset,
                     boolean useProgram, int textureMinFilter, int textureMagFilter)
    {
        // Must run first, because a rebuilt program brings new locations and clears ready, which
        // the steps below rely on.
        ensureValid();
        
        if (useProgram)
        {
            useProgram();
        }

        if (GLES20.glIsProgram(program))
        {
            if (!isReady()) // buffers not yet created
            {
                createBuffers();
            }

            // bind vertices buffer
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferIds[0]);

            // assign vertices's position and tex-coords to attributes
            GLES20.glVertexAttribPointer(positionLocation, positionSize, 
                                         GLES20.GL_FLOAT,
                                         false, strideBytes, 0);
            GLES20.glEnableVertexAttribArray(positionLocation);

            // Position reads 3 floats at offset 0 of each vertex; the texture coordinate reads 2
            // floats starting at byte 12.
            GLES20.glVertexAttribPointer(texCoordLocation, texCoordSize, 
                                         GLES20.GL_FLOAT,
                                         false, strideBytes, positionSize * bytesPerFloat);
            GLES20.glEnableVertexAttribArray(texCoordLocation);

            // bind texture data
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // glTexParameterf acts on the texture bound here, so the bind must come first.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, textureMinFilter);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, textureMagFilter);

            // set uniform variables
            GLES20.glUniform1i(textureLocation, 0); // sampler reads from texture unit 0
            GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);
            GLES20.glUniform2fv(textureScaleLocation, 1, texScale, 0);
            GLES20.glUniform2fv(textureOffsetLocation, 1, texOffset, 0);

            // draw sprite
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferIds[0]);
            GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, indexData.capacity(), GLES20.GL_UNSIGNED_BYTE, 0);

            // Unbinding keeps later draws that use client-side arrays from reading through these
            // buffer objects.
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        }
    }

    /**
     * If GL cannot create the shader or the source fails to compile, the shader is deleted, its
     * handle set to 0, and a RuntimeException thrown.
     */
    public void createVertexShader()
    {
        vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);

        if (vertexShader != 0)
        {
            GLES20.glShaderSource(vertexShader, vertexShaderSource);
            GLES20.glCompileShader(vertexShader);

            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(vertexShader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

            if (compileStatus[0] == 0)
            {
                GLES20.glDeleteShader(vertexShader);
                vertexShader = 0;
            }
        }

        if (vertexShader == 0)
        {
            throw new RuntimeException("Error creating vertex shader.");
        }
    }

    public void createFragmentShader()
    {
        fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);

        if (fragmentShader != 0)
        {
            GLES20.glShaderSource(fragmentShader, fragmentShaderSource);
            GLES20.glCompileShader(fragmentShader);

            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(fragmentShader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

            if (compileStatus[0] == 0)
            {
                GLES20.glDeleteShader(fragmentShader);
                fragmentShader = 0;
            }
        }

        if (fragmentShader == 0)
        {
            throw new RuntimeException("Error creating fragment shader.");
        }
    }

    /**
     * Must follow both shader creations, because it attaches whatever handles vertexShader and
     * fragmentShader hold at that moment.
     */
    public void createProgram()
    {
        program = GLES20.glCreateProgram();

        if (program != 0)
        {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            // Attribute bindings take effect only at link time, so they come before glLinkProgram.
            GLES20.glBindAttribLocation(program, 0, "a_Position");
            GLES20.glBindAttribLocation(program, 1, "a_TexCoordinate");
            GLES20.glLinkProgram(program);

            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);

            if (linkStatus[0] == 0)
            {
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }

        if (program == 0)
        {
            throw new RuntimeException("Error creating program.");
        }
    }
    
    /**
     * Generates new buffer names on every call, uploads 200 bytes of vertices and 10 bytes of
     * indices, then marks the drawer ready.
     */
    public void createBuffers()
    {
        GLES20.glGenBuffers(1, vertexBufferIds, 0);
        GLES20.glGenBuffers(1, indexBufferIds, 0);
    	
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferIds[0]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexData.capacity() * bytesPerFloat, vertexData, GLES20.GL_STATIC_DRAW);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferIds[0]);
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexData.capacity(), indexData, GLES20.GL_STATIC_DRAW);
    	
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        ready = true;
    }

    public boolean isReady()
    { 
    	return ready; 
    }
    
    /**
     * Needs a linked program; a name GL does not find gives -1, and uniform calls then ignore that
     * location.
     */
    public void queryLocations()
    {
        mvpMatrixLocation = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
        textureScaleLocation = GLES20.glGetUniformLocation(program, "u_TextureScale");
        textureOffsetLocation = GLES20.glGetUniformLocation(program, "u_TextureOffset");

        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TexCoordinate");

        textureLocation = GLES20.glGetUniformLocation(program, "u_Texture");
    }

    /**
     * Shaders are checked before the program so that a rebuilt program links the current shaders.
     * Every handle starts at 0, which GL never reports as valid, so a first draw without
     * initialize builds everything.
     */
    public void ensureValid()
    {
        // check if there's a compiled shader, if not create one
        if ( !GLES20.glIsShader(vertexShader) )
        {
            createVertexShader();
        }

        if ( ! GLES20.glIsShader(fragmentShader) )
        {
            createFragmentShader();
        }

        // do the same thing for a program; a rebuilt program
        // needs its locations queried again
        if ( ! GLES20.glIsProgram(program) )
        {
            createProgram();
            queryLocations();
            ready = false;
        }
    }

    public void useProgram()
    {
        if ( GLES20.glIsProgram(program) )
        {
            GLES20.glUseProgram(program);
        }
    }    
}
