/*
 * Drives one animated object from an integer time counter. configure resets it and sets start
 * values, the add-track and attach calls give tracks their ranges and easing, and each advance
 * turns the new progress fraction into position, offset, alpha and angle. retreat runs the same
 * computation for a proposed future time. It writes only the B-suffixed fields and each track's
 * lastValue, so the committed state read by the getters stays as it was. limitStep uses that
 * look-ahead to shorten a step whose predicted horizontal move through a clip range is too large.
 * Call configure before adding tracks, because each track's setup takes the current progress.
 */
package com.velraria.entity;

import com.velraria.math.Matrix4;
import com.velraria.math.Transforms;
import com.velraria.math.Vector4;
import com.velraria.math.VectorMath;

public class Animator {

    /**
     * Set by attach; when true, advance and retreat add the pitch/yaw offset to the tracked
     * position.
     */
    boolean attached;
    boolean hasTrackX;
    boolean hasTrackY;
    boolean hasTrackZ;
    boolean hasTrackAngle;
    boolean hasTrackLength;
    /**
     * Record the sign of the yaw range given to attach; a zero range counts as positive. reset
     * clears both.
     */
    boolean positiveDirection;
    boolean negativeDirection;
    boolean scaled;
    boolean startedB;
    boolean directionChangedB;
    boolean rotating;
    boolean started;
    /**
     * True once advance has recorded an earlier position that differs from the current one, which
     * the facing angle needs.
     */
    boolean previousValid;
    boolean initialized;

    int duration;
    /**
     * Elapsed animation time in the units of duration; it may run past duration, with the excess
     * stored in overflow.
     */
    int position2;
    int overflow;
    /**
     * Look-ahead counterparts of position2 and overflow, written only by retreat.
     */
    int reversePosition;
    int reverseOverflow;

    /**
     * scaleStart is the scale when trackZ reads 1 and scaleEnd when it reads 0; see the scale
     * formula in advance.
     */
    float scaleStart;
    float scaleEnd;
    float scale;

    float progress;
    float reverseProgress;

    float alpha;
    float angle;
    float reverseAlpha;
    float reverseAngle;
    /**
     * Added to the computed facing angle while rotating is on; set by enableRotation or configure.
     */
    float rotationOffset;
    float rotationBase;

    Vector4 rotationVector=new Vector4();
    Vector4 translateVector=new Vector4();
    Vector4 position;
    Vector4 previousPosition;
    Vector4 positionDelta;
    /**
     * Unit Y vector that the tilt matrix turns to give the body direction.
     */
    Vector4 upAxis;
    Vector4 bodyUp;
    Vector4 bodyDirection;
    Vector4 offset;
    Matrix4 rotationMatrix=new Matrix4();
    Matrix4 tiltMatrix;
    Matrix4 tiltMatrixB;

    Vector4 previousPositionB;
    Vector4 positionB;                  // look-ahead state written by retreat()
    Vector4 positionDeltaB;
    Vector4 bodyUpB;
    Vector4 bodyDirectionB;
    Vector4 offsetB;

    Track trackX;
    Track trackY;
    Track trackZ;
    Track trackAngle;
    Track trackLength;
    Track trackAlpha;
    Track trackYaw;
    Track trackPitch;
    Track trackRotation;

    /**
     * Reference direction for the facing angle: movement along +Y gives 0 degrees.
     */
    Vector4 worldUp;

    public Animator() {
        rotationVector = new Vector4();
        translateVector = new Vector4();
        rotationMatrix = new Matrix4();
        upAxis=new Vector4(0.0F,1.0F,0.0F);
        tiltMatrix=new Matrix4();
        tiltMatrixB=new Matrix4();
        trackX=new Track();
        trackY=new Track();
        trackZ=new Track();
        trackAngle=new Track();
        trackLength=new Track();
        trackAlpha=new Track();
        trackRotation=new Track();
        bodyUp=new Vector4();
        bodyDirection=new Vector4();
        previousPosition=new Vector4();
        position=new Vector4();
        positionDelta=new Vector4();
        bodyUpB=new Vector4();
        bodyDirectionB=new Vector4();
        positionDeltaB=new Vector4();
        previousPositionB=new Vector4();
        positionB=new Vector4();
        trackYaw=new Track();
        trackPitch=new Track();
        offset=new Vector4();
        offsetB=new Vector4();
        worldUp=new Vector4(0.0F,1.0F,0.0F);
        // Puts every field into reset's defaults, so a new Animator is not initialized and has a
        // duration of 1000.
        reset();
    }

