package com.velraria.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a textured floor grid of 5x5 vertices as one indexed triangle strip from buffer objects.
 * Unlike QuadSprite, a failure to create a shader or the program throws RuntimeException.
 */
public class GridMesh
{
	/**
	 * Same texture-coordinate transform as QuadSprite: a_TexCoordinate * u_TextureScale +
	 * u_TextureOffset.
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
		    "\tv_TexCoordinate = (a_TexCoordinate * u_TextureScale) + u_TextureOffset \n" +
		    ";   gl_Position = u_MVPMatrix   \n" 	
		    + "               * a_Position;   \n"     		 
		    + "}                              \n";
		
	/**
	 * No modulation uniform, so the texel is output unchanged.
	 */
	final String fragmentShaderSource =
	    "precision mediump float;       \n" +
	    "uniform sampler2D u_Texture;   \n" +	    
	    "varying vec2 v_TexCoordinate;  \n" +
	    "void main()                    \n" +                
	    "{                              \n" +
	    "   gl_FragColor = texture2D(u_Texture, v_TexCoordinate);  \n" +             
	    "}                              \n";
	
	/** Handle to the shader program. */
	int program;
	
	/** These are handles to our vertex and fragment shaders. */
	int vertexShader, fragmentShader;
    	
	/** This is a handle to our grid vertices. */
	private final FloatBuffer vertexData;
	
	/** Index data for the grid triangle strip. */
	private final ByteBuffer indexData;		
    	
	private final int vertexCount = 4;
	
	/** This will be used to pass in the transformation matrix. */
	private int mvpMatrixLocation;
	/** This will be used to pass in the texture scale. */
	private int textureScaleLocation;
	/** This will be used to pass in the texture offset. */
	private int textureOffsetLocation;
		
	/** This will be used to pass in model position information. */
	private int positionLocation;       	
    	
	/** This will be used to pass in model texture coordinate information. */
	private int texCoordLocation;
    	
	/** This will be used to pass in the texture. */
	private int textureLocation;	
	
	/** Bytes per vertex. */
    private final int strideBytes = 5 * 4;           
	
	/** Size of the position data in elements. */
    private final int positionSize = 3;            
    	
    /** Offset of the texture coordinate data. */
    private final int texCoordOffset = positionSize;     
	
	/** Size of the texture coordinate data in elements. */
	private final int texCoordSize = 2; 
	
	/** Whether the buffers have been created. */
	boolean buffersReady = false;
	
	/** Buffer object ids for the vertex and index data. */
	int[] vertexBufferIds = new int[1];
	int[] indexBufferIds = new int[1];
	
	/**
	 * Read only when a GridMesh is constructed, so changing it later does not move an existing
	 * grid. At 20, the columns sit at X = -80, -40, 0, 40, 80.
	 */
	public static float scale = 20.0f;
	
