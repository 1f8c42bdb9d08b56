/*
 * Builds a six-part ragdoll of box bodies in a Box2D world, links the parts with revolute joints,
 * and breaks it apart or reports it during play. The constructor creates every body before any
 * joint, because each joint anchor is computed from the bodies' current centers. A caller can push
 * all parts with applyForce, call doCrash to detach parts whose SpiderManUserData is flagged
 * crashed and raise IsOver, and read getSpiderManWorldPosion for drawing. destroy removes the
 * bodies from the shared world.
 */
package com.lorlaza.ninja.PhysicsObjects;

import android.graphics.Matrix;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;

public class SpiderMan2 {
	private World mWorld = null;

	public Body mUpperBody = null;// 上半身
	public Body mHeadBody = null;// 头
	public Body mUpperArmBody = null;// 大臂
	public Body mForeArmBody = null;// 小臂
	public Body mThighBody = null;// 大腿
	public Body mShankBody = null;// 小腿
	/**
	 * Set to true only by doCrash, when the upper body, upper arm or forearm is flagged crashed;
	 * the constructor is the only place that clears it.
	 */
	public boolean IsOver = false;// 游戏是否结束

	public SpiderMan2(World world, float x, float y) {
		Log.d("SpiderMan2", "SpiderMan2");
		mWorld = world;
		IsOver = false;

		initManBody(x,y);
		initJoint();
	}

	/**
	 * Stacks six dynamic boxes above the given point in multiples of MAN_UNIT: forearm at y, upper
	 * arm and head at y+1 unit, upper body at y+2.2, thigh at y+3.7, shank at y+5.1; with MAN_UNIT
	 * 1 and y 0 the upper body's center sits at 2.2.
	 */
	private void initManBody(float x, float y) {
		Log.d("SpiderMan2", "initManBody");
		PolygonShape boxPoly = new PolygonShape();//形状：长方形
		BodyDef manbodyDef = new BodyDef();//刚体定义   
		manbodyDef.type = BodyDef.BodyType.DynamicBody;//刚体类型：动态物体
		
		// One FixtureDef is reused for every part, and only its shape and density change between
		// parts. A groupIndex of -1 puts all parts in the same negative group, so Box2D never lets
		// them collide with each other, while category and mask 1 keep them colliding with other
		// category-1 fixtures.
		FixtureDef fd = new FixtureDef();
		fd.friction = 0.5f;
		fd.isSensor = false;
		fd.restitution = 0.5f;
		fd.filter.categoryBits = 1;//种类
		fd.filter.groupIndex = -1;//组内索引
		fd.filter.maskBits = 1;//碰撞筛选
		
		// setAsBox takes half extents, hence the division by two.
		boxPoly.setAsBox(PhysicsContants.MAN_FOREARM_WIDTH/2.0f, PhysicsContants.MAN_FOREARM_HEIGHT/2.0f);
		manbodyDef.position.x = x;
		manbodyDef.position.y = y;//物体定义位置
		mForeArmBody = mWorld.createBody(manbodyDef);
		// doCrash and destroy cast this user data to SpiderManUserData, so every part must carry
		// one.
		mForeArmBody.setUserData(PhysicsContants.MAN_FOREARM_DATA);
		fd.shape = boxPoly;
		fd.density = PhysicsContants.MAN_FOREARM_DENSITY;//材料密度   关乎惯性和碰撞
		mForeArmBody.createFixture(fd);
		Log.d("mForeArmBody",mForeArmBody.getWorldCenter().x+"\t,"+mForeArmBody.getWorldCenter().y);
		
		boxPoly.setAsBox(PhysicsContants.MAN_UPPERARM_WIDTH/2.0f, PhysicsContants.MAN_UPPERARM_HEIGHT/2.0f);
		manbodyDef.position.x = x;
		manbodyDef.position.y = y + PhysicsContants.MAN_UNIT;
		mUpperArmBody = mWorld.createBody(manbodyDef);
		mUpperArmBody.setUserData(PhysicsContants.MAN_UPPERARM_DATA);
		fd.shape = boxPoly;
		fd.density = PhysicsContants.MAN_UPPERARM_DENSITY;
		mUpperArmBody.createFixture(fd);
		Log.d("mUpperArmBody",mUpperArmBody.getWorldCenter().x+"\t,"+mUpperArmBody.getWorldCenter().y);

		boxPoly.setAsBox(PhysicsContants.MAN_UPPERBODY_WIDTH/2.0f, PhysicsContants.MAN_UPPERBODY_HEIGHT/2.0f);
		manbodyDef.position.x = x;
		manbodyDef.position.y = y + PhysicsContants.MAN_UNIT*2.2f;
		mUpperBody = mWorld.createBody(manbodyDef);
		mUpperBody.setUserData(PhysicsContants.MAN_UPPERBODY_DATA);
		fd.shape = boxPoly;
		fd.density = PhysicsContants.MAN_UPPERBODY_DENSITY;
		mUpperBody.createFixture(fd);
		Log.d("mUpperBody",mUpperBody.getWorldCenter().x+"\t,"+mUpperBody.getWorldCenter().y);

		boxPoly.setAsBox(PhysicsContants.MAN_THIGH_WIDTH/2.0f, PhysicsContants.MAN_THIGH_HEIGHT/2.0f);
		manbodyDef.position.x = x;
		manbodyDef.position.y = y + PhysicsContants.MAN_UNIT*3.7f;
		mThighBody = mWorld.createBody(manbodyDef);
		mThighBody.setUserData(PhysicsContants.MAN_THIGH_DATA);
		fd.shape = boxPoly;
		fd.density = PhysicsContants.MAN_THIGH_DENSITY;
		mThighBody.createFixture(fd);
		Log.d("mThighBody",mThighBody.getWorldCenter().x+"\t,"+mThighBody.getWorldCenter().y);


		boxPoly.setAsBox(PhysicsContants.MAN_SHANK_WIDTH/2.0f, PhysicsContants.MAN_SHANK_HEIGHT/2.0f);
		manbodyDef.position.x = x;
		manbodyDef.position.y = y + PhysicsContants.MAN_UNIT*5.1f;
		mShankBody = mWorld.createBody(manbodyDef);
		mShankBody.setUserData(PhysicsContants.MAN_SHANK_DATA);
		fd.shape = boxPoly;
		fd.density = PhysicsContants.MAN_SHANK_DENSITY;
		mShankBody.createFixture(fd);
		Log.d("mShankBody",mShankBody.getWorldCenter().x+"\t,"+mShankBody.getWorldCenter().y);

		boxPoly.setAsBox(PhysicsContants.MAN_HEAD_WIDTH/2.0f, PhysicsContants.MAN_HEAD_HEIGHT/2.0f);
		manbodyDef.position.x = x;
		manbodyDef.position.y = y + PhysicsContants.MAN_UNIT;
		mHeadBody = mWorld.createBody(manbodyDef);
		mHeadBody.setUserData(PhysicsContants.MAN_HEAD_DATA);
		fd.shape = boxPoly;
		fd.density = PhysicsContants.MAN_HEAD_DENSITY;
		mHeadBody.createFixture(fd);
		Log.d("mHeadBody",mHeadBody.getWorldCenter().x+"\t,"+mHeadBody.getWorldCenter().y);

		// Box2D copies the shape into each fixture, so the shared polygon can be freed once all
		// fixtures exist.
		boxPoly.dispose();
	}