    // Returns the proposed step, or a shorter one when the predicted horizontal move touching the clip range
    // is larger than maxDelta
    public int limitStep(int moveStep,float lerpAlpha,float previousDeltaTime,float maxDelta,float leftClip,float rightClip,float objectWidth) {
        // The step is returned unchanged in two cases. One is when no X track, attachment, or
        // angle-and-length pair can move X. The other is before the first advance has set
        // position.
        if (!(hasTrackX || attached || (hasTrackAngle && hasTrackLength)) || !started) return moveStep;
        float beforeX=position.getX();
        // retreat writes only positionB and the tracks' lastValue, so the committed position
        // survives this prediction.
        retreat(position2+moveStep,lerpAlpha,previousDeltaTime); // Predicted position after this proposed step
        float afterX=positionB.getX();                      // New position
        float beforeXa=beforeX-objectWidth*0.5F;
        float beforeXb=objectWidth*0.5F+beforeX;
        float afterXa=afterX-objectWidth*0.5F;
        float afterXb=0.5F*objectWidth+afterX;

        // The object spans objectWidth centred on X. The test passes when either the before or the
        // after span overlaps the clip range, or when the move jumps wholly across the range in
        // either direction.
        if (!((beforeXb>leftClip && beforeXa<rightClip)||(afterXb>leftClip && afterXa<rightClip)||(beforeXb<leftClip && afterXa>rightClip)||(afterXb<leftClip && beforeXa>rightClip))) {
            return moveStep; // No overlap - full step
        }
        float actualDelta=afterX-beforeX;
        if (actualDelta<0) actualDelta=-actualDelta;                        // -ve movement - flip it
        if (actualDelta<=maxDelta) return moveStep; // Within allowed range - full step
        // Else we need to shorten the step
        int overshootRatioInt=moveStep;
        // Scales the step by the allowed fraction of the move and truncates it: maxDelta 4,
        // actualDelta 10 and moveStep 16 give 0.4*16=6.4, so 6.
        if (actualDelta>0) overshootRatioInt=(int)((maxDelta/actualDelta)*moveStep);
        // A result that truncates to zero is raised to 1: maxDelta 0.1, actualDelta 10 and
        // moveStep 16 give 0.16, so 1.
        if (overshootRatioInt<=0) overshootRatioInt=1;
        return overshootRatioInt;
    }

public void applyRotation(float angle,float radius) {
    // Shifts the X and Y tracks by the negated radius vector rotated about Z

				translateVector.setXYZ(0.0F,radius,0.0F);
                // With angle 0 the rotated vector is (0, radius), so after negation X shifts by
                // zero and Y by -radius. Shifting start and end keeps each track's easing shape
                // and takes effect at the next evaluate.
                rotationMatrix.setIdentity();
                rotationMatrix.rotateZ(angle);
                Transforms.transformVector(rotationVector,translateVector,rotationMatrix,false);
                rotationVector.scaleXY(-1.0F);
                trackX.shift(rotationVector.getX());
                trackY.shift(rotationVector.getY());

    }

    public void attach(float start,float end,int easing,float startAngle,float rad,int anglePortion) {
        // Pitch spans start to end with the given easing and midpoint and size of 0.5. Yaw spans
        // rad from startAngle, using anglePortion as its easing type. Both are evaluated at the
        // current progress so their value matches the timeline before the next advance.
        trackPitch.setup(start,end,progress,easing,0.5F,0.5F,1.0F,1.0F);
        trackPitch.evaluate(progress,true,false);
        trackYaw.setup(startAngle,startAngle+rad,progress,anglePortion,0.5F,0.5F,1.0F,1.0F);
        trackYaw.evaluate(progress,true,false);
        attached=true;
        positiveDirection=false; negativeDirection=false;
        // A rad of exactly zero sets positiveDirection.
        if (rad>=0.0F) {
            positiveDirection=true;
        } else {
            negativeDirection=true;
        }
    }

