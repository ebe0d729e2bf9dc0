/*
 * Runs one gun sight from setup through aiming and firing. configure builds the two-sprite group
 * and the per-type zoom. On each frame updateSights advances the sway and slot movers, rebuilds
 * the three translation matrices and ticks the recoil and settle timers, and drawSights renders
 * the center copy plus, for sight type 1, the up and down copies. Targets hold slots through
 * claimSlot and updateSlot under an owner index. fireWeapon applies an effect for each held slot,
 * releases it, scores a miss penalty and starts a shrink-and-spin cycle tracked by pendingAim and
 * aimed. Shot and miss totals go to static counters in GameState on every fireWeapon call.
 */
package com.velraria.entity;

import android.opengl.Matrix;

import com.velraria.animation3.AnimationPlayer;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.Sprite;
import com.velraria.animation3.SpriteGroup;
import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.GameState;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.easing.Easing;
import com.velraria.easing.Motion;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;
import com.velraria.render.SightModel;

/**
 * Drives one gun's sight: sprite 0 of sg is the under image and sprite 1 the over image, with up
 * to three slots that targets can hold. The Motion objects give sway and slot easing, and timers
 * handle recoil and settle. Nothing is drawn or updated until configure has run.
 */
public class PageSheet {
    /**
     * Set by configure and cleared by reset; most public methods return early or return zero while
     * it is false.
     */
    boolean active;
    /**
     * Gates drawing, firing and stopAim; a finished recoil timer in updateSights switches it off.
     */
    boolean aimEnabled;
    /**
     * Only reported through isAimHeld while aimEnabled is true; the settle timer sets it back to
     * true when it runs out.
     */
    boolean aimHeld;
    /**
     * Holds 0 to 3 after configure or changeSightType and -1 after reset; it picks the sprite
     * image, zoom, sway preset, penalty and sound.
     */
    int sightType;
    /**
     * Second phase of the aim cycle: set once updateSights has started the zoom back to normal
     * size.
     */
    boolean aimed;
    /**
     * First phase of the aim cycle: set by fireWeapon when it starts the shrink-and-spin.
     */
    boolean pendingAim;
    /**
     * One zoom per sight type, indexed through getZoomScale, which clamps the type into 0..3.
     */
    float[] zoomScales;
    /**
     * Sprite extents computed in configure and changeSightType; sightOffset is also the vertical
     * gap between the center copy and the up and down copies.
     */
    float verticalSpacing, horizontalSpacing, sightOffset;

    /**
     * Random drift applied to every sight copy; shakeSway queues a new target each time the
     * previous one finishes.
     */
    Motion sway;
    /**
     * Claim flags per slot; isSlotActive ignores the up and down flags unless the sight type is 1.
     */
    boolean[] slotUsed;
    /**
     * Owner index passed to claimSlot, or -1 after reset.
     */
    int[] slotOwner;
    /**
     * Each mover carries a slot's event coordinate, which updateSights reads back through
     * getCurrentY.
     */
    Motion[] slotMovers;
    /**
     * Rest position of each slot: center is 30 percent of the screen height and up and down sit
     * one sightOffset above and below it.
     */
    float[] slotCenters;
    /**
     * Gap between each slot mover and sprite 0, recomputed every frame and added to that copy's y
     * translation.
     */
    float[]slotErrors;
    /**
     * Tint factor per slot in 0.5..1, written by setSlotScale and applied by applySlotTransform.
     */
    float[] slotScales;
    /**
     * Alpha per slot from setSlotAlpha, reset to 1 on release.
     */
    float[] slotAlphas;
    // Sight copies: the center one is always used, up and down only for sight type 1
    static int SLOT_UP = 0, SLOT_CENTER = 1, SLOT_DOWN = 2;

    /**
     * Recoil timer in milliseconds; when it passes recoverDuration, aiming is disabled.
     */
    int recoverElapsed;
    int recoverDuration;
    boolean recovering;
    /**
     * Settle timer in milliseconds; when it passes settleDuration, aimHeld comes back if aiming is
     * still enabled.
     */
    boolean settling;
    int settleElapsed;
    int settleDuration;

    /**
     * Column-major 4x4 transforms rebuilt in updateSights and passed to the draw calls for each
     * copy.
     */
    float[] matrixUp, matrixCenter, matrixDown;
    SpriteGroup sg;
    /**
     * Passed to RoundManager.applyEffect, so effects know which gun fired.
     */
    int gunIndex;

    /**
     * The arrays are sized for the three slot constants, and every mover is created before reset
     * reinitializes it.
     */
    public PageSheet(int gunIndex) {
        this.gunIndex = gunIndex;
        matrixUp = new float[16];
        matrixCenter = new float[16];
        matrixDown = new float[16];

        sg = null;
        // The sway starts at rest; the sine-in-out easing smooths each random drift started by
        // shakeSway.
        sway = new Motion(true, 0, 0);
        sway.setEasingType(Easing.TYPE_SINE_IN_OUT);

        slotUsed = new boolean[3];
        slotOwner = new int[3];
        slotMovers = new Motion[3];
        slotCenters = new float[3];
        slotErrors = new float[3];
        slotScales = new float[3];
        slotAlphas = new float[3];
        slotCenters[SLOT_CENTER] = 0;
        slotCenters[SLOT_UP] = 0;
        slotCenters[SLOT_DOWN] = 0;
        for (int i=0;i<3;i++) {
            slotMovers[i] = new Motion(true, 0, 0);
            slotScales[i] = 1.0f;
            slotAlphas[i] = 1.0f;
        }
        // reset needs the movers above to exist already. sg stays null until configure.
        reset();
    }

