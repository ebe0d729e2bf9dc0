/*
 * Drives a timed game-over screen built from sprite groups, which setupLayout arms by starting the
 * appear phase, picking exactly one hint group and laying out every sprite from the AspectScale.
 * Each update first advances the base PausableAnimation, then steps several loops, all counted in
 * milliseconds from delta: a four-phase ring pulse over the sad icon, a four-phase cross pulse
 * over whichever hint is shown, an eight-second text timer and, in mode three, a repeating
 * wifi/achievement/leaderboard slide. In the settled phase a zero sample-A value pauses the
 * screen, and onDoubleClick then starts the disappearance whose tweens startDisappearing issues.
 * render draws the same groups that update advances.
 */
package com.velraria.animation;

import com.velraria.animation3.AnimationPlayer;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.DigitDisplay;
import com.velraria.animation3.Sprite;
import com.velraria.animation3.SpriteGroup;
import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.GameState;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.easing.Easing;
import com.velraria.render.IconId;
import com.velraria.render.IconId2;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;

/** game over animation: pulsing sad icon, ammo or progress bar hint,
 *  optional wifi / achievement / leaderboard icons and the "GAME OVER" text
 */
public class GameScreen extends PausableAnimation {
    /**
     * Size inputs given to AnimationPlayer.verticalFractionScale in setupLayout for the sad icon,
     * ammo icon, progress bar and text.
     */
    static float sadIconSize = 20;
    static float ammoIconSize = 25;
    static float progressBarSize = 12;
    static float stringSize = 8;
    /**
     * Used as a duration in seconds: the wifi row tweens last 2.4 s and each of its eight frames
     * lasts 2.4 * 1000 / 8 = 300 ms.
     */
    static float wifiStrokeWidth = 2.4f;
    /**
     * Seconds per ring phase, indexed by ringStep 0..3; after the *1000 conversion one full cycle
     * is 2500 + 1000 + 2500 + 1000 = 7000 ms.
     */
    static float[] ringDurations = new float[]{ 2.5f, 1.0f, 2.5f, 1.0f};
    /**
     * Seconds per cross phase: 500 ms grow, 500 ms hold, 500 ms shrink and 100 ms hidden, a 1600
     * ms cycle; progressDurations below has the same values.
     */
    static float[] ammoDurations = new float[]{ 0.5f, 0.5f, 0.5f, 0.1f};
    static float[] progressDurations = new float[]{ 0.5f, 0.5f, 0.5f, 0.1f};
    /**
     * Text timer length, 8000 ms once converted; it also feeds the configureTimer argument 8 *
     * 0.08 = 0.64.
     */
    static float timerSeconds = 8;

    /**
     * Wifi row layout, set in setupLayout and reused by update to restart the loop; the *X2 fields
     * are slide targets and both equal wifiX.
     */
    float wifiLabelY;
    float wifiX;
    float wifiSize;
    float wifiLeftX;
    float wifiLeftX2;
    float wifiLeftBaseY;
    float wifiLeftSize;
    float wifiRightX;
    float wifiRightX2;
    float wifiRightBaseY;
    float wifiRightSize;
    /**
     * True only when GameState.isModeThree() held at the last setupLayout; it gates the three
     * wifi-row groups in update, render and startDisappearing.
     */
    boolean hasWifi;

    float progressX;
    float progressY;
    float progressWidth;
    /**
     * Peak scale of the progress cross, derived in setupLayout as a ratio of two computed sizes.
     */
    float progressScale;

    /**
     * The text starts at stringY, slides to stringTargetY while appearing and returns to stringY
     * when disappearing.
     */
    float stringY;
    float stringTargetY;
    float stringSizeValue;

    /**
     * After setupLayout exactly one of these two flags is true.
     */
    boolean showAmmo;
    boolean showProgressBar;

    /**
     * Each *Step is a phase index 0..3 into its durations array, *Elapsed counts the milliseconds
     * spent in the current phase and *Duration holds that phase's length in ms.
     */
    int ringStep;
    int ringElapsed;
    int ringDuration;
    int ammoStep;
    int ammoElapsed;
    int ammoDuration;
    int progressStep;
    int progressElapsed;
    int progressDuration;
    int timerElapsed;
    int timerDuration;