    /**
     * Clears track ranges, flags, counters, the attachment, and both the committed and the
     * look-ahead vectors, leaving the object unconfigured. Always returns true.
     */
    public boolean reset() {
        initialized=false;
        duration=1000;
        position2=0; overflow=0; progress=0.0F;
        reversePosition=0; reverseProgress=0.0F; reverseOverflow=0;
        attached=false;
        trackX.reset();
        trackY.reset();
        trackZ.reset();
        hasTrackX=false;
        hasTrackY=false;
        hasTrackZ=false;
        trackAngle.reset();
        trackLength.reset();
        hasTrackAngle=false;
        hasTrackLength=false;
        scaled=false;
        scaleStart=0.25F;
        scaleEnd=1.0F;
        scale=1.0F;
        trackAlpha.reset();
        trackYaw.reset();
        trackPitch.reset();
        positiveDirection=false;
        negativeDirection=false;
        offset.setXYZ(0.0F,0.0F,0.0F); offsetB.setXYZ(0.0F,0.0F,0.0F);
        rotating=false;
        rotationOffset=0.0F;
        rotationBase=0.0F;
        trackRotation.reset();

        bodyUp.setXYZ(0.0F,1.0F,0.0F);
        bodyDirection.setXYZ(0.0F,0.0F,0.0F);
        previousPosition.setXYZ(0.0F,0.0F,0.0F);
        previousValid=false;
        position.setXYZ(0.0F,0.0F,0.0F);
        started=false;
        alpha=1.0f;
        angle=0.0f;

        bodyUpB.setXYZ(0.0F,1.0F,0.0F);
        bodyDirectionB.setXYZ(0.0F,0.0F,0.0F);
        previousPositionB.setXYZ(0.0F,0.0F,0.0F);
        directionChangedB=false;
        positionB.setXYZ(0.0F,0.0F,0.0F);
        startedB=false;
        reverseAlpha=1.0f;
        reverseAngle=0.0F;
        return true;
    }

    /**
     * While rotating, advance and retreat skip trackRotation, so it keeps the value it last had.
     */
    public boolean enableRotation(float base) {
        rotating=true;
        rotationOffset=base;
        return rotating;
    }

    public boolean addTrackX(float start,float end,int easing,float middle,float portion,float acceleration,float deceleration) {
        hasTrackX=true;
        // setup evaluates at the current progress and sets both value and lastValue. The next line
        // then resets only value to the t=0 result, leaving lastValue at the current progress
        // until retreat runs. The other add methods follow the same order.
        trackX.setup(start,end,progress,easing,middle,portion,acceleration,deceleration);
        trackX.evaluate(0.0F,true,false);
        return true;
    }

    public boolean addTrackY(float start,float end,int easing,float middle,float portion,float acceleration,float deceleration) {
        hasTrackY=true;
        trackY.setup(start,end,progress,easing,middle,portion,acceleration,deceleration);
        trackY.evaluate(0.0F,true,false);
        return true;
    }

    public boolean addTrackZ(float start,float end,int easing,float middle,float portion,float acceleration,float deceleration) {
        hasTrackZ=true;
        trackZ.setup(start,end,progress,easing,middle,portion,acceleration,deceleration);
        trackZ.evaluate(0.0F,true,false);
        return true;
    }

    public boolean addAngleTrack(float start,float end,int easing,float middle,float portion,float acceleration,float deceleration) {
        hasTrackAngle=true;
        trackAngle.setup(start,end,progress,easing,middle,portion,acceleration,deceleration);
        trackAngle.evaluate(0.0F,true,false);
        return true;
    }

    public boolean addLengthTrack(float start,float end,int easing,float middle,float portion,float acceleration,float deceleration) {
        hasTrackLength=true;
        trackLength.setup(start,end,progress,easing,middle,portion,acceleration,deceleration);
        trackLength.evaluate(0.0F,true,false);
        return true;
    }

    public boolean addAlphaTrack(float start,float end,int easing,float middle,float portion,float acceleration,float deceleration) {
        // Alpha has no hasTrack flag: trackAlpha is evaluated on every step unless scaled is set.
        trackAlpha.setup(start,end,progress,easing,middle,portion,acceleration,deceleration);
        trackAlpha.evaluate(0.0F,true,false);
        return true;
    }

    public boolean addRotationTrack(float start,float end,int easing,float middle,float portion,float acceleration,float deceleration) {
        // Likewise trackRotation is evaluated on every step unless rotating is on.
        trackRotation.setup(start,end,progress,easing,middle,portion,acceleration,deceleration);
        trackRotation.evaluate(0.0F,true,false);
        return true;
    }

