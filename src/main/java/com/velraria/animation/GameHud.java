/*
 * Runs the in-game heads-up display: score digits, progress bar, back, pause and restart buttons,
 * two wiper buttons with their tracks, and left and right weapon panels with ammo switches and
 * counters. resetState starts the appear animation and calls buildLayout, which creates each
 * sprite group once, positions it from the AspectScale and fills its KeyframeTrack; update,
 * processInput and draw all expect that to have happened first. Each frame, update takes the game
 * state, moves panels between keyframes with animateGroup and animateDigit, converts numbers to
 * digit arrays and plays alarm and wiper sounds. processInput turns touches into resultFlags,
 * which callers read with hasResultFlag, and the two methods share switchActive, switchEnabled,
 * beeping and the wiper timers. draw tints and renders the groups using values computed by update.
 */
package com.velraria.animation;

import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.animation3.AnimationPlayer;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.DigitDisplay;
import com.velraria.animation3.Sprite;
import com.velraria.animation3.SpriteGroup;
import com.velraria.easing.Easing;
import com.velraria.render.IconId;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;
import com.velraria.render.ResourceUtil;

public class GameHud extends PausableAnimation {
   /**
    * Return codes of processButton, found by comparing the group's base sprite pressed state
    * before and after it handles input: NONE for no change while up, PRESSED for up to down, HELD
    * for down to down and RELEASED for down to up.
    */
   static int RESULT_NONE = 0;
   static int RESULT_PRESSED = 1;
   static int RESULT_HELD = 2;
   static int RESULT_RELEASED = 3;
   boolean layoutDirty;
   boolean beeping;
   boolean beepVisible;
   boolean reservedFlag;
   /**
    * Each flag is a distinct bit, so several can be ORed into resultFlags or activeFlags in one
    * frame and tested together. FLAG_RESERVED_31 is 1 << 31, which in Java is the sign bit and
    * therefore a negative int; the mask test in hasResultFlag still works for it.
    */
   public static int FLAG_NONE = 0;
   public static int FLAG_ALARM_1 = 1;
   public static int FLAG_WIPER_RIGHT_START = 1 << 1;
   public static int FLAG_WIPER_RIGHT_HOLD = 1 << 2;
   public static int FLAG_WIPER_RIGHT_STOP = 1 << 3;
   public static int FLAG_WIPER_LEFT_START = 1 << 4;
   public static int FLAG_WIPER_LEFT_HOLD = 1 << 5;
   public static int FLAG_WIPER_LEFT_STOP = 1 << 6;
   /**
    * Press, held and release triplets for the four panel buttons and the two switch groups;
    * processInput sets at most one flag from each triplet per call, chosen by the processButton
    * result for that group.
    */
   public static int FLAG_LEFT_A_PRESS = 1 << 7;
   public static int FLAG_LEFT_A_HELD = 1 << 8;
   public static int FLAG_LEFT_A_RELEASE = 1 << 9;
   public static int FLAG_LEFT_B_PRESS = 1 << 10;
   public static int FLAG_LEFT_B_HELD = 1 << 11;
   public static int FLAG_LEFT_B_RELEASE = 1 << 12;
   public static int FLAG_RIGHT_A_PRESS = 1 << 13;
   public static int FLAG_RIGHT_A_HELD = 1 << 14;
   public static int FLAG_RIGHT_A_RELEASE = 1 << 15;
   public static int FLAG_RIGHT_B_PRESS = 1 << 16;
   public static int FLAG_RIGHT_B_HELD = 1 << 17;
   public static int FLAG_RIGHT_B_RELEASE = 1 << 18;
   public static int FLAG_SWITCH_1_PRESS = 1 << 19;
   public static int FLAG_SWITCH_1_HELD = 1 << 20;
   public static int FLAG_SWITCH_1_RELEASE = 1 << 21;
   public static int FLAG_SWITCH_2_PRESS = 1 << 22;
   public static int FLAG_SWITCH_2_HELD = 1 << 23;
   public static int FLAG_SWITCH_2_RELEASE = 1 << 24;
   /**
    * FLAG_BEEP_PRESS is raised when the pause button starts the beeping state, and
    * FLAG_READY_PRESS when the restart button ends it.
    */
   public static int FLAG_BEEP_PRESS = 1 << 25;
   public static int FLAG_READY_PRESS = 1 << 26;
   public static int FLAG_RESERVED_27 = 1 << 27;
   public static int FLAG_RESERVED_28 = 1 << 28;
   public static int FLAG_RESERVED_29 = 1 << 29;
   public static int FLAG_RESERVED_30 = 1 << 30;
   public static int FLAG_RESERVED_31 = 1 << 31;
   /**
    * Returned unchanged by getPhaseName; the constructor assigns it once and nothing else in this
    * class writes it.
    */
   String pattern;
   /**
    * Eight slots, but buildLayout fills only indices 0 to 3 (handgun, uzi, rifle, shotgun image
    * scales), so getWeaponScale returns Java's default 0.0 for indices 4 to 7.
    */
   float[] weaponScales;
   /**
    * Score as eight decimal digits, most significant first, rebuilt by update each frame and
    * handed to scoreDisplay in draw.
    */
   int[] scoreDigits;
   /**
    * Outcome of the latest processInput call; cleared at the start of each call and by
    * buildLayout, so a flag lasts only until the next input pass.
    */
   int resultFlags;
   /**
    * Rebuilt by update each frame from switchEnabled and switchActive, so a held switch keeps
    * reporting its press flag for as long as it stays active and enabled.
    */
   int activeFlags;
   /**
    * All sprite groups stay null until buildLayout creates them. In each group, sprite 0 is the
    * one that receives input and whose pressed state, state and layout the other methods query.
    */
   SpriteGroup backButton;
   SpriteGroup pauseButton;
   SpriteGroup restartButton;
   SpriteGroup progressBar;
   DigitDisplay scoreDisplay;
   SpriteGroup wiperRight;
   SpriteGroup wiperLeft;
   SpriteGroup wipeTrackLeft;
   SpriteGroup wipeTrackRight;
   /**
    * Each panel group holds a base button sprite at index 0 and four weapon image sprites at
    * indices 1 to 4; the mode methods show one image and set the base sprite's state to the same
    * weapon index.
    */
   SpriteGroup leftAmmoPanel;
   SpriteGroup leftWeaponPanel;
   SpriteGroup rightWeaponPanel;
   SpriteGroup rightAmmoPanel;
   /**
    * Switch groups hold a base sprite at index 0 and four indicator sprites at indices 1 to 4, one
    * per ammo slot, whose states setLeftSwitches and setRightSwitches derive from the ammo counts.
    */
   SpriteGroup leftSwitches;
   SpriteGroup rightSwitches;
   DigitDisplay leftCounter;
   DigitDisplay rightCounter;
   SpriteGroup extraPanel;
   boolean layoutChanged;
   /**
    * One keyframe track per element. The animate methods accept indices 0 to 8 only; keyframe 0 is
    * the off-screen or transparent pose built by buildLayout, keyframe 1 the shown pose, and
    * switches and counters use more keyframes for their alternative slots.
    */
   KeyframeTrack backAnim;
   KeyframeTrack pauseAnim;
   KeyframeTrack restartAnim;
   KeyframeTrack progressAnim;
   KeyframeTrack scoreAnim;
   KeyframeTrack wipeLeftAnim;
   KeyframeTrack wipeRightAnim;
   KeyframeTrack wiperRightAnim;
   KeyframeTrack wiperLeftAnim;
   KeyframeTrack leftAmmoAnim;
   KeyframeTrack leftWeaponAnim;
   KeyframeTrack rightWeaponAnim;
   KeyframeTrack rightAmmoAnim;
   KeyframeTrack leftSwitchAnim;
   KeyframeTrack rightSwitchAnim;
   KeyframeTrack leftCounterAnim;
   KeyframeTrack rightCounterAnim;
   /**
    * Hold progress of each wiper button, copied from its base sprite only while it reports
    * held-down in processInput, and zero otherwise.
    */
   float wiperRightProgress;
   float wiperLeftProgress;
   /**
    * False from buildLayout until the first update, which is the only place that sets it true;
    * draw applies the low-ammo tint only while it is set.
    */
   boolean ammoTextVisible;
   boolean ownsBackButton;
   /**
    * Wiper sound loop state: the moving flag keeps the loop running, the frame (1 or 2) records
    * which of the two wiper sounds played last, and the timer counts milliseconds since that sound
    * started.
    */
   boolean wiperRightMoving;
   int wiperRightFrame;
   boolean wiperLeftMoving;
   int wiperLeftFrame;
   int wiperRightTimer;
   int wiperLeftTimer;
   /**
    * Blink state set up by resetBlink: total elapsed and duration in ms, and a triangle-wave phase
    * that climbs to blinkPeriod and falls back to zero; draw turns phase / period into a tint.
    */
   boolean blinking;
   int blinkElapsed;
   int blinkDuration;
   int blinkPhase;
   int blinkPeriod;
   boolean blinkRising;
   boolean blinkOn;
   /**
    * Caller-supplied value from the current and previous update; whether it rose or fell between
    * frames gates the two alarm sounds, and draw also uses it as a tint factor.
    */
   float ratio;
   float previousRatio;
   /**
    * One-shot latches so each alarm sound plays once per rising or falling step of ratio instead
    * of every frame.
    */
   boolean alarmPlayed;
   boolean ammoAlarmPlayed;
   /**
    * Layout measurements produced by buildLayout and exposed through getters for other screen code
    * to align with.
    */
   float barTop;
   float largeNumberWidth;
   float smallNumberWidth;
   float numberTop;
   /**
    * Digits of the currently selected ammo count per side, reallocated by update to the decimal
    * length of the count, for example 42 becomes {4, 2}.
    */
   int[] ammoDigitsA;
   int[] ammoDigitsB;
   /**
    * Sum of the four ammo slots per side, recomputed by update; values below 10 drive the low-ammo
    * alarm and tint.
    */
   int ammoTotalA;
   int ammoTotalB;
   /**
    * How far the level value is below its threshold, clamped to 0..1 by update; zero means no
    * warning, and draw reddens the bar background in proportion to it.
    */
   float alarmFraction;
   /**
    * progressFraction is the caller's 0..1 progress; progressMin and progressMax are offsets of
    * plus and minus 45% of the scaled bar width, and progressBarStart and progressBarEnd are those
    * offsets added to the bar's x position.
    */
   float progressFraction;
   float progressMin;
   float progressMax;
   float progressBarStart;
   float progressBarEnd;
   /**
    * Set at the end of buildLayout; update and draw skip all panel work until then, because the
    * groups and tracks would not exist yet.
    */
   boolean layoutReady;
   /**
    * Score clamped to 99999999 so it fits the eight slots of scoreDigits.
    */
   long displayValue;
   int selectedAmmoA;
   int selectedAmmoB;
   /**
    * Pending requests set by requestReset or requestPause; each setter clears the other, so at
    * most one is pending.
    */
   boolean resetRequested;
   boolean pauseRequested;
   /**
    * Restart button pulse: restartFrame toggles between 0 and 1 every restartPeriod ms of
    * wall-clock time, measured with lastTickMs and nowMs, while restartElapsed holds the time into
    * the current period.
    */
   int restartFrame;
   long lastTickMs;
   long nowMs;
   int restartElapsed;
   int restartPeriod;
   /**
    * Indexed 0 = left ammo panel, 1 = left weapon panel, 2 = right ammo panel, 3 = right weapon
    * panel. switchEnabled is copied from update's arguments each frame; switchActive is set by
    * presses in processInput and cleared by releases or by update when a side is hidden.
    */
   boolean[] switchEnabled;
   boolean[] switchActive;

   /**
    * Leaves every sprite group null and creates only the keyframe tracks, so buildLayout (through
    * resetState) must run before update, processInput or draw use the groups.
    */
   public GameHud() {
      this.layoutDirty = true;
      this.beeping = false;
      this.beepVisible = false;
      this.reservedFlag = false;
      this.pattern = new String();
      this.pattern = "n n n n n n n n";
      // Both arrays hold eight entries; scoreDigits is explicitly zeroed so a draw before the
      // first update shows 00000000.
      this.weaponScales = new float[8];
      this.scoreDigits = new int[8];

      for(int i = 0; i < 8; ++i) {
         this.scoreDigits[i] = 0;
      }

      this.resultFlags = FLAG_NONE;
      this.backButton = null;
      this.pauseButton = null;
      this.restartButton = null;
      this.progressBar = null;
      this.scoreDisplay = null;
      this.wiperRight = null;
      this.wiperLeft = null;
      this.wipeTrackLeft = null;
      this.wipeTrackRight = null;
      this.leftAmmoPanel = null;
      this.leftWeaponPanel = null;
      this.rightWeaponPanel = null;
      this.rightAmmoPanel = null;
      this.leftSwitches = null;
      this.rightSwitches = null;
      this.leftCounter = null;
      this.rightCounter = null;
      this.extraPanel = null;
      this.layoutChanged = true;
      this.backAnim = new KeyframeTrack(this);
      this.pauseAnim = new KeyframeTrack(this);
      this.restartAnim = new KeyframeTrack(this);
      this.progressAnim = new KeyframeTrack(this);
      this.scoreAnim = new KeyframeTrack(this);
      this.wipeLeftAnim = new KeyframeTrack(this);
      this.wipeRightAnim = new KeyframeTrack(this);
      this.wiperRightAnim = new KeyframeTrack(this);
      this.wiperLeftAnim = new KeyframeTrack(this);
      this.leftAmmoAnim = new KeyframeTrack(this);
      this.leftWeaponAnim = new KeyframeTrack(this);
      this.rightWeaponAnim = new KeyframeTrack(this);
      this.rightAmmoAnim = new KeyframeTrack(this);
      this.leftSwitchAnim = new KeyframeTrack(this);
      this.rightSwitchAnim = new KeyframeTrack(this);
      this.leftCounterAnim = new KeyframeTrack(this);
      this.rightCounterAnim = new KeyframeTrack(this);
      this.ownsBackButton = false;
      this.layoutReady = false;
      this.resetRequested = false;
      this.pauseRequested = false;
      // Four entries, one per panel button; all start inactive and disabled.
      this.switchEnabled = new boolean[4];
      this.switchActive = new boolean[4];

      for(int i = 0; i < 4; ++i) {
         this.switchEnabled[i] = false;
         this.switchActive[i] = false;
      }

      // Runs the overridden reset, which resets the base animation and clears blinking.
      this.reset();
   }

   /**
    * Marks each of the four indicator sprites with state 0 when its slot has ammo and state 1 when
    * empty, counting loaded slots. For ammo (5, 0, 0, 3) that gives indicator states 0, 1, 1, 0
    * and loadedCount 2.
    */
   private void setLeftSwitches(int ammo0, int ammo1, int ammo2, int ammo3) {
      int loadedCount = 0;
      if (ammo0 > 0) {
         this.leftSwitches.get(1).setState(0);
         ++loadedCount;
      } else {
         this.leftSwitches.get(1).setState(1);
      }

      if (ammo1 > 0) {
         this.leftSwitches.get(2).setState(0);
         ++loadedCount;
      } else {
         this.leftSwitches.get(2).setState(1);
      }

      if (ammo2 > 0) {
         this.leftSwitches.get(3).setState(0);
         ++loadedCount;
      } else {
         this.leftSwitches.get(3).setState(1);
      }

      if (ammo3 > 0) {
         this.leftSwitches.get(4).setState(0);
         ++loadedCount;
      } else {
         this.leftSwitches.get(4).setState(1);
      }

      // With more than one loaded slot the base sprite gets state 0 and freeze(0); with zero or
      // one it gets state 1 and commit. In the example above, two loaded slots select state 0.
      if (loadedCount > 1) {
         this.leftSwitches.get(0).setState(0);
         this.leftSwitches.get(0).freeze(0);
      } else {
         this.leftSwitches.get(0).setState(1);
         this.leftSwitches.get(0).commit();
      }

   }

