/*
 * Checks the main menu and the option screen through taps at fixed screen points and the pixels
 * they change. The sound button is checked through the music stream's mute state, and the option
 * arrows through the static GAME_MODE they step.
 */
package com.lorlaza.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import com.lorlaza.ninja.gameengine.SpiderSetting;
import com.lorlaza.ninja.music.SinglePlayer;
import com.scoreloop.android.coreui.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 1 to 4 and 13: the main menu, its Help and sound buttons, and the option screen. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Package-visible because GameTest checks the same pixel to know the menu is back.
	 */
	static final int TITLE = 0xFFB71C1C;
	private Phone phone;

	@Before
	public void launch() {
		// GAME_MODE is static and other tests change it, so the arrow test starts from time_60.
		SpiderSetting.GAME_MODE = SpiderSetting.time_60;
		phone = new Phone();
		phone.frames(3);
	}

	@After
	public void close() {
		phone.close();
	}

	@Test
	public void launchShowsTheMenuPlaysMusicAndHidesTheAd() {
		assertEquals(TITLE, phone.shot().getPixel(130, 40));
		assertEquals(View.GONE, phone.game().findViewById(R.id.admob_ad).getVisibility());
		MediaPlayer music = ReflectionHelpers.getStaticField(SinglePlayer.class, "player");
		assertTrue(music.isPlaying());
	}

	@Test
	public void helpShowsTheRopeInstructionsUntilConfirmed() {
		// A tap at (240, 285) opens the Help dialog.
		phone.tap(240, 285);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shadow = shadowOf(help);
		assertEquals("Help", shadow.getTitle().toString());
		assertTrue(shadow.getMessage().toString().startsWith("Touch on a bamboo to throw a rope"));
		help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		phone.run(50);
		assertFalse(help.isShowing());
	}

	@Test
	public void soundButtonMutesTheMusicAndBack() {
		AudioManager audio = (AudioManager) phone.game().getSystemService(Context.AUDIO_SERVICE);
		// A tap at (442, 45) toggles mute, and the pixel at (428, 22) changes colour with it.
		phone.tap(442, 45);
		phone.frames(2);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertEquals(0xFF9E9E9E, phone.shot().getPixel(428, 22));
		phone.tap(442, 45);
		phone.frames(2);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertEquals(0xFF43A047, phone.shot().getPixel(428, 22));
	}

	@Test
	public void optionArrowsStepThroughTheModesAndWrap() {
		phone.tap(240, 185);
		phone.frames(2);
		assertNotEquals(TITLE, phone.shot().getPixel(130, 40));
		// From time_60 the right arrow gives free_easy, and two left arrows from there give
		// time_30, so time_30 comes just before time_60.
		phone.tap(355, 140);
		assertEquals(SpiderSetting.free_easy, SpiderSetting.GAME_MODE);
		phone.tap(125, 140);
		phone.tap(125, 140);
		assertEquals(SpiderSetting.time_30, SpiderSetting.GAME_MODE);
		// free_hard is set directly. Right from it wraps to rope_1, and left from rope_1 wraps
		// back.
		SpiderSetting.GAME_MODE = SpiderSetting.free_hard;
		phone.tap(355, 140);
		assertEquals(SpiderSetting.rope_1, SpiderSetting.GAME_MODE);
		phone.tap(125, 140);
		assertEquals(SpiderSetting.free_hard, SpiderSetting.GAME_MODE);
		// A tap at (120, 235) leaves the option screen for the menu.
		phone.tap(120, 235);
		phone.frames(2);
		assertEquals(TITLE, phone.shot().getPixel(130, 40));
	}

	@Test
	public void editProfileOpensTheProfileScreen() {
		phone.tap(240, 185);
		phone.frames(2);
		phone.tap(360, 235);
		assertTrue(phone.front() instanceof ProfileActivity);
	}
}
