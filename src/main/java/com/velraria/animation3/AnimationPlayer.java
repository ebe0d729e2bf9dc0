/*
 * Plays a frame sequence for one resource kind, and provides static helpers that size and place
 * frames on screen. Frame ids, durations and UV quads are kept in three parallel lists whose
 * length frameCount tracks. setSequence replaces them with one frame, appendFrame adds more, and
 * both end with validateFrames. advance steps frameIndex on a countdown timer, and the getters
 * read the entry at that index.
 */
package com.velraria.animation3;

import com.velraria.render.GlyphRenderer;
import com.velraria.render.IconAtlas;
import com.velraria.render.ResourceId;
import com.velraria.render.ResourceUtil;
import com.velraria.render.TextureSet;

import java.util.ArrayList;

public class AnimationPlayer {



	/**
	 * Frame ids in play order; entry i belongs with entry i of frameDurations and frameUvs.
	 */
	ArrayList<Integer> frameIds;
	
	ArrayList<Integer> frameDurations;
		
ArrayList<float[]> frameUvs;
float[] defaultUvs = { 1.0f, 1.0f, 0, 0 };
	
	int frameCount;
	int frameIndex;
	int frameTimer;
	
	boolean looping;
	boolean flipped;
	
	int kind;
	
	
	public AnimationPlayer(int kind, int initialFrameId, int duration, boolean looping, boolean flipped)
	{
		frameIds = new ArrayList<Integer>();
		frameDurations = new ArrayList<Integer>();
		frameUvs = new ArrayList<float[]>();
		frameCount = 0;
		
		setSequence(kind, initialFrameId, duration, looping, flipped);
	}
	
	public static boolean isValidFrame(int frameKind, int frameId)
	{
		return ResourceUtil.isValid(frameKind, frameId);
	}
	
	/**
	 * Returns the glyph U size of the frame's resource, or the small nonzero 0.001f when the kind
	 * and id are not valid.
	 */
	public static float frameWidth(int frameKind, int frameId)
	{
		if (isValidFrame(frameKind, frameId))
		{
			return GlyphRenderer.getGlyphU(IconAtlas.getResource(ResourceUtil.getResourceId(frameKind, frameId)));
		}		
		return 0.001f;
	}
	
	public static float frameHeight(int frameKind, int frameId)
	{
		if (isValidFrame(frameKind, frameId))
		{
			return GlyphRenderer.getGlyphV(IconAtlas.getResource(ResourceUtil.getResourceId(frameKind, frameId)));
		}
		return 0.001f;
	}
	
	/**
	 * Divides the width by the aspect only on wide screens: with aspect 2, a width of 0.5 becomes
	 * 0.25.
	 */
	public static float frameScale(int frameKind, int frameId, AspectScale scaling)
	{
		if (isValidFrame(frameKind, frameId))
		{
			float f = frameWidth(frameKind, frameId);
			if (scaling.getWide()) f /= scaling.getAspect();
			return f;
		}		
		return 0.001f;
	}
	
	public static float verticalFrameScale(int frameKind, int frameId, AspectScale scaling)
	{
		if (isValidFrame(frameKind, frameId))
		{
			float f = frameHeight(frameKind, frameId);
			if (scaling.getTall()) f *= scaling.getAspect();
			return f;
		}		
		return 0.001f;
	}
	
	/**
	 * Converts frameScale to screen units using the caller's scale and the full width of 2 *
	 * scaleX. With scaleX 2, a frameScale of 0.25 and scale 1, the result is 1.0. Invalid frames
	 * give 0.
	 */
	public static float frameExtent(int frameKind, int frameId, float scale, AspectScale scaling)
	{
		if (isValidFrame(frameKind, frameId))
		{
			return frameScale(frameKind, frameId, scaling) * scale * scaling.getWidthUnits();
		}		
		return 0;
	}
	
	public static float verticalFrameExtent(int frameKind, int frameId, float scale, AspectScale scaling)
	{
		if (isValidFrame(frameKind, frameId))
		{
			return verticalFrameScale(frameKind, frameId, scaling) * scale * scaling.getHeightUnits();
		}		
		return 0;
	}
	