	public GridMesh()
	{
		// Five rows of five vertices, with row r at Z = -15r (0 down to -60) and all at Y = -8, so
		// vertex index = 5 * row + column. U mirrors around the centre column (0.01, 0.5, 0.99,
		// 0.5, 0.01), so the texture appears reflected across the grid. V falls from 0.99 at the Z
		// = 0 row to 0.01 at Z = -60.
		final float[] grid =
        {          
    		// X, Y, Z, 
    		// U, V
        	-2.0f * scale * 2.0f, -8.0f, 0.0f, 0.01f, 0.99f,
        	-1.0f * scale * 2.0f, -8.0f, 0.0f, 0.5f, 0.99f,            
            0.0f * scale * 2.0f, -8.0f, 0.0f, 0.99f, 0.99f,
            1.0f * scale * 2.0f, -8.0f, 0.0f, 0.5f, 0.99f,
            2.0f * scale * 2.0f, -8.0f, 0.0f, 0.01f, 0.99f, //4
                                                        
            -2.0f * scale * 2.0f, -8.0f, -15.0f, 0.01f, 0.75f,
        	-1.0f * scale * 2.0f, -8.0f, -15.0f, 0.5f, 0.75f,            
            0.0f * scale * 2.0f, -8.0f, -15.0f, 0.99f, 0.75f,
            1.0f * scale * 2.0f, -8.0f, -15.0f, 0.5f, 0.75f,
            2.0f * scale * 2.0f, -8.0f, -15.0f, 0.01f, 0.75f, //9
            
            -2.0f * scale * 2.0f, -8.0f, -30.0f, 0.01f, 0.5f,
        	-1.0f * scale * 2.0f, -8.0f, -30.0f, 0.5f, 0.5f,            
            0.0f * scale * 2.0f, -8.0f, -30.0f, 0.99f, 0.5f,
            1.0f * scale * 2.0f, -8.0f, -30.0f, 0.5f, 0.5f,
            2.0f * scale * 2.0f, -8.0f, -30.0f, 0.01f, 0.5f, //14
            
            -2.0f * scale * 2.0f, -8.0f, -45.0f, 0.01f, 0.25f,
        	-1.0f * scale * 2.0f, -8.0f, -45.0f, 0.5f, 0.25f,            
            0.0f * scale * 2.0f, -8.0f, -45.0f, 0.99f, 0.25f,
            1.0f * scale * 2.0f, -8.0f, -45.0f, 0.5f, 0.25f,
            2.0f * scale * 2.0f, -8.0f, -45.0f, 0.01f, 0.25f, //19
            
            -2.0f * scale * 2.0f, -8.0f, -60.0f, 0.01f, 0.01f,
        	-1.0f * scale * 2.0f, -8.0f, -60.0f, 0.5f, 0.01f,            
            0.0f * scale * 2.0f, -8.0f, -60.0f, 0.99f, 0.01f,
            1.0f * scale * 2.0f, -8.0f, -60.0f, 0.5f, 0.01f,
            2.0f * scale * 2.0f, -8.0f, -60.0f, 0.01f, 0.01f, //24            
        };
                        
        // indices[0] stays 0 from array initialization. Each band alternates row r and row r+1 per
        // column (0, 5, 1, 6, ... 4, 9), taking 10 indices. Bands are joined by repeating indices,
        // giving 4 * 10 + 3 * 2 = 46. Indices are unsigned bytes, so vertex indices must stay at
        // or below 255.
        byte indices[] = new byte[46];
        indices[1] = 5;
        indices[2] = 1;
        indices[3] = 6;
        indices[4] = 2;
        indices[5] = 7;
        indices[6] = 3;
        indices[7] = 8;
        indices[8] = 4;
        indices[9] = 9;
        // The sequence 9, 9, 5, 5 bridges band 0 to band 1 through zero-area triangles that draw
        // nothing. The pairs 14, 14, 10, 10 and 19, 19, 15, 15 do the same for the later bands.
        indices[10] = 9;
        indices[11] = 5;
        indices[12] = 5;
        indices[13] = 10;
        indices[14] = 6;
        indices[15] = 11;
        indices[16] = 7;
        indices[17] = 12;
        indices[18] = 8;
        indices[19] = 13;            
        indices[20] = 9;
        indices[21] = 14;
        indices[22] = 14;
        indices[23] = 10;
        indices[24] = 10;
        indices[25] = 15;
        indices[26] = 11;
        indices[27] = 16;
        indices[28] = 12;
        indices[29] = 17;
        indices[30] = 13;
        indices[31] = 18;            
        indices[32] = 14;
        indices[33] = 19;
        indices[34] = 19;
        indices[35] = 15;
        indices[36] = 15;
        indices[37] = 20;
        indices[38] = 16;
        indices[39] = 21;
        indices[40] = 17;
        indices[41] = 22;
        indices[42] = 18;
        indices[43] = 23;            
        indices[44] = 19;
        indices[45] = 24;
        
        // 125 floats * 4 = 500 bytes, in direct native-order memory for glBufferData.
        vertexData = ByteBuffer.allocateDirect(grid.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer(); 
        
        vertexData.put(grid).position(0);
        
        // One byte per index (46 bytes), so byte order does not matter.
        indexData = ByteBuffer.allocateDirect(indices.length);
        indexData.put(indices).position(0);
	}
	
	/**
	 * Throws RuntimeException if any shader or the program fails. Buffers are uploaded last, only
	 * after the program exists.
	 */
	public void initialize()
	{	   
		createVertexShader();
		createFragmentShader();
		createProgram();
		queryLocations();
		createBuffers();
	}
	
	public void draw(int texture, float[] mvpMatrix, float[] texScale, float[] texOffset,
			boolean bind2D, int fMin, int fMag)
	{
		ensureValid();
		
		if (bind2D)
		{
			useProgram();
		}
		
		// Skip drawing if the program is not valid.
		if (GLES20.glIsProgram(program))
		{						
			// Taken only if createBuffers has not yet completed, or ensureValid found the buffers
			// lost with the context.
			if (!isReady())
			{
				createBuffers();
			}
			
			// Bind to the vertex data buffer.			
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferIds[0]);		
			
			// Pass in the position information.        
	        GLES20.glVertexAttribPointer(positionLocation, positionSize, GLES20.GL_FLOAT, false, strideBytes, 0);                        
	        // With a buffer bound, the last argument of these pointer calls is a byte offset into
	        // it, not a client array. Positions start at 0, texture coordinates at 12 (3 floats *
	        // 4), and the stride is 20.
	        GLES20.glEnableVertexAttribArray(positionLocation);            
	        
	        // Pass in the texture coordinate information	        
	        GLES20.glVertexAttribPointer(texCoordLocation, texCoordSize, GLES20.GL_FLOAT, false, 
	        		strideBytes, 12);
	                
	        GLES20.glEnableVertexAttribArray(texCoordLocation);     	           	        
	        
	        // Set the active texture unit to texture unit 0.
	        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	           
	        // Bind the texture to this unit.
	        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
	        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, fMin); // Filtering.
	        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, fMag);
	        