   /**
    * Places the left side in the layout used when leftDual is true. The booleans come from update,
    * where at most one is true, matching weapon indices 0 to 3; if none is true the panels keep
    * their previous weapon state but still move to the dual-mode keyframes.
    */
   private void setLeftWeaponMode(AspectScale scale, boolean first, boolean second, boolean third, boolean fourth) {
      // Applied to every image sprite on each call, so the left-hand images keep the 90
      // orientation whichever weapon is chosen; the right-hand methods use -90.
      this.leftAmmoPanel.get(1).setAngle(90.0F, 0);
      this.leftAmmoPanel.get(2).setAngle(90.0F, 0);
      this.leftAmmoPanel.get(3).setAngle(90.0F, 0);
      this.leftAmmoPanel.get(4).setAngle(90.0F, 0);
      this.leftWeaponPanel.get(1).setAngle(90.0F, 0);
      this.leftWeaponPanel.get(2).setAngle(90.0F, 0);
      this.leftWeaponPanel.get(3).setAngle(90.0F, 0);
      this.leftWeaponPanel.get(4).setAngle(90.0F, 0);
      // For weapon index i, base sprites get state i, image sprite i + 1 is the only visible one,
      // and the counter moves to even keyframe 2i + 2. For the first weapon that is keyframe 2,
      // the far column at the top counter row.
      if (first) {
         this.leftAmmoPanel.get(0).setState(0);
         this.leftAmmoPanel.get(1).setVisible(true);
         this.leftAmmoPanel.get(2).setVisible(false);
         this.leftAmmoPanel.get(3).setVisible(false);
         this.leftAmmoPanel.get(4).setVisible(false);
         this.leftWeaponPanel.get(0).setState(0);
         this.leftWeaponPanel.get(1).setVisible(true);
         this.leftWeaponPanel.get(2).setVisible(false);
         this.leftWeaponPanel.get(3).setVisible(false);
         this.leftWeaponPanel.get(4).setVisible(false);
         // The index check skips restarting an animation that already targets this keyframe;
         // without it every frame would restart the 0.5 s ease and the counter would never settle.
         if (this.leftCounterAnim.getCurrentIndex() != 2) {
            this.animateDigit(this.leftCounter, this.leftCounterAnim, 0.5F, scale, false, this.leftCounterAnim.getCurrentIndex(), 2);
         }
      }

      if (second) {
         this.leftAmmoPanel.get(0).setState(1);
         this.leftAmmoPanel.get(1).setVisible(false);
         this.leftAmmoPanel.get(2).setVisible(true);
         this.leftAmmoPanel.get(3).setVisible(false);
         this.leftAmmoPanel.get(4).setVisible(false);
         this.leftWeaponPanel.get(0).setState(1);
         this.leftWeaponPanel.get(1).setVisible(false);
         this.leftWeaponPanel.get(2).setVisible(true);
         this.leftWeaponPanel.get(3).setVisible(false);
         this.leftWeaponPanel.get(4).setVisible(false);
         if (this.leftCounterAnim.getCurrentIndex() != 4) {
            this.animateDigit(this.leftCounter, this.leftCounterAnim, 0.5F, scale, false, this.leftCounterAnim.getCurrentIndex(), 4);
         }
      }

      if (third) {
         this.leftAmmoPanel.get(0).setState(2);
         this.leftAmmoPanel.get(1).setVisible(false);
         this.leftAmmoPanel.get(2).setVisible(false);
         this.leftAmmoPanel.get(3).setVisible(true);
         this.leftAmmoPanel.get(4).setVisible(false);
         this.leftWeaponPanel.get(0).setState(2);
         this.leftWeaponPanel.get(1).setVisible(false);
         this.leftWeaponPanel.get(2).setVisible(false);
         this.leftWeaponPanel.get(3).setVisible(true);
         this.leftWeaponPanel.get(4).setVisible(false);
         if (this.leftCounterAnim.getCurrentIndex() != 6) {
            this.animateDigit(this.leftCounter, this.leftCounterAnim, 0.5F, scale, false, this.leftCounterAnim.getCurrentIndex(), 6);
         }
      }

      if (fourth) {
         this.leftAmmoPanel.get(0).setState(3);
         this.leftAmmoPanel.get(1).setVisible(false);
         this.leftAmmoPanel.get(2).setVisible(false);
         this.leftAmmoPanel.get(3).setVisible(false);
         this.leftAmmoPanel.get(4).setVisible(true);
         this.leftWeaponPanel.get(0).setState(3);
         this.leftWeaponPanel.get(1).setVisible(false);
         this.leftWeaponPanel.get(2).setVisible(false);
         this.leftWeaponPanel.get(3).setVisible(false);
         this.leftWeaponPanel.get(4).setVisible(true);
         if (this.leftCounterAnim.getCurrentIndex() != 8) {
            this.animateDigit(this.leftCounter, this.leftCounterAnim, 0.5F, scale, false, this.leftCounterAnim.getCurrentIndex(), 8);
         }
      }

      // Dual mode puts the switches at keyframe 2 (their own slot further in) and brings the
      // weapon panel up to keyframe 1. processInput only reads the weapon panel while the switch
      // track is at keyframe 2, so this step is what makes the left weapon button usable.
      if (this.leftSwitchAnim.getCurrentIndex() != 2) {
         this.animateGroup(this.leftSwitches, this.leftSwitchAnim, 0.5F, scale, false, this.leftSwitchAnim.getCurrentIndex(), 2);
         this.leftSwitches.get(0).freeze(0);
      }

      if (this.leftWeaponAnim.getCurrentIndex() != 1) {
         this.animateGroup(this.leftWeaponPanel, this.leftWeaponAnim, 0.5F, scale, false, this.leftWeaponAnim.getCurrentIndex(), 1);
         this.leftWeaponPanel.get(0).freeze(0);
      }

      if (this.leftAmmoAnim.getCurrentIndex() != 1) {
         this.animateGroup(this.leftAmmoPanel, this.leftAmmoAnim, 0.5F, scale, false, this.leftAmmoAnim.getCurrentIndex(), 1);
         this.leftAmmoPanel.get(0).freeze(0);
      }

   }

   /**
    * Applies one RGBA tint to every sprite in the group, including inactive ones; draw calls it
    * each frame, so it replaces any tint set earlier.
    */
   private void setGroupColor(SpriteGroup group, float red, float green, float blue, float alpha) {
      for(int i = 0; i < group.getCount(); ++i) {
         group.get(i).setTint(red, green, blue, alpha);
      }

   }

   /**
    * Moves every active sprite of a group from keyframe fromIndex to toIndex; the call does
    * nothing when either index is outside 0 to 8. The track's current index is set before any
    * sprite changes, which is what the callers' "already there" checks read on the next frame.
    */
   private void animateGroup(SpriteGroup group, KeyframeTrack track, float duration, AspectScale scale, boolean applyFrom, int fromIndex, int toIndex) {
      if (fromIndex >= 0 && fromIndex < 9 && toIndex >= 0 && toIndex < 9) {
         track.setCurrentIndex(toIndex);
         // Lays out the group's base sprite first if it is dirty, so the positions below are
         // applied against current layout data.
         if (group.get(0).isLayoutDirty()) {
            group.get(0).applyLayout(scale, false);
         }

         float fromX = track.getOffsetX(fromIndex);
         float fromY = track.getOffsetY(fromIndex);
         float fromScale = track.getScale(fromIndex);
         float fromRotation = track.getRotation(fromIndex);
         float fromRed = track.getRed(fromIndex);
         float fromGreen = track.getGreen(fromIndex);
         float fromBlue = track.getBlue(fromIndex);
         float fromAlpha = track.getAlpha(fromIndex);
         float toX = track.getOffsetX(toIndex);
         float toY = track.getOffsetY(toIndex);
         float toScale = track.getScale(toIndex);
         float toRotation = track.getRotation(toIndex);
         float toRed = track.getRed(toIndex);
         float toGreen = track.getGreen(toIndex);
         float toBlue = track.getBlue(toIndex);
         float toAlpha = track.getAlpha(toIndex);
         // With applyFrom and a non-zero duration, sprites first snap to the start keyframe, so
         // the ease begins from that pose rather than from wherever they were. resetState uses
         // this to slide elements in from off-screen.
         if (applyFrom && duration != 0.0F) {
            for(int i = 0; i < group.getCount(); ++i) {
               if (group.get(i).isActive()) {
                  // Fixed sprites keep their own position and scale and only take rotation and
                  // tint; in buildLayout the sprites configured with the second argument true
                  // appear to be children placed relative to the base sprite.
                  if (!group.get(i).isFixed()) {
                     group.get(i).setPosition(fromX, fromY, scale);
                     group.get(i).setScale(fromScale);
                  }

                  group.get(i).setRotation(fromRotation);
                  group.get(i).setTint(fromRed, fromGreen, fromBlue, fromAlpha);
               }
            }
         }

         // Zero or negative durations snap straight to the target keyframe; positive ones ease
         // position, scale and rotation with cosine easing and tint over the same duration.
         if (duration <= 0.0F) {
            for(int i = 0; i < group.getCount(); ++i) {
               if (group.get(i).isActive()) {
                  if (!group.get(i).isFixed()) {
                     group.get(i).setPosition(toX, toY, scale);
                     group.get(i).setScale(toScale);
                  }

                  group.get(i).setRotation(toRotation);
                  group.get(i).setTint(toRed, toGreen, toBlue, toAlpha);
               }
            }
         } else {
            for(int i = 0; i < group.getCount(); ++i) {
               if (group.get(i).isActive()) {
                  if (!group.get(i).isFixed()) {
                     group.get(i).setPositionEased(toX, toY, 0, duration, Easing.TYPE_COSINE);
                     group.get(i).setScaleEased(toScale, 0, duration, Easing.TYPE_COSINE);
                  }

                  group.get(i).setRotationEased(toRotation, 0, duration, Easing.TYPE_COSINE);
                  group.get(i).setTintEased(toRed, toGreen, toBlue, toAlpha, 0, duration);
               }
            }
         }

      }
   }

   /**
    * Forwards to the display's own colour setter; it exists so draw can tint digit displays and
    * sprite groups the same way.
    */
   private void setDigitColor(DigitDisplay display, float red, float green, float blue, float alpha) {
      display.setColor(red, green, blue, alpha);
   }

   /**
    * Same keyframe transition as animateGroup, applied to a single digit display. Unlike
    * animateGroup, only a duration of exactly zero snaps; a negative duration takes the eased
    * branch.
    */
   private void animateDigit(DigitDisplay display, KeyframeTrack track, float duration, AspectScale scale, boolean applyFrom, int fromIndex, int toIndex) {
      if (fromIndex >= 0 && fromIndex < 9 && toIndex >= 0 && toIndex < 9) {
         track.setCurrentIndex(toIndex);
         float fromX = track.getOffsetX(fromIndex);
         float fromY = track.getOffsetY(fromIndex);
         float fromScale = track.getScale(fromIndex);
         float fromRotation = track.getRotation(fromIndex);
         float fromRed = track.getRed(fromIndex);
         float fromGreen = track.getGreen(fromIndex);
         float fromBlue = track.getBlue(fromIndex);
         float fromAlpha = track.getAlpha(fromIndex);
         float toX = track.getOffsetX(toIndex);
         float toY = track.getOffsetY(toIndex);
         float toScale = track.getScale(toIndex);
         float toRotation = track.getRotation(toIndex);
         float toRed = track.getRed(toIndex);
         float toGreen = track.getGreen(toIndex);
         float toBlue = track.getBlue(toIndex);
         float toAlpha = track.getAlpha(toIndex);
         if (applyFrom && duration != 0.0F) {
            display.setPosition(fromX, fromY, scale);
            display.setScale(fromScale);
            display.setRotation(fromRotation);
            display.setColor(fromRed, fromGreen, fromBlue, fromAlpha);
         }

         if (duration == 0.0F) {
            display.setPosition(toX, toY, scale);
            display.setScale(toScale);
            display.setRotation(toRotation);
            display.setColor(toRed, toGreen, toBlue, toAlpha);
         } else {
            display.setPositionEased(toX, toY, 0, duration, Easing.TYPE_COSINE);
            display.setScaleEased(toScale, 0, duration, Easing.TYPE_COSINE);
            display.setRotationEased(toRotation, 0, duration, Easing.TYPE_COSINE);
            display.setColorEased(toRed, toGreen, toBlue, toAlpha, 0, duration);
         }

      }
   }

   /**
    * Right-side twin of setLeftSwitches: indicator state 0 per loaded slot, 1 per empty one, and
    * base state 0 with freeze(0) only when two or more slots are loaded.
    */
   private void setRightSwitches(int ammo0, int ammo1, int ammo2, int ammo3) {
      int loadedCount = 0;
      if (ammo0 > 0) {
         this.rightSwitches.get(1).setState(0);
         ++loadedCount;
      } else {
         this.rightSwitches.get(1).setState(1);
      }

      if (ammo1 > 0) {
         this.rightSwitches.get(2).setState(0);
         ++loadedCount;
      } else {
         this.rightSwitches.get(2).setState(1);
      }

      if (ammo2 > 0) {
         this.rightSwitches.get(3).setState(0);
         ++loadedCount;
      } else {
         this.rightSwitches.get(3).setState(1);
      }

      if (ammo3 > 0) {
         this.rightSwitches.get(4).setState(0);
         ++loadedCount;
      } else {
         this.rightSwitches.get(4).setState(1);
      }

      if (loadedCount > 1) {
         this.rightSwitches.get(0).setState(0);
         this.rightSwitches.get(0).freeze(0);
      } else {
         this.rightSwitches.get(0).setState(1);
         this.rightSwitches.get(0).commit();
      }

   }

   /**
    * Despite its name this drives the left-side groups; update calls it for the left side when
    * leftDual is false. It sets the same base states and image visibility as setLeftWeaponMode but
    * uses the single-weapon keyframes.
    */
   private void setRightWeaponMode(AspectScale scale, boolean first, boolean second, boolean third, boolean fourth) {
      this.leftAmmoPanel.get(1).setAngle(90.0F, 0);
      this.leftAmmoPanel.get(2).setAngle(90.0F, 0);
      this.leftAmmoPanel.get(3).setAngle(90.0F, 0);
      this.leftAmmoPanel.get(4).setAngle(90.0F, 0);
      this.leftWeaponPanel.get(1).setAngle(90.0F, 0);
      this.leftWeaponPanel.get(2).setAngle(90.0F, 0);
      this.leftWeaponPanel.get(3).setAngle(90.0F, 0);
      this.leftWeaponPanel.get(4).setAngle(90.0F, 0);
      // Single mode sends the counter to odd keyframe 2i + 1, the near column beside the weapon
      // panel's x, at the same row as the dual layout. For the third weapon (i = 2) that is
      // keyframe 5.
      if (first) {
         this.leftAmmoPanel.get(0).setState(0);
         this.leftAmmoPanel.get(1).setVisible(true);
         this.leftAmmoPanel.get(2).setVisible(false);
         this.leftAmmoPanel.get(3).setVisible(false);
         this.leftAmmoPanel.get(4).setVisible(false);
         this.leftWeaponPanel.get(0).setState(0);
         this.leftWeaponPanel.get(1).setVisible(true);
         this.leftWeaponPanel.get(2).setVisible(false);
         this.leftWeaponPanel.get(3).setVisible(false);
         this.leftWeaponPanel.get(4).setVisible(false);
         if (this.leftCounterAnim.getCurrentIndex() != 1) {
            this.animateDigit(this.leftCounter, this.leftCounterAnim, 0.5F, scale, false, this.leftCounterAnim.getCurrentIndex(), 1);
         }
      }

      if (second) {
         this.leftAmmoPanel.get(0).setState(1);
         this.leftAmmoPanel.get(1).setVisible(false);
         this.leftAmmoPanel.get(2).setVisible(true);
         this.leftAmmoPanel.get(3).setVisible(false);
         this.leftAmmoPanel.get(4).setVisible(false);
         this.leftWeaponPanel.get(0).setState(1);
         this.leftWeaponPanel.get(1).setVisible(false);
         this.leftWeaponPanel.get(2).setVisible(true);
         this.leftWeaponPanel.get(3).setVisible(false);
         this.leftWeaponPanel.get(4).setVisible(false);
         if (this.leftCounterAnim.getCurrentIndex() != 3) {
            this.animateDigit(this.leftCounter, this.leftCounterAnim, 0.5F, scale, false, this.leftCounterAnim.getCurrentIndex(), 3);
         }
      }

      if (third) {
         this.leftAmmoPanel.get(0).setState(2);
         this.leftAmmoPanel.get(1).setVisible(false);
         this.leftAmmoPanel.get(2).setVisible(false);
         this.leftAmmoPanel.get(3).setVisible(true);
         this.leftAmmoPanel.get(4).setVisible(false);
         this.leftWeaponPanel.get(0).setState(2);
         this.leftWeaponPanel.get(1).setVisible(false);
         this.leftWeaponPanel.get(2).setVisible(false);
         this.leftWeaponPanel.get(3).setVisible(true);
         this.leftWeaponPanel.get(4).setVisible(false);
         if (this.leftCounterAnim.getCurrentIndex() != 5) {
            this.animateDigit(this.leftCounter, this.leftCounterAnim, 0.5F, scale, false, this.leftCounterAnim.getCurrentIndex(), 5);
         }
      }

      if (fourth) {
         this.leftAmmoPanel.get(0).setState(3);
         this.leftAmmoPanel.get(1).setVisible(false);
         this.leftAmmoPanel.get(2).setVisible(false);
         this.leftAmmoPanel.get(3).setVisible(false);
         this.leftAmmoPanel.get(4).setVisible(true);
         this.leftWeaponPanel.get(0).setState(3);
         this.leftWeaponPanel.get(1).setVisible(false);
         this.leftWeaponPanel.get(2).setVisible(false);
         this.leftWeaponPanel.get(3).setVisible(false);
         this.leftWeaponPanel.get(4).setVisible(true);
         if (this.leftCounterAnim.getCurrentIndex() != 7) {
            this.animateDigit(this.leftCounter, this.leftCounterAnim, 0.5F, scale, false, this.leftCounterAnim.getCurrentIndex(), 7);
         }
      }

      // Single mode moves the switches to keyframe 1, the weapon panel's x position, and lowers
      // the weapon panel to keyframe 0 below the bottom edge. With the switch track not at
      // keyframe 2, processInput stops reading the left weapon button.
      if (this.leftSwitchAnim.getCurrentIndex() != 1) {
         this.animateGroup(this.leftSwitches, this.leftSwitchAnim, 0.5F, scale, false, this.leftSwitchAnim.getCurrentIndex(), 1);
         this.leftSwitches.get(0).freeze(0);
      }

      if (this.leftWeaponAnim.getCurrentIndex() != 0) {
         this.animateGroup(this.leftWeaponPanel, this.leftWeaponAnim, 0.5F, scale, false, this.leftWeaponAnim.getCurrentIndex(), 0);
         this.leftWeaponPanel.get(0).commit();
      }

      if (this.leftAmmoAnim.getCurrentIndex() != 1) {
         this.animateGroup(this.leftAmmoPanel, this.leftAmmoAnim, 0.5F, scale, false, this.leftAmmoAnim.getCurrentIndex(), 1);
         this.leftAmmoPanel.get(0).freeze(0);
      }

   }

