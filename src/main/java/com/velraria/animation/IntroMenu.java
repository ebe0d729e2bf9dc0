/*
 * Runs the intro menu: it lays out and animates a set of icon buttons, three rows that slide in
 * from the right, a title that pulses and turns, a score line that cycles between boards, and a
 * footer text line, and it tears them all down once a button is chosen. updateFrame is the
 * per-frame entry point. It copies the caller's settings in through setConfig, steps the sprites
 * and the title stage machine, and advances the inherited appearing and disappearing phases.
 * handleTouch turns touches into return codes and can call render, which starts the disappearing
 * phase. drawFooter draws everything. layoutButtons does every sprite setup, so it has to run
 * before the sprites are used.
 */
package com.velraria.animation;

import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.GameState;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.animation3.AnimationPlayer;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.DigitDisplay;
import com.velraria.animation3.Sprite;
import com.velraria.animation3.SpriteGroup;
import com.velraria.animation3.Vec2;
import com.velraria.easing.Easing;
import com.velraria.render.ScoreIcon;
import com.velraria.render.IconId2;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;
import com.velraria.render.ResourceUtil;

/**
 * The pausable-animation base supplies the phases used here (appearing, waiting, cycling,
 * disappearing, passive, completed) and the calls that move between them, such as startAppearing,
 * pause and startCycling; every layout, touch and draw step is gated on them.
 */