    /**
     * Indexed by sight type: the time fireWeapon spends shrinking the sight, also the first part
     * of the spin length.
     */
    static final float[] AIM_OFFSETS = new float[] {0.20f, 0.15f, 0.25f, 0.35f};
    /**
     * Indexed by sight type: the time updateSights takes to zoom the sight back, added to the
     * shrink time for the spin length.
     */
    static final float[] AIM_DELAYS = new float[] {0.20f, 0.15f, 0.25f, 0.35f};
    /**
     * Columns per sight type are sway width, sway height and sway duration base, read by shakeSway
     * through the three getters below.
     */
    static final float[][] SIGHT_PRESETS = new float[][] {
            {0.40f, 0.05f, 0.5f},//handgun
            {0.30f, 0.05f, 1.0f},//uzi
            {0.15f, 0.05f, 2.0f},//rifle
            {0.25f, 0.05f, 1.5f}//shotgun
    };

    /**
     * Any index outside 0..3, including the -1 left by reset, yields 0.
     */
    static float getPresetWidth(int sightIndex) {
        if (sightIndex >= 0 && sightIndex <= 3) {
            return SIGHT_PRESETS[sightIndex][0];
        }
        return 0.0f;
    }

    static float getPresetHeight(int sightIndex) {
        if (sightIndex >= 0 && sightIndex <= 3) {
            return SIGHT_PRESETS[sightIndex][1];
        }
        return 0.0f;
    }

    static float getPresetDistance(int sightIndex) {
        if (sightIndex >= 0 && sightIndex <= 3) {
            return SIGHT_PRESETS[sightIndex][2];
        }
        return 0.0f;
    }

    /**
     * Maps progress 0 to 1.0 and progress 1 to 0.5, so 0.4 gives 0.5 + 0.6 * 0.5 = 0.8; values
     * outside 0..1 are clamped to 0.5..1. A slot outside 0..2 is rejected with false.
     */
    private boolean setSlotScale(int slot, float aimValue) {
        if (slot >= 0 && slot < 3) {
            float value = 0.5f + (1.0f - aimValue) * 0.50f;
            if (value < 0.5f) {
                value = 0.5f;
            }
            if (value > 1.0f) {
                value = 1.0f;
            }
            slotScales[slot] = value;
            return true;
        }
        return false;
    }

    /**
     * Same formula as setSlotScale but unclamped, so progress 2 gives 0.0 and progress -1 gives
     * 1.5.
     */
    private boolean setSlotAlpha(int slot, float aimValue) {
        if (slot >= 0 && slot < 3) {
            float value = 0.5f + (1.0f - aimValue) * 0.50f;
            slotAlphas[slot] = value;
            return true;
        }
        return false;
    }

    /**
     * Writes the slot's tint and alpha onto sprite 1 and refreshes the group, so it has to run
     * right before the draw of that copy.
     */
    private void applySlotTransform(int slot, Renderer renderer, AspectScale aspectScale) {
        if (slot >= 0 && slot < 3) {
            float scaleX = 1.0f;
            float scaleZ = 1.0f;
            float scaleY = 1.0f;
            // Each sight type tints a different pair of color channels
            if (sightType == 0) {
                scaleX = slotScales[slot];
            }
            if (sightType == 1) {
                scaleX = slotScales[slot];
                scaleY = slotScales[slot];
            }
            if (sightType == 2) {
                scaleZ = slotScales[slot];
                scaleX = slotScales[slot];
            }
            if (sightType == 3) {
                scaleY = slotScales[slot];
                scaleZ = slotScales[slot];
            }
            // The three values go to setColor in red, green, blue order, so type 0 dims only red,
            // type 1 red and blue, type 2 red and green, and type 3 green and blue; a scale of 0.5
            // under type 1 gives (0.5, 1, 0.5).
            sg.get(1).setColor(scaleX, scaleZ, scaleY, 1.0f);
            float a = slotAlphas[slot];
            sg.get(1).setAlpha(a);
            sg.updateAll(0, aspectScale, renderer.getTextures());
        }
    }

    /**
     * Returns SLOT_UP on success or -1 if the slot is already active; the mover jumps to eventX
     * instead of easing there.
     */
    private int claimUpSlot(int index, float eventX, float aimProgress) {
        if ( !isSlotActive(SLOT_UP)) {
            slotUsed[SLOT_UP] = true;
            slotOwner[SLOT_UP] = index;
            slotMovers[SLOT_UP].initialize(true, 0, eventX);
            setSlotScale(SLOT_UP, aimProgress);
            setSlotAlpha(SLOT_UP, aimProgress);
            return SLOT_UP;
        }
        return -1;
    }

    private int claimCenterSlot(int index, float eventX, float aimProgress) {
        if ( !isSlotActive(SLOT_CENTER)) {
            slotUsed[SLOT_CENTER] = true;
            slotOwner[SLOT_CENTER] = index;
            slotMovers[SLOT_CENTER].initialize(true, 0, eventX);
            setSlotScale(SLOT_CENTER, aimProgress);
            setSlotAlpha(SLOT_CENTER, aimProgress);
            return SLOT_CENTER;
        }
        return -1;
    }

