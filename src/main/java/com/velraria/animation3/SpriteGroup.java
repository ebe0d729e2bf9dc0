/*
 * Keeps an ordered list of sprites, with count tracking its size, and updates and draws them as a
 * group. updateAll resolves parent links so that each child gets its parent's world position and
 * scale after the parent has updated. drawAll and drawAllWithColor then draw the sprites in list
 * order. The group scale reaches update and drawAll only while scaling is enabled.
 */
package com.velraria.animation3;

import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.TextureSet;

import java.util.ArrayList;

public class SpriteGroup {	
	

	ArrayList<Sprite> sprites;
	int count;
	float scale;
	boolean scaled;
	
	
	public SpriteGroup(float scale_)
	{
		sprites = new ArrayList<Sprite>();
		count = 0;
		scale = scale_;
		scaled = false;		
	}

	public boolean clear()
	{
		while (count > 0)
		{
			sprites.remove(0);
			count--;
		}
		return true;
	}

	public boolean removeAt(int index)
	{
		if (index >= 0 && index < count)
		{
			sprites.remove(index);
			count--;
			return true;
		}
		return false;
	}
		
	public boolean updateAll(int elapsedMillis, AspectScale scaling, TextureSet textures)
	{
		for (int i = 0; i < count; ++i) 
		{			
			sprites.get(i).beginUpdate();
		}
		
		// Sprites with a parent are updated only after their parent has been updated
		int left = count;
		// Caps the work at five passes per sprite: with 4 sprites, at most 20 passes. A sprite
		// whose parent index is out of range, or whose parents form a loop, is never updated, and
		// the loop ends when the cap is reached.
		int second = count * 5;
		while (left > 0 && second > 0)
		{
			for (int i = 0; i < count; ++i)
			{
				if (sprites.get(i).isUpdated()) continue;
				
				if (!sprites.get(i).hasParent())
				{
					// Roots get position 0, 0 and scale 1 as their parent transform.
					sprites.get(i).setParentTransform(0, 0, 1f);
					sprites.get(i).update(elapsedMillis, scaling, getScale(), textures);
					left--;
				}
				else
				{
					int transformParent = sprites.get(i).getParentIndex();	
					if (transformParent >= 0 && transformParent < count)
					{
						// A sprite naming itself as its parent is detached and treated as a root.
						if (transformParent == i)
						{
							sprites.get(i).clearParent();
							sprites.get(i).setParentTransform(0, 0, 1f);
							sprites.get(i).update(elapsedMillis, scaling, getScale(), textures);
							left--;
						}
						else if (sprites.get(transformParent).isUpdated())
						{
							sprites.get(i).setParentTransform(sprites.get(transformParent).getWorldX(), sprites.get(transformParent).getWorldY(), sprites.get(transformParent).getWorldScale());
							sprites.get(i).update(elapsedMillis, scaling, getScale(), textures);
							left--;
						}
					}
				}
			}					
			second--;
		}
		return true;
	}
	
	
	public boolean drawAll(Renderer renderer, InputState inputState, boolean positionIndependent, boolean sizeIndependent, float contentScale)
	{
		float scaling = 1f;
		if (getScaled()) scaling = scale;
		for (int i = 0; i < count; ++i)
		{
		    sprites.get(i).draw(renderer, inputState, positionIndependent, scaling, sizeIndependent, contentScale);
		}
		return true;
	}
	
	public boolean drawAllWithColor(Renderer renderer, InputState inputState, float[] rgb, boolean positionIndependent, boolean sizeIndependent, float contentScale)
	{
		for (int i = 0; i < count; ++i)
		{
			sprites.get(i).drawWithColor(renderer, inputState, rgb, positionIndependent, sizeIndependent, contentScale);
		}
		return true;
	}
	
	public boolean add(Sprite s)
	{
		if (sprites.add(s))
		{
			count++;			
			return true;
		}
		return false;
	}
	
	public int getCount () { return count; }
	
	public Sprite get (int index)
	{
		// Returns null for an index outside the list.
		if (index >= 0 && index < count) return sprites.get(index);
		return null;
	}
	
	public boolean getScaled() { return scaled; }
	
	public float getScale() 
	{
		if (getScaled()) return scale;
		return 1f;
	}

	public void enableScaling()
	{
		scaled = true;
	}
	
	public void disableScaling()
	{
		scaled = false;
	}
	
}