public  class IntroMenu
extends PausableAnimation
{
    /**
     * Despite its name this is an x position: the right edge plus rowX plus one percent of the
     * width, set in layoutButtons. The three right-hand rows start here, just past the right edge,
     * and slide to rowX; layoutKeyBar and layoutLeftBar send rows back out to it.
     */
    float baseY;
    /**
     * Vertical target for the row that moves to the centre when the menu closes. It is half the
     * forest icon's height plus the first row's y, set in layoutButtons and returned by getBaseY.
     */
    float scrollY;
    /**
     * Row scale that layoutButtons gave the formation sprite, kept so getFormationScale can hand
     * it to a caller.
     */
    float formationScale;

    /**
     * Title animation stages. At most one is true at a time, and updateFrame moves them in the
     * order intro, finish, pulse, grow, hold, wait, return, then back to finish. layoutButtons
     * starts at intro; resetAnimation clears all of them, so no stage runs after the menu closes.
     */
    boolean introActive;
    boolean pulseActive;
    boolean growActive;
    boolean holdActive;
    boolean waitActive;
    boolean returnActive;
    boolean finishActive;
    boolean menuDone;

    /**
     * Title scale targets written in layoutButtons. smallAngle is the laid-out title scale,
     * bigAngle is one and a half times it, and zeroAngle is zero; the pulse, grow and hold stages
     * scale toward them in that order.
     */
    float bigAngle;
    float smallAngle;
    float zeroAngle;
    /**
     * Adds up deltaTimeMs during the wait and finish stages. Each of those stages ends when the
     * total reaches 2000, and the value is reset to zero when it does.
     */
    int timer2;
    /**
     * Sign of the last title turn. It is flipped before each return stage so turns alternate.
     * layoutButtons sets it to -1, so the first flip makes it positive and the first turn uses
     * rotateTo(-360).
     */
    float spinDirection;


    /**
     * Chooses which score the number bar shows. The trySet methods keep exactly one of these true,
     * and personalMode is the start state.
     */
    boolean  personalMode = true;
    boolean socialMode = false;
    boolean publicMode = false;
    boolean crownMode = false;
    boolean publicCrownMode = false;


    /**
     * One-shot latches for handleTouch, so a held touch fires each button's code and sound only
     * once. All of them are cleared when the primary input sample reads zero.
     */
    boolean adTouched = false;
    boolean adsFreeTouched = false;
    boolean connectTouched = false;
    boolean signOutTouched = false;
    boolean leaderTouched = false;
    boolean achieveTouched = false;


    /**
     * Counts drawFooter calls up to 2. Drawing starts only when it reaches 2, so the first call
     * after construction draws nothing.
     */
    int introCounter = 0;
    boolean needsConfig = true;
    /**
     * Copied from the caller by setConfig. When it is non-zero, layoutButtons takes this fraction
     * of the height units off the top edge instead of the fixed 0.1 margin.
     */
    float speedFactor = 0.0f;


    /**
     * Record which button render chose: forestTouched for 0, adsTouched for 7, zeroTouched for 6.
     * layoutButtons and render clear them first, and isSelected returns forestTouched.
     */
    boolean forestTouched = false;
    boolean adsTouched = false;
    boolean zeroTouched = false;

    /**
     * One sprite group per control. Index 0 is the button face and higher indices are overlays, so
     * each group built in the constructor must hold every index that layoutButtons, layoutStack
     * and updateButtonState use.
     */
    SpriteGroup forestSlot;
    SpriteGroup ammoSlot;
    SpriteGroup adsSlot;
    SpriteGroup connectSlot;
    SpriteGroup  signOutSlot;
    SpriteGroup  leaderSlot;
    SpriteGroup  achieveSlot;
    SpriteGroup hibackSlot;
    SpriteGroup formationSlot;
    SpriteGroup freeplaySlot;
    SpriteGroup detailSlot;
    SpriteGroup titleSlot;
    int frameCounter = 0;
    /**
     * numberBar shows the glyph row that drawFooter builds for the current score mode; footerBar
     * shows the footer text and runs a repeating wave.
     */
    DigitDisplay numberBar;
    DigitDisplay footerBar;

     /**
      * Settings owned by the caller and mirrored here. setConfig overwrites all of them at the
      * start of every updateFrame, so a change handleTouch makes to forestMode, cityMode,
      * doubleClickToggled or alreadyBought lasts only until the next frame.
      */
     boolean forestMode;
     boolean cityMode;
     boolean doubleClickToggled;
        int  ammoCount;
        boolean adsFree;
        boolean canPurchase;
        boolean  alreadyBought;

    /**
     * Builds each group with the sprite count its users index: three for the forest, ammo and
     * ads-free stacks, four for the free-play row, two each for formation and detail, and one for
     * the rest. Nothing is positioned here, because sprite setup waits for layoutButtons. The
     * closing reset call goes through the override to the base class reset.
     */
    public IntroMenu()
    {
        forestSlot = new SpriteGroup(1.0f);
        forestSlot.add(new Sprite(true));
        forestSlot.add(new Sprite(false));
        forestSlot.add(new Sprite(false));

        ammoSlot = new SpriteGroup(1.0f);
        ammoSlot.add(new Sprite(true));
        ammoSlot.add(new Sprite(false));
        ammoSlot.add(new Sprite(false));


        adsSlot = new SpriteGroup(1.0f);
        adsSlot.add(new Sprite(true));
        adsSlot.add(new Sprite(false));
        adsSlot.add(new Sprite(false));

        connectSlot = new SpriteGroup(1.0f);
        connectSlot.add(new Sprite(true));
        signOutSlot = new SpriteGroup(1.0f);
        signOutSlot.add(new Sprite(true));

        leaderSlot = new SpriteGroup(1.0f);
        leaderSlot.add(new Sprite(true));
        achieveSlot = new SpriteGroup(1.0f);
        achieveSlot.add(new Sprite(true));

        hibackSlot = new SpriteGroup(1.0f);
        hibackSlot.add(new Sprite(true));

        formationSlot = new SpriteGroup(1.0f);
        formationSlot.add(new Sprite(true));
        formationSlot.add(new Sprite(false));

        freeplaySlot = new SpriteGroup(1.0f);
        freeplaySlot.add(new Sprite(true));
        freeplaySlot.add(new Sprite(false));
        freeplaySlot.add(new Sprite(false));
        freeplaySlot.add(new Sprite(false));

        detailSlot = new SpriteGroup(1.0f);
        detailSlot.add(new Sprite(true));
        detailSlot.add(new Sprite(false));

        titleSlot = new SpriteGroup(1.0f);
        titleSlot.add(new Sprite(true));


        frameCounter = 0;


        numberBar = new DigitDisplay(true);

        footerBar = new DigitDisplay(true);

        forestMode =true;
        cityMode = false;
        doubleClickToggled = false;
        ammoCount=0;
        adsFree = false;
        canPurchase = false;
        alreadyBought = false;
        reset();
    }

    /**
     * Switches the score line to the personal best when GameState reports a best score of zero or
     * more. On a negative value the flags are left as they were and false is returned, so the
     * caller moves on to the next mode.
     */
    private boolean trySetPersonal()
    {
        boolean result = true;
        if(GameState.getBestScore() >= 0)
        {
            personalMode = true;
            socialMode = false;
            publicMode = false;
            crownMode = false;
            publicCrownMode = false;
        }
        else
        {
            result=false;
        }
        return result;
    }

    /**
     * Same pattern for the top score: a negative value leaves the mode unchanged and returns
     * false.
     */
    private boolean trySetSocial()
    {
        boolean result = true;
        if(GameState.getTopScore() >= 0)
        {
            personalMode =false;
            socialMode = true;
            publicMode = false;
            crownMode = false;
            publicCrownMode = false;
        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * Same pattern for the recent score.
     */
    private boolean trySetPublic()
    {
        boolean result = true;
        if(GameState.getRecentScore() >= 0)
        {
            personalMode =false;
            socialMode = false;
            publicMode = true;
            crownMode = false;
            publicCrownMode = false;
        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * Same pattern for the player rank, which drawFooter shows with the crown and social markers
     * and without zero padding.
     */
    private boolean trySetCrown()
    {
        boolean result = true;
        if(GameState.getPlayerRank() >= 0)
        {
            personalMode =false;
            socialMode = false;
            publicMode = false;
            crownMode = true;
            publicCrownMode = false;
        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * Unlike the other trySet methods, this one needs a strictly positive board rank, so a rank of
     * 0 counts as unavailable and returns false.
     */
    private boolean trySetPublicRemaining()
    {
        boolean result = true;
        if(GameState.getPlayerRankBoard() > 0)
        {
            personalMode =false;
            socialMode = false;
            publicMode = false;
            crownMode = false;
            publicCrownMode = true;
        }
        else
        {
            result = false;
        }
        return result;
    }


    /**
     * Calls updateButtonState once per control and passes each control's base icon so that method
     * can choose the matching branch. selectedIdx carries the elapsed time from updateFrame; zero,
     * which the passive path passes, skips advancing the sprites. Only the ammo and ads-free
     * buttons can receive a true selectable flag.
     */
    private void drawButtons(int  selectedIdx,    AspectScale  aspectScale, Renderer renderer)
    {
        {
            int iconIdx = IconId2.FOREST_ICON.ordinal();
            updateButtonState(forestSlot, selectedIdx, false, iconIdx, aspectScale, renderer);
        }

        {
            int iconIdx = IconId2.AMMO.ordinal();
            // Ammo is selectable only when no ammo is held and a purchase is possible but not yet
            // made. For example, ammoCount 0 with canPurchase true and alreadyBought false gives
            // true; ammoCount 3 gives false.
            boolean selected = (ammoCount<=0);
            boolean visible = !alreadyBought && canPurchase;
            selected = visible ? selected : false;
            updateButtonState(ammoSlot, selectedIdx, selected, iconIdx, aspectScale, renderer);
        }

        {
            int iconIdx = IconId2.BUY_ADSFREE.ordinal();
            // Ads-free is selectable only when the player is not yet ads-free and the same
            // purchase conditions as ammo hold.
            boolean selected = !adsFree;
            boolean visible = !alreadyBought && canPurchase;
            selected = visible ? selected : false;
            updateButtonState(adsSlot, selectedIdx, selected, iconIdx, aspectScale, renderer);
        }


        {
            int iconIdx = IconId2.GMS_CONNECT_UNAVAILABLE.ordinal();
            boolean selected = false;
            updateButtonState(connectSlot, selectedIdx, selected, iconIdx, aspectScale, renderer);
        }

        {
            int iconIdx = IconId2.GMS_SIGN_OUT_ENABLED.ordinal();
            boolean selected = false;
            updateButtonState(signOutSlot, selectedIdx, selected, iconIdx, aspectScale, renderer);
        }

        {
            int iconIdx = IconId2.GMS_LEADERBOARD_DISABLED.ordinal();
            boolean selected = false;
            updateButtonState(leaderSlot, selectedIdx, selected, iconIdx, aspectScale, renderer);
        }
        {
            int iconIdx = IconId2.GMS_ACHIEVEMENT_DISABLED.ordinal();
            boolean selected = false;
            updateButtonState(achieveSlot, selectedIdx, selected, iconIdx, aspectScale, renderer);
        }

        {
            int iconIdx = IconId2.HIBACK.ordinal();
            boolean selected = false;
            updateButtonState(hibackSlot, selectedIdx, selected, iconIdx, aspectScale, renderer);
        }

        {
            int iconIdx = IconId2.FORMATION.ordinal();
            boolean selected = false;
            updateButtonState(formationSlot, selectedIdx, selected, iconIdx, aspectScale, renderer);
        }

        {
            int iconIdx = IconId2.FREEPLAY.ordinal();
            boolean selected = false;
            updateButtonState(freeplaySlot, selectedIdx, selected, iconIdx, aspectScale, renderer);
        }

        {
            int iconIdx = IconId2.DETAIL_LO.ordinal();
            boolean selected = false;
            updateButtonState(detailSlot, selectedIdx, selected, iconIdx, aspectScale, renderer);
        }

    }


    /**
     * Sets each sprite's position, scale, frames and entry tweens from the current AspectScale,
     * and starts the base appearing phase with the given phase. Positions come from the icon frame
     * sizes, and calling this again rebuilds every setup from the start. It also rearms the title
     * stage machine at the intro stage.
     */
    private  void   layoutButtons(final InputState  input,final float phase, AspectScale aspectScale)
    {

        // Clears the selection flags, so isSelected reads false after a fresh layout.
        forestTouched = false;
        adsTouched = false;
        zeroTouched = false;


        super.startAppearing(phase);

        // forest / city button
        aspectScale.applyScaleX(0.5f);
        final float forestY = aspectScale.applyScaleY(-0.5f);
        final float forestFit = AnimationPlayer.verticalFractionScale(38.0f, AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(), IconId2.FOREST_ICON.ordinal(), aspectScale), aspectScale);
        float forestScale = AnimationPlayer.fractionScale(32.0f, AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(), IconId2.FOREST_ICON.ordinal(), aspectScale), aspectScale);
        // Keeps the smaller of the two candidate scales, so 0.4 against 0.3 gives 0.3. Because the
        // test is negated, a NaN first value also falls back to the fit value.
        if (!(forestScale < forestFit)) forestScale = forestFit;
        final float forestWidth = AnimationPlayer.frameExtent(ResourceId.INTROICONS.ordinal(), IconId2.FOREST_ICON.ordinal(), forestScale, aspectScale);

        // ammo button
        aspectScale.applyScaleX(0.1f);
        final float ammoY = aspectScale.applyScaleY(-0.57f);
        final float ammoFit = AnimationPlayer.verticalFractionScale(24.0f, AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(), IconId2.AMMO.ordinal(), aspectScale), aspectScale);
        float ammoScale = AnimationPlayer.fractionScale(22.0f, AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(), IconId2.AMMO.ordinal(), aspectScale), aspectScale);
        if (!(ammoScale < ammoFit)) ammoScale = ammoFit;
        final float ammoWidth = AnimationPlayer.frameExtent(ResourceId.INTROICONS.ordinal(), IconId2.AMMO.ordinal(), ammoScale, aspectScale);

        // ads-free button
        aspectScale.applyScaleX(-0.6f);
        final float adsY = aspectScale.applyScaleY(-0.57f);
        final float adsFit = AnimationPlayer.verticalFractionScale(20.0f, AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(), IconId2.BUY_ADSFREE.ordinal(), aspectScale), aspectScale);
        float adsScale = AnimationPlayer.fractionScale(18.0f, AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(), IconId2.BUY_ADSFREE.ordinal(), aspectScale), aspectScale);
        if (!(adsScale < adsFit)) adsScale = adsFit;
        final float adsWidth = AnimationPlayer.frameExtent(ResourceId.INTROICONS.ordinal(), IconId2.BUY_ADSFREE.ordinal(), adsScale, aspectScale);

        aspectScale.applyScaleX(-0.8f);
        aspectScale.applyScaleX(-0.8f);

        // games-service buttons
        final float gmsScale = AnimationPlayer.verticalFractionScale(12.0f, AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(), IconId2.GMS_CONNECT_UNAVAILABLE.ordinal(), aspectScale), aspectScale);
        final float gmsWidth = AnimationPlayer.frameExtent(ResourceId.INTROICONS.ordinal(), IconId2.GMS_CONNECT_UNAVAILABLE.ordinal(), gmsScale, aspectScale);
        final float gmsHeight = AnimationPlayer.verticalFrameExtent(ResourceId.INTROICONS.ordinal(), IconId2.GMS_CONNECT_UNAVAILABLE.ordinal(), gmsScale, aspectScale);
        // The games-service column sits one and a tenth icon heights above and below the ads-free
        // row. For example, gmsHeight 0.2 with adsY -0.57 places upperY at -0.35 and lowerY at
        // -0.79.
        final float upperY = 0.1f * gmsHeight + gmsHeight + adsY;
        final float lowerY = adsY - (0.1f * gmsHeight + gmsHeight);
        final float lowerEdge = lowerY - gmsHeight * 0.5f;

        // keep the lowest button clear of the score line
        final float footerTop = AnimationPlayer.lowerAlignedEdge(AnimationPlayer.verticalFrameExtent(ResourceId.NUMBERSTRING.ordinal(), 0, 0.5f, aspectScale), 2.0f, aspectScale, true, false);
        final float minLowerEdge = AnimationPlayer.verticalFrameExtent(ResourceId.NUMBERSTRING.ordinal(), 0, 0.3f, aspectScale) + footerTop;
        float lift = 0.0f;
        // The lift is the gap between the lower icon's bottom and the score band's top. For
        // example, lowerEdge -0.89 against minLowerEdge -0.80 lifts leader, achievements and
        // sign-out by 0.09. The connect button keeps adsY and is never lifted.
        if (lowerEdge < minLowerEdge) {
            lift = minLowerEdge - lowerEdge;
        }
        final float leaderY = adsY + lift;
        final float achieveY = upperY + lift;
        final float signOutY = lowerY + lift;

        final float rightInset = aspectScale.applyScaleX(0.8f);
        float topY = AnimationPlayer.upperAlignedEdge(AnimationPlayer.verticalFrameExtent(ResourceId.NUMBERSTRING.ordinal(), 0, 0.5f, aspectScale), 0.0f, aspectScale, true, false)
                - aspectScale.applyScaleY(1.0f - input.getFloatValue(InputState.SPARE_FLOAT_4));
        final float halfForestHeight = 0.5f * AnimationPlayer.verticalFrameExtent(ResourceId.INTROICONS.ordinal(), IconId2.FOREST_ICON.ordinal(), forestScale, aspectScale);

        // Height available for the three rows: the top edge minus a fixed 0.1, or minus
        // speedFactor times the height units when speedFactor is non-zero. For example, top 1.0,
        // height units 2.0 and speedFactor 0.05 give 0.9.
        float availHeight = aspectScale.getTopEdge() - aspectScale.applyScaleY(0.1f);
        if(speedFactor != 0.0f)
        {
            availHeight = aspectScale.getTopEdge() - aspectScale.getHeightUnits() * speedFactor;
        }

        // The rows share the height equally, centred at half a segment, one and a half segments
        // and two and a half segments above zero. With availHeight 0.9 the segment is about 0.3,
        // and the rows sit near 0.15, 0.45 and 0.75.
        final float segmentHeight = (availHeight - 0.0f) * 0.33333f;
        final float firstRowY = 0.0f + 0.5f * segmentHeight;
        scrollY = halfForestHeight + firstRowY;

        // Row icons are sized so their height equals one segment, expressed as a percentage of the
        // height units. A height-unit count of zero gives a zero percentage instead of a division
        // by zero.
        final float rowScale = AnimationPlayer.verticalFractionScale((aspectScale.getHeightUnits() != 0.0f ? segmentHeight / aspectScale.getHeightUnits() : 0.0f) * 100.0f,
                AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(), IconId2.FORMATION.ordinal(), aspectScale), aspectScale);
        final float rowWidth = AnimationPlayer.frameExtent(ResourceId.INTROICONS.ordinal(), IconId2.FORMATION.ordinal(), rowScale, aspectScale);
        final float rowX = AnimationPlayer.verticalAlignedOffset(rowWidth, 1.0f, aspectScale, true, false);
        // The arrow sits left of the row centre by half the row width plus 64/448 of that half
        // width. A row 0.448 wide therefore puts it at -0.224 - 0.032 = -0.256.
        final float arrowX = -(0.5f * rowWidth) - 0.5f * rowWidth * 64.0f / 448.0f;
        baseY = aspectScale.getRightEdge() + rowX + aspectScale.fractionOfWidth(0.01f);
        // Right-hand limit for centring the title: rowX plus the arrow offset, minus 320/448 of
        // the row width.
        final float titleRight = rowX + arrowX - 320.0f * rowWidth / 448.0f;

        final float detailWidth = AnimationPlayer.frameExtent(ResourceId.INTROICONS.ordinal(), IconId2.DETAIL_LO.ordinal(), rowScale, aspectScale);
        AnimationPlayer.verticalAlignedOffset(detailWidth, 0.0f, aspectScale, true, false);
        // detailX is the midpoint between the inset from applyScaleX(0.8) and the right edge. For
        // example, a right edge of 1.6 and an inset of 0.8 give a margin of 0.4 and a detailX of
        // 1.2.
        final float margin = (aspectScale.getRightEdge() - rightInset) / 2.0f;
        final float detailX = aspectScale.getRightEdge() - margin;

        // buttons are laid out right to left from the detail toggle
        final float forestX = detailX - 0.5f * detailWidth - 0.05f - 0.5f * forestWidth;
        // Each centre is the previous centre minus both half widths and a gap of 0.1 between the
        // purchase buttons. With a forest width of 0.3 and an ammo width of 0.2, the ammo centre
        // lands 0.15 + 0.1 + 0.1 = 0.35 left of the forest centre.
        final float ammoX = forestX - 0.5f * forestWidth - 0.1f - 0.5f * ammoWidth;
        final float adsX = ammoX - 0.5f * ammoWidth - 0.1f - 0.5f * adsWidth;
        // Beyond the half-width and gap terms, the connect button steps left by 0.75 of the
        // ads-free width, and the games-service column by 0.85 of its own width.
        final float connectX = adsX - 0.5f * adsWidth - 0.05f - adsWidth * 0.75f;
        final float gmsX = connectX - 0.5f * gmsWidth - 0.05f - 0.85f * gmsWidth;

        int forestIcon = IconId2.FOREST_ICON.ordinal();
        // The forest stack shows the city icon instead when cityMode is set, so its face matches
        // the mode passed in through setConfig.
        int iconIdx = cityMode ? IconId2.CITY_ICON.ordinal() : forestIcon;
        // The durations 0, 150 and 450 make the three purchase buttons grow in one after another.
        layoutStack(forestSlot, forestX, forestY, forestScale, iconIdx, 0, aspectScale);
        layoutStack(ammoSlot, ammoX, ammoY, ammoScale, IconId2.AMMO.ordinal(), 150, aspectScale);
        layoutStack(adsSlot, adsX, adsY, adsScale, IconId2.BUY_ADSFREE.ordinal(), 450, aspectScale);

        // Connect frames in order are 0 unavailable, 1 sign-in, 2 signed in and 3 failed.
        // updateButtonState picks them by index, so this order must stay in step with its setFrame
        // calls.
        connectSlot.get(0).setup(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.GMS_CONNECT_UNAVAILABLE.ordinal(), 1000, true, false, connectX, adsY, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        connectSlot.get(0).addFrame(IconId2.GMS_CONNECT_SIGNIN.ordinal(), 1000);
        connectSlot.get(0).addFrame(IconId2.GMS_CONNECT_SIGNED_IN.ordinal(), 1000);
        connectSlot.get(0).addFrame(IconId2.GMS_CONNECT_FAILED.ordinal(), 1000);
        connectSlot.get(0).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 600, 0.5f);
        connectSlot.get(0).scaleTo(gmsScale, 600, 1.0f, Easing.TYPE_COSINE);

        signOutSlot.get(0).setup(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.GMS_SIGN_OUT_ENABLED.ordinal(), 1000, true, false, gmsX, signOutY, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        // Sign-out uses the same icon for both frames, so setFrame(0) and setFrame(1) in
        // updateButtonState look alike.
        signOutSlot.get(0).addFrame(IconId2.GMS_SIGN_OUT_ENABLED.ordinal(), 1000);
        signOutSlot.get(0).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 600, 0.5f);
        signOutSlot.get(0).scaleTo(gmsScale, 600, 1.0f, Easing.TYPE_COSINE);

        leaderSlot.get(0).setup(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.GMS_LEADERBOARD_DISABLED.ordinal(), 1000, true, false, gmsX, leaderY, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        // Frame 0 is the disabled leaderboard icon and frame 1 the enabled one; updateButtonState
        // picks between them by isModeThree.
        leaderSlot.get(0).addFrame(IconId2.GMS_LEADERBOARD_ENABLED.ordinal(), 1000);
        leaderSlot.get(0).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 600, 0.5f);
        leaderSlot.get(0).scaleTo(gmsScale, 600, 1.0f, Easing.TYPE_COSINE);

        achieveSlot.get(0).setup(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.GMS_ACHIEVEMENT_DISABLED.ordinal(), 1000, true, false, gmsX, achieveY, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        // Same two-frame layout for achievements: frame 0 disabled, frame 1 enabled.
        achieveSlot.get(0).addFrame(IconId2.GMS_ACHIEVEMENT_ENABLED.ordinal(), 1000);
        achieveSlot.get(0).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 600, 0.5f);
        achieveSlot.get(0).scaleTo(gmsScale, 600, 1.0f, Easing.TYPE_COSINE);

        // The free-play face starts at baseY, past the right edge, and slides to rowX. Its second
        // frame is the locked icon. Overlay 2 starts fully transparent, and overlay 3 holds the
        // selection arrow in frame 0 and the plain arrow in frame 1.
        freeplaySlot.get(0).setup(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.FREEPLAY.ordinal(), 1000, true, false, baseY, firstRowY, rowScale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        freeplaySlot.get(0).addFrame(IconId2.FREELOCKED.ordinal(), 1000);
        freeplaySlot.get(0).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 350, 0.3f);
        freeplaySlot.get(0).moveTo(rowX, firstRowY, 350, 1.0f, Easing.TYPE_SINE);
        freeplaySlot.get(1).setup(1, true, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.CROSS_ICON.ordinal(), 1000, true, false, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        freeplaySlot.get(1).addFrame(IconId2.UNLOCK.ordinal(), 1000);
        freeplaySlot.get(1).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 350, 0.3f);
        freeplaySlot.get(2).setup(2, true, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.TROLLEY.ordinal(), 1000, true, false, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        freeplaySlot.get(2).setAlpha(0.0f);
        freeplaySlot.get(2).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 350, 0.3f);
        freeplaySlot.get(3).setup(3, true, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.SELARROW.ordinal(), 1000, true, false, arrowX, 0.0f, 0.65f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        freeplaySlot.get(3).addFrame(IconId2.NONARROW.ordinal(), 1000);
        freeplaySlot.get(3).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 0, 0.3f);

        // The second and third rows each sit one segment above the row before.
        final float secondRowY = firstRowY + segmentHeight;
        formationSlot.get(0).setup(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.FORMATION.ordinal(), 1000, true, false, baseY, secondRowY, rowScale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        formationSlot.get(0).addFrame(IconId2.FREELOCKED.ordinal(), 1000);
        formationScale = rowScale;
        formationSlot.get(0).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 0, 0.3f);
        formationSlot.get(0).moveTo(rowX, secondRowY, 0, 1.0f, Easing.TYPE_SINE);
        formationSlot.get(1).setup(1, true, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.SELARROW.ordinal(), 1000, true, false, arrowX, 0.0f, 0.65f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        formationSlot.get(1).addFrame(IconId2.NONARROW.ordinal(), 1000);
        formationSlot.get(1).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 0, 0.3f);

        final float thirdRowY = secondRowY + segmentHeight;
        hibackSlot.get(0).setup(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.HIBACK.ordinal(), 1000, true, false, baseY, thirdRowY, rowScale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        hibackSlot.get(0).addFrame(IconId2.FREELOCKED.ordinal(), 1000);
        hibackSlot.get(0).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 0, 0.3f);
        hibackSlot.get(0).moveTo(rowX, thirdRowY, 0, 1.0f, Easing.TYPE_SINE);

        // The detail toggle starts one detail width past the right edge at y -0.5 and moves to
        // detailX. Frame 0 is the low-detail icon and frame 1 the high-detail icon.
        detailSlot.get(0).setup(0, false, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.DETAIL_LO.ordinal(), 1000, true, false, aspectScale.getRightEdge() + detailWidth, -0.5f, rowScale, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        detailSlot.get(0).addFrame(IconId2.DETAIL_HI.ordinal(), 1000);
        detailSlot.get(0).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 0, 0.3f);
        detailSlot.get(0).moveTo(detailX, -0.5f, 0, 1.0f, Easing.TYPE_SINE);

        // title sits centred between the left edge and the row buttons
        final float titleX = -0.95f + (titleRight - -0.95f) / 2.0f;
        // The vertical centre lies halfway between -0.5 and the top of the row area; availHeight
        // 0.9 gives -0.5 + 1.4 / 2 = 0.2.
        final float titleY = -0.5f + (availHeight - -0.5f) / 2.0f;
        // The title height is 90 percent of that vertical span taken as a share of the height
        // units. A zero width or height falls back to a share of 1.
        final float titleScale = AnimationPlayer.verticalFractionScale(
                (aspectScale.getWidthUnits() != 0.0f && aspectScale.getHeightUnits() != 0.0f ? (availHeight - -0.5f) / aspectScale.getHeightUnits() : 1.0f) * 90.0f,
                AnimationPlayer.verticalFrameScale(ResourceId.INTROICONS.ordinal(), IconId2.TITLE.ordinal(), aspectScale), aspectScale);

        // Rearms the title stage machine at intro and sets spinDirection to -1, so the first flip
        // in updateFrame makes it positive.
        introActive = true;
        pulseActive = false;
        growActive = false;
        holdActive = false;
        waitActive = false;
        returnActive = false;
        finishActive = false;
        menuDone = false;
        spinDirection = -1.0f;

        // For example, a titleScale of 0.8 gives smallAngle 0.8 and bigAngle 1.2; the grow stage
        // then takes the title down to zero before it returns to 0.8.
        smallAngle = titleScale;
        bigAngle = 1.5f*titleScale;
        zeroAngle = 0.0f;

        titleSlot.get(0).setup(0, false,  0, true, ResourceId.INTROICONS.ordinal(), IconId2.TITLE.ordinal(), 1000,  true,  false,  titleX, titleY, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        titleSlot.get(0).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 0, 1.0f);
        titleSlot.get(0).scaleTo(titleScale, 0, 1.0f, Easing.TYPE_COSINE);

        // The score line is set up one segment above the third row at baseY, then moved to the
        // third row's height, offset right of rowX by 16/448 of the row width.
        numberBar.setup(0, false, 0, true, ResourceId.NUMBERSTRING.ordinal(), 0, 1000, true, false, baseY, thirdRowY + segmentHeight, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        // The digit scale follows the row width as a share of the width units, with a fallback
        // share of 1 when the width units are zero. It is then multiplied by 2 divided by the
        // frame width of glyph 0 and by 14.
        final float digitScale = AnimationPlayer.fractionScale((aspectScale.getWidthUnits() != 0.0f ? rowWidth / aspectScale.getWidthUnits() : 1.0f) * 0.85714287f * 100.0f,
                AnimationPlayer.frameScale(ResourceId.NUMBERSTRING.ordinal(), 0, aspectScale), aspectScale)
                * (2.0f / ResourceUtil.getFrameWidth(ResourceId.NUMBERSTRING.ordinal(), 0) / 14.0f);
        numberBar.scaleTo(digitScale, 500, 0.5f, Easing.TYPE_SINE);
        numberBar.colorTo(1.0f, 1.0f, 1.0f, 1.0f, 500, 0.5f);
        numberBar.moveTo(rowX + 16.0f*rowWidth/448.0f, thirdRowY, 0, 1.0f, Easing.TYPE_SINE);

        // The footer sits on the lower aligned edge at applyScaleX(-0.9), grows to half scale and
        // starts the same wave that updateFrame restarts whenever it ends.
        final float footerY = AnimationPlayer.lowerAlignedEdge(AnimationPlayer.verticalFrameExtent(ResourceId.NUMBERSTRING.ordinal(), 0, 0.5f, aspectScale), 2.0f, aspectScale, true, false);
        footerBar.setup(0, false, 0, true, ResourceId.STANDARDSTRING.ordinal(), 0, 1000, true, false, aspectScale.applyScaleX(-0.9f), footerY, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        footerBar.scaleTo(0.5f, 500, 0.5f, Easing.TYPE_SINE);
        footerBar.colorTo(1.0f, 1.0f, 1.0f, 1.0f, 500, 0.5f);
        footerBar.startWave(0.0f, 0.5f, -0.5f, 1.0f, 0.2f, -0.2f, 0.0f, 2.0f, 0.0f, 0.0f, 4.0f, 0.0f, 0.0f, (-1800.0f / 2.0f), (-1800.0f / 2.0f), 1080.0f / 2.0f, 4, 0, 3, 0, (-1.0f), 5, 5);

        isAccepting(5.0f, 10.0f);
    }

    /**
     * Sets up a three-sprite stack, so the group must hold at least three sprites. The face has
     * the locked icon as its second frame and grows from 0.01 to the given scale. Overlay 1 has
     * NONET, UNLOCK and a third frame chosen below. Overlay 2 has the cross and trolley and starts
     * transparent. All three grow and fade in over the given duration. The two position parameters
     * go straight into the face's setup as its coordinates.
     */
    private void layoutStack(SpriteGroup stack, float identifierY, float acceptY,  float scale,int  iconIdx, int duration,   AspectScale aspectScale)
    {
        stack.get(0).setup(0, false, 0, true, ResourceId.INTROICONS.ordinal(), iconIdx, 1000, true, false,identifierY, acceptY, 0.01f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        stack.get(0).addFrame(IconId2.LOCKED.ordinal(), 1000);
        stack.get(0).scaleTo(scale, duration, 0.3f, Easing.TYPE_SINE_IN_OUT);
        stack.get(0).colorTo(1.0f, 1.0f, 1.0f, 1.0f, duration, 0.3f);

        stack.get(1).setup(1, true, 0, true,  ResourceId.INTROICONS.ordinal(), IconId2.NONET.ordinal(), 1000,  true,  false, 0.0f, 0.0f,1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);

        stack.get(1).addFrame(IconId2.UNLOCK.ordinal(), 1000);
        // Purchase icons get a tick as overlay 1's third frame and every other icon gets a play
        // icon. updateButtonState shows this frame with setFrame(2).
        if(iconIdx == IconId2.AMMO.ordinal() || iconIdx == IconId2.BUY_ADSFREE.ordinal() ||  iconIdx == IconId2.BUY_BLOOD.ordinal() ) {
            stack.get(1).addFrame( IconId2.TICK_ICON.ordinal(), 1000);
        }
        else {
            stack.get(1).addFrame( IconId2.PLAY.ordinal(), 1000);
        }
        stack.get(1).scaleTo(scale, duration, 0.3f, Easing.TYPE_SINE_IN_OUT);
        stack.get(1).colorTo(1.0f, 1.0f, 1.0f, 1.0f, duration, 0.3f);


        stack.get(2).setup(2, true, 0, true, ResourceId.INTROICONS.ordinal(), IconId2.CROSS_ICON.ordinal(), 1000, true, false, 0.0f, 0.0f,1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, aspectScale);
        stack.get(2).addFrame(IconId2.TROLLEY.ordinal(),  1000);

        stack.get(2).setAlpha(0.0f);

        stack.get(2).colorTo(1.0f, 1.0f, 1.0f, 1.0f, duration, 0.3f);
        for(int i =0; i < stack.getCount(); i++)
        {
            stack.get(i).reset();
        }

    }

    /**
     * When selectedIdx is positive, this advances the group by that amount and, for the blinking
     * stacks, drives the overlay cross-fade. It then sets frames and visibility in the branch
     * whose icon matches iconIdx. The branch is chosen by the icon drawButtons passes, not by the
     * group object.
     */
    private void updateButtonState(SpriteGroup stack,   int  selectedIdx, boolean selectable, int  iconIdx, AspectScale aspectScale, Renderer renderer)
    {


        if(selectedIdx > 0) {
            stack.updateAll(selectedIdx, aspectScale, renderer.getTextures());
            // Only groups with overlays whose icon is outside this list blink. Given what
            // drawButtons passes, that means forest, ammo, ads-free and free-play.
            if (stack.getCount() > 1 && (iconIdx != IconId2.HIBACK.ordinal())
                    && (iconIdx != IconId2.FORMATION.ordinal()) && (iconIdx != IconId2.DETAIL_HI.ordinal()) &&
                    (iconIdx != IconId2.DETAIL_LO.ordinal())
                    && (iconIdx != IconId2.GMS_CONNECT_UNAVAILABLE.ordinal())  && (iconIdx  != IconId2.GMS_SIGN_OUT_ENABLED.ordinal())
                    && (iconIdx  !=IconId2.GMS_LEADERBOARD_DISABLED.ordinal())  && (iconIdx  != IconId2.GMS_ACHIEVEMENT_DISABLED.ordinal())
                    ) {
                // Starts both overlays once, at stage 2 with timers at zero: full for sprite 1,
                // hidden for sprite 2. After that, sprite 1's timer stays on and this block is
                // skipped.
                if (!stack.get(1).isTimerOn() && (!stack.get(1).isAnimating())) {
                    stack.get(1).startTimer();
                    stack.get(1).setTimer(0);
                    stack.get(1).setStage(2);

                    if (stack.getCount() > 2) {
                        stack.get(2).startTimer();
                        stack.get(2).setTimer(0);
                        stack.get(2).setStage(2);
                        stack.get(2).setAlpha(0.0f);
                    }
                }
                // Sprite 1 cycles through stage 1, with the blend rising over 2000; stage 2, held
                // full for 1000; and stage 3, falling over 2000. At timer 500 the blend is 0.25 in
                // stage 1 and 0.75 in stage 3.
                if (stack.get(1).isTimerOn()) {
                    if (stack.get(1).getStage() == 1) {
                        float frac = stack.get(1).getTimer() / 2000.0f;
                        stack.get(1).setBlend(frac);
                    } else if (stack.get(1).getStage() == 2) {
                        stack.get(1).setBlend(1.0f);
                    } else if (stack.get(1).getStage() == 3) {
                        float frac = 1.0f - (stack.get(1).getTimer() / 2000.0f);
                        stack.get(1).setBlend(frac);
                    }

                    // Stage changes wait until the sprite has no running animation. Each change
                    // restarts the timer with restartTimer(true) and starts the matching fade
                    // toward the next stage.
                    if (!stack.get(1).isAnimating() ) {
                        if ((stack.get(1).getStage() == 1) && stack.get(1).getTimer() > 2000) {
                            stack.get(1).restartTimer(true);
                            stack.get(1).setStage(2);
                        }
                        if (stack.get(1).getStage() == 2) {
                            if (stack.get(1).getTimer() > 1000) {
                                stack.get(1).restartTimer(true);
                                stack.get(1).setStage(3);

                                stack.get(1).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 1.5f);
                            }
                            stack.get(1).setBlend(1.0f);
                        }
                        if ((stack.get(1).getStage() == 3) && stack.get(1).getTimer() > 2000) {
                            stack.get(1).restartTimer(true);
                            stack.get(1).setStage(1);
                            stack.get(1).setAlpha(0.0f);

                            stack.get(1).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 0, 1.5f);
                        }
                    }
                }
                // Sprite 2 runs the mirror image over four stages: falling over 2000, hidden for
                // 1000, rising over 2000, then held full for 1000, for a cycle of 6000 timer
                // units.
                if (stack.getCount() > 2 && stack.get(2).isTimerOn()) {
                    if (stack.get(2).getStage() == 1) {
                        float frac = 1.0f -(stack.get(2).getTimer() / 2000.0f);
                        stack.get(2).setBlend(frac);
                    } else if (stack.get(2).getStage() == 2) {

                        stack.get(2).setBlend( 0.0f);
                    } else if (stack.get(2).getStage() == 3) {
                        float frac = stack.get(2).getTimer() / 2000.0f;
                        stack.get(2).setBlend( frac);
                    }
                    else if (stack.get(2).getStage() == 4) {

                        stack.get(2).setBlend( 1.0f);
                    }


                    if (!stack.get(2).isAnimating() ) {
                        if ((stack.get(2).getStage() == 1) && stack.get(2).getTimer() > 2000) {
                            stack.get(2).restartTimer(true);
                            stack.get(2).setStage(2);
                        }
                        if ((stack.get(2).getStage() == 2) ) {
                            if (stack.get(2).getTimer() > 1000) {
                                stack.get(2).restartTimer(true);
                                stack.get(2).setStage(3);
                                stack.get(2).setAlpha(0.0f);

                                stack.get(2).colorTo(1.0f, 1.0f, 1.0f, 1.0f, 0, 1.0f);
                            }
                        }

                        if ((stack.get(2).getStage() == 3) && stack.get(2).getTimer() > 2000) {
                            stack.get(2).restartTimer(true);
                            stack.get(2).setStage(4);
                        }

                        if ((stack.get(2).getStage() == 4) ) {
                            if (stack.get(2).getTimer() > 1000) {
                                stack.get(2).restartTimer(true);
                                stack.get(2).setStage(1);

                                stack.get(2).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 2.0f);
                            }
                        }
                    }
                }
            }
        }


        // The connect face follows GameState. No mode shows frame 0 at rest. A running timer shows
        // frame 3 spinning, or frame 0 when isNotBlinking is false. Mode three shows frame 2 at
        // rest, mode two shows frame 2 spinning, and any other state shows frame 1.
        // GameState.updateTimer is called from here while its timer runs.
        if(iconIdx == IconId2.GMS_CONNECT_UNAVAILABLE.ordinal()) {


            if(GameState.isTimerRunning()){
                GameState.updateTimer();
            }

            if(GameState.isNoMode()){
                stack.get(0).setFrame(0);
                stack.get(0).setVisible(true);
                stack.get(0).reset();
                // Leaving a spinning state stops the spin and zeroes the angle so the icon is
                // upright again. A spin is started only when the sprite is not already spinning,
                // so it is not restarted every frame.
                if(stack.get(0).isSpinning())
                {
                    stack.get(0).stopSpin();
                    stack.get(0).setAngle(0.0f);

                }
            }else if(   GameState.isTimerRunning()){
                stack.get(0).setFrame(3);
                stack.get(0).setVisible(true);

                stack.get(0).reset();
                if(!stack.get(0).isSpinning())
                {
                     stack.get(0).spin(-90.0f, 0);
                }
                if(!GameState.isNotBlinking())stack.get(0).setFrame(0);
            }else if(GameState.isModeThree()){
                stack.get(0).setFrame(2);
                stack.get(0).setVisible(true);

                stack.get(0).reset();
                if(stack.get(0).isSpinning())
                {
                        stack.get(0).stopSpin();
                    stack.get(0).setAngle(0.0f);
                }
            }else if(GameState.isModeTwo()){
                stack.get(0).setFrame(2);
                stack.get(0).setVisible(true);

                stack.get(0).reset();
                if(!stack.get(0).isSpinning())
                {
                    stack.get(0).spin(90.0f, 0);

                }

            }else  {
                stack.get(0).setFrame(1);
                stack.get(0).setVisible(true);

                if(stack.get(0).isSpinning())
                {
                    stack.get(0).stopSpin();

                    stack.get(0).setAngle(0.0f);


                }

                // Until the menu has appeared or is held, the sprite takes no touches; after that
                // it takes them with no extra margin.
                if (!isWaiting() && !isCycling()) {

                    stack.get(0).reset();
                } else {
                    stack.get(0).freeze(0);
                }
            }
        }

        // Sign-out, leaderboard and achievements share one pattern: frame 0 outside mode three,
        // and frame 1 in mode three with the same wait and cycle gating as the other buttons.
        if(iconIdx == IconId2.GMS_SIGN_OUT_ENABLED.ordinal()) {


            if( !GameState.isModeThree()){
                stack.get(0).setFrame(0);
                stack.get(0).setVisible(true);
             }else {
                stack.get(0).setFrame(1);
                stack.get(0).setVisible(true);
                if (!isWaiting() && !isCycling()) {

                    stack.get(0).reset();
                } else {
                    stack.get(0).freeze(0);
                }
            }
        }

        if(iconIdx == IconId2.GMS_LEADERBOARD_DISABLED.ordinal()) {


            if( !GameState.isModeThree()){
                stack.get(0).setFrame(0);
                stack.get(0).setVisible(true);
            }else {
                stack.get(0).setFrame(1);
                stack.get(0).setVisible(true);
                if (!isWaiting() && !isCycling()) {

                    stack.get(0).reset();
                } else {
                    stack.get(0).freeze(0);
                }
            }
        }

        if(iconIdx == IconId2.GMS_ACHIEVEMENT_DISABLED.ordinal()) {


            if( !GameState.isModeThree()){
                stack.get(0).setFrame(0);
                stack.get(0).setVisible(true);
            }else {
                stack.get(0).setFrame(1);
                stack.get(0).setVisible(true);
                if (!isWaiting() && !isCycling()) {

                    stack.get(0).reset();
                } else {
                    stack.get(0).freeze(0);
                }
            }
        }


        // The detail face shows frame 0, the low icon, while doubleClickToggled is set and frame
        // 1, the high icon, otherwise. It is frozen every frame whatever the phase.
        if(iconIdx == IconId2.DETAIL_HI.ordinal() || iconIdx == IconId2.DETAIL_LO.ordinal() ) {
            if(doubleClickToggled)stack.get(0).setFrame(0);
            else stack.get(0).setFrame(1);
            stack.get(0).freeze(0);
        }


        // While closing, the forest overlays are hidden. Otherwise overlay 1 shows its third frame
        // (play) and overlay 2 stays hidden, so the forest button never blinks visibly.
        if(iconIdx == IconId2.FOREST_ICON.ordinal()) {
            if(isDisappearing())
            {
                stack.get(1).setVisible(false);
                stack.get(2).setVisible(false);
            }
            else {
                stack.get(1).setVisible(true);
                stack.get(1).setFrame(2);
                stack.get(2).setVisible(false);

                if (!isWaiting() && !isCycling()) {

                    stack.get(0).reset();
                } else {
                    stack.get(0).freeze(0);
                }
            }
        }else if(iconIdx == IconId2.FREEPLAY.ordinal()) {

            if(isDisappearing())
            {
                stack.get(1).setVisible(false);
                stack.get(2).setVisible(false);
            }
            else {

                // Free-play shows only its face, because both overlays are hidden. Overlay 3, set
                // below, shows the selection arrow in city mode and the plain arrow otherwise.
                stack.get(0).setFrame(0);


                    stack.get(1).setVisible(false);
                stack.get(2).setVisible(false);

                if (!isWaiting() && !isCycling()) {

                    stack.get(0).reset();
                } else {
                    stack.get(0).freeze(0);
                }

            }
            if(cityMode)stack.get(3).setFrame(0);
            else stack.get(3).setFrame(1);
        }
        else if(iconIdx == IconId2.AMMO.ordinal()) {


            // When ammo is held, overlay 1 shows its third frame (tick) and the cross is hidden.
            // When none is held and the button is selectable, overlay 1 shows unlock and overlay 2
            // the trolley, and the blink cycle cross-fades them. Otherwise overlay 1 shows NONET
            // and overlay 2 is hidden.
            if(ammoCount > 0) {
                if (isDisappearing()) {
                    stack.get(1).setVisible(false);
                    stack.get(2).setVisible(false);
                } else {
                    stack.get(0).setFrame(0);
                    stack.get(1).setVisible(true);
                    stack.get(1).setFrame(2);
                    stack.get(2).setVisible(false);
                    stack.get(0).reset();
                }
            }
            else {
                if (isDisappearing()) {
                    stack.get(1).setVisible(false);
                    stack.get(2).setVisible(false);
                } else {

                    stack.get(0).setFrame(0);
                    if (selectable && !alreadyBought && canPurchase) {
                        stack.get(1).setFrame(1);
                        stack.get(1).setVisible(true);

                        stack.get(2).setFrame(1);
                        stack.get(2).setVisible(true);

                        if (!isWaiting() && !isCycling()) {

                            stack.get(0).reset();
                        } else {
                            stack.get(0).freeze(0);
                        }

                    } else {

                        stack.get(1).setFrame(0);
                        stack.get(1).setVisible(true);

                        stack.get(2).setVisible(false);
                        stack.get(0).reset();
                    }
                }
            }
        }else if(iconIdx == IconId2.BUY_ADSFREE.ordinal()) {


            // Works like the ammo branch, except that when no purchase is possible overlay 2 stays
            // visible and shows the cross.
            if(adsFree ) {
                if (isDisappearing()) {
                    stack.get(1).setVisible(false);
                    stack.get(2).setVisible(false);
                } else {
                    stack.get(0).setFrame(0);
                    stack.get(1).setVisible(true);
                    stack.get(1).setFrame(2);
                    stack.get(2).setVisible(false);
                    stack.get(0).reset();
                }
            }
            else {
                if (isDisappearing()) {
                    stack.get(1).setVisible(false);
                    stack.get(2).setVisible(false);
                } else {

                    stack.get(0).setFrame(0);
                    if (selectable && !alreadyBought && canPurchase) {
                        stack.get(1).setFrame(1);
                        stack.get(1).setVisible(true);

                        stack.get(2).setFrame(1);
                        stack.get(2).setVisible(true);

                        if (!isWaiting() && !isCycling()) {

                            stack.get(0).reset();
                        } else {
                            stack.get(0).freeze(0);
                        }

                    } else {

                        stack.get(1).setFrame(0);
                        stack.get(1).setVisible(true);

                        stack.get(2).setFrame(0);
                        stack.get(2).setVisible(true);
                        stack.get(0).reset();
                    }
                }
            }
        }
        else if(iconIdx == IconId2.FORMATION.ordinal()) {
            // The formation row's arrow, sprite 1, shows the selection arrow in forest mode and
            // the plain arrow otherwise.
            stack.get(0).freeze(0);
            if(forestMode)stack.get(1).setFrame(0);
            else stack.get(1).setFrame(1);
        }
    }



    /**
     * Returns 0 when either argument is null, when the primary input sample is zero, or while the
     * menu is appearing, disappearing or completed. Otherwise each control is tested in turn, and
     * a match sets rval to that control's code; a later match in the same call replaces an earlier
     * one. The forest button sets no code but starts the close through render(0).
     */
    public   int    handleTouch(final InputState inputState, boolean hibackVisible,  AspectScale aspectScale )

    {
        if(inputState == null)return 0;
        if(aspectScale == null)return 0;

        int  rval = 0;

        // A released input clears every latch, so the next press on each button can fire again.
        if(inputState.getIntValue(InputState.IDX_SAMPLE_A) == 0)
        {
            adTouched = false;
            adsFreeTouched = false;
            connectTouched = false;
            signOutTouched = false;
            leaderTouched = false;
            achieveTouched = false;
            return  rval;
        }


        {
            float  fraction = 1.0f;
            Vec2 touchPos = new Vec2();

            inputState.fillStick(touchPos, aspectScale, 1);


            if (isAppearing() || isDisappearing() || isCompleted()) {
                return  rval;
            }
            else {


                if (forestSlot.get(0).isTouched(inputState, aspectScale, fraction, false, -1.0f)) {
                    render(0, aspectScale);
                    SoundManager.playSound(GameEvent.STARTGAME.ordinal(), 1.25f);
                }

                if (ammoSlot.get(0).isTouched(inputState, aspectScale, fraction, false, -1.0f) && !adTouched) {
                    adTouched = true;
                    // A purchase needs canPurchase with no purchase made yet. Setting
                    // alreadyBought blocks the other purchase button until setConfig copies the
                    // caller's value again on the next updateFrame. The close animation and sound
                    // play only when no ammo is held.
                    if (canPurchase && (!alreadyBought)) {
                        if (ammoCount == 0) {
                            render(7, aspectScale);
                            SoundManager.playSound(GameEvent.PLUS_X6.ordinal(), 1.25f);
                        }
                        alreadyBought = true;

                        rval = 2097152;
                    } else rval = 0;
                } else rval = 0;


                if (adsSlot.get(0).isTouched(inputState, aspectScale, fraction, false, -1.0f) && !adsFreeTouched) {
                    adsFreeTouched = true;
                    if (canPurchase && (!alreadyBought)) {
                        rval = 4194304;

                        // The close animation and sound run only when the player is not already
                        // ads-free; the code is returned either way.
                        if (!adsFree) {
                            render(6, aspectScale);
                            SoundManager.playSound(GameEvent.PLUS_X7.ordinal(), 1.25f);
                        }

                        alreadyBought = true;
                    }
                }

                // Connect fires only in mode one with no GameState timer running.
                if (connectSlot.get(0).isTouched(inputState, aspectScale, fraction, false, -1.0f)
                        && GameState.isModeOne() && (!GameState.isTimerRunning()) && !connectTouched) {
                    connectTouched = true;
                    rval = 8388608;
                    SoundManager.playSound(GameEvent.PLUS_X8.ordinal(), 1.25f);
                }
                if (signOutSlot.get(0).isTouched(inputState, aspectScale, fraction, false, -1.0f)
                        && GameState.isModeThree() && !signOutTouched) {
                    signOutTouched = true;
                    rval = 16777216;
                    SoundManager.playSound(GameEvent.MINUS_X1.ordinal(), 1.25f);
                }
                // Leaderboard and achievements also stay silent while the sign-out latch is set,
                // so a press that fired sign-out cannot fire them too.
                if (leaderSlot.get(0).isTouched(inputState, aspectScale, fraction, false, -1.0f)
                        && GameState.isModeThree() && !signOutTouched && !leaderTouched) {
                    leaderTouched = true;
                    rval = 33554432;
                    SoundManager.playSound(GameEvent.EGG_GENERATE.ordinal(), 1.25f);
                }
                if (achieveSlot.get(0).isTouched(inputState, aspectScale, fraction, false, -1.0f)
                        && GameState.isModeThree() && !signOutTouched && !achieveTouched) {
                    achieveTouched = true;
                    rval = 67108864;
                    SoundManager.playSound(GameEvent.EGG_GENERATE.ordinal(), 1.25f);
                }
                // Formation and free-play switch between forest and city mode and swap the forest
                // button's first frame to match. If both test as touched, free-play is checked
                // last, so its code and city mode win.
                if (formationSlot.get(0).isTouched(inputState, aspectScale, fraction, false, -1.0f)) {

                    rval = 128;

                    forestMode = true;
                    cityMode = false;
                    forestSlot.get(0).replaceFrame(0, IconId2.FOREST_ICON.ordinal());

                    SoundManager.playSound(GameEvent.PLUS_X2.ordinal(), 1.25f);
                }
                if (freeplaySlot.get(0).isTouched(inputState, aspectScale, fraction, false, -1.0f)) {

                    rval = 256;

                    forestSlot.get(0).replaceFrame(0, IconId2.CITY_ICON.ordinal());
                    SoundManager.playSound(GameEvent.PLUS_X3.ordinal(), 1.25f);

                    forestMode = false;
                    cityMode = true;
                }
                if (detailSlot.get(0).isTouched(inputState, aspectScale, fraction, false, -1.0f)) {

                    // The detail toggle depends on where the touch lands. A fraction below 0.4
                    // turns it on if it is off, one above 0.6 turns it off if it is on, and
                    // anything from 0.4 to 0.6 changes nothing; 0.5, for example, does nothing.
                    if(detailSlot.get(0).getTouchFraction() < 0.4f)
                    {
                        if(!doubleClickToggled)
                        {

                            doubleClickToggled = true;
                            detailSlot.get(0).setFrame(0);

                            rval = 131072;
                            SoundManager.playSound(GameEvent.DOUBLECLICK.ordinal(), 1.00f);
                        }
                    }

                     else if(detailSlot.get(0).getTouchFraction() > 0.6f && doubleClickToggled)
                    {

                            doubleClickToggled = false;
                            detailSlot.get(0).setFrame(1);
                            rval = 262144;
                            SoundManager.playSound(GameEvent.DOUBLECLICK.ordinal(), 1.25f);
                    }
                }
            }
        }


        return rval;
    }





    /**
     * Returns 1 once the base reports completed and 0 otherwise. The setting parameters shadow the
     * fields of the same names and are copied in first through setConfig, before any layout or
     * touch logic reads them.
     */
    public  int    updateFrame(Renderer renderer,  int deltaTimeMs,  final InputState inputState, AspectScale aspectScale, boolean hibackVisible, float speedFact, boolean forestMode, boolean cityMode, boolean doubleClickToggled, int ammoCount, boolean adsFreeState, boolean canPurchase, boolean alreadyBought )
    {
        setConfig(speedFact, forestMode, cityMode, doubleClickToggled,  ammoCount,  adsFreeState,canPurchase, alreadyBought);

        // With no input while the menu is in its steady phase, the base animation is paused.
        if(inputState.getIntValue(InputState.IDX_SAMPLE_A) == 0 && !isPassive()  && !isDisappearing() && !isCompleted() && !isAppearing()) pause();

        // In the passive phase nothing advances. With hibackVisible set, the whole layout is
        // rebuilt and the sprites are stepped with zero elapsed time, so they follow the current
        // AspectScale.
        if(isPassive()) {
            if(hibackVisible) {
                layoutButtons(inputState, 1.0f, aspectScale);
                drawButtons(0,  aspectScale, renderer);
                titleSlot.get(0).update(0, aspectScale, 1.0f, renderer.getTextures());
            }
        }
       else
        {

                drawButtons(deltaTimeMs,  aspectScale, renderer);

                titleSlot.get(0).update(deltaTimeMs, aspectScale, 1.0f, renderer.getTextures());
                // Each stage starts the next stage's scale, turn or timer when its own tween ends.
                // After intro the cycle is: a 2000 wait, scale to bigAngle, scale to zero, scale
                // to smallAngle, another 2000 wait, a full turn, then the finish wait again.
                if(introActive)
                {
                    if(!titleSlot.get(0).isAnimating())
                    {

                        introActive = false;
                        finishActive = true;
                         timer2 = 0;
                    }
                }
                else if(pulseActive)
                {
                    if(!titleSlot.get(0).isAnimating())
                    {

                        pulseActive = false;
                        growActive = true;
                        titleSlot.get(0).scaleTo(zeroAngle, 0, 2.5f, Easing.TYPE_SINE_IN_OUT);
                    }
                }
                else if(growActive)
                {
                    if(!titleSlot.get(0).isAnimating()) {

                        growActive = false;
                        holdActive = true;
                        titleSlot.get(0).scaleTo(smallAngle, 0, 1.5f, Easing.TYPE_SINE_IN_OUT);

                    }
                }
                else if(holdActive)
                {
                    if(!titleSlot.get(0).isAnimating()) {

                        holdActive = false;
                        waitActive = true;
                        timer2 = 0;
                    }
                }
                else if(waitActive)
                {
                    timer2 += deltaTimeMs;
                    if(timer2 >= 2000) {

                        timer2 = 0;
                         waitActive = false;
                         returnActive = true;
                         // Flips the direction, so successive turns alternate between
                         // rotateTo(-360) and counterRotateTo(360).
                         if(spinDirection <= 0)spinDirection=1.0f;
                         else spinDirection=-1.0f;

                        if(spinDirection > 0)titleSlot.get(0).rotateTo(-360.0f, 0, 2.0f, Easing.TYPE_SINE_IN_OUT);
                        else titleSlot.get(0).counterRotateTo(360.0f, 0, 2.0f, Easing.TYPE_SINE_IN_OUT);
                    }
                }
                else if( returnActive)
                {
                    if(!titleSlot.get(0).isAnimating()) {

                        returnActive = false;
                        finishActive = true;
                        timer2 = 0;
                    }
                }
                else if(finishActive)
                {
                    timer2 += deltaTimeMs;
                    if(timer2 >= 2000) {

                        timer2 = 0;
                        finishActive = false;
                        pulseActive = true;
                        titleSlot.get(0).scaleTo(bigAngle, 0, 1.0f, Easing.TYPE_SINE_IN_OUT);
                    }
                }
                // The footer wave is restarted whenever it finishes, so it loops for as long as
                // the menu is active.
                if (!footerBar.isAnimating())
                    footerBar.startWave(0.0f, 0.5f, -0.5f, 1.0f, 0.2f, -0.2f, 0.0f, 2.0f, 0.0f, 0.0f, 4.0f, 0.0f, 0.0f, (-1800.0f / 2.0f), (-1800.0f / 2.0f), 1080.0f / 2.0f, 4, 0, 3, 0, (-1.0f), 5, 5);


            // cycle the score line to the next available board
            if (!numberBar.isAnimating())
            {
                // Each branch tries the following modes in a fixed order and stops at the first
                // that has data, which gives personal, social, crown, public, public board and
                // back to personal when all are available. An unavailable mode is skipped: from
                // personal with a negative top score the line goes to the recent score. If
                // trySetPersonal also fails, the current mode is kept.
                if(personalMode)
                {
                    if(!trySetSocial())
                    {
                        if(!trySetPublic())
                        {
                            if(!trySetCrown())
                            {
                                if(!trySetPublicRemaining())
                                {
                                    trySetPersonal();
                                }
                            }
                        }
                    }
                }
                else if(socialMode)
                                    {
                                        if(!trySetCrown())
                                        {
                                            if(!trySetPublic())
                                            {
                                                if(!trySetPublicRemaining())
                                                {
                                                    trySetPersonal();
                                                }
                                            }
                                        }
                                    }
                else if(crownMode)
                                        {
                                            if(!trySetPublic())
                                            {
                                                if(!trySetPublicRemaining())
                                                {
                                                    trySetPersonal();
                                                }
                                            }
                                        }
                else if(publicMode)
                                            {
                                                if(!trySetPublicRemaining())
                                                {
                                                    trySetPersonal();
                                                }
                                            }
                else if(publicCrownMode)
                                {
                                    trySetPersonal();
                                }



                                    // A glow is started on numberBar after every mode step, and
                                    // the next step waits until numberBar is no longer animating.
                                    numberBar.startGlow(1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1, 1, 10, -0.05f, -0.05f, -0.05f, 0.0f, 0.025f, 0.025f, 0.025f, 0.0f, 5, 0.1f, 0.1f, 0.1f, 0.0f, -0.05f, -0.05f, -0.05f, 0.0f, false, false, true, false, true, false, 0.5f, 0.0f);

            }


            numberBar.setOrigin(0.0f,  0.0f,  1.0f);
            numberBar.update(deltaTimeMs, aspectScale, 1.0f, renderer.getTextures());

            footerBar.setOrigin(0.0f,  0.0f,  1.0f);
            footerBar.update(deltaTimeMs, aspectScale, 1.0f, renderer.getTextures());
            // During appearing the base phase advances. Once the base reports waiting, the menu
            // pauses and starts cycling, which ends the appearing phase.
            if(isAppearing()) {

                super.update(deltaTimeMs);
                if(isWaiting()) {
                    pause();
                    startCycling(1);
                }
            }

            // The disappearing phase advances each frame; the completed state is read again for
            // the return value.
            if(isDisappearing()) {
                super.update(deltaTimeMs);
                isCompleted();
            }

            }



        return isCompleted() ? 1 : 0;
    }


    @Override
    public void reset()
    {
        super.reset();
    }


    /**
     * Copies every caller setting over the matching field. A new speedFactor takes effect only at
     * the next layoutButtons call, because it is read only there.
     */
    public   void setConfig(float speedFact, boolean forestModeIn, boolean cityModeIn, boolean doubleClickToggledIn, int ammoCountIn, boolean adsFreeState, boolean  canPurchaseIn, boolean   alreadyDoneIn)
    {
        ammoCount = ammoCountIn;
        adsFree = adsFreeState;
        canPurchase = canPurchaseIn;

        alreadyBought = alreadyDoneIn;

        if(speedFactor != speedFact)
        {
            speedFactor=speedFact;
        }

        this.forestMode =forestModeIn;
        this.cityMode = cityModeIn;
        this.doubleClickToggled= doubleClickToggledIn;
        needsConfig = false;
    }


    /**
     * Starts closing the menu, but only from the steady phase. selectedIdx names the chosen button
     * (0 forest, 7 ammo, 6 ads-free); that button is pulled to the centre by clearSlot and
     * flagged, while every other button shrinks and fades through resetSlot. Choosing forest also
     * moves the current mode's row to the centre and sends the other row off to the right. Any
     * other choice sends only the formation row off.
     */
    public  void render(int selectedIdx, AspectScale aspectScale)
    {
        if(isDisappearing() || isAppearing() || isCompleted() || isPassive())  return;
       forestTouched = false;
        adsTouched = false;
        zeroTouched = false;

       super.startDisappearing(1.0f);

        if(selectedIdx != 0)resetSlot(forestSlot);
        else {
            clearSlot(forestSlot);
            forestTouched = true;
        }

        if(selectedIdx != 7)resetSlot(ammoSlot);
        else {
            clearSlot(ammoSlot);
            adsTouched = true;
        }
        if(selectedIdx != 6)resetSlot(adsSlot);
        else {
            clearSlot(adsSlot);
            zeroTouched = true;
        }
       resetSlot(connectSlot);
        resetSlot(signOutSlot);
        resetSlot(leaderSlot);
        resetSlot(achieveSlot);


        layoutTrail();
        if(selectedIdx != 0)layoutKeyBar( aspectScale);
        else {
            if(forestMode) {
                layoutLeftBar(aspectScale);
                layoutKeyBarRight(aspectScale);
            }
            else if(cityMode) {
                layoutRightBar(aspectScale);
                layoutKeyBar(aspectScale);
            }
        }
        layoutTop();
        layoutBottom();
        resetAnimation();
    }

    /**
     * Draws nothing while passive or on the first call. After that, while menuVisible is set, it
     * draws the footer text, each sprite group and a glyph row built from the current score mode.
     * Sign-out, leaderboard and achievements are drawn only in mode three.
     */
    public   void    drawFooter(Renderer renderer, final InputState inputState, boolean menuVisible, boolean touching, GameHud hud, String footerStr)
    {
        if(isPassive()) return;

        if(introCounter < 2)introCounter++;
        if(introCounter >= 2) {
            if (menuVisible) {
                final String query = "@2013 Example Games Ltd";
                footerBar.setText(query, false, renderer);
                footerBar.setFlags(true, false, false, false, true, false);
                footerBar.draw(renderer, inputState, true, 1.0f, false, 1.0f);

                titleSlot.drawAll(renderer, inputState, true, false, 1.0f);
                forestSlot.drawAll(renderer, inputState, true, touching, 1.0f);
                ammoSlot.drawAll(renderer, inputState, true, touching, 1.0f);
                adsSlot.drawAll(renderer, inputState, true, touching, 1.0f);
                connectSlot.drawAll(renderer, inputState, true, touching, 1.0f);
                if(GameState.isModeThree()) {
                    signOutSlot.drawAll(renderer, inputState, true, touching, 1.0f);
                    leaderSlot.drawAll(renderer, inputState, true, touching, 1.0f);
                    achieveSlot.drawAll(renderer, inputState, true, touching, 1.0f);
                }
                hibackSlot.drawAll(renderer, inputState, true, touching, 1.0f);
                formationSlot.drawAll(renderer, inputState, true, touching, 1.0f);
                freeplaySlot.drawAll(renderer, inputState, true, touching, 1.0f);
                detailSlot.drawAll(renderer, inputState, true, touching, 1.0f);


                long retval = 0;
                int digits = 1;

                int idx = 3;
                boolean hasValue = false;

                // The row has twelve glyph slots, all starting as spaces. The mode marker goes in
                // slot 1, or in slots 2 and 3 for the rank modes. Digits start at slot 3 for
                // scores and at slot 5 for ranks.
                int[] digitSet = new int[12];


                for (int p = 0; p < 12; p++) {
                    digitSet[p] = ScoreIcon.SPACE.ordinal();
                }


                if (personalMode) {

                    hasValue = true;
                    retval = GameState.getBestScore();
                    digitSet[1] = ScoreIcon.PERSONAL.ordinal();
                    idx = 3;
                    digits = 1;
                } else if (socialMode) {

                    hasValue = true;
                    retval = GameState.getTopScore();
                    digitSet[1] = ScoreIcon.SOCIAL.ordinal();
                    idx = 3;
                    digits = 1;
                } else if (publicMode) {

                    hasValue = true;
                    retval = GameState.getRecentScore();
                    digitSet[1] = ScoreIcon.PUBLIC.ordinal();
                    idx = 3;
                    digits = 1;
                } else if (crownMode) {

                    hasValue = true;
                    retval = GameState.getPlayerRank();
                    digitSet[2] = ScoreIcon.CROWN.ordinal();
                    digitSet[3] = ScoreIcon.SOCIAL.ordinal();
                    idx = 5;
                    digits = 0;
                } else if (publicCrownMode) {

                    hasValue = true;
                    retval = GameState.getPlayerRankBoard();
                    digits = 0;
                    idx = 5;
                    digitSet[2] = ScoreIcon.CROWN.ordinal();
                    digitSet[3] = ScoreIcon.PUBLIC.ordinal();
                }


                // Digits are stored as their own value (0..9), so the first ten ScoreIcon ordinals
                // must be the digit glyphs.
                if (hasValue) {
                    // A best score of 4521 becomes "00004521" in slots 3 to 10, and a rank of 17
                    // stays "17" in slots 5 and 6. Digits that would land past slot 11 are
                    // dropped, and a minus sign fails to parse and is stored as 0.
                    String rStr = Long.toString(retval);
                    // scores are zero-padded to eight digits, ranks are not
                    if (digits != 0 && rStr.length() < 8) {
                        int pad = 8 - rStr.length();
                        if (pad > 8) pad = 8;
                        while (pad > 0) {
                            rStr = "0" + rStr;
                            pad--;
                        }
                    }
                    for (int i = 0; i < rStr.length(); i++) {
                        String s = rStr.substring(i, i + 1);
                        try {
                            int sz = Integer.parseInt(s);
                            if (sz < 0 || sz > 9) continue;
                            if (idx + i < digitSet.length) {
                                digitSet[idx + i] = sz;
                            }
                        } catch (NumberFormatException e) {
                            if (idx + i < digitSet.length) {
                                digitSet[idx + i] = 0;
                            }
                        }
                    }
                }
                numberBar.setGlyphs(digitSet, renderer);
                numberBar.setFlags(false, true, false, false, true, false);

                numberBar.draw(renderer, inputState, true, 1.0f, false, 1.0f);
            }
        }
    }


    /**
     * Hides the formation arrow and sends the formation face back to baseY, past the right edge,
     * at its home y passed through applyScaleY.
     */
    public  void layoutKeyBar(AspectScale aspectScale)
    {

            formationSlot.get(1).setVisible(false);

        float toY = aspectScale.applyScaleY(formationSlot.get(0).getHomeY());
        formationSlot.get(0).moveTo(baseY, toY, 0, 1.0f, Easing.TYPE_COSINE);
    }

    /**
     * Shrinks and fades the face. For each overlay that exists, it first stops any running spin,
     * scale, move or fade, then shrinks and fades it as well. The group must hold at least one
     * sprite.
     */
    public void resetSlot(SpriteGroup stack)
    {
        stack.get(0).reset();
        stack.get(0).scaleTo(0.0f, 0, 1.0f, Easing.TYPE_SINE_IN_OUT);
        stack.get(0).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 1.0f);

        if(stack.getCount() > 1) {

            stack.get(1).stopSpin();

            stack.get(1).stopScale();
            stack.get(1).stopMove();
            stack.get(1).stopFade();

            stack.get(1).scaleTo(0.0f, 0, 0.5f, Easing.TYPE_SINE_IN_OUT);
            stack.get(1).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 0.5f);
        }
        if(stack.getCount() > 2) {

            stack.get(2).stopSpin();

            stack.get(2).stopScale();
            stack.get(2).stopMove();
            stack.get(2).stopFade();

            stack.get(2).scaleTo(0.0f, 0, 0.5f, Easing.TYPE_SINE_IN_OUT);
            stack.get(2).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 0.5f);
        }
    }

    /**
     * Always returns true, and both arguments are ignored.
     */
    public boolean isAccepting( final float idleTime, float timeOut)
    {
        return true;
    }

    /**
     * Hides the formation arrow and moves the formation face to x 0 at scrollY, the centre target
     * set in layoutButtons.
     */
    public  void layoutKeyBarRight(AspectScale aspectScale)
    {
            formationSlot.get(1).setVisible(false) ;

        formationSlot.get(0).moveTo(0.0f, scrollY, 0, 1.0f, Easing.TYPE_SINE_IN_OUT);
    }

    /**
     * Resets the chosen button's face and moves it to the origin, so it stays in view while the
     * rest of the menu shrinks away.
     */
    public void clearSlot(SpriteGroup stack)
    {
        stack.get(0).reset();
        stack.get(0).moveTo(0.0f, 0.0f, 0, 1.0f, Easing.TYPE_SINE);
    }

    /**
     * Hides the free-play overlays and sends its face back to baseY, past the right edge, at its
     * home y passed through applyScaleY.
     */
    public  void layoutLeftBar(AspectScale aspectScale)
    {
        freeplaySlot.get(3).setVisible(false) ;
        freeplaySlot.get(2).setVisible(false) ;
        freeplaySlot.get(1).setVisible(false) ;

        float toY = aspectScale.applyScaleY(freeplaySlot.get(0).getHomeY());
        freeplaySlot.get(0).moveTo(baseY, toY, 0, 1.0f, Easing.TYPE_COSINE);
    }

    /**
     * Hides the free-play overlays and moves its face to x 0 at scrollY, where the city-mode row
     * settles when the menu closes.
     */
    public  void layoutRightBar(AspectScale aspectScale)
    {
        freeplaySlot.get(3).setVisible(false) ;
        freeplaySlot.get(2).setVisible(false) ;
        freeplaySlot.get(1).setVisible(false) ;
        freeplaySlot.get(0).moveTo(0.0f, scrollY, 0, 1.0f, Easing.TYPE_SINE_IN_OUT);
    }


    @Override
    public  String getPhaseName()
    {
        return "removed";
    }


    /**
     * isSelected stays true from render(0) until the next layoutButtons or render call. getBaseY
     * returns scrollY, not baseY.
     */
    public  boolean isSelected() {return forestTouched;}
    public  float   getBaseY() {return scrollY;}
    public  float   getFormationScale() {return formationScale;}
    public  int     getFormationId() {
       // Returns the free-play icon in city mode and the formation icon otherwise, matching the
       // row that render moves to the centre.
       int   formationId = IconId2.FORMATION.ordinal();
        if(cityMode) formationId = IconId2.FREEPLAY.ordinal();
        return formationId;
    }

    public  float getProgress()
            {
                // Reports the forest face's progress as the menu's progress.
                return forestSlot.get(0).getProgress();
            }

    public   void layoutTop()
    {
        // Stops every running tween on the score line before shrinking and fading it, so no
        // earlier tween keeps running alongside the close.
        numberBar.stopSpin();

        numberBar.stopScale();
        numberBar.stopMove();
        numberBar.stopFade();

        numberBar.scaleTo(0.0f, 0, 0.75f,  Easing.TYPE_SINE_IN_OUT);
        numberBar.colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 1.0f);
    }


    public   void layoutBottom()
    {
        // Shrinks and fades the footer text. Its wave is not restarted while the menu is closing,
        // because updateFrame restarts it only in the steady branch.
        footerBar.scaleTo(0.0f, 0, 0.75f,  Easing.TYPE_SINE_IN_OUT);
        footerBar.colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 1.0f);
    }


    public   void layoutTrail()
    {
        // Fades and shrinks the hiback row and the detail toggle as part of the close.
        hibackSlot.get(0).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 0.75f);
        hibackSlot.get(0).scaleTo(0.0f, 0, 1.0f,  Easing.TYPE_COSINE);
        detailSlot.get(0).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 0.75f);
        detailSlot.get(0).scaleTo(0.0f, 0, 1.0f,  Easing.TYPE_COSINE);
    }

    public    void resetAnimation()
    {
        // Fades, shrinks and spins the title, then clears every stage flag and sets menuDone, so
        // the title stage machine in updateFrame stops advancing.
        titleSlot.get(0).colorTo(0.0f, 0.0f, 0.0f, 0.0f, 0, 0.75f);
        titleSlot.get(0).scaleTo(0.0f, 0, 0.75f, Easing.TYPE_COSINE);

        titleSlot.get(0).spin(360.0f, 0);

        introActive = false;
        pulseActive = false;
        growActive = false;
        holdActive = false;
        waitActive = false;
        returnActive = false;
        finishActive = false;
        menuDone = true;
    }

    public boolean  isForestMode() {return forestMode;}
    public boolean  isCityMode() {return cityMode;}
}
