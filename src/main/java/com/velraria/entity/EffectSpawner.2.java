package com.velraria.entity;

import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.easing.Rotation;
import com.velraria.game.Hud;
import com.velraria.render.BubbleColor;
import com.velraria.render.DebrisType;
import com.velraria.render.EggColor;
import com.velraria.render.HeadType;
import com.velraria.render.ObjectType;
import com.velraria.render.PartType;
import com.velraria.render.Renderer;
import com.velraria.render.ScoreKind;
import com.velraria.render.ScoreValues;
import com.velraria.render.SpinFrame;
import com.velraria.sprite.Screen;
import com.velraria.animation3.SpriteGroup;
import com.velraria.sprite.SpriteMath;

/**
 * State and per-frame behaviour for one object of an ObjectType: birds, bats, swallows, beetles,
 * bees, bubbles, eggs, rocks, the UFO, and short-lived effects such as blood spots, feathers,
 * icons and floating scores. update both moves the object and resolves its death.
 */
public class EffectSpawner {
    /**
     * laneStart, laneEnd, hitLeft, hitX and hitRight are snapshotted whenever a lane lock is taken
     * or refreshed. They keep their last values after the lock is released.
     */
    float laneStart;
    float laneEnd;
    float hitLeft;
    float hitX;
    float hitRight;
    /**
     * facing is passed to spawnParticles and overlap and is not written in update.
     */
    int facing;
    int bubbleValue;
    boolean targeted;
    /**
     * targetLane is 0..3 and targetSlot is 0..2 while targeted is set. Values out of range clear
     * targeted on the next frame without a release call.
     */
    int targetLane;
    int targetSlot;
    /**
     * points is rewritten from lane coverage at the end of each update, so a kill reads the value
     * computed on the previous frame.
     */
    int points;
    /**
     * bleedTimer counts down by delta and is refilled with a random 100 to 150 when it runs out.
     */
    int bleedTimer;
    /**
     * pattern selects the flight script for each type. The same number gives different paths for
     * different types.
     */
    int pattern;
    int eggCount;
    float angle;
    float pathX;
    float pathY;
    float pathX2;
    float pathY2;
    float pathExtra;
    boolean soundPlayed;
    /**
     * UFO egg drops: dropCount is the number of drops per pass. dropsDone and dropTimer are reset
     * whenever a pass ends.
     */
    int dropCount;
    int dropsDone;
    int dropTimer;
    /**
     * The parity of passesDone chooses the end of the next UFO pass and the sign of its tilt.
     */
    int passCount;
    int passesDone;
    /**
     * colorLevel picks the UFO tint band. Zero or below leaves the random near-white colour.
     */
    int colorLevel;
    int passDuration;
    int pulseDuration;
    /**
     * pulsePhase toggles between 0 and 1 each time the UFO lift track finishes. This alternates
     * the dive toward firstDepth with the return to secondDepth.
     */
    int pulsePhase;
    float firstDepth;
    float secondDepth;
    boolean flashing;
    /**
     * flashPending allows one bonus spawn during a flash and is cleared once used.
     */
    boolean flashPending;
    int flashTimer;
    int iconValue;
    int iconKind;
    boolean spotFlag;
    /**
     * The egg glow grows linearly from 0 to growMax over growDuration, then stops changing.
     */
    boolean growing;
    int growTime;
    int growDuration;
    float growSize;
    float growMax;
    int type;
    /**
     * While delayed is set, update returns 0 without moving or drawing anything.
     */
    boolean delayed;
    int delayTimer;
    /**
     * Bit 0 of variantBits picks the blood direction and the tilt sign for bees.
     */
    int variantBits;
    float posX;
    float posY;
    float depth;
    /**
     * stage indexes stageTimes and advances when the active track finishes. stageTimes must hold
     * an entry at index stageCount, because that entry is read before the stageCount check.
     */
    int stage;
    int stageCount;
    /**
     * stageRepeats lets a bat play its current stage again that many times before advancing.
     */
    int stageRepeats;
    SpriteGroup sprites = null;
    /**
     * slotIndex is handed to lockOn when a lane lock is requested.
     */
    int slotIndex;
    Track motion;
    Track lift;
    Track pulse;
    Track extraTrack;
    Rotation spin;
    /**
     * stageTimes holds one duration per stage. Some loops read fixed indices: 1 for the duck bob,
     * 2 for the egg and bubble halos, and 0 for the UFO forcefield.
     */
    int[] stageTimes;