	/**
	 * Each joint is anchored at the midpoint of its two bodies' centers, computed as A minus half
	 * of (A minus B); with the upper body at y+2.2 units and the head at y+1, the anchor lands at
	 * y+1.6. Limits are in radians for body B's rotation relative to body A, and take effect only
	 * when JOINT_LIMIT enables them.
	 */
	private void initJoint() {
		Log.d("SpiderMan2", "initJoint");
		RevoluteJointDef jd = new RevoluteJointDef();
		// Joined parts do not collide with each other.
		jd.collideConnected = false;
		jd.enableLimit = PhysicsContants.JOINT_LIMIT;
		jd.lowerAngle = 0;
		jd.upperAngle = (float) Math.PI * 3 / 2;

		// 上半身和头连接
		jd.enableLimit = PhysicsContants.JOINT_LIMIT;
		jd.lowerAngle = 0;
		// Equal lower and upper limits hold the head at a fixed angle to the upper body whenever
		// limits are on.
		jd.upperAngle = 0;
		// getWorldCenter hands back a vector that the body reuses, so it is copied before sub and
		// scl change it.
		Vector2 upBody = mUpperBody.getWorldCenter().cpy();
		upBody.sub(mHeadBody.getWorldCenter()).scl(0.5f);
		jd.initialize(mUpperBody, mHeadBody, mUpperBody.getWorldCenter().sub(upBody));
		mWorld.createJoint(jd);

		// 上半身和大臂
		jd.enableLimit = PhysicsContants.JOINT_LIMIT;
		jd.lowerAngle = 0;
		jd.upperAngle = (float) Math.PI;
		upBody = mUpperBody.getWorldCenter().cpy();
		upBody.sub(mUpperArmBody.getWorldCenter()).scl(0.5f);
		jd.initialize(mUpperBody, mUpperArmBody, mUpperBody.getWorldCenter().sub(upBody));
		mWorld.createJoint(jd);
		
		//大臂小臂连接
		jd.enableLimit = PhysicsContants.JOINT_LIMIT;
		jd.lowerAngle = 0;
		jd.upperAngle = (float) Math.PI / 2;
		Vector2 upArm = mForeArmBody.getWorldCenter().cpy();
		upArm.sub(mUpperArmBody.getWorldCenter()).scl(0.5f);
		jd.initialize(mForeArmBody, mUpperArmBody, mForeArmBody.getWorldCenter().sub(upArm));
		mWorld.createJoint(jd);

		// 腿和身体
		jd.enableLimit = PhysicsContants.JOINT_LIMIT;
		jd.lowerAngle = 0;
		jd.upperAngle = (float) Math.PI / 2;
		mWorld.createJoint(jd);
		
		upArm = mUpperBody.getWorldCenter().cpy();
		upArm.sub(mThighBody.getWorldCenter()).scl(0.5f);
		jd.initialize(mUpperBody, mThighBody, mUpperBody.getWorldCenter().sub(upArm));
		mWorld.createJoint(jd);
		
		// 大腿和小腿
		jd.enableLimit = PhysicsContants.JOINT_LIMIT;
		// The shank's range is negative, the opposite direction from the other limbs: it can turn
		// up to a quarter turn one way and not at all the other.
		jd.lowerAngle = -(float)Math.PI / 2;
		jd.upperAngle = 0;
		upArm = mShankBody.getWorldCenter().cpy();
		upArm.sub(mThighBody.getWorldCenter()).scl(0.5f);
		jd.initialize(mShankBody, mThighBody, mShankBody.getWorldCenter().sub(upArm));
		mWorld.createJoint(jd);
	}