	        // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
	        GLES20.glUniform1i(textureLocation, 0);
	                  
	        // Pass in the transformation matrix.
	        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);           
	                     
	        GLES20.glUniform2fv(textureScaleLocation, 1, texScale, 0);
	        GLES20.glUniform2fv(textureOffsetLocation, 1, texOffset, 0);
			
			// Bind to the indexData.
			GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferIds[0]);		
						
	        // Draw the face to the screen.
	        GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, indexData.capacity(), 
	        		GLES20.GL_UNSIGNED_BYTE, 0);                    
	        
	        // Unbind the buffers.
	        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
	        // Leaving both targets at 0 matters for QuadSprite, which passes client-side arrays.
	        // GL would read those as offsets while a buffer is bound.
	        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
		}
	}
		
	public void createVertexShader()
	{
		vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);		
		
		if (vertexShader != 0) 
		{            
			GLES20.glShaderSource(vertexShader, vertexShaderSource);		            
			GLES20.glCompileShader(vertexShader);            

			// Get the compilation status.
			final int[] compileStatus = new int[1];            
			GLES20.glGetShaderiv(vertexShader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
	        
			// If the compilation failed, delete the shader.
			if (compileStatus[0] == 0) 
			{            
				GLES20.glDeleteShader(vertexShader);
				vertexShader = 0;
	        }
		}
        
		if (vertexShader == 0)
		{                
			// Unlike QuadSprite, failure throws here instead of clearing a flag.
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

			// Get the compilation status.
			final int[] compileStatus = new int[1];            
			GLES20.glGetShaderiv(fragmentShader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

			// If the compilation failed, delete the shader.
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
	
	public void createProgram()
	{
		program = GLES20.glCreateProgram();
		
		if (program != 0) 
		{            
			GLES20.glAttachShader(program, vertexShader);           
			GLES20.glAttachShader(program, fragmentShader);  
	        
			// Bind attributes            
			GLES20.glBindAttribLocation(program, 0, "a_Position");
			GLES20.glBindAttribLocation(program, 1, "a_TexCoordinate");            
	        
			// Link the two shaders together into a program.
			GLES20.glLinkProgram(program);  
	        
			// Get the link status.
			final int[] linkStatus = new int[1];            
			GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
	        
			// If the link failed, delete the program.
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
	 * Uploads vertexData (500 bytes) and indexData (46 bytes) into newly generated buffer objects,
	 * then unbinds both targets. glBufferData reads from each buffer's current position, which the
	 * constructor left at 0.
	 */
	public void createBuffers()
	{
	    // Create a buffer object for the vertex data.
	    GLES20.glGenBuffers(1, vertexBufferIds, 0);	 
	    	    
    	// Create a buffer object for the index data.
	    GLES20.glGenBuffers(1, indexBufferIds, 0);
	         	    
	    // Bind to the vertex data buffer.
	    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferIds[0]);	   
	    
	    // Transfer vertex data into vertex buffer object.
	    GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexData.capacity() * 4, vertexData, 
	    		GLES20.GL_STATIC_DRAW);
		
	    // Bind to the index array buffer.
	    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferIds[0]);	   
	    
	    // Transfer index data into index buffer object.
	    GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexData.capacity(), indexData, 
	    		GLES20.GL_STATIC_DRAW);
	    
	    // Unbind the buffers.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        
        // Set only after both uploads, so draw skips re-creation from then on.
        buffersReady = true;
	}
	
	public boolean isReady()
	{
		return buffersReady;
	}
		
	/**
	 * No ready check is needed, because createProgram throws instead of leaving the program at 0.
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
	 * Rebuilds handles the current context no longer recognizes, like QuadSprite's version, but
	 * here failures throw. A rebuilt program means a new context, so the buffers are recreated on the next draw.
	 */
	public void ensureValid()
	{				
		if (!GLES20.glIsShader(vertexShader))
		{
			createVertexShader();								
		}
	
		if (!GLES20.glIsShader(fragmentShader))
		{			
			createFragmentShader();							
		}
		
		if (!GLES20.glIsProgram(program))
		{
			createProgram();			
			queryLocations();
			buffersReady = false;
		}
	}
		
	public void useProgram()
	{
		if (GLES20.glIsProgram(program))
		{
			GLES20.glUseProgram(program);
		}				
	}
}