   /**
    * Dual layout for the right side, mirroring setLeftWeaponMode on the right groups: image
    * sprites get -90, weapon i selects base state i and image i + 1, the counter goes to keyframe
    * 2i + 2, switches to 2, and weapon and ammo panels to 1.
    */
   private void setRightWeaponsFlipped(AspectScale scale, boolean first, boolean second, boolean third, boolean fourth) {
      this.rightAmmoPanel.get(1).setAngle(-90.0F, 0);
      this.rightAmmoPanel.get(2).setAngle(-90.0F, 0);
      this.rightAmmoPanel.get(3).setAngle(-90.0F, 0);
      this.rightAmmoPanel.get(4).setAngle(-90.0F, 0);
      this.rightWeaponPanel.get(1).setAngle(-90.0F, 0);
      this.rightWeaponPanel.get(2).setAngle(-90.0F, 0);
      this.rightWeaponPanel.get(3).setAngle(-90.0F, 0);
      this.rightWeaponPanel.get(4).setAngle(-90.0F, 0);
      if (first) {
         this.rightAmmoPanel.get(0).setState(0);
         this.rightAmmoPanel.get(1).setVisible(true);
         this.rightAmmoPanel.get(2).setVisible(false);
         this.rightAmmoPanel.get(3).setVisible(false);
         this.rightAmmoPanel.get(4).setVisible(false);
         this.rightWeaponPanel.get(0).setState(0);
         this.rightWeaponPanel.get(1).setVisible(true);
         this.rightWeaponPanel.get(2).setVisible(false);
         this.rightWeaponPanel.get(3).setVisible(false);
         this.rightWeaponPanel.get(4).setVisible(false);
         if (this.rightCounterAnim.getCurrentIndex() != 2) {
            this.animateDigit(this.rightCounter, this.rightCounterAnim, 0.5F, scale, false, this.rightCounterAnim.getCurrentIndex(), 2);
         }
      }

      if (second) {
         this.rightAmmoPanel.get(0).setState(1);
         this.rightAmmoPanel.get(1).setVisible(false);
         this.rightAmmoPanel.get(2).setVisible(true);
         this.rightAmmoPanel.get(3).setVisible(false);
         this.rightAmmoPanel.get(4).setVisible(false);
         this.rightWeaponPanel.get(0).setState(1);
         this.rightWeaponPanel.get(1).setVisible(false);
         this.rightWeaponPanel.get(2).setVisible(true);
         this.rightWeaponPanel.get(3).setVisible(false);
         this.rightWeaponPanel.get(4).setVisible(false);
         if (this.rightCounterAnim.getCurrentIndex() != 4) {
            this.animateDigit(this.rightCounter, this.rightCounterAnim, 0.5F, scale, false, this.rightCounterAnim.getCurrentIndex(), 4);
         }
      }

      if (third) {
         this.rightAmmoPanel.get(0).setState(2);
         this.rightAmmoPanel.get(1).setVisible(false);
         this.rightAmmoPanel.get(2).setVisible(false);
         this.rightAmmoPanel.get(3).setVisible(true);
         this.rightAmmoPanel.get(4).setVisible(false);
         this.rightWeaponPanel.get(0).setState(2);
         this.rightWeaponPanel.get(1).setVisible(false);
         this.rightWeaponPanel.get(2).setVisible(false);
         this.rightWeaponPanel.get(3).setVisible(true);
         this.rightWeaponPanel.get(4).setVisible(false);
         if (this.rightCounterAnim.getCurrentIndex() != 6) {
            this.animateDigit(this.rightCounter, this.rightCounterAnim, 0.5F, scale, false, this.rightCounterAnim.getCurrentIndex(), 6);
         }
      }

      if (fourth) {
         this.rightAmmoPanel.get(0).setState(3);
         this.rightAmmoPanel.get(1).setVisible(false);
         this.rightAmmoPanel.get(2).setVisible(false);
         this.rightAmmoPanel.get(3).setVisible(false);
         this.rightAmmoPanel.get(4).setVisible(true);
         this.rightWeaponPanel.get(0).setState(3);
         this.rightWeaponPanel.get(1).setVisible(false);
         this.rightWeaponPanel.get(2).setVisible(false);
         this.rightWeaponPanel.get(3).setVisible(false);
         this.rightWeaponPanel.get(4).setVisible(true);
         if (this.rightCounterAnim.getCurrentIndex() != 8) {
            this.animateDigit(this.rightCounter, this.rightCounterAnim, 0.5F, scale, false, this.rightCounterAnim.getCurrentIndex(), 8);
         }
      }

      if (this.rightSwitchAnim.getCurrentIndex() != 2) {
         this.animateGroup(this.rightSwitches, this.rightSwitchAnim, 0.5F, scale, false, this.rightSwitchAnim.getCurrentIndex(), 2);
         this.rightSwitches.get(0).freeze(0);
      }

      if (this.rightWeaponAnim.getCurrentIndex() != 1) {
         this.animateGroup(this.rightWeaponPanel, this.rightWeaponAnim, 0.5F, scale, false, this.rightWeaponAnim.getCurrentIndex(), 1);
         this.rightWeaponPanel.get(0).freeze(0);
      }

      if (this.rightAmmoAnim.getCurrentIndex() != 1) {
         this.animateGroup(this.rightAmmoPanel, this.rightAmmoAnim, 0.5F, scale, false, this.rightAmmoAnim.getCurrentIndex(), 1);
         this.rightAmmoPanel.get(0).freeze(0);
      }

   }

   /**
    * Single-weapon layout for the right side, mirroring setRightWeaponMode on the right groups:
    * counter keyframe 2i + 1, switches to keyframe 1 in the weapon panel's slot, weapon panel
    * lowered to keyframe 0 and committed.
    */
   private void setRightWeaponsAlt(AspectScale scale, boolean first, boolean second, boolean third, boolean fourth) {
      this.rightAmmoPanel.get(1).setAngle(-90.0F, 0);
      this.rightAmmoPanel.get(2).setAngle(-90.0F, 0);
      this.rightAmmoPanel.get(3).setAngle(-90.0F, 0);
      this.rightAmmoPanel.get(4).setAngle(-90.0F, 0);
      this.rightWeaponPanel.get(1).setAngle(-90.0F, 0);
      this.rightWeaponPanel.get(2).setAngle(-90.0F, 0);
      this.rightWeaponPanel.get(3).setAngle(-90.0F, 0);
      this.rightWeaponPanel.get(4).setAngle(-90.0F, 0);
      if (first) {
         this.rightAmmoPanel.get(0).setState(0);
         this.rightAmmoPanel.get(1).setVisible(true);
         this.rightAmmoPanel.get(2).setVisible(false);
         this.rightAmmoPanel.get(3).setVisible(false);
         this.rightAmmoPanel.get(4).setVisible(false);
         this.rightWeaponPanel.get(0).setState(0);
         this.rightWeaponPanel.get(1).setVisible(true);
         this.rightWeaponPanel.get(2).setVisible(false);
         this.rightWeaponPanel.get(3).setVisible(false);
         this.rightWeaponPanel.get(4).setVisible(false);
         if (this.rightCounterAnim.getCurrentIndex() != 1) {
            this.animateDigit(this.rightCounter, this.rightCounterAnim, 0.5F, scale, false, this.rightCounterAnim.getCurrentIndex(), 1);
         }
      }

      if (second) {
         this.rightAmmoPanel.get(0).setState(1);
         this.rightAmmoPanel.get(1).setVisible(false);
         this.rightAmmoPanel.get(2).setVisible(true);
         this.rightAmmoPanel.get(3).setVisible(false);
         this.rightAmmoPanel.get(4).setVisible(false);
         this.rightWeaponPanel.get(0).setState(1);
         this.rightWeaponPanel.get(1).setVisible(false);
         this.rightWeaponPanel.get(2).setVisible(true);
         this.rightWeaponPanel.get(3).setVisible(false);
         this.rightWeaponPanel.get(4).setVisible(false);
         if (this.rightCounterAnim.getCurrentIndex() != 3) {
            this.animateDigit(this.rightCounter, this.rightCounterAnim, 0.5F, scale, false, this.rightCounterAnim.getCurrentIndex(), 3);
         }
      }

      if (third) {
         this.rightAmmoPanel.get(0).setState(2);
         this.rightAmmoPanel.get(1).setVisible(false);
         this.rightAmmoPanel.get(2).setVisible(false);
         this.rightAmmoPanel.get(3).setVisible(true);
         this.rightAmmoPanel.get(4).setVisible(false);
         this.rightWeaponPanel.get(0).setState(2);
         this.rightWeaponPanel.get(1).setVisible(false);
         this.rightWeaponPanel.get(2).setVisible(false);
         this.rightWeaponPanel.get(3).setVisible(true);
         this.rightWeaponPanel.get(4).setVisible(false);
         if (this.rightCounterAnim.getCurrentIndex() != 5) {
            this.animateDigit(this.rightCounter, this.rightCounterAnim, 0.5F, scale, false, this.rightCounterAnim.getCurrentIndex(), 5);
         }
      }

      if (fourth) {
         this.rightAmmoPanel.get(0).setState(3);
         this.rightAmmoPanel.get(1).setVisible(false);
         this.rightAmmoPanel.get(2).setVisible(false);
         this.rightAmmoPanel.get(3).setVisible(false);
         this.rightAmmoPanel.get(4).setVisible(true);
         this.rightWeaponPanel.get(0).setState(3);
         this.rightWeaponPanel.get(1).setVisible(false);
         this.rightWeaponPanel.get(2).setVisible(false);
         this.rightWeaponPanel.get(3).setVisible(false);
         this.rightWeaponPanel.get(4).setVisible(true);
         if (this.rightCounterAnim.getCurrentIndex() != 7) {
            this.animateDigit(this.rightCounter, this.rightCounterAnim, 0.5F, scale, false, this.rightCounterAnim.getCurrentIndex(), 7);
         }
      }

      if (this.rightSwitchAnim.getCurrentIndex() != 1) {
         this.animateGroup(this.rightSwitches, this.rightSwitchAnim, 0.5F, scale, false, this.rightSwitchAnim.getCurrentIndex(), 1);
         this.rightSwitches.get(0).freeze(0);
      }

      if (this.rightWeaponAnim.getCurrentIndex() != 0) {
         this.animateGroup(this.rightWeaponPanel, this.rightWeaponAnim, 0.5F, scale, false, this.rightWeaponAnim.getCurrentIndex(), 0);
         this.rightWeaponPanel.get(0).commit();
      }

      if (this.rightAmmoAnim.getCurrentIndex() != 1) {
         this.animateGroup(this.rightAmmoPanel, this.rightAmmoAnim, 0.5F, scale, false, this.rightAmmoAnim.getCurrentIndex(), 1);
         this.rightAmmoPanel.get(0).freeze(0);
      }

   }

   /**
    * Hides the left side by easing switches, weapon panel, ammo panel and counter back to keyframe
    * 0 over 0.5 s; each step is skipped when its track is already at 0, so repeated calls cost
    * nothing.
    */
   private void resetLeftPanel(AspectScale scale) {
      this.leftAmmoPanel.get(1).setAngle(90.0F, 0);
      this.leftAmmoPanel.get(2).setAngle(90.0F, 0);
      this.leftAmmoPanel.get(3).setAngle(90.0F, 0);
      this.leftAmmoPanel.get(4).setAngle(90.0F, 0);
      this.leftWeaponPanel.get(1).setAngle(90.0F, 0);
      this.leftWeaponPanel.get(2).setAngle(90.0F, 0);
      this.leftWeaponPanel.get(3).setAngle(90.0F, 0);
      this.leftWeaponPanel.get(4).setAngle(90.0F, 0);
      if (this.leftSwitchAnim.getCurrentIndex() != 0) {
         this.animateGroup(this.leftSwitches, this.leftSwitchAnim, 0.5F, scale, false, this.leftSwitchAnim.getCurrentIndex(), 0);
         this.leftSwitches.get(0).commit();
      }

      if (this.leftWeaponAnim.getCurrentIndex() != 0) {
         this.animateGroup(this.leftWeaponPanel, this.leftWeaponAnim, 0.5F, scale, false, this.leftWeaponAnim.getCurrentIndex(), 0);
         this.leftWeaponPanel.get(0).commit();
      }

      if (this.leftAmmoAnim.getCurrentIndex() != 0) {
         this.animateGroup(this.leftAmmoPanel, this.leftAmmoAnim, 0.5F, scale, false, this.leftAmmoAnim.getCurrentIndex(), 0);
         this.leftAmmoPanel.get(0).commit();
      }

      if (this.leftCounterAnim.getCurrentIndex() != 0) {
         this.animateDigit(this.leftCounter, this.leftCounterAnim, 0.5F, scale, false, this.leftCounterAnim.getCurrentIndex(), 0);
      }

   }

   /**
    * Right-side twin of resetLeftPanel, also keeping the -90 image orientation.
    */
   private void resetRightPanel(AspectScale scale) {
      this.rightAmmoPanel.get(1).setAngle(-90.0F, 0);
      this.rightAmmoPanel.get(2).setAngle(-90.0F, 0);
      this.rightAmmoPanel.get(3).setAngle(-90.0F, 0);
      this.rightAmmoPanel.get(4).setAngle(-90.0F, 0);
      this.rightWeaponPanel.get(1).setAngle(-90.0F, 0);
      this.rightWeaponPanel.get(2).setAngle(-90.0F, 0);
      this.rightWeaponPanel.get(3).setAngle(-90.0F, 0);
      this.rightWeaponPanel.get(4).setAngle(-90.0F, 0);
      if (this.rightSwitchAnim.getCurrentIndex() != 0) {
         this.animateGroup(this.rightSwitches, this.rightSwitchAnim, 0.5F, scale, false, this.rightSwitchAnim.getCurrentIndex(), 0);
         this.rightSwitches.get(0).commit();
      }

      if (this.rightWeaponAnim.getCurrentIndex() != 0) {
         this.animateGroup(this.rightWeaponPanel, this.rightWeaponAnim, 0.5F, scale, false, this.rightWeaponAnim.getCurrentIndex(), 0);
         this.rightWeaponPanel.get(0).commit();
      }

      if (this.rightAmmoAnim.getCurrentIndex() != 0) {
         this.animateGroup(this.rightAmmoPanel, this.rightAmmoAnim, 0.5F, scale, false, this.rightAmmoAnim.getCurrentIndex(), 0);
         this.rightAmmoPanel.get(0).commit();
      }

      if (this.rightCounterAnim.getCurrentIndex() != 0) {
         this.animateDigit(this.rightCounter, this.rightCounterAnim, 0.5F, scale, false, this.rightCounterAnim.getCurrentIndex(), 0);
      }

   }

   /**
    * The wipe track keyframes 0 and 1 share a position and differ only in tint (all zero versus
    * all one), so show and hide are 0.25 s fades. update shows the left track while the wiperRight
    * button is pressed.
    */
   private void showWipeLeft(AspectScale scale) {
      if (this.wipeLeftAnim.getCurrentIndex() != 1) {
         this.animateGroup(this.wipeTrackLeft, this.wipeLeftAnim, 0.25F, scale, false, this.wipeLeftAnim.getCurrentIndex(), 1);
      }

   }

   private void hideWipeLeft(AspectScale scale) {
      if (this.wipeLeftAnim.getCurrentIndex() != 0) {
         this.animateGroup(this.wipeTrackLeft, this.wipeLeftAnim, 0.25F, scale, false, this.wipeLeftAnim.getCurrentIndex(), 0);
      }

   }

   /**
    * Fades the right wipe track in; update calls it while the wiperLeft button is pressed.
    */
   private void showWipeRight(AspectScale scale) {
      if (this.wipeRightAnim.getCurrentIndex() != 1) {
         this.animateGroup(this.wipeTrackRight, this.wipeRightAnim, 0.25F, scale, false, this.wipeRightAnim.getCurrentIndex(), 1);
      }

   }

   private void hideWipeRight(AspectScale scale) {
      if (this.wipeRightAnim.getCurrentIndex() != 0) {
         this.animateGroup(this.wipeTrackRight, this.wipeRightAnim, 0.25F, scale, false, this.wipeRightAnim.getCurrentIndex(), 0);
      }

   }

   /**
    * Top of the right switch base sprite, as reported by the sprite; it only has a meaning after
    * buildLayout.
    */
   public float getRightSwitchTop() {
      return this.rightSwitches.get(0).getTop();
   }

   /**
    * Starts a 2000 ms blink with a 500 ms half-period. update advances it only while the base
    * animation is waiting, and clearBlink or the end of the duration stops it.
    */
   public void resetBlink() {
      this.blinking = true;
      this.blinkElapsed = 0;
      this.blinkDuration = 2000;
      this.blinkPhase = 0;
      this.blinkPeriod = 500;
      this.blinkRising = true;
      this.blinkOn = false;
   }

   /**
    * Current on-screen x and y of the left ammo button's base sprite, read through the given scale
    * for callers that place effects on it.
    */
   public float getLeftAmmoPanelX(AspectScale scale) {
      return this.leftAmmoPanel.get(0).getX(scale);
   }

   public float getLeftAmmoPanelY(AspectScale scale) {
      return this.leftAmmoPanel.get(0).getY(scale);
   }

