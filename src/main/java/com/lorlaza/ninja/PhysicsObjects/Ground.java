package com.lorlaza.ninja.PhysicsObjects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Static ground box of half size (halfWidth, halfHeight) whose top left corner is (x, y).
 */
public class Ground {
	private World mWorld;
	private Body mBody;

	public Ground(World world, float halfWidth, float halfHeight, float x, float y) {
		mWorld = world;
		BodyDef bd = new BodyDef();
		bd.position.set(x + halfWidth, y + halfHeight);
		mBody = mWorld.createBody(bd);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(halfWidth, halfHeight);
		mBody.createFixture(shape, 0f);
		shape.dispose();
	}

	public void destroy() {
		mWorld.destroyBody(mBody);
	}
}
