/*
 * Concrete animation that starts passive because the constructor calls reset, and that makes the
 * phase transitions public. Each advance call pauses it whenever sample A reads 0 before
 * disappearing begins. It then lets appearing or disappearing time run through update and returns
 * 1 only once completed.
 */
package com.velraria.animation;

import com.velraria.render.InputState;

/** concrete PausableAnimation advanced by the calling app
 */
public class PausableAnimationImpl extends PausableAnimation
{
	public PausableAnimationImpl()
	{
		super();
		reset();
	}
	
	// returns 1 once the animation has completed, otherwise 0
	public int advance(int elapsedTimeMsec, InputState input)
	{
		int result = 0;
		
		if (!isDisappearing() && !isCompleted())
		{
			if (input.getIntValue(InputState.IDX_SAMPLE_A) == 0) // not allowing continuous hold
				this.pause();
		}
		
		if (this.isAppearing())
		{
			super.update(elapsedTimeMsec);
		}		
		
		if (this.isDisappearing())
		{
			super.update(elapsedTimeMsec);
		}
		
		if (this.isCompleted())
			result = 1;
		
		return result;			
	}
	
	@Override
	public void reset()
	{
		super.reset();
	}
	
	@Override
	public void startWaiting()
	{
		super.startWaiting();
	}
		
	@Override
	public void startDisappearing(float duration)
	{
		super.startDisappearing(duration);		
	}
	
	@Override
	public void setCompleted()
	{
		super.setCompleted();
	}	
}
