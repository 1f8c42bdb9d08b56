package com.lorlaza.ninja.PhysicsObjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;

/**
 * A rope of small circle bodies joined by revolute joints, from a fixed anchor to a body, as long
 * as the distance between them when it is connected. Its links collide with nothing.
 */
public class Rope_chain_circle_revolute2 {
	private static final float LINK_LENGTH = 3f;
	private static final float LINK_RADIUS = 0.2f;

	private World mWorld;
	private Body mAnchor = null;
	private Body mBody = null;
	private ArrayList<Body> mLinks = new ArrayList<Body>();

	public Rope_chain_circle_revolute2(World world) {
		mWorld = world;
	}

	/**
	 * Hangs the rope from anchor (world units) to body. getPosition is read rather than
	 * getWorldCenter, whose shared vector SpiderMan2 hands out as the part's centre.
	 */
	public void Connect(Body body, Vector2 anchor) {
		mBody = body;
		Vector2 end = body.getPosition().cpy();
		BodyDef bd = new BodyDef();
		bd.position.set(anchor);
		mAnchor = mWorld.createBody(bd);

		float length = anchor.dst(end);
		int count = Math.max(1, Math.round(length / LINK_LENGTH));
		CircleShape shape = new CircleShape();
		shape.setRadius(LINK_RADIUS);
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = 4f;
		fd.filter.maskBits = 0;
		bd.type = BodyDef.BodyType.DynamicBody;
		RevoluteJointDef jd = new RevoluteJointDef();
		jd.collideConnected = false;

		Body prev = mAnchor;
		for (int i = 1; i < count; i++) {
			bd.position.set(anchor).lerp(end, (float) i / count);
			Body link = mWorld.createBody(bd);
			link.createFixture(fd);
			jd.initialize(prev, link, prev.getPosition());
			mWorld.createJoint(jd);
			mLinks.add(link);
			prev = link;
		}
		shape.dispose();
		jd.initialize(prev, body, prev.getPosition());
		mWorld.createJoint(jd);
	}

	/**
	 * True while the body hangs below the anchor and has not yet swung past it.
	 */
	public boolean isNeedForce() {
		if (mAnchor == null) {
			return false;
		}
		Vector2 anchor = mAnchor.getPosition();
		Vector2 man = mBody.getPosition();
		return man.y > anchor.y && man.x < anchor.x;
	}

	/**
	 * The rope's points in pixels, from the anchor to the body.
	 */
	public ArrayList<Vector2> getRopeWorldPosion() {
		ArrayList<Vector2> points = new ArrayList<Vector2>();
		if (mAnchor == null) {
			return points;
		}
		points.add(mAnchor.getPosition().cpy().scl(PhysicsContants.WORLDSCALE));
		for (Body link : mLinks) {
			points.add(link.getPosition().cpy().scl(PhysicsContants.WORLDSCALE));
		}
		points.add(mBody.getPosition().cpy().scl(PhysicsContants.WORLDSCALE));
		return points;
	}

	/**
	 * Removes the anchor and the links with their joints; safe when nothing is connected.
	 */
	public void destroy() {
		for (Body link : mLinks) {
			mWorld.destroyBody(link);
		}
		mLinks.clear();
		if (mAnchor != null) {
			mWorld.destroyBody(mAnchor);
			mAnchor = null;
		}
		mBody = null;
	}
}
