package com.velraria.touch;

import android.view.MotionEvent;

/**
 * Tracks up to 8 touches in slots kept packed from slot 0, because removePointer shifts later
 * slots down. Each slot keeps the platform pointer id and its own touch id from 1 to 8.
 */
public class TouchTracker 
{    
    public String debugInfo;
    
    private final static int MAX_TOUCH_POINTS = 8;
    
    private boolean [] active = new boolean[MAX_TOUCH_POINTS];    
    private int [] pointerIds = new int [MAX_TOUCH_POINTS];
    private int [] touchIds = new int [MAX_TOUCH_POINTS];
    public float [] xs = new float [MAX_TOUCH_POINTS]; // note, these are left at 0 when free
    public float [] ys = new float [MAX_TOUCH_POINTS];
    
    public TouchTracker()
    {
    	for (int i = 0; i < MAX_TOUCH_POINTS; i++)
    	{
    		active[i] = false;
    		xs[i] = 0.0f;
    		ys[i] = 0.0f;
    		pointerIds[i] = -1;
    		touchIds[i] = 0; // 0 is invalid value
    	}
    }
    
    // trackPointer either adds a new pointer, or updates an existing one
	// returns false if it was unable to find a free slot to add a pointer
    private boolean trackPointer(int id, float x, float y)
    {
    	// Returns -1 when the pointer is not in an active slot.
    	int slotIndex = findSlotByPointerId(id);    	
        
    	// already tracked, so update its position
 		if (isValidSlot(slotIndex))
 		{
 			xs[slotIndex] = x;
 			ys[slotIndex] = y;
 			return true;
 		}
 		else
 		{
 			slotIndex = findFreeSlot();
 			
 			if (!isValidSlot(slotIndex))
 			{
 				return false;
 			}
 			
 			// A free slot means at most 7 ids are taken, so one of 1..8 is always found here.
 			int touchId = findFreeTouchId();
 			
 			if (touchId > 0)
 			{
 				active[slotIndex] = true;
 				pointerIds[slotIndex] = id;
 				touchIds[slotIndex] = touchId;
 				xs[slotIndex] = x;
 				ys[slotIndex] = y;
 				return true;
 			}
 		}
 		
 		// no free touch id		
 		return false; 	 		
    }
    
	private int findFreeTouchId() 
	{ 		
		// Returns the smallest unused id, or -1 when all 8 are taken. Example: ids 1, 2 and 4 in
		// use give 3.
		int touchId = -1;
		
		for (int i = 0; i < MAX_TOUCH_POINTS; i++)
		{
			if (!hasTouchId(i + 1))
			{
				touchId = i + 1;
				// Pushing i past the bound stops the loop at the first free id.
				i = MAX_TOUCH_POINTS + 1;
			}
		}
		
		return touchId;
	}

	// returns true if touchId is in use, otherwise false
	private boolean hasTouchId(int touchId) 
	{
		boolean touchFound = false;
		
		for (int i = 0; i < MAX_TOUCH_POINTS; i++)
		{
			if (active[i])
			{
				// Only active slots count, so ids left behind on freed slots are ignored.
				if (touchIds[i] == touchId)
				{
					touchFound = true;
					i = MAX_TOUCH_POINTS;
				}
			}
		}
		
		return touchFound;
	}

	// removes an active slot and shifts the following slots down by one
    private boolean removePointer(int slotIndex)
    {    	
    	if (!this.isValidSlot(slotIndex))
			return false;
		
		if (!active[slotIndex])
			return false;
    	
    	// Later touches move down one slot, so their slot indexes change while their touch ids
    	// stay the same.
    	for (int i = slotIndex; i < MAX_TOUCH_POINTS - 1; i++)
    	{
    		xs[i] = xs[i + 1];
    		ys[i] = ys[i + 1];
    		active[i] = active[i + 1];
    		pointerIds[i] = pointerIds[i + 1];
    		touchIds[i] = touchIds[i + 1];
    	}
    	
    	// The last slot is left free, with the constructor's values.
    	xs[MAX_TOUCH_POINTS - 1] = 0.0f;
		ys[MAX_TOUCH_POINTS - 1] = 0.0f;
		active[MAX_TOUCH_POINTS - 1] = false;
		pointerIds[MAX_TOUCH_POINTS - 1] = -1;
		touchIds[MAX_TOUCH_POINTS - 1] = 0;
    	
    	return true;
    }
    
    public int findFreeSlot()
    {
    	int slotIndex = -1;
		
		for (int i = 0; i < MAX_TOUCH_POINTS; i++)
		{
			if (active[i] == false)
			{				
				slotIndex = i;
				i = MAX_TOUCH_POINTS + 1;
			}
		}
		
		return slotIndex;
    }
    
    public boolean isValidSlot(int slotIndex)
    {
    	if (slotIndex < 0 || slotIndex >= MAX_TOUCH_POINTS)
		{
			return false;
		}
		
		if (active.length <= slotIndex ||
			xs.length  <= slotIndex || 
			ys.length  <= slotIndex ||
			pointerIds.length <= slotIndex ||
			touchIds.length <= slotIndex)
		{
			return false;
		}		
		
		return true;
    }

