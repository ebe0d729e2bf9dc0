/*
 * Keeps an animation's phase as flags, where each start method and setCompleted leave exactly one
 * phase flag true, alongside a separate paused flag and a countdown timer. Subclasses drive it:
 * startAppearing and startDisappearing arm the timer. update advances that timer only in those two
 * phases, moving appearing to waiting and disappearing to completed when it runs out.
 */
package com.velraria.animation;

/** tracks the phases of an animation: passive, appearing, waiting, cycling, disappearing, completed
 */
public class PausableAnimation
{
	// state flags - represent phases of animation execution
	
	private boolean passive;
	private boolean appearing;
	private boolean waiting;
	private boolean cycling;
	private boolean disappearing;
	private boolean completed;	
	private boolean paused;
	
	private int cycleCount;
	
	// countdown parameters
	
	CountdownTimer timer = new CountdownTimer();
	
	/**
	 * Returns to passive with every other flag cleared and the cycle count zeroed.
	 */
	protected void reset()
	{
		passive = true;
		appearing = false;
		waiting = false;		
		cycling = false;
		disappearing = false;
		completed = false;
		paused = false;
		cycleCount = 0;
	}
	
	protected void startAppearing(float duration)
	{
		passive = false;
		appearing = true;
		waiting = false;
		cycling = false;
		disappearing = false;
		completed = false;
		paused = false;
		timer.setDuration(duration);
	}
	
	/**
	 * Restarts the cycle count at 0 and starts paused.
	 */
	protected void startCycling(int count)
	{
		passive = false;
		appearing = false;
		waiting = false;
		cycling = true;
		cycleCount = 0;
		disappearing = false;
		completed = false;
		paused = true;
	}
	
	/**
	 * Reached automatically when the appearing timer finishes; waiting starts paused.
	 */
	protected void startWaiting()
	{
		passive = false;
		appearing = false;
		waiting = true;
		cycling = false;
		disappearing = false;
		completed = false;
		paused = true;
	}
		
	/**
	 * A duration of 0 or less skips the fade: the phase becomes completed at once and the timer
	 * keeps its old duration.
	 */
	protected void startDisappearing(float duration)
	{
		passive = false;
		appearing = false;
		waiting = false;
		cycling = false;
		disappearing = true;
		completed = false;
		paused = false;
		
		// if the fade out duration is zero or less
		if (duration <= 0.0f)
		{
			disappearing = false;
			completed = true;
		}
		else
		{		
			timer.setDuration(duration);
		}
	}

	/**
	 * Other phases ignore the elapsed time, so the timer does not run while waiting or cycling;
	 * paused is not checked here.
	 */
	public void update(int elapsedTime) // elapsedTime since the last update
	{
		// this class only needs to be updated when it is appearing/disappearing
		
		if (this.isAppearing())
		{
			timer.advance(elapsedTime);
			
			if (timer.isFinished())
			{
				startWaiting();
			}
		}
		else if (this.isDisappearing())
		{
			timer.advance(elapsedTime);
			
			if (timer.isFinished())
			{
				setCompleted();
			}
		}		
	}
	
	protected void setCompleted()
	{
		passive = false;
		appearing = false;
		waiting = false;
		cycling = false;
		disappearing = false;
		completed = true;
		paused = false;
	}
	
	public boolean isPassive()
	{
		return passive;
	}

	public boolean isAppearing()
	{
		return appearing;
	}

	public boolean isWaiting()
	{
		return waiting;
	}
	
	public boolean isDisappearing()
	{
		return disappearing;
	}

	public boolean isCompleted()
	{
		return completed;
	}
	
	public void pause()
	{
		paused = true;
	}
	
	public void resume()
	{
		paused = false;
	}
	
	public boolean isPaused()
	{
		return paused;
	}
	
	/**
	 * Appearing and disappearing take precedence over the cycling flag.
	 */
	public boolean isCycling() 
	{
		return !isAppearing() && !isDisappearing() && cycling;
	}

	/**
	 * The first true flag in this order names the phase. With no flag set, as on an instance that
	 * was never reset, it returns unknown.
	 */
	public String getPhaseName()
	{
		return (isPassive() ? "Passive" :
			   (isAppearing() ? "Appearing" : 
			   (isWaiting() ? "Waiting" :
			   (isCycling() ? "Cycling" :
			   (isDisappearing() ? "Disappearing" :
			   (isCompleted() ? "Completed" :
			   "unknown"))))));
	}
}
