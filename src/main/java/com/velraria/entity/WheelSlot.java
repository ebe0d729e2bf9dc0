/*
 * Animates one icon as a single-sprite SpriteGroup. configure picks scale, fade, easing and frame
 * settings from where the icon ordinal falls among IconId2 ranges, then starts move, scale and
 * fade tweens from start to end. update advances the group each frame and resets the slot when its
 * sprite stops running, which is how Wheel sees the slot as done; render draws only while active.
 * The SpriteGroup is made once and cleared on each reset, so a slot is reused across spins.
 */
package com.velraria.entity;

import com.velraria.animation3.AspectScale;
import com.velraria.animation3.Sprite;
import com.velraria.animation3.SpriteGroup;
import com.velraria.render.IconId2;
import com.velraria.render.ResourceId;
import com.velraria.easing.Easing;

public class WheelSlot
{
    boolean active;
    /**
     * Clamped icon ordinal from the last configure, or -1 after reset.
     */
    int level; 
    com.velraria.animation3.SpriteGroup scene;
    /**
     *   Constructor
     */
    public WheelSlot()
    {
        this.scene = null;
        this.reset();
    }
    /**
     *    reset
     */
    public void reset()
    {
        this.active = false;
        this.level = -1;
        if(this.scene != null) {
            this.scene.clear();
        }
    }
    /**
     *    render
     */
    public void render(final com.velraria.render.Renderer renderer, final com.velraria.render.InputState inputState, final AspectScale aspectScale)
    {
        if(this.active) {
            if(this.scene != null) {
                this.scene.drawAll(renderer, inputState, true, false, 1.0f);
            }
        }
    }
    /**
     *    configure
     */
    public void configure(final boolean active, final float startPosX, final float startPosY,  final float endPosX, final float endPosY, final float moveTimeSeconds, final int level, final com.velraria.animation3.AspectScale aspectScale)
    {
        // reset clears the old sprite, so the count check below adds a fresh one.
        this.reset();
        this.active = true;
        int lev = level;
        
        // Clamps the icon to the span from the GMS_LEADERBOARD_ENABLED ordinal to the
        // ACHIEVEMENT_10 ordinal.
        if(lev < IconId2.GMS_LEADERBOARD_ENABLED.ordinal()) lev = IconId2.GMS_LEADERBOARD_ENABLED.ordinal();
        if(lev > IconId2.ACHIEVEMENT_10.ordinal())          lev = IconId2.ACHIEVEMENT_10.ordinal();
        
        this.level = lev;
        
        if(this.scene == null) {
            this.scene = new SpriteGroup(1.0f);
        }
        if(this.scene.getCount() < 1) {
            this.scene.add(new Sprite(true));
        }

        float endAlpha   = 1.0f;
        float startScale = 1.0f;
        float endScale   = 1.0f;
        float startAlpha = 1.0f;
        
        boolean flipDepth   = false;
        boolean closed      = true;
        boolean randomDepth = false;
        
        int effect = Easing.TYPE_COSINE;
        int effectScale = Easing.TYPE_SINE;
        
        boolean doPingPong = false;
        int pingPongSize = 1;
        
        if(lev < IconId2.BONUS_PERSONAL.ordinal()) {
            // Icons before BONUS_PERSONAL grow from 0.5 to 1.5 while fading out.
            startScale   = 1.0f  * 0.5f;
            endScale     = 1.0f  * 1.5f;
            endAlpha     = 0.0f;
            effectScale  = Easing.TYPE_SINE;
            effect       = Easing.TYPE_COSINE;
            closed       = true;
        }
        else if(lev > IconId2.BONUS_PUBLIC.ordinal() && lev < IconId2.ACHIEVEMENT_01.ordinal()) {
            // Icons strictly between BONUS_PUBLIC and ACHIEVEMENT_01 grow from 0.05 to 2.0 while
            // fading out, cycle through eleven frames and get a random depth.
            startScale   = 1.0f  * 0.05f;
            endScale     = 1.0f  * 2.0f;
            endAlpha     = 0.0f;
            effectScale  = Easing.TYPE_SINE;
            effect       = Easing.TYPE_SINE;
            doPingPong   = true;
            pingPongSize = 11;
            closed       = false;
            flipDepth    = true;
            randomDepth  = true;
        }
        else if(lev >= IconId2.ACHIEVEMENT_01.ordinal() && lev <= IconId2.ACHIEVEMENT_10.ordinal()) {
            // Achievement icons fade in while growing from 0.25 to 1.25, at a random depth.
            startScale   = 1.0f  * 0.25f;
            endScale     = 1.0f  * 1.25f;
            startAlpha   = 0.0f;
            endAlpha     = 1.0f;
            effectScale  = Easing.TYPE_SINE;
            effect       = Easing.TYPE_COSINE;
            closed       = true;
            randomDepth  = true;
        } else {
            // Any other icon gets the same fade-in and growth, but keeps the default closed flag
            // and a fixed depth.
            startScale   = 1.0f  * 0.25f;
            endScale     = 1.0f  * 1.25f;
            startAlpha   = 0.0f;
            endAlpha     = 1.0f;
            effectScale  = Easing.TYPE_SINE;
            effect       = Easing.TYPE_COSINE;
        }

        // Places the sprite at the start position and start scale, with all four alpha channels at
        // startAlpha.
        this.scene.get(0).setup(
                0,
                false,
                0, 
                true, 
                ResourceId.INTROICONS.ordinal(), 
                lev,
                20,
                closed,
                flipDepth,
                startPosX,
                startPosY,
                startScale,
                0.0f,
                startAlpha, startAlpha, startAlpha, startAlpha,
                aspectScale);
 
        if(doPingPong) {
            // cycle through the following star icons
            int id = lev + 1;
            // Adds pingPongSize - 1 frames after the base frame, wrapping past BONUS_STAR_11 to
            // BONUS_STAR_01. Example: starting at BONUS_STAR_10, the added frames run
            // BONUS_STAR_11, BONUS_STAR_01 and on to BONUS_STAR_09, eleven frames in all with the
            // base.
            for(int i = 1; i < pingPongSize; ++i) {            
                if(id > IconId2.BONUS_STAR_11.ordinal()) id = IconId2.BONUS_STAR_01.ordinal(); 
                this.scene.get(0).addFrame(id, 20);
                ++id;
            }
        }
                
        this.scene.get(0).setFrame(0);
        
        // Each tween starts only if its end value differs from its start, so a property whose
        // values match gets no tween.
        if(startPosX != endPosX || startPosY != endPosY) {
            this.scene.get(0).moveTo(
                    endPosX,
                    endPosY,
                    0, 
                    moveTimeSeconds, 
                    effect);
        }
        
        if(startScale != endScale) {
            this.scene.get(0).scaleTo(endScale, 0, moveTimeSeconds, effectScale);
        }
        
        if(randomDepth) {
            // Depth starts at -100 or 100 with equal odds.
            float startDepth = Math.random() < 0.5 ? -100f : 100f;
            this.scene.get(0).setDepth(startDepth, 0);
        }
        
        if(startAlpha != endAlpha) {             
            this.scene.get(0).fadeTo(endAlpha, endAlpha, endAlpha, endAlpha, 0, moveTimeSeconds);
        }
    }
    /**
     *    update
     */
    public boolean update(final com.velraria.render.Renderer renderer, final int elapsedMs, final com.velraria.animation3.AspectScale aspectScale)
    {
        // The slot resets itself, and so turns inactive, once sprite 0 stops running; the returned
        // flag reflects that same update.
        if(this.active) {
            if(this.scene != null) {
                this.scene.updateAll(elapsedMs, aspectScale, renderer.getTextures());
                if(this.scene.getCount() > 0) {
                    if(!this.scene.get(0).isRunning()) {
                        this.reset();
                    }
                }
            }
        }
        return this.active;
    }
    /**
     *    isActive
     */
    public boolean isActive()
    {
        return this.active;
        
    }
}
