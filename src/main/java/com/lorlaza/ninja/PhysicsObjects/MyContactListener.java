/*
 * Marks the man's parts that touch anything. On each new contact, both fixtures' bodies are
 * checked, and a body whose user data is a SpiderManUserData gets IsCrashed set. Nothing here
 * clears the flag, since endContact does nothing.
 */
package com.lorlaza.ninja.PhysicsObjects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

/**
 * A part of the man that touches anything is marked crashed; SpiderMan2.doCrash acts on it.
 */
public class MyContactListener implements ContactListener {
	/**
	 * The world argument is not kept, so the listener holds no state.
	 */
	public MyContactListener(World world) {
	}

	@Override
	public void beginContact(Contact contact) {
		markCrashed(contact.getFixtureA().getBody());
		markCrashed(contact.getFixtureB().getBody());
	}

	private void markCrashed(Body body) {
		// Bodies with other user data or none are skipped; instanceof is false for null.
		if (body.getUserData() instanceof SpiderManUserData) {
			((SpiderManUserData) body.getUserData()).IsCrashed = true;
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