    float sadIconX;
    float sadIconY;
    float sadIconRadius;
    /**
     * setupLayout sets both multipliers to 1.5; they bound the ring and ammo cross scales.
     */
    float ringMultiplier;
    float ammoY;
    float ammoStartY;
    float ammoRadius;
    float ammoMultiplier;
    float wifiTopY;
    /**
     * In each two-sprite group, sprite 0 is the icon that flies in and out and sprite 1 is the
     * pulsing overlay; the three single-sprite groups form the mode-three wifi row.
     */
    SpriteGroup sadIconGroup;
    SpriteGroup ammoGroup;
    SpriteGroup progressGroup;
    SpriteGroup achievementGroup;
    SpriteGroup leaderboardGroup;
    SpriteGroup wifiGroup;
    DigitDisplay textRenderer;

    /**
     * Builds the fixed sprite counts that update, render and setupLayout index by position: two
     * sprites each for the sad icon, ammo and progress groups, one each for wifi, achievement and
     * leaderboard. The get(1) calls elsewhere rely on these counts.
     */
    public GameScreen() {
        sadIconGroup = new SpriteGroup(1f);
        sadIconGroup.add(new Sprite(true));
        sadIconGroup.add(new Sprite(true));
        ammoGroup = new SpriteGroup(1f);
        ammoGroup.add(new Sprite(true));
        ammoGroup.add(new Sprite(true));
        progressGroup = new SpriteGroup(1f);
        progressGroup.add(new Sprite(true));
        progressGroup.add(new Sprite(true));
        achievementGroup = new SpriteGroup(1f);
        achievementGroup.add(new Sprite(true));
        leaderboardGroup = new SpriteGroup(1f);
        leaderboardGroup.add(new Sprite(true));
        wifiGroup = new SpriteGroup(1f);
        wifiGroup.add(new Sprite(true));
        textRenderer = new DigitDisplay(true);
        // This class configures none of the sprites until setupLayout runs.
        reset();
    }

    /**
     * Restarts the 8000 ms count and reconfigures the text renderer's timer effect with fixed
     * values. update calls it whenever timerElapsed reaches timerDuration, so the effect repeats
     * every eight seconds.
     */
    private void resetTimer() {
        timerElapsed = 0;
        timerDuration = (int) (timerSeconds * 1000);
        textRenderer.configureTimer(1.0f, 1.0f, 1.0f, 1f, 0.0f, 0.0f, 0.0f, 0f,
                1, 1, 5,
                -0.1f, -0.1f, -0.1f, 0.0f,
                0.05f, 0.05f, 0.05f, 0.0f,
                5, 0.1f, 0.1f, 0.1f, 0.0f,
                -0.05f, -0.05f, -0.05f, 0.0f,
                false, false, true, false, true, false,
                timerSeconds * 0.08f, 0.0f);
    }

