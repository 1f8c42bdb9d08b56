/*
 * Tests the crash rule on a SpiderMan2 built in a real Box2D world. The first test sets the
 * IsCrashed flags on the shared part data in PhysicsContants by hand and calls doCrash to see what
 * it does. The second test lets the flags come from MyContactListener while the world steps. It
 * calls doCrash after every step until the run ends. Each test gets a fresh world and man, which
 * free() releases afterwards.
 */
package com.lorlaza.ninja.PhysicsObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.World;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crash rule: touching the ground marks a part, and only the trunk and arm end the run. */
@RunWith(RobolectricTestRunner.class)
public class CrashRuleTest {
	/**
	 * The second argument lets bodies at rest sleep.
	 */
	private final World world = new World(PhysicsContants.GRAVITY_NORMAL, true);
	private final SpiderMan2 man = new SpiderMan2(world, PhysicsContants.MAN_STARTX, PhysicsContants.MAN_STARTY);

	@After
	public void free() {
		// The man is destroyed while its world still exists, because dispose frees the world's
		// native memory.
		man.destroy();
		world.dispose();
	}

	@Test
	public void aLostHeadOrLegGoesOnAndALostTrunkEnds() {
		PhysicsContants.MAN_HEAD_DATA.IsCrashed = true;
		PhysicsContants.MAN_SHANK_DATA.IsCrashed = true;
		man.doCrash();
		assertFalse(man.IsOver);
		// No joints left means doCrash cut the crashed head loose, yet IsOver stayed false.
		assertEquals(0, man.mHeadBody.getJointList().size);
		assertEquals(0, man.mShankBody.getJointList().size);
		PhysicsContants.MAN_UPPERBODY_DATA.IsCrashed = true;
		man.doCrash();
		assertTrue(man.IsOver);
	}

	@Test
	public void aFallOntoTheGroundEndsTheRun() {
		world.setContactListener(new MyContactListener(world));
		// World pixels divided by WORLDSCALE give the y of the ground in Box2D units.
		float bottom = PhysicsContants.WORLDHEIGHT / PhysicsContants.WORLDSCALE;
		Ground ground = new Ground(world, PhysicsContants.WORLDWIDTH / PhysicsContants.WORLDSCALE / 2, 1f, 0f, bottom);
		int steps = 0;
		// 200 steps of 0.1 s caps the fall at 20 simulated seconds, so a man who never lands fails
		// the assert instead of looping forever.
		while (!man.IsOver && steps++ < 200) {
			world.step(0.1f, 10, 8);
			man.doCrash();
		}
		assertTrue(man.IsOver);
		assertTrue(man.mShankBody.getPosition().y < bottom);
		ground.destroy();
	}
}
