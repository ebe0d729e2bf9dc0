/*
 * Drives four PageSheet objects as two sides of two sheets each: indices 0 and 1 form the left
 * side, and 2 and 3 form the right side. startTurn must run first. It resets every sheet, sets
 * active, gives each side a state (0 flat, 1 curl, 2 rolled) and places the sheets. After that,
 * turnPage is called repeatedly. It compares the requested side states with the stored ones and
 * starts the sheet animations for each change. It also pushes level changes and calls updateSights
 * on all four sheets. drawPages and the query methods do nothing, or return false, while active is
 * false.
 */
package com.velraria.entity;

import com.velraria.animation3.AspectScale;
import com.velraria.easing.Easing;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;

public class PageFlipper
{
	/**
	 * Side state: -1 until startTurn runs, then 0, 1 or 2. Because the flags are normalized before
	 * each write, the state stays in 0..2 while active.
	 */
	int leftState = -1;
	int rightState = -1;
	
	/**
	 * Last level pushed to the sheets through changeSightType. The level fields start at -1 and
	 * only turnPage writes them, so the first active turnPage call always pushes the clamped
	 * level.
	 */
	int leftLevel = -1;
	int rightLevel = -1;
	
	/**
	 * Fixed at four sheets. Several methods index 0 to 3 directly, so replacing this array with a
	 * shorter one would throw.
	 */
	public PageSheet[] pages = null;
	
	/**
	 * Set only by startTurn and cleared by reset. Every per-sheet operation checks it first.
	 */
	boolean active = false;
	
	public PageFlipper()
	{
		initPages();
	}
	
	/**
	 * Allocates only when the array is null, so a repeated call keeps the existing sheets and
	 * their state.
	 */
	private void initPages()
	{
		if ( pages == null )
		{
			pages = new PageSheet[4];
			
			for ( int i=0; i<4; i++ )
			{
				pages[i] = new PageSheet( i );
			}
		}
	}
	
	/**
	 * Clears active but leaves leftState, rightState and the level fields untouched. Those keep
	 * their old values until the next startTurn or turnPage writes them.
	 */
	public void reset()
	{
		active = false;
		
		if ( pages != null )
		{
			for ( int i=0; i<4; i++ )
			{
				pages[i].reset();
			}
		}
	}
	
	/**
	 * Forwards the animator id to every sheet that exists, with bounds checks against the array
	 * length, but only while active.
	 */
	public void advance( int animator )
	{
		if ( active )
		{
			if ( pages != null )
			{
				if ( pages.length > 0 )
				{
					pages[0].releaseSlotsOf( animator );
				}

				if ( pages.length > 1 )
				{
					pages[1].releaseSlotsOf( animator );
				}

				if ( pages.length > 2 )
				{
					pages[2].releaseSlotsOf( animator );
				}

				if ( pages.length > 3 )
				{
					pages[3].releaseSlotsOf( animator );
				}
			}
		}
	}
	
	/**
	 * Returns false when inactive or when pageId is outside 0..3. Otherwise it returns the result
	 * of fireWeapon.
	 */
	public boolean renderPage(int pageId, int levelId, RoundManager c, AspectScale aspect, Renderer renderer, Tally frame)
	{
		boolean result = false;
		
		if ( active && pages != null  )
		{
			if ( pageId >= 0 && pageId < 4 )
			{
				// Sheets 2 and 3 belong to the right side, so for example pageId 3 passes isRight
				// true.
				boolean isRight = (pageId >= 2) ? true : false;
				result = pages[pageId].fireWeapon( isRight, levelId, c, aspect, renderer, frame );
			}
		}
		
		return result;
	}
	
