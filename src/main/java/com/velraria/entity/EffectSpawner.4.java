package com.velraria.entity;

import com.velraria.androidbbmain.GameEvent;
import com.velraria.androidbbmain.GameState;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.animation3.AnimationPlayer;
import com.velraria.animation3.AspectScale;
import com.velraria.animation3.SpriteGroup;
import com.velraria.render.BloodKind;
import com.velraria.render.InputState;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;
import com.velraria.render.ScoreKind;
import com.velraria.render.SpriteId2;
import com.velraria.render.WholeKind;

//Blood sprays
//Yellow spray
//Score icons
//Egg, bubble pickup, explosion
//=========================================================================
public class EffectSpawner {
	
	int beeFrame, comboCount, appearFrames, damageStage;
	boolean canLaunch;
	int state, kind; // kind is the sprite type
	boolean active2, hidden;
	int combo, facingBits;
	//--------------------------------------------
	SpriteGroup sprites = null;
	Animator mainTween, hover;
	boolean hasEmitted;
	//--------------------------------------------
	boolean[] flags;
	int[] intArgs;
	float[] floatArgs;
	//--------------------------------------------
	
	//===================================================================================================
	public void spawnBloodSpray(int kind, int number_total,int dirFlags,SpawnQueue spawnQu,int type,boolean genIcon,boolean lastHit,boolean massSpray) {
		//===================================================================================================
	  
		int variantRand, sprayCounter, delay; int half_count; int adjustedNumber=number_total;
		float scale_effects, zPos, zPlus, sprayRand;
		
		//===================================================================================================
		if (kind==ResourceId.BLOODSPOT.ordinal()) {
			int min=0; int max=BloodKind.MAX.ordinal();
			scale_effects=0.6f*sprites.get(0).getScale();
			zPlus=0.015f;
			// deeper sprays are smaller, depth counted up to 0.5
			zPos=getZPos(); if (zPos>0.50f) zPos=0.50f;
			scale_effects=scale_effects*(1.0f-0.80f*zPos);
			sprayRand=(float)Math.random(); variantRand=Math.round(sprayRand*(max-min)+min);
			// Math.round can reach max, for example max=4 and a draw of 0.9 gives round(3.6)=4, so
			// the variant is clamped back into 0..max-1.
			if (variantRand>=max) variantRand=max-1; if (variantRand<0) variantRand=0;
			// On a last hit while canLaunch is false, the spray count doubles before any other
			// adjustment.
			if (lastHit && !canLaunch) adjustedNumber*=2;
			if (genIcon) {
				// The type adjustments are fractions of number_total, not of the doubled count,
				// and use integer division. With number_total=8, a doubled 16 becomes 13 for type
				// 0, 15 for type 1, 18 for type 2 and 20 for type 3.
				if (type==0) adjustedNumber-=3*number_total/8; if (type==1) adjustedNumber-=number_total/8;
				if (type==2) adjustedNumber+=2*number_total/8; if (type==3) adjustedNumber+=4*number_total/8;
			}
			// Mass sprays keep 5/8 of the count, so 16 becomes 10, and are drawn 25% larger.
			if (massSpray) { adjustedNumber=5*adjustedNumber/8; scale_effects*=1.25f; }
			// At least one spray is emitted, even for zero or negative counts.
			if (adjustedNumber<1) adjustedNumber=1;
			// BOOL_ARG3 is set on the first spray and then every half_count sprays. With 10
			// sprays, half_count=5 flags entries 0 and 5. With a single spray, half_count=0, so
			// the counter resets every time.
			half_count=adjustedNumber/2; sprayCounter=0; delay=0;
			//-------------------------------------------------------
			while (adjustedNumber>0) {
				//-------------------------------------------------------
	  			clearParams();
	      	
				flags[Flag.ACTIVE.ordinal()] = true;
				flags[Flag.RANDOM_DIST.ordinal()] = true;
				
				intArgs[IntField.TYPE.ordinal()] = kind;
				intArgs[IntField.DIR_FLAGS.ordinal()] = dirFlags;
				intArgs[IntField.VARIANT.ordinal()] = variantRand;
        
				// The lifetime ranges from 200 to 449 ms.
				int tot=(int)((float)Math.random()*250.0f)+200;
				intArgs[IntField.MILLIS_TOT.ordinal()]=tot;
				intArgs[IntField.MILLIS_PAUSE.ordinal()] = delay;
				floatArgs[FloatField.XP_UNIT.ordinal()] = this.getXPos();
				floatArgs[FloatField.YP_UNIT.ordinal()] = this.getYPos();
				floatArgs[FloatField.ZP_0TO1.ordinal()] = this.getZPos()+zPlus;
				
				// Each spray's scale varies within plus or minus 25% of the base.
				float scale_enh=(float)Math.random()*0.5f-0.25f;
				floatArgs[FloatField.SCALE.ordinal()] = scale_effects+scale_effects*scale_enh;
        
				if (sprayCounter== 0) flags[Flag.BOOL_ARG3.ordinal()] = true; else flags[Flag.BOOL_ARG3.ordinal()] = false;
				sprayCounter++; if (sprayCounter>=half_count) sprayCounter=0;
				spawnQu.addEntry(floatArgs, intArgs, flags);
				variantRand+=1; if (variantRand>=max) variantRand=0;
				// Sprays start 25 ms apart, and the variant cycles through all kinds.
				adjustedNumber--; delay+=25;
				//-------------------------------------------------------
			}
			// Only BLOODSPOT spawns anything. Other kinds return without queueing.
			return;
		//===================================================================================================
		}
	}
	
