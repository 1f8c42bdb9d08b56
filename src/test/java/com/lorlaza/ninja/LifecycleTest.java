/*
 * Checks the game across leaving, coming back and closing. Leaving must stop the music and frame
 * drawing, coming back must restart both, and closing must release the physics world and leave no
 * screen open.
 */
package com.lorlaza.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlaza.ninja.music.SinglePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Job 15: leaving stops the music and the loop, coming back resumes, closing frees the world. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	@Test
	public void leavingComingBackAndClosing() {
		Phone phone = new Phone();
		phone.frames(3);
		Object engine = ReflectionHelpers.getField(phone.gameView(), "mSE");
		phone.leave();
		assertNull(ReflectionHelpers.getStaticField(SinglePlayer.class, "player"));
		// An unchanged frame count after 300 ms shows the loop stopped drawing while away.
		int frames = phone.screen().frames();
		phone.run(300);
		assertEquals(frames, phone.screen().frames());
		phone.comeBack();
		assertTrue(phone.frames(3));
		assertNotNull(ReflectionHelpers.getStaticField(SinglePlayer.class, "player"));
		Object physics = ReflectionHelpers.getField(engine, "mSPE2");
		phone.close();
		// Closing must clear the physics engine's world field.
		assertNull(ReflectionHelpers.getField(physics, "mWorld"));
		assertTrue(phone.front() == null);
	}
}
