/*
 * Plays whole runs through the Phone helper, looking at screen pixels and at the engine's private
 * state. The engine is the view's mSE field, read by reflection, and its mSPB and mSPE2 fields
 * give the time, the distance and whether a rope hangs. Most tests share the same path: menu tap,
 * splash, touch to start, then either actions during play or a crash and the result panel's
 * buttons.
 */
package com.lorlaza.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.SoundPool;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlaza.ninja.gameengine.SpiderSetting;
import com.lorlaza.ninja.music.SinglePlayer;
import com.scoreloop.android.coreui.HighscoresActivity;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Jobs 5 to 12: a run from the splash to its end, and what the result panel offers. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Expected pixel colours compared with pixels of Phone.shot.
	 */
	private static final int SPLASH = 0xFF263238;
	private static final int TOUCH_TO_START = 0xFF00796B;
	private static final int RESULT = 0xFF4E342E;
	private static final int BAMBOO = 0xFF3A9D23;
	private static final int BODY = 0xFF202020;
	private Phone phone;

	@Before
	public void launch() {
		// GAME_MODE is static and other tests change it, so each test starts from the same mode.
		SpiderSetting.GAME_MODE = SpiderSetting.time_60;
		phone = new Phone();
		phone.frames(3);
	}

	@After
	public void close() {
		phone.close();
	}

	private Object engine() {
		return ReflectionHelpers.getField(phone.gameView(), "mSE");
	}

	/**
	 * The result is cast to whatever type the caller assigns it to.
	 */
	private <T> T engine(String part) {
		return ReflectionHelpers.getField(engine(), part);
	}

	private boolean call(String getter) {
		return ReflectionHelpers.callInstanceMethod(engine(), getter);
	}

	private int time() {
		return ReflectionHelpers.callInstanceMethod(engine("mSPB"), "getTime");
	}

	private int distance() {
		return ReflectionHelpers.callInstanceMethod(engine("mSPB"), "getDistance");
	}

	private boolean roped() {
		return ReflectionHelpers.callInstanceMethod(engine("mSPE2"), "isLine");
	}

	private boolean played(int sound) {
		return shadowOf((SoundPool) engine("soundPool")).wasResourcePlayed(sound);
	}

	private int pixel(int x, int y) {
		return phone.shot().getPixel(x, y);
	}

	private void splashThenPlay() {
		// The splash shows its start colour at (165, 210) once it accepts a touch; up to 10 s are
		// allowed.
		assertTrue(phone.waitFor(() -> pixel(165, 210) == TOUCH_TO_START, 10000));
		phone.tap(240, 100);
		assertTrue(phone.waitFor(() -> call("isPlaying"), 3000));
	}

	private void playUntilTheResultPanel() {
		// A tap at (240, 135) on the main menu starts the game.
		phone.tap(240, 135);
		splashThenPlay();
		// With no touches the run is expected to end within 15 s, and then the result panel's
		// colour must appear.
		assertTrue(phone.waitFor(() -> call("isOvered"), 15000));
		assertTrue(phone.waitFor(() -> pixel(152, 50) == RESULT, 3000));
	}

	@Test
	public void startShowsTheSplashWithTheAdThenPlays() {
		phone.tap(240, 135);
		phone.frames(2);
		// Two frames after the menu tap, the splash is on screen and the ad is shown.
		assertEquals(SPLASH, pixel(5, 5));
		View ad = phone.game().findViewById(R.id.admob_ad);
		assertEquals(View.VISIBLE, ad.getVisibility());
		splashThenPlay();
		phone.frames(2);
		assertEquals(View.GONE, ad.getVisibility());
		assertEquals(0xFF37474F, pixel(22, 2));
	}

	@Test
	public void aTouchOnABambooHangsTheRopeAndTheNextLetsGo() {
		phone.tap(240, 135);
		splashThenPlay();
		int[] man = new int[2];
		// Looks for the man's colour from row 150 down, in the left half of the screen.
		assertTrue(phone.waitFor(() -> find(phone.shot(), BODY, 0, 240, 150, man), 6000));
		// Far enough ahead that the swing past the anchor carries him beyond distance 130.
		int[] bamboo = highest(phone.shot(), man[0] + 60, man[0] + 220);
		// The tap lands 2 pixels right of and 5 below the bamboo's top, so it falls on the bamboo.
		phone.tap(bamboo[0] + 2, bamboo[1] + 5);
		assertTrue(phone.waitFor(this::roped, 1000));
		assertTrue(played(R.raw.addline));
		// The swing carries the distance past 130 while the rope still hangs.
		assertTrue(phone.waitFor(() -> distance() > 130, 5000));
		assertTrue(roped());
		// While a rope hangs, a touch anywhere lets it go, with the jet sound.
		phone.tap(240, 160);
		assertTrue(phone.waitFor(() -> !roped(), 1000));
		assertTrue(played(R.raw.jet));
	}

	/** The first pixel of the colour at or below row y0, for x in [x0, x1). */
	private static boolean find(Bitmap shot, int colour, int x0, int x1, int y0, int[] at) {
		// Rows are scanned before columns, so the first hit is on the highest matching row, at its
		// leftmost pixel.
		for (int y = y0; y < shot.getHeight(); y++) {
			for (int x = x0; x < x1; x++) {
				if (shot.getPixel(x, y) == colour) {
					at[0] = x;
					at[1] = y;
					return true;
				}
			}
		}
		return false;
	}

	/** The top of the highest bamboo between x0 and x1. */
	private static int[] highest(Bitmap shot, int x0, int x1) {
		// Starting at x=-1 and y=MAX_VALUE means any hit replaces the start; if columns top out at
		// rows 90 and 70, row 70 wins.
		int[] best = {-1, Integer.MAX_VALUE};
		// The right end is clipped to the shot's width.
		for (int x = x0; x < Math.min(x1, shot.getWidth()); x++) {
			// Rows above 20 are not searched.
			for (int y = 20; y < shot.getHeight(); y++) {
				if (shot.getPixel(x, y) == BAMBOO) {
					if (y < best[1]) {
						best = new int[] {x, y};
					}
					// Only the top of each column matters, so the scan stops at the first bamboo
					// pixel.
					break;
				}
			}
		}
		// Fails the test when no bamboo was in the range.
		assertTrue(best[0] >= 0);
		return best;
	}

	@Test
	public void theFirstTouchOnPausePausesTheRunAndTheNextResumes() {
		phone.tap(240, 135);
		splashThenPlay();
		// A tap at (460, 300) toggles the pause.
		phone.tap(460, 300);
		phone.frames(3);
		assertTrue(call("isPaused"));
		int time = time();
		Bitmap still = phone.screen().copy();
		// In 2200 ms the clock would tick at least twice if it were running, so an unchanged time
		// and frame show the pause.
		phone.run(2200);
		assertEquals(time, time());
		assertTrue(still.sameAs(phone.screen().copy()));
		phone.tap(460, 300);
		phone.frames(3);
		assertFalse(call("isPaused"));
		assertFalse(still.sameAs(phone.screen().copy()));
	}

	@Test
	public void aCrashShowsTheResultPanelAndSubmitSendsTheDistance() {
		playUntilTheResultPanel();
		assertEquals(View.VISIBLE, phone.game().findViewById(R.id.admob_ad).getVisibility());
		// The result is read before submitting, to compare with the last stored score.
		int result = ReflectionHelpers.callInstanceMethod(engine(), "getResultDistance");
		// Result panel buttons at row 228: submit at x 240, restart at 380, back at 100.
		phone.tap(240, 228);
		assertTrue(phone.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 3000));
		assertEquals(phone.game().getString(R.string.sl_post_success), ShadowToast.getTextOfLatestToast());
		List<Score> scores = Session.getCurrentSession().getScores(8);
		assertEquals(result, (int) scores.get(scores.size() - 1).getResult());
	}

	@Test
	public void restartShowsTheSplashThenAFreshRun() {
		playUntilTheResultPanel();
		phone.tap(380, 228);
		phone.frames(3);
		assertEquals(SPLASH, pixel(5, 5));
		splashThenPlay();
		assertFalse(call("isOvered"));
		// A time of 0 or 1 shows the clock started over.
		assertTrue(time() <= 1);
	}

	@Test
	public void backReturnsToTheMenuWithMusic() {
		playUntilTheResultPanel();
		phone.tap(100, 228);
		phone.frames(3);
		assertEquals(MainMenuTest.TITLE, pixel(130, 40));
		assertEquals(View.GONE, phone.game().findViewById(R.id.admob_ad).getVisibility());
		assertNotNull(ReflectionHelpers.getStaticField(SinglePlayer.class, "player"));
	}

	@Test
	public void aRaceModeSubmitsItsTimeAndHighScoreListsIt() {
		// In this mode the result is a time rather than a distance.
		SpiderSetting.GAME_MODE = SpiderSetting.distance_1000;
		playUntilTheResultPanel();
		int result = ReflectionHelpers.callInstanceMethod(engine(), "getResultTime");
		phone.tap(240, 228);
		phone.run(200);
		phone.tap(100, 228);
		phone.frames(3);
		// A tap at (240, 235) on the main menu opens the high scores, and the music is stopped
		// there.
		phone.tap(240, 235);
		assertTrue(phone.front() instanceof HighscoresActivity);
		assertNull(ReflectionHelpers.getStaticField(SinglePlayer.class, "player"));
		View mode = phone.front().findViewById(R.id.button_mode);
		int[] at = new int[2];
		mode.getLocationInWindow(at);
		// Three taps on the mode button are expected to reach the list that holds this run; its
		// last row must show the login Player and the submitted time.
		for (int i = 0; i < 3; i++) {
			phone.tap(at[0] + mode.getWidth() / 2, at[1] + mode.getHeight() / 2);
		}
		ListView list = phone.front().findViewById(R.id.list_view);
		phone.run(100);
		View row = list.getChildAt(list.getChildCount() - 1);
		assertEquals("Player", ((TextView) row.findViewById(R.id.login)).getText().toString());
		assertEquals(String.valueOf(result), ((TextView) row.findViewById(R.id.result)).getText().toString());
	}
}
