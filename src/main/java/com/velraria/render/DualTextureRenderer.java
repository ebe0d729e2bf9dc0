/*
 * Draws a flat 5 by 5 grid of vertices, spanning -1 to 3 on X and Y, as one indexed triangle
 * strip. Each fragment gets the sum of two textures, each scaled by its own vec4 weight.
 * initialize compiles both shaders, links them, looks up attribute and uniform locations and
 * uploads vertex and index data into buffer objects, in that order. draw first calls
 * ensureProgramReady, which rebuilds any shader or program whose handle no longer names a live GL
 * object and then forces a buffer re-upload, so a later draw recovers without another initialize.
 * Every method issues GL calls and needs a current GL ES 2.0 context on the calling thread.
 */
package com.velraria.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class DualTextureRenderer {

	/**
	 * Passes each vertex's texture coordinate through unchanged and places the vertex at
	 * u_MVPMatrix * a_Position. The semicolon ending the first statement sits at the start of the
	 * next source line, which GLSL accepts because line breaks are only whitespace.
	 */
	final String vertexShaderCode =
		"uniform mat4 u_MVPMatrix;      \n" +
        "attribute vec4 a_Position;     \n" +
        "attribute vec2 a_TexCoordinate; \n" +
        "varying vec2 v_TexCoordinate;   \n" +
        "void main()                    \n" +
        "{                              \n" +
        "\tv_TexCoordinate = a_TexCoordinate \n" +
        ";   gl_Position = u_MVPMatrix   \n" +
        "               * a_Position;   \n" +
        "}                              \n";
	 
	/**
	 * Each texel is multiplied component-wise by its vec4 weight, alpha included, and the two
	 * results are added. For example, weights of 0.25 on red (1,0,0,1) and 0.75 on blue (0,0,1,1)
	 * give (0.25,0,0.75,1).
	 */
	final String fragmentShaderCode =
		"precision mediump float;       \n" +
        "uniform sampler2D u_Texture0;   \n" +
        "uniform sampler2D u_Texture1;   \n" +
        "uniform vec4 u_Tex0Alpha;     \n" +
        "uniform vec4 u_Tex1Alpha;     \n" +
        "varying vec2 v_TexCoordinate;  \n" +
        "void main()                    \n" +
        "{                              \n" +
        "   vec4 color0 =  u_Tex0Alpha * texture2D(u_Texture0, v_TexCoordinate); \n" +
        "   vec4 color1 =  u_Tex1Alpha * texture2D(u_Texture1, v_TexCoordinate); \n" +
        "   gl_FragColor = color0 + color1;  \n" +
        "}                              \n";

	/**
	 * GL object names set by the compile and link methods, where 0 means creation failed.
	 * ensureProgramReady tests them with glIsShader and glIsProgram.
	 */
	int program, vertexShader, fragmentShader;

	/** This will be used to pass in the transformation matrix. */
    private int mvpMatrixHandle;
	
	/** This will be used to pass in the textures and their alpha values. */
    private int texture0Handle, texture1Handle, tex0AlphaHandle, tex1AlphaHandle;
 
    /** This will be used to pass in model position information. */
    private int positionHandle;
     
    /** This will be used to pass in model texture coordinate information. */
    private int texCoordHandle;     
	    
    /** How many bytes per float. */
    private final int bytesPerFloat = 4;   
     
    /** Size of one vertex in bytes. */
    private final int vertexStrideBytes = (3 + 2) * bytesPerFloat;   
     
    /** Size of the position data in elements. */
    private final int positionComponentCount = 3;   
             
    /** Vertices per triangle. */
    private final int triangleVertexCount = 3;
    /** Size of the texture coordinate data in elements. */
    private final int texCoordComponentCount = 2;
    
    /**
     * Only createBuffers sets this, and ensureProgramReady clears it when the program is rebuilt.
     */
    boolean buffersLoaded = false;
    /**
     * These are one-element arrays because glGenBuffers writes the generated names into an array;
     * draw binds element 0 of each.
     */
    int[] vertexBuffers = new int[1];
    int[] indexBuffers = new int[1];
    
    /** This is a handle to our vertex data. */
    private final FloatBuffer vertexData;
    /**
     * Holds 46 index bytes into the 25 vertices. One byte per index is enough because the highest
     * index is 24, and it matches the GL_UNSIGNED_BYTE type draw passes.
     */
    private final ByteBuffer indexData;
    
    /**
	 * Initialize the model data.
	 */
	public DualTextureRenderer()
	{
		 // X, Y, Z, U, V
		 
		// 'row'-major
		 final float[] algorithmicTextureData =
		 {
              -1.0f, -1.0f,    0.00f, 0.01f, 0.99f,		// A1    0
               0.0f, -1.0f,    0.00f, 0.50f, 0.99f,		// A2    1
               1.0f, -1.0f,    0.00f, 0.99f, 0.99f,		// A3    2
               2.0f, -1.0f,    0.00f, 0.50f, 0.99f,		// A4    3
               3.0f, -1.0f,    0.00f, 0.01f, 0.99f,		// A5    4
              -1.0f,  0.0f,    0.00f, 0.01f, 0.50f,		// B1    5
               0.0f,  0.0f,    0.00f, 0.50f, 0.50f,		// B2    6
               1.0f,  0.0f,    0.00f, 0.99f, 0.50f,		// B3    7
               2.0f,  0.0f,    0.00f, 0.50f, 0.50f,		// B4    8
               3.0f,  0.0f,    0.00f, 0.01f, 0.50f,		// B5    9
              -1.0f,  1.0f,    0.00f, 0.01f, 0.01f,		// C1    10
               0.0f,  1.0f,    0.00f, 0.50f, 0.01f,		// C2    11
               1.0f,  1.0f,    0.00f, 0.99f, 0.01f,		// C3    12
               2.0f,  1.0f,    0.00f, 0.50f, 0.01f,		// C4    13
               3.0f,  1.0f,    0.00f, 0.01f, 0.01f,		// C5    14
              -1.0f,  2.0f,    0.00f, 0.01f, 0.50f,		// D1    15
               0.0f,  2.0f,	   0.00f, 0.50f, 0.50f,		// D2    16
               1.0f,  2.0f,	   0.00f, 0.99f, 0.50f,		// D3    17
               2.0f,  2.0f,    0.00f, 0.50f, 0.50f,		// D4    18
               3.0f,  2.0f,    0.00f, 0.01f, 0.50f,		// D5    19
              -1.0f,  3.0f,    0.00f, 0.01f, 0.99f,		// E1    20
               0.0f,  3.0f,    0.00f, 0.50f, 0.99f,		// E2    21
               1.0f,  3.0f,    0.00f, 0.99f, 0.99f,		// E3    22
               2.0f,  3.0f,    0.00f, 0.50f, 0.99f,		// E4    23
               3.0f,  3.0f,    0.00f, 0.01f, 0.99f		// E5    24
       };
		 // Four runs of ten indices, one per pair of grid rows, each zigzagging left to right
		 // between the lower and upper row (0,5,1,6,...,4,9). The inserted pairs 9,5 then 14,10
		 // then 19,15 repeat the end of one run and the start of the next. This makes zero-area
		 // triangles, so a single strip covers all 16 cells.
		 final byte[] algorithmicTextureIndices =
		 {
	              0, 5, 1,  
	              6, 2, 7,  	              
	              3, 8, 4,
	              9, 9, 5,
	              5, 10, 6,
	              11, 7, 12,
	              8, 13, 9,
	              14, 14, 10,
	              10, 15, 11,
	              16, 12, 17,
	              13, 18, 14,
	              19, 19, 15,
	              15, 20, 16,
	              21, 17, 22,
	              18, 23, 19,
	              24
	      };

		  
        // Initialize the buffers.
        vertexData = ByteBuffer.allocateDirect(algorithmicTextureData.length * bytesPerFloat)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
                 
        // Rewinding to 0 is needed because glBufferData in createBuffers reads from the buffer's
        // current position. The 125 floats hold X, Y, Z, U, V per vertex. U runs 0.01, 0.50, 0.99,
        // 0.50, 0.01 across the columns and V does the same down the rows, so the texture mirrors
        // about the middle column and row.
        vertexData.put(algorithmicTextureData).position(0);
        
        // No byte order is set because each index is a single byte.
        indexData = ByteBuffer.allocateDirect(algorithmicTextureIndices.length);
                 
        indexData.put(algorithmicTextureIndices).position(0);
	}
	
	/**
	 * Each step uses what the one before set: linking needs both shader handles, and location
	 * lookups need the linked program. Any compile or link failure throws before buffers are made.
	 */
	public void initialize() {
		compileVertexShader();
		compileFragmentShader();
		linkProgram();
		fetchLocations();
		createBuffers();
	}
	
	/**
	 * Draw the model.
	 * 
	 * @param minFilter Texture minification filter applied to both textures.
	 * @param magFilter Texture magnification filter applied to both textures.
	 */
	public void draw(int texture0, int texture1, float[] texture0Alpha, float[] texture1Alpha,
			float[] mvpMatrix, boolean useProgram, int minFilter, int magFilter)
	{
		// Restores lost shaders or program so the handles below are valid. A relink clears
		// buffersLoaded, so the check below uploads the buffers again.
		ensureProgramReady();
		
		// The glUniform calls below act on whichever program is in use, so a caller passing false
		// must already have made this program current.
		if (useProgram) {
			useProgram();
		}

		if (GLES20.glIsProgram(program))
		{
			if (!isBuffersLoaded()) {
				createBuffers();
			}

			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffers[0]);
			// Position is the first 3 floats of each 20-byte vertex (5 floats of 4 bytes), so it
			// starts at offset 0 with that stride.
			GLES20.glVertexAttribPointer(positionHandle, positionComponentCount, GLES20.GL_FLOAT, false,
					vertexStrideBytes, 0);

			GLES20.glEnableVertexAttribArray(positionHandle);

			// Pass in the texture coordinate information
			GLES20.glVertexAttribPointer(texCoordHandle, texCoordComponentCount, GLES20.GL_FLOAT, false,
					vertexStrideBytes, positionComponentCount * bytesPerFloat);

			// Texture coordinates start 12 bytes into each vertex, after 3 position floats of 4
			// bytes, and use the same 20-byte stride.
			GLES20.glEnableVertexAttribArray(texCoordHandle);

			// Pass in the alpha values.
			GLES20.glUniform4fv(tex0AlphaHandle, 1, texture0Alpha, 0);
			// Each alpha array must hold at least 4 floats; with count 1 and offset 0, only the
			// first four are read as the vec4 weight.
			GLES20.glUniform4fv(tex1AlphaHandle, 1, texture1Alpha, 0);

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture0);
			// Filter settings are stored in the texture object bound to unit 0, so they stay on
			// that texture after this draw.
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
			// A sampler uniform takes the texture unit index, not the texture name, so 0 here
			// matches GL_TEXTURE0 above.
			GLES20.glUniform1i(texture0Handle, 0);   

			GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture1);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
			// Unit 1 matches the GL_TEXTURE1 selected above.
			GLES20.glUniform1i(texture1Handle, 1); 

			// mvpMatrix must hold 16 floats, read in GL's column-major order because transpose is
			// false.
			GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);

			// With an element buffer bound, the last argument of glDrawElements is a byte offset
			// into it rather than a client-side array.
			GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffers[0]);

			// Drawing 46 indices as a strip gives 44 triangles: 12 degenerate ones at the three
			// row joins and 32 real ones, two per grid cell.
			GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, indexData.capacity(), GLES20.GL_UNSIGNED_BYTE, 0);

			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
			GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
		}
	}

	/**
	 * If glCreateShader returns 0 or compilation fails, this throws. On a failed compile the
	 * shader is deleted and the handle reset to 0 first, so no unusable shader is kept.
	 */
	public void compileVertexShader()
	{
        vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
          
        if (vertexShader != 0)
        {
            GLES20.glShaderSource(vertexShader, vertexShaderCode);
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
	
	/**
	 * Follows the same steps and failure handling as compileVertexShader, for the fragment stage.
	 */
	public void compileFragmentShader()
	{
		fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        
        if (fragmentShader != 0)
        {
            GLES20.glShaderSource(fragmentShader, fragmentShaderCode);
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
	 * Attaches whatever the two shader handles currently name, so both compile methods must have
	 * succeeded first. A failed link deletes the program, leaves program at 0 and throws.
	 */
	public void linkProgram()
	{
		program = GLES20.glCreateProgram();
        
        if (program != 0) 
        { 
        	GLES20.glAttachShader(program, vertexShader);
        	GLES20.glAttachShader(program, fragmentShader);
 
        	// These bindings take effect only because they come before glLinkProgram;
        	// fetchLocations then reads the same numbers 0 and 1 back.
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
	 * Makes new buffer names on every call and uploads all the data. The vertex buffer gets 125
	 * floats times 4, which is 500 bytes, and the index buffer gets 46 bytes.
	 */
	public void createBuffers() {
		// Create VBOs.
		GLES20.glGenBuffers(1, vertexBuffers, 0);
		GLES20.glGenBuffers(1, indexBuffers, 0);

		final int bufferSize = vertexData.capacity() * bytesPerFloat;			
		
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffers[0]);
		
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, bufferSize, vertexData, GLES20.GL_STATIC_DRAW);
		
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffers[0]);
		
		GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexData.capacity(), indexData, GLES20.GL_STATIC_DRAW);
		
		// Unbind buffers
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);   
        // Set only after both uploads, so later draws skip createBuffers until a relink clears the
        // flag.
        buffersLoaded = true;
	}
	
	public boolean isBuffersLoaded() {
		return buffersLoaded;
	}
	
	/**
	 * Must follow a successful link, because locations belong to the linked program. A name the
	 * program lacks yields -1, which the later glUniform calls silently ignore.
	 */
	public void fetchLocations()
	{
		mvpMatrixHandle = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
		positionHandle = GLES20.glGetAttribLocation(program, "a_Position");
		
		texCoordHandle = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
        
        texture0Handle = GLES20.glGetUniformLocation(program, "u_Texture0");	
        texture1Handle = GLES20.glGetUniformLocation(program, "u_Texture1");	
        tex0AlphaHandle = GLES20.glGetUniformLocation(program, "u_Tex0Alpha");	
        tex1AlphaHandle = GLES20.glGetUniformLocation(program, "u_Tex1Alpha");		
	}
	
	/**
	 * glIsShader and glIsProgram return false for 0 and for names not alive in the current
	 * context, so each missing object is rebuilt. Only a relink refreshes the locations and clears
	 * buffersLoaded.
	 */
	public void ensureProgramReady()
	{
		if (!GLES20.glIsShader(vertexShader))
		{
			compileVertexShader();
		}
		
		if (!GLES20.glIsShader(fragmentShader))
		{
			compileFragmentShader();
		}
		
		if (!GLES20.glIsProgram(program))
		{
			linkProgram();
			fetchLocations();
			buffersLoaded = false;
		}
	}
	
	/**
	 * When program is not a live program object, such as 0 before initialize, no call is made at
	 * all.
	 */
	public void useProgram()
	{
		if (GLES20.glIsProgram(program))
		{
			GLES20.glUseProgram(program);
		}
	}
}