   /**
    * Per-frame HUD update; it returns 1 once the base animation reports completion and 0
    * otherwise. Weapon arguments 0 to 3 pick the active slot, the Hidden and Dual flags choose how
    * each side is laid out, the eight ammo counts feed switches, counters and alarms, and enabled0
    * to enabled3 gate the switch press flags.
    */
   public int update(int deltaMs, InputState input, int level,
                     int leftWeapon, boolean leftHidden, boolean leftDual, int rightWeapon, boolean rightHidden, boolean rightDual,
                     int leftAmmo0, int leftAmmo1, int leftAmmo2, int leftAmmo3, int rightAmmo0, int rightAmmo1, int rightAmmo2,
                     int rightAmmo3, boolean enabled0, boolean enabled1, boolean enabled2, boolean enabled3, long
                        score, float progress, AspectScale scale, Renderer renderer, float currentRatio) {
      // The base animation is advanced first, so every state query below sees this frame's phase.
      super.update(deltaMs);
      // Keeping the previous ratio allows the alarms to detect whether ratio rose or fell since
      // the last frame.
      this.previousRatio = this.ratio;
      this.ratio = currentRatio;
      this.ammoTotalA = leftAmmo0 + leftAmmo1 + leftAmmo2 + leftAmmo3;
      this.ammoTotalB = rightAmmo0 + rightAmmo1 + rightAmmo2 + rightAmmo3;
      this.ammoTextVisible = true;
      this.activeFlags = FLAG_NONE;
      // A hidden side cannot hold a press, and a side without dual mode has no reachable weapon
      // button, so their active entries are cleared before flags are computed.
      if (leftHidden) {
         this.switchActive[0] = false;
         this.switchActive[1] = false;
      }

      if (rightHidden) {
         this.switchActive[2] = false;
         this.switchActive[3] = false;
      }

      if (!leftDual) {
         this.switchActive[1] = false;
      }

      if (!rightDual) {
         this.switchActive[3] = false;
      }

      this.switchEnabled[0] = enabled0;
      this.switchEnabled[1] = enabled1;
      this.switchEnabled[2] = enabled2;
      this.switchEnabled[3] = enabled3;
      // Index-to-flag mapping shared with processInput: 0 to LEFT_A_PRESS, 1 to LEFT_B_PRESS, 2 to
      // RIGHT_B_PRESS and 3 to RIGHT_A_PRESS. A press made while a switch was disabled leaves it
      // active, so the flag appears here as soon as it becomes enabled.
      if (this.switchEnabled[0] && this.switchActive[0]) {
         this.activeFlags |= FLAG_LEFT_A_PRESS;
      }

      if (this.switchEnabled[1] && this.switchActive[1]) {
         this.activeFlags |= FLAG_LEFT_B_PRESS;
      }

      if (this.switchEnabled[2] && this.switchActive[2]) {
         this.activeFlags |= FLAG_RIGHT_B_PRESS;
      }

      if (this.switchEnabled[3] && this.switchActive[3]) {
         this.activeFlags |= FLAG_RIGHT_A_PRESS;
      }

      boolean leftFirst = false;
      boolean leftSecond = false;
      boolean leftThird = false;
      boolean leftFourth = false;
      this.displayValue = score;
      this.progressFraction = progress;
      // Picks the booleans and selected ammo for the chosen weapon; a weapon value outside 0 to 3
      // leaves every boolean false and keeps the previous selectedAmmoA.
      if (leftWeapon == 0) {
         leftFirst = true;
         this.selectedAmmoA = leftAmmo0;
      } else if (leftWeapon == 1) {
         leftSecond = true;
         this.selectedAmmoA = leftAmmo1;
      } else if (leftWeapon == 2) {
         leftThird = true;
         this.selectedAmmoA = leftAmmo2;
      } else if (leftWeapon == 3) {
         leftFourth = true;
         this.selectedAmmoA = leftAmmo3;
      }

      boolean rightFirst = false;
      boolean rightSecond = false;
      boolean rightThird = false;
      boolean rightFourth = false;
      if (rightWeapon == 0) {
         this.selectedAmmoB = rightAmmo0;
         rightFirst = true;
      } else if (rightWeapon == 1) {
         this.selectedAmmoB = rightAmmo1;
         rightSecond = true;
      } else if (rightWeapon == 2) {
         this.selectedAmmoB = rightAmmo2;
         rightThird = true;
      } else if (rightWeapon == 3) {
         rightFourth = true;
         this.selectedAmmoB = rightAmmo3;
      }

      // Clamping to eight nines keeps the string no longer than the eight digit slots.
      if (this.displayValue > 99999999L) {
         this.displayValue = 99999999L;
      }

      String scoreText = Long.toString(this.displayValue);
      // Leading slots are zeroed so shorter scores are padded: score 1234 gives "1234", slots 0 to
      // 3 become 0 and slots 4 to 7 become 1, 2, 3, 4.
      if (scoreText.length() < 8) {
         for(int missing = 8; missing > scoreText.length(); --missing) {
            this.scoreDigits[8 - missing] = 0;
         }
      }

      // Digits are written right-aligned, starting at slot 8 minus the string length; any
      // character other than 1 to 9 is stored as 0.
      if (scoreText.length() > 0) {
         int digitIndex = 8 - scoreText.length();

         for(int position = 0; position < scoreText.length(); ++position) {
            String digit = scoreText.substring(position, position + 1);
            if (digit.equals("9")) {
               this.scoreDigits[digitIndex] = 9;
            } else if (digit.equals("8")) {
               this.scoreDigits[digitIndex] = 8;
            } else if (digit.equals("7")) {
               this.scoreDigits[digitIndex] = 7;
            } else if (digit.equals("6")) {
               this.scoreDigits[digitIndex] = 6;
            } else if (digit.equals("5")) {
               this.scoreDigits[digitIndex] = 5;
            } else if (digit.equals("4")) {
               this.scoreDigits[digitIndex] = 4;
            } else if (digit.equals("3")) {
               this.scoreDigits[digitIndex] = 3;
            } else if (digit.equals("2")) {
               this.scoreDigits[digitIndex] = 2;
            } else if (digit.equals("1")) {
               this.scoreDigits[digitIndex] = 1;
            } else {
               this.scoreDigits[digitIndex] = 0;
            }

            ++digitIndex;
         }
      }

      // The array is rebuilt each frame at the count's decimal length, so the counter shows no
      // leading zeros: 7 gives {7} and 120 gives {1, 2, 0}.
      String ammoTextA = Integer.toString(this.selectedAmmoA);
      if (ammoTextA.length() > 0) {
         this.ammoDigitsA = null;
         this.ammoDigitsA = new int[ammoTextA.length()];

         for(int position = 0; position < ammoTextA.length(); ++position) {
            String digit = ammoTextA.substring(position, position + 1);
            if (digit.equals("9")) {
               this.ammoDigitsA[position] = 9;
            } else if (digit.equals("8")) {
               this.ammoDigitsA[position] = 8;
            } else if (digit.equals("7")) {
               this.ammoDigitsA[position] = 7;
            } else if (digit.equals("6")) {
               this.ammoDigitsA[position] = 6;
            } else if (digit.equals("5")) {
               this.ammoDigitsA[position] = 5;
            } else if (digit.equals("4")) {
               this.ammoDigitsA[position] = 4;
            } else if (digit.equals("3")) {
               this.ammoDigitsA[position] = 3;
            } else if (digit.equals("2")) {
               this.ammoDigitsA[position] = 2;
            } else if (digit.equals("1")) {
               this.ammoDigitsA[position] = 1;
            } else {
               this.ammoDigitsA[position] = 0;
            }
         }
      }

      // Same conversion for the right side's selected ammo.
      String ammoTextB = Integer.toString(this.selectedAmmoB);
      if (ammoTextB.length() > 0) {
         this.ammoDigitsB = null;
         this.ammoDigitsB = new int[ammoTextB.length()];

         for(int position = 0; position < ammoTextB.length(); ++position) {
            String digit = ammoTextB.substring(position, position + 1);
            if (digit.equals("9")) {
               this.ammoDigitsB[position] = 9;
            } else if (digit.equals("8")) {
               this.ammoDigitsB[position] = 8;
            } else if (digit.equals("7")) {
               this.ammoDigitsB[position] = 7;
            } else if (digit.equals("6")) {
               this.ammoDigitsB[position] = 6;
            } else if (digit.equals("5")) {
               this.ammoDigitsB[position] = 5;
            } else if (digit.equals("4")) {
               this.ammoDigitsB[position] = 4;
            } else if (digit.equals("3")) {
               this.ammoDigitsB[position] = 3;
            } else if (digit.equals("2")) {
               this.ammoDigitsB[position] = 2;
            } else if (digit.equals("1")) {
               this.ammoDigitsB[position] = 1;
            } else {
               this.ammoDigitsB[position] = 0;
            }
         }
      }

      // A requested reset only runs once the base animation is passive and not appearing, waiting
      // or cycling, so the layout is rebuilt while the HUD is off screen.
      if (this.resetRequested && !this.isAppearing() && !this.isWaiting() && !this.isCycling() && this.isPassive()) {
         this.resetState(scale);
      }

      // A pending pause starts the one-second slide out only while the HUD is waiting or cycling.
      if (this.pauseRequested && (this.isWaiting() || this.isCycling())) {
         this.applyScale(1.0F, scale);
      }

      // Outside the fully shown phase the base animation is resumed, so entry and exit transitions
      // keep playing whatever state the pause logic below left.
      if (this.isCompleted() || this.isPassive() || this.isAppearing() || this.isDisappearing()) {
         super.resume();
      }

      if (!this.isPassive() && !this.isCompleted()) {
         // Each side goes to one of three layouts: hidden, dual (separate switch and weapon slots)
         // or single (switches in the weapon slot). The mode methods ease only toward keyframes
         // that differ from the current one, so calling them every frame is cheap.
         if (this.layoutReady) {
            if (leftHidden) {
               this.resetLeftPanel(scale);
            } else if (leftDual) {
               this.setLeftWeaponMode(scale, leftFirst, leftSecond, leftThird, leftFourth);
            } else {
               this.setRightWeaponMode(scale, leftFirst, leftSecond, leftThird, leftFourth);
            }

            if (rightHidden) {
               this.resetRightPanel(scale);
            } else if (rightDual) {
               this.setRightWeaponsFlipped(scale, rightFirst, rightSecond, rightThird, rightFourth);
            } else {
               this.setRightWeaponsAlt(scale, rightFirst, rightSecond, rightThird, rightFourth);
            }

            // Wipe track visibility follows the wiper buttons' pressed state from the last
            // processInput.
            boolean wiperRightPressed = false;
            boolean wiperLeftPressed = false;
            if (this.wiperRight.get(0).isPressed()) {
               wiperRightPressed = true;
            }

            if (this.wiperLeft.get(0).isPressed()) {
               wiperLeftPressed = true;
            }

            if (wiperRightPressed) {
               this.showWipeLeft(scale);
            } else {
               this.hideWipeLeft(scale);
            }

            if (wiperLeftPressed) {
               this.showWipeRight(scale);
            } else {
               this.hideWipeRight(scale);
            }

            this.setLeftSwitches(leftAmmo0, leftAmmo1, leftAmmo2, leftAmmo3);
            this.setRightSwitches(rightAmmo0, rightAmmo1, rightAmmo2, rightAmmo3);
            // Interpolates from progressMin to progressMax. With offsets of -0.45w and 0.45w, a
            // fraction of 0 gives -0.45w, 0.5 gives 0 and 1 gives 0.45w; the value goes to
            // setScaleXY on the bar's second sprite.
            float barScale = (this.progressMax - this.progressMin) * this.progressFraction + this.progressMin;
            this.progressBar.get(1).setScaleXY(barScale, barScale, scale);
            // The level value and threshold come from SightController; only a value below
            // levelThreshold1 activates the warning.
            int levelValue = SightController.interpolateLevel(level, this.progressFraction);
            boolean aboveThreshold = true;
            boolean belowThreshold = false;
            if (levelValue < SightController.levelThreshold1(level)) {
               aboveThreshold = false;
               belowThreshold = true;
            }

            this.alarmFraction = 0.0F;
            if (aboveThreshold) {
               this.progressBar.get(2).setState(0);
            } else if (belowThreshold) {
               // Fraction of the threshold still missing: threshold 100 and level value 40 give
               // 0.6, later clamped to 0..1.
               float threshold = SightController.levelThreshold1(level);
               this.alarmFraction = (threshold - levelValue) / threshold;
               if (this.alarmFraction < 0.0F) {
                  this.alarmFraction = 0.0F;
               }

               if (this.alarmFraction > 1.0F) {
                  this.alarmFraction = 1.0F;
               }

               // The progress alarm plays once each time ratio falls, with pitch 1.25 plus half
               // the fraction, so 0.6 gives 1.55; the latch resets on any frame where ratio does
               // not fall.
               if (this.alarmFraction > 0.0F) {
                  if (this.ratio < this.previousRatio) {
                     if (!this.alarmPlayed) {
                        float pitch = this.alarmFraction * 0.5F + 1.25F;
                        SoundManager.playSound(GameEvent.ALARMPROG.ordinal(), pitch);
                        this.alarmPlayed = true;
                     }
                  } else {
                     this.alarmPlayed = false;
                  }
               }

               // The warning line alternates between red and yellow while below the threshold.
               if (this.progressBar.get(2).getState() == 0) {
                  this.progressBar.get(2).setState(1);
                  this.progressBar.get(2).setTintEased(1.0F, 0.0F, 0.0F, 1.0F, 0, 0.3F);
               } else if (this.progressBar.get(2).getState() == 1) {
                  if (!this.progressBar.get(2).isAnimating()) {
                     this.progressBar.get(2).setState(2);
                     this.progressBar.get(2).setTintEased(1.0F, 1.0F, 0.0F, 1.0F, 0, 0.3F);
                  }
               } else if (this.progressBar.get(2).getState() == 2 && !this.progressBar.get(2).isAnimating()) {
                  this.progressBar.get(2).setState(1);
                  this.progressBar.get(2).setTintEased(1.0F, 0.0F, 0.0F, 1.0F, 0, 0.3F);
               }
            }

            // The top buttons are updated only when they exist; the remaining groups are used
            // directly because layoutReady guarantees buildLayout has created them.
            if (this.backButton != null) {
               this.backButton.updateAll(deltaMs, scale, renderer.getTextures());
            }

            if (this.pauseButton != null) {
               this.pauseButton.updateAll(deltaMs, scale, renderer.getTextures());
            }

            if (this.restartButton != null) {
               int restartDelta;
               // While beeping, the restart pulse is timed with wall-clock milliseconds and that
               // delta, not deltaMs, is passed to the button's update. Only one period is
               // subtracted per frame, so a long gap can leave restartElapsed past a period; the
               // clamps below keep alpha within 0..1.
               if (this.beeping) {
                  this.nowMs = System.currentTimeMillis();
                  restartDelta = (int)(this.nowMs - this.lastTickMs);
                  this.lastTickMs = this.nowMs;
                  this.restartElapsed += restartDelta;
                  if (this.restartElapsed >= this.restartPeriod) {
                     this.restartElapsed -= this.restartPeriod;
                     if (this.restartFrame == 0) {
                        this.restartFrame = 1;
                     } else {
                        this.restartFrame = 0;
                     }
                  }

                  // Alpha ramps up on frame 0 and down on frame 1: 250 ms into a 1000 ms period
                  // gives 0.25 on frame 0 and 0.75 on frame 1, producing a pulsing overlay.
                  float elapsed = (float)this.restartElapsed;
                  float alpha;
                  if (this.restartPeriod > 0) {
                     alpha = elapsed / (float)this.restartPeriod;
                  } else {
                     alpha = 1.0F;
                  }

                  if (this.restartFrame != 0) {
                     alpha = 1.0F - alpha;
                  }

                  if (alpha < 0.0F) {
                     alpha = 0.0F;
                  }

                  float clampedAlpha = alpha > 1.0F ? 1.0F : alpha;
                  this.restartButton.get(1).setAlpha(clampedAlpha);
               } else {
                  this.restartButton.get(1).setAlpha(1.0F);
                  restartDelta = deltaMs;
               }

               // Once the restart button has been updated, beepVisible lets draw show it, so it
               // first appears on the frame after beeping starts.
               this.restartButton.get(0).setState(0);
               this.restartButton.get(1).setState(0);
               this.restartButton.updateAll(restartDelta, scale, renderer.getTextures());
               this.beepVisible = true;
            }

            this.progressBar.updateAll(deltaMs, scale, renderer.getTextures());
            this.scoreDisplay.setOrigin(0.0F, 0.0F, 1.0F);
            this.scoreDisplay.update(deltaMs, scale, 1.0F, renderer.getTextures());
            this.wipeTrackLeft.updateAll(deltaMs, scale, renderer.getTextures());
            this.wipeTrackRight.updateAll(deltaMs, scale, renderer.getTextures());
            this.wiperRight.updateAll(deltaMs, scale, renderer.getTextures());
            this.wiperLeft.updateAll(deltaMs, scale, renderer.getTextures());
            // The ammo alarm is considered when at least one side is below 10, except when one
            // side is empty while the other holds 10 or more. Totals 3 and 50 qualify, 0 and 50 do
            // not, and 0 and 5 do.
            if ((this.ammoTotalA != 0 || this.ammoTotalB < 10) && (this.ammoTotalB != 0 || this.ammoTotalA < 10) && (this.ammoTotalA < 10 || this.ammoTotalB < 10)) {
               // The ammo alarm plays once per rise of ratio, the opposite edge from the progress
               // alarm, with pitch based on the lower total: lowest 3 gives (10 - 3) / 10 * 0.5 +
               // 1.1 = 1.45.
               if (this.ratio > this.previousRatio) {
                  if (!this.ammoAlarmPlayed) {
                     int lowest = this.ammoTotalB < this.ammoTotalA ? this.ammoTotalB : this.ammoTotalA;
                     float pitch = (10 - lowest) / 10.0F * 0.5F + 1.1F;
                     SoundManager.playSound(GameEvent.ALARMAMMO.ordinal(), pitch);
                     this.ammoAlarmPlayed = true;
                  }
               } else {
                  this.ammoAlarmPlayed = false;
               }
            }

            // After their keyframe targets are set, every panel and switch group is advanced by
            // this frame's delta.
            this.leftAmmoPanel.updateAll(deltaMs, scale, renderer.getTextures());
            this.leftWeaponPanel.updateAll(deltaMs, scale, renderer.getTextures());
            this.rightWeaponPanel.updateAll(deltaMs, scale, renderer.getTextures());
            this.rightAmmoPanel.updateAll(deltaMs, scale, renderer.getTextures());
            this.leftSwitches.updateAll(deltaMs, scale, renderer.getTextures());
            this.rightSwitches.updateAll(deltaMs, scale, renderer.getTextures());
            // Base buttons are drawn at 75% alpha when up and fully opaque while pressed.
            if (!this.leftAmmoPanel.get(0).isPressed()) {
               this.leftAmmoPanel.get(0).setTint(1.0F, 1.0F, 1.0F, 0.75F);
            } else {
               this.leftAmmoPanel.get(0).setTint(1.0F, 1.0F, 1.0F, 1.0F);
            }

            if (!this.leftWeaponPanel.get(0).isPressed()) {
               this.leftWeaponPanel.get(0).setTint(1.0F, 1.0F, 1.0F, 0.75F);
            } else {
               this.leftWeaponPanel.get(0).setTint(1.0F, 1.0F, 1.0F, 1.0F);
            }

            if (!this.rightWeaponPanel.get(0).isPressed()) {
               this.rightWeaponPanel.get(0).setTint(1.0F, 1.0F, 1.0F, 0.75F);
            } else {
               this.rightWeaponPanel.get(0).setTint(1.0F, 1.0F, 1.0F, 1.0F);
            }

            if (!this.rightAmmoPanel.get(0).isPressed()) {
               this.rightAmmoPanel.get(0).setTint(1.0F, 1.0F, 1.0F, 0.75F);
            } else {
               this.rightAmmoPanel.get(0).setTint(1.0F, 1.0F, 1.0F, 1.0F);
            }

            // Both ammo counters reset their origin before updating with this frame's delta, as
            // scoreDisplay does above.
            this.leftCounter.setOrigin(0.0F, 0.0F, 1.0F);
            this.leftCounter.update(deltaMs, scale, 1.0F, renderer.getTextures());
            this.rightCounter.setOrigin(0.0F, 0.0F, 1.0F);
            this.rightCounter.update(deltaMs, scale, 1.0F, renderer.getTextures());
            this.layoutChanged = true;
            // Wiper sound loop: after the last sound's duration, a still-pressed wiper plays the
            // other sound, alternating WIPER_1 and WIPER_2. processInput starts it with frame 2
            // and the timer at WIPER_2's length, so the first frame plays WIPER_1 at once; after
            // release the loop ends when the current sound's time runs out.
            if (this.wiperRightMoving) {
               this.wiperRightTimer += deltaMs;
               int firstDuration = SoundManager.soundDurations[GameEvent.WIPER_1.ordinal()];
               int soundDuration = this.wiperRightFrame == 2 ? SoundManager.soundDurations[GameEvent.WIPER_2.ordinal()] : firstDuration;
               if (this.wiperRightTimer >= soundDuration) {
                  if (this.wiperRight.get(0).isPressed()) {
                     if (this.wiperRightFrame == 1) {
                        SoundManager.playSound(GameEvent.WIPER_2.ordinal(), 1.0F);
                        this.wiperRightTimer = 0;
                        this.wiperRightFrame = 2;
                     } else {
                        SoundManager.playSound(GameEvent.WIPER_1.ordinal(), 1.0F);
                        this.wiperRightTimer = 0;
                        this.wiperRightFrame = 1;
                     }
                  } else {
                     this.wiperRightMoving = false;
                  }
               }
            }

            if (this.wiperLeftMoving) {
               this.wiperLeftTimer += deltaMs;
               int firstDuration = SoundManager.soundDurations[GameEvent.WIPER_1.ordinal()];
               int soundDuration = this.wiperLeftFrame == 2 ? SoundManager.soundDurations[GameEvent.WIPER_2.ordinal()] : firstDuration;
               if (this.wiperLeftTimer >= soundDuration) {
                  if (this.wiperLeft.get(0).isPressed()) {
                     if (this.wiperLeftFrame == 1) {
                        SoundManager.playSound(GameEvent.WIPER_2.ordinal(), 1.0F);
                        this.wiperLeftTimer = 0;
                        this.wiperLeftFrame = 2;
                     } else {
                        SoundManager.playSound(GameEvent.WIPER_1.ordinal(), 1.0F);
                        this.wiperLeftTimer = 0;
                        this.wiperLeftFrame = 1;
                     }
                  } else {
                     this.wiperLeftMoving = false;
                  }
               }
            }

            // Scaling is enabled on a group only while its base sprite is pressed, which
            // presumably gives the press feedback seen while the button is held.
            if (this.wiperRight.get(0).isPressed()) {
               this.wiperRight.enableScaling();
            } else {
               this.wiperRight.disableScaling();
            }

            if (this.wiperLeft.get(0).isPressed()) {
               this.wiperLeft.enableScaling();
            } else {
               this.wiperLeft.disableScaling();
            }

            if (this.leftAmmoPanel.get(0).isPressed()) {
               this.leftAmmoPanel.enableScaling();
            } else {
               this.leftAmmoPanel.disableScaling();
            }

            if (this.rightAmmoPanel.get(0).isPressed()) {
               this.rightAmmoPanel.enableScaling();
            } else {
               this.rightAmmoPanel.disableScaling();
            }

            if (this.leftWeaponPanel.get(0).isPressed()) {
               this.leftWeaponPanel.enableScaling();
            } else {
               this.leftWeaponPanel.disableScaling();
            }

            if (this.rightWeaponPanel.get(0).isPressed()) {
               this.rightWeaponPanel.enableScaling();
            } else {
               this.rightWeaponPanel.disableScaling();
            }

            if (this.leftSwitches.get(0).isPressed()) {
               this.leftSwitches.enableScaling();
            } else {
               this.leftSwitches.disableScaling();
            }

            if (this.rightSwitches.get(0).isPressed()) {
               this.rightSwitches.enableScaling();
            } else {
               this.rightSwitches.disableScaling();
            }
         }

         // During the fully shown phase the base animation is paused whenever input sample A reads
         // 0 and resumed otherwise; in any transition phase a paused animation is resumed.
         if (!this.isDisappearing() && !this.isCompleted() && !this.isAppearing() && !this.isPassive() && input.getIntValue(InputState.IDX_SAMPLE_A) == 0) {
            if (!super.isPaused()) {
               super.pause();
            }
         } else if (super.isPaused()) {
            super.resume();
         }

         this.isAppearing();
         // Blink advances only while waiting. The phase is a triangle wave that reflects at each
         // end: period 500, phase 480 and delta 40 give 520, reflected to 480 and now falling; a
         // falling phase of 10 with delta 30 gives -20, reflected to 20 and rising.
         if (this.isWaiting() && this.blinking) {
            this.blinkElapsed += deltaMs;
            if (this.blinkElapsed >= this.blinkDuration) {
               this.blinking = false;
            }

            if (this.blinkRising) {
               this.blinkPhase += deltaMs;
               if (this.blinkPhase >= this.blinkPeriod) {
                  this.blinkPhase -= this.blinkPeriod;
                  this.blinkPhase = this.blinkPeriod - this.blinkPhase;
                  this.blinkOn = true;
                  this.blinkRising = false;
               }
            } else {
               this.blinkPhase -= deltaMs;
               if (this.blinkPhase < 0) {
                  this.blinkPhase = -this.blinkPhase;
                  this.blinkOn = false;
                  this.blinkRising = true;
               }
            }
         }

         this.isDisappearing();
         // Returns 1 as soon as the base animation reports completion, which the caller can use to
         // learn that the slide out has finished.
         if (this.isCompleted()) {
            return 1;
         }
      }

      return 0;
   }