	//===================================================================================================	
	public void spawnYellowSplat(int hits,int total,SpawnQueue bloodQu,AspectScale ws,PageFlipper page_flips) {
		//===================================================================================================	
		if (this.comboCount>0 && total+1==hits){
			this.spawnEggs(bloodQu,WholeKind.YELLOW_WHOLE.ordinal(),page_flips,ws);
		}
		//===================================================================================================	
	}

	//===================================================================================================	
	public void spawnMinusIcons(int numberFX,int minus, SpawnQueue queue, boolean check,AspectScale ws) { 
		// hasEmitted is set only when at least one icon is queued.
		int milliCount=0; int timeOffset=0; if (numberFX>0) this.hasEmitted=true;
		//-------------------------------------------------------
		while (numberFX>0) {
			clearParams();
			flags[Flag.ACTIVE.ordinal()] = true;
			intArgs[IntField.TYPE.ordinal()] = ResourceId.MINUS_ICON.ordinal(); intArgs[IntField.MILLIS_TOT.ordinal()] = 1000;
			intArgs[IntField.MILLIS_PAUSE.ordinal()] = timeOffset;
			// The icon carries the negated amount.
			intArgs[IntField.INT_ARG_2.ordinal()]=-minus;
			floatArgs[FloatField.XP_UNIT.ordinal()] = this.getXPos(); floatArgs[FloatField.YP_UNIT.ordinal()] = this.getYPos();
			floatArgs[FloatField.ZP_0TO1.ordinal()] = this.getZPos()+0.0125f;
			// INT_ARG_3 numbers the icons 0,1,2,... while starts are staggered 100 ms apart.
			floatArgs[FloatField.SCALE.ordinal()] = 1.00f; intArgs[IntField.INT_ARG_3.ordinal()] = milliCount; milliCount++;
			queue.addEntry(floatArgs, intArgs, flags);
			numberFX--; timeOffset+=100;
		}		
	  return;
	}

	public void spawnFloatingScore(int scoreType, SpawnQueue queue) {
		clearParams();
		flags[Flag.ACTIVE.ordinal()] = true;
		intArgs[IntField.TYPE.ordinal()] = ResourceId.FLOATING_SCORE.ordinal();
		intArgs[IntField.VARIANT.ordinal()] = scoreType;
		// The lifetime ranges from 500 to 1499 ms.
		int timeTot = 1000 + (int)((float)Math.random()*1000.0f - 500.0f);
		intArgs[IntField.MILLIS_TOT.ordinal()] = timeTot;
		floatArgs[FloatField.XP_UNIT.ordinal()] = this.getXPos();
		floatArgs[FloatField.YP_UNIT.ordinal()] = this.getYPos();
		floatArgs[FloatField.ZP_0TO1.ordinal()] = this.getZPos()+0.01f;
		// The scale grows linearly from 0.75 at scoreType 0 to 1.5 at the SHADOW ordinal.
		float scale = scoreType * 0.750f / ScoreKind.SHADOW.ordinal();
		floatArgs[FloatField.SCALE.ordinal()] = scale + 0.750f;
		queue.addEntry(floatArgs, intArgs, flags);
		return;
	}
	