    public boolean configure(int animationStart,int animationDuration,float startX,float startY,float startZ,float startAngle,float startAlpha,float startRotation,boolean scaledIn,float scaleStartIn,float scaleEndIn,boolean rotatingIn,float rotationalBase) {
        // Discards any tracks added earlier, so add calls must come after configure.
        reset(); // Start clean
        initialized=true;
        // Durations of 10 or less become 10, which also keeps the progress division away from
        // zero.
        if (animationDuration<=10) animationDuration=10;

        duration=animationDuration;
        position2=animationStart;
        overflow=0;
        // For example, animationStart 250 and duration 1000 give progress 0.25.
        progress=position2/(float)duration;  // Start the tracks at the given point of the animation

        // Each base track is a constant at its start value (easing NONE). No hasTrack flag is set,
        // so advance reads that constant until an add call replaces the range.
        trackX.setup(startX,startX,progress,Easing.NONE.ordinal(),0.5F,0.5F,1.0F,1.0F);
        trackY.setup(startY,startY,progress,Easing.NONE.ordinal(),0.5F,0.5F,1.0F,1.0F);
        trackZ.setup(startZ,startZ,progress,Easing.NONE.ordinal(),0.5F,0.5F,1.0F,1.0F);
        trackAngle.setup(startAngle,startAngle,progress,Easing.NONE.ordinal(),0.5F,0.5F,1.0F,1.0F);
        scaled=scaledIn;
        scaleStart=scaleStartIn;
        scaleEnd=scaleEndIn;
        scale=1.0F;
        trackAlpha.setup(startAlpha,startAlpha,progress,Easing.NONE.ordinal(),0.5F,0.5F,1.0F,1.0F);
        trackRotation.setup(startRotation,startRotation,progress,Easing.NONE.ordinal(),0.5F,0.5F,1.0F,1.0F);
        rotating=false;
        // rotationalBase becomes rotationOffset only when rotatingIn is true.
        if (rotatingIn) {rotating=true;rotationOffset=rotationalBase;}
        return true;
    }

    public boolean isFinished() {
        // Compares raw time, so a step landing exactly on duration already counts as finished.
        return (position2>=duration);
    }

