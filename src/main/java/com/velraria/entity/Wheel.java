/*
 * Queues achievement levels 0 to 10 and plays them one at a time as an animated burst of thirteen
 * WheelSlot icons. enqueue stores a level unless it is current, already queued or unlocked. tick,
 * called each frame, dequeues the next level when idle and calls spin to lay out the slots and
 * play a sound. It then updates every slot and calls stop once none is active, which frees the
 * wheel for the next level. render draws the slots only while busy.
 */
package com.velraria.entity;

import com.velraria.animation3.AspectScale;
import com.velraria.render.IconId2;
import com.velraria.render.Renderer;
import com.velraria.androidbbmain.GameState;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.androidbbmain.GameEvent;

// =====================================================================================
/**
 *
 * @class Wheel
 */
// =====================================================================================
public class Wheel
{
    // fields
    public WheelSlot[] segments     = null;
    /**
     * True from spin until stop; while it holds, tick neither dequeues nor starts another spin.
     */
    boolean busy                    = false;
    /**
     * Level being shown, or -1 when idle; tick only dequeues when it is -1.
     */
    int current                     = -1;
    /**
     * Fixed FIFO of up to 11 levels; positions past queueSize hold -1 after a dequeue.
     */
    int[] queue                     = new int[11];
    int queueSize;
    // constructor
    public Wheel()
    {
        for(int i = 0; i< this.queue.length; ++i) {
            this.queue[i] = -1;
        }
        this.queueSize = 0;
        this.ensureSegments();
        this.reset();
    }
    // dequeue
    private int dequeue()
    {
        // Takes the head and shifts the rest left one place, filling the last position with -1. An
        // empty queue yields -1 and queueSize stays 0.
        int result = this.queueSize > 0 ? this.queue[0] : -1;
        for(int i = 0; i < this.queue.length - 1; ++i) {
            this.queue[i] = this.queue[i + 1];
        }
        this.queue[this.queue.length - 1] = -1;

        if(this.queueSize > 0) {
            --this.queueSize;
        }
        
        return result;
    }
    // ensureSegments
    private void ensureSegments()
    {
        if(this.segments == null) {
            // Thirteen slots, as spin lays them out: ten circling stars, two personal-best icons
            // and one center icon.
            this.segments = new WheelSlot[13];
            for(int i=0; i < this.segments.length; ++i) {
                this.segments[i] = new WheelSlot();
            }
        }
    }
    // reset
    public void reset()
    {
        this.busy = false;
        
        if(this.segments != null) {
            for(int i=0; i<this.segments.length; ++i) {
                this.segments[i].reset();
            }
        }       
    }
    // isUnlocked
    public boolean isUnlocked(final int level)
    {
        boolean result = false;
        if(level >= 0 && level < 10) {
            // Level 10 is never reported unlocked here, so it can be queued whenever it is neither
            // current nor queued.
            result = GameState.isAchievementUnlocked(level);
        }
        return result;
    }
    // spin
    public boolean spin(final int level, final com.velraria.animation3.AspectScale aspectScale)
    {
        boolean result = true;
        
        if(this.segments == null) {
            this.ensureSegments();
        }
        
        // reset clears every slot before the new layout, so an unfinished animation is cut off.
        this.reset();
        this.busy = true;
        this.current = level;
      
        int centerId     = IconId2.GMS_LEADERBOARD_ENABLED.ordinal();
        int personalBest = IconId2.BONUS_PERSONAL.ordinal();
        // Math.random()*11 truncates to 0 through 10, picking one of eleven ordinals from
        // BONUS_STAR_01; the check wraps anything past BONUS_STAR_11 back to the first.
        int starId       = IconId2.BONUS_STAR_01.ordinal() + (int)(Math.random() * 11.0);
        if(starId > IconId2.BONUS_STAR_11.ordinal()) {
            starId = IconId2.BONUS_STAR_01.ordinal();
        }
        
        float scale = 1.0f;
        
        // Level 10 uses the leaderboard and personal icons with sound scale 0.8. Other levels use
        // the achievement icon, the matching ACHIEVEMENT ordinal for 0 to 9, and a scale of 1 +
        // 0.04 × level, e.g. 1.2 for level 5.
        if(level == 10) {
            centerId = IconId2.GMS_LEADERBOARD_ENABLED.ordinal();
            personalBest = IconId2.BONUS_PERSONAL.ordinal();
            scale = 0.8f;
            
        } else {
            centerId = IconId2.GMS_ACHIEVEMENT_ENABLED.ordinal();
            personalBest = IconId2.BONUS_STAR_01.ordinal();
            if(level >= 0 && level <= 9) {
                personalBest = IconId2.ACHIEVEMENT_01.ordinal() + level;
            }
            scale = 1.0f + 0.4f * (level / 10.0f);
        }
        
        com.velraria.math.Vector4 offset = new com.velraria.math.Vector4(0.0f, 1.5f, 0.0f);
        com.velraria.math.Vector4 point = new com.velraria.math.Vector4();
        com.velraria.math.Matrix4 orientation = new com.velraria.math.Matrix4();
        
        float angle = 0;
        // Ten stars are placed on a circle of radius 0.5 by rotating (0, 0.5) about Z. The angle
        // grows by 36 per star, so the ten span 360. Each star starts at the origin and moves out
        // over two seconds.
        for(int i = 0; i <= 9; ++i) {
            offset.setXY(
                    0.0f, 
                    0.5f);
            orientation.setIdentity();
            orientation.rotateZ(angle);
            com.velraria.math.VectorMath.transform(point, offset, orientation, false);
            angle += 36.0f;
            this.segments[i].configure(true, 0.0f, 0.0f, point.getX(), point.getY(), 2, starId, aspectScale);
            starId = (int)(Math.random() * 11.0) + IconId2.BONUS_STAR_01.ordinal();
            
            if(starId > IconId2.BONUS_STAR_11.ordinal()) {
                starId = IconId2.BONUS_STAR_01.ordinal();
            }
        }
        
        // The two side icons end at x = ±0.5, y = 0.25, and the center icon moves down to y = -0.5
        // over 2.5 seconds; all three start at the origin.
        this.segments[10].configure(true, 0.0f, 0.0f, -0.5f, 0.25f, 2, personalBest, aspectScale);
        this.segments[11].configure(true, 0.0f, 0.0f,  0.5f, 0.25f, 2, personalBest, aspectScale);
        this.segments[12].configure(true, 0.0f, 0.0f,  0.0f, -0.5f, 2.5f, centerId, aspectScale);
        
        SoundManager.playSound(GameEvent.ACHIEVE.ordinal(), scale);
        
        return result;
    }
    // tick
    public boolean tick(final int elapsedMs, final AspectScale aspectScale, final Renderer renderer)
    {
        // The return value is always true.
        boolean result = true;
      
        // A new level starts only when the wheel is idle and no level is current.
        if (!this.busy) {
            if (this.isCurrent(-1)) {
                int level = dequeue();
                if (level != -1) {
                    spin(level, aspectScale);    
                }
            }
        }

        if(this.busy) {
            boolean finished = true;
            for(int i = 0;  i < this.segments.length; ++i) {
                this.segments[i].update(renderer, elapsedMs, aspectScale);
                if(this.segments[i].isActive()) {
                    finished = false;
                }
            }
            // Runs once every slot has reset itself, clearing current so the next tick can
            // dequeue.
            if(finished) {
                this.stop();
            } 
        }
      
        return result;

    }
    // render
    public boolean render(final com.velraria.render.Renderer renderer, final com.velraria.render.InputState inputState, final com.velraria.animation3.AspectScale aspectScale)
    {
        boolean result = false;
      
        if(this.busy) {
            for(int i = 0; i < this.segments.length; ++i)
            {            
                if(this.segments[i] != null){
                    this.segments[i].render(renderer, inputState, aspectScale);
                }
            }
            // True means slots were drawn this frame, which happens only while busy.
            result = true;
        }
        
        return result;
    
    }
    // stop
    public void stop()
    {
        if(this.current != -1) {
            this.current = -1;
        }
        this.reset();
    }
    // isCurrent
    public boolean isCurrent(final int level)
    {
        return level == this.current;
    }
    // clearQueue
    public void clearQueue()
    {
        // Only the count is reset. Old entries stay in the array, but isQueued ignores positions
        // at or beyond queueSize and enqueue writes over them.
        this.queueSize = 0;
    }
    // isQueued
    public boolean isQueued(final int level)
    {
        boolean result = false;
        
        for(int i = 0; i < this.queue.length; i++) {
            if(i < this.queueSize && this.queue[i] == level) {
                result = true;
                i = this.queue.length;
            }
        }

        return result;
    }
    // enqueue
    public boolean enqueue(final int level)
    {
        boolean result = false;

        // Accepts only levels 0 to 10, refusing one that is showing now, already waiting, or
        // unlocked according to isUnlocked.
        if (level >= 0 && level <= 10 && !this.isCurrent(level) && !this.isQueued(level) && !this.isUnlocked(level)) {
            
            if (this.queueSize < 0) {
                this.queueSize = 0;
            }
            
            // If the array is full, the last queued level is overwritten rather than writing past
            // the end.
            if(this.queueSize >= this.queue.length) {
                this.queueSize = this.queue.length - 1; 
            }

            this.queue[this.queueSize] = level;
            ++this.queueSize;
            
            result = true;
        }
        
        return result;
    }
}
// =====================================================================================