   /**
    * Converts this frame's touches into resultFlags and returns 0x8000 when any HUD control
    * reacted, or 0 when none did. Outside the waiting phase it only stops every base sprite, and
    * during beeping only the restart button is read.
    */
   public int processInput(InputState input, AspectScale scale, boolean allowBack) {
      // 0x8000 marks that one of the HUD controls reacted to the input.
      int result = 0;
      this.resultFlags = FLAG_NONE;
      // Stopping the base sprites outside the waiting phase, presumably, keeps buttons from
      // staying pressed while the HUD animates in or out.
      if (!this.isWaiting()) {
         this.backButton.get(0).stop();
         this.pauseButton.get(0).stop();
         this.restartButton.get(0).stop();
         this.wiperRight.get(0).stop();
         this.wiperLeft.get(0).stop();
         this.leftAmmoPanel.get(0).stop();
         this.leftWeaponPanel.get(0).stop();
         this.rightWeaponPanel.get(0).stop();
         this.rightAmmoPanel.get(0).stop();
         this.leftSwitches.get(0).stop();
         this.rightSwitches.get(0).stop();
      } else if (this.beeping) {
         // While beeping, only the restart button is active; pressing it ends beeping, hides the
         // restart button, plays the get-ready sound and raises FLAG_READY_PRESS.
         int restartResult = this.processButton(this.restartButton, input, scale, false);
         if (restartResult == RESULT_PRESSED) {
            this.beeping = false;
            this.beepVisible = false;
            SoundManager.playSound(GameEvent.GETREADY.ordinal(), 1.25F);
            this.resultFlags |= FLAG_READY_PRESS;
            result = 0x8000;
         }
      } else {
         // Progress is cleared each pass and refilled only while the button reports held-down, so
         // callers see zero as soon as the hold ends.
         this.wiperRightProgress = 0.0F;
         int wiperRightResult = this.processButton(this.wiperRight, input, scale, false);
         // A new press shows the pressed state and, if the wiper loop is idle, primes it so
         // update's first check plays WIPER_1 at once; pressing again while the loop is still
         // running does not restart it.
         if (wiperRightResult == RESULT_PRESSED) {
            this.wiperRight.get(0).setState(1);
            if (!this.wiperRightMoving) {
               this.wiperRightMoving = true;
               this.wiperRightTimer = SoundManager.soundDurations[GameEvent.WIPER_2.ordinal()];
               this.wiperRightFrame = 2;
            }

            this.resultFlags |= FLAG_WIPER_RIGHT_START;
            result = 0x8000;
         } else if (wiperRightResult == RESULT_HELD) {
            this.resultFlags |= FLAG_WIPER_RIGHT_HOLD;
            if (this.wiperRight.get(0).isHeldDown()) {
               this.wiperRightProgress = this.wiperRight.get(0).getHoldProgress();
            }

            result = 0x8000;
         } else if (wiperRightResult == RESULT_RELEASED) {
            this.wiperRight.get(0).setState(0);
            this.resultFlags |= FLAG_WIPER_RIGHT_STOP;
            result = 0x8000;
         }

         int wiperLeftResult = this.processButton(this.wiperLeft, input, scale, false);
         this.wiperLeftProgress = 0.0F;
         if (wiperLeftResult == RESULT_PRESSED) {
            this.wiperLeft.get(0).setState(1);
            if (!this.wiperLeftMoving) {
               this.wiperLeftMoving = true;
               this.wiperLeftTimer = SoundManager.soundDurations[GameEvent.WIPER_2.ordinal()];
               this.wiperLeftFrame = 2;
            }

            this.resultFlags |= FLAG_WIPER_LEFT_START;
            result |= 0x8000;
         } else if (wiperLeftResult == RESULT_HELD) {
            this.resultFlags |= FLAG_WIPER_LEFT_HOLD;
            result |= 0x8000;
            if (this.wiperLeft.get(0).isHeldDown()) {
               this.wiperLeftProgress = this.wiperLeft.get(0).getHoldProgress();
            }
         } else if (wiperLeftResult == RESULT_RELEASED) {
            this.wiperLeft.get(0).setState(0);
            this.resultFlags |= FLAG_WIPER_LEFT_STOP;
            result |= 0x8000;
         }

         // The back button is read only when the caller allows it; pressing it starts the
         // one-second slide out through applyScale, plays ALARM1 and raises FLAG_ALARM_1.
         if (allowBack) {
            int backResult = this.processButton(this.backButton, input, scale, false);
            if (backResult == RESULT_PRESSED) {
               this.applyScale(1.0F, scale);
               SoundManager.playSound(GameEvent.ALARM1.ordinal(), 1.0F);
               this.resultFlags |= FLAG_ALARM_1;
               result |= 0x8000;
            }
         }

         // Pressing pause enters the beeping state, so from the next call only the restart button
         // responds and draw swaps the pause button for the restart button.
         int pauseResult = this.processButton(this.pauseButton, input, scale, false);
         if (pauseResult == RESULT_PRESSED) {
            this.beeping = true;
            SoundManager.playSound(GameEvent.BEEPBEEP.ordinal(), 1.0F);
            this.resultFlags |= FLAG_BEEP_PRESS;
            result |= 0x8000;
         }

         // Ammo panels are read with the continuous flag set. A press while the switch is disabled
         // still marks it active but reports nothing, so update raises the press flag once the
         // switch becomes enabled while still held.
         int leftAmmoResult = this.processButton(this.leftAmmoPanel, input, scale, true);
         if (leftAmmoResult == RESULT_PRESSED) {
            if (this.switchEnabled[0]) {
               this.switchActive[0] = true;
               this.resultFlags |= FLAG_LEFT_A_PRESS;
               result |= 0x8000;
            } else {
               this.switchActive[0] = true;
            }
         } else if (leftAmmoResult == RESULT_HELD) {
            this.switchActive[0] = true;
            this.resultFlags |= FLAG_LEFT_A_HELD;
            result |= 0x8000;
         } else if (leftAmmoResult == RESULT_RELEASED) {
            this.switchActive[0] = false;
            this.resultFlags |= FLAG_LEFT_A_RELEASE;
            result |= 0x8000;
         }

         int rightAmmoResult = this.processButton(this.rightAmmoPanel, input, scale, true);
         if (rightAmmoResult == RESULT_PRESSED) {
            if (this.switchEnabled[2]) {
               this.switchActive[2] = true;
               this.resultFlags |= FLAG_RIGHT_B_PRESS;
               result |= 0x8000;
            } else {
               this.switchActive[2] = true;
            }
         } else if (rightAmmoResult == RESULT_HELD) {
            this.switchActive[2] = true;
            this.resultFlags |= FLAG_RIGHT_B_HELD;
            result |= 0x8000;
         } else if (rightAmmoResult == RESULT_RELEASED) {
            this.switchActive[2] = false;
            this.resultFlags |= FLAG_RIGHT_B_RELEASE;
            result |= 0x8000;
         }

         // The weapon buttons are read only while their side's switches sit at keyframe 2, the
         // dual layout; in single or hidden layouts these buttons are off screen and ignored.
         if (this.leftSwitchAnim.getCurrentIndex() == 2) {
            int leftWeaponResult = this.processButton(this.leftWeaponPanel, input, scale, true);
            if (leftWeaponResult == RESULT_PRESSED) {
               if (this.switchEnabled[1]) {
                  this.switchActive[1] = true;
                  this.resultFlags |= FLAG_LEFT_B_PRESS;
                  result |= 0x8000;
               } else {
                  this.switchActive[1] = true;
               }
            } else if (leftWeaponResult == RESULT_HELD) {
               this.switchActive[1] = true;
               this.resultFlags |= FLAG_LEFT_B_HELD;
               result |= 0x8000;
            } else if (leftWeaponResult == RESULT_RELEASED) {
               this.switchActive[1] = false;
               this.resultFlags |= FLAG_LEFT_B_RELEASE;
               result |= 0x8000;
            }
         }

         if (this.rightSwitchAnim.getCurrentIndex() == 2) {
            int rightWeaponResult = this.processButton(this.rightWeaponPanel, input, scale, true);
            if (rightWeaponResult == RESULT_PRESSED) {
               if (this.switchEnabled[3]) {
                  this.switchActive[3] = true;
                  this.resultFlags |= FLAG_RIGHT_A_PRESS;
                  result |= 0x8000;
               } else {
                  this.switchActive[3] = true;
               }
            } else if (rightWeaponResult == RESULT_HELD) {
               this.switchActive[3] = true;
               this.resultFlags |= FLAG_RIGHT_A_HELD;
               result |= 0x8000;
            } else if (rightWeaponResult == RESULT_RELEASED) {
               this.switchActive[3] = false;
               this.resultFlags |= FLAG_RIGHT_A_RELEASE;
               result |= 0x8000;
            }
         }

         // Each switch group is read only while its base sprite is visible, and raises the
         // SWITCH_1 or SWITCH_2 triplet flags.
         if (this.leftSwitches.get(0).isVisible()) {
            int leftSwitchResult = this.processButton(this.leftSwitches, input, scale, true);
            if (leftSwitchResult == RESULT_PRESSED) {
               this.resultFlags |= FLAG_SWITCH_1_PRESS;
               result |= 0x8000;
            } else if (leftSwitchResult == RESULT_HELD) {
               this.resultFlags |= FLAG_SWITCH_1_HELD;
               result |= 0x8000;
            } else if (leftSwitchResult == RESULT_RELEASED) {
               this.resultFlags |= FLAG_SWITCH_1_RELEASE;
               result |= 0x8000;
            }
         }

         if (this.rightSwitches.get(0).isVisible()) {
            int rightSwitchResult = this.processButton(this.rightSwitches, input, scale, true);
            if (rightSwitchResult == RESULT_PRESSED) {
               this.resultFlags |= FLAG_SWITCH_2_PRESS;
               result |= 0x8000;
            } else if (rightSwitchResult == RESULT_HELD) {
               this.resultFlags |= FLAG_SWITCH_2_HELD;
               result |= 0x8000;
            } else if (rightSwitchResult == RESULT_RELEASED) {
               this.resultFlags |= FLAG_SWITCH_2_RELEASE;
               result |= 0x8000;
            }
         }
      }

      return result;
   }

   /**
    * Lets the group's base sprite handle the input, then classifies the change in its pressed
    * state into one of the RESULT codes. The group's own scale and the screen's bottom edge are
    * passed so hit testing matches the drawn size.
    */
   public int processButton(SpriteGroup group, InputState input, AspectScale scale, boolean continuous) {
      int result = RESULT_NONE;
      float bottomEdge = scale.getBottomEdge();
      boolean wasPressed = group.get(0).isPressed();
      group.get(0).handleInput(input, scale, group.getScale(), continuous, bottomEdge);
      boolean isPressed = group.get(0).isPressed();
      if (!wasPressed) {
         if (isPressed) {
            result = RESULT_PRESSED;
         }
      } else if (!isPressed) {
         result = RESULT_RELEASED;
      } else {
         result = RESULT_HELD;
      }

      return result;
   }