    // Determine new track positions based on near future animation for the sake of collision detection
    public boolean retreat(int animationFuture,float beforeDecayA,float beforeDecayB) {
        reversePosition=animationFuture;
        int clampedPosition=reversePosition;
        // Example: duration 1000 and animationFuture 1030 give reverseOverflow 30 and
        // reverseProgress 1.0.
        if (reversePosition>duration) {reverseOverflow=reversePosition-duration;clampedPosition=duration;}
        reverseProgress=0.0f;
        if (duration>0) reverseProgress=clampedPosition/(float)duration;
        // update=false and autoUpdateLast=true change only each track's lastValue, so values read
        // by advance and the getters stay as they were.
        if (hasTrackX) trackX.evaluate(reverseProgress,false,true);
        if (hasTrackY) trackY.evaluate(reverseProgress,false,true);
        if (hasTrackZ) trackZ.evaluate(reverseProgress,false,true);
        if (hasTrackAngle) trackAngle.evaluate(reverseProgress,false,true);
        if (hasTrackLength) trackLength.evaluate(reverseProgress,false,true);
        if (!rotating) trackRotation.evaluate(reverseProgress,false,true); // We only track rotation if it's not overridden
        if (!scaled) trackAlpha.evaluate(reverseProgress,false,true);
        if (scaled) {
            // The look-ahead Z value also drives scale when scaled is set; advance shows a worked
            // value.
            float scalePlotB=trackZ.getLastValue();
            scale=scalePlotB*(scaleStart-scaleEnd)+scaleEnd;
        }

        bodyUpB.setXYZ(0.0F,1.0F,0.0F);
        tiltMatrixB.setIdentity();
        tiltMatrixB.rotateZ(trackAngle.getLastValue());
        Transforms.transformVector(bodyUpB,upAxis,tiltMatrixB,false);
        bodyUpB.normalize2D();
        VectorMath.copy(bodyUpB,bodyDirectionB);
        bodyDirectionB.scaleXY(trackLength.getLastValue());
        Vector4 oldPositionB=new Vector4(0.0F,0.0F,0.0F);
        // startedB marks that positionB holds an earlier prediction; on the first retreat the old
        // position stays at zero and is not compared.
        if (startedB) oldPositionB.setXYZ(positionB.getX(),positionB.getY(),positionB.getZ());
        positionB.setXYZ(trackX.getLastValue(),trackY.getLastValue(),trackZ.getLastValue());
        positionB.translateXY(bodyDirectionB.getX(),bodyDirectionB.getY());
        if (attached) {
            trackPitch.evaluate(reverseProgress,false,true);
            trackYaw.evaluate(reverseProgress,false,true);
            rotationVector.setXYZ(0.0F,1.0F,0.0F);
            rotationMatrix.setIdentity();
            rotationMatrix.rotateZ(trackYaw.getLastValue());
            Transforms.transformVector(offsetB,rotationVector,rotationMatrix,false);
            offsetB.scaleXY(trackPitch.getLastValue());
            positionB.translateXY(offsetB.getX(),offsetB.getY());
        }

        // previousPositionB keeps the last differing predicted position, so repeated predictions
        // at a standstill keep the earlier direction.
        if (startedB) {
            if (oldPositionB.getX()!=positionB.getX()||oldPositionB.getY()!=positionB.getY()||oldPositionB.getZ()!=positionB.getZ()) {
                previousPositionB.setXYZ(oldPositionB.getX(),oldPositionB.getY(),oldPositionB.getZ());
                directionChangedB=true;
            }
        }

        startedB=true;
        // reverseAlpha is scale (when scaled) plus trackAlpha's lastValue.
        reverseAlpha=0.0F; if (scaled) reverseAlpha=scale;
        reverseAlpha+=trackAlpha.getLastValue();
        reverseAngle=0.0F;
        if (rotating) {
            float dAngle=trackAngle.getLastValue();
            if (startedB && directionChangedB && (positionB.getX()!=previousPositionB.getX() || positionB.getY()!=previousPositionB.getY())) {
                // Face along the direction of movement
                VectorMath.subtract(positionDeltaB,positionB,previousPositionB,false);
                positionDeltaB.setZ(0.0F);
                positionDeltaB.normalize2D();
                dAngle=(float)Math.toDegrees(Math.acos(VectorMath.dot2D(worldUp,positionDeltaB)));
                if (positionDeltaB.getX()<0.0F) dAngle=-dAngle;
            }

            dAngle+=rotationOffset;

            // Wrap into -180..180 with a bounded number of turns
            int iLimit=10;
            // Each loop applies at most 10 turns. For example, 270 becomes -90, and 900 becomes
            // 180 after two turns.
            while (dAngle>180F && iLimit>0) {
                dAngle-=360.0F; iLimit--;
            }
            iLimit=10;
            while (dAngle<-180F && iLimit>0) {
                dAngle+=360.0F; iLimit--;
            }

            reverseAngle=dAngle;
        }
        // trackRotation is added after wrapping, so reverseAngle can end outside -180..180.
        reverseAngle+=trackRotation.getLastValue();

        return true;
    }

    public int getOverflow() {
        return overflow;
    }


    public float getProgress() {
        return progress;
    }

    public float getPositionX() {
        return position.getX();
    }

    public float getPositionY() {
        return position.getY();
    }

    public float getPositionZ() {
        return position.getZ();
    }

    public float getAlpha() {
        return alpha;
    }

    public float getAngle() {
        return angle;
    }

    public float getOffsetX() {
        return offset.getX();
    }

    public float getOffsetY() {
        return offset.getY();
    }