    /**
     * Advances one frame of delta milliseconds and returns 1 once the base animation is completed,
     * else 0. The base update runs first, so every state check below sees this frame's phase.
     */
    public int update(int delta, InputState input, AspectScale scale, Renderer renderer) {
        super.update(delta);
        // A passive screen is switched to appearing with a one-second fade on its first update.
        if (isPassive()) {
            startAppearing(1.0f);
        }
        // A zero sample-A value pauses the screen only in the settled phase, and onDoubleClick
        // acts only while paused.
        if (!isDisappearing() && !isCompleted() && !isAppearing() && !isPassive()) {
            int pressedState = input.getIntValue(InputState.IDX_SAMPLE_A);
            if (pressedState == 0) {
                super.pause();
            }
        }
        // Sprites and counters stand still while completed or passive, so every phase timer
        // resumes where it stopped.
        if (!isCompleted() && !isPassive()) {
            sadIconGroup.updateAll(delta, scale, renderer.getTextures());

            timerElapsed += delta;
            // Any overshoot past 8000 ms is dropped because resetTimer sets timerElapsed back to
            // 0.
            if (timerElapsed >= timerDuration) {
                resetTimer();
            }
            textRenderer.setOffset(0, 0, 1);
            textRenderer.update(delta, scale, 1.0f, renderer.getTextures());

            // ring pulse: grow and fade out, hold, shrink and fade in, hold
            ringElapsed += delta;
            // At a phase boundary the leftover milliseconds are discarded and the next phase's
            // length is loaded. The fades start here so each one spans its whole phase, for
            // example a 2.5 s fade to transparent when step 0 begins.
            if (ringElapsed >= ringDuration) {
                ringElapsed = 0;
                ringStep++;
                if (ringStep >= 4) {
                    ringStep = 0;
                }
                ringDuration = (int) (ringDurations[ringStep] * 1000);
                if (ringStep == 0) {
                    sadIconGroup.get(1).setColor(0.0f, 0.0f, 0.0f, 0.0f, 0, ringDurations[ringStep]);
                }
                if (ringStep == 2) {
                    sadIconGroup.get(1).setColor(1.0f, 1.0f, 1.0f, 1.0f, 0, ringDurations[ringStep]);
                }
            }

            // Step 0 scales the ring from 1 to 2 as t = elapsed / duration goes from 0 to 1. Steps
            // 1 and 3 leave the scale where the previous step ended. Step 2 computes
            // ringMultiplier - ringMultiplier * t + 1, so at 1250 of 2500 ms it gives 1.5 - 0.75 +
            // 1 = 1.75, and it reaches 1.0 at the end.
            float multiplier = ringMultiplier;
            if (ringStep == 0) {
                float factor = 1.0f + (float) ringElapsed / (float) ringDuration;
                sadIconGroup.get(1).setScale(factor);
            } else if (ringStep == 1) {
            } else if (ringStep == 2) {
                float factor = multiplier * ((float) ringElapsed / (float) ringDuration);
                float scaleIdx = ringMultiplier - factor + 1;
                sadIconGroup.get(1).setScale(scaleIdx);
            }

            // The hint cross fades the opposite way to the ring: it becomes opaque during step 0
            // and transparent during step 2.
            if (showAmmo) {
                ammoGroup.updateAll(delta, scale, renderer.getTextures());
                ammoElapsed += delta;
                if (ammoElapsed >= ammoDuration) {
                    ammoElapsed = 0;
                    ammoStep++;
                    if (ammoStep >= 4) {
                        ammoStep = 0;
                    }
                    ammoDuration = (int) (ammoDurations[ammoStep] * 1000);
                    if (ammoStep == 0) {
                        ammoGroup.get(1).setColor(1.0f, 1.0f, 1.0f, 1.0f, 0, ammoDurations[ammoStep]);
                    }
                    if (ammoStep == 2) {
                        ammoGroup.get(1).setColor(0.0f, 0.0f, 0.0f, 0.0f, 0, ammoDurations[ammoStep]);
                    }
                }

                // Cross scale per phase: step 0 rises from 0 to 1.5 (at 250 of 500 ms that is 1.5
                // * 0.5 = 0.75), step 1 holds 1.5, step 2 falls from 1.5 to 0 and step 3 pins it
                // at 0 for 100 ms.
                multiplier = ammoMultiplier;
                if (ammoStep == 0) {
                    float factor = multiplier * ((float) ammoElapsed / (float) ammoDuration);
                    ammoGroup.get(1).setScale(factor);
                } else if (ammoStep == 1) {
                    ammoGroup.get(1).setScale(ammoMultiplier);
                } else if (ammoStep == 2) {
                    float factor = multiplier * ((float) ammoElapsed / (float) ammoDuration);
                    float scaleIdx = ammoMultiplier - factor;
                    ammoGroup.get(1).setScale(scaleIdx);
                } else if (ammoStep == 3) {
                    ammoGroup.get(1).setScale(0f);
                }
            }
            // Same four-phase loop as the ammo cross, but it peaks at progressScale instead of
            // 1.5.
            if (showProgressBar) {
                progressGroup.updateAll(delta, scale, renderer.getTextures());
                progressElapsed += delta;
                if (progressElapsed >= progressDuration) {
                    progressElapsed = 0;
                    progressStep++;
                    if (progressStep >= 4) {
                        progressStep = 0;
                    }
                    progressDuration = (int) (progressDurations[progressStep] * 1000);
                    if (progressStep == 0) {
                        progressGroup.get(1).setColor(1.0f, 1.0f, 1.0f, 1.0f, 0, progressDurations[progressStep]);
                    }
                    if (progressStep == 2) {
                        progressGroup.get(1).setColor(0.0f, 0.0f, 0.0f, 0.0f, 0, progressDurations[progressStep]);
                    }
                }

                multiplier = progressScale;
                if (progressStep == 0) {
                    float factor = multiplier * ((float) progressElapsed / (float) progressDuration);
                    progressGroup.get(1).setScale(factor);
                } else if (progressStep == 1) {
                    progressGroup.get(1).setScale(progressScale);
                } else if (progressStep == 2) {
                    float factor = multiplier * ((float) progressElapsed / (float) progressDuration);
                    float scaleIdx = progressScale - factor;
                    progressGroup.get(1).setScale(scaleIdx);
                } else if (progressStep == 3) {
                    progressGroup.get(1).setScale(0f);
                }
            }
            if (hasWifi) {
                wifiGroup.updateAll(delta, scale, renderer.getTextures());
                achievementGroup.updateAll(delta, scale, renderer.getTextures());
                leaderboardGroup.updateAll(delta, scale, renderer.getTextures());

                // restart the wifi / achievement / leaderboard animation
                if (wifiGroup.get(0).isFinished() && achievementGroup.get(0).isFinished() && leaderboardGroup.get(0).isFinished()) {
                    // The three sprites restart only once all three report finished, which keeps
                    // the row in step. Each restart rewinds the wifi frames, puts all three back
                    // at their setupLayout start positions at full opacity, and re-issues the same
                    // 2.4 s tweens that setupLayout issued.
                    wifiGroup.get(0).resetFrame(0);
                    wifiGroup.get(0).placeAt(wifiX, wifiTopY, scale);
                    wifiGroup.get(0).setSize(wifiSize);
                    wifiGroup.get(0).setColor(1f, 1f, 1f, 1f);
                    achievementGroup.get(0).placeAt(wifiLeftX, wifiLeftBaseY, scale);
                    achievementGroup.get(0).setSize(wifiLeftSize);
                    achievementGroup.get(0).setColor(1f, 1f, 1f, 1f);
                    leaderboardGroup.get(0).placeAt(wifiRightX, wifiRightBaseY, scale);
                    leaderboardGroup.get(0).setSize(wifiRightSize);
                    leaderboardGroup.get(0).setColor(1f, 1f, 1f, 1f);

                    // Wifi rises to wifiLabelY while both side icons slide into the wifiX column
                    // and shrink to scale 0.
                    wifiGroup.get(0).moveTo(wifiX, wifiLabelY, 0, wifiStrokeWidth,  Easing.TYPE_COSINE);
                    wifiGroup.get(0).scaleTo(wifiSize, 0, wifiStrokeWidth,  Easing.TYPE_SINE);
                    achievementGroup.get(0).moveTo(wifiLeftX2, wifiLeftBaseY, 0, wifiStrokeWidth,  Easing.TYPE_SINE_IN_OUT);
                    achievementGroup.get(0).scaleTo(0, 0, wifiStrokeWidth,  Easing.TYPE_COSINE);
                    leaderboardGroup.get(0).moveTo(wifiRightX2, wifiRightBaseY, 0, wifiStrokeWidth,  Easing.TYPE_SINE_IN_OUT);
                    leaderboardGroup.get(0).scaleTo(0, 0, wifiStrokeWidth,  Easing.TYPE_COSINE);
                }
            }

        }
        if (isAppearing()) {
        }
        if (isWaiting()) {
        }
        if (isDisappearing()) {
        }

        return isCompleted() ? 1 : 0;
    }