   /**
    * Also clears blinking, so a reset never leaves a blink running from the previous round.
    */
   @Override
   public void reset() {
      super.reset();
      this.clearBlink();
   }

   /**
    * Starts the base animation's disappear phase and eases every element from its current keyframe
    * back to keyframe 0, off screen or transparent, over the same duration. update calls it for
    * pause requests and processInput for the back button, each with 1.0.
    */
   public void applyScale(float duration, AspectScale scale) {
      super.startDisappearing(duration);
      this.layoutDirty = true;
      this.animateGroup(this.backButton, this.backAnim, duration, scale, false, this.backAnim.getCurrentIndex(), 0);
      this.animateGroup(this.pauseButton, this.pauseAnim, duration, scale, false, this.pauseAnim.getCurrentIndex(), 0);
      this.animateGroup(this.restartButton, this.restartAnim, duration, scale, false, this.restartAnim.getCurrentIndex(), 0);
      this.animateGroup(this.progressBar, this.progressAnim, duration, scale, false, this.progressAnim.getCurrentIndex(), 0);
      this.animateDigit(this.scoreDisplay, this.scoreAnim, duration, scale, false, this.scoreAnim.getCurrentIndex(), 0);
      this.animateGroup(this.wiperRight, this.wiperRightAnim, duration, scale, false, this.wiperRightAnim.getCurrentIndex(), 0);
      this.animateGroup(this.wiperLeft, this.wiperLeftAnim, duration, scale, false, this.wiperLeftAnim.getCurrentIndex(), 0);
      this.animateGroup(this.wipeTrackLeft, this.wipeLeftAnim, duration, scale, false, this.wipeLeftAnim.getCurrentIndex(), 0);
      this.animateGroup(this.wipeTrackRight, this.wipeRightAnim, duration, scale, false, this.wipeRightAnim.getCurrentIndex(), 0);
      this.animateGroup(this.leftAmmoPanel, this.leftAmmoAnim, duration, scale, false, this.leftAmmoAnim.getCurrentIndex(), 0);
      this.animateGroup(this.leftWeaponPanel, this.leftWeaponAnim, duration, scale, false, this.leftWeaponAnim.getCurrentIndex(), 0);
      this.animateGroup(this.rightWeaponPanel, this.rightWeaponAnim, duration, scale, false, this.rightWeaponAnim.getCurrentIndex(), 0);
      this.animateGroup(this.rightAmmoPanel, this.rightAmmoAnim, duration, scale, false, this.rightAmmoAnim.getCurrentIndex(), 0);
      this.animateGroup(this.leftSwitches, this.leftSwitchAnim, duration, scale, false, this.leftSwitchAnim.getCurrentIndex(), 0);
      this.animateGroup(this.rightSwitches, this.rightSwitchAnim, duration, scale, false, this.rightSwitchAnim.getCurrentIndex(), 0);
      this.animateDigit(this.leftCounter, this.leftCounterAnim, duration, scale, false, this.leftCounterAnim.getCurrentIndex(), 0);
      this.animateDigit(this.rightCounter, this.rightCounterAnim, duration, scale, false, this.rightCounterAnim.getCurrentIndex(), 0);
   }

   /**
    * Renders the HUD unless the base animation is passive or completed. The top buttons draw even
    * before layoutReady, while everything else waits for buildLayout; only the back, pause,
    * restart and wipe-track groups receive the interactive flag.
    */
   public void draw(Renderer renderer, InputState input, boolean interactive) {
      if (!this.isPassive() && !this.isCompleted()) {
         if (this.backButton != null) {
            this.backButton.drawAll(renderer, input, true, interactive, 1.0F);
         }

         // Pause and restart buttons take turns: pause is drawn while not beeping, and restart
         // only while beeping and after update has set beepVisible.
         if (this.pauseButton != null && !this.beeping) {
            this.pauseButton.drawAll(renderer, input, true, interactive, 1.0F);
         }

         if (this.restartButton != null && this.beeping && this.beepVisible) {
            this.restartButton.drawAll(renderer, input, true, interactive, 1.0F);
         }

         if (this.layoutReady) {
            // The bar background loses green and blue as ratio times alarmFraction grows: ratio
            // 0.5 and alarmFraction 0.6 give 0.7, a red tint.
            if (this.alarmFraction > 0.0F) {
               float green = 1.0F - this.ratio * this.alarmFraction;
               float blue = 1.0F - this.ratio * this.alarmFraction;
               this.progressBar.get(0).setTint(1.0F, green, blue, 1.0F);
            } else {
               this.progressBar.get(0).setTint(1.0F, 1.0F, 1.0F, 1.0F);
            }

            this.progressBar.drawAll(renderer, input, true, false, 1.0F);
            // Digits are pushed to the displays at draw time, so they show the arrays computed by
            // the most recent update.
            this.scoreDisplay.setDigits(this.scoreDigits, renderer);
            this.scoreDisplay.setFlags(true, false, false, false, true, false);
            this.scoreDisplay.draw(renderer, input, true, 1.0F, false, 1.0F);
            this.wipeTrackLeft.drawAll(renderer, input, true, interactive, 1.0F);
            this.wipeTrackRight.drawAll(renderer, input, true, interactive, 1.0F);
            float leftRed = 1.0F;
            float leftGreen = 1.0F;
            float leftBlue = 1.0F;
            // While blinking, every side panel shares a tint from the blink phase: red 1 - 0.5p
            // and blue 1 - p with green and alpha at 1, so at p = 1 the tint is (0.5, 1, 0).
            if (this.blinking) {
               float phase = (float)this.blinkPhase / this.blinkPeriod;
               float red = 1.0F - 0.5F * phase;
               float blue = 1.0F - phase;
               this.setGroupColor(this.wiperRight, red, 1.0F, blue, 1.0F);
               this.setGroupColor(this.leftAmmoPanel, red, 1.0F, blue, 1.0F);
               this.setGroupColor(this.leftWeaponPanel, red, 1.0F, blue, 1.0F);
               this.setGroupColor(this.leftSwitches, red, 1.0F, blue, 1.0F);
               this.setDigitColor(this.leftCounter, red, 1.0F, blue, 1.0F);
               this.setGroupColor(this.wiperLeft, red, 1.0F, blue, 1.0F);
               this.setGroupColor(this.rightAmmoPanel, red, 1.0F, blue, 1.0F);
               this.setGroupColor(this.rightWeaponPanel, red, 1.0F, blue, 1.0F);
               this.setGroupColor(this.rightSwitches, red, 1.0F, blue, 1.0F);
               this.setDigitColor(this.rightCounter, red, 1.0F, blue, 1.0F);
            } else {
               this.setGroupColor(this.wiperRight, 1.0F, 1.0F, 1.0F, 1.0F);
               this.setGroupColor(this.wiperLeft, 1.0F, 1.0F, 1.0F, 1.0F);
               float rightBlue;
               float rightGreen;
               float rightRed;
               // Low-ammo tint: lowAmount is 1 - total / 10, so a total of 4 gives 0.6. Green and
               // blue move toward ratio by that amount (ratio 0.5 gives 0.7) while red stays 1,
               // and totals of 10 or more keep white.
               if (this.ammoTextVisible) {
                  // Panels fade towards the current ratio colour as ammo runs low.
                  if (this.ammoTotalA < 10) {
                     float lowAmount = 1.0F - this.ammoTotalA / 10.0F;
                     leftRed = 1.0F + (1.0F - 1.0F) * lowAmount;
                     leftGreen = 1.0F + (this.ratio - 1.0F) * lowAmount;
                     leftBlue = 1.0F + lowAmount * (this.ratio - 1.0F);
                  }

                  if (this.ammoTotalB < 10) {
                     float lowAmount = 1.0F - this.ammoTotalB / 10.0F;
                     rightGreen = (this.ratio - 1.0F) * lowAmount + 1.0F;
                     rightBlue = lowAmount * (this.ratio - 1.0F) + 1.0F;
                     rightRed = 1.0F + (1.0F - 1.0F) * lowAmount;
                  } else {
                     rightBlue = 1.0F;
                     rightGreen = 1.0F;
                     rightRed = 1.0F;
                  }
               } else {
                  rightBlue = 1.0F;
                  rightGreen = 1.0F;
                  rightRed = 1.0F;
               }

               this.setGroupColor(this.leftAmmoPanel, leftRed, leftGreen, leftBlue, 1.0F);
               this.setGroupColor(this.leftWeaponPanel, leftRed, leftGreen, leftBlue, 1.0F);
               this.setGroupColor(this.leftSwitches, leftRed, leftGreen, leftBlue, 1.0F);
               this.setDigitColor(this.leftCounter, leftRed, leftGreen, leftBlue, 1.0F);
               this.setGroupColor(this.rightAmmoPanel, rightRed, rightGreen, rightBlue, 1.0F);
               this.setGroupColor(this.rightWeaponPanel, rightRed, rightGreen, rightBlue, 1.0F);
               this.setGroupColor(this.rightSwitches, rightRed, rightGreen, rightBlue, 1.0F);
               this.setDigitColor(this.rightCounter, rightRed, rightGreen, rightBlue, 1.0F);
            }

            // Wipers, panels and switches are drawn non-interactively after their tints are set,
            // so this frame's colours are used.
            this.wiperRight.drawAll(renderer, input, true, false, 1.0F);
            this.wiperLeft.drawAll(renderer, input, true, false, 1.0F);
            this.leftAmmoPanel.drawAll(renderer, input, true, false, 1.0F);
            this.leftWeaponPanel.drawAll(renderer, input, true, false, 1.0F);
            this.rightWeaponPanel.drawAll(renderer, input, true, false, 1.0F);
            this.rightAmmoPanel.drawAll(renderer, input, true, false, 1.0F);
            this.leftSwitches.drawAll(renderer, input, true, false, 1.0F);
            this.rightSwitches.drawAll(renderer, input, true, false, 1.0F);
            // The right counter uses a different flag set from the left counter and the score; the
            // digit array is the one rebuilt by update.
            this.leftCounter.setDigits(this.ammoDigitsA, renderer);
            this.leftCounter.setFlags(true, false, false, false, true, false);
            this.leftCounter.draw(renderer, input, true, 1.0F, false, 1.0F);
            this.rightCounter.setDigits(this.ammoDigitsB, renderer);
            this.rightCounter.setFlags(false, false, true, false, true, false);
            this.rightCounter.draw(renderer, input, true, 1.0F, false, 1.0F);
            this.layoutChanged = true;
         }

      }
   }

   /**
    * Resumes or pauses the base animation directly, without changing any HUD state.
    */
   public void activate() {
      super.resume();
   }

   public void deactivate() {
      super.pause();
   }

   public float getProgressStart() {
      return this.progressBarStart;
   }

   /**
    * Starts a new round: begins a one-second appear, clears sound latches, wiper loops, switch
    * state and blinking, then rebuilds the layout. Order matters, because buildLayout fills the
    * keyframes the animate calls read and resets every track to index 0.
    */
   public void resetState(AspectScale scale) {
      super.startAppearing(1.0F);
      this.layoutDirty = true;
      this.ammoAlarmPlayed = false;
      this.alarmPlayed = false;
      this.wiperRightMoving = false;
      this.wiperLeftMoving = false;
      this.wiperRightTimer = 0;
      this.wiperLeftTimer = 0;

      for(int i = 0; i < 4; ++i) {
         this.switchEnabled[i] = false;
         this.switchActive[i] = false;
      }

      this.clearBlink();
      this.buildLayout(scale);
      // Top-bar and wiper elements snap to keyframe 0 and slide to keyframe 1 over one second.
      // Side panels, switches and counters snap to keyframe 0 with zero duration, and update later
      // brings them in through the mode methods once layoutReady is set.
      this.animateGroup(this.backButton, this.backAnim, 1.0F, scale, true, 0, 1);
      this.beeping = false;
      this.beepVisible = false;
      this.animateGroup(this.pauseButton, this.pauseAnim, 1.0F, scale, true, 0, 1);
      this.animateGroup(this.restartButton, this.restartAnim, 1.0F, scale, true, 0, 1);
      this.animateGroup(this.progressBar, this.progressAnim, 1.0F, scale, true, 0, 1);
      this.animateDigit(this.scoreDisplay, this.scoreAnim, 1.0F, scale, true, 0, 1);
      this.animateGroup(this.wiperRight, this.wiperRightAnim, 1.0F, scale, true, 0, 1);
      this.animateGroup(this.wiperLeft, this.wiperLeftAnim, 1.0F, scale, true, 0, 1);
      this.animateGroup(this.wipeTrackLeft, this.wipeLeftAnim, 1.0F, scale, true, 0, 1);
      this.animateGroup(this.wipeTrackRight, this.wipeRightAnim, 1.0F, scale, true, 0, 1);
      this.animateGroup(this.leftAmmoPanel, this.leftAmmoAnim, 0.0F, scale, false, 0, 0);
      this.animateGroup(this.leftWeaponPanel, this.leftWeaponAnim, 0.0F, scale, false, 0, 0);
      this.animateGroup(this.rightWeaponPanel, this.rightWeaponAnim, 0.0F, scale, false, 0, 0);
      this.animateGroup(this.rightAmmoPanel, this.rightAmmoAnim, 0.0F, scale, false, 0, 0);
      this.animateGroup(this.leftSwitches, this.leftSwitchAnim, 0.0F, scale, false, 0, 0);
      this.animateGroup(this.rightSwitches, this.rightSwitchAnim, 0.0F, scale, false, 0, 0);
      this.animateDigit(this.leftCounter, this.leftCounterAnim, 0.0F, scale, false, 0, 0);
      this.animateDigit(this.rightCounter, this.rightCounterAnim, 0.0F, scale, false, 0, 0);
   }

   public float getWiperLeftProgress() {
      return this.wiperLeftProgress;
   }

   public boolean isResetRequested() {
      return this.resetRequested;
   }

   public boolean isPauseRequested() {
      return this.pauseRequested;
   }

   /**
    * Setting one request clears the other, so update never sees a reset and a pause pending
    * together.
    */
   public void requestReset() {
      this.resetRequested = true;
      this.pauseRequested = false;
   }

   public void requestPause() {
      this.pauseRequested = true;
      this.resetRequested = false;
   }

   /**
    * Stops blinking immediately; update and draw both check the flag, so panels go back to their
    * normal tint on the next draw.
    */
   public void clearBlink() {
      this.blinking = false;
   }

   /**
    * Reading the bar top also sets layoutDirty; the value is the topY computed by the last
    * buildLayout.
    */
   public float getBarTop() {
      this.layoutDirty = true;
      return this.barTop;
   }

   public float getProgressEnd() {
      return this.progressBarEnd;
   }

   public float getLargeNumberWidth() {
      return this.largeNumberWidth;
   }

   /**
    * Like getBarTop, this also sets layoutDirty; it returns the same topY stored by buildLayout.
    */
   public float getNumberTop() {
      this.layoutDirty = true;
      return this.numberTop;
   }

   public float getLeftSwitchTop() {
      return this.leftSwitches.get(0).getTop();
   }

   public float getWiperRightProgress() {
      return this.wiperRightProgress;
   }

   /**
    * Only index 2 reports the beeping state; every other index returns false.
    */
   public boolean isBeepingFor(int index) {
      return index == 2 ? this.beeping : false;
   }

   public float getLeftWeaponPanelX(AspectScale scale) {
      return this.leftWeaponPanel.get(0).getX(scale);
   }

   /**
    * True only when every bit of flag is set, so a combined mask needs all its flags, and
    * FLAG_NONE (0) is always true.
    */
   public boolean hasResultFlag(int flag) {
      return (this.resultFlags & flag) == flag;
   }

   public float getLeftWeaponPanelY(AspectScale scale) {
      return this.leftWeaponPanel.get(0).getY(scale);
   }

   /**
    * Indices outside 0 to 7 return 1.0, while 4 to 7 return the array's default 0.0 because
    * buildLayout fills only 0 to 3.
    */
   public float getWeaponScale(int index) {
      return index >= 0 && index < this.weaponScales.length ? this.weaponScales[index] : 1.0F;
   }

   /**
    * Same all-bits test as hasResultFlag, applied to the activeFlags built by update.
    */
   public boolean hasActiveFlag(int flag) {
      return (this.activeFlags & flag) == flag;
   }

   public float getRightAmmoPanelX(AspectScale scale) {
      return this.rightAmmoPanel.get(0).getX(scale);
   }

   public float getRightAmmoPanelY(AspectScale scale) {
      return this.rightAmmoPanel.get(0).getY(scale);
   }

   public float getRightWeaponPanelX(AspectScale scale) {
      return this.rightWeaponPanel.get(0).getX(scale);
   }

   public float getRightWeaponPanelY(AspectScale scale) {
      return this.rightWeaponPanel.get(0).getY(scale);
   }

   public float getLeftSwitchX(AspectScale scale) {
      return this.leftSwitches.get(0).getX(scale);
   }

   public float getLeftSwitchY(AspectScale scale) {
      return this.leftSwitches.get(0).getY(scale);
   }

   public float getRightSwitchX(AspectScale scale) {
      return this.rightSwitches.get(0).getX(scale);
   }

   public float getRightSwitchY(AspectScale scale) {
      return this.rightSwitches.get(0).getY(scale);
   }

   /**
    * Returns the fixed pattern string set in the constructor.
    */
   @Override
   public String getPhaseName() {
      return this.pattern;
   }

