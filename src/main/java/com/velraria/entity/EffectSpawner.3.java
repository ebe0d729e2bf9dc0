package com.velraria.entity;

import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.GameState;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.animation.GameHud;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.SpriteGroup;
import com.velraria.render.AmmoKind;
import com.velraria.render.BurstKind;
import com.velraria.render.MovingObjectKind;
import com.velraria.render.ResourceId;
import com.velraria.render.SpriteId2;
import com.velraria.render.WeaponKind;

public class EffectSpawner {

    boolean hit;
    int hitType;
    int bubbleKind;
    int comboCount;
    int damageStage;
    int dropInterval;
    boolean dying2;
    boolean bloodPending;
    int dyingTimer;
    boolean flagged;
    int count;
    int index;
    int kind;
    boolean finished;

    SpriteGroup sprites = null;

    boolean[] flags;
    int[] intArgs;
    float[] floatArgs;

    public int fireWeapon(int slot, GameHud hud, Tally tally, AspectScale uap, SpawnQueue spawnQueue) {
        float sX, sY, dX, dY, zD, sS;
        int gunLev, wpID, gunType, spareTex, burstId, argA, argB;
        spareTex = 0;
        //spareTex allows passing spare texture requests but with basically the same 'down the line' funcs (not worth splitting).
        burstId = BurstKind.BURST_BLUEPURPLE_STD.ordinal();
        wpID = ResourceId.WEAPON.ordinal();
        int spriteId = sprites.get(1).getSpriteId();
        // Slot is clamped to 0..3. The HUD targets below only cover those four slots.
        if (slot<0) slot = 0;
        if (slot>3) slot = 3;


        if (spriteId==SpriteId2.HANDGUN.ordinal()    ||  spriteId==SpriteId2.HANDGUN_FLIPPED.ordinal() ) {
            // Weapons add 10, 8, 6 or 5 to the tally and set the slot label. Ammo adds 25, 15, 20
            // or 15 and sets no label.
            wpID = ResourceId.WEAPON.ordinal(); gunLev = WeaponKind.HANDGUN.ordinal(); tally.addTally(slot,0,10); tally.setLabel(slot,0);
            if (spriteId==SpriteId2.HANDGUN_FLIPPED.ordinal()) gunLev = WeaponKind.HANDGUN_FLIPPED.ordinal();
            // <editor-fold defaultstate="collapsed" desc="gunType">
            //0-Handgun, 1-Uzi, 2-Rifle, 3-Shotgun.
            gunType = 0; spareTex = 0;
            // </editor-fold>
        } else if (spriteId==SpriteId2.HANDGUN_AMMO.ordinal())                          {
            wpID = ResourceId.AMMO.ordinal();   gunLev = AmmoKind.HANDGUN_AMMO.ordinal();  tally.addTally(slot,0,25); burstId = BurstKind.BURST_REDORANGE_STD.ordinal();
            gunType = 0; spareTex = 0;
        } else if (spriteId==SpriteId2.UZI.ordinal()        || spriteId==SpriteId2.UZI_FLIPPED.ordinal()     ) {
            wpID = ResourceId.WEAPON.ordinal(); gunLev = WeaponKind.UZI.ordinal();          tally.addTally(slot,1,8); tally.setLabel(slot,1);
            if (spriteId==SpriteId2.UZI_FLIPPED.ordinal()) gunLev = WeaponKind.UZI_FLIPPED.ordinal();
            gunType = 1; spareTex = 0;
        } else if (spriteId==SpriteId2.UZI_AMMO.ordinal()) {
            wpID = ResourceId.AMMO.ordinal();   gunLev = AmmoKind.UZI_AMMO.ordinal();      tally.addTally(slot,1,15); burstId = BurstKind.BURST_REDORANGE_STD.ordinal();
            gunType = 0; spareTex = 0;
        } else if (spriteId==SpriteId2.RIFLE.ordinal()   || spriteId==SpriteId2.RIFLE_FLIPPED.ordinal()  ) {
            wpID = ResourceId.WEAPON.ordinal(); gunLev = WeaponKind.RIFLE.ordinal();        tally.addTally(slot,2,6); tally.setLabel(slot,2);
            if (spriteId==SpriteId2.RIFLE_FLIPPED.ordinal()) gunLev = WeaponKind.RIFLE_FLIPPED.ordinal();
            gunType = 2; spareTex = 0;
        } else if (spriteId==SpriteId2.RIFLE_AMMO.ordinal()) {
            wpID = ResourceId.AMMO.ordinal();   gunLev = AmmoKind.RIFLE_AMMO.ordinal();     tally.addTally(slot,2,20); burstId = BurstKind.BURST_REDORANGE_STD.ordinal();
            gunType = 0; spareTex = 0;
        } else if (spriteId==SpriteId2.SHOTGUN.ordinal()    || spriteId==SpriteId2.SHOTGUN_FLIPPED.ordinal() ) {
            wpID = ResourceId.WEAPON.ordinal(); gunLev = WeaponKind.SHOTGUN.ordinal();      tally.addTally(slot,3,5); tally.setLabel(slot,3);
            if (spriteId==SpriteId2.SHOTGUN_FLIPPED.ordinal()) gunLev = WeaponKind.SHOTGUN_FLIPPED.ordinal();
            gunType = 3; spareTex = 0;
        } else if (spriteId==SpriteId2.SHOTGUN_AMMO.ordinal()) {
            wpID = ResourceId.AMMO.ordinal();   gunLev = AmmoKind.SHOTGUN_AMMO.ordinal();   tally.addTally(slot,3,15); burstId = BurstKind.BURST_REDORANGE_STD.ordinal();
            gunType = 0; spareTex = 0;
        } else if (spriteId==SpriteId2.GRENADE.ordinal() || spriteId==SpriteId2.GRENADE_FLIPPED.ordinal()) {
            wpID = ResourceId.WEAPON.ordinal(); gunLev = WeaponKind.GRENADE.ordinal();
            if (spriteId==SpriteId2.GRENADE_FLIPPED.ordinal()) gunLev = WeaponKind.GRENADE_FLIPPED.ordinal();
            //No tally for grenades.
            gunType = 0; spareTex = 0;
            // <editor-fold defaultstate="collapsed" desc="spareTex">

        } else if (spriteId==SpriteId2.SPARE_1.ordinal()) {  gunType = 0; gunLev = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_2.ordinal()) {  gunType = 0; gunLev = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_3.ordinal())  {  gunType = 0; gunLev = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_4.ordinal())  {  gunType = 0; gunLev = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_5.ordinal())  {  gunType = 0; gunLev = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_6.ordinal())  {  gunType = 0; gunLev = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_7.ordinal()) {  gunType = 0; gunLev = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else if (spriteId==SpriteId2.SPARE_8.ordinal())  {  gunType = 0; gunLev = 0; spareTex = 1; burstId = BurstKind.BURST_YELLOWGREEN_STD.ordinal();
        } else {
            // Unmatched sprites still spawn a WEAPON entry with variant 0 and the default
            // blue-purple burst.
            gunType = 0; gunLev = 0; spareTex = 0;
        }

        // </editor-fold>


        if (spareTex==0) {

            //Grenades are only marked as finished; nothing is sent to the HUD for them:
            if (wpID==ResourceId.WEAPON.ordinal() && ( gunLev==WeaponKind.GRENADE.ordinal() || gunLev==WeaponKind.GRENADE_FLIPPED.ordinal() )) {
                // spareTex is reused as a skip flag, so a grenade spawns nothing and only marks
                // this object finished.
                finished = true; spareTex = 1;
            }
            if (spareTex == 0) {
                sX = sprites.get(0).getXUnit(uap); sY = sprites.get(0).getYUnit(uap);
                sS = sprites.get(0).getScale() * sprites.get(1).getScaleFactor();
                argA = (int) sprites.get(1).getArg1(); argB = (int) sprites.get(1).getArg2();
                dX = 0;   dY = 0;   zD = 0.5f;
                if (wpID==ResourceId.AMMO.ordinal() ) {
                    // Ammo flies to the switch on its side. Slots 0 and 1 are left, 2 and 3 are
                    // right.
                    if (slot==0 || slot==1) {
                        //Left side.
                        dX = hud.getLeftSwitchX(uap); dY = hud.getLeftSwitchY(uap); zD = hud.getLeftSwitchTop();
                    } else {
                        //Right side.
                        dX = hud.getRightSwitchX(uap); dY = hud.getRightSwitchY(uap); zD = hud.getRightSwitchTop();
                    }
                } else if (wpID==ResourceId.WEAPON.ordinal()) {
                    // Each weapon slot has its own panel, and the target scale comes from the gun
                    // type.
                    if (slot==0) { dX = hud.getLeftAmmoPanelX(uap); dY = hud.getLeftAmmoPanelY(uap); zD = hud.getWeaponScale(gunType); }
                    if (slot==1) { dX = hud.getLeftWeaponPanelX(uap); dY = hud.getLeftWeaponPanelY(uap); zD = hud.getWeaponScale(gunType); }
                    if (slot==2) { dX = hud.getRightAmmoPanelX(uap); dY = hud.getRightAmmoPanelY(uap); zD = hud.getWeaponScale(gunType); }
                    if (slot==3) { dX = hud.getRightWeaponPanelX(uap); dY = hud.getRightWeaponPanelY(uap); zD = hud.getWeaponScale(gunType); }
                }


                // The same three arrays are filled for every entry, so they must be cleared first
                // or fields from the last spawn carry over.
                clearParams();

                flags[Flag.ACTIVE.ordinal()] = true;
                intArgs[IntField.TYPE.ordinal()] = wpID;
                intArgs[IntField.VARIANT.ordinal()] = gunLev;
                intArgs[IntField.MILLIS_TOT.ordinal()] = 1000;
                intArgs[IntField.INT_ARG_1.ordinal()] = argA;
                intArgs[IntField.INT_ARG_2.ordinal()] = argB;
                floatArgs[FloatField.XP_UNIT.ordinal()] = sX;
                floatArgs[FloatField.YP_UNIT.ordinal()] = sY;
                // Small z offsets keep each spawned effect on a layer apart from its source: -0.01
                // here, -0.015 for feathers and +0.01 for bubbles.
                floatArgs[FloatField.ZP_0TO1.ordinal()] = getZPos() - 0.01f;
                floatArgs[FloatField.SCALE.ordinal()] = sS;
                floatArgs[FloatField.X_TGT_UNIT.ordinal()] = dX;
                floatArgs[FloatField.Y_TGT_UNIT.ordinal()] = dY;
                // zD is the target z for ammo and the weapon scale for weapons. If no target is
                // set it keeps its default of 0.5.
                floatArgs[FloatField.FLOAT_ARG3.ordinal()] = zD;
                spawnQueue.addEntry(floatArgs, intArgs, flags);



            }
        }

        // The burst colour is red-orange for ammo, yellow-green for spare textures, and
        // blue-purple otherwise.
        return burstId;

    }

    public void spawnFeathers(int number, float scale, float polarX,  float altZ, float offset, int minVariant, int maxVariant, SpawnQueue spawnQueue) {
        // Variants run from 0 up to, but not including, SHADOW.
        int flutterCount = MovingObjectKind.SHADOW.ordinal();
        int fluTyp = 0;

        // Both bounds are clamped into 0..flutterCount-1, and min is then pulled down to max if
        // the clamping left it above.
        if (minVariant > maxVariant) {
            minVariant = maxVariant;
        } //Lower value always.
        if (minVariant < 0) {
            minVariant = 0;
        }
        if (minVariant >= flutterCount) {
            minVariant = flutterCount - 1;
        }
        if (maxVariant < 0) {
            maxVariant = 0;
        }
        if (maxVariant >= flutterCount) {
            maxVariant = flutterCount - 1;
        }
        if (maxVariant < minVariant) {
            minVariant = maxVariant;
        } //Just in case they want to max something out.
        //Float feathers of a random variant between minVariant & maxVariant range.
        fluTyp = (int) ((float) Math.round((float) Math.random() * (maxVariant - minVariant + 1)) + minVariant);
        // Math.round lets the roll reach maxVariant+1. With min 2 and max 4, random*3 rounds to
        // 0..3, giving 2..5, and a 5 falls back to minVariant, so the lowest variant is picked a
        // little more often.
        if (fluTyp >= flutterCount || fluTyp > maxVariant) fluTyp = minVariant;

        for (; number > 0; number--) {

            // Cleared on each pass, because each feather is queued from the same arrays.
            clearParams();

            flags[Flag.ACTIVE.ordinal()] = true;
            flags[Flag.RANDOM_DIST.ordinal()] = true;

            intArgs[IntField.TYPE.ordinal()] = ResourceId.FEATHERS.ordinal();
            intArgs[IntField.VARIANT.ordinal()] = fluTyp;
            intArgs[IntField.MILLIS_TOT.ordinal()] = 1000;


            floatArgs[FloatField.XP_UNIT.ordinal()] = getXPos();
            floatArgs[FloatField.YP_UNIT.ordinal()] = getYPos();
            floatArgs[FloatField.ZP_0TO1.ordinal()] = getZPos() - 0.015f;
            floatArgs[FloatField.SCALE.ordinal()] = scale;

            spawnQueue.addEntry(floatArgs, intArgs, flags);

            //Cycle the choice of feather.
            fluTyp++;
            // Variants cycle and wrap back to minVariant. With min 1, max 3 and a start of 2, the
            // feathers go 2, 3, 1, 2 and so on.
            if (fluTyp >= flutterCount) {
                fluTyp = minVariant;
            } else if (fluTyp > maxVariant) {
                fluTyp = minVariant;
            }
        }

    }

    public void spawnBubble(int type, float newPolarX, SpawnQueue spawnQueue, AspectScale uap) {

        clearParams();

        flags[Flag.ACTIVE.ordinal()] = true;

        intArgs[IntField.TYPE.ordinal()] = ResourceId.BURST_BUBBLE.ordinal();
        intArgs[IntField.VARIANT.ordinal()] = type;
        intArgs[IntField.MILLIS_TOT.ordinal()] = 1500;

        floatArgs[FloatField.XP_UNIT.ordinal()] = getXPos();
        floatArgs[FloatField.YP_UNIT.ordinal()] = getYPos();
        floatArgs[FloatField.ZP_0TO1.ordinal()] = getZPos() + 0.01f;
        floatArgs[FloatField.SCALE.ordinal()] = sprites.get(0).getScale();

        floatArgs[FloatField.X_TGT_UNIT.ordinal()] = getXPos() + newPolarX;
        // The bubble drifts sideways by newPolarX toward half its current y.
        floatArgs[FloatField.Y_TGT_UNIT.ordinal()] = getYPos() * 0.5f;

        spawnQueue.addEntry(floatArgs, intArgs, flags);

    }

    public void onHit(int type, int newBubble) {
        // These are stored before any isActive check, so a hit is recorded even on an inactive
        // object.
        hit = true;
        hitType = type;
        bubbleKind = newBubble;

        // Only type 0 hits on rocks count, and only at combo 15 or 16.
        if (type == 0 && isActive()) {
            if (kind == ResourceId.ROCK_1.ordinal() ||
                kind == ResourceId.ROCK_2.ordinal() ||
                kind == ResourceId.ROCK_3.ordinal() ||
                kind == ResourceId.ROCK_4.ordinal() ||
                kind == ResourceId.ROCK_5.ordinal()  )
            {
                if (comboCount==15 || comboCount==16) {
                    GameState.beeCount++;
                }
            }
        }

        if (isActive()) {
            // Eggs count every active hit of any type.
            if (kind == ResourceId.EGGS.ordinal()) {
                GameState.ufoCount++;
            }
        }

        if (isActive()) {

            if (kind == ResourceId.UFO.ordinal()) {
                // Every hit on an active UFO counts down, whatever the type. Once the stage
                // reaches zero or below, each further active hit counts another swallow.
                damageStage--;
                if (damageStage > 0) {
                    //Not destroyed yet: explosion sound at a higher pitch, and the hit is cancelled:
                    float pitch = damageStage;
                    pitch = pitch / 10;
                    // Pitch is 1 plus damageStage/10, capped at 1.5. A damageStage of 3 gives 1.3,
                    // and 5 or more gives 1.5.
                    if (pitch > 0.5f) pitch = 0.5f;
                    pitch = pitch + 1f;
                    SoundManager.playSound(GameEvent.EXPLODE_GENERAL.ordinal(),pitch);
                    // Clearing hit and bubbleKind makes this a non-fatal hit. The UFO is flagged
                    // dying2 with blood pending instead.
                    hit = false;
                    bubbleKind = 0;
                    dying2 = true;
                    // Integer division: a dropInterval of 250 gives a timer of 25.
                    dyingTimer = dropInterval / 10;
                    bloodPending = true;
                } else {
                    //Complete the ufo hit:
                    GameState.swallowCount++;
                }

            }
        }


    }

    public void playSound(int minEv, int maxEv, int delay) {


        int theSound, newSound, delayMs;

        // Floor of random*(range+1) gives every value from minEv to maxEv equally. With min 3 and
        // max 5 it is 3, 4 or 5. The clamps below only act when maxEv is below minEv.
        theSound = (int) Math.floor(((float) Math.random() * ((float) maxEv - (float) minEv + 1.0f))) + minEv;
        newSound = theSound;

        if (newSound < minEv) newSound = minEv;
        if (newSound > maxEv) newSound = maxEv;

        delayMs = delay;

        float timingRand = 0.8f;


        //Shorten the delay by a random part of up to 80%:
        delayMs = delayMs - (int) ( (float) Math.random() * timingRand * (float) delayMs );
        // Above, the delay was cut by up to 80%, so a 500 ms delay becomes 100..500 ms. Only a
        // negative delay can end up below zero here.
        if (delayMs<0) delayMs=0;

        // Event 0 and anything from MAX upward are never played, so a minEv of 0 leaves a chance
        // of silence.
        if (newSound>0  && newSound<GameEvent.MAX.ordinal()) {


            if (delayMs==0) {
                SoundManager.playSound(newSound,1.0f);
            } else {
                SoundManager.queueSound(newSound,1.0f, delayMs);
            }


        }

    }


}