    /**
     * Returns 0 unless the screen is paused, sample A is nonzero and the screen is neither leaving
     * nor done. In that case it starts a one-second disappearance, plays the double-click sound
     * and returns one of two fixed nonzero codes, the second when rightButton is set.
     */
    public int onDoubleClick(InputState input, boolean rightButton) {
        int buttonsPressed = 0;
        if (isPaused()) {
            int pressedState = input.getIntValue(InputState.IDX_SAMPLE_A);
            if ((pressedState != 0) && (!isDisappearing() && !isCompleted())) {
                // Because of the isDisappearing check, a second double-click while leaving returns
                // 0 and plays no sound.
                startDisappearing(1.0f);
                SoundManager.playSound(GameEvent.DOUBLECLICK.ordinal(), 1.25f);
                buttonsPressed = 1048576;
                if (rightButton) {
                    buttonsPressed = 1572864;
                }
            }
        }
        return buttonsPressed;
    }

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Draws nothing while passive; otherwise it draws only the groups whose flags also gate
     * update, and it draws the text after the icons.
     */
    public void render(Renderer renderer, InputState input, boolean completed) {
        if (!isPassive()) {
            sadIconGroup.drawAll(renderer, input, true, completed, 1.0f);
            if (showAmmo) {
                ammoGroup.drawAll(renderer, input, true, completed, 1.0f);
            }
            if (showProgressBar) {
                progressGroup.drawAll(renderer, input, true, completed, 1.0f);
            }
            if (hasWifi) {
                wifiGroup.drawAll(renderer, input, true, completed, 1.0f);
                achievementGroup.drawAll(renderer, input, true, completed, 1.0f);
                leaderboardGroup.drawAll(renderer, input, true, completed, 1.0f);
            }
            // The string and draw options are reapplied on every render call, right before the
            // draw.
            textRenderer.showText("GAME OVER", true, renderer);
            textRenderer.setOptions(false, true, false, true, false, false);
            textRenderer.draw(renderer, input, true, 1.0f, completed, 1.0f);
        }
    }