    // Also interpolates a scaleMultiplier
    public boolean advance(int timeStep,float decayA,float decayB) {
        // Committed step: tracks are evaluated with update=true and autoUpdateLast=false, so only
        // value changes and any retreat prediction held in lastValue stays.
        position2+=timeStep;
        int clampedPosition=position2;
        // Example: duration 1000, position2 980 and timeStep 40 give position2 1020, overflow 20
        // and progress 1.0.
        if (position2>duration) {overflow=position2-duration;clampedPosition=duration;}
        progress=0.0F; if (duration>0) progress=clampedPosition/(float)duration;
        if (hasTrackX) trackX.evaluate(progress,true,false);
        if (hasTrackY) trackY.evaluate(progress,true,false);
        if (hasTrackZ) trackZ.evaluate(progress,true,false);
        if (hasTrackAngle) trackAngle.evaluate(progress,true,false);
        if (hasTrackLength) trackLength.evaluate(progress,true,false);
        if (!rotating) trackRotation.evaluate(progress,true,false); // We only track rotation if it's not overridden
        if (!scaled) trackAlpha.evaluate(progress,true,false);

        if (scaled) {
            float scalePlotB=trackZ.getValue();
            // scale runs from scaleEnd at trackZ 0 to scaleStart at trackZ 1. With 0.25 and 1.0,
            // trackZ 0.5 gives 0.5*(0.25-1.0)+1.0=0.625.
            scale=scalePlotB*(scaleStart-scaleEnd)+scaleEnd;
        }

        upAxis.setXYZ(0.0F,1.0F,0.0F);
        tiltMatrix.setIdentity();
        // bodyUp is the unit Y vector turned about Z by the angle track. Scaled by the length
        // track, it becomes the arm added to the X/Y track position.
        tiltMatrix.rotateZ(trackAngle.getValue());
        Transforms.transformVector(bodyUp,upAxis,tiltMatrix,false);
        bodyUp.normalize2D();
        VectorMath.copy(bodyUp,bodyDirection);
        bodyDirection.scaleXY(trackLength.getValue());
        Vector4 oldPosition=new Vector4(0.0F,0.0F,0.0F);
        // started is still false on the first call, so the first position has no predecessor and
        // cannot yet give a facing direction.
        if (started) oldPosition.setXYZ(position.getX(),position.getY(),position.getZ());

        position.setXYZ(trackX.getValue(),trackY.getValue(),trackZ.getValue());
        position.translateXY(bodyDirection.getX(),bodyDirection.getY());
        // The attach offset is (0, pitch) rotated by yaw, so pitch acts as a radius and yaw as the
        // angle around the tracked point.
        if (attached) {
            trackPitch.evaluate(progress,true,false);
            trackYaw.evaluate(progress,true,false);
            rotationVector.setXYZ(0.0F,trackPitch.getValue(),0.0F);
            rotationMatrix.setIdentity();
            rotationMatrix.rotateZ(trackYaw.getValue());
            Transforms.transformVector(offset,rotationVector,rotationMatrix,false);
            position.translateXY(offset.getX(),offset.getY());
        }
        // previousPosition changes only when the position moved, so while standing still the
        // facing keeps the last direction of movement.
        if (started) {
            if (oldPosition.getX()!=position.getX()||oldPosition.getY()!=position.getY()||oldPosition.getZ()!=position.getZ()) {
                previousPosition.setXYZ(oldPosition.getX(),oldPosition.getY(),oldPosition.getZ());
                previousValid=true;
            }
        }
        started=true;
        // When scaled is set, trackAlpha is not re-evaluated, so alpha is scale plus the alpha
        // value stored earlier.
        alpha=0.0F; if (scaled) alpha=scale;
        alpha+=trackAlpha.getValue();
        angle=0.0F;
        if (rotating) {
            float dAngle=trackAngle.getValue();
            if (started && previousValid) {
                if (position.getX()!=previousPosition.getX() || position.getY()!=previousPosition.getY()) {
                    // Face along the direction of movement
                    VectorMath.subtract(positionDelta,position,previousPosition,false);
                    positionDelta.setZ(0.0F);
                    positionDelta.normalize2D();
                    // Measures the angle from +Y: delta (1,0) gives 90, (-1,0) gives -90 after the
                    // sign flip, and (0,-1) gives 180.
                    dAngle=(float)Math.toDegrees(Math.acos(VectorMath.dot2D(worldUp,positionDelta)));
                    if (positionDelta.getX()<0.0F) dAngle=-dAngle;
                }
            }

            dAngle+=rotationOffset;

            // Wrap into -180..180 with a bounded number of turns
            int iLimit=10;
            while (dAngle>180F && iLimit>0) {dAngle-=360.0F;iLimit--;}
            iLimit=10;
            while (dAngle<-180F && iLimit>0) {dAngle+=360.0F;iLimit--;}

            angle=dAngle;
        }
        // trackRotation is added after the wrap, so the final angle can fall outside -180..180.
        angle+=trackRotation.getValue();

        return true;
    }

}
