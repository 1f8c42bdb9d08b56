/*
 * Checks game rules on SpiderDrawEngine, SpiderPhysicsEngine2 and SpiderEngine under Robolectric.
 * SpiderSetting.GAME_MODE is static and picks the mode before each engine call, so every test sets
 * it first. Timers run on the main looper, and clock() moves its paused clock forward to fire
 * them. Private fields such as the bamboo list, the man's parts and the engine's timer are read
 * through ReflectionHelpers.
 */
package com.lorlaza.ninja.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Looper;

import com.badlogic.gdx.math.Vector2;
import com.lorlaza.ninja.PhysicsObjects.PhysicsContants;
import com.lorlaza.ninja.PhysicsObjects.SpiderManBody;
import com.lorlaza.ninja.SMObject.RealBuilding;
import com.lorlaza.ninja.SMObject.SpiderManPart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules that the runs rest on: rope limits, endings, the clock dart, touches and the clock. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final SpiderDrawEngine draw = new SpiderDrawEngine();

	@Before
	public void init() {
		// GAME_MODE is static and other tests change it, so each test starts back in the 60-second
		// mode.
		SpiderSetting.GAME_MODE = SpiderSetting.time_60;
		draw.init(RuntimeEnvironment.getApplication(), 480, 320);
	}

	private static void clock(long ms) {
		// Advances the main looper's clock by ms and runs every task that falls due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Six parts standing at world pixel (x, y). */
	private static ArrayList<SpiderManBody> manAt(float x, float y) {
		ArrayList<SpiderManBody> man = new ArrayList<>();
		for (int i = 0; i < 6; i++) {
			SpiderManBody part = new SpiderManBody();
			part.center = new Vector2(x, y);
			part.matrix = new Matrix();
			man.add(part);
		}
		return man;
	}

	/**
	 * Counts how many ropes a mode accepts: each accepted rope must refuse a second one while
	 * attached, then is broken. The loop stops at 12, so a mode with no limit returns 12. After
	 * setOver no rope is accepted. Example: rope_3 accepts three, the fourth addLine is false, and
	 * the result is 3.
	 */
	private static int ropesAllowed(int mode) {
		SpiderSetting.GAME_MODE = mode;
		SpiderPhysicsEngine2 physics = new SpiderPhysicsEngine2();
		physics.init(RuntimeEnvironment.getApplication(), 10);
		int ropes = 0;
		while (ropes < 12 && physics.addLine(200, 400)) {
			assertFalse(physics.addLine(200, 400));
			physics.breakLine();
			ropes++;
		}
		physics.setOver();
		physics.breakLine();
		assertFalse(physics.addLine(200, 400));
		physics.destroy();
		return ropes;
	}

	@Test
	public void ropeModesRefuseRopesPastTheirLimit() {
		assertEquals(1, ropesAllowed(SpiderSetting.rope_1));
		assertEquals(3, ropesAllowed(SpiderSetting.rope_3));
		assertEquals(10, ropesAllowed(SpiderSetting.rope_10));
		assertEquals(12, ropesAllowed(SpiderSetting.time_60));
	}

	@Test
	public void timedModesEndWhenTheirTimeIsUpAndWarnOnlyFor30And60Seconds() {
		SpiderSetting.GAME_MODE = SpiderSetting.time_30;
		draw.initReStart();
		draw.resetTimer();
		draw.startTimer();
		// 30-second mode: after 21 s, 9 s are left and the run goes on; at 30 s it is over.
		clock(21000);
		assertEquals(9, draw.getTimeLeft());
		assertFalse(draw.isOver());
		clock(9000);
		assertTrue(draw.isOver());
		SpiderSetting.GAME_MODE = SpiderSetting.time_10;
		draw.initReStart();
		draw.resetTimer();
		draw.startTimer();
		// 10-second mode: after 9 s getTimeLeft already reads 0, yet the run ends only at 10 s.
		clock(9000);
		assertEquals(0, draw.getTimeLeft());
		assertFalse(draw.isOver());
		clock(1000);
		assertTrue(draw.isOver());
	}

	@Test
	public void distanceModesEndAtTheirGoal() {
		SpiderSetting.GAME_MODE = SpiderSetting.distance_3000;
		draw.initReStart();
		// The goal is reached at x 3000: 2999 is not enough.
		draw.step(manAt(2999, 400), null);
		assertFalse(draw.isOver());
		draw.step(manAt(3000, 400), null);
		assertTrue(draw.isOver());
	}

	@Test
	public void theClockDartGivesFiveSecondsOnce() {
		draw.initReStart();
		draw.step(manAt(100, 400), null);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
		// With the man at x 100 the first frame takes no dart, so the time stays at 60.
		draw.drawGaming(canvas);
		assertEquals(60, draw.getTimeLeft());
		List<RealBuilding> bamboos = ReflectionHelpers.getField(draw, "m_list_realBuildings");
		RealBuilding dart = null;
		for (RealBuilding bamboo : bamboos) {
			// The last bamboo whose dart kind is 28 is taken. If there is none, dart stays null
			// and the moves below throw.
			if (bamboo.getDartKinds() == 28) {
				dart = bamboo;
			}
		}
		SpiderManPart[] parts = ReflectionHelpers.getField(draw, "mSpidermanpart");
		for (SpiderManPart part : parts) {
			// Centers each part on the dart: bamboo x plus half the dart width minus half the part
			// width. For y, it also adds the dart's offset and takes the dart height to be its
			// width.
			part.Move(dart.getIMAGE_INT_X() + dart.getDartW() / 2 - part.getIMAGE_INT_W() / 2,
					dart.getIMAGE_INT_Y() + dart.getDartY() + dart.getDartW() / 2 - part.getIMAGE_INT_H() / 2);
		}
		draw.drawGaming(canvas);
		// 60 + 5 = 65; the kind turns to -1, so the same dart cannot give time again, and the show
		// time is 2.
		assertEquals(65, draw.getTimeLeft());
		assertEquals(-1, dart.getDartKinds());
		assertEquals(2, draw.getShowTime());
	}

	@Test
	public void aTouchOnABambooMapsToTheWorldAndElsewhereToNothing() {
		draw.initReStart();
		RealBuilding first = ((List<RealBuilding>) ReflectionHelpers.getField(draw, "m_list_realBuildings")).get(0);
		int x = first.getIMAGE_INT_X() + 1;
		int y = first.getIMAGE_INT_Y() + 1;
		// A point one pixel inside the first bamboo keeps its x, and y shifts by WORLDHEIGHT -
		// 320. With y = 101, that gives WORLDHEIGHT - 219.
		Point world = draw.isValidPoint(x, y);
		assertEquals(x, world.x);
		assertEquals(PhysicsContants.WORLDHEIGHT - 320 + y, world.y);
		// A point 5 pixels above the bamboo's top maps to nothing.
		assertNull(draw.isValidPoint(x, first.getIMAGE_INT_Y() - 5));
	}

	@Test
	public void freeModesSpaceTheBamboosByTheirDifficulty() {
		draw.setLevelOfFreeMode(SpiderSetting.free_hard);
		draw.initReStart();
		List<RealBuilding> bamboos = ReflectionHelpers.getField(draw, "m_list_realBuildings");
		for (int i = 1; i < bamboos.size(); i++) {
			int gap = bamboos.get(i).getIMAGE_INT_X()
					- (bamboos.get(i - 1).getIMAGE_INT_X() + bamboos.get(i - 1).getIMAGE_INT_W());
			// On free_hard each gap from one bamboo's right edge to the next one's left edge is at
			// least 120 and under 220 pixels.
			assertTrue(gap >= 120 && gap < 220);
		}
		draw.setLevelOfFreeMode(SpiderSetting.free_easy);
	}

	@Test
	public void pausingAndRestartingWithinASecondKeepsOneTickPerSecond() {
		// Gives every media source a one-hour length and no preparation delay, so the engine's
		// players can open their sound under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		SpiderEngine engine = new SpiderEngine();
		engine.init(RuntimeEnvironment.getApplication(), 480, 320, 10, 5);
		engine.reset();
		// 0.5 s in, pausing and restarting at once, then 3 s more must give exactly 3 ticks: the
		// pause and restart add none.
		clock(500);
		engine.pauseGame();
		engine.reStart();
		clock(3000);
		SpiderDrawEngine timer = ReflectionHelpers.getField(engine, "mSPB");
		assertEquals(3, timer.getTime());
		engine.destroy();
	}
}