    /**
     * Arms the screen: starts the appear phase, picks the hint, derives every position and size
     * from the AspectScale and the image metrics, and starts each fly-in tween over
     * fadeInDuration. It also resets all phase counters and plays the timer beep. The loops in
     * update use the targets and multipliers set here.
     */
    public void setupLayout(boolean showAmmo1, boolean showProgressBar1, float fadeInDuration, AspectScale scale) {
        super.startAppearing(fadeInDuration);
        showAmmo = showAmmo1;
        showProgressBar = showProgressBar1;
        // exactly one of ammo and progress bar is shown
        if (showAmmo && showProgressBar) {
            // For example, both flags true keeps ammo, and both false falls back to the progress
            // bar.
            showProgressBar = false;
        }
        if ((!showAmmo) && (!showProgressBar)) {
            showProgressBar = true;
        }

        // Each size follows the same pattern: verticalFrameScale gives the image's scale factor,
        // verticalFractionScale turns the size input into a sprite scale, and verticalFrameExtent
        // gives the drawn extent used for placement.
        sadIconRadius = AnimationPlayer.verticalFractionScale(sadIconSize, AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(), IconId2.SAD_ICON.ordinal(), scale), scale);
        float iconSize = AnimationPlayer.verticalFrameExtent(ResourceId.INTROICONS.ordinal(), IconId2.SAD_ICON.ordinal(), sadIconRadius, scale);
        sadIconX = scale.getTopEdge() + iconSize * 0.5f;
        sadIconY = scale.getTopEdge() - iconSize;
        ringMultiplier = 1.5f;