	//===================================================================================================	
	public void spawnPlusIcons(int number, SpawnQueue queue, AspectScale ws) {
		int milliCount=0; int timeOffset=0;
		while (number>0) {
			clearParams();
			flags[Flag.ACTIVE.ordinal()] = true;
			intArgs[IntField.TYPE.ordinal()] = ResourceId.PLUS_ICON.ordinal(); intArgs[IntField.MILLIS_TOT.ordinal()] = 1000;
			intArgs[IntField.MILLIS_PAUSE.ordinal()] = timeOffset;
			floatArgs[FloatField.XP_UNIT.ordinal()] = this.getXPos(); floatArgs[FloatField.YP_UNIT.ordinal()] = this.getYPos();
			floatArgs[FloatField.ZP_0TO1.ordinal()] = this.getZPos()+0.0125f;
			floatArgs[FloatField.SCALE.ordinal()] = 1.00f; intArgs[IntField.INT_ARG_3.ordinal()] = milliCount; milliCount++;
			// INT_ARG_2 counts down, so number=3 queues 3, 2, 1. Zero or less queues nothing.
			intArgs[IntField.INT_ARG_2.ordinal()]=number;
			queue.addEntry(floatArgs, intArgs, flags);
			number--; timeOffset+=100;
		}		
	  return;
	}

	//===================================================================================================
		public void playEffect( Renderer renderer, InputState inputState, float xPos) {
			//===================================================================================================
			if (this.active2==true && sprites!=null) {
				sprites.drawAll(renderer, inputState, true,
				    false,
				    xPos);
			}
		}
	
	//===================================================================================================
	public void playTimedSound(SpawnEntry entry,int forceFrequency,int sound) { // picks a sound between forceFrequency and sound
		//-------------------------------------------------------
		
		int start, count; hidden=false;
		// The pause is read before the code below changes MILLIS_START.
		start=entry.getInt(IntField.MILLIS_PAUSE.ordinal());
		count=(int)Math.floor((float)Math.random()*((float)sound-forceFrequency+1.0f))+forceFrequency;
		// Count falls in forceFrequency..sound, for example 3..5 gives floor(r*3)+3. When sound is
		// below forceFrequency the draw is clamped up to forceFrequency, fails the count<=sound
		// test, and the original sound is kept.
		if (count<forceFrequency) count=forceFrequency; if (count <= sound) sound=count;
		//-----------------------
		if (entry.getInt(IntField.MILLIS_PAUSE.ordinal())>0) { // agent has just begun event wait
			// A pause longer than MILLIS_START hides the effect, stores the pause in combo and
			// zeroes the start. Otherwise the pause is subtracted from the start.
			if (entry.getInt(IntField.MILLIS_PAUSE.ordinal())>entry.getInt(IntField.MILLIS_START.ordinal())) {
				hidden=true; combo=entry.getInt(IntField.MILLIS_PAUSE.ordinal());
			 	entry.setInt(IntField.MILLIS_START.ordinal(),0);
			} else entry.setInt(IntField.MILLIS_START.ordinal(),entry.getInt(IntField.MILLIS_START.ordinal())-entry.getInt(IntField.MILLIS_PAUSE.ordinal()));
		}
		// Only ids from 1 to GameEvent.MAX-1 play. A zero pause plays now, and any other pause
		// queues the sound with that delay.
		if (sound>0 && sound<GameEvent.MAX.ordinal()) {
			if (start==0) SoundManager.playSound(sound,1.0f);
			else SoundManager.queueSound(sound,1.0f,start);
		}
	}

