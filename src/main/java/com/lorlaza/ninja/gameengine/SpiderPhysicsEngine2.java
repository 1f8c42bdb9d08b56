/*
 * Wraps a Box2D world that holds a ground, a character body and a rope, and advances it by a fixed
 * step of 1/fps. addLine and breakLine toggle mIsConnected, which gates the rope force and the
 * rope positions. addLine also counts ropes against the limit of the rope modes. The end of a game
 * is sticky: mIsOver stays true until init runs again. destroy tears everything down, and init
 * must run again before step.
 */
package com.lorlaza.ninja.gameengine;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.lorlaza.ninja.PhysicsObjects.Ground;
import com.lorlaza.ninja.PhysicsObjects.MyContactListener;
import com.lorlaza.ninja.PhysicsObjects.PhysicsContants;
import com.lorlaza.ninja.PhysicsObjects.Rope_chain_circle_revolute2;
import com.lorlaza.ninja.PhysicsObjects.SpiderMan2;
import com.lorlaza.ninja.PhysicsObjects.SpiderManBody;

import java.util.ArrayList;

/*
Box2d physics engine.

*/
public class SpiderPhysicsEngine2 {

    private boolean mIsOver;
    private boolean mIsConnected;

    /**
     * Physics-unit size, found by dividing by the same WORLDSCALE that addLine uses. It is
     * computed once when the class loads.
     */
    private static  float mWorldWidth =  PhysicsContants.WORLDWIDTH/PhysicsContants.WORLDSCALE;
    private static  float mWorldHeight =  PhysicsContants.WORLDHEIGHT/PhysicsContants.WORLDSCALE;
    private float mTimeStep;

    private World mWorld = null;
    private Ground mGround = null;
    private SpiderMan2 mSpiderMan = null;
    private Rope_chain_circle_revolute2 mRope = null;

    public boolean init(Context c, int fps) {
        // For example, 25 fps gives 0.04 s per world step.
        mTimeStep = 1.0f / fps;
        mIsOver = false;
        mIsConnected = false;
        mWorld = new World(PhysicsContants.GRAVITY_NORMAL,PhysicsContants.PHYSICSENGINE_SLEEP);
        mWorld.setWarmStarting(true);
        mWorld.setContinuousPhysics(false);
        mWorld.setContactListener(new MyContactListener(mWorld));

        mGround = new Ground(mWorld, mWorldWidth/2, 1f, 0f, mWorldHeight);
        mSpiderMan = new SpiderMan2(mWorld,PhysicsContants.MAN_STARTX,PhysicsContants.MAN_STARTY);
        mRope = new Rope_chain_circle_revolute2(mWorld);
        // Restarts the rope allowance for each new world.
        mropeCount=0;
        return true;
    }

    private int mropeCount=0;

    /**
     * Limits are 1, 3 or 10 ropes for the rope modes, and other modes have none. For example, in
     * rope_3 the count reaches 3 after the third success, so the fourth call returns false even
     * after breakLine. The count grows only when a rope attaches.
     */
    public boolean addLine(int x, int y) {
        if (mIsConnected) {
            return false;
        }
        if (mIsOver) {
            return false;
        }
        if(SpiderSetting.GAME_MODE==SpiderSetting.rope_1){
           if(mropeCount>=1){
             return false;
           }
        }else if(SpiderSetting.GAME_MODE==SpiderSetting.rope_3){
            if(mropeCount>=3){
                return false;
            }
        }
        else if(SpiderSetting.GAME_MODE==SpiderSetting.rope_10){
            if(mropeCount>=10){
                return false;
            }
        }

        Vector2 v = new Vector2(x, y).scl(1f/PhysicsContants.WORLDSCALE);
        mRope.Connect(mSpiderMan.getJointBody(), v);
        mropeCount++;

        mIsConnected = true;
        return true;
    }

    /**
     * Does nothing when no rope is attached, so repeated calls have no effect.
     */
    public void breakLine() {
        if (mIsConnected) {
            mRope.destroy();
            mIsConnected = false;
        }

    }

    /**
     * The world steps before the crash check. Force applies only while a rope is attached and asks
     * for it. Once the body reports the end, the rope is dropped.
     */
    public void step() {
        mWorld.step(mTimeStep, PhysicsContants.PHYSICSENGINE_VELOCITY_ITERATIONCOUNT, PhysicsContants.PHYSICSENGINE_POSITION_ITERATIONCOUNT);
        mSpiderMan.doCrash();
        if (mIsConnected) {
            if (mRope.isNeedForce()) {
                mSpiderMan.applyForce();
            }
        }
        if (mSpiderMan.IsOver) {
            mIsOver = true;
            breakLine();
        }
    }


    public boolean isLine() {
        return mIsConnected;
    }

    public boolean isOver() {
        return mIsOver;
    }

    public void setOver(){
        mIsOver = true;
    }


    public ArrayList<SpiderManBody> getSpiderManWorldPosion(){
        if (mSpiderMan != null) {
            return mSpiderMan.getSpiderManWorldPosion();
        }
        return null;
    }

    /**
     * Returns null whenever no rope is attached, and that null goes straight to the draw side.
     */
    public ArrayList<Vector2> getRopeWorldPosion(){
        if (mIsConnected && mRope != null) {
            return mRope.getRopeWorldPosion();
        }
        return null;
    }

    /**
     * The objects are destroyed before their world is disposed.
     */
    public void destroy() {

        if (mWorld != null) {
            if (mGround != null) {
                mGround.destroy();
                mGround = null;
            }
            if (mSpiderMan != null) {
                mSpiderMan.destroy();
                mSpiderMan = null;
            }
            if (mRope != null) {
                mRope.destroy();
                mRope = null;
            }
            mWorld.dispose();
            // Both the surface's end and the activity's end destroy the engine: dispose once.
            mWorld = null;
        }
    }


}