	public boolean onTouchEvent(MotionEvent e, float viewportHeight) 
    {	    	
    	// iterate through all of the pointers tracked by the event    	
        int pointerCount = e.getPointerCount();
        int pointerActionIndex = e.getActionIndex();
    
        int touchCount = pointerCount;
        boolean pointerUp = false;
        
        // ACTION_UP comes with a single pointer, so touchCount becomes 0 and every slot is cleared
        // below. ACTION_POINTER_UP still lists the lifted pointer, which is skipped below.
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_POINTER_UP) 
        {
        	touchCount--; // if its a pointer up, the lifted touch point is not in the pointer array
        	pointerUp = true; // fast flag to indicate that this pointer is not in the array
        }
        
        // Full reset to the constructor's values.
        if (touchCount <= 0)
        {
        	// all touches have been lifted
        	for (int i = 0; i < MAX_TOUCH_POINTS; i++)
        	{
        		xs[i] = 0.0f;
        		ys[i] = 0.0f;
        		active[i] = false;
        		pointerIds[i] = -1;
        		touchIds[i] = 0;
        	}
        }
        else
        {
	        // Sized to touchCount, one less than pointerCount when the lifted pointer is skipped.
	        float[] tempXs = new float[touchCount];
	        float[] tempYs = new float[touchCount];
	        int[]   tempPointerIds = new int[touchCount];
	        
	        // ensure we discard the pointer which has been pointer up
	        // copy the valid x and y coordinates accross to this temporary array
	        int tempIndex = 0;
	        for (int i = 0; i < pointerCount; i++) 
	        {
	            float x1 = e.getX(i);
	            // the event's y is measured from the top, so flip it to the bottom of the viewport
	            float y1 = viewportHeight - e.getY(i);
	            int pointerId = e.getPointerId(i);
	            boolean include = true;
	            if (pointerUp)
	            {
	            	if (i == pointerActionIndex)
	            		include = false;
	            }
	            
	            if (include)
	            {
	            	tempXs[tempIndex] = x1;
	            	tempYs[tempIndex] = y1;
	            	tempPointerIds[tempIndex] = pointerId;	            	
	            	tempIndex++;	            	
	            }
	        }
	        
	        // remove touch points that are no longer present and for which there is no new value
	        
	        for (int i = 0; i < MAX_TOUCH_POINTS; i++) 
	        {
	        	// Stale slots are removed before new pointers are added, so the slots they free
	        	// can be reused in this event.
	        	if (active[i] == true)
	        	{
	        		int trackedPointerId = pointerIds[i];
					
		            boolean isAlive = false;
		            for (int u = 0; u < tempPointerIds.length; u++) 
		            {
		            	if (tempPointerIds[u] == trackedPointerId)
		            	{	
		            		isAlive = true;
		            		// tempPointerIds has touchCount entries, so this ends the search.
		            		u = touchCount;
		            	}
		            }
		            
		            if (isAlive == false)
		            {
		            	removePointer(i);
						
						// removePointer moved the next slot into i, so i is checked again. The
						// freed last slot is inactive, so the loop still ends.
						i--;
		            }
	        	}
	        }
	        
	        // track the discrete pointers in this array
	        for (int i = 0; i < tempXs.length; i++) 
	        {
	        	// The return value is ignored, so a pointer beyond the eighth is simply not
	        	// tracked.
	        	trackPointer(tempPointerIds[i], tempXs[i], tempYs[i]);
	        }	        
	    }
             
        // Rebuilt on every event: "D x y pointerId" for an active slot, "U" for a free one.
        debugInfo = "";
        for (int i = 0; i < MAX_TOUCH_POINTS; i++)
        {
        	if (this.isActive(i))
        	{
        		debugInfo += "D  ";
        		debugInfo += Integer.toString((int)getX(i)) + " ";
        		debugInfo += Integer.toString((int)getY(i)) + " ";
        		debugInfo += Integer.toString(getPointerId(i)) + "  ";	
        	}
        	else
        	{
        		debugInfo += "U  ";
        	}        	
        }
               
        return true;
    }
    
    /**
     * Returns -1 when no active slot holds pointerId.
     */
    public int findSlotByPointerId(int pointerId)
    {
    	int slotIndex = -1;
    	
		for (int i = 0; i < MAX_TOUCH_POINTS; i++)
		{
			if (active[i] == true)
			{
				if (pointerIds[i] == pointerId)
				{
					slotIndex = i;
					i = MAX_TOUCH_POINTS + 1;
				}
			}
		}
		
		return slotIndex;
    }
    
    /**
     * Returns -1 when no active slot holds touchId.
     */
    public int findSlotByTouchId(int touchId)
    {
    	int slotIndex = -1;
    	
		for (int i = 0; i < MAX_TOUCH_POINTS; i++)
		{
			if (active[i] == true)
			{
				if (touchIds[i] == touchId)
				{
					slotIndex = i;
					i = MAX_TOUCH_POINTS + 1;
				}
			}
		}
		
		return slotIndex;
    }
    
    public boolean isActive(int slotIndex)
    {
    	if (isValidSlot(slotIndex))
			return active[slotIndex];
    	else
    		return false;
    }
    
    /**
     * An out-of-range slot reads as 0, the same as a free slot.
     */
    public float getX(int slotIndex)
    {
    	if (isValidSlot(slotIndex))
			return xs[slotIndex];
    	else
    		return 0.0f;
    }
    
    public float getY(int slotIndex)
    {
    	if (isValidSlot(slotIndex))
			return ys[slotIndex];
    	else
    		return 0.0f;
    }
    
    public int getPointerId(int slotIndex)
    {
    	if (isValidSlot(slotIndex))
			return pointerIds[slotIndex];
    	else
    		return -1;
    }
    
}