	/**
	 * Takes the requested state for each side and its level, animates any change from the stored
	 * state, and always returns true. The per-side state flags work as alternatives: when all
	 * three are false, curl is assumed.
	 */
	public boolean turnPage( int pageId, boolean leftFlat, boolean leftCurl, boolean leftRolled, int leftLevel, boolean rightFlat, boolean rightCurl, boolean rightRolled, int rightLevel, AspectScale aspect, Renderer renderer )
	{
		int newLeftTo = -1;
		int newRightTo = -1;
		
		if ( leftFlat == false && leftCurl == false && leftRolled == false )
		{
			leftCurl = true;
		}
		
		if ( rightFlat == false && rightCurl == false && rightRolled == false )
		{
			rightCurl = true;
		}
		
		// Clamps levels to 0..3 before they reach getZoomScale or changeSightType, so for example
		// -2 becomes 0 and 7 becomes 3.
		if ( leftLevel < 0 )
		{
			leftLevel = 0;
		}
		
		if ( leftLevel > 3 )
		{
			leftLevel = 3;
		}
		
		if ( rightLevel < 0 )
		{
			rightLevel = 0;
		}
		
		if ( rightLevel > 3 )
		{
			rightLevel = 3;
		}
		
		// On the first call, startTurn places the sheets directly in the requested states. The
		// transition blocks below then see no difference and animate nothing.
		if ( active == false )
		{
			startTurn( leftFlat, leftCurl, leftRolled, leftLevel, rightFlat, rightCurl, rightRolled, rightLevel, aspect );
		}
		
		if ( active )
		{
			// target state per side
			newLeftTo = -1;
			// Later assignments overwrite earlier ones, so when several flags are true, rolled
			// wins over curl, and curl wins over flat.
			if ( leftFlat ) { newLeftTo = 0; }
			if ( leftCurl ) { newLeftTo = 1; }
			if ( leftRolled ) { newLeftTo = 2; }
			
			newRightTo = -1;
			if ( rightFlat ) { newRightTo = 0; }
			if ( rightCurl ) { newRightTo = 1; }
			if ( rightRolled ) { newRightTo = 2; }
			
			// Each of the six transitions between states 0, 1 and 2 has its own branch. A sheet
			// moving into place gets its zoom, scale and target reset, then aimAt and fireAimed
			// animate it over 0.25 with sine easing. A sheet leaving goes back through aimAt(0)
			// and fireAimed to its own sight X, using cosine easing.
			if ( leftState != newLeftTo )
			{
				if ( leftState == 0 )
				{
					if ( newLeftTo == 1 )
					{
						// Horizontal targets are fractions of the left edge: 0.225 for a single
						// sheet, and 0.55 plus 0.225 when both sheets are used. With a left edge
						// of -10 these give -2.25 and -5.5.
						float tox = aspect.getLeftEdge() * 0.225f;
						// The start Y sits getSightOffset below the bottom edge. The animated Y
						// target is instead bottom edge times 0.3.
						float toy = aspect.getBottomEdge() - pages[0].getSightOffset();
						
						float zoomTo = aspect.getBottomEdge() * 0.3f;
						float target = pages[0].getZoomScale( leftLevel );
						
						pages[0].clearRecovering();
											
						pages[0].applyAimZoom( 0f, true, false, aspect, renderer  );
						pages[0].setAimScale( 1f, true, false );
						pages[0].setAimTarget( tox, toy, aspect, true, false, renderer );
						pages[0].aimAt( target, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
						pages[0].fireAimed( tox, zoomTo, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
					}
					else if ( newLeftTo == 2 )
					{
						float tox1 = aspect.getLeftEdge() * 0.55f;
						float tox2 = aspect.getLeftEdge() * 0.225f;
						float toy = aspect.getBottomEdge() - pages[0].getSightOffset();
						
						float zoomTo = aspect.getBottomEdge() * 0.3f;
						float target = pages[0].getZoomScale( leftLevel );
						
						pages[0].clearRecovering();
						pages[1].clearRecovering();
											
						pages[0].applyAimZoom( 0f, true, false, aspect, renderer  );
						pages[0].setAimScale( 1f, true, false );
						pages[0].setAimTarget( tox1, toy, aspect, true, false, renderer );
						pages[0].aimAt( target, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
						pages[0].fireAimed( tox1, zoomTo, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );

						pages[1].applyAimZoom( 0f, true, false, aspect, renderer  );
						pages[1].setAimScale( 1f, true, false );
						pages[1].setAimTarget( tox2, toy, aspect, true, false, renderer );
						pages[1].aimAt( target, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
						pages[1].fireAimed( tox2, zoomTo, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
					}
				}
				else if ( leftState == 1 )
				{
					if ( newLeftTo == 0 )
					{
						// Only sheet 0 was in use in the curl state, so only sheet 0 is sent back.
						float toy = aspect.getBottomEdge() - pages[0].getSightOffset();

						pages[0].aimAt( 0f, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );
						pages[0].fireAimed( pages[0].getSightX(), toy, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );
					}
					else if ( newLeftTo == 2 )
					{
						// The position is read before sheet 0 is retargeted, so that sheet 1 can
						// start from where sheet 0 currently sits and then spread out to the 0.225
						// slot.
						float x = pages[0].getSightX();
						float y = pages[0].getSightY();
						
						float zoomTo = aspect.getBottomEdge() * 0.3f;
						float target = pages[0].getZoomScale( leftLevel );
						
						float tox1 = aspect.getLeftEdge() * 0.55f;
						float tox2 = aspect.getLeftEdge() * 0.225f;

						pages[0].clearRecovering();
						pages[1].clearRecovering();
											
						// Sheet 0 is already placed, so it only gets a new fireAimed toward the
						// 0.55 slot, without the zoom and scale reset.
						pages[0].fireAimed( tox1, zoomTo, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, true, false, aspect, renderer );
						
						pages[1].applyAimZoom( 0f, true, false, aspect, renderer  );
						pages[1].setAimScale( 1f, true, false );
						pages[1].setAimTarget( x, y, aspect, true, false, renderer );
						pages[1].aimAt( target, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
						pages[1].fireAimed( tox2, zoomTo, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
					}
				}
				else if ( leftState == 2 )
				{
					if ( newLeftTo == 0 )
					{
						float toy = aspect.getBottomEdge() - pages[0].getSightOffset();
						
						pages[0].aimAt( 0f, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );
						pages[0].fireAimed( pages[0].getSightX(), toy, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );

						pages[1].aimAt( 0f, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );
						pages[1].fireAimed( pages[1].getSightX(), toy, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );
					}
					else if ( newLeftTo == 1 )
					{
						// Sheet 0 moves to the single-sheet slot while sheet 1 is sent back. In
						// this branch, toy is taken from sheet 0's offset for both sheets.
						float tox = aspect.getLeftEdge() * 0.225f;
						
						float zoomTo = aspect.getBottomEdge() * 0.3f;
						
						float toy = aspect.getBottomEdge() - pages[0].getSightOffset();

						pages[0].clearRecovering();
											
						pages[0].fireAimed( tox, zoomTo, 0.25f, Easing.TYPE_COSINE, true, false, true, true, aspect, renderer );

						pages[1].aimAt( 0f, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );
						pages[1].fireAimed( pages[1].getSightX(), toy, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );

					}
				}
				
				// Stored only after the transition calls, so the branch choice above always
				// compares against the previous state.
				leftState = newLeftTo;
			}
			
			// Mirrors the left-side handling with sheets 2 and 3 and the right edge. With a right
			// edge of 10, the slots are 5.5 and 2.25.
			if ( rightState != newRightTo )
			{
				if ( rightState == 0 )
				{
					if ( newRightTo == 1 )
					{
						float tox = aspect.getRightEdge() * 0.225f;
						float toy = aspect.getBottomEdge() - pages[2].getSightOffset();
						
						float zoomTo = aspect.getBottomEdge() * 0.3f;
						float target = pages[2].getZoomScale( rightLevel );
						
						pages[2].clearRecovering();
											
						pages[2].applyAimZoom( 0f, true, false, aspect, renderer  );
						pages[2].setAimScale( 1f, true, false );
						pages[2].setAimTarget( tox, toy, aspect, true, false, renderer );
						pages[2].aimAt( target, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
						pages[2].fireAimed( tox, zoomTo, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
					}
					else if ( newRightTo == 2 )
					{
						float tox1 = aspect.getRightEdge() * 0.55f;
						float tox2 = aspect.getRightEdge() * 0.225f;
						float toy = aspect.getBottomEdge() - pages[2].getSightOffset();
						
						float zoomTo = aspect.getBottomEdge() * 0.3f;
						float target = pages[2].getZoomScale( rightLevel );
						
						pages[2].clearRecovering();
						pages[3].clearRecovering();
						
						pages[2].applyAimZoom( 0f, true, false, aspect, renderer  );
						pages[2].setAimScale( 1f, true, false );
						pages[2].setAimTarget( tox1, toy, aspect, true, false, renderer );
						pages[2].aimAt( target, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
						pages[2].fireAimed( tox1, zoomTo, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
						
						pages[3].applyAimZoom( 0f, true, false, aspect, renderer  );
						pages[3].setAimScale( 1f, true, false );
						pages[3].setAimTarget( tox2, toy, aspect, true, false, renderer );
						pages[3].aimAt( target, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
						pages[3].fireAimed( tox2, zoomTo, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
					}
				}
				else if ( rightState == 1 )
				{
					if ( newRightTo == 0 )
					{
						float toy = aspect.getBottomEdge() - pages[2].getSightOffset();

						pages[2].aimAt( 0f, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );
						pages[2].fireAimed( pages[2].getSightX(), toy, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );
					}
					else if ( newRightTo == 2 )
					{
						// Read before sheet 2 is retargeted, so that sheet 3 starts from sheet 2's
						// current position.
						float x = pages[2].getSightX();
						float y = pages[2].getSightY();
						
						float zoomTo = aspect.getBottomEdge() * 0.3f;
						
						float tox1 = aspect.getRightEdge() * 0.55f;
						float tox2 = aspect.getRightEdge() * 0.225f;

						float target = pages[2].getZoomScale( rightLevel );

						pages[2].clearRecovering();
						pages[3].clearRecovering();
											
						pages[2].fireAimed( tox1, zoomTo, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, true, true, aspect, renderer );
						pages[3].applyAimZoom( 0f, true, false, aspect, renderer  );
						pages[3].setAimScale( 1f, true, false );
						pages[3].setAimTarget( x, y, aspect, true, false, renderer );
						pages[3].aimAt( target, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
						pages[3].fireAimed( tox2, zoomTo, 0.25f, Easing.TYPE_SINE_IN_OUT, true, false, false, true, aspect, renderer );
					}
				}
				else if ( rightState == 2 )
				{
					if ( newRightTo == 0 )
					{
						// Both sheets take toy from sheet 2's offset when returning to flat.
						float toy = aspect.getBottomEdge() - pages[2].getSightOffset();
						
						pages[2].aimAt( 0f, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );
						pages[2].fireAimed( pages[2].getSightX(), toy, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );

						pages[3].aimAt( 0f, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );
						pages[3].fireAimed( pages[3].getSightX(), toy, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );
					}
					else if ( newRightTo == 1 )
					{
						float tox = aspect.getRightEdge() * 0.225f;
						
						float zoomTo = aspect.getBottomEdge() * 0.3f;
						
						float toy = aspect.getBottomEdge() - pages[2].getSightOffset();

						pages[2].clearRecovering();
						pages[3].clearRecovering();
											
						pages[2].fireAimed( tox, zoomTo, 0.25f, Easing.TYPE_COSINE, true, false, true, false, aspect, renderer );
						pages[3].aimAt( 0f, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );
						pages[3].fireAimed( pages[3].getSightX(), toy, 0.25f, Easing.TYPE_COSINE, true, true, false, false, aspect, renderer );

					}
				}
				
				rightState = newRightTo;
			}
			
			// Compares the clamped parameter with the stored field, which shadows it by name. Both
			// sheets of the side receive the new level.
			if ( this.leftLevel != leftLevel )
			{
				pages[0].changeSightType( leftLevel, aspect, false, renderer );
				pages[1].changeSightType( leftLevel, aspect, false, renderer );
				
				this.leftLevel = leftLevel;
			}
			
			if ( this.rightLevel != rightLevel )
			{
				pages[2].changeSightType( rightLevel, aspect, false, renderer );
				pages[3].changeSightType( rightLevel, aspect, false, renderer );
				
				this.rightLevel = rightLevel;
			}
			
			// Runs on every active call, whether or not any state changed, with the caller's
			// pageId passed through unchanged.
			pages[0].updateSights( renderer, pageId, aspect );
			pages[1].updateSights( renderer, pageId, aspect );
			pages[2].updateSights( renderer, pageId, aspect );
			pages[3].updateSights( renderer, pageId, aspect );
		}
		
		return true;
		
	}

	/**
	 * Draws only the sheets whose isAimEnabled is true. Each side's countdown blends its scale in
	 * during the last ten steps. The method returns false in every case.
	 */
	public boolean drawPages(Renderer renderer, InputState inputState, AspectScale aspect, float scaleX, float scaleY, float scaleZ, int leftFlipCountdown, int rightFlipCountdown, float rank)
	{
		boolean result = false;
		
		if ( active )
		{
			float x;
			float y;
			float z;
			boolean adjusted;
			
			if ( (pages[0].isAimEnabled()) )
			{
				x = 1f;
				y = 1f;
				z = 1f;
				adjusted = false;
				
				// Below 10 the factor is 1 - countdown/10. For example, a countdown of 4 gives
				// 0.6, and with scaleX 1.5 this gives x = 1 + 0.5 × 0.6 = 1.3. A countdown of 0
				// applies the full scale. From 10 upward, x, y and z stay at 1 and adjusted is
				// false.
				if ( leftFlipCountdown < 10 )
				{
					float internalRank = 1f - (leftFlipCountdown / 10f);
					
					x += (scaleX-1f) * internalRank;
					y += (scaleY-1f) * internalRank;
					z += internalRank * (scaleZ-1f);
					adjusted = true;
				}
				
				pages[0].drawSights( renderer, inputState, aspect, x, y, z, adjusted, rank );
			}
			
			if ( (pages[1].isAimEnabled()) )
			{
				x = 1f;
				y = 1f;
				z = 1f;
				adjusted = false;
				
				// Sheet 1 is on the left side, so it uses the left countdown, the same as sheet 0.
				if ( leftFlipCountdown < 10 )
				{
					float internalRank = 1f - (leftFlipCountdown / 10f);
					
					x += (scaleX-1f) * internalRank;
					y += (scaleY-1f) * internalRank;
					z += internalRank * (scaleZ-1f);
					adjusted = true;
				}
				
				pages[1].drawSights( renderer, inputState, aspect, x, y, z, adjusted, rank );
			}
			
			if ( (pages[2].isAimEnabled()) )
			{
				x = 1f;
				y = 1f;
				z = 1f;
				adjusted = false;
				
				// Sheets 2 and 3 use the right countdown instead.
				if ( rightFlipCountdown < 10 )
				{
					float internalRank = 1f - (rightFlipCountdown / 10f);
					
					x += (scaleX-1f) * internalRank;
					y += (scaleY-1f) * internalRank;
					z += internalRank * (scaleZ-1f);
					adjusted = true;
				}
				
				pages[2].drawSights( renderer, inputState, aspect, x, y, z, adjusted, rank );
			}
			
			if ( (pages[3].isAimEnabled()) )
			{
				x = 1f;
				y = 1f;
				z = 1f;
				adjusted = false;
				
				if ( rightFlipCountdown < 10 )
				{
					float internalRank = 1f - (rightFlipCountdown / 10f);
					
					x += (scaleX-1f) * internalRank;
					y += (scaleY-1f) * internalRank;
					z += internalRank * (scaleZ-1f);
					adjusted = true;
				}
								
				pages[3].drawSights( renderer, inputState, aspect, x, y, z, adjusted, rank );
			}
		}
		
		return result;
	}

	/**
	 * Sets both side states and the initial sheet placement without animation, and always returns
	 * true. It repeats the flag and level normalization because it is public and can be called
	 * directly.
	 */
	public boolean startTurn(boolean leftFlat, boolean leftCurl, boolean leftRolled, int leftLevel, boolean rightFlat, boolean rightCurl, boolean rightRolled, int rightLevel, AspectScale aspect)
	{
		if ( leftFlat == false && leftCurl == false && leftRolled == false )
		{
			leftCurl = true;
		}
		
		if ( rightFlat == false && rightCurl == false && rightRolled == false )
		{
			rightCurl = true;
		}
		
		if ( leftLevel < 0 )
		{
			leftLevel = 0;
		}
		
		if ( leftLevel > 3 )
		{
			leftLevel = 3;
		}
		
		if ( rightLevel < 0 )
		{
			rightLevel = 0;
		}
		
		if ( rightLevel > 3 )
		{
			rightLevel = 3;
		}
		
		if ( pages == null )
		{
			initPages();
		}
		
		// reset clears active, so active must be set after this call and not before.
		reset();
		
		active = true;
		
		boolean curl0 = false, curl1 = false, curl2 = false, curl3 = false;
		boolean roll0 = false, roll1 = false, roll2 = false, roll3 = false;
		
		// Every sheet starts at the bottom edge with a secondary value of bottom edge times 0.3.
		// The default X slots are 0.55 and 0.225 of each edge.
		float y = aspect.getBottomEdge();
		float offset = aspect.getBottomEdge() * 0.3f;
		
		float x0 = aspect.getLeftEdge() * 0.55f;
		float x1 = aspect.getLeftEdge() * 0.225f;
		float x2 = aspect.getRightEdge() * 0.55f;
		float x3 = aspect.getRightEdge() * 0.225f;
		
		// Here the else-if chain checks flat first, so when several flags are true, flat wins over
		// curl, and curl wins over rolled.
		if ( leftFlat )
		{
			leftState = 0;
		}
		else if ( leftCurl )
		{
			// Curl uses one sheet, moved into the 0.225 slot that sheet 1 would take in the rolled
			// state.
			leftState = 1;
			curl0 = true;
			roll0 = true;
			x0 = aspect.getLeftEdge() * 0.225f;
		}
		else if ( leftRolled )
		{
			// Rolled uses both sheets of the side, at their default 0.55 and 0.225 slots.
			leftState = 2;
			curl0 = true; curl1 = true;
			roll0 = true; roll1 = true;
		}
		
		if ( rightFlat )
		{
			rightState = 0;
		}
		else if ( rightCurl )
		{
			rightState = 1;
			curl2 = true;
			roll2 = true;
			x2 = aspect.getRightEdge() * 0.225f;
		}
		else if ( rightRolled )
		{
			rightState = 2;
			curl2 = true; curl3 = true;
			roll2 = true; roll3 = true;
		}
		
		// Sheets whose side is flat get false for both flags, but are still configured at their
		// default slots with the side's level.
		pages[0].configure( roll0, curl0, x0, y, true, x0, offset, 0.5f, leftLevel, 1f, 1f, 0.5f, aspect );
		pages[1].configure( roll1, curl1, x1, y, true, x1, offset, 0.5f, leftLevel, 1f, 1f, 0.5f, aspect );
		pages[2].configure( roll2, curl2, x2, y, true, x2, offset, 0.5f, rightLevel, 1f, 1f, 0.5f, aspect );
		pages[3].configure( roll3, curl3, x3, y, true, x3, offset, 0.5f, rightLevel, 1f, 1f, 0.5f, aspect );
		
		return true;
	}
	
	public boolean isLeftFlat()
	{
		return (leftState == 0);
	}
	
	/**
	 * Unlike renderPage, isPageDone and stopPage, the query methods here bound pageId by the array
	 * length rather than by 4.
	 */
	public boolean isPresent( int pageId )
	{
		boolean result = false;
		
		if ( active && pages != null )
		{
			if ( pageId >= 0 && pageId < pages.length )
			{
				result = pages[pageId].isReadyToAim();
			}
		}
		
		return result;
	}
	
	public boolean isLeftCurling()
	{
		return (leftState == 1);
	}
	
	public boolean isActive( int pageId )
	{
		boolean result = false;
		
		if ( active && pages != null )
		{
			if ( pageId >= 0 && pageId < pages.length )
			{
				result = pages[pageId].isAimEnabled();
			}
		}
		
		return result;
	}
	
	public boolean isLeftRolled()
	{
		return (leftState == 2);
	}
	
	public boolean isDisabled( int pageId )
	{
		boolean result = false;
		
		if ( active && pages != null )
		{
			if ( pageId >= 0 && pageId < pages.length )
			{
				result = pages[pageId].isAnyAnimating();
			}
		}
		
		return result;
	}
	
	public boolean isRightFlat()
	{
		return (rightState == 0);
	}
	
	public boolean isPageDone( int pageId )
	{
		boolean result = false;
		
		if ( active && pages != null )
		{
			if ( pageId >= 0 && pageId < 4 )
			{
				result = pages[pageId].canFireAimed();
			}
		}
		
		return result;
	}
	
	public void stopPage( int pageId )
	{
		if ( active && pages != null )
		{
			if ( pageId >= 0 && pageId < 4 )
			{
				pages[pageId].stopAim( false );
			}
		}
	}
	
	public boolean isRightCurling()
	{
		return (rightState == 1);
	}
	
	public boolean isRightRolled()
	{
		return (rightState == 2);
	}
	
	/**
	 * True while the side shows a page (curl or rolled) for an egg to bounce back from.
	 */
	public boolean hasLeftTarget()
	{
		// Also false before startTurn, when the state is -1.
		return (leftState > 0);
	}
	
	public boolean hasRightTarget()
	{
		return (rightState > 0);
	}
	
	/**
	 * Returns 0.1 while inactive. Once active, it reads only sheet 0's spacing and uses it for all
	 * sheets.
	 */
	public float getPageWidth()
	{
		float result = 0.1f;
		
		if ( active )
		{
			result = pages[0].getHorizontalSpacing();
		}
		
		return result;
	}
}