    private int claimDownSlot(int index, float eventX, float aimProgress) {
        if ( !isSlotActive(SLOT_DOWN)) {
            slotUsed[SLOT_DOWN] = true;
            slotOwner[SLOT_DOWN] = index;
            slotMovers[SLOT_DOWN].initialize(true, 0, eventX);
            setSlotScale(SLOT_DOWN, aimProgress);
            setSlotAlpha(SLOT_DOWN, aimProgress);
            return SLOT_DOWN;
        }
        return -1;
    }

    /**
     * Moves down from the base by half the sight depth scaled by progress; with depth 2 and
     * progress 0.5 the result is base - 0.5.
     */
    public float getAimOffsetY(float aimProgress, AspectScale aspectScale) {
        if (!active) {
            return 0;
        }
        float y = getSightBaseY(aspectScale);
        return y - 0.50f * getSightDepth() * aimProgress;
    }

    /**
     * Adds the sway's current x drift to sprite 0's x position.
     */
    public float getSightBaseY(AspectScale aspectScale) {
        if (!active) {
            return 0;
        }
        float y = sg.get(0).position.getX();
        y = y + sway.getCurrentX();
        return y;
    }

    /**
     * Non-type-1 sights have only the center slot. For type 1, a band of half sightOffset on each
     * side of the center decides the order: with center 30 and offset 10, eventX 40 tries up, then
     * center, then down; eventX 20 tries down, then center, then up; eventX 32 takes center, or
     * else the side nearer the event first. The result is -1 when every slot is taken.
     */
    public int claimSlot(int index, float eventX, float aimProgress) {
        if (sightType != 1) {
            return claimCenterSlot(index, eventX, aimProgress);
        }
        float lower = slotCenters[SLOT_CENTER] - 0.50f * sightOffset;
        float upper = slotCenters[SLOT_CENTER] + 0.50f * sightOffset;
        if (eventX > upper) {
            if (!isSlotActive(SLOT_UP)) {
                return claimUpSlot(index, eventX, aimProgress);
            } else if (!isSlotActive(SLOT_CENTER)) {
                return claimCenterSlot(index, eventX, aimProgress);
            } else if (!isSlotActive(SLOT_DOWN)) {
                return claimDownSlot(index, eventX, aimProgress);
            }
        } else if (eventX < lower) {
            if (!isSlotActive(SLOT_DOWN)) {
                return claimDownSlot(index, eventX, aimProgress);
            } else if (!isSlotActive(SLOT_CENTER)) {
                return claimCenterSlot(index, eventX, aimProgress);
            } else if (!isSlotActive(SLOT_UP)) {
                return claimUpSlot(index, eventX, aimProgress);
            }
        } else {
            if (!isSlotActive(SLOT_CENTER)) {
                return claimCenterSlot(index, eventX, aimProgress);
            } else {
                if (eventX > slotCenters[SLOT_CENTER]) {
                    if (!isSlotActive(SLOT_UP)) {
                        return claimUpSlot(index, eventX, aimProgress);
                    } else if (!isSlotActive(SLOT_DOWN)) {
                        return claimDownSlot(index, eventX, aimProgress);
                    }
                } else {
                    if (!isSlotActive(SLOT_DOWN)) {
                        return claimDownSlot(index, eventX, aimProgress);
                    } else if (!isSlotActive(SLOT_UP)) {
                        return claimUpSlot(index, eventX, aimProgress);
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Leaves sg allocated but cleared, so configure can reuse it; it runs from the constructor and
     * at the start of every configure.
     */
    public void reset() {
        active = false;
        sway.initialize(true, 0, 0);
        aimEnabled = false;
        aimHeld = false;
        recovering = false;
        settling = false;
        // The table is rebuilt on every reset because configure multiplies it by the screen factor.
        // Without this, repeated starts would compound the zoom.
        zoomScales = new float[4];
        zoomScales[0] = 0.75f; //handgun
        zoomScales[1] = 0.85f; //uzi
        zoomScales[2] = 1.0f; //rifle
        zoomScales[3] = 1.35f; //shotgun
        // -1 marks that no sight has been configured; getZoomScale still maps it to index 0.
        sightType = -1;
        pendingAim = false;
        aimed = false;
        sightOffset = 0;
        verticalSpacing = 0;
        for (int i = 0; i < 3; i++) {
            slotUsed[i] = false;
            slotOwner[i] = -1;
            slotMovers[i].initialize(true, 0, 0);
            slotErrors[i] = 0.0f;
            slotScales[i] = 1.0f;
            slotAlphas[i] = 1.0f;
        }
        if (sg != null)
            sg.clear();
    }

    /**
     * Only starts while aiming is enabled; the duration is in seconds, so 0.25 gives a 250 ms
     * timer, and aimHeld drops at once.
     */
    public void startRecoil(float recoilDuration) {
        if (aimEnabled) {
            aimHeld = false;
            recovering = true;
            recoverElapsed = 0;
            recoverDuration = (int)(1000 * recoilDuration);
        }
    }

    /**
     * Without stopAim the mover snaps to (0, 0). With it the mover eases back to the slot's rest
     * position over 0.75, and while it runs, updateSights keeps adding its error to the copy's
     * position.
     */
    public void releaseSlot(int slotIndex, boolean stopAim) {
        if (slotIndex == SLOT_UP || slotIndex == SLOT_CENTER || slotIndex == SLOT_DOWN) {
            slotUsed[slotIndex] = false;
            slotScales[slotIndex] = 1.0f;
            slotAlphas[slotIndex] = 1.0f;
            if ( !stopAim) {
                slotMovers[slotIndex].initialize(true, 0, 0);
            } else {
                slotMovers[slotIndex].setSine();
                slotMovers[slotIndex].animateTo(0, slotCenters[slotIndex], 0.75f);
            }
        }
    }

    /**
     * The movers and sway advance before the matrices are built, so each frame draws the newest
     * positions. Any moving sprite cancels a pending aim cycle before the cycle code runs.
     */
    public void updateSights(Renderer renderer, int elapsedMs, AspectScale aspectScale) {
        if (!active || sg == null) {
            return;
        }
        slotMovers[SLOT_UP].advance(elapsedMs);
        slotMovers[SLOT_CENTER].advance(elapsedMs);
        slotMovers[SLOT_DOWN].advance(elapsedMs);
        shakeSway(elapsedMs);
        sg.updateAll(elapsedMs, aspectScale, renderer.getTextures());
        if (isAnyAnimating()) {
            stopAim(true);
        }

        // Phase two starts only after the shrink from fireWeapon has finished; the sight type is
        // clamped into the delay table, then the sight zooms back to its normal scale.
        if (pendingAim && !aimed) {
            if (!sg.get(0).isAnimating()) {
                int index = sightType;
                if (index < 0) {
                    index = 0;
                }
                if (index >= AIM_OFFSETS.length) {
                    index = AIM_OFFSETS.length - 1;
                }
                aimAt(getZoomScale(sightType), AIM_DELAYS[index], Easing.TYPE_COSINE,
                        true, false, true, false, aspectScale, renderer);
                aimed = true;
            }
        } else if (pendingAim && aimed) {
            if ( !sg.get(0).isAnimating()) {
                stopAim(true);
            }
        }
        // Outside an aim cycle the zoom is forced to the type's scale on every frame.
        if ( !pendingAim && !aimed) {
            float tz = sg.get(0).getZoom();
            if (tz != getZoomScale(sightType)) {
                sg.get(0).setZoom(getZoomScale(sightType));
            }
        }

        // The errors are zeroed first, so an idle slot, or an up or down slot on a sight that
        // isn't type 1, adds no offset.
        slotErrors[SLOT_UP] = 0;
        slotErrors[SLOT_CENTER] = 0;
        slotErrors[SLOT_DOWN] = 0;
        if (isSlotActive(SLOT_CENTER) || slotMovers[SLOT_CENTER].isRunning()) {
            slotErrors[SLOT_CENTER] = slotMovers[SLOT_CENTER].getCurrentY() - sg.get(0).position.getY();
        }
        if (sightType == 1) {
            if (isSlotActive(SLOT_UP) || slotMovers[SLOT_UP].isRunning()) {
                slotErrors[SLOT_UP] = slotMovers[SLOT_UP].getCurrentY() - sg.get(0).position.getY() - getSightOffset();
            }
            if (isSlotActive(SLOT_DOWN) || slotMovers[SLOT_DOWN].isRunning()) {
                slotErrors[SLOT_DOWN] = slotMovers[SLOT_DOWN].getCurrentY() - sg.get(0).position.getY() + getSightOffset();
            }
        }

        // Each copy moves by the sway x and by the scaled y of sway plus its own offset and error;
        // up adds sightOffset and down subtracts it.
        Matrix.setIdentityM(matrixUp, 0);
        Matrix.setIdentityM(matrixCenter, 0);
        Matrix.setIdentityM(matrixDown, 0);
        float sY = sway.getCurrentY();
        float sX = sway.getCurrentX();
        float cY = aspectScale.unscaleY(sY + slotErrors[SLOT_CENTER]);
        Matrix.translateM(matrixCenter, 0, sX, cY, 0.0f);
        float uY = aspectScale.unscaleY(sY + getSightOffset() + slotErrors[SLOT_UP]);
        Matrix.translateM(matrixUp, 0, sX, uY, 0.0f);
        float dY = aspectScale.unscaleY(sY + -getSightOffset() + slotErrors[SLOT_DOWN]);
        Matrix.translateM(matrixDown, 0, sX, dY, 0);

        // Ticks after the matrices are built, so the frame where recoil ends is still drawn with
        // aiming enabled.
        if (recovering) {
            recoverElapsed += elapsedMs;
            if (recoverElapsed > recoverDuration) {
                aimEnabled = false;
                aimHeld = false;
                recovering = false;
            }
        }
        if (settling) {
            settleElapsed += elapsedMs;
            // If aiming was disabled in the meantime, settling stays true and the timer keeps
            // counting until aiming is re-enabled.
            if (settleElapsed > settleDuration) {
                if (aimEnabled) {
                    aimHeld = true;
                    settling = false;
                }
            }
        }
    }

    /**
     * Draws nothing unless configured and aiming is enabled. setColor picks between the given r,
     * g, b and white, keeping sprite 0's current alpha.
     */
    public void drawSights(Renderer renderer, InputState inputState,
                           AspectScale aspectScale, float r, float g, float b,
                           boolean setColor, float depth) {
        if (active && sg != null && aimEnabled) {
            applySlotTransform(SLOT_CENTER, renderer, aspectScale);
            float a = sg.get(0).getAlpha();
            if (setColor) {
                sg.get(0).setColor(r, g, b, a);
                sg.get(1).setColor(r, g, b, a);
            } else {
                sg.get(0).setColor(1, 1, 1, a);
                sg.get(1).setColor(1, 1, 1, a);
            }
            sg.drawAllWithColor(renderer, inputState, matrixCenter, true, false, depth);
            // Each extra copy gets its own slot tint and alpha just before it is drawn with its
            // own matrix.
            if (sightType == 1) {
                applySlotTransform(SLOT_UP, renderer, aspectScale);
                sg.drawAllWithColor(renderer, inputState, matrixUp, true, false, depth);
                applySlotTransform(SLOT_DOWN, renderer, aspectScale);
                sg.drawAllWithColor(renderer, inputState, matrixDown, true, false, depth);
            }
        }
    }

    /**
     * Does nothing unless active with aiming enabled; otherwise it ends any aim cycle by restoring
     * the type's zoom and a zero angle.
     */
    public void stopAim(boolean animated) {
        if (!active) {
            return;
        }
        if ( !isAimEnabled()) {
            return;
        }
        if (pendingAim || aimed) {
            pendingAim = false;
            aimed = false;
            sg.get(0).setZoom(getZoomScale(sightType));
            setAimAngle(0);
        }
    }

    /**
     * The type is clamped to 0..3. The group is then rebuilt with sprite 0 as the under image and
     * sprite 1 as the over image, the move, zoom and fade animations start, and sight type 1
     * sprite extents are computed at the new zoom.
     */
    public void configure(boolean aimEnabled, boolean aimHeld, float startX, float startY, boolean shiftByOffset,
                      float targetX, float targetY, float moveDuration, int type, float alpha,
                      float targetAlpha, float fadeDuration, AspectScale aspectScale) {
        reset();
        active = true;
        this.aimEnabled = aimEnabled;
        this.aimHeld = aimHeld;
        recovering = false;
        if (type < 0) {
            type = 0;
        }
        if (type > 3) {
            type = 3;
        }
        this.sightType = type;
        if (sg == null) {
            sg = new SpriteGroup(1.0f);
        }
        if (sg.getCount() < 2) {
            sg.add(new Sprite(true));
            sg.add(new Sprite(true));
        }
        // Zoom scales are relative to the handgun sight's width on screen
        float baseWidth = AnimationPlayer.frameExtent(ResourceId.SIGHTS.ordinal(),
                SightModel.HANDGUN_SIGHT_UNDER.ordinal(), 1.0f, aspectScale);
        // With 20 width units and a handgun base width of 0.5, the factor is 20 / 10 / 0.5 = 4, so
        // the handgun zoom becomes 0.75 * 4 = 3.0.
        float zoomFactor = aspectScale.getWidthUnits() / 10.0f / baseWidth;
        zoomScales[0] *= zoomFactor;
        zoomScales[1] *= zoomFactor;
        zoomScales[2] *= zoomFactor;
        zoomScales[3] = zoomFactor * zoomScales[3];
        float zoom = getZoomScale(type);
        sightOffset = AnimationPlayer.verticalFrameExtent(ResourceId.SIGHTS.ordinal(), type, getZoomScale(type), aspectScale);
        slotCenters[SLOT_CENTER] = aspectScale.getHeightUnits();
        slotCenters[SLOT_CENTER] *= 0.3f;
        slotCenters[SLOT_UP] = slotCenters[SLOT_CENTER] + sightOffset;
        slotCenters[SLOT_DOWN] = slotCenters[SLOT_CENTER] - sightOffset;
        verticalSpacing = AnimationPlayer.frameExtent(ResourceId.SIGHTS.ordinal(), type, getZoomScale(type), aspectScale);
        horizontalSpacing = AnimationPlayer.frameExtent(ResourceId.SIGHTS.ordinal(),
                SightModel.HANDGUN_SIGHT_UNDER.ordinal(),
                getZoomScale(SightModel.HANDGUN_SIGHT_UNDER.ordinal()), aspectScale);
        if (shiftByOffset) {
            // Starting one offset lower keeps the sprite clear of the up copy's position.
            startY -= sightOffset;
        }
        sg.get(0).init(0, false, 0, true, ResourceId.SIGHTS.ordinal(), SightModel.HANDGUN_SIGHT_UNDER.ordinal(),
                1000, true, false, startX, startY, 0.0f, 0.0f, alpha, alpha, alpha, alpha, aspectScale);
        // Images are added in type order, so selectImage(type) below picks the image for the type:
        // index 0 is the handgun and index 3 the shotgun.
        sg.get(0).addImage(SightModel.UZI_SIGHT_UNDER.ordinal(), 1000);
        sg.get(0).addImage(SightModel.RIFLE_SIGHT_UNDER.ordinal(), 1000);
        sg.get(0).addImage(SightModel.SHOTGUN_SIGHT_UNDER.ordinal(), 1000);
        sg.get(1).init(1, true, 0, true, ResourceId.SIGHTS.ordinal(), SightModel.HANDGUN_SIGHT_OVER.ordinal(),
                1000, true, false, 0.0f, 0.0f, 1.0f, 0.0f, alpha, alpha, alpha, alpha, aspectScale);
        sg.get(1).addImage(SightModel.UZI_SIGHT_OVER.ordinal(), 1000);
        sg.get(1).addImage(SightModel.RIFLE_SIGHT_OVER.ordinal(), 1000);
        sg.get(1).addImage(SightModel.SHOTGUN_SIGHT_OVER.ordinal(), 1000);
        sg.get(0).selectImage(type);
        sg.get(1).selectImage(type);
        // Only animates values that differ from the start, so an equal target produces no
        // zero-length move or fade.
        if (targetX != startX || targetY != startY) {
            sg.get(0).moveTo(targetX, targetY, 0, moveDuration, Easing.TYPE_SINE);
        }
        if (0.0f != zoom) {
            sg.get(0).zoomTo(zoom, 0, moveDuration, Easing.TYPE_SINE);
        }
        if (alpha != targetAlpha) {
            sg.get(0).fadeTo(targetAlpha, targetAlpha, targetAlpha, targetAlpha, 0, fadeDuration);
            sg.get(1).fadeTo(targetAlpha, targetAlpha, targetAlpha, targetAlpha, 0, fadeDuration);
        }
    }

    /**
     * Recoil and settle are started before aimHeld is assigned, so the aimHeld argument decides
     * the final value even though both timers clear it. All slots are released without easing
     * because the sight itself jumps.
     */
    public boolean fireAimed(float x, float y, float duration, int easingType, boolean aimEnabled,
                             boolean recoil, boolean aimHeld, boolean settle,
                             AspectScale aspectScale, Renderer renderer) {
        if (sg != null && active) {
            clearRecovering();
            this.aimEnabled = aimEnabled;
            if (recoil) {
                startRecoil(duration);
            }
            this.aimHeld = aimHeld;
            if (settle) {
                startSettle(duration);
            }
            sg.get(0).moveTo(x, y, 0, duration, easingType);
            sg.get(0).update(0, aspectScale, 1.0f, renderer.getTextures());
            releaseSlot(SLOT_UP, false);
            releaseSlot(SLOT_DOWN, false);
            releaseSlot(SLOT_CENTER, false);
            return true;
        }
        return false;
    }

    /**
     * Always returns false, even when the spin is started.
     */
    public boolean spinSight(float angle, float duration, int easingType) {
        if (sg != null && active) {
            sg.get(0).spinTo(angle, 0, duration, easingType);
        }
        return false;
    }

    /**
     * Same timer handling as fireAimed, but it changes the zoom instead of the position and keeps
     * the slots held.
     */
    public boolean aimAt(float zoom, float duration, int easingType, boolean aimEnabled,
                         boolean recoil, boolean aimHeld, boolean settle,
                         AspectScale aspectScale, Renderer renderer) {
        if (sg != null && active) {
            clearRecovering();
            this.aimEnabled = aimEnabled;
            if (recoil) {
                startRecoil(duration);
            }
            this.aimHeld = aimHeld;
            if (settle) {
                startSettle(duration);
            }
            sg.get(0).zoomTo(zoom, 0, duration, easingType);
            sg.get(0).update(0, aspectScale, 1.0f, renderer.getTextures());
        }
        return false;
    }

    /**
     * Places sprite 0 at once and drops every slot, so earlier claims don't follow a sight that
     * has jumped.
     */
    public boolean setAimTarget(float x, float y, AspectScale aspectScale, boolean aimEnabled,
                                    boolean aimHeld, Renderer renderer) {
        if (sg != null && active) {
            this.aimEnabled = aimEnabled;
            this.aimHeld = aimHeld;
            sg.get(0).setPosition(x, y, aspectScale);
            sg.get(0).update(0, aspectScale, 1.0f, renderer.getTextures());
            releaseSlot(SLOT_UP, false);
            releaseSlot(SLOT_DOWN, false);
            releaseSlot(SLOT_CENTER, false);
            return true;
        }
        return false;
    }

    /**
     * Writes value into all four color channels of sprite 0, alpha included.
     */
    public boolean setAimScale(float value, boolean aimEnabled, boolean aimHeld) {
        if (sg != null && active) {
            this.aimEnabled = aimEnabled;
            this.aimHeld = aimHeld;
            sg.get(0).setColor(value, value, value, value);
        }
        return false;
    }

    public boolean applyAimZoom(float zoom, boolean aimEnabled, boolean aimHeld,
                                AspectScale aspectScale, Renderer renderer) {
        if (sg != null && active) {
            this.aimEnabled = aimEnabled;
            this.aimHeld = aimHeld;
            sg.get(0).setZoom(zoom);
            sg.get(0).update(0, aspectScale, 1.0f, renderer.getTextures());
            return true;
        }
        return false;
    }

    /**
     * Works only while active. After switching images and starting a 0.25 zoom to the new scale,
     * it recomputes the extents and slot rest positions as configure does. It drops up and down
     * when the new type isn't 1, because only type 1 uses them.
     */
    public boolean changeSightType(int type, AspectScale aspectScale, boolean stopCurrentAim, Renderer renderer) {
        if (type < 0) {
            type = 0;
        }
        if (type > 3) {
            type = 3;
        }
        if (active) {
            if (stopCurrentAim) {
                stopAim(true);
            }
            sg.get(0).selectImage(type);
            sg.get(1).selectImage(type);
            this.sightType = type;
            aimAt(getZoomScale(type), 0.25f, Easing.TYPE_SINE_IN_OUT, isAimEnabled(), false, isAimHeld(), false,
                    aspectScale, renderer);
            sightOffset = AnimationPlayer.verticalFrameExtent(ResourceId.SIGHTS.ordinal(), type, getZoomScale(type), aspectScale);
            slotCenters[SLOT_CENTER] = aspectScale.getHeightUnits();
            slotCenters[SLOT_CENTER] *= 0.3f;
            slotCenters[SLOT_UP] = slotCenters[SLOT_CENTER] + sightOffset;
            slotCenters[SLOT_DOWN] = slotCenters[SLOT_CENTER] - sightOffset;
            verticalSpacing = AnimationPlayer.frameExtent(ResourceId.SIGHTS.ordinal(), type, getZoomScale(type), aspectScale);
            if (this.sightType != 1) {
                releaseSlot(SLOT_UP, false);
                releaseSlot(SLOT_DOWN, false);
            }
            return true;
        }
        return false;
    }

    /**
     * Each active slot gets its owner's effect and an eased release. The sight then switches to
     * requiredType, and a shot with no held slot costs 1 point for types 0 and 2 or 2 points for
     * types 1 and 3, judged on the type after the switch.
     */
    public boolean fireWeapon(boolean reverseSpin, int requiredType, RoundManager target, AspectScale aspectScale,
                        Renderer renderer, Tally scoreKeeper) {
        boolean hit = false;
        if (active && isAimEnabled()) {
            boolean anySlotHit = false;
            if (isSlotActive(SLOT_CENTER)) {
                anySlotHit = true;
                target.applyEffect(getCenterOwner(), this.sightType, gunIndex);
                releaseSlot(SLOT_CENTER, true);
                hit = true;
            }
            if (isSlotActive(SLOT_UP)) {
                anySlotHit = true;
                target.applyEffect(getUpOwner(), this.sightType, gunIndex);
                releaseSlot(SLOT_UP, true);
                hit = true;
            }
            if (isSlotActive(SLOT_DOWN)) {
                anySlotHit = true;
                target.applyEffect(getDownOwner(), this.sightType, gunIndex);
                releaseSlot(SLOT_DOWN, true);
                hit = true;
            }
            if (this.sightType != requiredType) {
                changeSightType(requiredType, aspectScale, false, renderer);
            }
            // A shot that hits nothing costs points
            if (!anySlotHit) {
                int penalty = -1;
                if (this.sightType == 0) {
                    penalty = -1;
                } else if (this.sightType == 1) {
                    penalty = -2;
                } else if (this.sightType == 2) {
                    penalty = -1;
                } else if (this.sightType == 3) {
                    penalty = -2;
                }
                scoreKeeper.addScore(penalty);
            }
            // The aim cycle starts only when the type now matches; a requiredType outside 0..3 is
            // clamped by changeSightType and so never matches.
            if (this.sightType == requiredType) {
                pendingAim = true;
                aimed = false;
                int index = this.sightType;
                if (index < 0) {
                    index = 0;
                }
                if (index >= AIM_OFFSETS.length) {
                    index = AIM_OFFSETS.length - 1;
                }
                // A handgun shrinks to zoom 0.1 over 0.20 and spins over 0.20 + 0.20 = 0.40; if
                // sprite 0 is still animating, the cycle is dropped.
                if (!sg.get(0).isAnimating()) {
                    aimAt(0.1f, AIM_OFFSETS[index], Easing.TYPE_SINE, true, false, true, false,
                            aspectScale, renderer);
                    float spinDuration = AIM_OFFSETS[index] + AIM_DELAYS[index];
                    if (!reverseSpin) {
                        spinSight(360.0f, spinDuration, Easing.TYPE_SINE_IN_OUT);
                    } else {
                        spinSightReverse(-360.0f, spinDuration, Easing.TYPE_SINE_IN_OUT);
                    }
                } else {
                    pendingAim = false;
                    aimed = false;
                }
            }
            if (this.sightType == 0) {
                SoundManager.playSound(GameEvent.FIRE_HANDGUN.ordinal(), 1.0f);
            } else if (this.sightType == 1) {
                SoundManager.playSound(GameEvent.FIRE_UZI.ordinal(), 1.0f);
            } else if (this.sightType == 2) {
                SoundManager.playSound(GameEvent.FIRE_RIFLE.ordinal(), 1.0f);
            } else if (this.sightType == 3) {
                SoundManager.playSound(GameEvent.FIRE_SHOTGUN.ordinal(), 1.0f);
            }
        } else {
            hit = false;
        }
        // Counted on every call, including when inactive or with aiming disabled, where the shot
        // is always a miss.
        GameState.shotCount++;
        if (!hit) {
            GameState.missCount++;
        }
        return hit;
    }

    public float getSightOffset() {
        return sightOffset;
    }

    /**
     * Mirror of getAimOffsetY, moving up: with depth 2 and progress 0.5 the result is base + 0.5.
     */
    public float getAimOffsetYAbove(float aimProgress, AspectScale aspectScale) {
        if (!active) {
            return 0;
        }
        return getSightBaseY(aspectScale) + getSightDepth() * 0.5f * aimProgress;
    }

    /**
     * Like startRecoil, it only starts while aiming is enabled and converts seconds to
     * milliseconds.
     */
    public void startSettle(float settleTime) {
        if (aimEnabled) {
            aimHeld = false;
            settling = true;
            settleElapsed = 0;
            settleDuration = (int)(1000 * settleTime);
        }
    }

    public boolean spinSightReverse(float angle, float duration, int easingType) {
        if (sg != null && active) {
            sg.get(0).spinBy(angle, 0, duration, easingType);
        }
        return false;
    }

    /**
     * Re-targets a held slot without changing its owner; returns false for a free slot or an up or
     * down slot on a sight that isn't type 1.
     */
    public boolean updateSlot(int slot, float eventX, float aimProgress) {
        if (isSlotActive(slot)) {
            slotMovers[slot].initialize(true, 0, eventX);
            setSlotScale(slot, aimProgress);
            setSlotAlpha(slot, aimProgress);
            return true;
        }
        return false;
    }

    public float getVerticalSpacing() {
        return verticalSpacing;
    }

    public boolean setAimAngle(float angle) {
        if (sg != null && active) {
            sg.get(0).setAngle(angle);
            return true;
        }
        return false;
    }

    public float getHorizontalSpacing() {
        return horizontalSpacing;
    }

    // Starts a new random sway movement once the previous one has finished
    public void shakeSway(int elapsedMs) {
        sway.advance(elapsedMs);
        if (!sway.isRunning()) {
            float offsetX = (getPresetWidth(sightType) - getPresetWidth(sightType) * 0.5f) * ((float) Math.random() * 2.0f);
            float offsetY = (getPresetHeight(sightType) - getPresetHeight(sightType) * 0.5f) * ((float) Math.random() * 2.0f);
            float distance = getPresetDistance(sightType);
            float duration = distance + offsetX / (getPresetWidth(sightType) * 2.0f) * distance;
            float targetX = offsetX * getVerticalSpacing();
            float targetY = offsetY * getSightOffset();
            sway.animateTo(targetX, targetY, duration);
        }
    }

    /**
     * Clamps the type, so -1 reads the handgun entry and anything above 3 reads the shotgun entry.
     */
    public float getZoomScale(int type) {
        if (type < 0) {
            type = 0;
        }
        int index = type <= 3 ? type : 3;
        return zoomScales[index];
    }

    public boolean isAimEnabled() {
        return aimEnabled;
    }

    public boolean isAimHeld() {
        return aimEnabled ? aimHeld : false;
    }

    /**
     * The up and down slots count only for sight type 1, so stale flags from another type read as
     * free.
     */
    public boolean isSlotActive(int slot) {
        if (slot == SLOT_CENTER) {
            return slotUsed[slot];
        }
        if ((slot == SLOT_UP || slot == SLOT_DOWN) && sightType == 1) {
            return slotUsed[slot];
        }
        return false;
    }

    public void clearRecovering() {
        recovering = false;
    }

    /**
     * Drops every slot held by one owner with an eased return; an owner may hold more than one
     * slot.
     */
    public void releaseSlotsOf(int owner) {
        if (slotUsed[SLOT_UP] && slotOwner[SLOT_UP] == owner) {
            releaseSlot(SLOT_UP, true);
        }
        if (slotUsed[SLOT_CENTER] && slotOwner[SLOT_CENTER] == owner) {
            releaseSlot(SLOT_CENTER, true);
        }
        if (slotUsed[SLOT_DOWN] && slotOwner[SLOT_DOWN] == owner) {
            releaseSlot(SLOT_DOWN, true);
        }
    }

    /**
     * Setting i to the count stops the loop at the first moving sprite.
     */
    public boolean isAnyAnimating() {
        if (sg != null && active) {
            boolean moving = false;
            for (int i = 0; i < sg.getCount(); i++) {
                if (sg.get(i).isMoving()) {
                    moving = true;
                    i = sg.getCount();
                }
            }
            return moving;
        }
        return false;
    }

    public int getSightType() {
        return sightType;
    }

    /**
     * Reads sprite 0's position, so these getters expect sg to exist whenever active is true.
     */
    public float getSightX() {
        return active ? sg.get(0).position.getX() : 0.0f;
    }

    public float getSightY() {
        return active ? sg.get(0).position.getY() : 0.0f;
    }

    public float getSightDepth() {
        return active ? sg.get(0).position.getZ() : 0.0f;
    }

    /**
     * True only between aim cycles with no sprite moving.
     */
    public boolean isReadyToAim() {
        return active && !pendingAim && !aimed && !isAnyAnimating();
    }

    public boolean canFireAimed() {
        return isReadyToAim() && isAimEnabled() && isAimHeld();
    }

    /**
     * Reads as: aiming enabled, sprite 0 not moving, and either the center slot free or, for type
     * 1, up or down free.
     */
    public boolean hasFreeSlot() {
        return active && isAimEnabled() && !sg.get(0).isMoving()
                && (!slotUsed[SLOT_CENTER] || sightType == 1 && (!slotUsed[SLOT_UP] || !slotUsed[SLOT_DOWN]));
    }

    /**
     * Each owner getter returns -1 when its slot isn't active, using the same type rule as
     * isSlotActive.
     */
    public int getCenterOwner() {
        return isSlotActive(SLOT_CENTER) ? slotOwner[SLOT_CENTER] : -1;
    }

    public int getUpOwner() {
        return isSlotActive(SLOT_UP) ? slotOwner[SLOT_UP] : -1;
    }

    public int getDownOwner() {
        return isSlotActive(SLOT_DOWN) ? slotOwner[SLOT_DOWN] : -1;
    }

}
