/*
 * Draws a loading indicator: a static loader bar sprite with a row of up to 22 tinted dot sprites
 * laid over it. The sprites are built on the first draw call. Each draw picks how many dots to
 * show from the screen shape, then updates and draws the whole sprite group.
 */
package com.velraria.animation;

import com.velraria.animation3.AnimationPlayer;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.Sprite;
import com.velraria.animation3.SpriteGroup;
import com.velraria.render.IconId2;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;

public class LoaderAnimation
{
	boolean initialized = false;
	
	/**
	 * Number of dot sprites; they occupy group indices 1 to dotCount, after the bar at index 0.
	 */
	static int dotCount = 22;
	
	/**
	 * Dot i takes RGB tint row i; createSprites reads rows 1 to dotCount.
	 */
	static float [][] dotColors = {{ 0.99f, 0.00f, 0.25f },
								   { 0.99f, 0.10f, 0.27f },
								   { 0.99f, 0.20f, 0.30f },
								   { 0.99f, 0.30f, 0.32f },
								   { 0.99f, 0.40f, 0.35f },
								   { 0.99f, 0.50f, 0.37f },
								   { 0.99f, 0.60f, 0.40f },
								   { 0.99f, 0.70f, 0.42f },
								   { 0.99f, 0.80f, 0.45f },
								   { 0.99f, 0.90f, 0.47f },
								   { 0.99f, 0.99f, 0.50f },
								   { 0.95f, 0.99f, 0.52f },
								   { 0.90f, 0.99f, 0.55f },
								   { 0.85f, 0.99f, 0.57f },
								   { 0.80f, 0.99f, 0.60f },
								   { 0.75f, 0.99f, 0.62f },
								   { 0.70f, 0.99f, 0.64f },
								   { 0.65f, 0.99f, 0.68f },
								   { 0.60f, 0.99f, 0.70f },
								   { 0.55f, 0.99f, 0.72f },
								   { 0.50f, 0.99f, 0.74f },
								   { 0.45f, 0.99f, 0.75f },
								   // these are duplicates
								   { 0.99f, 0.99f, 0.99f }, // white
								   { 0.99f, 0.99f, 0.99f }};
	
	SpriteGroup spriteGroup = null;
	
	public void draw(Renderer render, InputState inputState, AspectScale aspect, int elapsedTime, int screenWidth, int screenHeight)
	{
		// createSprites sets initialized, so the sprites are built once unless it is called again.
		if (initialized == false)
		{
			createSprites(aspect);
		}
		
		if (spriteGroup != null)
		{
			// work out how many dots we want to display based on the screen width and height
			
			int maxDots = screenWidth > screenHeight ? screenHeight : screenWidth;
			
			// Ratio of the shorter side to the height: 1.0 in landscape or square, width/height in
			// portrait. Example: 720x1280 gives 0.5625, and 0.5625 * 22 = 12.375 rounds to 12
			// dots; 1280x720 gives 1.0 and all 22 dots.
			float percentOfScreen = (float)maxDots / (float)screenHeight;
			
			int showDotCount = Math.round(percentOfScreen * dotCount);
			
			// Index 0 is the bar and is never hidden here; dots past showDotCount are hidden
			// rather than removed.
			for (int i = 1; i <= dotCount; i++)
			{
				if (i <= showDotCount)
				{
					spriteGroup.get(i).setVisible(true);
				}
				else
				{
					spriteGroup.get(i).setVisible(false);
				}
			}		
			
			spriteGroup.updateAll(elapsedTime, aspect, render.getTextures());
			spriteGroup.drawAll(render, inputState, true, false, 1.0f);
		}
	}
	
	/**
	 * Reuses any existing SpriteGroup but clears it first, so repeated calls do not stack sprites.
	 * The bar must be added first so that the indices match the setup calls below.
	 */
	public void createSprites(AspectScale aspect) 
	{
		// add new sprites
		
		if (spriteGroup == null)
		{	
			spriteGroup = new SpriteGroup(1.0f);
		}
		
		spriteGroup.clear();
		
		spriteGroup.add(new Sprite(true));				// 0 - loader bar
		spriteGroup.add(new Sprite(false));				// 1 - loader images (colored dots)		
		spriteGroup.add(new Sprite(false));				// 2
		spriteGroup.add(new Sprite(false));				// 3
		spriteGroup.add(new Sprite(false));				// 4
		spriteGroup.add(new Sprite(false));				// 5
		spriteGroup.add(new Sprite(false));				// 6
		spriteGroup.add(new Sprite(false));				// 7
		spriteGroup.add(new Sprite(false));				// 8
		spriteGroup.add(new Sprite(false));				// 9
		spriteGroup.add(new Sprite(false));				// 10
		spriteGroup.add(new Sprite(false));				// 11
		spriteGroup.add(new Sprite(false));				// 12
		spriteGroup.add(new Sprite(false));				// 13
		spriteGroup.add(new Sprite(false));				// 14
		spriteGroup.add(new Sprite(false));				// 15
		spriteGroup.add(new Sprite(false));				// 16
		spriteGroup.add(new Sprite(false));				// 17	
		spriteGroup.add(new Sprite(false));				// 18
		spriteGroup.add(new Sprite(false));				// 19
		spriteGroup.add(new Sprite(false));				// 20
		spriteGroup.add(new Sprite(false));				// 21
		spriteGroup.add(new Sprite(false));				// 22
		spriteGroup.add(new Sprite(false));				// 23
		
		// STATIC LOADER BAR
		float x = 0.0f;
		float y = 0.0f;
		float z = 1.0f;
		float ax = 0.0f;
		float a = 1.0f;
		spriteGroup.get(0).setup(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.LOADER_BAR.ordinal(), 50, true, false, x, y, z, ax, 1.0f, 1.0f, 1.0f, a, aspect);						
		// One slice width: the bar's frame extent split into 24 equal slices, which is also the
		// spacing between dots.
		float bodyArea = AnimationPlayer.frameExtent(ResourceId.INTROICONS.ordinal(), IconId2.LOADER_BAR.ordinal(), 1.0f, aspect) / 24.0f; // 24 slices in total
		// Starts half a slice plus ten slices left of centre, so the 22 dots sit at -10.5, -9.5
		// ... +10.5 slices, centred on x = 0.
		x = -0.5f * bodyArea - 10.0f * bodyArea;		
	
		// TEXTURE ANIMATING DOT SPRITES 1 - 22
		for (int i = 1; i <= dotCount; i++)		
		{
			spriteGroup.get(i).setup(i, false, 0, false, ResourceId.INTROICONS.ordinal(), IconId2.LOADER_DOT.ordinal(), 50, true, false, x, 0.0f, 1.0f, 0.0f, dotColors[i][0], dotColors[i][1], dotColors[i][2], 1.0f, aspect);	
			x += bodyArea;			
		}
				
		// Set last, so draw rebuilds only when creation has not finished.
		initialized = true;
	}	
}
