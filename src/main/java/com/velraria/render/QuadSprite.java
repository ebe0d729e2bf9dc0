package com.velraria.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class QuadSprite
{
	/**
	 * Texture coordinates are a_TexCoordinate * u_TextureScale + u_TextureOffset. For example,
	 * scale (0.5, 1) and offset (0.5, 0) map U 0.01..0.99 to 0.505..0.995, which is the right half
	 * of the texture.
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
	 * The output is the texel multiplied component-wise by u_Modulation. So (1, 1, 1, 0.5) halves
	 * alpha, and (1, 1, 1, 1) leaves the texel unchanged.
	 */
	final String fragmentShaderSource =
	    "precision mediump float;       \n" +
	    "uniform sampler2D u_Texture;   \n" +
	    "uniform vec4 u_Modulation;     \n" +
	    "varying vec2 v_TexCoordinate;  \n" +
	    "void main()                    \n" +                
	    "{                              \n" +
	    "   gl_FragColor = (u_Modulation * texture2D(u_Texture, v_TexCoordinate));  \n" +              
	    "}                              \n";
	
	/** Handle to the shader program. */
	int program;
	
	/** These are handles to our vertex and fragment shaders. */
	int vertexShader, fragmentShader;
    	
	/** Interleaved quad vertex data. */
	private final FloatBuffer vertexBuffer;
    	
	/** Number of vertices in the quad. */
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
	
	/** This will be used to pass in the modulation / alpha uniform. */	
	private int modulationLocation;
	
	/** Bytes per vertex. */
    private final int strideBytes = 5 * 4;         
    	
    /** Offset of the position data. */
	private final int baseOffset = 0;         
    	
    /** Size of the position data in elements. */
    private final int positionSize = 3;   
    	
    /** Offset of the texture coordinate data. */
    private final int texCoordOffset = positionSize;     
	
	/** Size of the texture coordinate data in elements. */
	private final int texCoordSize = 2; 
	
	/**
	 * Cleared by any failed create step. Shader and program failures never throw here; draw simply
	 * skips.
	 */
	boolean ready = false;
	
	public QuadSprite()
	{
		// The vertices are in triangle strip order (bottom-left, bottom-right, top-left,
		// top-right), which gives two triangles over the square. UVs stop 0.01 short of each edge,
		// and V runs from 0.99 at y = -1 to 0.01 at y = +1.
		final float[] quad =
        {          
    		// X, Y, Z, 
    		// U, V
    		-1.0f, -1.0f, 0.0f,			
			0.01f, 0.99f,
						
			1.0f, -1.0f, 0.0f,		
			0.99f, 0.99f,			
			
			-1.0f, 1.0f, 0.0f,
			0.01f, 0.01f,
			
			1.0f, 1.0f, 0.0f,			
			0.99f, 0.01f,
        };
               
        // Direct, native-order memory for GL to read: 20 floats * 4 bytes = 80 bytes.
        vertexBuffer = ByteBuffer.allocateDirect(quad.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer();   
        
        // Rewind so later reads start at vertex 0.
        vertexBuffer.put(quad).position(0);
	}
	
	public void initialize()
	{
		// Set before the steps, because each create step clears it on failure. queryLocations runs
		// only if all three steps succeeded.
		ready = true;	
	    
		createVertexShader();
		createFragmentShader();
		createProgram();
		queryLocations();
	}
	
	/**
	 * modulation needs 4 floats, mvpMatrix 16, and texScale and texOffset 2 each. fMin and fMag
	 * are GL filter enums set on the texture object itself, so they persist for later draws of
	 * that texture. When bind2D is false, the caller must already have this program in use,
	 * because uniforms go to the current program.
	 */
	public void draw(int texture, float[] modulation, 
			float[] mvpMatrix, float[] texScale, float[] texOffset,
			boolean bind2D, int fMin, int fMag)
	{
		// Rebuilds any shader or program handle that the current context no longer recognizes.
		ensureValid();
		
		if (bind2D)
		{
			useProgram();
		}
		
		// Skip drawing if the program is not valid.
		if (GLES20.glIsProgram(program))
		{
			// Pass in the position information.
			vertexBuffer.position(baseOffset);        
			// The GLES20 binding reads from the buffer's current position, hence the position()
			// calls. Position 0 with a 20-byte stride reads X, Y, Z from bytes 0-11 of each
			// vertex.
			GLES20.glVertexAttribPointer(positionLocation, positionSize, GLES20.GL_FLOAT, false, strideBytes, vertexBuffer);        
			GLES20.glEnableVertexAttribArray(positionLocation);            
	        
	        // Pass in the texture coordinate information
	        vertexBuffer.position(texCoordOffset);
	        // A float position of 3 is a byte offset of 12, so U, V come from bytes 12-19 of each
	        // vertex.
	        GLES20.glVertexAttribPointer(texCoordLocation, texCoordSize, GLES20.GL_FLOAT, false, 
	        		strideBytes, vertexBuffer);
	                
	        GLES20.glEnableVertexAttribArray(texCoordLocation);
	        
	        // Pass in the modulation / alpha value.
  	        GLES20.glUniform4fv(modulationLocation, 1, modulation, 0);
	        
	        // Set the active texture unit to texture unit 0.
	        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	           
	        // Bind the texture to this unit.
	        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
	        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, fMin);
	        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, fMag);
	        
	        // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
	        GLES20.glUniform1i(textureLocation, 0);
	                  
	        // Pass in the transformation matrix.
	        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);           
	                     
	        GLES20.glUniform2fv(textureScaleLocation, 1, texScale, 0);        
	        GLES20.glUniform2fv(textureOffsetLocation, 1, texOffset, 0);
	                
	        // Draw the face to the screen.
	        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);                    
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
			ready = false;			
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
			ready = false;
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
			// Must come before glLinkProgram, since bindings take effect on link. They fix
			// a_Position at 0 and a_TexCoordinate at 1.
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
			ready = false;
		}
	}
	
	public void queryLocations()
	{
		// Skipped after any failed step, which leaves the previous locations in place.
		if (ready)
		{
			mvpMatrixLocation = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
			textureScaleLocation = GLES20.glGetUniformLocation(program, "u_TextureScale");
			textureOffsetLocation = GLES20.glGetUniformLocation(program, "u_TextureOffset");
			positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
			texCoordLocation = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
			textureLocation = GLES20.glGetUniformLocation(program, "u_Texture");
			modulationLocation = GLES20.glGetUniformLocation(program, "u_Modulation");
		}
	}
		
	/**
	 * Resets ready on every call so that an earlier failure is retried. glIsShader and glIsProgram
	 * return false for 0 and for names the current context does not know, so this also rebuilds
	 * after a new context. The program is recreated only when its own handle is invalid, and it
	 * then attaches whatever shader handles are current.
	 */
	public void ensureValid()
	{
		ready = true;
					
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