	//=================================================================================================
	public void spawnExplosion( SpawnQueue queue, AspectScale ws) {
			//=================================================================================================
		if (active2) {
			float scale,scaler,stageFraction; this.clearParams(); byte typeFrame=0;
			scale=sprites.get(0).getScale();
			// A UFO takes its base scale from sprite 1. A damaged UFO is drawn at half scale.
			if (kind==ResourceId.UFO.ordinal()) {
				scale=sprites.get(1).getScale();
				if (damageStage > 0) {
					scaler=0.5f; int frames1=appearFrames*2;
					// This reduces to damageStage/frames1. For example, appearFrames=10 and
					// damageStage=5 give 5/20=0.25.
					stageFraction=1.0f-(float)(frames1-damageStage)/frames1;
				} else { stageFraction=1.0f; scaler=1.0f; }
			} else { stageFraction=1.0f; scaler=1.0f; }
			// The ratio of the current frame's scale to explosion frame 0 sizes the explosion to
			// the sprite as drawn.
			scale=scale*scaler*(AnimationPlayer.frameScale(this.kind, sprites.get(0).getFrame(), ws)/AnimationPlayer.frameScale(ResourceId.EXPLODE.ordinal(), 0, ws));
			flags[Flag.ACTIVE.ordinal()] = true;
			intArgs[IntField.TYPE.ordinal()] = ResourceId.EXPLODE.ordinal();
			intArgs[IntField.VARIANT.ordinal()] = typeFrame;
			intArgs[IntField.MILLIS_TOT.ordinal()] = 1000;
			floatArgs[FloatField.XP_UNIT.ordinal()] = this.getXPos();
			floatArgs[FloatField.YP_UNIT.ordinal()] = this.getYPos();
			floatArgs[FloatField.ZP_0TO1.ordinal()] = 1.0f;
			floatArgs[FloatField.SCALE.ordinal()] = scale;
			floatArgs[FloatField.DIR_ANGLE.ordinal()] = mainTween.getAngle();
			floatArgs[FloatField.FLOAT_ARG3.ordinal()] = stageFraction;
			// The target is pushed 2.5% outward from the position, so x=2 aims at 2.05.
			floatArgs[FloatField.X_TGT_UNIT.ordinal()] = this.getXPos()+this.getXPos()*0.025f;
			floatArgs[FloatField.Y_TGT_UNIT.ordinal()] = this.getYPos()+this.getYPos()*0.025f;
			queue.addEntry(floatArgs, intArgs, flags);
		}
	}

	//===================================================================================================
    public boolean scaleSprite( int position,float scale) {
        //===================================================================================================
        boolean spriteChanged=false;
        // This returns true whenever the spawner is active with sprites, even when position is out
        // of range and nothing is scaled.
        if (sprites!=null && active2==true) { spriteChanged = true;
            if (position >= 0 && position < sprites.count()) sprites.get(position).setScale(scale);
        }
        return spriteChanged;
    }
    
  //===================================================================================================
    public boolean moveSprite(int position, float angdir, float type, AspectScale ws){
      //===================================================================================================
     	boolean spriteChanged=false;
    	// As in scaleSprite, true means active with sprites, not that a sprite was moved.
    	if (sprites!=null && active2==true) { spriteChanged=true;
    		if (position >= 0 && position < sprites.count()) sprites.get(position).setPosition(angdir, type, ws);
    	}
  		return spriteChanged;
    }
    