        ammoRadius = AnimationPlayer.verticalFractionScale(ammoIconSize, AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(), IconId2.AMMO.ordinal(), scale), scale);
        iconSize = AnimationPlayer.verticalFrameExtent(ResourceId.INTROICONS.ordinal(), IconId2.AMMO.ordinal(), ammoRadius, scale);
        ammoY = scale.getBottomEdge() - iconSize * 0.5f;
        ammoStartY = 0;
        ammoMultiplier = 1.5f;

        // The wifi row sits one icon height above the bottom edge, with wifiX two frame widths in
        // from the right edge and the side icons one frame width on either side of it.
        wifiSize = 0.75f;
        iconSize = AnimationPlayer.verticalFrameExtent(ResourceId.INTROICONS.ordinal(), IconId2.WIFI_1.ordinal(), wifiSize, scale);
        float iconSize2 = AnimationPlayer.frameExtent(ResourceId.INTROICONS.ordinal(), IconId2.WIFI_1.ordinal(), wifiSize, scale);
        wifiTopY = iconSize * 1.0f + scale.getBottomEdge();
        wifiLabelY = wifiTopY + 0.25f;
        wifiX = scale.getRightEdge() - iconSize2 * 2.0f;
        wifiLeftX2 = wifiX;
        wifiRightX2 = wifiX;
        wifiLeftX = wifiX - iconSize2;
        wifiRightX = wifiX + iconSize2;
        wifiLeftBaseY = wifiTopY;
        wifiRightBaseY = wifiTopY;
        wifiLeftSize = wifiSize;
        wifiRightSize = wifiSize;

        progressWidth = AnimationPlayer.verticalFractionScale(progressBarSize, AnimationPlayer.verticalFrameScale(ResourceId.INGAMEICONS.ordinal(), IconId.PROGRESS_BAR.ordinal(), scale), scale);
        float height = AnimationPlayer.verticalFrameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.PROGRESS_BAR.ordinal(), progressWidth, scale);
        float targetHeight = AnimationPlayer.verticalFractionScale(progressBarSize * 2,
                AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(), IconId2.CROSS_ICON.ordinal(), scale), scale);

        progressX = scale.getBottomEdge() - height * 0.5f;
        progressY = 0;
        // The clamp keeps the division below finite: a computed width of 0 becomes 0.05.
        if (progressWidth <= 0.05f) {
            progressWidth = 0.05f;
        }
        // The peak cross scale is the CROSS_ICON-based target divided by the bar's own scale, for
        // example 0.3 / 0.1 = 3, so the cross grows from 0 to 3, holds, and shrinks back.
        progressScale = targetHeight / progressWidth;

        stringSizeValue = AnimationPlayer.verticalFractionScale(stringSize, AnimationPlayer.verticalFrameScale(ResourceId.STANDARDSTRING.ordinal(), 0, scale), scale);
        float span = AnimationPlayer.verticalFrameExtent(ResourceId.STANDARDSTRING.ordinal(), 0, stringSizeValue, scale);
        stringY = scale.getBottomEdge() - span * 0.5f;
        // The text target is two text extents above the bottom edge.
        stringTargetY = span * 2 + scale.getBottomEdge();


        sadIconGroup.get(0).configure(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.SAD_ICON.ordinal(), 1000, true, false, 0.0f, sadIconX, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, scale);
        sadIconGroup.get(1).configure(1, true, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.SAD_ICON.ordinal(), 1000, true, false, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, scale);

        sadIconGroup.get(0).moveTo(0, sadIconY, 0, fadeInDuration,  Easing.TYPE_SINE);
        sadIconGroup.get(0).scaleTo(sadIconRadius, 0, fadeInDuration,  Easing.TYPE_SINE);
        sadIconGroup.get(0).rotateTo(360, 0, fadeInDuration,  Easing.TYPE_SINE);
        // The ring loop starts at step 0 with a 2500 ms phase. Sprite 1 starts half-turned and
        // fading to transparent over the same 2.5 s, matching what a step-0 boundary does in
        // update.
        ringStep = 0;
        ringElapsed = 0;
        ringDuration = (int) (ringDurations[ringStep] * 1000);

        sadIconGroup.get(1).setRotation( 180, 0);
        sadIconGroup.get(1).setColor(0.0f, 0.0f, 0.0f, 0.0f, 0, ringDurations[ringStep]);

        if (showAmmo) {
            ammoGroup.get(0).configure(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.AMMO.ordinal(), 1000, true, false, 0.0f, ammoY, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, scale);
            ammoGroup.get(1).configure(1, true, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.CROSS_ICON.ordinal(), 1000, true, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, scale);
            ammoGroup.get(0).moveTo(0f, ammoStartY, 0, fadeInDuration,  Easing.TYPE_SINE);
            ammoGroup.get(0).scaleTo(ammoRadius, 0, fadeInDuration,  Easing.TYPE_SINE);
            ammoGroup.get(0).rotateTo(360, 0, fadeInDuration,  Easing.TYPE_SINE);
            ammoStep = 0;
            ammoElapsed = 0;
            // ringStep is 0 here, so this loads the 500 ms first ammo phase, and the first cross
            // fade lasts half of it, 0.25 s.
            ammoDuration = (int) (ammoDurations[ringStep] * 1000);
            ammoGroup.get(1).setColor(1f, 1f, 1f, 1f, 0, ammoDurations[ringStep] * 0.5f);
        }
        if (showProgressBar) {
            progressGroup.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.PROGRESS_BAR.ordinal(), 1000, true, false, 0.0f, progressX, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, scale);
            progressGroup.get(1).configure(1, true, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.CROSS_ICON.ordinal(), 1000, true, false, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, scale);
            progressGroup.get(0).moveTo(0f, progressY, 0, fadeInDuration,  Easing.TYPE_SINE);
            progressGroup.get(0).scaleTo(progressWidth, 0, fadeInDuration,  Easing.TYPE_SINE);
            progressGroup.get(0).rotateTo(360, 0, fadeInDuration,  Easing.TYPE_SINE);
            progressStep = 0;
            progressElapsed = 0;
            progressDuration = (int) (progressDurations[progressStep] * 1000);
            // As with ammo, the first progress phase lasts 500 ms and the first cross fade lasts
            // 0.25 s.
            progressGroup.get(1).setColor(1f, 1f, 1f, 1f, 0, progressDurations[progressStep] * 0.5f);
        }

        // Recomputed on every setupLayout, so the wifi row disappears at the next layout once mode
        // three no longer holds.
        hasWifi = false;
        if (GameState.isModeThree()) {
            hasWifi = true;
        }
         if (hasWifi) {
                    // Eight frames of (int)(2.4 * 1000 / 8) = 300 ms each total 2400 ms, so the
                    // frame sequence spans the 2.4 s tweens; resetFrame(0) rewinds it after all
                    // frames are added.
                    wifiGroup.get(0).configure(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.WIFI_1.ordinal(), (int) (wifiStrokeWidth * 1000 / 8), false, true, wifiX, wifiTopY, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, scale);
                    wifiGroup.get(0).addFrame(IconId2.WIFI_2.ordinal(), (int) (wifiStrokeWidth * 1000 / 8));
                    wifiGroup.get(0).addFrame(IconId2.WIFI_3.ordinal(), (int) (wifiStrokeWidth * 1000 / 8));
                    wifiGroup.get(0).addFrame(IconId2.WIFI_4.ordinal(), (int) (wifiStrokeWidth * 1000 / 8));
                    wifiGroup.get(0).addFrame(IconId2.WIFI_5.ordinal(), (int) (wifiStrokeWidth * 1000 / 8));
                    wifiGroup.get(0).addFrame(IconId2.WIFI_6.ordinal(), (int) (wifiStrokeWidth * 1000 / 8));
                    wifiGroup.get(0).addFrame(IconId2.WIFI_7.ordinal(), (int) (wifiStrokeWidth * 1000 / 8));
                    wifiGroup.get(0).addFrame(IconId2.WIFI_8.ordinal(), (int) (wifiStrokeWidth * 1000 / 8));


                    wifiGroup.get(0).moveTo(wifiX, wifiLabelY, 0, wifiStrokeWidth,  Easing.TYPE_COSINE);
                    wifiGroup.get(0).scaleTo(wifiSize, 0, wifiStrokeWidth,  Easing.TYPE_SINE);
                    wifiGroup.get(0).resetFrame(0);

                    // The side icons start one frame width out and slide inward while scaling to
                    // 0; update restarts them only after all three sprites finish.
                    achievementGroup.get(0).configure(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.GMS_ACHIEVEMENT_ENABLED.ordinal(), 100, true, false, wifiLeftX, wifiLeftBaseY, wifiLeftSize, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, scale);
                    achievementGroup.get(0).moveTo(wifiLeftX2, wifiLeftBaseY, 0, wifiStrokeWidth,  Easing.TYPE_SINE_IN_OUT);
                    achievementGroup.get(0).scaleTo(0, 0, wifiStrokeWidth,  Easing.TYPE_COSINE);
                    leaderboardGroup.get(0).configure(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.GMS_LEADERBOARD_ENABLED.ordinal(), 100, true, false, wifiRightX, wifiRightBaseY, wifiRightSize, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, scale);
                    leaderboardGroup.get(0).moveTo(wifiRightX2, wifiRightBaseY, 0, wifiStrokeWidth,  Easing.TYPE_SINE_IN_OUT);
                    leaderboardGroup.get(0).scaleTo(0, 0, wifiStrokeWidth,  Easing.TYPE_COSINE);

         }

        textRenderer.configure(0, false, 0, true, ResourceId.STANDARDSTRING.ordinal(), 0, 1000, true, false, 0.0f, stringY, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, scale);

        textRenderer.moveTo(0f, stringTargetY, 0, fadeInDuration,  Easing.TYPE_SINE);
        textRenderer.scaleTo(stringSizeValue, 0, fadeInDuration,  Easing.TYPE_SINE);
        textRenderer.spinTo(-360, 0, fadeInDuration,  Easing.TYPE_SINE);

        // resetTimer sets these two values again and then reconfigures the timer effect.
        timerElapsed = 0;
        timerDuration = (int) (timerSeconds * 1000);
        resetTimer();

        SoundManager.playSound(GameEvent.TIMER_BEEP.ordinal(), 1.4f);
    }

    @Override
    public void startWaiting() {
        super.startWaiting();
    }

    @Override
    public void startDisappearing(float duration) {
        super.startDisappearing(duration);
        sadIconGroup.get(0).setColor(0.0f, 0.0f, 0.0f, 0.0f, 0, duration);
        sadIconGroup.get(0).moveTo(0, sadIconX, 0, duration,  Easing.TYPE_COSINE);
        sadIconGroup.get(0).scaleTo(sadIconRadius * 2, 0, duration,  Easing.TYPE_COSINE);
        sadIconGroup.get(0).spinTo(360, 0, duration,  Easing.TYPE_COSINE);

        if (showAmmo) {
            ammoGroup.get(0).setColor(0.0f, 0.0f, 0.0f, 0.0f, 0, duration);
            ammoGroup.get(0).moveTo(0, ammoY, 0, duration,  Easing.TYPE_COSINE);
            ammoGroup.get(0).scaleTo(ammoRadius * 2, 0, duration,  Easing.TYPE_COSINE);
            ammoGroup.get(0).spinTo(360, 0, duration,  Easing.TYPE_COSINE);
        }
        if (showProgressBar) {
            progressGroup.get(0).setColor(0.0f, 0.0f, 0.0f, 0.0f, 0, duration);
            progressGroup.get(0).moveTo(0, progressX, 0, duration,  Easing.TYPE_COSINE);
            progressGroup.get(0).scaleTo(progressWidth * 2, 0, duration,  Easing.TYPE_COSINE);
            progressGroup.get(0).spinTo(360, 0, duration,  Easing.TYPE_COSINE);
        }

        if (hasWifi) {
            wifiGroup.get(0).setColor(0.0f, 0.0f, 0.0f, 0.0f, 0, duration);
            achievementGroup.get(0).setColor(0.0f, 0.0f, 0.0f, 0.0f, 0, duration);
            leaderboardGroup.get(0).setColor(0.0f, 0.0f, 0.0f, 0.0f, 0, duration);
        }

        textRenderer.moveTo(0f, stringY, 0, duration,  Easing.TYPE_COSINE);
        textRenderer.scaleTo(sadIconRadius * 2, 0, duration,  Easing.TYPE_COSINE);
        textRenderer.rotateTo(360, 0, duration,  Easing.TYPE_COSINE);
    }

    /**
     * Once the base class marks completion, update returns 1 and stops advancing sprites, while
     * render still draws unless the screen is passive.
     */
    @Override
    public void setCompleted() {
        super.setCompleted();
    }
}