	/**
	 * Checks each part's IsCrashed flag. A crashed upper body, head, upper arm, thigh or shank
	 * loses every joint it has, so it falls loose. A crashed upper body, upper arm or forearm also
	 * ends the game, but a crashed forearm keeps its joints. On later calls, a part already
	 * stripped of joints leaves destroyJoint with nothing to do.
	 */
	public void doCrash() {
		if(mUpperBody!=null 
				&& mUpperBody.getUserData()!=null
				&& ((SpiderManUserData)mUpperBody.getUserData()).IsCrashed)
		{
			destroyJoint(mUpperBody);
			IsOver = true;
		}
		if(mHeadBody!=null 
				&& mHeadBody.getUserData()!=null
				&& ((SpiderManUserData)mHeadBody.getUserData()).IsCrashed)
		{
			destroyJoint(mHeadBody);
		}
		if(mUpperArmBody!=null 
				&& mUpperArmBody.getUserData()!=null
				&& ((SpiderManUserData)mUpperArmBody.getUserData()).IsCrashed)
		{
			destroyJoint(mUpperArmBody);
			IsOver = true;
		}
		if(mForeArmBody!=null 
				&& mForeArmBody.getUserData()!=null
				&& ((SpiderManUserData)mForeArmBody.getUserData()).IsCrashed)
		{
			IsOver = true;
		}
		if(mThighBody!=null 
				&& mThighBody.getUserData()!=null
				&& ((SpiderManUserData)mThighBody.getUserData()).IsCrashed)
		{
			destroyJoint(mThighBody);
		}
		if(mShankBody!=null 
				&& mShankBody.getUserData()!=null
				&& ((SpiderManUserData)mShankBody.getUserData()).IsCrashed)
		{
			destroyJoint(mShankBody);
		}
	}
	
	/**
	 * Destroying a joint removes it from the body's joint list, so the loop keeps taking the first
	 * entry until the list is empty. This removes the joints to every neighbour, not only one.
	 */
	private void destroyJoint(Body body){
		while(body.getJointList().size>0){
			mWorld.destroyJoint(body.getJointList().get(0).joint);
		}
	}

	/**
	 * 施加力
	 */
	public void applyForce() {
		// Pushes each existing part with the same force at its center of mass, which adds no spin,
		// and wakes the body so that a sleeping part still moves.
		if(mUpperBody!=null)
			mUpperBody.applyForce(PhysicsContants.APPLY_FORCE, mUpperBody.getWorldCenter(), true);
		if(mHeadBody!=null)
			mHeadBody.applyForce(PhysicsContants.APPLY_FORCE, mHeadBody.getWorldCenter(), true);
		if(mUpperArmBody!=null)
			mUpperArmBody.applyForce(PhysicsContants.APPLY_FORCE, mUpperArmBody.getWorldCenter(), true);
		if(mForeArmBody!=null)
			mForeArmBody.applyForce(PhysicsContants.APPLY_FORCE, mForeArmBody.getWorldCenter(), true);
		if(mThighBody!=null)
			mThighBody.applyForce(PhysicsContants.APPLY_FORCE, mThighBody.getWorldCenter(), true);
		if(mShankBody!=null)
			mShankBody.applyForce(PhysicsContants.APPLY_FORCE, mShankBody.getWorldCenter(), true);
	}