  //===================================================================================================
    public void spawnEggs(SpawnQueue queue,int eggColor,PageFlipper pageFlipper,AspectScale viewStats) { 
				//===================================================================================================
		int countEgg=1; // bees on frame 8 and bubbles do not count
		// Bees on frame 8 and bubbles spawn an egg without adding to either egg counter.
		if (kind==ResourceId.BEE_1_LFT.ordinal() || kind==ResourceId.BEE_1_RGT.ordinal() ||
			kind==ResourceId.BEE_2_LFT.ordinal() || kind==ResourceId.BEE_2_RGT.ordinal() ||
			kind==ResourceId.BEE_3_LFT.ordinal() || kind==ResourceId.BEE_3_RGT.ordinal() ) { if (beeFrame==8) countEgg=0;
		} else if (kind==ResourceId.BUBBLE_LFT.ordinal() || kind==ResourceId.BUBBLE_RGT.ordinal()) countEgg=0;
		if (countEgg != 0) { GameState.eggCount++; GameState.eggCountTotal++; }
		clearParams();
		// The egg colour is clamped to 0..SHADOW-1.
		if (eggColor<0) eggColor=0;
		if (eggColor>=WholeKind.SHADOW.ordinal()) eggColor=WholeKind.SHADOW.ordinal()-1;
		float scaler=sprites.get(0).getScale();
		if (this.getZPos()-0.10f<0.0f) {}
		flags[Flag.ACTIVE.ordinal()] = true;
		intArgs[IntField.TYPE.ordinal()] = ResourceId.EGGS.ordinal(); intArgs[IntField.VARIANT.ordinal()] = eggColor;
        intArgs[IntField.MILLIS_TOT.ordinal()] = 2000;
		floatArgs[FloatField.ZP_0TO1.ordinal()] = 0.05f;
        floatArgs[FloatField.SCALE.ordinal()] = scaler;
        floatArgs[FloatField.DIR_ANGLE.ordinal()] = this.mainTween.getAngle();
		float topEdge,floatx,floatx2,x_val=getXPos(),y_val=getYPos(),x_start,x_new,delta_x,dist_x,abs_delta_x,rebound_height,rebound_width=viewStats.getWidthUnits()*0.500f;
		
        int direction;
		//---- Bring the egg x_anim start to edge of sprite
		
		if (x_val<0.0f) {
			direction=2; // RIGHT
			x_start=x_val+0.5f*this.getSpriteWidth();
	      	x_new=x_start+rebound_width;
	      	delta_x=(viewStats.getWidthUnits()+0.5f*this.getSpriteWidth())-x_new;
		} else {
			direction=1; // LEFT
			x_start=x_val-0.5f*this.getSpriteWidth();
	      	x_new=x_start+rebound_width;
			delta_x=-0.50f*this.getSpriteWidth()-x_new;
		}
		topEdge=viewStats.getTopEdge();
		floatx=0.40f*topEdge;
		floatx2=0.25f; 
		// Near the top or bottom, the target y is pulled to 0. Otherwise the egg rises by 0.25.
		if (y_val>floatx) { floatx2=-y_val; // do not allow too high
		} else if (y_val<-floatx) { floatx2=-y_val;
		} else floatx2=0.25f;
		
		//---- Bring the egg x_target near page top of nearest page set
		if (delta_x > 0.0f) {
			rebound_height=viewStats.getRightEdge();
			if (pageFlipper.isRightFlat()) rebound_height=0.5f*rebound_height;
			if (pageFlipper.isRightCurling()) rebound_height=pageFlipper.pages[2].edgeX(viewStats);
			if (pageFlipper.isRightRolled()) rebound_height=pageFlipper.pages[3].edgeX(viewStats);	
			dist_x=rebound_height+rebound_width-x_new;
		} else {
			rebound_height=viewStats.getLeftEdge(); 
			if (pageFlipper.isLeftFlat()) rebound_height=0.5f*rebound_height; 
			if (pageFlipper.isLeftCurling()) rebound_height=pageFlipper.pages[0].edgeX(viewStats);
			if (pageFlipper.isLeftRolled()) rebound_height=pageFlipper.pages[1].edgeX(viewStats);
			dist_x=x_new-(rebound_height+rebound_width);			
		}
		if (dist_x<0) dist_x=-dist_x; if (delta_x < 0.0f) abs_delta_x=-delta_x; else abs_delta_x=delta_x;
		// Either distance being zero falls back to a ratio of 0.5 rather than dividing.
		if (dist_x > 0.0f && abs_delta_x > 0.0f) { // avoid divide by zero
			floatx=dist_x/abs_delta_x;
		} else floatx=0.5f;
		floatArgs[FloatField.XP_UNIT.ordinal()]=x_start;
       	floatArgs[FloatField.YP_UNIT.ordinal()]=y_val;
        // The target x is the start shifted by the signed distance to the screen edge.
        floatArgs[FloatField.X_TGT_UNIT.ordinal()]=delta_x+x_start;
       	floatArgs[FloatField.Y_TGT_UNIT.ordinal()]=y_val+floatx2;
		 	intArgs[IntField.DIR_FLAGS.ordinal()] = direction; // always left or right
         intArgs[IntField.PATH_VARIANT.ordinal()] = 0;
         floatArgs[FloatField.FLOAT_ARG3.ordinal()] = floatx;
		queue.addEntry(floatArgs, intArgs, flags);
    }
    