   /**
    * Creates each group on first use and, on every call, resets its sprites and recomputes
    * positions, keyframes and measurements from the current AspectScale, so it can run again when
    * the screen geometry changes. It ends by setting layoutReady and clearing blinking.
    */
   public void buildLayout(AspectScale scale) {
      this.ammoTextVisible = false;
      this.resultFlags = FLAG_NONE;
      if (this.backButton == null) {
         this.backButton = new SpriteGroup(1.0F);
         this.backButton.add(new Sprite(true));
         this.ownsBackButton = true;
      }

      this.backButton.get(0).reset();
      // Horizontal margin is 1% of the aspect value, shared by the back button, wipe tracks,
      // wipers and ammo panels.
      float margin = 0.01F * scale.getAspect();
      float backWidth = AnimationPlayer.frameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.BACKBTN.ordinal(), 1.0F, scale);
      float backHeight = AnimationPlayer.verticalFrameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.BACKBTN.ordinal(), 1.0F, scale);
      float backX = AnimationPlayer.verticalAlignedOffset(backWidth, margin, scale, true, false);
      float topY = AnimationPlayer.upperAlignedEdge(backHeight, 0.01F, scale, true, false);
      // Keyframe 0 sits one button height beyond the top edge and keyframe 1 at the aligned top
      // position; the bar, score and pause button reuse the same pair of y values.
      this.backAnim.setKeyframe(0, backX, scale.getTopEdge() + backHeight, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.backAnim.setKeyframe(1, backX, topY, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.backAnim.setCurrentIndex(0);
      this.backButton.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.BACKBTN.ordinal(), 1000, true, false, backX, scale.getTopEdge() + backHeight, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.backButton.get(0).commit();
      if (this.progressBar == null) {
         this.progressBar = new SpriteGroup(1.0F);
         this.progressBar.add(new Sprite(true));
         this.progressBar.add(new Sprite(false));
         this.progressBar.add(new Sprite(false));
      }

      this.progressBar.get(0).reset();
      this.progressBar.get(1).reset();
      this.progressBar.get(2).reset();
      float barWidth = AnimationPlayer.frameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.PROGRESS_BAR.ordinal(), 1.0F, scale);
      // The bar is scaled to 35% of the screen width units: width units 2.0 and a 0.5 wide frame
      // give a scale of 1.4.
      float barScale = scale.getWidthUnits() * 0.35F / barWidth;
      float barX = scale.applyScaleX(0.2F);
      float scaledBarWidth = AnimationPlayer.frameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.PROGRESS_BAR.ordinal(), barScale, scale);
      // The movable part spans 45% of the scaled width on each side of the bar's x; Start and End
      // store those limits in absolute x for callers.
      this.progressMin = -(0.45F * scaledBarWidth);
      this.progressMax = scaledBarWidth * 0.45F;
      this.progressBarStart = this.progressMin + barX;
      this.progressBarEnd = this.progressMax + barX;
      this.progressAnim.setKeyframe(0, barX, scale.getTopEdge() + backHeight, barScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.progressAnim.setKeyframe(1, barX, topY, barScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.barTop = topY;
      this.progressAnim.setCurrentIndex(0);
      this.progressBar.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.PROGRESS_BAR.ordinal(), 1000, true, false, barX, scale.getTopEdge() + backHeight, barScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.progressBar.get(0).commit();
      // The bar's second and third sprites are configured relative to the base; update scales the
      // second with the progress value and cycles the third through states 0 to 2 for the warning.
      this.progressBar.get(1).configure(1, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.PROGRESS_TOPBTM.ordinal(), 1000, true, false, 0.0F, 0.0F, 0.75F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.progressBar.get(1).commit();
      this.progressBar.get(2).configure(1, true, 1, true, ResourceId.INGAMEICONS.ordinal(), IconId.PROGRESS_LINE.ordinal(), 1000, true, false, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.progressBar.get(2).commit();
      this.progressBar.get(2).addLayer(IconId.PROGRESS_ARROW.ordinal(), 1000);
      this.progressBar.get(2).addLayer(IconId.PROGRESS_EXCLAIM.ordinal(), 1000);
      if (this.scoreDisplay == null) {
         this.scoreDisplay = new DigitDisplay(true);
      }

      this.scoreDisplay.reset();
      float scoreX = scale.applyScaleX(-0.95F);
      this.scoreAnim.setKeyframe(0, scoreX, scale.getTopEdge() + backHeight, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.scoreAnim.setKeyframe(1, scoreX, topY, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.scoreAnim.setCurrentIndex(0);
      // One digit's width is the glyph frame at scale 0.5 times half the font's glyph spacing; the
      // two number widths are scoreX plus four and plus eight digits.
      float digitWidth = AnimationPlayer.frameExtent(ResourceId.NUMBERSTRING.ordinal(), 0, 0.5F, scale)
              * (ResourceUtil.getGlyphSpacing(ResourceId.NUMBERSTRING.ordinal(), 0) / 2.0F);
      this.largeNumberWidth = 4.0F * digitWidth + scoreX;
      this.smallNumberWidth = digitWidth * 8.0F + scoreX;
      // The pause button is centred in the gap between the end of eight score digits and the start
      // of the bar: -0.4 and 0.0 give -0.2.
      float pauseX = this.smallNumberWidth + (this.progressBarStart - this.smallNumberWidth) * 0.5F;
      this.numberTop = topY;
      this.scoreDisplay.configure(0, false, 0, true, ResourceId.NUMBERSTRING.ordinal(), 0, 1000, true, false, scoreX, scale.getTopEdge() + backHeight, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.scoreDisplay.commit();
      this.displayValue = 0L;
      if (this.pauseButton == null) {
         this.pauseButton = new SpriteGroup(1.0F);
         this.pauseButton.add(new Sprite(true));
      }

      this.pauseButton.get(0).reset();
      // Pause keyframes use scale 0.6 while configure uses 1.0; resetState's applyFrom snap makes
      // the 0.6 take effect on entry.
      this.pauseAnim.setKeyframe(0, pauseX, scale.getTopEdge() + backHeight, 1.0F * 0.6F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.pauseAnim.setKeyframe(1, pauseX, topY, 1.0F * 0.6F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.pauseAnim.setCurrentIndex(0);
      this.pauseButton.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.PAUSE_BTN.ordinal(), 1000, true, false, pauseX, scale.getTopEdge() + backHeight, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.pauseButton.get(0).commit();
      if (this.restartButton == null) {
         this.restartButton = new SpriteGroup(1.0F);
         this.restartButton.add(new Sprite(true));
         this.restartButton.add(new Sprite(true));
      }

      this.restartButton.get(0).reset();
      this.restartButton.get(1).reset();
      // The restart button waits two button heights above the top edge and slides to the origin,
      // the screen centre in these coordinates, when shown.
      this.restartAnim.setKeyframe(0, 0.0F, scale.getTopEdge() + backHeight + backHeight, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.restartAnim.setKeyframe(1, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.restartAnim.setCurrentIndex(0);
      this.restartButton.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.RESTART_UNDERLAY.ordinal(), 1000, true, false, 0.0F, scale.getTopEdge() + backHeight + backHeight, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.restartButton.get(0).commit();
      this.restartButton.get(1).configure(1, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.RESTART_OVERLAY.ordinal(), 1000, true, false, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      // Pulse clock restarts for each layout: frame 0, both timestamps at now, zero elapsed and a
      // 1000 ms period.
      this.restartFrame = 0;
      this.lastTickMs = System.currentTimeMillis();
      this.nowMs = System.currentTimeMillis();
      this.restartElapsed = 0;
      this.restartPeriod = 1000;
      if (this.wipeTrackLeft == null) {
         this.wipeTrackLeft = new SpriteGroup(1.0F);
         this.wipeTrackLeft.add(new Sprite(true));
      }

      this.wipeTrackLeft.get(0).reset();
      float trackWidth = AnimationPlayer.frameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.WIPETRACK_LEFT.ordinal(), 1.5F, scale);
      float trackHeight = AnimationPlayer.verticalFrameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.WIPETRACK_LEFT.ordinal(), 1.5F, scale);
      // Arc radii for the wiper sweep are 50% and 120% of the track height: a 0.4 high track gives
      // 0.2 and 0.48.
      float arcInner = 50.0F * trackHeight / 100.0F;
      float arcOuter = 120.0F * trackHeight / 100.0F;
      float trackLeftX = AnimationPlayer.alignedOffset(trackWidth, margin, scale, true, false);
      float trackY = AnimationPlayer.lowerAlignedEdge(trackHeight, 0.01F, scale, true, false);
      // Wipe track keyframes share the same pose and differ only by tint, and the sprite is
      // configured with zero tint, so the track stays invisible until showWipeLeft fades it in.
      this.wipeLeftAnim.setKeyframe(0, trackLeftX, trackY, 1.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
      this.wipeLeftAnim.setKeyframe(1, trackLeftX, trackY, 1.5F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.wipeLeftAnim.setCurrentIndex(0);
      this.wipeTrackLeft.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.WIPETRACK_LEFT.ordinal(), 1000, true, false, trackLeftX, trackY, 1.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, scale);
      this.wipeTrackLeft.get(0).commit();
      if (this.wipeTrackRight == null) {
         this.wipeTrackRight = new SpriteGroup(1.0F);
         this.wipeTrackRight.add(new Sprite(true));
      }

      this.wipeTrackRight.get(0).reset();
      float trackRightX = AnimationPlayer.verticalAlignedOffset(trackWidth, margin, scale, true, false);
      this.wipeRightAnim.setKeyframe(0, trackRightX, trackY, 1.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
      this.wipeRightAnim.setKeyframe(1, trackRightX, trackY, 1.5F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.wipeRightAnim.setCurrentIndex(0);
      this.wipeTrackRight.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.WIPETRACK_RIGHT.ordinal(), 1000, true, false, trackRightX, trackY, 1.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, scale);
      this.wipeTrackRight.get(0).commit();
      if (this.wiperRight == null) {
         this.wiperRight = new SpriteGroup(0.75F);
         this.wiperRight.add(new Sprite(true));
      }

      this.wiperRight.get(0).reset();
      float wiperWidth = AnimationPlayer.frameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.WIPER_ICON_STATIC.ordinal(), 0.85F, scale);
      float wiperHeight = AnimationPlayer.verticalFrameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.WIPER_ICON_STATIC.ordinal(), 0.85F, scale);
      // The wiper is vertically centred on its track: trackY plus half the track height minus half
      // the wiper height.
      float wiperY = 0.5F * trackHeight + trackY - 0.5F * wiperHeight;
      float wiperLeftX = AnimationPlayer.alignedOffset(wiperWidth, margin, scale, true, false);
      // This wiper enters from beyond the left edge to its aligned x and starts with zero tint;
      // the group's opposite counterpart mirrors it from beyond the right edge.
      this.wiperRightAnim.setKeyframe(0, scale.getLeftEdge() - wiperWidth, wiperY, 0.85F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
      this.wiperRightAnim.setKeyframe(1, wiperLeftX, wiperY, 0.85F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.wiperRightAnim.setCurrentIndex(0);
      this.wiperRight.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.WIPER_ICON_STATIC.ordinal(), 1000, true, false, scale.getLeftEdge() - wiperWidth, wiperY, 0.85F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, scale);
      this.wiperRight.get(0).addLayer(IconId.WIPER_ICON_MOVING.ordinal(), 1000);
      this.wiperRight.get(0).commit();
      float halfWiperWidth = wiperWidth / 2.0F;
      float halfWiperHeight = wiperHeight / 2.0F;
      // The sweep is centred half a wiper in from the lower-left corner; wiperLift is the wiper's
      // rest y measured from the bottom edge less half its height.
      float wiperLift = wiperY - scale.getBottomEdge() - halfWiperHeight;
      this.wiperRight.get(0).animateArc(halfWiperWidth + scale.getLeftEdge(), halfWiperHeight + scale.getBottomEdge(), wiperLeftX, wiperY, arcInner, arcOuter, wiperLift, 0.0F, 90.0F, true);
      if (this.wiperLeft == null) {
         this.wiperLeft = new SpriteGroup(0.75F);
         this.wiperLeft.add(new Sprite(true));
      }

      this.wiperLeft.get(0).reset();
      float wiperRightX = AnimationPlayer.verticalAlignedOffset(wiperWidth, margin, scale, true, false);
      this.wiperLeftAnim.setKeyframe(0, scale.getRightEdge() + wiperWidth, wiperY, 0.85F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
      this.wiperLeftAnim.setKeyframe(1, wiperRightX, wiperY, 0.85F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.wiperLeftAnim.setCurrentIndex(0);
      this.wiperLeft.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.WIPER_ICON_STATIC.ordinal(), 1000, true, false, wiperWidth + scale.getRightEdge(), wiperY, 0.85F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, scale);
      this.wiperLeft.get(0).addLayer(IconId.WIPER_ICON_MOVING.ordinal(), 1000);
      this.wiperLeft.get(0).commit();
      this.wiperLeft.get(0).animateArc(-halfWiperWidth + scale.getRightEdge(), halfWiperHeight + scale.getBottomEdge(), wiperRightX, wiperY, arcInner, arcOuter, wiperLift, 0.0F, 90.0F, true);
      if (this.leftAmmoPanel == null) {
         this.leftAmmoPanel = new SpriteGroup(0.8F);
         this.leftAmmoPanel.add(new Sprite(true));
         this.leftAmmoPanel.add(new Sprite(false));
         this.leftAmmoPanel.add(new Sprite(false));
         this.leftAmmoPanel.add(new Sprite(false));
         this.leftAmmoPanel.add(new Sprite(false));
      }

      this.leftAmmoPanel.get(0).reset();
      this.leftAmmoPanel.get(1).reset();
      this.leftAmmoPanel.get(2).reset();
      this.leftAmmoPanel.get(3).reset();
      this.leftAmmoPanel.get(4).reset();
      float buttonWidth = AnimationPlayer.frameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.BUTTON_HANDGUN.ordinal(), 1.0F, scale);
      float buttonHeight = AnimationPlayer.verticalFrameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.BUTTON_HANDGUN.ordinal(), 1.0F, scale);
      // Each weapon image is scaled to a set fraction of the button width (60% handgun, 70% uzi,
      // 75% rifle, 70% shotgun): a 0.3 wide button and a 0.25 wide handgun image give 0.3 / 0.25 *
      // 0.6 = 0.72.
      float handgunScale = buttonWidth / AnimationPlayer.frameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_HANDGUN.ordinal(), 1.0F, scale) * 0.6F;
      float uziScale = buttonWidth / AnimationPlayer.frameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_UZI.ordinal(), 1.0F, scale) * 0.7F;
      float rifleScale = buttonWidth / AnimationPlayer.frameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_RIFLE.ordinal(), 1.0F, scale) * 0.75F;
      float shotgunScale = buttonWidth / AnimationPlayer.frameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_SHOTGUN.ordinal(), 1.0F, scale) * 0.7F;
      this.weaponScales[0] = 1.0F * handgunScale;
      this.weaponScales[1] = 1.0F * uziScale;
      this.weaponScales[2] = 1.0F * rifleScale;
      this.weaponScales[3] = 1.0F * shotgunScale;
      // Ammo panels sit above the bottom edge with a margin of 30 times the button height divided
      // by the height units.
      float panelY = AnimationPlayer.lowerAlignedEdge(buttonHeight, buttonHeight / scale.getHeightUnits() * 30.0F, scale, true, false);
      float leftPanelX = AnimationPlayer.alignedOffset(buttonWidth, margin, scale, true, false);
      this.leftAmmoAnim.setKeyframe(0, scale.getLeftEdge() - buttonWidth, panelY, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftAmmoAnim.setKeyframe(1, leftPanelX, panelY, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftAmmoAnim.setCurrentIndex(0);
      // The base button holds four layers in the order handgun, uzi, rifle, shotgun, matching the
      // states 0 to 3 set by the mode methods, and image sprite k + 1 shows weapon k.
      this.leftAmmoPanel.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.BUTTON_HANDGUN.ordinal(), 1000, true, false, scale.getLeftEdge() - buttonWidth, panelY, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftAmmoPanel.get(0).addLayer(IconId.BUTTON_UZI.ordinal(), 1000);
      this.leftAmmoPanel.get(0).addLayer(IconId.BUTTON_RIFLE.ordinal(), 1000);
      this.leftAmmoPanel.get(0).addLayer(IconId.BUTTON_SHOTGUN.ordinal(), 1000);
      this.leftAmmoPanel.get(0).commit();
      // The left side uses the flipped handgun image but unflipped uzi, rifle and shotgun; the
      // right side below uses the opposite choice for each.
      this.leftAmmoPanel.get(1).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_HANDGUN_FLIPPED.ordinal(), 1000, true, false, 0.0F, 0.0F, handgunScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftAmmoPanel.get(2).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_UZI.ordinal(), 1000, true, false, 0.0F, 0.0F, uziScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftAmmoPanel.get(3).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_RIFLE.ordinal(), 1000, true, false, 0.0F, 0.0F, rifleScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftAmmoPanel.get(4).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_SHOTGUN.ordinal(), 1000, true, false, 0.0F, 0.0F, shotgunScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      if (this.rightAmmoPanel == null) {
         this.rightAmmoPanel = new SpriteGroup(0.8F);
         this.rightAmmoPanel.add(new Sprite(true));
         this.rightAmmoPanel.add(new Sprite(false));
         this.rightAmmoPanel.add(new Sprite(false));
         this.rightAmmoPanel.add(new Sprite(false));
         this.rightAmmoPanel.add(new Sprite(false));
      }

      this.rightAmmoPanel.get(0).reset();
      this.rightAmmoPanel.get(1).reset();
      this.rightAmmoPanel.get(2).reset();
      this.rightAmmoPanel.get(3).reset();
      this.rightAmmoPanel.get(4).reset();
      float rightPanelX = AnimationPlayer.verticalAlignedOffset(buttonWidth, margin, scale, true, false);
      this.rightAmmoAnim.setKeyframe(0, scale.getRightEdge() + buttonWidth, panelY, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightAmmoAnim.setKeyframe(1, rightPanelX, panelY, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightAmmoAnim.setCurrentIndex(0);
      this.rightAmmoPanel.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.BUTTON_HANDGUN.ordinal(), 1000, true, false, scale.getRightEdge() + buttonWidth, panelY, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightAmmoPanel.get(0).addLayer(IconId.BUTTON_UZI.ordinal(), 1000);
      this.rightAmmoPanel.get(0).addLayer(IconId.BUTTON_RIFLE.ordinal(), 1000);
      this.rightAmmoPanel.get(0).addLayer(IconId.BUTTON_SHOTGUN.ordinal(), 1000);
      this.rightAmmoPanel.get(0).commit();
      this.rightAmmoPanel.get(1).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_HANDGUN.ordinal(), 1000, true, false, 0.0F, 0.0F, handgunScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightAmmoPanel.get(2).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_UZI_FLIPPED.ordinal(), 1000, true, false, 0.0F, 0.0F, uziScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightAmmoPanel.get(3).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_RIFLE_FLIPPED.ordinal(), 1000, true, false, 0.0F, 0.0F, rifleScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightAmmoPanel.get(4).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_SHOTGUN_FLIPPED.ordinal(), 1000, true, false, 0.0F, 0.0F, shotgunScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      if (this.leftWeaponPanel == null) {
         this.leftWeaponPanel = new SpriteGroup(0.8F);
         this.leftWeaponPanel.add(new Sprite(true));
         this.leftWeaponPanel.add(new Sprite(false));
         this.leftWeaponPanel.add(new Sprite(false));
         this.leftWeaponPanel.add(new Sprite(false));
         this.leftWeaponPanel.add(new Sprite(false));
      }

      this.leftWeaponPanel.get(0).reset();
      this.leftWeaponPanel.get(1).reset();
      this.leftWeaponPanel.get(2).reset();
      this.leftWeaponPanel.get(3).reset();
      this.leftWeaponPanel.get(4).reset();
      // Weapon buttons use a smaller vertical margin than the ammo panels, and a horizontal margin
      // of 125 times the button width over the width units; the switches use double that
      // horizontal margin.
      float weaponMarginY = buttonHeight / scale.getHeightUnits() * 15.0F;
      float weaponMarginX = buttonWidth / scale.getWidthUnits() * 125.0F;
      float switchMarginX = weaponMarginX * 2.0F;
      float weaponY = AnimationPlayer.lowerAlignedEdge(buttonHeight, weaponMarginY, scale, true, false);
      float leftWeaponX = AnimationPlayer.alignedOffset(buttonWidth, weaponMarginX, scale, true, false);
      this.leftWeaponAnim.setKeyframe(0, leftWeaponX, scale.getBottomEdge() - buttonHeight, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftWeaponAnim.setKeyframe(1, leftWeaponX, weaponY, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftWeaponAnim.setCurrentIndex(0);
      this.leftWeaponPanel.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.BUTTON_HANDGUN.ordinal(), 1000, true, false, leftWeaponX, scale.getBottomEdge() - buttonHeight, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftWeaponPanel.get(0).addLayer(IconId.BUTTON_UZI.ordinal(), 1000);
      this.leftWeaponPanel.get(0).addLayer(IconId.BUTTON_RIFLE.ordinal(), 1000);
      this.leftWeaponPanel.get(0).addLayer(IconId.BUTTON_SHOTGUN.ordinal(), 1000);
      this.leftWeaponPanel.get(0).commit();
      this.leftWeaponPanel.get(1).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_HANDGUN_FLIPPED.ordinal(), 1000, true, false, 0.0F, 0.0F, handgunScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftWeaponPanel.get(2).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_UZI.ordinal(), 1000, true, false, 0.0F, 0.0F, uziScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftWeaponPanel.get(3).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_RIFLE.ordinal(), 1000, true, false, 0.0F, 0.0F, rifleScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftWeaponPanel.get(4).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_SHOTGUN.ordinal(), 1000, true, false, 0.0F, 0.0F, shotgunScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      if (this.rightWeaponPanel == null) {
         this.rightWeaponPanel = new SpriteGroup(0.8F);
         this.rightWeaponPanel.add(new Sprite(true));
         this.rightWeaponPanel.add(new Sprite(false));
         this.rightWeaponPanel.add(new Sprite(false));
         this.rightWeaponPanel.add(new Sprite(false));
         this.rightWeaponPanel.add(new Sprite(false));
      }

      this.rightWeaponPanel.get(0).reset();
      this.rightWeaponPanel.get(1).reset();
      this.rightWeaponPanel.get(2).reset();
      this.rightWeaponPanel.get(3).reset();
      this.rightWeaponPanel.get(4).reset();
      float rightWeaponX = AnimationPlayer.verticalAlignedOffset(buttonWidth, weaponMarginX, scale, true, false);
      this.rightWeaponAnim.setKeyframe(0, rightWeaponX, scale.getBottomEdge() - buttonHeight, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightWeaponAnim.setKeyframe(1, rightWeaponX, weaponY, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightWeaponAnim.setCurrentIndex(0);
      this.rightWeaponPanel.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.BUTTON_HANDGUN.ordinal(), 1000, true, false, rightWeaponX, scale.getBottomEdge() - buttonHeight, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightWeaponPanel.get(0).addLayer(IconId.BUTTON_UZI.ordinal(), 1000);
      this.rightWeaponPanel.get(0).addLayer(IconId.BUTTON_RIFLE.ordinal(), 1000);
      this.rightWeaponPanel.get(0).addLayer(IconId.BUTTON_SHOTGUN.ordinal(), 1000);
      this.rightWeaponPanel.get(0).commit();
      this.rightWeaponPanel.get(1).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_HANDGUN.ordinal(), 1000, true, false, 0.0F, 0.0F, handgunScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightWeaponPanel.get(2).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_UZI_FLIPPED.ordinal(), 1000, true, false, 0.0F, 0.0F, uziScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightWeaponPanel.get(3).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_RIFLE_FLIPPED.ordinal(), 1000, true, false, 0.0F, 0.0F, rifleScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightWeaponPanel.get(4).configure(0, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.IMAGE_SHOTGUN_FLIPPED.ordinal(), 1000, true, false, 0.0F, 0.0F, shotgunScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      if (this.leftSwitches == null) {
         this.leftSwitches = new SpriteGroup(0.7F);
         this.leftSwitches.add(new Sprite(true));
         this.leftSwitches.add(new Sprite(false));
         this.leftSwitches.add(new Sprite(false));
         this.leftSwitches.add(new Sprite(false));
         this.leftSwitches.add(new Sprite(false));
      }

      this.leftSwitches.get(0).reset();
      this.leftSwitches.get(1).reset();
      this.leftSwitches.get(2).reset();
      this.leftSwitches.get(3).reset();
      this.leftSwitches.get(4).reset();
      float switchScale = 0.75F * 1.0F;
      float switchWidth = AnimationPlayer.frameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.SWITCHBASE_COLOR.ordinal(), switchScale, scale);
      float switchHeight = AnimationPlayer.verticalFrameExtent(ResourceId.INGAMEICONS.ordinal(), IconId.SWITCHBASE_COLOR.ordinal(), switchScale, scale);
      float switchY = AnimationPlayer.lowerAlignedEdge(switchHeight, 0.05F, scale, true, false);
      float leftSwitchX = AnimationPlayer.alignedOffset(switchWidth, switchMarginX, scale, true, false);
      // Switch keyframes: 0 below the bottom edge, 1 at the weapon button's x (single layout) and
      // 2 at the switch's own x (dual layout), each nudged inward by 15% of the switch width; the
      // right side subtracts the nudge.
      this.leftSwitchAnim.setKeyframe(0, leftSwitchX + 0.15F * switchWidth, scale.getBottomEdge() - switchHeight, switchScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftSwitchAnim.setKeyframe(1, leftWeaponX + 0.15F * switchWidth, switchY, switchScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftSwitchAnim.setKeyframe(2, leftSwitchX + 0.15F * switchWidth, switchY, switchScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftSwitchAnim.setCurrentIndex(0);
      // Counter columns are one switch width beyond the weapon x (near, odd keyframes) or beyond
      // the switch x (far, even keyframes).
      float leftCounterNearX = leftWeaponX + 0.5F * switchWidth + switchWidth / 2.0F;
      float leftCounterFarX = 0.5F * switchWidth + leftSwitchX + switchWidth / 2.0F;
      // Counter rows start 37.5% of the switch height above switchY and step down a quarter height
      // per weapon: a height of 0.4 gives rows at switchY + 0.15, + 0.05, - 0.05 and - 0.15.
      float counterY1 = switchY + switchHeight / 2.0F * 0.75F;
      float counterY2 = switchY + switchHeight / 2.0F * 0.75F;
      float counterStep = switchHeight / 4.0F;
      float counterY3 = counterY1 - counterStep;
      float counterY4 = counterY2 - counterStep;
      float counterY5 = counterY3 - counterStep;
      float counterY6 = counterY4 - counterStep;
      float counterY7 = counterY5 - counterStep;
      float counterY8 = counterY6 - counterStep;
      this.leftSwitches.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.SWITCHBASE_COLOR.ordinal(), 1000, true, false, leftSwitchX, switchY, switchScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftSwitches.get(0).addLayer(IconId.SWITCHBASE_GREY.ordinal(), 1000);
      this.leftSwitches.get(0).commit();
      // Indicator sprites 1 to 4 sit inside the switch base, each holding an on image plus one
      // added off layer for the states setLeftSwitches chooses.
      this.leftSwitches.get(1).configure(1, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.RED_ON.ordinal(), 1000, true, false, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftSwitches.get(1).addLayer(IconId.RED_OFF.ordinal(), 1000);
      this.leftSwitches.get(1).commit();
      this.leftSwitches.get(2).configure(2, true, 1, true, ResourceId.INGAMEICONS.ordinal(), IconId.PURPLE_ON.ordinal(), 1000, true, false, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftSwitches.get(2).addLayer(IconId.PURPLE_OFF.ordinal(), 1000);
      this.leftSwitches.get(2).commit();
      this.leftSwitches.get(3).configure(3, true, 2, true, ResourceId.INGAMEICONS.ordinal(), IconId.ORANGE_ON.ordinal(), 1000, true, false, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftSwitches.get(3).addLayer(IconId.ORANGE_OFF.ordinal(), 1000);
      this.leftSwitches.get(3).commit();
      this.leftSwitches.get(4).configure(4, true, 3, true, ResourceId.INGAMEICONS.ordinal(), IconId.BLUE_ON.ordinal(), 1000, true, false, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftSwitches.get(4).addLayer(IconId.BLUE_OFF.ordinal(), 1000);
      this.leftSwitches.get(4).commit();
      if (this.rightSwitches == null) {
         this.rightSwitches = new SpriteGroup(0.7F);
         this.rightSwitches.add(new Sprite(true));
         this.rightSwitches.add(new Sprite(false));
         this.rightSwitches.add(new Sprite(false));
         this.rightSwitches.add(new Sprite(false));
         this.rightSwitches.add(new Sprite(false));
      }

      this.rightSwitches.get(0).reset();
      this.rightSwitches.get(1).reset();
      this.rightSwitches.get(2).reset();
      this.rightSwitches.get(3).reset();
      this.rightSwitches.get(4).reset();
      float rightSwitchX = AnimationPlayer.verticalAlignedOffset(switchWidth, switchMarginX, scale, true, false);
      float rightCounterNearX = rightWeaponX - 0.5F * switchWidth - switchWidth / 2.0F;
      float rightCounterFarX = rightSwitchX - 0.5F * switchWidth - switchWidth / 2.0F;
      this.rightSwitchAnim.setKeyframe(0, rightSwitchX - 0.15F * switchWidth, scale.getBottomEdge() - switchHeight, switchScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightSwitchAnim.setKeyframe(1, rightWeaponX - 0.15F * switchWidth, switchY, switchScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightSwitchAnim.setKeyframe(2, rightSwitchX - switchWidth * 0.15F, switchY, switchScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightSwitchAnim.setCurrentIndex(0);
      this.rightSwitches.get(0).configure(0, false, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.SWITCHBASE_COLOR.ordinal(), 1000, true, false, rightSwitchX, switchY, switchScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightSwitches.get(0).addLayer(IconId.SWITCHBASE_GREY.ordinal(), 1000);
      this.rightSwitches.get(0).commit();
      this.rightSwitches.get(1).configure(1, true, 0, true, ResourceId.INGAMEICONS.ordinal(), IconId.RED_ON.ordinal(), 1000, true, false, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightSwitches.get(1).addLayer(IconId.RED_OFF.ordinal(), 1000);
      this.rightSwitches.get(1).commit();
      this.rightSwitches.get(2).configure(2, true, 1, true, ResourceId.INGAMEICONS.ordinal(), IconId.PURPLE_ON.ordinal(), 1000, true, false, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightSwitches.get(2).addLayer(IconId.PURPLE_OFF.ordinal(), 1000);
      this.rightSwitches.get(2).commit();
      this.rightSwitches.get(3).configure(3, true, 2, true, ResourceId.INGAMEICONS.ordinal(), IconId.ORANGE_ON.ordinal(), 1000, true, false, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightSwitches.get(3).addLayer(IconId.ORANGE_OFF.ordinal(), 1000);
      this.rightSwitches.get(3).commit();
      this.rightSwitches.get(4).configure(4, true, 3, true, ResourceId.INGAMEICONS.ordinal(), IconId.BLUE_ON.ordinal(), 1000, true, false, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightSwitches.get(4).addLayer(IconId.BLUE_OFF.ordinal(), 1000);
      this.rightSwitches.get(4).commit();
      if (this.leftCounter == null) {
         this.leftCounter = new DigitDisplay(true);
      }

      // Counter scale is derived from one row step expressed as a percentage of the height units,
      // so the digits fit the row spacing.
      float counterScale = AnimationPlayer.verticalFractionScale(counterStep / scale.getHeightUnits() * 100.0F, AnimationPlayer.verticalFrameScale(ResourceId.NUMBERSTRING.ordinal(), 0, scale),
              scale);
      // Keyframe 0 hides the counter one step below the bottom edge; keyframes 2i + 1 and 2i + 2
      // put it beside weapon i in the near or far column.
      this.leftCounterAnim.setKeyframe(0, leftCounterNearX, scale.getBottomEdge() - counterStep, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftCounterAnim.setKeyframe(1, leftCounterNearX, counterY1, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftCounterAnim.setKeyframe(2, leftCounterFarX, counterY2, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftCounterAnim.setKeyframe(3, leftCounterNearX, counterY3, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftCounterAnim.setKeyframe(4, leftCounterFarX, counterY4, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftCounterAnim.setKeyframe(5, leftCounterNearX, counterY5, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftCounterAnim.setKeyframe(6, leftCounterFarX, counterY6, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftCounterAnim.setKeyframe(7, leftCounterNearX, counterY7, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftCounterAnim.setKeyframe(8, leftCounterFarX, counterY8, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.leftCounterAnim.setCurrentIndex(0);
      // Counters are configured at scale 0, so they remain invisible until resetState's
      // zero-duration animateDigit applies keyframe 0 with counterScale.
      this.leftCounter.configure(0, false, 0, true, ResourceId.NUMBERSTRING.ordinal(), 0, 1000, true, false, leftCounterNearX, scale.getBottomEdge() - counterStep, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.leftCounter.commit();
      if (this.rightCounter == null) {
         this.rightCounter = new DigitDisplay(true);
      }

      this.rightCounter.reset();
      this.rightCounterAnim.setKeyframe(0, rightCounterNearX, scale.getBottomEdge() - counterStep, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightCounterAnim.setKeyframe(1, rightCounterNearX, counterY1, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightCounterAnim.setKeyframe(2, rightCounterFarX, counterY2, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightCounterAnim.setKeyframe(3, rightCounterNearX, counterY3, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightCounterAnim.setKeyframe(4, rightCounterFarX, counterY4, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightCounterAnim.setKeyframe(5, rightCounterNearX, counterY5, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightCounterAnim.setKeyframe(6, rightCounterFarX, counterY6, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightCounterAnim.setKeyframe(7, rightCounterNearX, counterY7, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightCounterAnim.setKeyframe(8, rightCounterFarX, counterY8, counterScale, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F);
      this.rightCounterAnim.setCurrentIndex(0);
      this.rightCounter.configure(0, false, 0, true, ResourceId.NUMBERSTRING.ordinal(), 0, 1000, true, false, rightCounterNearX, scale.getBottomEdge() - counterStep, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, scale);
      this.rightCounter.commit();
      this.layoutChanged = true;
      // Once every group and track exists, layoutReady opens the panel logic in update and draw.
      this.layoutReady = true;
      // Base sprites receive freeze with 5 for the top buttons, 10 for the wipers and 0 for the
      // panels and switches, matching the freeze(0) and commit choices made by the mode methods.
      this.backButton.get(0).freeze(5);
      this.pauseButton.get(0).freeze(5);
      this.restartButton.get(0).freeze(5);
      this.wiperRight.get(0).freeze(10);
      this.wiperLeft.get(0).freeze(10);
      this.leftAmmoPanel.get(0).freeze(0);
      this.leftWeaponPanel.get(0).freeze(0);
      this.rightWeaponPanel.get(0).freeze(0);
      this.rightAmmoPanel.get(0).freeze(0);
      this.leftSwitches.get(0).freeze(0);
      this.rightSwitches.get(0).freeze(0);
      this.clearBlink();
   }
}