	/**
	 * Maps a percentage to a share of one of numItems equal parts: 50 with 4 items gives 0.5 *
	 * 0.25 = 0.125. A value outside 0 to 100 returns 1, and zero items returns 0.
	 */
	public static float fractionScale(float value, float numItems, AspectScale scaling)
	{
		if (value < 0 || value > 100) return 1.0f;
		float f = 0;
		if (numItems != 0)
		{
			float fraction = 1f / numItems;			
			f = (value / 100f) * fraction;			
		}
		return f;
	}
	
	public static float verticalFractionScale(float value, float numItems, AspectScale scaling)
	{
		if (value < 0 || value > 100) return 1.0f;
		float f = 0;
		if (numItems != 0)
		{
			float fraction = 1f / numItems;			
			f = (value / 100f) * fraction;			
		}
		return f;
	}
	
	/**
	 * Starts at the left edge. alignX1 moves right by half the width plus p percent of the span,
	 * alignX2 moves left by the same amount, and setting both cancels out. With scaleX 1, width
	 * 0.4, p 10 and alignX1, the result is -1 + 0.2 + 0.2 = -0.6.
	 */
	public static float alignedOffset(float width, float p, AspectScale scaling, boolean alignX1, boolean alignX2)
	{
		float left = scaling.getLeftEdge();
		float right = scaling.getRightEdge();
		float diff = right - left;
		
		if (alignX1) left = left + width * 0.5f + diff * p / 100f;
		if (alignX2) left = left - width * 0.5f - diff * p / 100f;
		
		return left;
	}
	
	/**
	 * Starts at the top edge; alignY1 moves down by half the height plus p percent of the span,
	 * and alignY2 moves up by the same amount.
	 */
	public static float verticalAlignedOffset(float height, float p, AspectScale scaling, boolean alignY1, boolean alignY2)
	{
		float bottom = scaling.getBottomEdge();
		float top = scaling.getTopEdge();
		float diff = top - bottom;
		
		if (alignY1) top = top - height * 0.5f - diff * p / 100f;
		if (alignY2) top = top + height * 0.5f + diff * p / 100f;
		
		return top;
	}
	
	public static float lowerAlignedEdge(float height, float p, AspectScale scaling, boolean alignY1, boolean alignY2)
	{
		float bottom = scaling.getBottomEdge();
		float top = scaling.getTopEdge();
		float diff = top - bottom;
		
		if (alignY1) bottom = bottom + height * 0.5f + diff * p / 100f;
		if (alignY2) bottom = bottom - height * 0.5f - diff * p / 100f;
		
		return bottom;
	}
	
	public static float upperAlignedEdge(float height, float p, AspectScale scaling, boolean alignY1, boolean alignY2)
	{
		float bottom = scaling.getBottomEdge();
		float top = scaling.getTopEdge();
		float diff = top - bottom;
		
		if (alignY1) top = top - height * 0.5f - diff * p / 100f;
		if (alignY2) top = top + height * 0.5f + diff * p / 100f;
		
		return top;
	}
	
	
	
	private void clearFrames()
	{
		while (frameCount > 0)
		{			
			frameIds.remove(0);
			frameDurations.remove(0);
			frameUvs.remove(0);
			frameCount--;
		}
	}
	
	/**
	 * A kind outside NONE up to but not including MAX resets kind to NONE, empties every list and
	 * returns false. Otherwise, each id outside the kind's resource table is replaced by 0, and
	 * the result is false if any id was replaced.
	 */
	private boolean validateFrames()
	{
		boolean invalid = false;
		if (kind < ResourceId.NONE.ordinal() || kind >= ResourceId.MAX.ordinal()) 
		{
			kind = ResourceId.NONE.ordinal();
			clearFrames();
			return false;
		}
		
		if (!invalid)
		{
			for (int i = 0; i < frameCount; ++i)
			{
				int id = frameIds.get(i);
				if (id >= 0 && id < ResourceUtil.RESOURCES[kind].length) continue;
				frameIds.set(i, 0);
				invalid = true;
			}
		}
		return !invalid;
	}
	