  //===================================================================================================
    public void spawnBubbles(SpawnQueue queue,PageFlipper pageflipper,AspectScale ws) {
  //===================================================================================================
			clearParams(); int direction,type,collectable,firstAmmo; float wid;
			float scaler=sprites.get(0).getScale();
			float zPos=this.getZPos();
			type=ResourceId.BUBBLE_LFT.ordinal();
			float floatx,x_val=getXPos(),y_val=getYPos(),x_new,y_new,y_offset,delta_x,rebound_height,rebound_width=ws.getWidthUnits()*0.500f;
			
			//---- Bring the bubble start to edge of sprite
			if (	(this.facingBits & 1) == 1) {
				direction=2; // RIGHT
				x_new=x_val+0.15f*this.getSpriteWidth(); wid=ws.getRightEdge()-x_new+this.getSpriteWidth();
				y_new=x_new+rebound_width; type=ResourceId.BUBBLE_RGT.ordinal();
				delta_x=wid;
			} else {
				direction=1; // LEFT
				x_new=x_val-0.15f*this.getSpriteWidth(); wid=ws.getLeftEdge()-x_new-this.getSpriteWidth();
				y_new=x_new+rebound_width;
				delta_x=wid;
			}
			// The target y is y_val+(-y_val), which is always 0.
			y_offset=-y_val;
			// random collectable between handgun and shotgun ammo
			firstAmmo=SpriteId2.HANDGUN.ordinal();
			// Math.random is below 1, so the pick stays within HANDGUN..SHOTGUN_AMMO inclusive.
			// This needs HANDGUN's ordinal to be no greater than SHOTGUN_AMMO's.
			collectable=(int)Math.floor((float)(SpriteId2.SHOTGUN_AMMO.ordinal()-firstAmmo+1)*(float)Math.random())+firstAmmo;

				//---- Bring the bubble x_target near page top of nearest page set
			if ((this.facingBits & 1) == 1) {
				rebound_height=ws.getRightEdge();
				if (pageflipper.isRightFlat()) rebound_height=0.5f*rebound_height;
				if (pageflipper.isRightCurling()) rebound_height=pageflipper.pages[2].edgeX(ws);
				if (pageflipper.isRightRolled()) rebound_height=pageflipper.pages[3].edgeX(ws);
				y_new=rebound_height+rebound_width-y_new;
			} else {
				rebound_height=ws.getLeftEdge(); 
				if (pageflipper.isLeftFlat()) rebound_height=0.5f*rebound_height; 
				if (pageflipper.isLeftCurling()) rebound_height=pageflipper.pages[0].edgeX(ws);
				if (pageflipper.isLeftRolled()) rebound_height=pageflipper.pages[1].edgeX(ws);
				y_new=y_new-(rebound_height+rebound_width);			
			}
			if (y_new<0) y_new=-y_new; if (delta_x < 0.0f) delta_x=-delta_x;
			// Either distance being zero falls back to a ratio of 0.5 rather than dividing.
			if (y_new > 0.0f && delta_x > 0.0f) { // avoid divide by zero
				floatx=y_new/delta_x;
			} else floatx=0.5f;
			flags[Flag.ACTIVE.ordinal()] = true;
			intArgs[IntField.TYPE.ordinal()] = type;
			intArgs[IntField.VARIANT.ordinal()] = SpriteId2.BLUE.ordinal();
	        intArgs[IntField.MILLIS_TOT.ordinal()] = 2000;
			intArgs[IntField.COLLECTABLE.ordinal()] = collectable;
			floatArgs[FloatField.XP_UNIT.ordinal()] = this.getXPos();
		    floatArgs[FloatField.YP_UNIT.ordinal()] = this.getYPos();
		    floatArgs[FloatField.ZP_0TO1.ordinal()] = zPos;
	        floatArgs[FloatField.SCALE.ordinal()] = scaler;
	        floatArgs[FloatField.DIR_ANGLE.ordinal()] = this.mainTween.getAngle();
	        floatArgs[FloatField.FLOAT_ARG3.ordinal()] = floatx;
	       
	       	// The target x is wid measured from the current x, so it lies beyond the nearer screen
	       	// edge.
	       	floatArgs[FloatField.X_TGT_UNIT.ordinal()] = wid+this.getXPos();
			floatArgs[FloatField.Y_TGT_UNIT.ordinal()] = this.getYPos()+y_offset;

	        intArgs[IntField.DIR_FLAGS.ordinal()] = direction; // always left or right
	        intArgs[IntField.PATH_VARIANT.ordinal()] = 1;
			queue.addEntry(floatArgs, intArgs, flags);
	}
}