	/**
	 * The forearm is the part handed out as the attachment body; the result is null only while the
	 * forearm field is null.
	 */
	public Body getJointBody() {
		if (mForeArmBody != null)
			return mForeArmBody;
		return null;
	}

	/**
	 * Returns six entries in a fixed order that callers index by: upper body, head, thigh, shank,
	 * upper arm, forearm. Each center is scaled by WORLDSCALE from physics units to drawing units.
	 * Each matrix rotates about the origin by the body's angle, converted from radians to degrees.
	 * All six bodies must be non-null.
	 */
	public ArrayList<SpiderManBody> getSpiderManWorldPosion() {
		ArrayList<SpiderManBody> list = new ArrayList<>();

		
		SpiderManBody spiderManBody = new SpiderManBody();
		spiderManBody.center = mUpperBody.getWorldCenter().scl(PhysicsContants.WORLDSCALE);
		spiderManBody.matrix = new Matrix();
		spiderManBody.matrix.setRotate((float)Math.toDegrees( mUpperBody.getAngle()),0,0);
		list.add(spiderManBody);
		
		spiderManBody = new SpiderManBody();
		spiderManBody.center = mHeadBody.getWorldCenter().scl(PhysicsContants.WORLDSCALE);
		spiderManBody.matrix = new Matrix();
		spiderManBody.matrix.setRotate((float)Math.toDegrees( mHeadBody.getAngle()),0,0);
		list.add(spiderManBody);
		
		spiderManBody = new SpiderManBody();
		spiderManBody.center = mThighBody.getWorldCenter().scl(PhysicsContants.WORLDSCALE);
		spiderManBody.matrix = new Matrix();
		spiderManBody.matrix.setRotate((float)Math.toDegrees( mThighBody.getAngle()),0,0);
		list.add(spiderManBody);
		
		spiderManBody = new SpiderManBody();
		spiderManBody.center = mShankBody.getWorldCenter().scl(PhysicsContants.WORLDSCALE);
		spiderManBody.matrix = new Matrix();
		spiderManBody.matrix.setRotate((float)Math.toDegrees( mShankBody.getAngle()),0,0);
		list.add(spiderManBody);
		
		spiderManBody = new SpiderManBody();
		spiderManBody.center = mUpperArmBody.getWorldCenter().scl(PhysicsContants.WORLDSCALE);
		spiderManBody.matrix = new Matrix();
		spiderManBody.matrix.setRotate((float)Math.toDegrees( mUpperArmBody.getAngle()),0,0);
		list.add(spiderManBody);
		
		spiderManBody = new SpiderManBody();
		spiderManBody.center = mForeArmBody.getWorldCenter().scl(PhysicsContants.WORLDSCALE);
		spiderManBody.matrix = new Matrix();
		spiderManBody.matrix.setRotate((float)Math.toDegrees( mForeArmBody.getAngle()),0,0);
		list.add(spiderManBody);
		
		return list;
	}

	/**
	 * 刚体销毁
	 */
	public void destroy() {
		// Clears IsCrashed on each part's user data before removing the body. Those objects come
		// from PhysicsContants rather than being made here, so they outlive these bodies, and the
		// flag would otherwise stay set. Removing a body also removes its joints.
		Log.d("SpiderMan2", "destroy");
		if (mUpperBody != null) {
			((SpiderManUserData) mUpperBody.getUserData()).IsCrashed = false;
			mWorld.destroyBody(mUpperBody);
		}
		if (mHeadBody != null) {
			((SpiderManUserData) mHeadBody.getUserData()).IsCrashed = false;
			mWorld.destroyBody(mHeadBody);
		}
		if (mUpperArmBody != null) {
			((SpiderManUserData) mUpperArmBody.getUserData()).IsCrashed = false;
			mWorld.destroyBody(mUpperArmBody);
		}
		if (mForeArmBody != null) {
			((SpiderManUserData) mForeArmBody.getUserData()).IsCrashed = false;
			mWorld.destroyBody(mForeArmBody);
		}
		if (mThighBody != null) {
			((SpiderManUserData) mThighBody.getUserData()).IsCrashed = false;
			mWorld.destroyBody(mThighBody);
		}
		if (mShankBody != null) {
			((SpiderManUserData) mShankBody.getUserData()).IsCrashed = false;
			mWorld.destroyBody(mShankBody);
		}
	}
}