	/**
	 * Steps only when flipped is set and a frame exists, and at most once per call. With durations
	 * 100 and 50, a timer of 100 and 120 elapsed, the timer reaches -20, the index moves to 1 and
	 * the timer reloads to 50, so the overshoot is dropped.
	 */
	public int advance(int elapsedMillis, TextureSet texture)
	{		
		if (getFlipped() && frameCount > 0)
		{
			frameTimer -= elapsedMillis;
			if (frameTimer <= 0)
			{
				frameIndex++;
				if (frameIndex >= frameCount) frameIndex = 0;										
				if (frameIndex < 0 && frameIndex >= frameCount) frameIndex = 0;
				frameTimer = frameDurations.get(frameIndex);
			}
		}		
		return getCurrentFrameId();
	}
	
	public void setSequence(int kind_, int initialFrameId, int duration, boolean looping_, boolean flipped_)
	{
		clearFrames();
		// Leaves exactly one of looping and flipped set: if both are set, flipped is dropped; if
		// neither is set, looping is turned on. Because advance needs flipped, only flipped
		// without looping gives a sequence that moves.
		if (looping_ && flipped_) flipped_ = false;
		if (!looping_ && !flipped_) looping_ = true;
		flipped = flipped_;
		looping = looping_;
		kind = kind_;
		frameIds.add(initialFrameId);
		frameDurations.add(duration);
		frameUvs.add(new float[4]);
		// The quad is filled from the raw id before validateFrames checks the kind and the id.
		GlyphRenderer.fillGlyphQuad(frameUvs.get(frameCount), ResourceUtil.getResourceId(kind, initialFrameId));
		frameCount++;
		frameIndex = 0;
		frameTimer = duration;
		validateFrames();
	}
	
	/**
	 * Returns false when validation cleared the lists for a bad kind or replaced any id, including
	 * ids added earlier.
	 */
	public boolean appendFrame(int frameId, int duration)
	{
		frameIds.add(frameId);
		frameDurations.add(duration);
		frameUvs.add(new float[4]);
		GlyphRenderer.fillGlyphQuad(frameUvs.get(frameCount), ResourceUtil.getResourceId(getKind(), frameId));
		frameCount++;
		return validateFrames();		
	}

	public boolean isCurrentFrameValid()
	{
		return isValidFrame(kind, getCurrentFrameId());
	}
	
	public boolean getLooping() { return looping; }
	public boolean getFlipped() { return flipped; }
	
	public int getKind() { return kind; }
	
	public int getCurrentFrameId()
	{
		if (frameIndex >= 0 && frameIndex < frameCount)
		{			
			return frameIds.get(frameIndex);
		}
		return -1;
	}
	
	public int getFrameIndex()
	{
		return frameIndex;
	}
	
	/**
	 * Returns the stored array itself, so a caller's changes alter that frame's quad.
	 */
	public float[] getCurrentUvs()
	{
		if (frameIndex >= 0 && frameIndex < frameCount)
		{			
			return frameUvs.get(frameIndex);
		}
		return defaultUvs;	
	}
	
	public boolean setFrameIndex(int frameIndex) {
		if (frameIndex >= 0 && frameIndex < frameCount) {
			this.frameIndex = frameIndex;
			return true;
		}
		return false;
	}
	
	/**
	 * Unlike validateFrames, this requires the kind to be strictly above NONE. On success, the
	 * frame's UV quad is refilled in place and its duration is kept.
	 */
	public boolean setFrameId(int frameIndex, int frameId) {
		int kind = getKind();
		if (frameIndex >= 0 && frameIndex < frameCount &&
		frameIndex < frameIds.size() &&
		frameIndex < frameDurations.size() &&
		frameIndex < frameUvs.size() &&
		kind > ResourceId.NONE.ordinal() && 
		kind < ResourceId.MAX.ordinal() &&
		frameId >= 0 && frameId < ResourceUtil.RESOURCES[kind].length) {
			
			frameIds.set(frameIndex, frameId);
			GlyphRenderer.fillGlyphQuad(frameUvs.get(frameIndex), ResourceUtil.getResourceId(kind, frameId));
			
			return true;
		}
		return false;
	}

}