    // Advances this object by one frame; a non-zero result means it is finished.
    public int update(int delta, float near, float far, int groupSize, int groupIndex, World world, Screen screen,
            Renderer renderer, Shooters shooters, Hud hud, Score score, Splats splats, boolean gore,
            float multiplier) {
        // Return codes: 0 keeps the object alive, 1 ends it, 2 ends it after a shot kill that
        // awards points, and 5 ends a special bubble. killState holds 1 (destroyed) or 2 (shot)
        // for the kill paths, which leave through the unhandled block.
        int killState = 0;
        int type = this.type;
        // Both bounds are exclusive, so the marker constants themselves, and anything outside
        // them, return 0 untouched.
        if (type > ObjectType.MOVING_OBJECT_START.ordinal() && type < ObjectType.MOVING_OBJECT_END.ordinal()) {
            if (delayed) {
                // On the frame the delay runs out, the object also moves by the full delta. Any
                // amount below zero is not carried over.
                delayTimer -= delta;
                if (delayTimer <= 0) {
                    delayed = false;
                } else {
                    killState = 0;
                }
            }
            if (!delayed) {
                int result;
                // Two labeled blocks route the result. A break out of handled leaves with result
                // already set. A break out of unhandled falls through to result = killState. A
                // branch that reaches the bottom without breaking returns the value held in
                // finished.
                handled: {
                    unhandled: {
                        if (type >= ObjectType.BIRD_01_LEFT.ordinal() && type <= ObjectType.EX_099.ordinal()) {
                            int finished;
                            if (type >= ObjectType.BIRD_01_LEFT.ordinal() && type <= ObjectType.FLOATING_SCORE.ordinal()) {
                                if (type == ObjectType.BIRD_01_LEFT.ordinal() || type == ObjectType.BIRD_01_RIGHT.ordinal()) {
                                    // Shared kill rule for the creatures: isDestroyed is tested
                                    // first. An object that is both shot and destroyed takes the
                                    // no-points path and returns 1. A shot alone awards points and
                                    // returns 2. onKilled runs in both cases.
                                    if (isShot() || isDestroyed()) {
                                        int debrisFirst = DebrisType.BIRD_TYPE1.ordinal();
                                        int debrisLast = DebrisType.BIRD_TYPE3_FLIP.ordinal();
                                        float scale = sprites.get(0).getScale();
                                        int outcome;
                                        if (isDestroyed()) {
                                            spawnDebris(3, scale, 31.0F, 160.0F, 255.0F, debrisFirst, debrisLast, world);
                                            spawnDebris(3, scale, 255.0F, 24.0F, 240.0F, debrisFirst, debrisLast, world);
                                            spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                            outcome = 1;
                                        } else {
                                            // points is copied before any spawn or award call, and
                                            // the score kind is derived from that copy.
                                            int pts = points;
                                            float left = getLeft();
                                            float right = getRight();
                                            int head = HeadType.HEAD_BIRD1.ordinal();
                                            int kind = scoreKindFor(pointsFor(pts));
                                            // A bonus carrier spawns its bonus in place of the
                                            // severed head and its blood spray.
                                            if (!hasBonus()) {
                                                int direction = spawnHead(near, far, left, right, posY, head, 3500, world);
                                                spawnParticles(ObjectType.BLOODSPOT.ordinal(), 6, direction, world, facing, true, true, gore);
                                            }
                                            playSound(GameEvent.BIRDEXPLODES.ordinal(), GameEvent.BIRDEXPLODES.ordinal(), 100);
                                            if (hasBonus()) {
                                                spawnBonus(world, screen);
                                            }
                                            awardPoints(pts, world, screen);
                                            showScore(kind, world);
                                            spawnDebris(3, scale, 31.0F, 160.0F, 255.0F, debrisFirst, debrisLast, world);
                                            spawnDebris(3, scale, 255.0F, 24.0F, 240.0F, debrisFirst, debrisLast, world);
                                            outcome = 2;
                                        }
                                        onKilled(groupSize, groupIndex, world, screen, shooters);
                                        killState = outcome;
                                    }
                                    // A kill skips movement and drawing for this frame, and the
                                    // result becomes killState.
                                    if (killState != 0) {
                                        break unhandled;
                                    }
                                    result = 0;
                                    // Tracks advance by the step from stepTime, while the sprite
                                    // animation below still uses the raw delta.
                                    int step = stepTime(delta, near, far, shooters, screen, true, false, false, false);
                                    motion.update(step, near, far);
                                    posX = motion.getX();
                                    posY = motion.getY();
                                    depth = motion.getDepth();
                                    placeSprite(0, motion.getX(), motion.getY(), motion.getScale(), motion.getRotation(), screen);
                                    // The shadow is anchored half the object's height below its
                                    // centre.
                                    placeShadow(1, motion.getX(), motion.getY() - 0.5F * getHeight(), near, far, motion.getScale(), screen);
                                    sprites.update(delta, screen, renderer.getClock());
                                    // Bird 01 follows a single motion track and is removed when
                                    // that track completes.
                                    if (motion.isFinished()) {
                                        remove(1, 6, world, true, screen);
                                        result = 1;
                                    }
                                    break handled;
                                }
                                if (type == ObjectType.BIRD_DUCK_LEFT.ordinal() || type == ObjectType.BIRD_DUCK_RIGHT.ordinal()) {
                                    if (isShot() || isDestroyed()) {
                                        int debrisFirst = DebrisType.BIRD_TYPE1.ordinal();
                                        int debrisLast = DebrisType.BIRD_TYPE3_FLIP.ordinal();
                                        float scale = sprites.get(0).getScale();
                                        int outcome;
                                        if (isDestroyed()) {
                                            spawnDebris(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                            spawnDebris(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                            spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                            outcome = 1;
                                        } else {
                                            int pts = points;
                                            float left = getLeft();
                                            float right = getRight();
                                            int head = HeadType.HEAD_DUCK.ordinal();
                                            int kind = scoreKindFor(pointsFor(pts));
                                            if (!hasBonus()) {
                                                int direction = spawnHead(near, far, left, right, posY, head, 3000, world);
                                                spawnParticles(ObjectType.BLOODSPOT.ordinal(), 6, direction, world, facing, true, true, gore);
                                            }
                                            playSound(GameEvent.DUCKEXPLODE.ordinal(), GameEvent.DUCKEXPLODE.ordinal(), 100);
                                            if (hasBonus()) {
                                                spawnBonus(world, screen);
                                            }
                                            awardPoints(pts, world, screen);
                                            showScore(kind, world);
                                            spawnDebris(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                            spawnDebris(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                            outcome = 2;
                                        }
                                        onKilled(groupSize, groupIndex, world, screen, shooters);
                                        killState = outcome;
                                    }
                                    if (killState == 0) {
                                        result = 0;
                                        int step = stepTime(delta, near, far, shooters, screen, true, true, false, false);
                                        motion.update(step, near, far);
                                        lift.update(step, near, far);
                                        depth = motion.getDepth();
                                        // The duck bobs. Each time the lift track ends, a new one
                                        // starts on stageTimes[1] with the overshoot passed
                                        // through as is. stage is left unchanged.
                                        if (lift.isFinished()) {
                                            int overshoot = lift.getOvershoot();
                                            float startY = lift.getY();
                                            lift.start(overshoot, stageTimes[1], 0.0F, startY, 0.0F, 0.0F, 0.0F, 0.0F, false, 1.0F, 1.0F, false,
                                                    0.0F);
                                            // Bob height by pattern: rise = pathY2 - pathY. It is
                                            // scaled by -1.5 for patterns 0 and 3, kept for 1 and
                                            // 4, halved with deceleration for 2, and replaced by a
                                            // fixed 1.0 for 5. With pathY 0.2 and pathY2 0.6, rise
                                            // is 0.4, so pattern 0 gives -0.6 and pattern 2 gives
                                            // 0.2. Patterns above 5 keep rise and use
                                            // acceleration.
                                            float rise = pathY2 - pathY;
                                            int accel = Easing.ACCEL.ordinal();
                                            if (pattern == 0 || pattern == 3) {
                                                rise *= -1.5F;
                                            }
                                            if (pattern == 1 || pattern == 4) {
                                                rise *= 1.0F;
                                            }
                                            float offset;
                                            int chosenEasing;
                                            if (pattern != 2) {
                                                chosenEasing = accel;
                                                offset = rise;
                                            } else {
                                                offset = rise * 0.5F;
                                                chosenEasing = Easing.DECEL.ordinal();
                                            }
                                            int easing;
                                            if (pattern != 5) {
                                                easing = chosenEasing;
                                            } else {
                                                offset = 1.0F;
                                                easing = Easing.DECEL.ordinal();
                                            }
                                            float targetY = startY + offset;
                                            // The floor is (near - far) × depth + far plus the
                                            // sprite height, and the end Y is the larger of target
                                            // and floor. With near 1.0, far 0.2, depth 0.5 and
                                            // height 0.1, the floor is 0.7, so a target of 0.5
                                            // becomes 0.7. Because the test is written as !(target
                                            // < floor), a NaN target is kept.
                                            float floor = (near - far) * depth + far + sprites.get(0).size.getHeight();
                                            float endY = !(targetY < floor) ? targetY : floor;
                                            lift.tweenY(startY, endY, easing, 0.5F, 0.5F, 1.0F, 1.0F);
                                            // update(0) applies the new tween at once, so the
                                            // reads below see the restarted track rather than the
                                            // finished one.
                                            lift.update(0, near, far);
                                        }
                                        posX = motion.getX();
                                        // The duck's drawn Y comes from lift, while X, scale and
                                        // rotation come from motion.
                                        posY = lift.getY();
                                        placeSprite(0, motion.getX(), lift.getY(), motion.getScale(), motion.getRotation(), screen);
                                        placeShadow(1, motion.getX(), lift.getY() - 0.5F * getHeight(), near, far, motion.getScale(), screen);
                                        sprites.update(delta, screen, renderer.getClock());
                                        if (motion.isFinished()) {
                                            remove(1, 6, world, true, screen);
                                            result = 1;
                                        }
                                        break handled;
                                    }
                                    break unhandled;
                                }
                                if (type != ObjectType.BIRD_GOOSE_LEFT.ordinal() && type != ObjectType.BIRD_GOOSE_RIGHT.ordinal()) {
                                    if (type == ObjectType.BIRD_HEAD_LEFT.ordinal() || type == ObjectType.BIRD_HEAD_RIGHT.ordinal()) {
                                        if (isShot() || isDestroyed()) {
                                            // Flying heads use half the sprite scale for their
                                            // debris, tinted per head variant. Bat heads also
                                            // switch to the bat debris range.
                                            float scale = sprites.get(0).getScale() * 0.5F;
                                            int debrisFirst = DebrisType.BIRD_TYPE1.ordinal();
                                            int debrisLast = DebrisType.BIRD_TYPE3_FLIP.ordinal();
                                            float red = 1.0F;
                                            float green = 1.0F;
                                            float blue = 1.0F;
                                            int variant = sprites.get(0).getVariant();
                                            if (variant == HeadType.HEAD_BIRD1.ordinal()) {
                                                red = 0.2F;
                                                green = 0.7F;
                                                blue = 0.8F;
                                            }
                                            if (variant == HeadType.HEAD_DUCK.ordinal()) {
                                                red = 0.3F;
                                                green = 0.8F;
                                                blue = 0.5F;
                                            }
                                            if (variant == HeadType.HEAD_GOOSE.ordinal()) {
                                                red = 0.8F;
                                                green = 0.6F;
                                                blue = 0.4F;
                                            }
                                            if (variant == HeadType.HEAD_BAT.ordinal()) {
                                                red = 0.8F;
                                                green = 0.8F;
                                                blue = 0.8F;
                                                debrisFirst = DebrisType.BAT_TYPE1.ordinal();
                                                debrisLast = DebrisType.BAT_TYPE3_FLIP.ordinal();
                                            }
                                            float finalGreen;
                                            float finalBlue;
                                            // HEAD_BIRD2 uses its own tint. Every other variant
                                            // keeps the tint chosen above, or white when no
                                            // variant matched.
                                            if (variant == HeadType.HEAD_BIRD2.ordinal()) {
                                                red = 0.8F;
                                                finalGreen = 0.5F;
                                                finalBlue = 0.2F;
                                            } else {
                                                finalBlue = blue;
                                                finalGreen = green;
                                            }
                                            int outcome;
                                            if (isDestroyed()) {
                                                spawnDebris(4, scale, red, finalGreen, finalBlue, debrisFirst, debrisLast, world);
                                                spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                                outcome = 1;
                                            } else {
                                                int pts = points;
                                                playSound(GameEvent.EXPLODE_GENERAL.ordinal(), GameEvent.EXPLODE_GENERAL.ordinal(), 100);
                                                // A head's blood direction depends only on its side:
                                                // 32 for the right type, 16 otherwise.
                                                int direction = type == ObjectType.BIRD_HEAD_RIGHT.ordinal() ? 32 : 16;
                                                int kind = scoreKindFor(pointsFor(pts));
                                                awardPoints(pts, world, screen);
                                                showScore(kind, world);
                                                spawnParticles(ObjectType.BLOODSPOT.ordinal(), 8, direction, world, facing, true, true, gore);
                                                spawnDebris(4, scale, red, finalGreen, finalBlue, debrisFirst, debrisLast, world);
                                                outcome = 2;
                                            }
                                            onKilled(groupSize, groupIndex, world, screen, shooters);
                                            killState = outcome;
                                        }
                                        if (killState == 0) {
                                            int step = stepTime(delta, near, far, shooters, screen, true, true, false, false);
                                            motion.update(step, near, far);
                                            lift.update(step, near, far);
                                            // A head tumbles with the spin angle instead of the
                                            // motion rotation.
                                            this.spin.update(delta);
                                            depth = motion.getDepth();
                                            int outcome;
                                            // A head has two lift stages. The first finish starts
                                            // a drop of 0.15, clamped to the floor. The second
                                            // finish gives an outcome of 1. stageTimes needs at
                                            // least three entries, because index 2 is read on the
                                            // second finish.
                                            if (lift.isFinished()) {
                                                int overshoot = lift.getOvershoot();
                                                stage++;
                                                // Overshoot carried into the next stage is cut to
                                                // half that stage's length when it would cover the
                                                // whole stage, so a long frame cannot skip a stage.
                                                // With stageTimes[stage] at 400 and an overshoot of
                                                // 450, the new stage starts 200 in.
                                                if (overshoot >= stageTimes[stage]) {
                                                    overshoot = stageTimes[stage] / 2;
                                                }
                                                if (stage == 1) {
                                                    float startY = lift.getY();
                                                    lift.start(overshoot, stageTimes[1], 0.0F, startY, depth, 0.0F, 1.0F, 0.0F, false, 1.0F, 1.0F,
                                                            false, 0.0F);
                                                    float targetY = -0.15F + startY;
                                                    float floor = (near - far) * depth + far + sprites.get(0).size.getHeight();
                                                    float endY = !(targetY < floor) ? targetY : floor;
                                                    lift.tweenY(startY, endY, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                    lift.update(0, near, far);
                                                    outcome = 0;
                                                } else {
                                                    outcome = 1;
                                                }
                                            } else {
                                                outcome = 0;
                                            }
                                            posX = motion.getX();
                                            posY = lift.getY();
                                            // While alive, a head leaves a trail. Every 100 to 150
                                            // of delta it drops one blood spot and, if it carries
                                            // a bonus, spawns a bonus.
                                            bleedTimer -= delta;
                                            if (bleedTimer <= 0) {
                                                bleedTimer = (int) ((float) Math.random() * 50.0F + 100.0F);
                                                int direction = type == ObjectType.BIRD_HEAD_RIGHT.ordinal() ? 32 : 16;
                                                spawnParticles(ObjectType.BLOODSPOT.ordinal(), 1, direction, world, 0, false, false, gore);
                                                if (hasBonus()) {
                                                    spawnBonus(world, screen);
                                                }
                                            }
                                            placeSprite(0, posX, posY, motion.getScale(), this.spin.getAngle(), screen);
                                            placeShadow(1, motion.getX(), posY - 0.5F * getHeight(), near, far, motion.getScale(), screen);
                                            sprites.update(delta, screen, renderer.getClock());
                                            int offscreen = 0;
                                            // Off-screen means more than one object width or
                                            // height past any screen edge.
                                            if (posX < screen.getLeft() - getWidth() || posX > screen.getRight() + getWidth() || posY < screen.getTop() - getHeight()
                                                    || posY > screen.getBottom() + getHeight()) {
                                                offscreen = 1;
                                            }
                                            // A head that is still on-screen with motion
                                            // unfinished returns the lift outcome without calling
                                            // remove. That outcome is 1 after the second lift
                                            // stage.
                                            if (!motion.isFinished() && offscreen == 0) {
                                                result = outcome;
                                                break handled;
                                            }
                                            // A head whose motion ends on-screen bursts into six
                                            // blood spots. One that leaves the screen is removed
                                            // without them.
                                            if (offscreen == 0) {
                                                spawnParticles(ObjectType.BLOODSPOT.ordinal(), 6, 4, world, 0, false, false, gore);
                                            }
                                            remove(1, 3, world, false, screen);
                                            result = 1;
                                            break handled;
                                        }
                                        break unhandled;
                                    }
                                    // Blood spots fly until their track ends, then become a
                                    // persistent splat.
                                    if (type == ObjectType.BLOODSPOT.ordinal()) {
                                        finished = 0;
                                        motion.update(delta, near, far);
                                        this.spin.update(delta);
                                        posX = motion.getX();
                                        posY = motion.getY();
                                        depth = motion.getDepth();
                                        placeSprite(0, posX, posY, motion.getScale(), this.spin.getAngle(), screen);
                                        sprites.update(delta, screen, renderer.getClock());
                                        if (motion.isFinished()) {
                                            // The scale is doubled and the group refreshed with
                                            // zero delta, so the size and position read for
                                            // addSplat match the landed, enlarged sprite.
                                            sprites.get(0).setScale(sprites.get(0).getScale() * 2.0F);
                                            sprites.update(0, screen, renderer.getClock());
                                            sprites.get(0).setTexture(splats.texture);
                                            // fade is a random 0.15 to 0.65, made negative and
                                            // converted as a Y distance before being passed to
                                            // addSplat.
                                            float fade = screen.convertY(-((float) Math.random() * 0.5F + 0.15F));
                                            splats.addSplat(screen.convertX(sprites.get(0).getX()), screen.convertY(sprites.get(0).getY()), sprites.get(0).size.getWidth(),
                                                    sprites.get(0).size.getHeight(), sprites.get(0).getScale(), type, sprites.get(0).getVariant(), fade, 10.0F, screen, spotFlag);
                                            result = 1;
                                            break handled;
                                        }
                                    } else if (type == ObjectType.FEATHERS.ordinal()) {
                                        finished = 0;
                                        motion.update(delta, near, far);
                                        this.spin.update(delta);
                                        posX = motion.getX();
                                        posY = motion.getY();
                                        depth = motion.getDepth();
                                        placeSprite(0, posX, posY, motion.getScale(), this.spin.getAngle(), screen);
                                        sprites.update(delta, screen, renderer.getClock());
                                        if (motion.isFinished()) {
                                            result = 1;
                                            break handled;
                                        }
                                    } else {
                                        // Eggs keep flying until shot or destroyed. In either case
                                        // breakEgg runs, and only a shot egg hatches.
                                        if (type == ObjectType.EGGS.ordinal()) {
                                            if (!isShot() && !isDestroyed()) {
                                                result = 0;
                                                int step = stepTime(delta, near, far, shooters, screen, true, true, false, false);
                                                motion.update(step, near, far);
                                                lift.update(step, near, far);
                                                this.spin.update(delta);
                                                // Each lift finish advances the stage. Reaching
                                                // stageCount ends the egg with 1 and no remove call.
                                                // Otherwise a new lift segment moves Y by pathY -
                                                // pathY2.
                                                if (lift.isFinished()) {
                                                    int overshoot = lift.getOvershoot();
                                                    stage++;
                                                    if (overshoot >= stageTimes[stage]) {
                                                        overshoot = stageTimes[stage] / 2;
                                                    }
                                                    if (stage >= stageCount) {
                                                        result = 1;
                                                    } else {
                                                        float startY = lift.getY();
                                                        lift.start(overshoot, stageTimes[stage], 0.0F, startY, depth, 0.0F, 1.0F, 0.0F, false, 1.0F,
                                                                1.0F, false, 0.0F);
                                                        float rise = pathY - pathY2;
                                                        lift.tweenY(startY, startY + rise, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        lift.update(0, near, far);
                                                        // An egg with negative X heads for the right edge
                                                        // only when shooters.hasLeftTarget() is true. Any
                                                        // other egg heads for the left edge only when
                                                        // hasRightTarget() is true. Without a target, the
                                                        // existing motion track is kept.
                                                        float startX = motion.getX();
                                                        if (startX < 0.0F) {
                                                            if (shooters.hasLeftTarget()) {
                                                                motion.start(overshoot, stageTimes[stage], startX, startY, depth, 0.0F, 1.0F, 0.0F, false,
                                                                        1.0F, 1.0F, false, 0.0F);
                                                                motion.tweenX(startX, screen.getRight(), Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                                motion.update(0, near, far);
                                                            }
                                                        } else if (shooters.hasRightTarget()) {
                                                            motion.start(overshoot, stageTimes[stage], startX, startY, depth, 0.0F, 1.0F, 0.0F, false, 1.0F,
                                                                    1.0F, false, 0.0F);
                                                            motion.tweenX(startX, screen.getLeft(), Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            motion.update(0, near, far);
                                                        }
                                                    }
                                                }
                                                // The halo pulse loops on stageTimes[2], tweening
                                                // from a quarter of the current pulse scale up to
                                                // that scale.
                                                this.pulse.update(delta, near, far);
                                                if (this.pulse.isFinished()) {
                                                    int overshoot = this.pulse.getOvershoot();
                                                    this.pulse.start(overshoot, stageTimes[2], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false,
                                                            1.0F, 1.0F, false, 0.0F);
                                                    float scale = this.pulse.getScale();
                                                    this.pulse.tweenScale(0.25F * scale, scale, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                    this.pulse.update(0, near, far);
                                                }
                                                int tintIndex = (int) Math.floor((float) Math.random() * tints.length);
                                                if ((tintIndex < 0 ? 0 : tintIndex) >= tints.length) {
                                                    int lastTint = tints.length - 1;
                                                }
                                                // The halo tint flickers every frame: each channel
                                                // is 1 minus a random share. BLUE_WHOLE keeps red in
                                                // 0.05..1, green in 0.5..1 and blue in 0.8..1.
                                                // Variants not listed stay white.
                                                float red = 1.0F;
                                                float green = 1.0F;
                                                float blue = 1.0F;
                                                if (sprites.get(0).getVariant() == EggColor.BLUE_WHOLE.ordinal()) {
                                                    red = 1.0F - (float) Math.random() * 0.95F;
                                                    green = 1.0F - (float) Math.random() * 0.5F;
                                                    blue = 1.0F - (float) Math.random() * 0.2F;
                                                }
                                                if (sprites.get(0).getVariant() == EggColor.PURPLE_WHOLE.ordinal()) {
                                                    red = 1.0F - (float) Math.random() * 0.2F;
                                                    green = 1.0F - (float) Math.random() * 0.95F;
                                                    blue = 1.0F - (float) Math.random() * 0.2F;
                                                }
                                                if (sprites.get(0).getVariant() == EggColor.YELLOW_WHOLE.ordinal()) {
                                                    red = 1.0F - (float) Math.random() * 0.2F;
                                                    green = 1.0F - (float) Math.random() * 0.2F;
                                                    blue = 1.0F - (float) Math.random() * 0.95F;
                                                }
                                                // Alpha fades from 1 to 0.25 as the pulse phase goes
                                                // from 0 to 1.
                                                float alpha = 1.0F - this.pulse.phase * 0.75F;
                                                sprites.get(1).setColor(red, green, blue, alpha);
                                                posX = motion.getX();
                                                posY = lift.getY();
                                                depth = motion.getDepth();
                                                placeSprite(0, posX, posY, motion.getScale(), this.spin.getAngle(), screen);
                                                placeSprite(1, posX, posY, this.pulse.getScale(), 0.0F, screen);
                                                sprites.update(delta, screen, renderer.getClock());
                                                // The glow grows only while the egg stays alive this
                                                // frame. growSize = growTime / growDuration ×
                                                // growMax, so at 150 of 300 with growMax 0.4 it is
                                                // 0.2. growDuration must be above zero or the ratio
                                                // is NaN.
                                                if (result == 0 && growing) {
                                                    growTime += delta;
                                                    if (growTime >= growDuration) {
                                                        growTime = growDuration;
                                                        growing = false;
                                                    }
                                                    growSize = (float) growTime / growDuration * growMax;
                                                    splats.addGlow(getX(), getY(), true, growSize, screen, world);
                                                }
                                                break handled;
                                            }
                                            breakEgg(world, screen);
                                            if (isDestroyed()) {
                                                result = 1;
                                                break handled;
                                            }
                                            hatchEgg(world, shooters, screen);
                                            result = 1;
                                            break handled;
                                        }
                                        // Plus icons end when their track ends. Only iconKind 0
                                        // plays a sound, and only once. The sound is PLUS_X1 plus
                                        // iconValue clamped to 0..7, so a value of 12 plays
                                        // PLUS_X1 + 7.
                                        if (type == ObjectType.PLUS_ICON.ordinal()) {
                                            finished = 0;
                                            motion.update(delta, near, far);
                                            posX = motion.getX();
                                            posY = motion.getY();
                                            depth = motion.getDepth();
                                            placeSprite(0, posX, posY, motion.getScale(), this.spin.getAngle(), screen);
                                            sprites.update(delta, screen, renderer.getClock());
                                            if (motion.isFinished()) {
                                                // Setting finished to 1 ends the icon this frame
                                                // through the common exit, even when no sound is
                                                // played.
                                                finished = 1;
                                                if (iconKind == 0 && !soundPlayed) {
                                                    soundPlayed = true;
                                                    int value = this.iconValue;
                                                    if (value < 0) {
                                                        value = 0;
                                                    }
                                                    SoundManager.play((value > 7 ? 7 : value) + GameEvent.PLUS_X1.ordinal(), 1.5F);
                                                    result = 1;
                                                    break handled;
                                                }
                                            }
                                        } else if (type == ObjectType.MINUS_ICON.ordinal()) {
                                            finished = 0;
                                            motion.update(delta, near, far);
                                            posX = motion.getX();
                                            posY = motion.getY();
                                            depth = motion.getDepth();
                                            placeSprite(0, posX, posY, motion.getScale(), this.spin.getAngle(), screen);
                                            sprites.update(delta, screen, renderer.getClock());
                                            if (motion.isFinished()) {
                                                finished = 1;
                                                int value = this.iconValue;
                                                // A minus icon takes its value off the score when
                                                // the track ends. A multiplier above 1 scales the
                                                // value with truncation, so 15 at 1.5 subtracts 22.
                                                // Any other multiplier subtracts the raw value.
                                                score.subtract(multiplier > 1.0F ? (int) (value * multiplier) : value);
                                                if (!soundPlayed) {
                                                    soundPlayed = true;
                                                    SoundManager.play(GameEvent.MINUS_X1.ordinal(), 1.5F);
                                                    result = 1;
                                                    break handled;
                                                }
                                            }
                                        } else if (type == ObjectType.EXPLODE.ordinal()) {
                                            finished = 0;
                                            motion.update(delta, near, far);
                                            posX = motion.getX();
                                            posY = motion.getY();
                                            depth = motion.getDepth();
                                            placeSprite(0, posX, posY, motion.getScale(), motion.getRotation(), screen);
                                            sprites.update(delta, screen, renderer.getClock());
                                            if (motion.isFinished()) {
                                                result = 1;
                                                break handled;
                                            }
                                        } else {
                                            // Floating scores are the last type in this block. Any
                                            // type left unmatched here returns killState.
                                            if (type != ObjectType.FLOATING_SCORE.ordinal()) {
                                                break unhandled;
                                            }
                                            finished = 0;
                                            motion.update(delta, near, far);
                                            this.spin.update(delta);
                                            posX = motion.getX();
                                            posY = motion.getY();
                                            depth = motion.getDepth();
                                            placeSprite(0, posX, posY, motion.getScale(), this.spin.getAngle(), screen);
                                            // The variant indexes tints, clamped to the table.
                                            // Each channel lands between the tint value and 1, so
                                            // a tint of 0.4 gives 0.4..1 and a tint of 1 stays at
                                            // 1.
                                            int tintIndex = sprites.get(0).getVariant();
                                            if (tintIndex < 0) {
                                                tintIndex = 0;
                                            }
                                            if (tintIndex >= tints.length) {
                                                tintIndex = tints.length - 1;
                                            }
                                            float red = 1.0F - (float) Math.random() * (1.0F - tints[tintIndex][0]);
                                            float green = 1.0F - (float) Math.random() * (1.0F - tints[tintIndex][1]);
                                            float blueRandom = (float) Math.random();
                                            float blue = 1.0F - (1.0F - tints[tintIndex][2]) * blueRandom;
                                            sprites.get(0).setColor(red, green, blue, 1.0F);
                                            sprites.update(delta, screen, renderer.getClock());
                                            // The score is credited here, when the rising number
                                            // finishes, from ScoreValues.POINTS. A kind outside
                                            // that table plays its sound and credits nothing.
                                            // Either way the object ends this frame through
                                            // finished.
                                            if (motion.isFinished()) {
                                                finished = 1;
                                                if (!soundPlayed) {
                                                    soundPlayed = true;
                                                    float pitch = 1.0F;
                                                    int sound = GameEvent.SCORE_0.ordinal();
                                                    int kind = sprites.get(0).getVariant();
                                                    // S_75, S_250, S_2500 and S_7500 reuse the sound of
                                                    // the kind listed just above them, at pitch 1.25.
                                                    // Kinds not listed fall back to SCORE_0.
                                                    if (kind == ScoreKind.S_10.ordinal()) {
                                                        sound = GameEvent.SCORE_0.ordinal();
                                                    } else if (kind == ScoreKind.S_20.ordinal()) {
                                                        sound = GameEvent.SCORE_1.ordinal();
                                                    } else if (kind == ScoreKind.S_25.ordinal()) {
                                                        sound = GameEvent.SCORE_2.ordinal();
                                                    } else if (kind == ScoreKind.S_50.ordinal()) {
                                                        sound = GameEvent.SCORE_3.ordinal();
                                                    } else if (kind == ScoreKind.S_75.ordinal()) {
                                                        sound = GameEvent.SCORE_3.ordinal();
                                                        pitch = 1.25F;
                                                    } else if (kind == ScoreKind.S_100.ordinal()) {
                                                        sound = GameEvent.SCORE_4.ordinal();
                                                    } else if (kind == ScoreKind.S_200.ordinal()) {
                                                        sound = GameEvent.SCORE_5.ordinal();
                                                    } else if (kind == ScoreKind.S_250.ordinal()) {
                                                        sound = GameEvent.SCORE_5.ordinal();
                                                        pitch = 1.25F;
                                                    } else if (kind == ScoreKind.S_500.ordinal()) {
                                                        sound = GameEvent.SCORE_6.ordinal();
                                                    } else if (kind == ScoreKind.S_1000.ordinal()) {
                                                        sound = GameEvent.SCORE_7.ordinal();
                                                    } else if (kind == ScoreKind.S_2500.ordinal()) {
                                                        sound = GameEvent.SCORE_7.ordinal();
                                                        pitch = 1.25F;
                                                    } else if (kind == ScoreKind.S_5000.ordinal()) {
                                                        sound = GameEvent.SCORE_8.ordinal();
                                                    } else if (kind == ScoreKind.S_7500.ordinal()) {
                                                        sound = GameEvent.SCORE_8.ordinal();
                                                        pitch = 1.25F;
                                                    } else if (kind == ScoreKind.S_10000.ordinal()) {
                                                        sound = GameEvent.SCORE_9.ordinal();
                                                    }
                                                    SoundManager.play(sound, pitch);
                                                    if (kind >= 0 && kind < ScoreValues.POINTS.length) {
                                                        score.add(ScoreValues.POINTS[kind]);
                                                        result = 1;
                                                        break handled;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Goose: the same kill rule and sequence as the other birds,
                                    // with goose colours and the goose head.
                                    if (isShot() || isDestroyed()) {
                                        int debrisFirst = DebrisType.BIRD_TYPE1.ordinal();
                                        int debrisLast = DebrisType.BIRD_TYPE3_FLIP.ordinal();
                                        float scale = sprites.get(0).getScale();
                                        int outcome;
                                        if (isDestroyed()) {
                                            spawnDebris(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                            spawnDebris(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                            spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                            outcome = 1;
                                        } else {
                                            int pts = points;
                                            float left = getLeft();
                                            float right = getRight();
                                            int head = HeadType.HEAD_GOOSE.ordinal();
                                            int kind = scoreKindFor(pointsFor(pts));
                                            if (!hasBonus()) {
                                                int direction = spawnHead(near, far, left, right, posY, head, 2500, world);
                                                spawnParticles(ObjectType.BLOODSPOT.ordinal(), 6, direction, world, facing, true, true, gore);
                                            }
                                            playSound(GameEvent.GOOSEEXPLODE.ordinal(), GameEvent.GOOSEEXPLODE.ordinal(), 100);
                                            if (hasBonus()) {
                                                spawnBonus(world, screen);
                                            }
                                            awardPoints(pts, world, screen);
                                            showScore(kind, world);
                                            spawnDebris(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                            spawnDebris(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                            outcome = 2;
                                        }
                                        onKilled(groupSize, groupIndex, world, screen, shooters);
                                        killState = outcome;
                                    }
                                    if (killState != 0) {
                                        break unhandled;
                                    }
                                    int step = stepTime(delta, near, far, shooters, screen, true, true, false, false);
                                    motion.update(step, near, far);
                                    lift.update(step, near, far);
                                    depth = motion.getDepth();
                                    // Goose lift stages aim at pathY × 0.9 in stage 1, pathY2 ×
                                    // 0.8 in stage 2, and 0 later, before the pattern scale is
                                    // applied. Reaching exactly stageCount ends the goose through
                                    // finished = 1 without calling remove.
                                    if (lift.isFinished()) {
                                        int overshoot = lift.getOvershoot();
                                        float startY = lift.getY();
                                        stage++;
                                        if (overshoot >= stageTimes[stage]) {
                                            overshoot = stageTimes[stage] / 2;
                                        }
                                        if (stage == stageCount) {
                                            finished = 1;
                                        } else {
                                            lift.start(overshoot, stageTimes[stage], 0.0F, startY, 0.0F, 0.0F, 0.0F, 0.0F, false, 1.0F, 1.0F,
                                                    false, 0.0F);
                                            float targetY = 0.0F;
                                            float factor = 1.0F;
                                            if (stage == 1) {
                                                targetY = pathY;
                                                factor = 0.9F;
                                            }
                                            if (stage == 2) {
                                                targetY = pathY2;
                                                factor = 0.8F;
                                            }
                                            // Pattern scales are 0.9, 0.6, 0.3 and 0.5 for
                                            // patterns 0 to 3, and 0.25 for pattern 4. Stage 2 of
                                            // patterns 3 and up flattens to 0. With pathY 0.5,
                                            // stage 1 and pattern 1 give 0.5 × 0.6 × 0.9 = 0.27
                                            // before the floor clamp.
                                            if (pattern == 0) {
                                                targetY *= 0.9F;
                                            }
                                            if (pattern == 1) {
                                                targetY *= 0.6F;
                                            }
                                            if (pattern == 2) {
                                                targetY *= 0.3F;
                                            }
                                            if (pattern == 3) {
                                                targetY *= 0.5F;
                                            }
                                            float scaledY = factor * (pattern == 4 ? targetY * 0.25F : targetY);
                                            if (stage == 2 && pattern >= 3) {
                                                scaledY = 0.0F;
                                            }
                                            int easing = Easing.ACCEL_DECEL.ordinal();
                                            float floor = (near - far) * depth + far + sprites.get(0).size.getHeight();
                                            float endY = !(scaledY < floor) ? scaledY : floor;
                                            lift.tweenY(startY, endY, easing, 0.5F, 0.5F, 1.0F, 1.0F);
                                            lift.update(0, near, far);
                                            finished = 0;
                                        }
                                    } else {
                                        finished = 0;
                                    }
                                    posX = motion.getX();
                                    posY = lift.getY();
                                    placeSprite(0, motion.getX(), lift.getY(), motion.getScale(), motion.getRotation(), screen);
                                    placeShadow(1, motion.getX(), lift.getY() - 0.5F * getHeight(), near, far, motion.getScale(), screen);
                                    sprites.update(delta, screen, renderer.getClock());
                                    // The motion track, not the lift, decides when the goose
                                    // leaves.
                                    if (motion.isFinished()) {
                                        remove(1, 7, world, true, screen);
                                        result = 1;
                                        break handled;
                                    }
                                }
                            } else if (type >= ObjectType.BUBBLE_RGT.ordinal() && type <= ObjectType.BURST_BUBBLE.ordinal()) {
                                if (type != ObjectType.BUBBLE_RGT.ordinal() && type != ObjectType.BUBBLE_LFT.ordinal()) {
                                    if (type != ObjectType.AMMO.ordinal() && type != ObjectType.WEAPON.ordinal()) {
                                        if (type == ObjectType.BAT_RGT.ordinal() || type == ObjectType.BAT_LFT.ordinal()) {
                                            if (isShot() || isDestroyed()) {
                                                float scale = sprites.get(0).getScale();
                                                int debrisFirst = DebrisType.BAT_TYPE1.ordinal();
                                                int debrisLast = DebrisType.BAT_TYPE3_FLIP.ordinal();
                                                int outcome;
                                                if (isDestroyed()) {
                                                    spawnDebris(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                    spawnDebris(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                    spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                                    outcome = 1;
                                                } else {
                                                    int pts = points;
                                                    float left = getLeft();
                                                    float right = getRight();
                                                    int head = HeadType.HEAD_BAT.ordinal();
                                                    int kind = scoreKindFor(pointsFor(pts));
                                                    if (!hasBonus()) {
                                                        int direction = spawnHead(near, far, left, right, posY, head, 2000, world);
                                                        spawnParticles(ObjectType.BLOODSPOT.ordinal(), 7, direction, world, facing, true, true, gore);
                                                    }
                                                    playSound(GameEvent.BATEXPLODES_01.ordinal(), GameEvent.BATEXPLODES_01.ordinal(), 100);
                                                    if (hasBonus()) {
                                                        spawnBonus(world, screen);
                                                    }
                                                    awardPoints(pts, world, screen);
                                                    showScore(kind, world);
                                                    spawnDebris(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                    spawnDebris(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                    outcome = 2;
                                                }
                                                onKilled(groupSize, groupIndex, world, screen, shooters);
                                                killState = outcome;
                                            }
                                            if (killState == 0) {
                                                int step = stepTime(delta, near, far, shooters, screen, true, false, false, false);
                                                motion.update(step, near, far);
                                                depth = motion.getDepth();
                                                int outcome;
                                                // On each motion finish, a positive stageRepeats
                                                // undoes the coming increment past stage 0, so that
                                                // stage plays again, and the count drops by one.
                                                // From stage 0 a repeat is spent but stage still
                                                // moves to 1. firstStage records whether the bat is
                                                // leaving stage 0.
                                                if (motion.isFinished()) {
                                                    int overshoot = motion.getOvershoot();
                                                    int firstStage = 0;
                                                    if (stage == 0) {
                                                        firstStage = 1;
                                                    }
                                                    if (stageRepeats > 0) {
                                                        if (stage > 0) {
                                                            stage--;
                                                        }
                                                        stageRepeats--;
                                                    }
                                                    stage++;
                                                    if (overshoot >= stageTimes[stage]) {
                                                        overshoot = stageTimes[stage] / 2;
                                                    }
                                                    // Stage 1 by pattern: 0 and 1 loop round an orbit of
                                                    // radius pathY2, 2 and 3 slide back half the path
                                                    // width, and 4 and 5 leave past the screen edge.
                                                    // Other patterns start no new track, so the next
                                                    // frame advances the stage again.
                                                    if (stage == 1) {
                                                        if (pattern == 0 || pattern == 1) {
                                                            float rightStart = 0.0F;
                                                            float rightEnd = 360.0F;
                                                            // Orbit sweep: the right bat turns 180 to -360 in
                                                            // pattern 0 and 0 to 360 in pattern 1. The left bat
                                                            // mirrors this, turning 180 to 360 and 0 to -360.
                                                            if (type == ObjectType.BAT_RGT.ordinal()) {
                                                                if (pattern == 0) {
                                                                    rightEnd = -360.0F;
                                                                    rightStart = 180.0F;
                                                                } else {
                                                                    rightEnd = 360.0F;
                                                                    rightStart = 0.0F;
                                                                }
                                                            }
                                                            float endAngle;
                                                            float startAngle;
                                                            if (type == ObjectType.BAT_LFT.ordinal()) {
                                                                if (pattern == 0) {
                                                                    endAngle = 360.0F;
                                                                    startAngle = 180.0F;
                                                                } else {
                                                                    endAngle = -360.0F;
                                                                    startAngle = 0.0F;
                                                                }
                                                            } else {
                                                                endAngle = rightEnd;
                                                                startAngle = rightStart;
                                                            }
                                                            float offsetX = 0.0F;
                                                            float offsetY;
                                                            // Coming from stage 0, setOrbit places the bat at
                                                            // the orbit start and the offsets are zero. On a
                                                            // repeat, the current orbit offset is taken off the
                                                            // start point, so the new loop keeps the same
                                                            // centre.
                                                            if (firstStage != 0) {
                                                                motion.setOrbit(startAngle, pathY2);
                                                                motion.update(0, near, far);
                                                                offsetY = 0.0F;
                                                            } else {
                                                                float currentOffsetX = motion.getOffsetX();
                                                                offsetY = motion.getOffsetY();
                                                                offsetX = currentOffsetX;
                                                            }
                                                            float startX = motion.getX();
                                                            float startY = motion.getY();
                                                            motion.start(overshoot, stageTimes[1], startX - offsetX, startY - offsetY, motion.getDepth(), motion.getRotation(), motion.getScale(), 0.0F,
                                                                    false, 1.0F, 1.0F, false, 0.0F);
                                                            motion.orbit(pathY2, pathY2, Easing.LINEAR.ordinal(), startAngle, endAngle, Easing.LINEAR.ordinal());
                                                            motion.update(0, near, far);
                                                            outcome = 0;
                                                        } else if (pattern == 2 || pattern == 3) {
                                                            float startX = motion.getX();
                                                            float startY = motion.getY();
                                                            motion.start(overshoot, stageTimes[1], startX, startY, motion.getDepth(), motion.getRotation(), motion.getScale(), 0.0F, false,
                                                                    1.0F, 1.0F, false, 0.0F);
                                                            int easing = Easing.ACCEL_DECEL.ordinal();
                                                            // The slide is (pathX2 - pathX) × -0.5. With pathX
                                                            // -1 and pathX2 1, the bat moves by -1.
                                                            float shift = (pathX2 - pathX) * -0.5F;
                                                            motion.tweenX(startX, startX + shift, easing, 0.5F, 0.5F, 0.5F, 1.0F);
                                                            motion.update(0, near, far);
                                                            outcome = 0;
                                                        } else if (pattern == 4 || pattern == 5) {
                                                            float startX = motion.getX();
                                                            float startY = motion.getY();
                                                            motion.start(overshoot, stageTimes[1], startX, startY, motion.getDepth(), motion.getRotation(), motion.getScale(), 0.0F, false,
                                                                    1.0F, 1.0F, false, 0.0F);
                                                            int easing = Easing.ACCEL.ordinal();
                                                            // The exit X is half a sprite width past the right
                                                            // edge, negated for the left bat.
                                                            float exitX = screen.getRight() + getWidth() * 0.5F;
                                                            float endX = type == ObjectType.BAT_LFT.ordinal() ? -exitX : exitX;
                                                            motion.tweenX(startX, endX, easing, 0.5F, 0.5F, 0.5F, 1.0F);
                                                            float endY = pattern == 4 ? pathY2 : pathY2;
                                                            motion.tweenY(startY, endY, easing, 0.5F, 0.5F, 0.5F, 1.0F);
                                                            motion.update(0, near, far);
                                                            outcome = 0;
                                                        } else {
                                                            outcome = 0;
                                                        }
                                                    } else if (stage != 2) {
                                                        remove(1, 8, world, true, screen);
                                                        outcome = 1;
                                                    } else if (pattern >= 0 && pattern <= 3) {
                                                        float startX = motion.getX();
                                                        float startY = motion.getY();
                                                        motion.start(overshoot, stageTimes[2], startX, startY, motion.getDepth(), motion.getRotation(), motion.getScale(), 0.0F, false, 1.0F,
                                                                1.0F, false, 0.0F);
                                                        int easing = Easing.ACCEL.ordinal();
                                                        float exitX = screen.getRight() + getWidth() * 0.5F;
                                                        float endX = type == ObjectType.BAT_LFT.ordinal() ? -exitX : exitX;
                                                        motion.tweenX(startX, endX, easing, 0.5F, 0.5F, 0.5F, 1.0F);
                                                        motion.tweenY(startY, startY, easing, 0.5F, 0.5F, 0.5F, 1.0F);
                                                        motion.update(0, near, far);
                                                        outcome = 0;
                                                    } else if (pattern == 4 || pattern == 5) {
                                                        remove(1, 8, world, true, screen);
                                                        outcome = 1;
                                                    } else {
                                                        outcome = 0;
                                                    }
                                                } else {
                                                    outcome = 0;
                                                }
                                                posX = motion.getX();
                                                posY = motion.getY();
                                                placeSprite(0, motion.getX(), motion.getY(), motion.getScale(), motion.getRotation(), screen);
                                                placeShadow(1, motion.getX(), motion.getY() - 0.5F * getHeight(), near, far, motion.getScale(), screen);
                                                sprites.update(delta, screen, renderer.getClock());
                                                result = outcome;
                                                break handled;
                                            }
                                            break unhandled;
                                        }
                                        if (type == ObjectType.SWALLOW_1_RGT.ordinal() || type == ObjectType.SWALLOW_1_LFT.ordinal()) {
                                            if (isShot() || isDestroyed()) {
                                                float scale = sprites.get(0).getScale();
                                                int debrisFirst = DebrisType.SWALLOW_1_TYPE1.ordinal();
                                                int debrisLast = DebrisType.SWALLOW_1_TYPE2_FLIP.ordinal();
                                                int outcome;
                                                if (isDestroyed()) {
                                                    spawnDebris(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                    spawnDebris(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                    spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                                    outcome = 1;
                                                } else {
                                                    int pts = points;
                                                    int kind = scoreKindFor(pointsFor(pts));
                                                    if (!hasBonus()) {
                                                        int direction = type == ObjectType.SWALLOW_1_RGT.ordinal() ? 32 : 16;
                                                        spawnParticles(ObjectType.BLOODSPOT.ordinal(), 7, direction, world, facing, true, true, gore);
                                                    }
                                                    playSound(GameEvent.SWALLOWEXPLODE.ordinal(), GameEvent.SWALLOWEXPLODE.ordinal(), 100);
                                                    if (hasBonus()) {
                                                        spawnBonus(world, screen);
                                                    }
                                                    awardPoints(pts, world, screen);
                                                    showScore(kind, world);
                                                    spawnDebris(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                    spawnDebris(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                    outcome = 2;
                                                }
                                                onKilled(groupSize, groupIndex, world, screen, shooters);
                                                killState = outcome;
                                            }
                                            if (killState == 0) {
                                                int step = stepTime(delta, near, far, shooters, screen, true, false, false, false);
                                                motion.update(step, near, far);
                                                depth = motion.getDepth();
                                                int outcome;
                                                // Every new swallow stage restarts from (pathX,
                                                // pathY) rather than from the current position.
                                                if (motion.isFinished()) {
                                                    int overshoot = motion.getOvershoot();
                                                    stage++;
                                                    if (overshoot >= stageTimes[stage]) {
                                                        overshoot = stageTimes[stage] / 2;
                                                    }
                                                    if (stage >= stageCount) {
                                                        remove(1, 6, world, true, screen);
                                                        outcome = 1;
                                                    } else {
                                                        float heading = type == ObjectType.SWALLOW_1_LFT.ordinal() ? -90.0F : 90.0F;
                                                        boolean faceMotion = pattern == 2 || pattern == 3;
                                                        float scale = sprites.get(0).getScale();
                                                        motion.start(overshoot, stageTimes[stage], pathX, pathY, depth, heading, scale, 0.0F, false, 1.0F, 1.0F,
                                                                faceMotion, angle);
                                                        if (pattern == 0) {
                                                            motion.tweenX(pathX2, pathX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            float floor = (near - far) * depth + far + sprites.get(0).size.getHeight();
                                                            // The floor clamp writes back into pathY, so later
                                                            // stages and frames use the clamped value.
                                                            if (-pathY < floor) {
                                                                pathY = -floor;
                                                            }
                                                            motion.tweenY(pathY2, -pathY, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else if (pattern == 1) {
                                                            // Pattern 1 crosses in two halves. Stage 1 mirrors
                                                            // pathX2 and pathY2. Later stages run from that
                                                            // mirrored point to -pathX and -pathY. Each end Y is
                                                            // clamped to the floor.
                                                            if (stage == 1) {
                                                                motion.tweenX(pathX2, -pathX2, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                                float targetY = -pathY2;
                                                                float ground = (near - far) * depth + far;
                                                                float floor = sprites.get(0).size.getHeight() + ground;
                                                                float endY = !(targetY < floor) ? targetY : floor;
                                                                motion.tweenY(pathY2, endY, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            } else {
                                                                motion.tweenX(-pathX2, -pathX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                                float targetY = -pathY;
                                                                float ground = (near - far) * depth + far;
                                                                float floor = sprites.get(0).size.getHeight() + ground;
                                                                float endY = !(targetY < floor) ? targetY : floor;
                                                                motion.tweenY(-pathY2, endY, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            }
                                                        }
                                                        motion.update(0, near, far);
                                                        outcome = 0;
                                                    }
                                                } else {
                                                    outcome = 0;
                                                }
                                                posX = motion.getX();
                                                posY = motion.getY();
                                                // Patterns 0 and 1 animate by frame with rotation 0.
                                                // Other patterns keep frame -1 and rotate with the
                                                // track.
                                                int frame = -1;
                                                float rotation;
                                                if (pattern == 0) {
                                                    rotation = 0.0F;
                                                    if (stage == 0) {
                                                        // Stage 0 timeline, using stageTimes × 0.001: spin
                                                        // frames until 80% of the stage, then BK_TURN_4,
                                                        // then BK_TURN_3 from 90%.
                                                        float duration = stageTimes[0] * 0.001F;
                                                        float turnStart = (1.0F - 0.2F * 1.0F) * duration;
                                                        float elapsed = duration * motion.getProgress();
                                                        if (elapsed >= (1.0F - 0.1F * 1.0F) * duration) {
                                                            frame = SpinFrame.BK_TURN_3.ordinal();
                                                        } else if (!(elapsed >= turnStart)) {
                                                            float span = turnStart - 0.0F;
                                                            float wrapped;
                                                            // The loop lifts elapsed into the last one-unit
                                                            // window that ends at span. The position inside that
                                                            // window then picks one of 10 frames. With span 1.6
                                                            // and elapsed 0.35, wrapped becomes 1.35 and (1.35 -
                                                            // 0.6) × 10 = 7.5, so the index is 7. The cycle is
                                                            // phased from span, not from 0.
                                                            for (wrapped = elapsed - 0.0F; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                            int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                    / (span - (span - 1.0F)) * 10.0F);
                                                            // An index of exactly 10 at the window edge wraps to
                                                            // 0.
                                                            frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                    + SpinFrame.FD_SPIN_TOP_FULL.ordinal();
                                                        } else {
                                                            frame = SpinFrame.BK_TURN_4.ordinal();
                                                        }
                                                    } else {
                                                        // In later stages, BK_TURN_2 holds up to 0.1 and
                                                        // BK_TURN_1 up to 0.2, after which the bottom spin
                                                        // frames cycle.
                                                        float duration = stageTimes[1] * 0.001F;
                                                        float turnEnd = 0.2F * 1.0F;
                                                        float elapsed = motion.getProgress() * duration;
                                                        if (elapsed <= 0.1F * 1.0F) {
                                                            frame = SpinFrame.BK_TURN_2.ordinal();
                                                        } else if (!(elapsed <= turnEnd)) {
                                                            float span = duration - turnEnd;
                                                            float wrapped;
                                                            for (wrapped = elapsed - turnEnd; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                            int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                    / (span - (span - 1.0F)) * 10.0F);
                                                            frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                    + SpinFrame.BK_SPIN_BTM_FULL.ordinal();
                                                            // Stepping back 10 keeps the frame inside the bottom
                                                            // spin block when the offset passes
                                                            // BK_SPIN_BTM_TO_TOP_4.
                                                            if (frame > SpinFrame.BK_SPIN_BTM_TO_TOP_4.ordinal()) {
                                                                frame -= 10;
                                                            }
                                                        } else {
                                                            frame = SpinFrame.BK_TURN_1.ordinal();
                                                        }
                                                    }
                                                } else if (pattern == 1) {
                                                    rotation = 0.0F;
                                                    if (stage == 0) {
                                                        float duration = stageTimes[0] * 0.001F;
                                                        float turnStart = (1.0F - 0.2F * 1.0F) * duration;
                                                        float elapsed = duration * motion.getProgress();
                                                        if (elapsed >= (1.0F - 0.1F * 1.0F) * duration) {
                                                            frame = SpinFrame.BK_TURN_3.ordinal();
                                                        } else if (!(elapsed >= turnStart)) {
                                                            float span = turnStart - 0.0F;
                                                            float wrapped;
                                                            for (wrapped = elapsed - 0.0F; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                            int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                    / (span - (span - 1.0F)) * 10.0F);
                                                            frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                    + SpinFrame.FD_SPIN_TOP_FULL.ordinal();
                                                        } else {
                                                            frame = SpinFrame.BK_TURN_4.ordinal();
                                                        }
                                                    } else if (stage == 1) {
                                                        float duration = stageTimes[0] * 0.001F;
                                                        float turnStart = (1.0F - 0.2F * 1.0F) * duration;
                                                        float turnEnd = 0.2F * 1.0F;
                                                        float firstTurn = 1.0F * 0.1F;
                                                        // Here the cycle length is spinStep, half of
                                                        // turnStart - turnEnd, so the spin frames run twice
                                                        // between the turns. This branch is reached only
                                                        // when turnStart is above turnEnd, so spinStep is
                                                        // positive and the loop ends. With duration 2,
                                                        // turnStart is 1.6 and spinStep is 0.7.
                                                        float spinStep = (turnStart - turnEnd) * 0.5F;
                                                        float elapsed = duration * motion.getProgress();
                                                        if (elapsed >= (1.0F - 0.1F * 1.0F) * duration) {
                                                            frame = SpinFrame.BK_TURN_3.ordinal();
                                                        } else if (elapsed >= turnStart) {
                                                            frame = SpinFrame.BK_TURN_4.ordinal();
                                                        } else if (elapsed <= firstTurn) {
                                                            frame = SpinFrame.BK_TURN_2.ordinal();
                                                        } else if (!(elapsed <= turnEnd)) {
                                                            float span = turnStart - turnEnd;
                                                            float wrapped;
                                                            for (wrapped = elapsed - turnEnd; wrapped < span - spinStep; wrapped += spinStep) {}
                                                            int spinIndex = (int) Math.floor((wrapped - (span - spinStep))
                                                                    / (span - (span - spinStep)) * 10.0F);
                                                            frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                    + SpinFrame.BK_SPIN_BTM_FULL.ordinal();
                                                            if (frame > SpinFrame.BK_SPIN_BTM_TO_TOP_4.ordinal()) {
                                                                frame -= 10;
                                                            }
                                                        } else {
                                                            frame = SpinFrame.BK_TURN_1.ordinal();
                                                        }
                                                    } else {
                                                        float duration = stageTimes[2] * 0.001F;
                                                        float turnEnd = 0.2F * 1.0F;
                                                        float elapsed = motion.getProgress() * duration;
                                                        if (elapsed <= 0.1F * 1.0F) {
                                                            frame = SpinFrame.FD_TURN_2.ordinal();
                                                        } else if (!(elapsed <= turnEnd)) {
                                                            float span = duration - turnEnd;
                                                            float wrapped;
                                                            for (wrapped = elapsed - turnEnd; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                            int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                    / (span - (span - 1.0F)) * 10.0F);
                                                            frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                    + SpinFrame.FD_SPIN_TOP_FULL.ordinal();
                                                        } else {
                                                            frame = SpinFrame.FD_TURN_1.ordinal();
                                                        }
                                                    }
                                                } else {
                                                    rotation = motion.getRotation();
                                                }
                                                // setFrame is applied only to animated sprites.
                                                if (sprites.get(0).isAnimated()) {
                                                    sprites.get(0).setFrame(frame);
                                                }
                                                placeSprite(0, motion.getX(), motion.getY(), motion.getScale(), rotation, screen);
                                                placeShadow(1, motion.getX(), motion.getY() - 0.5F * getHeight(), near, far, motion.getScale(), screen);
                                                sprites.update(delta, screen, renderer.getClock());
                                                result = outcome;
                                                break handled;
                                            }
                                            break unhandled;
                                        }
                                        if (type != ObjectType.BURST_BUBBLE.ordinal()) {
                                            break unhandled;
                                        }
                                        finished = 0;
                                        motion.update(delta, near, far);
                                        this.spin.update(delta);
                                        posX = motion.getX();
                                        posY = motion.getY();
                                        depth = motion.getDepth();
                                        placeSprite(0, posX, posY, motion.getScale(), this.spin.getAngle(), screen);
                                        sprites.update(delta, screen, renderer.getClock());
                                        if (motion.isFinished()) {
                                            finished = 1;
                                        }
                                        // While alive, the burst bubble adds a glow at 0.65 of its
                                        // sprite size each frame. The finishing frame adds none
                                        // and returns 1 through finished.
                                        if (finished == 0) {
                                            float glowSize = SpriteMath.sizeOf(sprites.get(0).getKind(), sprites.get(0).getVariant(), sprites.get(0).getScale(),
                                                    screen) * 0.65F;
                                            splats.addGlow(getX(), getY(), false, glowSize, screen, world);
                                            result = finished;
                                            break handled;
                                        }
                                    } else {
                                        // Ammo and weapon pickups spin along their track and end
                                        // with it.
                                        finished = 0;
                                        motion.update(delta, near, far);
                                        this.spin.update(delta);
                                        posX = motion.getX();
                                        posY = motion.getY();
                                        depth = motion.getDepth();
                                        placeSprite(0, posX, posY, motion.getScale(), this.spin.getAngle(), screen);
                                        sprites.update(delta, screen, renderer.getClock());
                                        if (motion.isFinished()) {
                                            result = 1;
                                            break handled;
                                        }
                                    }
                                } else {
                                    // A shot bubble pops at once: special bubbles return 5, others
                                    // 1. Bubbles have no destroyed path.
                                    if (isShot()) {
                                        showScore(scoreKindFor(pointsFor(points)), world);
                                        int reward = popBubble(bubbleValue, hud, score, screen, world);
                                        int outcome = isSpecial() ? 5 : 1;
                                        // The reward appears at 20% of the right edge value,
                                        // mirrored for left bubbles, whose reward index is raised
                                        // by 3.
                                        float rewardX = screen.getRight() * 0.2F;
                                        if (type == ObjectType.BUBBLE_LFT.ordinal()) {
                                            rewardX = -rewardX;
                                            reward += 3;
                                        }
                                        spawnBubbleReward(reward, rewardX, world, screen);
                                        result = outcome;
                                        break handled;
                                    }
                                    int outcome = 0;
                                    int step = stepTime(delta, near, far, shooters, screen, true, true, false, false);
                                    motion.update(step, near, far);
                                    lift.update(step, near, far);
                                    depth = motion.getDepth();
                                    // Only pattern 0 has a second lift stage, a drop of half the
                                    // screen span. Any other pattern ends the bubble when its
                                    // first lift finishes.
                                    if (lift.isFinished()) {
                                        if (pattern != 0) {
                                            outcome = 1;
                                        } else {
                                            int overshoot = lift.getOvershoot();
                                            float startY = lift.getY();
                                            stage++;
                                            if (overshoot >= stageTimes[stage]) {
                                                overshoot = stageTimes[stage] / 2;
                                            }
                                            if (stage == 1) {
                                                lift.start(overshoot, stageTimes[1], 0.0F, startY, 0.0F, 0.0F, 0.0F, 0.0F, false, 1.0F, 1.0F,
                                                        false, 0.0F);
                                                lift.tweenY(startY, startY - screen.getSpan() * 0.5F, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                lift.update(0, near, far);
                                            }
                                        }
                                    }
                                    posX = motion.getX();
                                    posY = lift.getY();
                                    placeSprite(0, motion.getX(), lift.getY(), motion.getScale(), motion.getRotation(), screen);
                                    // Bubble sprites: 0 is the body, 2 the shadow and 3 the
                                    // pulsing halo.
                                    placeShadow(2, motion.getX(), lift.getY() - 0.5F * getHeight(), near, far, motion.getScale(), screen);
                                    this.pulse.update(delta, near, far);
                                    if (this.pulse.isFinished()) {
                                        int overshoot = this.pulse.getOvershoot();
                                        this.pulse.start(overshoot, stageTimes[2], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 1.0F, 1.0F,
                                                false, 0.0F);
                                        float scale = this.pulse.getScale();
                                        this.pulse.tweenScale(0.25F * scale, scale, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                        this.pulse.update(0, near, far);
                                    }
                                    placeSprite(3, motion.getX(), lift.getY(), this.pulse.getScale(), 0.0F, screen);
                                    float red = 1.0F;
                                    float green = 1.0F;
                                    float blue = 1.0F;
                                    // Halo tint jitter by colour: BLUE keeps red in 0.05..1, green
                                    // in 0.5..1 and blue in 0.8..1. The other colours follow the
                                    // same 1 minus random share rule with their own shares.
                                    if (sprites.get(0).getVariant() == BubbleColor.BLUE.ordinal()) {
                                        red = 1.0F - (float) Math.random() * 0.95F;
                                        green = 1.0F - (float) Math.random() * 0.5F;
                                        blue = 1.0F - (float) Math.random() * 0.2F;
                                    }
                                    if (sprites.get(0).getVariant() == BubbleColor.GREEN.ordinal()) {
                                        red = 1.0F - (float) Math.random() * 0.2F;
                                        green = 1.0F - (float) Math.random() * 0.9F;
                                        blue = 1.0F - (float) Math.random() * 0.2F;
                                    }
                                    if (sprites.get(0).getVariant() == BubbleColor.ORANGE.ordinal()) {
                                        red = 1.0F - (float) Math.random() * 0.2F;
                                        green = 1.0F - (float) Math.random() * 0.5F;
                                        blue = 1.0F - (float) Math.random() * 0.9F;
                                    }
                                    if (sprites.get(0).getVariant() == BubbleColor.PURPLE.ordinal()) {
                                        red = 1.0F - (float) Math.random() * 0.2F;
                                        green = 1.0F - (float) Math.random() * 0.9F;
                                        blue = 1.0F - (float) Math.random() * 0.2F;
                                    }
                                    if (sprites.get(0).getVariant() == BubbleColor.RED.ordinal()) {
                                        red = 1.0F - (float) Math.random() * 0.2F;
                                        green = 1.0F - (float) Math.random() * 0.9F;
                                        blue = 1.0F - (float) Math.random() * 0.9F;
                                    }
                                    if (sprites.get(0).getVariant() == BubbleColor.YELLOW.ordinal()) {
                                        red = 1.0F - (float) Math.random() * 0.2F;
                                        green = 1.0F - (float) Math.random() * 0.2F;
                                        blue = 1.0F - (float) Math.random() * 0.9F;
                                    }
                                    float alpha = 1.0F - this.pulse.phase * 0.75F;
                                    sprites.get(3).setColor(red, green, blue, alpha);
                                    sprites.update(delta, screen, renderer.getClock());
                                    // The bubble ends when motion finishes or when a lift for a
                                    // pattern other than 0 finishes. The glow is added only on
                                    // frames it stays alive.
                                    if (motion.isFinished()) {
                                        finished = 1;
                                    } else {
                                        finished = outcome;
                                    }
                                    if (finished == 0) {
                                        float glowSize = SpriteMath.sizeOf(sprites.get(0).getKind(), sprites.get(0).getVariant(), sprites.get(0).getScale(), screen)
                                                * 0.65F;
                                        splats.addGlow(getX(), getY(), false, glowSize, screen, world);
                                        result = finished;
                                        break handled;
                                    }
                                }
                            } else {
                                // The EGGSPLODE to BEETLE_1_LFT range is handled after this chain.
                                // The branches below cover the later ranges.
                                if (type < ObjectType.EGGSPLODE.ordinal() || type > ObjectType.BEETLE_1_LFT.ordinal()) {
                                    if (type >= ObjectType.BEETLE_2_RGT.ordinal() && type <= ObjectType.DELETED_2.ordinal()) {
                                        if (type != ObjectType.BEETLE_2_RGT.ordinal() && type != ObjectType.BEETLE_2_LFT.ordinal()) {
                                            if (type != ObjectType.BEETLE_3_RGT.ordinal() && type != ObjectType.BEETLE_3_LFT.ordinal()) {
                                                if (type != ObjectType.BEETLE_4_RGT.ordinal() && type != ObjectType.BEETLE_4_LFT.ordinal()) {
                                                    if (type != ObjectType.BIRD_02_RGT.ordinal() && type != ObjectType.BIRD_02_LFT.ordinal()) {
                                                        // Within this range, DELETED_1 returns killState and
                                                        // the remaining unmatched types return 0 without
                                                        // moving.
                                                        if (type != ObjectType.DELETED_1.ordinal()) {
                                                            ObjectType.DELETED_2.ordinal();
                                                            result = 0;
                                                            break handled;
                                                        }
                                                        break unhandled;
                                                    }
                                                    if (isShot() || isDestroyed()) {
                                                        int debrisFirst = DebrisType.BIRD_TYPE1.ordinal();
                                                        int debrisLast = DebrisType.BIRD_TYPE3_FLIP.ordinal();
                                                        float scale = sprites.get(0).getScale();
                                                        int outcome;
                                                        if (isDestroyed()) {
                                                            spawnDebris(3, scale, 176.0F, 160.0F, 128.0F, debrisFirst, debrisLast, world);
                                                            spawnDebris(3, scale, 255.0F, 238.0F, 216.0F, debrisFirst, debrisLast, world);
                                                            spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                                            outcome = 1;
                                                        } else {
                                                            int pts = points;
                                                            float left = getLeft();
                                                            float right = getRight();
                                                            int head = HeadType.HEAD_BIRD2.ordinal();
                                                            int kind = scoreKindFor(pointsFor(pts));
                                                            if (!hasBonus()) {
                                                                int direction = spawnHead(near, far, left, right, posY, head, 3500, world);
                                                                spawnParticles(ObjectType.BLOODSPOT.ordinal(), 8, direction, world, facing, true, true, gore);
                                                            }
                                                            playSound(GameEvent.BIRDEXPLODES.ordinal(), GameEvent.BIRDEXPLODES.ordinal(), 100);
                                                            if (hasBonus()) {
                                                                spawnBonus(world, screen);
                                                            }
                                                            awardPoints(pts, world, screen);
                                                            showScore(kind, world);
                                                            spawnDebris(3, scale, 176.0F, 160.0F, 128.0F, debrisFirst, debrisLast, world);
                                                            spawnDebris(3, scale, 255.0F, 238.0F, 216.0F, debrisFirst, debrisLast, world);
                                                            outcome = 2;
                                                        }
                                                        onKilled(groupSize, groupIndex, world, screen, shooters);
                                                        killState = outcome;
                                                    }
                                                    if (killState == 0) {
                                                        int step = stepTime(delta, near, far, shooters, screen, true, true, false, false);
                                                        motion.update(step, near, far);
                                                        lift.update(step, near, far);
                                                        // Bird 02, the beetles and the bees take depth and
                                                        // scale from lift, and position and rotation from
                                                        // motion.
                                                        depth = lift.getDepth();
                                                        int outcome;
                                                        if (motion.isFinished()) {
                                                            int overshoot = motion.getOvershoot();
                                                            stage++;
                                                            if (overshoot >= stageTimes[stage]) {
                                                                overshoot = stageTimes[stage] / 2;
                                                            }
                                                            if (stage >= stageCount) {
                                                                remove(1, 10, world, true, screen);
                                                                outcome = 1;
                                                            } else {
                                                                float heading = type == ObjectType.BIRD_02_LFT.ordinal() ? -90.0F
                                                                        : 90.0F;
                                                                float scale = lift.getScale();
                                                                float startX = motion.getX();
                                                                float startY = motion.getY();
                                                                float startDepth = lift.getDepth();
                                                                motion.start(overshoot, stageTimes[stage], startX, startY, startDepth, heading, scale, 0.0F, false, 1.0F,
                                                                        1.0F, true, angle);
                                                                // Pattern 0, stage 1: X moves by a quarter span
                                                                // (negative for the left bird) and Y by minus a
                                                                // quarter span. Stage 2 leaves one sprite width past
                                                                // the edge toward pathY × 0.5. Patterns 1 and 2 send
                                                                // stage 1 to -pathX. Other patterns travel in stage
                                                                // 1 as far again as the distance from pathX: startX
                                                                // 0.2 with pathX -0.4 ends at 0.8.
                                                                if (pattern == 0) {
                                                                    if (stage == 1) {
                                                                        float shift = 0.25F * screen.getSpan();
                                                                        float endY = startY - shift;
                                                                        float endX = type == ObjectType.BIRD_02_LFT.ordinal()
                                                                                ? startX - shift : startX + shift;
                                                                        motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                        motion.tweenY(startY, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                    } else {
                                                                        float width = sprites.get(0).size.getWidth();
                                                                        float exitRight = width + screen.getRight();
                                                                        float endX = this.type == ObjectType.BIRD_02_LFT.ordinal()
                                                                                ? -width + screen.getLeft() : exitRight;
                                                                        motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.6F,
                                                                                1.0F);
                                                                        motion.tweenY(startY, pathY * 0.5F, Easing.ACCEL_DECEL.ordinal(), 0.5F,
                                                                                0.5F, 1.0F, 1.0F);
                                                                    }
                                                                } else if (pattern != 1 && pattern != 2) {
                                                                    if (stage == 1) {
                                                                        float endX = startX + (startX - pathX);
                                                                        motion.tweenX(startX, endX, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                        motion.tweenY(startY, pathY, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                    }
                                                                } else if (stage == 1) {
                                                                    float endX = -pathX;
                                                                    motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.6F,
                                                                            1.0F);
                                                                }
                                                                motion.update(0, near, far);
                                                                outcome = 0;
                                                            }
                                                        } else {
                                                            outcome = 0;
                                                        }
                                                        posX = motion.getX();
                                                        posY = motion.getY();
                                                        placeSprite(0, motion.getX(), motion.getY(), lift.getScale(), motion.getRotation(), screen);
                                                        placeShadow(1, motion.getX(), motion.getY() - 0.5F * getHeight(), near, far, lift.getScale(), screen);
                                                        sprites.update(delta, screen, renderer.getClock());
                                                        result = outcome;
                                                        break handled;
                                                    }
                                                    break unhandled;
                                                }
                                                if (isShot() || isDestroyed()) {
                                                    float scale = sprites.get(0).getScale();
                                                    int debrisFirst = DebrisType.BEETLE_4_TYPE1.ordinal();
                                                    int debrisLast = DebrisType.BEETLE_4_TYPE4.ordinal();
                                                    int outcome;
                                                    if (isDestroyed()) {
                                                        spawnDebris(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                        spawnDebris(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                        spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                                        outcome = 1;
                                                    } else {
                                                        int pts = points;
                                                        int kind = scoreKindFor(pointsFor(pts));
                                                        if (!hasBonus()) {
                                                            int direction = type == ObjectType.BEETLE_4_RGT.ordinal() ? 32 : 16;
                                                            spawnParticles(ObjectType.BLOODSPOT.ordinal(), 7, direction, world, facing, true, true, gore);
                                                        }
                                                        playSound(GameEvent.BEETLEEXPLODES.ordinal(), GameEvent.BEETLEEXPLODES.ordinal(), 100);
                                                        if (hasBonus()) {
                                                            spawnBonus(world, screen);
                                                        }
                                                        awardPoints(pts, world, screen);
                                                        showScore(kind, world);
                                                        spawnDebris(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                        spawnDebris(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                        outcome = 2;
                                                    }
                                                    onKilled(groupSize, groupIndex, world, screen, shooters);
                                                    killState = outcome;
                                                }
                                                if (killState == 0) {
                                                    int step = stepTime(delta, near, far, shooters, screen, true, true, false, false);
                                                    motion.update(step, near, far);
                                                    lift.update(step, near, far);
                                                    depth = lift.getDepth();
                                                    int outcome;
                                                    if (motion.isFinished()) {
                                                        int overshoot = motion.getOvershoot();
                                                        stage++;
                                                        if (overshoot >= stageTimes[stage]) {
                                                            overshoot = stageTimes[stage] / 2;
                                                        }
                                                        if (stage >= stageCount) {
                                                            remove(1, 10, world, true, screen);
                                                            outcome = 1;
                                                        } else {
                                                            // faceMotion is off only in pattern 2's stage 1,
                                                            // where rotation is tweened directly instead.
                                                            boolean faceMotion = pattern != 2 || stage >= 2;
                                                            float heading = type == ObjectType.BEETLE_4_LFT.ordinal() ? -90.0F : 90.0F;
                                                            float scale = sprites.get(0).getScale();
                                                            float startX = motion.getX();
                                                            float startY = motion.getY();
                                                            float startDepth = lift.getDepth();
                                                            motion.start(overshoot, stageTimes[stage], startX, startY, startDepth, heading, scale, 0.0F, false, 1.0F, 1.0F,
                                                                    faceMotion, angle);
                                                            if (pattern == 0) {
                                                                if (stage == 1) {
                                                                    // Stage 1 goes 60% of the way toward (pathX, pathY)
                                                                    // and turns the stored angle by 180. From (0, 0)
                                                                    // toward (1, 0.5), it ends at (0.6, 0.3).
                                                                    float endX = startX + (pathX - startX) * 0.6F;
                                                                    float endY = (pathY - startY) * 0.6F + startY;
                                                                    motion.setAngle(angle + 180.0F);
                                                                    motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    motion.tweenY(startY, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                } else {
                                                                    motion.tweenX(startX, -pathX, Easing.ACCEL_DECEL.ordinal(), 0.3F, 0.3F,
                                                                            0.5F, 1.0F);
                                                                    motion.tweenY(startY, pathY * 0.5F, Easing.ACCEL.ordinal(), 0.5F, 0.5F,
                                                                            1.0F, 1.0F);
                                                                }
                                                            } else if (pattern == 1) {
                                                                if (stage == 1) {
                                                                    motion.tweenX(startX, pathX, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    motion.tweenY(startY, pathY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                }
                                                            } else if (stage == 1) {
                                                                // Pattern 2, stage 1 sidesteps by one sprite width
                                                                // (negative for the left beetle) while the heading
                                                                // turns from ±90 to 0.
                                                                float width = sprites.get(0).size.getWidth();
                                                                float turnFrom = 90.0F;
                                                                float rightTurnTo = 90.0F - 90.0F;
                                                                float turnTo;
                                                                float shift;
                                                                if (this.type == ObjectType.BEETLE_4_LFT.ordinal()) {
                                                                    turnFrom = -90.0F;
                                                                    turnTo = 90.0F + -90.0F;
                                                                    shift = -width;
                                                                } else {
                                                                    turnTo = rightTurnTo;
                                                                    shift = width;
                                                                }
                                                                motion.tweenX(startX, startX + shift, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                                motion.tweenRotation(turnFrom, turnTo, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                            } else {
                                                                // The exit is one sprite width past the right edge,
                                                                // negated for the left beetle.
                                                                float exitX = sprites.get(0).size.getWidth() + screen.getRight();
                                                                float endX = this.type == ObjectType.BEETLE_4_LFT.ordinal() ? -exitX
                                                                        : exitX;
                                                                motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.9F, 1.0F);
                                                                motion.tweenY(startY, pathY * 0.5F, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                            }
                                                            motion.update(0, near, far);
                                                            outcome = 0;
                                                        }
                                                    } else {
                                                        outcome = 0;
                                                    }
                                                    posX = motion.getX();
                                                    posY = motion.getY();
                                                    placeSprite(0, motion.getX(), motion.getY(), lift.getScale(), motion.getRotation(), screen);
                                                    placeShadow(1, motion.getX(), motion.getY() - 0.5F * getHeight(), near, far, lift.getScale(), screen);
                                                    sprites.update(delta, screen, renderer.getClock());
                                                    result = outcome;
                                                    break handled;
                                                }
                                                break unhandled;
                                            }
                                            if (isShot() || isDestroyed()) {
                                                float scale = sprites.get(0).getScale();
                                                int debrisFirst = DebrisType.BEETLE_3_TYPE1.ordinal();
                                                int debrisLast = DebrisType.BEETLE_3_TYPE4.ordinal();
                                                int outcome;
                                                if (isDestroyed()) {
                                                    spawnDebris(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                    spawnDebris(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                    spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                                    outcome = 1;
                                                } else {
                                                    int pts = points;
                                                    int kind = scoreKindFor(pointsFor(pts));
                                                    if (!hasBonus()) {
                                                        int direction = type == ObjectType.BEETLE_3_RGT.ordinal() ? 32 : 16;
                                                        spawnParticles(ObjectType.BLOODSPOT.ordinal(), 7, direction, world, facing, true, true, gore);
                                                    }
                                                    playSound(GameEvent.BEETLEEXPLODES.ordinal(), GameEvent.BEETLEEXPLODES.ordinal(), 100);
                                                    if (hasBonus()) {
                                                        spawnBonus(world, screen);
                                                    }
                                                    awardPoints(pts, world, screen);
                                                    showScore(kind, world);
                                                    spawnDebris(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                    spawnDebris(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                    outcome = 2;
                                                }
                                                onKilled(groupSize, groupIndex, world, screen, shooters);
                                                killState = outcome;
                                            }
                                            if (killState == 0) {
                                                int step = stepTime(delta, near, far, shooters, screen, true, true, false, false);
                                                motion.update(step, near, far);
                                                lift.update(step, near, far);
                                                depth = lift.getDepth();
                                                int outcome;
                                                if (motion.isFinished()) {
                                                    int overshoot = motion.getOvershoot();
                                                    stage++;
                                                    if (overshoot >= stageTimes[stage]) {
                                                        overshoot = stageTimes[stage] / 2;
                                                    }
                                                    if (stage >= stageCount) {
                                                        remove(1, 10, world, true, screen);
                                                        outcome = 1;
                                                    } else {
                                                        float heading = type == ObjectType.BEETLE_3_LFT.ordinal() ? -90.0F : 90.0F;
                                                        float scale = sprites.get(0).getScale();
                                                        float startX = motion.getX();
                                                        float startY = motion.getY();
                                                        float startDepth = lift.getDepth();
                                                        motion.start(overshoot, stageTimes[stage], startX, startY, startDepth, heading, scale, 0.0F, false, 1.0F, 1.0F,
                                                                true, angle);
                                                        // Beetle 3 paths: pattern 0 crosses to -pathX in
                                                        // stage 1. Pattern 1 goes to -pathX2, then to
                                                        // -pathX. Other patterns go to x 0, then to -pathX2,
                                                        // then to -pathX.
                                                        if (pattern == 0) {
                                                            if (stage == 1) {
                                                                motion.tweenX(startX, -pathX, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                                motion.tweenY(startY, pathY, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                            }
                                                        } else if (pattern == 1) {
                                                            if (stage == 1) {
                                                                motion.tweenX(startX, -pathX2, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                                motion.tweenY(startY, pathY, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                            } else {
                                                                motion.tweenX(startX, -pathX, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                                motion.tweenY(startY, pathY2, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                        1.0F);
                                                            }
                                                        } else if (stage == 1) {
                                                            motion.tweenX(startX, 0.0F, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            motion.tweenY(startY, pathY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else if (stage == 2) {
                                                            motion.tweenX(startX, -pathX2, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            motion.tweenY(startY, pathY2, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else {
                                                            motion.tweenX(startX, -pathX, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            motion.tweenY(startY, pathY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        }
                                                        motion.update(0, near, far);
                                                        outcome = 0;
                                                    }
                                                } else {
                                                    outcome = 0;
                                                }
                                                posX = motion.getX();
                                                posY = motion.getY();
                                                placeSprite(0, motion.getX(), motion.getY(), lift.getScale(), motion.getRotation(), screen);
                                                placeShadow(1, motion.getX(), motion.getY() - 0.5F * getHeight(), near, far, lift.getScale(), screen);
                                                sprites.update(delta, screen, renderer.getClock());
                                                result = outcome;
                                                break handled;
                                            }
                                            break unhandled;
                                        }
                                        if (isShot() || isDestroyed()) {
                                            float scale = sprites.get(0).getScale();
                                            int debrisFirst = DebrisType.BEETLE_2_TYPE1.ordinal();
                                            int debrisLast = DebrisType.BEETLE_2_TYPE4.ordinal();
                                            int outcome;
                                            if (isDestroyed()) {
                                                spawnDebris(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                spawnDebris(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                                outcome = 1;
                                            } else {
                                                int pts = points;
                                                int kind = scoreKindFor(pointsFor(pts));
                                                if (!hasBonus()) {
                                                    int direction = type == ObjectType.BEETLE_2_RGT.ordinal() ? 32 : 16;
                                                    spawnParticles(ObjectType.BLOODSPOT.ordinal(), 7, direction, world, facing, true, true, gore);
                                                }
                                                playSound(GameEvent.BEETLEEXPLODES.ordinal(), GameEvent.BEETLEEXPLODES.ordinal(), 100);
                                                if (hasBonus()) {
                                                    spawnBonus(world, screen);
                                                }
                                                awardPoints(pts, world, screen);
                                                showScore(kind, world);
                                                spawnDebris(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                spawnDebris(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                outcome = 2;
                                            }
                                            onKilled(groupSize, groupIndex, world, screen, shooters);
                                            killState = outcome;
                                        }
                                        if (killState == 0) {
                                            int step = stepTime(delta, near, far, shooters, screen, true, true, false, false);
                                            motion.update(step, near, far);
                                            lift.update(step, near, far);
                                            depth = lift.getDepth();
                                            int outcome;
                                            if (motion.isFinished()) {
                                                int overshoot = motion.getOvershoot();
                                                stage++;
                                                if (overshoot >= stageTimes[stage]) {
                                                    overshoot = stageTimes[stage] / 2;
                                                }
                                                if (stage >= stageCount) {
                                                    remove(1, 10, world, true, screen);
                                                    outcome = 1;
                                                } else {
                                                    float heading = type == ObjectType.BEETLE_2_LFT.ordinal() ? -90.0F : 90.0F;
                                                    float scale = sprites.get(0).getScale();
                                                    float startX = motion.getX();
                                                    float startY = motion.getY();
                                                    motion.start(overshoot, stageTimes[stage], startX, startY, depth, heading, scale, 0.0F, false, 1.0F, 1.0F, true,
                                                            angle);
                                                    if (pattern == 0) {
                                                        if (stage == 1) {
                                                            // The horizontal step is |pathY|, raised to at least
                                                            // 20% of the right edge value (15% for patterns
                                                            // other than 0 and 1). With pathY -0.1 and a right
                                                            // edge of 1.0, the step is 0.2. Pattern 0 steps away
                                                            // from x = 0 in stage 1 and back in stage 2. Pattern
                                                            // 1 steps toward x = 0 both times.
                                                            float shift = pathY;
                                                            if (shift < 0.0F) {
                                                                shift = -shift;
                                                            }
                                                            float minShift = screen.getRight() * 0.2F;
                                                            if (shift < minShift) {
                                                                shift = minShift;
                                                            }
                                                            float offset = startX < 0.0F ? -shift : shift;
                                                            motion.tweenX(startX, startX + offset, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            motion.tweenY(startY, 0.0F, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else if (stage == 2) {
                                                            float shift = pathY;
                                                            if (shift < 0.0F) {
                                                                shift = -shift;
                                                            }
                                                            float minShift = screen.getRight() * 0.2F;
                                                            if (shift < minShift) {
                                                                shift = minShift;
                                                            }
                                                            float offset = -(startX < 0.0F ? -shift : shift);
                                                            motion.tweenX(startX, startX + offset, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            motion.tweenY(startY, -pathY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else {
                                                            float endX = pathX;
                                                            motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.5F, 1.0F);
                                                        }
                                                    } else if (pattern == 1) {
                                                        if (stage == 1) {
                                                            float shift = pathY;
                                                            if (shift < 0.0F) {
                                                                shift = -shift;
                                                            }
                                                            float minShift = screen.getRight() * 0.2F;
                                                            if (shift < minShift) {
                                                                shift = minShift;
                                                            }
                                                            float offset = startX > 0.0F ? -shift : shift;
                                                            motion.tweenX(startX, startX + offset, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            motion.tweenY(startY, 0.0F, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else if (stage == 2) {
                                                            float shift = pathY;
                                                            if (shift < 0.0F) {
                                                                shift = -shift;
                                                            }
                                                            float minShift = screen.getRight() * 0.2F;
                                                            if (shift < minShift) {
                                                                shift = minShift;
                                                            }
                                                            float offset = startX > 0.0F ? -shift : shift;
                                                            motion.tweenX(startX, startX + offset, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            motion.tweenY(startY, -pathY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        } else {
                                                            float endX = -pathX;
                                                            motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.5F, 1.0F);
                                                            // Y is held at -pathY while the beetle leaves.
                                                            motion.tweenY(-pathY, -pathY, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        }
                                                    } else if (stage == 1) {
                                                        float shift = pathY;
                                                        if (shift < 0.0F) {
                                                            shift = -shift;
                                                        }
                                                        float minShift = screen.getRight() * 0.15F;
                                                        if (shift < minShift) {
                                                            shift = minShift;
                                                        }
                                                        float offset = startX > 0.0F ? -shift : shift;
                                                        // In this stage, Y is mirrored about 0 while X
                                                        // steps.
                                                        motion.tweenX(startX, startX + offset, Easing.DECEL_ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        motion.tweenY(startY, -startY, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F, 0.5F, 1.0F);
                                                    } else {
                                                        motion.tweenX(startX, -pathX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                        motion.tweenY(startY, pathY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                    }
                                                    motion.update(0, near, far);
                                                    outcome = 0;
                                                }
                                            } else {
                                                outcome = 0;
                                            }
                                            posX = motion.getX();
                                            posY = motion.getY();
                                            placeSprite(0, motion.getX(), motion.getY(), lift.getScale(), motion.getRotation(), screen);
                                            placeShadow(1, motion.getX(), motion.getY() - 0.5F * getHeight(), near, far, lift.getScale(), screen);
                                            sprites.update(delta, screen, renderer.getClock());
                                            result = outcome;
                                            break handled;
                                        }
                                        break unhandled;
                                    }
                                    if (type >= ObjectType.DELETED_3.ordinal() && type <= ObjectType.SWALLOW_3_LFT.ordinal()) {
                                        if (type != ObjectType.DELETED_3.ordinal() && type != ObjectType.DELETED_4.ordinal()
                                                && type != ObjectType.DELETED_5.ordinal() && type != ObjectType.DELETED_6.ordinal()) {
                                            if (type == ObjectType.UFO.ordinal()) {
                                                // The flash timer runs even on the frame the UFO is
                                                // shot.
                                                if (flashing) {
                                                    flashTimer -= delta;
                                                    if (flashTimer <= 0) {
                                                        flashing = false;
                                                    }
                                                }
                                                // UFO kill: a shot always spawns a bonus and returns
                                                // 2. The UFO has no destroyed path, and onKilled is
                                                // not called.
                                                if (isShot()) {
                                                    int pts = points;
                                                    playSound(GameEvent.EXPLODE_GENERAL.ordinal(), GameEvent.EXPLODE_GENERAL.ordinal(), 100);
                                                    int kind = scoreKindFor(pointsFor(pts));
                                                    killState = 2;
                                                    spawnBonus(world, screen);
                                                    showScore(kind, world);
                                                    awardPoints(pts, world, screen);
                                                }
                                                if (killState == 0) {
                                                    // One bonus per flash, spent on the first live frame
                                                    // with both flags set.
                                                    if (flashing && flashPending) {
                                                        spawnBonus(world, screen);
                                                        flashPending = false;
                                                    }
                                                    int outcome = 0;
                                                    int step = stepTime(delta, near, far, shooters, screen, true, true, false, false);
                                                    motion.update(step, near, far);
                                                    lift.update(step, near, far);
                                                    depth = motion.getDepth();
                                                    if (dropsDone < dropCount) {
                                                        dropTimer += delta;
                                                        // Drop spacing splits a quarter of the pass into
                                                        // dropCount + 1 parts using integer maths, and the
                                                        // first drop waits three of those parts.
                                                        // passDuration 4000 with dropCount 3 gives 250: the
                                                        // first drop comes after more than 750, then one
                                                        // every 250. The timer is zeroed rather than
                                                        // reduced, so any excess time is discarded.
                                                        int dropInterval = passDuration / 4 / (dropCount + 1);
                                                        int wait = dropsDone == 0 ? dropInterval * 3 : dropInterval;
                                                        if (dropTimer > wait) {
                                                            dropTimer = 0;
                                                            dropsDone++;
                                                            dropEgg(world, screen);
                                                            SoundManager.play(GameEvent.UFO_DROP.ordinal(), 1.0F);
                                                        }
                                                    }
                                                    // Each lift finish swaps the dive direction. Toward
                                                    // firstDepth there is no tilt. Back toward
                                                    // secondDepth the tilt is ±25 for patterns 0 and 1,
                                                    // ±10 for 2 and 3, and 0 otherwise. Scale follows
                                                    // Layout.scaleAt at each depth.
                                                    if (lift.isFinished()) {
                                                        int overshoot = lift.getOvershoot();
                                                        float startX = lift.getX();
                                                        float startY = lift.getY();
                                                        float sizeMin = Layout.scaleAt(this.type, pattern, 0, this.firstDepth, screen);
                                                        float sizeFrom = Layout.scaleAt(this.type, pattern, 0, this.secondDepth, screen);
                                                        float scale = lift.getScale();
                                                        float rotation = lift.getRotation();
                                                        int accelDecel = Easing.ACCEL_DECEL.ordinal();
                                                        int swayEasing;
                                                        // Patterns 0 and 1 sway linearly. The other patterns
                                                        // ease in and out.
                                                        if (pattern != 0 && pattern != 1) {
                                                            swayEasing = accelDecel;
                                                        } else {
                                                            swayEasing = Easing.LINEAR.ordinal();
                                                        }
                                                        int accel = Easing.ACCEL.ordinal();
                                                        float depthFrom;
                                                        float depthTo;
                                                        float tilt;
                                                        int tiltEasing;
                                                        float sizeTo;
                                                        if (pulsePhase == 0) {
                                                            int decel = Easing.DECEL.ordinal();
                                                            pulsePhase = 1;
                                                            lift.start(overshoot, pulseDuration, startX, startY, this.secondDepth, 0.0F, scale, 0.0F, false, 1.0F,
                                                                    0.0F, false, angle);
                                                            depthFrom = this.secondDepth;
                                                            depthTo = this.firstDepth;
                                                            if (pattern == 0) {
                                                                tilt = 0.0F;
                                                                tiltEasing = decel;
                                                                sizeTo = sizeMin;
                                                            } else if (pattern == 1) {
                                                                tilt = 0.0F;
                                                                tiltEasing = decel;
                                                                sizeTo = sizeMin;
                                                            } else if (pattern == 2) {
                                                                tilt = 0.0F;
                                                                tiltEasing = decel;
                                                                sizeTo = sizeMin;
                                                            } else if (pattern == 3) {
                                                                tilt = 0.0F;
                                                                tiltEasing = decel;
                                                                sizeTo = sizeMin;
                                                            } else {
                                                                tiltEasing = decel;
                                                                sizeTo = sizeMin;
                                                                tilt = 0.0F;
                                                            }
                                                        } else {
                                                            pulsePhase = 0;
                                                            lift.start(overshoot, pulseDuration, startX, startY, this.firstDepth, 0.0F, scale, 0.0F, false, 1.0F,
                                                                    0.0F, false, angle);
                                                            depthFrom = this.firstDepth;
                                                            depthTo = this.secondDepth;
                                                            if (pattern == 0) {
                                                                tilt = 25.0F;
                                                                tiltEasing = accel;
                                                                sizeTo = sizeFrom;
                                                                sizeFrom = sizeMin;
                                                            } else if (pattern == 1) {
                                                                tilt = -25.0F;
                                                                tiltEasing = accel;
                                                                sizeTo = sizeFrom;
                                                                sizeFrom = sizeMin;
                                                            } else if (pattern == 2) {
                                                                tilt = 10.0F;
                                                                tiltEasing = accel;
                                                                sizeTo = sizeFrom;
                                                                sizeFrom = sizeMin;
                                                            } else if (pattern == 3) {
                                                                tilt = -10.0F;
                                                                tiltEasing = accel;
                                                                sizeTo = sizeFrom;
                                                                sizeFrom = sizeMin;
                                                            } else {
                                                                tiltEasing = accel;
                                                                sizeTo = sizeFrom;
                                                                tilt = 0.0F;
                                                                sizeFrom = sizeMin;
                                                            }
                                                        }
                                                        // An even pass count negates the tilt, so
                                                        // consecutive passes lean opposite ways.
                                                        float tiltTo = (passesDone & 1) == 0 ? -tilt : tilt;
                                                        lift.tweenDepth(depthFrom, depthTo, swayEasing, 0.5F, 0.5F, 1.0F, 1.0F);
                                                        lift.tweenScale(sizeFrom, sizeTo, swayEasing, 0.5F, 0.5F, 1.0F, 1.0F);
                                                        lift.tweenRotation(rotation, tiltTo, tiltEasing, 0.5F, 0.5F, 1.0F, 1.0F);
                                                    }
                                                    // A finished pass resets the drops first, so each
                                                    // pass starts its drop schedule from scratch. After
                                                    // passCount passes the UFO is removed. Otherwise it
                                                    // restarts from (pathX, pathY) toward pathX after an
                                                    // odd count, or toward pathX2 after an even one.
                                                    if (motion.isFinished()) {
                                                        dropsDone = 0;
                                                        dropTimer = 0;
                                                        int overshoot = motion.getOvershoot();
                                                        passesDone++;
                                                        int passOutcome;
                                                        if (passesDone >= passCount) {
                                                            remove(1, 15, world, false, screen);
                                                            passOutcome = 1;
                                                        } else {
                                                            playSound(GameEvent.UFO_APPEAR.ordinal(), GameEvent.UFO_APPEAR.ordinal(), 50);
                                                            float scale = sprites.get(0).getScale();
                                                            float startX = motion.getX();
                                                            motion.start(overshoot, passDuration, pathX, pathY, depth, 0.0F, scale, 0.0F, false, 1.0F, 1.0F,
                                                                    false, angle);
                                                            float endX = (passesDone & 1) == 1 ? pathX : pathX2;
                                                            motion.tweenX(startX, endX, Easing.DECEL_ACCEL.ordinal(), 0.3F, 0.3F, 1.0F, 1.0F);
                                                            passOutcome = 0;
                                                        }
                                                        motion.update(0, near, far);
                                                        outcome = passOutcome;
                                                    }
                                                    posX = motion.getX();
                                                    posY = motion.getY();
                                                    // The forcefield pulse loops on stageTimes[0], from
                                                    // 0.75 to 2 times the field size at the lower of the
                                                    // two depths. A size of 0.4 pulses from 0.3 to 0.8.
                                                    this.pulse.update(delta, near, far);
                                                    if (this.pulse.isFinished()) {
                                                        int overshoot = this.pulse.getOvershoot();
                                                        this.pulse.start(overshoot, stageTimes[0], 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false,
                                                                1.0F, 1.0F, false, 0.0F);
                                                        float fieldSize = Layout.scaleAt(this.type, pattern, PartType.FORCEFIELD.ordinal(), this.firstDepth,
                                                                screen);
                                                        float smallest;
                                                        if (this.secondDepth < this.firstDepth) {
                                                            smallest = Layout.scaleAt(this.type, pattern, PartType.FORCEFIELD.ordinal(), this.secondDepth, screen);
                                                        } else {
                                                            smallest = fieldSize;
                                                        }
                                                        this.pulse.tweenScale(0.75F * smallest, smallest * 2.0F, Easing.LINEAR.ordinal(), 0.5F, 0.5F,
                                                                1.0F, 1.0F);
                                                        this.pulse.update(0, near, far);
                                                    }
                                                    float red = 1.0F - (float) Math.random() * 0.25F;
                                                    float green = 1.0F - (float) Math.random() * 0.25F;
                                                    float blue = 1.0F - (float) Math.random() * 0.25F;
                                                    // During a flash the raw near-white jitter is shown.
                                                    // Otherwise the colorLevel bands damp channels, with
                                                    // the highest band checked first.
                                                    if (!flashing) {
                                                        if (colorLevel > 6) {
                                                            blue *= 0.5F;
                                                        } else if (colorLevel > 5) {
                                                            red *= 0.5F;
                                                            blue *= 0.5F;
                                                        } else if (colorLevel > 4) {
                                                            red *= 0.5F;
                                                        } else if (colorLevel > 3) {
                                                            red *= 0.5F;
                                                            green *= 0.5F;
                                                        } else if (colorLevel > 2) {
                                                            green *= 0.4F;
                                                        } else if (colorLevel > 1) {
                                                            green *= 0.7F;
                                                            blue *= 0.3F;
                                                        } else if (colorLevel > 0) {
                                                            green *= 0.2F;
                                                            blue *= 0.2F;
                                                        }
                                                    }
                                                    float alpha = 1.0F - this.pulse.phase * 0.75F;
                                                    sprites.get(0).setColor(red, green, blue, alpha);
                                                    // UFO sprites: 1 is the hull, drawn with lift scale
                                                    // and rotation; 0 is the pulsing forcefield; 2 is
                                                    // the shadow.
                                                    placeSprite(1, motion.getX(), motion.getY(), lift.getScale(), lift.getRotation(), screen);
                                                    placeSprite(0, motion.getX(), motion.getY(), this.pulse.getScale(), 0.0F, screen);
                                                    placeShadow(2, motion.getX(), motion.getY() - 0.5F * getHeight(), near, far, lift.getScale(), screen);
                                                    sprites.update(delta, screen, renderer.getClock());
                                                    result = outcome;
                                                    break handled;
                                                }
                                            } else if (type != ObjectType.SWALLOW_2_RGT.ordinal()
                                                    && type != ObjectType.SWALLOW_2_LFT.ordinal()) {
                                                if (type == ObjectType.SWALLOW_3_RGT.ordinal() || type == ObjectType.SWALLOW_3_LFT.ordinal()) {
                                                    if (isShot() || isDestroyed()) {
                                                        float scale = sprites.get(0).getScale();
                                                        int debrisFirst = DebrisType.SWALLOW_3_TYPE1.ordinal();
                                                        int debrisLast = DebrisType.SWALLOW_3_TYPE2_FLIP.ordinal();
                                                        int outcome;
                                                        if (isDestroyed()) {
                                                            spawnDebris(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                            spawnDebris(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                            spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                                            outcome = 1;
                                                        } else {
                                                            int pts = points;
                                                            int kind = scoreKindFor(pointsFor(pts));
                                                            if (!hasBonus()) {
                                                                int direction = type == ObjectType.SWALLOW_3_RGT.ordinal() ? 32 : 16;
                                                                spawnParticles(ObjectType.BLOODSPOT.ordinal(), 7, direction, world, facing, true, true, gore);
                                                            }
                                                            playSound(GameEvent.SWALLOWEXPLODE.ordinal(), GameEvent.SWALLOWEXPLODE.ordinal(),
                                                                    100);
                                                            if (hasBonus()) {
                                                                spawnBonus(world, screen);
                                                            }
                                                            awardPoints(pts, world, screen);
                                                            showScore(kind, world);
                                                            spawnDebris(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                            spawnDebris(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                            outcome = 2;
                                                        }
                                                        onKilled(groupSize, groupIndex, world, screen, shooters);
                                                        killState = outcome;
                                                    }
                                                    if (killState == 0) {
                                                        int step = stepTime(delta, near, far, shooters, screen, true, false, false, false);
                                                        motion.update(step, near, far);
                                                        depth = motion.getDepth();
                                                        int outcome;
                                                        if (motion.isFinished()) {
                                                            int overshoot = motion.getOvershoot();
                                                            stage++;
                                                            if (overshoot >= stageTimes[stage]) {
                                                                overshoot = stageTimes[stage] / 2;
                                                            }
                                                            if (stage >= stageCount) {
                                                                remove(1, 6, world, true, screen);
                                                                outcome = 1;
                                                            } else {
                                                                // faceMotion is on for patterns 0 and 2 and off
                                                                // otherwise.
                                                                boolean faceMotion = false;
                                                                if (pattern == 0) {
                                                                    faceMotion = true;
                                                                } else if (pattern == 1) {
                                                                    faceMotion = false;
                                                                } else if (pattern == 2) {
                                                                    faceMotion = true;
                                                                }
                                                                float heading = type == ObjectType.SWALLOW_3_LFT.ordinal() ? -90.0F
                                                                        : 90.0F;
                                                                float scale = sprites.get(0).getScale();
                                                                float startY = motion.getY();
                                                                float startX = motion.getX();
                                                                motion.start(overshoot, stageTimes[stage], pathX, pathY, depth, heading, scale, 0.0F, false, 1.0F,
                                                                        1.0F, faceMotion, angle);
                                                                // Pattern 0 stages: stage 1 moves a quarter span
                                                                // sideways with Y reduced by a quarter span and
                                                                // floor-clamped. Stage 2 goes just outside the
                                                                // screen edge at y 0. Stage 3 comes back inside the
                                                                // edge to the height from Layout.fractionY. Later
                                                                // stages get no tween.
                                                                if (pattern == 0) {
                                                                    if (stage == 1) {
                                                                        float targetY = startY - screen.getSpan() * 0.25F;
                                                                        float endX = type == ObjectType.SWALLOW_3_RGT.ordinal()
                                                                                ? startX + screen.getSpan() * 0.25F
                                                                                : startX - screen.getSpan() * 0.25F;
                                                                        float floor = (near - far) * depth + far
                                                                                + sprites.get(0).size.getHeight();
                                                                        float endY = targetY < floor ? floor : targetY;
                                                                        motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                        motion.tweenY(startY, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F,
                                                                                1.0F, 1.0F);
                                                                    } else if (stage == 2) {
                                                                        float edge = SpriteMath.outsideEdge(Layout.widthAt(this.type, pattern,
                                                                                0, scale, screen), 0.01F, screen, true, false);
                                                                        float endX = type == ObjectType.SWALLOW_3_LFT.ordinal()
                                                                                ? -edge : edge;
                                                                        motion.tweenX(startX, endX, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                        motion.tweenY(startY, 0.0F, Easing.ACCEL.ordinal(), 0.5F, 0.5F,
                                                                                1.0F, 1.0F);
                                                                    } else if (stage == 3) {
                                                                        float edge = SpriteMath.insideEdge(Layout.widthAt(this.type, pattern,
                                                                                0, scale, screen), 0.0F, screen, false, true);
                                                                        float endX = type == ObjectType.SWALLOW_3_LFT.ordinal()
                                                                                ? -edge : edge;
                                                                        motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                        float endY = Layout.fractionY(0.5F,
                                                                                Layout.heightAt(this.type, pattern, 0, scale, screen), screen, true);
                                                                        motion.tweenY(startY, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                1.0F);
                                                                    }
                                                                } else if (pattern == 1) {
                                                                    motion.tweenX(startX, -pathX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    motion.tweenY(startY, 0.0F, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                } else {
                                                                    // Pattern 2 and above: first to x 0 at pathY, then
                                                                    // 75% across on the swallow's own side at pathY2,
                                                                    // then to -pathX at pathY, each end Y floor-clamped.
                                                                    float endX;
                                                                    float targetY;
                                                                    if (stage == 1) {
                                                                        endX = 0.0F;
                                                                        targetY = pathY;
                                                                    } else if (stage == 2) {
                                                                        float inset = Layout.fractionX(0.75F,
                                                                                Layout.widthAt(this.type, pattern, 0, scale, screen), screen, true);
                                                                        float sideX = type == ObjectType.SWALLOW_3_LFT.ordinal()
                                                                                ? -inset : inset;
                                                                        targetY = pathY2;
                                                                        endX = sideX;
                                                                    } else {
                                                                        endX = -pathX;
                                                                        targetY = pathY;
                                                                    }
                                                                    motion.tweenX(startX, endX, Easing.DECEL_ACCEL.ordinal(), 0.5F, 0.5F,
                                                                            1.0F, 1.0F);
                                                                    float floor = (near - far) * depth + far + sprites.get(0).size.getHeight();
                                                                    float endY = !(targetY < floor) ? targetY : floor;
                                                                    motion.tweenY(startY, endY, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F,
                                                                            1.0F, 1.0F);
                                                                }
                                                                motion.update(0, near, far);
                                                                outcome = 0;
                                                            }
                                                        } else {
                                                            outcome = 0;
                                                        }
                                                        posX = motion.getX();
                                                        posY = motion.getY();
                                                        int frame = -1;
                                                        float rotation;
                                                        if (pattern == 1) {
                                                            rotation = 0.0F;
                                                            if (stage == 0) {
                                                                float duration = stageTimes[0] * 0.001F;
                                                                // The turn marks scale with the square of duration.
                                                                // At duration 1.0 they fall at 0.475, 0.55, 0.625,
                                                                // 0.7, 0.775, 0.85 and 0.925. At 2.0 the first mark
                                                                // drops to -0.1.
                                                                float mark1 = (1.0F - 0.525F * duration) * duration;
                                                                float mark2 = (1.0F - 0.45F * duration) * duration;
                                                                float mark3 = (1.0F - 0.375F * duration) * duration;
                                                                float mark4 = (1.0F - 0.3F * duration) * duration;
                                                                float mark5 = (1.0F - 0.225F * duration) * duration;
                                                                float mark6 = (1.0F - 0.15F * duration) * duration;
                                                                float elapsed = duration * motion.getProgress();
                                                                if (elapsed >= (1.0F - 0.075F * duration) * duration) {
                                                                    frame = SpinFrame.FD_TURN_3.ordinal();
                                                                } else if (elapsed >= mark6) {
                                                                    frame = SpinFrame.FD_TURN_4.ordinal();
                                                                } else if (elapsed >= mark5) {
                                                                    frame = SpinFrame.BK_SPIN_TOP_FULL.ordinal();
                                                                } else if (elapsed >= mark4) {
                                                                    frame = SpinFrame.FD_TURN_4.ordinal();
                                                                } else if (elapsed >= mark3) {
                                                                    frame = SpinFrame.FD_TURN_3.ordinal();
                                                                } else if (elapsed >= mark2) {
                                                                    frame = SpinFrame.FD_TURN_2.ordinal();
                                                                } else if (elapsed >= mark1) {
                                                                    frame = SpinFrame.FD_TURN_1.ordinal();
                                                                } else {
                                                                    frame = SpinFrame.FD_SPIN_BTM_FULL.ordinal();
                                                                }
                                                            } else {
                                                                float duration = stageTimes[1] * 0.001F;
                                                                float turnEnd = 0.15F * 1.0F;
                                                                float elapsed = motion.getProgress() * duration;
                                                                if (elapsed <= 0.075F * 1.0F) {
                                                                    frame = SpinFrame.FD_TURN_2.ordinal();
                                                                } else if (!(elapsed <= turnEnd)) {
                                                                    float span = duration - turnEnd;
                                                                    float wrapped;
                                                                    for (wrapped = elapsed - turnEnd; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                                    int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                            / (span - (span - 1.0F)) * 10.0F);
                                                                    frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                            + SpinFrame.FD_SPIN_BTM_FULL.ordinal();
                                                                    if (frame > SpinFrame.FD_SPIN_BTM_TO_TOP_4.ordinal()) {
                                                                        frame -= 10;
                                                                    }
                                                                } else {
                                                                    frame = SpinFrame.FD_TURN_1.ordinal();
                                                                }
                                                            }
                                                        } else {
                                                            rotation = motion.getRotation();
                                                        }
                                                        if (sprites.get(0).isAnimated()) {
                                                            sprites.get(0).setFrame(frame);
                                                        }
                                                        placeSprite(0, motion.getX(), motion.getY(), motion.getScale(), rotation, screen);
                                                        placeShadow(1, motion.getX(), motion.getY() - 0.5F * getHeight(), near, far, motion.getScale(), screen);
                                                        sprites.update(delta, screen, renderer.getClock());
                                                        result = outcome;
                                                        break handled;
                                                    }
                                                }
                                            } else {
                                                if (isShot() || isDestroyed()) {
                                                    float scale = sprites.get(0).getScale();
                                                    int debrisFirst = DebrisType.SWALLOW_2_TYPE1.ordinal();
                                                    int debrisLast = DebrisType.SWALLOW_2_TYPE2_FLIP.ordinal();
                                                    int outcome;
                                                    if (isDestroyed()) {
                                                        spawnDebris(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                        spawnDebris(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                        spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                                        outcome = 1;
                                                    } else {
                                                        int pts = points;
                                                        int kind = scoreKindFor(pointsFor(pts));
                                                        if (!hasBonus()) {
                                                            int direction = type == ObjectType.SWALLOW_2_RGT.ordinal() ? 32 : 16;
                                                            spawnParticles(ObjectType.BLOODSPOT.ordinal(), 7, direction, world, facing, true, true, gore);
                                                        }
                                                        playSound(GameEvent.SWALLOWEXPLODE.ordinal(), GameEvent.SWALLOWEXPLODE.ordinal(), 100);
                                                        if (hasBonus()) {
                                                            spawnBonus(world, screen);
                                                        }
                                                        awardPoints(pts, world, screen);
                                                        showScore(kind, world);
                                                        spawnDebris(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                        spawnDebris(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                        outcome = 2;
                                                    }
                                                    onKilled(groupSize, groupIndex, world, screen, shooters);
                                                    killState = outcome;
                                                }
                                                if (killState == 0) {
                                                    int step = stepTime(delta, near, far, shooters, screen, true, false, false, false);
                                                    motion.update(step, near, far);
                                                    depth = motion.getDepth();
                                                    int outcome;
                                                    if (motion.isFinished()) {
                                                        int overshoot = motion.getOvershoot();
                                                        stage++;
                                                        if (overshoot >= stageTimes[stage]) {
                                                            overshoot = stageTimes[stage] / 2;
                                                        }
                                                        if (stage >= stageCount) {
                                                            remove(1, 5, world, true, screen);
                                                            outcome = 1;
                                                        } else {
                                                            // faceMotion is on for patterns 0 to 2.
                                                            boolean faceMotion = pattern <= 2;
                                                            float heading = type == ObjectType.SWALLOW_2_LFT.ordinal() ? -90.0F : 90.0F;
                                                            float scale = sprites.get(0).getScale();
                                                            float startX = motion.getX();
                                                            float startY = motion.getY();
                                                            motion.start(overshoot, stageTimes[stage], pathX, pathY, depth, heading, scale, 0.0F, false, 1.0F,
                                                                    1.0F, faceMotion, angle);
                                                            if (pattern == 0) {
                                                                float edge = SpriteMath.outsideEdge(Layout.widthAt(this.type, pattern, 0, scale,
                                                                        screen), 0.0F, screen, false, true);
                                                                float endX = type == ObjectType.SWALLOW_2_LFT.ordinal() ? -edge : edge;
                                                                motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                                // Pattern 0 leaves past the edge while depth shrinks
                                                                // to 60% and Y moves by -0.35 of the span,
                                                                // floor-clamped.
                                                                motion.tweenDepth(depth, depth * 0.6F, Easing.ACCEL.ordinal(), 0.5F, 0.5F,
                                                                        1.0F, 1.0F);
                                                                float climb = -(screen.getSpan() * 0.35F);
                                                                // posY is taken from the restarted track before the
                                                                // end Y is derived from it, and it is set again
                                                                // after the tweens.
                                                                posY = motion.getY();
                                                                float targetY = climb + posY;
                                                                float ground = (near - far) * depth + far;
                                                                float floor = sprites.get(0).size.getHeight() + ground;
                                                                float endY = !(targetY < floor) ? targetY : floor;
                                                                motion.tweenY(startY, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            } else if (pattern != 1 && pattern != 2) {
                                                                if (stage == 1) {
                                                                    float edge = SpriteMath.outsideEdge(Layout.widthAt(this.type, pattern, 0,
                                                                            scale, screen), 0.01F, screen, true, false);
                                                                    // In this stage the right swallow takes -edge and
                                                                    // the left takes +edge, the reverse of the other
                                                                    // exits.
                                                                    float endX = type == ObjectType.SWALLOW_2_RGT.ordinal() ? -edge
                                                                            : edge;
                                                                    motion.tweenX(pathX2, endX, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F,
                                                                            1.0F, 1.0F);
                                                                    float targetY = pathY2 * 0.5F;
                                                                    float ground = (near - far) * depth + far;
                                                                    float floor = sprites.get(0).size.getHeight() + ground;
                                                                    float endY = !(targetY < floor) ? targetY : floor;
                                                                    motion.tweenY(startY, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                } else {
                                                                    float edge = SpriteMath.outsideEdge(Layout.widthAt(this.type, pattern, 0,
                                                                            scale, screen), 0.0F, screen, false, true);
                                                                    float endX = type == ObjectType.SWALLOW_2_LFT.ordinal() ? -edge
                                                                            : edge;
                                                                    motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    float targetY = -pathY;
                                                                    float ground = (near - far) * depth + far;
                                                                    float floor = sprites.get(0).size.getHeight() + ground;
                                                                    float endY = !(targetY < floor) ? targetY : floor;
                                                                    motion.tweenY(startY, endY, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                }
                                                            } else {
                                                                motion.tweenX(pathX2, -pathX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                                float targetY = -pathY;
                                                                float ground = (near - far) * depth + far;
                                                                float floor = sprites.get(0).size.getHeight() + ground;
                                                                float endY = !(targetY < floor) ? targetY : floor;
                                                                motion.tweenY(pathY2, endY, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                            }
                                                            motion.update(0, near, far);
                                                            outcome = 0;
                                                        }
                                                    } else {
                                                        outcome = 0;
                                                    }
                                                    posX = motion.getX();
                                                    posY = motion.getY();
                                                    int frame = -1;
                                                    float rotation;
                                                    // Pattern 3 uses the same frame timeline as swallow
                                                    // 1 pattern 1.
                                                    if (pattern == 3) {
                                                        rotation = 0.0F;
                                                        if (stage == 0) {
                                                            float duration = stageTimes[0] * 0.001F;
                                                            float turnStart = (1.0F - 0.2F * 1.0F) * duration;
                                                            float elapsed = duration * motion.getProgress();
                                                            if (elapsed >= (1.0F - 0.1F * 1.0F) * duration) {
                                                                frame = SpinFrame.BK_TURN_3.ordinal();
                                                            } else if (!(elapsed >= turnStart)) {
                                                                float span = turnStart - 0.0F;
                                                                float wrapped;
                                                                for (wrapped = elapsed - 0.0F; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                                int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                        / (span - (span - 1.0F)) * 10.0F);
                                                                frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                        + SpinFrame.FD_SPIN_TOP_FULL.ordinal();
                                                            } else {
                                                                frame = SpinFrame.BK_TURN_4.ordinal();
                                                            }
                                                        } else if (stage == 1) {
                                                            float duration = stageTimes[0] * 0.001F;
                                                            float turnStart = (1.0F - 0.2F * 1.0F) * duration;
                                                            float turnEnd = 0.2F * 1.0F;
                                                            float firstTurn = 1.0F * 0.1F;
                                                            float spinStep = (turnStart - turnEnd) * 0.5F;
                                                            float elapsed = duration * motion.getProgress();
                                                            if (elapsed >= (1.0F - 0.1F * 1.0F) * duration) {
                                                                frame = SpinFrame.BK_TURN_3.ordinal();
                                                            } else if (elapsed >= turnStart) {
                                                                frame = SpinFrame.BK_TURN_4.ordinal();
                                                            } else if (elapsed <= firstTurn) {
                                                                frame = SpinFrame.BK_TURN_2.ordinal();
                                                            } else if (!(elapsed <= turnEnd)) {
                                                                float span = turnStart - turnEnd;
                                                                float wrapped;
                                                                for (wrapped = elapsed - turnEnd; wrapped < span - spinStep; wrapped += spinStep) {}
                                                                int spinIndex = (int) Math.floor((wrapped - (span - spinStep))
                                                                        / (span - (span - spinStep)) * 10.0F);
                                                                frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                        + SpinFrame.BK_SPIN_BTM_FULL.ordinal();
                                                                if (frame > SpinFrame.BK_SPIN_BTM_TO_TOP_4.ordinal()) {
                                                                    frame -= 10;
                                                                }
                                                            } else {
                                                                frame = SpinFrame.BK_TURN_1.ordinal();
                                                            }
                                                        } else {
                                                            float duration = stageTimes[2] * 0.001F;
                                                            float turnEnd = 0.2F * 1.0F;
                                                            float elapsed = motion.getProgress() * duration;
                                                            if (elapsed <= 0.1F * 1.0F) {
                                                                frame = SpinFrame.FD_TURN_2.ordinal();
                                                            } else if (!(elapsed <= turnEnd)) {
                                                                float span = duration - turnEnd;
                                                                float wrapped;
                                                                for (wrapped = elapsed - turnEnd; wrapped < span - 1.0F; wrapped += 1.0F) {}
                                                                int spinIndex = (int) Math.floor((wrapped - (span - 1.0F))
                                                                        / (span - (span - 1.0F)) * 10.0F);
                                                                frame = (spinIndex >= 10 ? spinIndex - 10 : spinIndex)
                                                                        + SpinFrame.FD_SPIN_BTM_FULL.ordinal();
                                                                if (frame > SpinFrame.FD_SPIN_BTM_TO_TOP_4.ordinal()) {
                                                                    frame -= 10;
                                                                }
                                                            } else {
                                                                frame = SpinFrame.FD_TURN_1.ordinal();
                                                            }
                                                        }
                                                    } else {
                                                        rotation = motion.getRotation();
                                                    }
                                                    if (sprites.get(0).isAnimated()) {
                                                        sprites.get(0).setFrame(frame);
                                                    }
                                                    placeSprite(0, motion.getX(), motion.getY(), motion.getScale(), rotation, screen);
                                                    placeShadow(1, motion.getX(), motion.getY() - 0.5F * getHeight(), near, far, motion.getScale(), screen);
                                                    sprites.update(delta, screen, renderer.getClock());
                                                    result = outcome;
                                                    break handled;
                                                }
                                            }
                                        }
                                        break unhandled;
                                    }
                                    if (type >= ObjectType.ROCK_1.ordinal() && type <= ObjectType.EX_049.ordinal()) {
                                        if (type != ObjectType.ROCK_1.ordinal() && type != ObjectType.ROCK_2.ordinal()
                                                && type != ObjectType.ROCK_3.ordinal() && type != ObjectType.ROCK_4.ordinal()
                                                && type != ObjectType.ROCK_5.ordinal()) {
                                            if (type < ObjectType.EX_044.ordinal() && type < ObjectType.EX_045.ordinal()
                                                    && type < ObjectType.EX_046.ordinal() && type < ObjectType.EX_047.ordinal()
                                                    && type < ObjectType.EX_048.ordinal()) {
                                                ObjectType.EX_049.ordinal();
                                                result = 0;
                                                break handled;
                                            }
                                            break unhandled;
                                        }
                                        // A shot rock returns 2 at once. The last rock of a group,
                                        // when eggCount is above zero, also drops a yellow egg. A
                                        // bonus always spawns, and onKilled is not called.
                                        if (isShot()) {
                                            playSound(GameEvent.EXPLODE_GENERAL.ordinal(), GameEvent.EXPLODE_GENERAL.ordinal(), 100);
                                            int pts = points;
                                            int kind = scoreKindFor(pointsFor(pts));
                                            result = 2;
                                            if (eggCount > 0 && groupIndex + 1 == groupSize) {
                                                spawnEgg(world, EggColor.YELLOW_WHOLE.ordinal(), shooters, screen);
                                            }
                                            spawnBonus(world, screen);
                                            int debrisFirst = DebrisType.ROCK1_SZ_40x40_1.ordinal();
                                            int debrisLast = DebrisType.ROCK1_SZ_80x80_2.ordinal();
                                            float scale = sprites.get(0).getScale();
                                            // Debris index: multi-frame rocks skip 4 entries, and
                                            // each rock kind sits 8 further along. ROCK_3 with
                                            // several frames starts at ROCK1_SZ_40x40_1 + 20.
                                            if (sprites.get(0).getFrameCount() > 1) {
                                                debrisFirst += 4;
                                            }
                                            int rockFirst;
                                            int rockLast;
                                            if (type == ObjectType.ROCK_1.ordinal()) {
                                                rockFirst = debrisFirst + 0;
                                                rockLast = debrisLast + 0;
                                            } else if (type == ObjectType.ROCK_2.ordinal()) {
                                                rockFirst = debrisFirst + 8;
                                                rockLast = debrisLast + 8;
                                            } else if (type == ObjectType.ROCK_3.ordinal()) {
                                                rockFirst = debrisFirst + 16;
                                                rockLast = debrisLast + 16;
                                            } else if (type == ObjectType.ROCK_4.ordinal()) {
                                                rockFirst = debrisFirst + 24;
                                                rockLast = debrisLast + 24;
                                            } else {
                                                rockFirst = debrisFirst + 32;
                                                rockLast = debrisLast + 32;
                                            }
                                            spawnDebris(3, scale, 255.0F, 255.0F, 255.0F, rockFirst, rockLast, world);
                                            spawnDebris(3, scale, 128.0F, 128.0F, 128.0F, rockFirst, rockLast, world);
                                            awardPoints(pts, world, screen);
                                            showScore(kind, world);
                                            break handled;
                                        }
                                        int step = stepTime(delta, near, far, shooters, screen, true, true, false, false);
                                        motion.update(step, near, far);
                                        lift.update(step, near, far);
                                        this.spin.update(delta);
                                        int outcome;
                                        // Each lift finish restarts the same fall from pathY2 to
                                        // pathY until stageCount is reached. Then the rock is
                                        // removed and returns 1.
                                        if (lift.isFinished()) {
                                            int overshoot = lift.getOvershoot();
                                            stage++;
                                            if (overshoot >= stageTimes[stage]) {
                                                overshoot = stageTimes[stage] / 2;
                                            }
                                            if (stage >= stageCount) {
                                                remove(1, 5, world, false, screen);
                                                outcome = 1;
                                            } else {
                                                lift.start(overshoot, stageTimes[stage], 0.0F, pathY2, depth, 0.0F, 1.0F, 0.0F, false, 1.0F, 1.0F,
                                                        false, 0.0F);
                                                lift.tweenY(pathY2, pathY, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F, 1.0F);
                                                lift.update(0, near, far);
                                                outcome = 0;
                                            }
                                        } else {
                                            outcome = 0;
                                        }
                                        posX = motion.getX();
                                        posY = lift.getY();
                                        depth = motion.getDepth();
                                        placeSprite(0, posX, posY, motion.getScale(), this.spin.getAngle(), screen);
                                        sprites.update(delta, screen, renderer.getClock());
                                        result = outcome;
                                        break handled;
                                    }
                                    // The ten-type blocks from EX_050 onward move nothing, and
                                    // every type in them returns 0.
                                    if (type >= ObjectType.EX_050.ordinal() && type <= ObjectType.EX_059.ordinal()) {
                                        if (type != ObjectType.EX_050.ordinal() && type != ObjectType.EX_051.ordinal()
                                                && type != ObjectType.EX_052.ordinal() && type != ObjectType.EX_053.ordinal()
                                                && type != ObjectType.EX_054.ordinal() && type != ObjectType.EX_055.ordinal()
                                                && type != ObjectType.EX_056.ordinal() && type != ObjectType.EX_057.ordinal()
                                                && type != ObjectType.EX_058.ordinal()) {
                                            ObjectType.EX_059.ordinal();
                                            result = 0;
                                            break handled;
                                        }
                                        break unhandled;
                                    }
                                    if (type >= ObjectType.EX_060.ordinal() && type <= ObjectType.EX_069.ordinal()) {
                                        if (type != ObjectType.EX_060.ordinal() && type != ObjectType.EX_061.ordinal()
                                                && type != ObjectType.EX_062.ordinal() && type != ObjectType.EX_063.ordinal()
                                                && type != ObjectType.EX_064.ordinal() && type != ObjectType.EX_065.ordinal()
                                                && type != ObjectType.EX_066.ordinal() && type != ObjectType.EX_067.ordinal()
                                                && type != ObjectType.EX_068.ordinal()) {
                                            ObjectType.EX_069.ordinal();
                                            result = 0;
                                            break handled;
                                        }
                                        break unhandled;
                                    }
                                    if (type >= ObjectType.EX_070.ordinal() && type <= ObjectType.EX_079.ordinal()) {
                                        if (type != ObjectType.EX_070.ordinal() && type != ObjectType.EX_071.ordinal()
                                                && type != ObjectType.EX_072.ordinal() && type != ObjectType.EX_073.ordinal()
                                                && type != ObjectType.EX_074.ordinal() && type != ObjectType.EX_075.ordinal()
                                                && type != ObjectType.EX_076.ordinal() && type != ObjectType.EX_077.ordinal()
                                                && type != ObjectType.EX_078.ordinal()) {
                                            ObjectType.EX_079.ordinal();
                                            result = 0;
                                            break handled;
                                        }
                                        break unhandled;
                                    }
                                    if (type >= ObjectType.EX_080.ordinal() && type <= ObjectType.EX_089.ordinal()) {
                                        if (type != ObjectType.EX_080.ordinal() && type != ObjectType.EX_081.ordinal()
                                                && type != ObjectType.EX_082.ordinal() && type != ObjectType.EX_083.ordinal()
                                                && type != ObjectType.EX_084.ordinal() && type != ObjectType.EX_085.ordinal()
                                                && type != ObjectType.EX_086.ordinal() && type != ObjectType.EX_087.ordinal()
                                                && type != ObjectType.EX_088.ordinal()) {
                                            ObjectType.EX_089.ordinal();
                                            result = 0;
                                            break handled;
                                        }
                                        break unhandled;
                                    }
                                    if (type >= ObjectType.EX_090.ordinal() && type <= ObjectType.EX_099.ordinal()
                                            && type != ObjectType.EX_090.ordinal() && type != ObjectType.EX_091.ordinal()
                                            && type != ObjectType.EX_092.ordinal() && type != ObjectType.EX_093.ordinal()
                                            && type != ObjectType.EX_094.ordinal() && type != ObjectType.EX_095.ordinal()
                                            && type != ObjectType.EX_096.ordinal() && type != ObjectType.EX_097.ordinal()
                                            && type != ObjectType.EX_098.ordinal()) {
                                        ObjectType.EX_099.ordinal();
                                    }
                                    break unhandled;
                                }
                                // EGGSPLODE takes the plain spin-until-done path at the end of
                                // this block. REMOVED_1 returns 0.
                                if (type != ObjectType.EGGSPLODE.ordinal()) {
                                    if (type != ObjectType.REMOVED_1.ordinal()) {
                                        if (type != ObjectType.BEE_1_RGT.ordinal() && type != ObjectType.BEE_1_LFT.ordinal()
                                                && type != ObjectType.BEE_2_RGT.ordinal() && type != ObjectType.BEE_2_LFT.ordinal()
                                                && type != ObjectType.BEE_3_RGT.ordinal() && type != ObjectType.BEE_3_LFT.ordinal()) {
                                            if (type == ObjectType.BEETLE_1_RGT.ordinal() || type == ObjectType.BEETLE_1_LFT.ordinal()) {
                                                if (isShot() || isDestroyed()) {
                                                    float scale = sprites.get(0).getScale();
                                                    int debrisFirst = DebrisType.BEETLE_1_TYPE1.ordinal();
                                                    int debrisLast = DebrisType.BEETLE_1_TYPE4.ordinal();
                                                    int outcome;
                                                    if (isDestroyed()) {
                                                        spawnDebris(3, scale, 245.0F, 165.0F, 77.0F, debrisFirst, debrisLast, world);
                                                        spawnDebris(3, scale, 255.0F, 244.0F, 227.0F, debrisFirst, debrisLast, world);
                                                        spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                                        outcome = 1;
                                                    } else {
                                                        int pts = points;
                                                        int kind = scoreKindFor(pointsFor(pts));
                                                        if (!hasBonus()) {
                                                            int direction = type == ObjectType.BEETLE_1_RGT.ordinal() ? 32 : 16;
                                                            spawnParticles(ObjectType.BLOODSPOT.ordinal(), 7, direction, world, facing, true, true, gore);
                                                        }
                                                        playSound(GameEvent.BEETLEEXPLODES.ordinal(), GameEvent.BEETLEEXPLODES.ordinal(), 100);
                                                        if (hasBonus()) {
                                                            spawnBonus(world, screen);
                                                        }
                                                        awardPoints(pts, world, screen);
                                                        showScore(kind, world);
                                                        spawnDebris(3, scale, 118.0F, 108.0F, 80.0F, debrisFirst, debrisLast, world);
                                                        spawnDebris(3, scale, 0.0F, 99.0F, 55.0F, debrisFirst, debrisLast, world);
                                                        outcome = 2;
                                                    }
                                                    onKilled(groupSize, groupIndex, world, screen, shooters);
                                                    killState = outcome;
                                                }
                                                if (killState == 0) {
                                                    int outcome = 0;
                                                    int step = stepTime(delta, near, far, shooters, screen, true, true, false, false);
                                                    motion.update(step, near, far);
                                                    lift.update(step, near, far);
                                                    depth = lift.getDepth();
                                                    if (motion.isFinished()) {
                                                        int overshoot = motion.getOvershoot();
                                                        stage++;
                                                        if (overshoot >= stageTimes[stage]) {
                                                            overshoot = stageTimes[stage] / 2;
                                                        }
                                                        if (stage >= stageCount) {
                                                            remove(1, 10, world, true, screen);
                                                            outcome = 1;
                                                        } else {
                                                            float heading = 90.0F;
                                                            if (type == ObjectType.BEETLE_1_LFT.ordinal()) {
                                                                heading = -90.0F;
                                                            }
                                                            float scale = sprites.get(0).getScale();
                                                            int stageOutcome;
                                                            // Pattern 0 has one stage, and the beetle is removed
                                                            // when its first track ends.
                                                            if (pattern == 0) {
                                                                remove(1, 10, world, true, screen);
                                                                stageOutcome = 1;
                                                            } else if (pattern == 1) {
                                                                // Pattern 1 orbits with radius pathExtra in stage 1.
                                                                // When y is above 0, the sweep starts at 0 and turns
                                                                // the opposite way to the 180 start used otherwise.
                                                                // Later stages head for (-pathX, pathY) on
                                                                // stageTimes[2].
                                                                if (stage == 1) {
                                                                    float rightStart = 0.0F;
                                                                    float rightEnd = 360.0F;
                                                                    if (type == ObjectType.BEETLE_1_RGT.ordinal()) {
                                                                        rightEnd = -360.0F;
                                                                        rightStart = 180.0F;
                                                                    }
                                                                    if (type == ObjectType.BEETLE_1_LFT.ordinal()) {
                                                                        rightEnd = 360.0F;
                                                                        rightStart = 180.0F;
                                                                    }
                                                                    float endAngle;
                                                                    float startAngle;
                                                                    if (motion.getY() > 0.0F) {
                                                                        endAngle = -rightEnd;
                                                                        startAngle = 0.0F;
                                                                    } else {
                                                                        endAngle = rightEnd;
                                                                        startAngle = rightStart;
                                                                    }
                                                                    float radius = pathExtra;
                                                                    motion.setOrbit(startAngle, radius);
                                                                    motion.update(0, near, far);
                                                                    float startX = motion.getX();
                                                                    float startY = motion.getY();
                                                                    motion.start(overshoot, stageTimes[stage], startX - 0.0F, startY - 0.0F, depth, heading, scale,
                                                                            0.0F, false, 1.0F, 1.0F, true, angle);
                                                                    motion.orbit(radius, radius, Easing.LINEAR.ordinal(), startAngle, endAngle,
                                                                            Easing.LINEAR.ordinal());
                                                                    stageOutcome = 0;
                                                                } else {
                                                                    float startX = motion.getX();
                                                                    float startY = motion.getY();
                                                                    motion.start(overshoot, stageTimes[2], startX, startY, depth, heading, scale, 0.0F, false,
                                                                            1.0F, 1.0F, true, angle);
                                                                    motion.tweenX(startX, -pathX, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 0.5F,
                                                                            1.0F);
                                                                    motion.tweenY(startY, pathY, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    stageOutcome = 0;
                                                                }
                                                            } else {
                                                                float startX = motion.getX();
                                                                float startY = motion.getY();
                                                                float rotation = motion.getRotation();
                                                                motion.start(overshoot, stageTimes[stage], startX, startY, depth, heading, scale, 0.0F, false, 1.0F,
                                                                        1.0F, false, angle);
                                                                // Other patterns zig-zag. Stages 1 and 2 step 15% of
                                                                // the span sideways with Y at -15% then +15%, each
                                                                // turning 90 degrees. Stage 3 moves Y by pathExtra
                                                                // and turns back 90. Stage 4 exits. Later stages get
                                                                // no tween.
                                                                if (stage == 1) {
                                                                    float span = screen.getSpan();
                                                                    float shift = 0.15F * span;
                                                                    float endRotation = rotation - 90.0F;
                                                                    if (type == ObjectType.BEETLE_1_LFT.ordinal()) {
                                                                        shift = -shift;
                                                                        endRotation = 90.0F + rotation;
                                                                    }
                                                                    motion.tweenX(startX, startX + shift, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    motion.tweenY(startY, startY - 0.15F * span, Easing.DECEL.ordinal(), 0.5F,
                                                                            0.5F, 1.0F, 1.0F);
                                                                    motion.tweenRotation(rotation, endRotation, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    stageOutcome = 0;
                                                                } else if (stage == 2) {
                                                                    float span = screen.getSpan();
                                                                    float shift = 0.15F * span;
                                                                    float endRotation = rotation - 90.0F;
                                                                    if (type == ObjectType.BEETLE_1_LFT.ordinal()) {
                                                                        endRotation = 90.0F + rotation;
                                                                        shift = -shift;
                                                                    }
                                                                    motion.tweenX(startX, startX + shift, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    motion.tweenY(startY, startY + 0.15F * span, Easing.ACCEL.ordinal(), 0.5F,
                                                                            0.5F, 1.0F, 1.0F);
                                                                    motion.tweenRotation(rotation, endRotation, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    stageOutcome = 0;
                                                                } else if (stage == 3) {
                                                                    float endRotation = type == ObjectType.BEETLE_1_LFT.ordinal()
                                                                            ? rotation - 90.0F : rotation + 90.0F;
                                                                    motion.tweenY(startY, startY + pathExtra, Easing.LINEAR.ordinal(), 0.5F, 0.5F,
                                                                            0.5F, 0.5F);
                                                                    motion.tweenRotation(rotation, endRotation, Easing.LINEAR.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    stageOutcome = 0;
                                                                } else {
                                                                    if (stage == 4) {
                                                                        float exitX = screen.getRight() + sprites.get(0).size.getWidth() * 0.5F;
                                                                        float endX = type == ObjectType.BEETLE_1_LFT.ordinal() ? -exitX
                                                                                : exitX;
                                                                        // The stage 4 fall is a quarter of the bottom edge
                                                                        // value, cut so the end does not pass 75% of it.
                                                                        // With a bottom of 1.0 and startY 0.6, the fall is
                                                                        // 0.15.
                                                                        float bottom = screen.getBottom();
                                                                        float drop = 0.25F * bottom;
                                                                        float lowest = bottom * 0.75F;
                                                                        float fall = startY + drop > lowest ? lowest - startY : drop;
                                                                        motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.5F,
                                                                                1.0F);
                                                                        motion.tweenY(startY, startY + fall, Easing.DECEL.ordinal(), 0.5F, 0.5F,
                                                                                1.0F, 1.0F);
                                                                    }
                                                                    stageOutcome = 0;
                                                                }
                                                            }
                                                            motion.update(0, near, far);
                                                            outcome = stageOutcome;
                                                        }
                                                    }
                                                    posX = motion.getX();
                                                    posY = motion.getY();
                                                    placeSprite(0, motion.getX(), motion.getY(), lift.getScale(), motion.getRotation(), screen);
                                                    placeShadow(1, motion.getX(), motion.getY() - 0.5F * getHeight(), near, far, lift.getScale(), screen);
                                                    sprites.update(delta, screen, renderer.getClock());
                                                    result = outcome;
                                                    break handled;
                                                }
                                            }
                                        } else {
                                            if (isShot() || isDestroyed()) {
                                                float scale = sprites.get(0).getScale();
                                                int beeFirst = DebrisType.BEE_1_TYPE1.ordinal();
                                                int beeLast = DebrisType.BEE_1_TYPE4_FLIP.ordinal();
                                                if (type == ObjectType.BEE_2_RGT.ordinal() || type == ObjectType.BEE_2_LFT.ordinal()) {
                                                    beeFirst = DebrisType.BEE_2_TYPE1.ordinal();
                                                    beeLast = DebrisType.BEE_2_TYPE4_FLIP.ordinal();
                                                }
                                                int debrisFirst;
                                                int debrisLast;
                                                if (type != ObjectType.BEE_3_RGT.ordinal() && type != ObjectType.BEE_3_LFT.ordinal()) {
                                                    debrisLast = beeLast;
                                                    debrisFirst = beeFirst;
                                                } else {
                                                    debrisFirst = DebrisType.BEE_3_TYPE1.ordinal();
                                                    debrisLast = DebrisType.BEE_3_TYPE4_FLIP.ordinal();
                                                }
                                                int outcome;
                                                if (isDestroyed()) {
                                                    spawnDebris(3, scale, 255.0F, 255.0F, 255.0F, debrisFirst, debrisLast, world);
                                                    spawnDebris(3, scale, 255.0F, 255.0F, 255.0F, debrisFirst, debrisLast, world);
                                                    spawnParticles(ObjectType.BLOODSPOT.ordinal(), 10, 4, world, facing, false, false, gore);
                                                    outcome = 1;
                                                } else {
                                                    int pts = points;
                                                    int kind = scoreKindFor(pointsFor(pts));
                                                    if (!hasBonus()) {
                                                        // Bit 0 of variantBits picks both the blood
                                                        // direction and the tilt sign.
                                                        int direction = (variantBits & 1) == 1 ? 32 : 16;
                                                        spawnParticles(ObjectType.BLOODSPOT.ordinal(), 8, direction, world, facing, true, true, gore);
                                                    }
                                                    playSound(GameEvent.BEEEXPLODES.ordinal(), GameEvent.BEEEXPLODES.ordinal(), 100);
                                                    // A pattern 8 bee drops a yellow egg when it carries
                                                    // no bonus, and it skips onKilled.
                                                    if (!hasBonus() && pattern == 8) {
                                                        spawnEgg(world, EggColor.YELLOW_WHOLE.ordinal(), shooters, screen);
                                                    }
                                                    if (hasBonus()) {
                                                        spawnBonus(world, screen);
                                                    }
                                                    awardPoints(pts, world, screen);
                                                    showScore(kind, world);
                                                    spawnDebris(3, scale, 255.0F, 255.0F, 255.0F, debrisFirst, debrisLast, world);
                                                    spawnDebris(3, scale, 255.0F, 255.0F, 255.0F, debrisFirst, debrisLast, world);
                                                    outcome = 2;
                                                }
                                                if (pattern != 8) {
                                                    onKilled(groupSize, groupIndex, world, screen, shooters);
                                                }
                                                killState = outcome;
                                            }
                                            if (killState == 0) {
                                                int step = stepTime(delta, near, far, shooters, screen, true, true, false, false);
                                                motion.update(step, near, far);
                                                lift.update(step, near, far);
                                                depth = lift.getDepth();
                                                float rotation = motion.getRotation();
                                                int outcome;
                                                if (motion.isFinished()) {
                                                    int overshoot = motion.getOvershoot();
                                                    stage++;
                                                    if (overshoot >= stageTimes[stage]) {
                                                        overshoot = stageTimes[stage] / 2;
                                                    }
                                                    if (stage >= stageCount) {
                                                        remove(1, 10, world, true, screen);
                                                        outcome = 1;
                                                    } else {
                                                        int linear = Easing.LINEAR.ordinal();
                                                        float scale = sprites.get(0).getScale();
                                                        float startX = motion.getX();
                                                        float startY = motion.getY();
                                                        motion.start(overshoot, stageTimes[stage], startX, startY, depth, 0.0F, scale, 0.0F, false, 1.0F, 1.0F,
                                                                false, angle);
                                                        int turnEasing;
                                                        float endRotation;
                                                        // Each pattern's stage script sets the position
                                                        // tweens and the rotation target. Anything not
                                                        // scripted keeps the current rotation with linear
                                                        // easing and gets no position tween.
                                                        chosen: {
                                                            if (pattern == 0) {
                                                                // Pattern 0: half way toward pathX2 with Y at -0.25
                                                                // span, then to pathX2 with Y back by +0.25 span,
                                                                // then across to -pathX2. The tilts are 20, 20 and
                                                                // 40 degrees.
                                                                if (stage == 1) {
                                                                    float endX = startX + (pathX2 - startX) * 0.5F;
                                                                    float rise = screen.getSpan() * -0.25F;
                                                                    motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.5F,
                                                                            1.0F);
                                                                    motion.tweenY(startY, startY + rise, Easing.DECEL.ordinal(), 0.5F, 0.5F,
                                                                            1.0F, 1.0F);
                                                                    float tilt = (variantBits & 1) == 1 ? rotation - 20.0F : 20.0F + rotation;
                                                                    turnEasing = Easing.DECEL.ordinal();
                                                                    endRotation = tilt;
                                                                } else if (stage == 2) {
                                                                    float endX = pathX2;
                                                                    float fall = screen.getSpan() * 0.25F;
                                                                    motion.tweenX(startX, endX, Easing.DECEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                            1.0F);
                                                                    motion.tweenY(startY, startY + fall, Easing.ACCEL.ordinal(), 0.5F, 0.5F,
                                                                            1.0F, 1.0F);
                                                                    float tilt = (variantBits & 1) == 1 ? rotation - 20.0F : 20.0F + rotation;
                                                                    turnEasing = Easing.ACCEL.ordinal();
                                                                    endRotation = tilt;
                                                                } else {
                                                                    float endX = -pathX2;
                                                                    float rise = screen.getSpan() * -0.25F;
                                                                    motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.5F,
                                                                            1.0F);
                                                                    motion.tweenY(startY, startY + rise, Easing.ACCEL_DECEL.ordinal(), 0.5F,
                                                                            0.5F, 1.0F, 1.0F);
                                                                    float tilt = (variantBits & 1) == 1 ? rotation - 40.0F : 40.0F + rotation;
                                                                    turnEasing = Easing.DECEL.ordinal();
                                                                    endRotation = tilt;
                                                                }
                                                            } else {
                                                                if (pattern != 1) {
                                                                    if (pattern != 2 && pattern != 3) {
                                                                        if (pattern != 4 && pattern != 5) {
                                                                            if (pattern != 6 && pattern != 7) {
                                                                                // Pattern 8, stage 1 heads for (pathX2, pathY) while
                                                                                // turning 90 degrees.
                                                                                if (pattern == 8 && stage == 1) {
                                                                                    motion.tweenX(startX, pathX2, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                            1.0F);
                                                                                    motion.tweenY(startY, pathY, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F,
                                                                                            1.0F, 1.0F);
                                                                                    float tilt = (variantBits & 1) == 1 ? rotation - 90.0F
                                                                                            : 90.0F + rotation;
                                                                                    turnEasing = Easing.ACCEL.ordinal();
                                                                                    endRotation = tilt;
                                                                                    break chosen;
                                                                                }
                                                                            } else if (stage == 1) {
                                                                                // Patterns 6 and 7 cross to -pathX in stage 1 with a
                                                                                // 30 degree tilt, whose sign pattern 7 reverses.
                                                                                motion.tweenX(startX, -pathX, Easing.DECEL_ACCEL.ordinal(), 0.75F,
                                                                                        0.75F, 1.0F, 1.0F);
                                                                                motion.tweenY(startY, pathY, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                        1.0F);
                                                                                float tilt = 30.0F + rotation;
                                                                                if ((variantBits & 1) == 1) {
                                                                                    tilt = rotation - 30.0F;
                                                                                }
                                                                                if (pattern == 7) {
                                                                                    tilt = rotation - 30.0F;
                                                                                    if ((variantBits & 1) == 1) {
                                                                                        tilt = 30.0F + rotation;
                                                                                    }
                                                                                }
                                                                                turnEasing = Easing.LINEAR.ordinal();
                                                                                endRotation = tilt;
                                                                                break chosen;
                                                                            }
                                                                        } else {
                                                                            // Patterns 4 and 5: stage 1 moves Y to pathY2 with a
                                                                            // 20 degree tilt, signed opposite to the other
                                                                            // patterns. Stage 2 goes to -pathX2 at y 0 with a 50
                                                                            // degree tilt.
                                                                            if (stage == 1) {
                                                                                float endY = pathY2;
                                                                                motion.tweenY(startY, endY, Easing.ACCEL_DECEL.ordinal(), 0.5F, 0.5F,
                                                                                        1.0F, 1.0F);
                                                                                float tilt = (variantBits & 1) == 1 ? 20.0F + rotation
                                                                                        : rotation - 20.0F;
                                                                                turnEasing = Easing.ACCEL_DECEL.ordinal();
                                                                                endRotation = tilt;
                                                                                break chosen;
                                                                            }
                                                                            if (stage == 2) {
                                                                                float endX = -pathX2;
                                                                                motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 1.0F,
                                                                                        1.0F);
                                                                                motion.tweenY(startY, 0.0F, Easing.DECEL.ordinal(), 0.5F, 0.5F,
                                                                                        1.0F, 1.0F);
                                                                                float tilt = (variantBits & 1) == 1 ? rotation - 50.0F
                                                                                        : 50.0F + rotation;
                                                                                turnEasing = Easing.ACCEL.ordinal();
                                                                                endRotation = tilt;
                                                                                break chosen;
                                                                            }
                                                                        }
                                                                    } else if (stage == 1) {
                                                                        // Patterns 2 and 3 leave toward -pathX in stage 1
                                                                        // with a 50 degree tilt.
                                                                        float endX = -pathX;
                                                                        motion.tweenX(startX, endX, Easing.ACCEL.ordinal(), 0.5F, 0.5F, 0.5F,
                                                                                1.0F);
                                                                        float tilt = (variantBits & 1) == 1 ? rotation - 50.0F
                                                                                : 50.0F + rotation;
                                                                        turnEasing = Easing.ACCEL.ordinal();
                                                                        endRotation = tilt;
                                                                        break chosen;
                                                                    }
                                                                }
                                                                // Reached by pattern 1 and by any stage that a
                                                                // pattern does not script.
                                                                turnEasing = linear;
                                                                endRotation = rotation;
                                                            }
                                                        }
                                                        motion.tweenRotation(rotation, endRotation, turnEasing, 0.5F, 0.5F, 1.0F, 1.0F);
                                                        motion.update(0, near, far);
                                                        outcome = 0;
                                                    }
                                                } else {
                                                    outcome = 0;
                                                }
                                                posX = motion.getX();
                                                posY = motion.getY();
                                                placeSprite(0, motion.getX(), motion.getY(), lift.getScale(), motion.getRotation(), screen);
                                                placeShadow(1, motion.getX(), motion.getY() - 0.5F * getHeight(), near, far, lift.getScale(), screen);
                                                sprites.update(delta, screen, renderer.getClock());
                                                result = outcome;
                                                break handled;
                                            }
                                        }
                                    }
                                    break unhandled;
                                }
                                // EGGSPLODE spins along its track until the track ends.
                                finished = 0;
                                motion.update(delta, near, far);
                                this.spin.update(delta);
                                posX = motion.getX();
                                posY = motion.getY();
                                depth = motion.getDepth();
                                placeSprite(0, posX, posY, motion.getScale(), this.spin.getAngle(), screen);
                                sprites.update(delta, screen, renderer.getClock());
                                if (motion.isFinished()) {
                                    result = 1;
                                    break handled;
                                }
                            }
                            result = finished;
                            break handled;
                        }
                    }
                    // Kill paths and unmatched types arrive here.
                    result = killState;
                }
                // Lane targeting runs after movement, so it sees this frame's position and result.
                // A targetable object at or above ground keeps or seeks a lane lock. One below
                // ground drops its lock through clearTarget.
                if (isTargetable()) {
                    if ((heightAboveGround(posY, depth, near, far) < 0.0F ? 1 : 0) == 0) {
                        float left = getLeft();
                        float right = getRight();
                        if (targeted) {
                            int lane = targetLane;
                            int lockedSlot = targetSlot;
                            // A stored lane outside 0..3, or a slot outside 0..2, clears the flag
                            // without calling release.
                            if (lane >= 0 && lane < 4) {
                                if (lockedSlot >= 0 && lockedSlot < 3) {
                                    // A held lock is released when the object finished this frame,
                                    // its lane is disabled or inactive, or it leaves the lane span
                                    // or the screen vertically. Otherwise the aim and points are
                                    // refreshed from the current coverage.
                                    if (result != 0) {
                                        shooters.units[lane].release(lockedSlot, true);
                                        targeted = false;
                                    } else if (shooters.isDisabled(lane)) {
                                        shooters.units[lane].release(lockedSlot, true);
                                        targeted = false;
                                    } else if (!shooters.isActive(lane)) {
                                        shooters.units[lane].release(lockedSlot, true);
                                        targeted = false;
                                    } else {
                                        float edgeLow = laneEdge(shooters, lane, screen, true, false);
                                        float edgeHigh = laneEdge(shooters, lane, screen, false, true);
                                        // Keeping a lock tolerates touching the lane edge, while
                                        // taking one below needs a strict overlap.
                                        if (!(left > edgeHigh) && !(right < edgeLow) && !(getY() < screen.getTop()) && !(getY() > screen.getBottom())) {
                                            float cover = overlap(edgeLow, edgeHigh, left, right, facing);
                                            points = pointsForOverlap(cover, getPointsBase());
                                            shooters.units[lane].aimAt(lockedSlot, getY(), cover);
                                            laneStart = edgeLow;
                                            laneEnd = edgeHigh;
                                            hitX = posX;
                                            hitLeft = left;
                                            hitRight = right;
                                        } else {
                                            shooters.units[lane].release(lockedSlot, true);
                                            targeted = false;
                                        }
                                    }
                                } else {
                                    targeted = false;
                                }
                            } else {
                                targeted = false;
                            }
                        }
                        // A locked or finished object returns here, so it never searches for a
                        // second lane.
                        if (targeted || result != 0) {
                            return result;
                        }
                        // The first present, active lane with an idle unit and an overlap takes
                        // the lock, and setting lane to 5 ends the search. If lockOn returns a
                        // slot outside 0..2, the object stays unlocked and the next lane is tried;
                        // points keeps the value just computed.
                        for (int lane = 0; lane < 4; lane++) {
                            if (shooters.isPresent(lane) && shooters.isActive(lane)) {
                                float edgeLow = laneEdge(shooters, lane, screen, true, false);
                                float edgeHigh = laneEdge(shooters, lane, screen, false, true);
                                if (left < edgeHigh && right > edgeLow && shooters.units[lane].isIdle()) {
                                    float cover = overlap(edgeLow, edgeHigh, left, right, facing);
                                    points = pointsForOverlap(cover, getPointsBase());
                                    targetSlot = shooters.units[lane].lockOn(slotIndex, getY(), cover);
                                    if (targetSlot >= 0 && targetSlot < 3) {
                                        targetLane = lane;
                                        targeted = true;
                                        laneStart = edgeLow;
                                        laneEnd = edgeHigh;
                                        hitX = posX;
                                        hitLeft = left;
                                        hitRight = right;
                                        lane = 5;
                                    }
                                }
                            }
                        }
                        return result;
                    }
                    clearTarget();
                }
                return result;
            }
        }
        // Types outside the moving range, and objects still delayed, return 0.
        return 0;
    }
}
