/*
 * Drives the buddies list of the profile screen through simulated taps and typing. Each test opens
 * the screen from the main menu, adds a buddy through the add form, and long-presses the first row
 * to get the removal dialog. It then checks the list's count, or the error dialog when the removal
 * fails.
 */
package com.lorlaza.ninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.scoreloop.android.coreui.ProfileActivity;
import com.scoreloop.client.android.core.model.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 14: the buddies list inside the profile screen, as Edit profile opens it. */
@RunWith(RobolectricTestRunner.class)
public class BuddiesTest {
	private Phone phone;

	@Before
	public void openTheProfile() {
		// The session's buddy list is shared state, so it is emptied first and each test starts
		// with an empty list.
		Session.getCurrentSession().getUser().getBuddyUsers().clear();
		phone = new Phone();
		// A tap at (240, 185) opens the option screen, and (360, 235) on that screen opens the
		// profile.
		phone.frames(3);
		phone.tap(240, 185);
		phone.frames(2);
		phone.tap(360, 235);
		assertTrue(phone.front() instanceof ProfileActivity);
	}

	@After
	public void close() {
		phone.close();
	}

	private Activity buddies() {
		// The profile screen is an ActivityGroup, and the list lives in its child activity
		// registered as "buddies".
		return ((ActivityGroup) phone.front()).getLocalActivityManager().getActivity("buddies");
	}

	private ListView list() {
		return buddies().findViewById(R.id.list_view);
	}

	/**
	 * Taps the view's centre; the position comes from window coordinates, which Phone.tap expects.
	 */
	private void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		phone.tap(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
	}

	private void addBuddy(String login) {
		tap(buddies().findViewById(R.id.button_add));
		tap(phone.front().findViewById(R.id.edit_login));
		phone.type(login);
		tap(phone.front().findViewById(R.id.button_ok));
		// Gives the request's answer 50 ms to reach the list.
		phone.run(50);
	}

	private void holdTheFirstBuddy() {
		View row = list().getChildAt(0);
		int[] at = new int[2];
		row.getLocationInWindow(at);
		// Phone.hold keeps the finger down for 1000 ms, enough for a long press.
		phone.hold(at[0] + row.getWidth() / 2, at[1] + row.getHeight() / 2);
	}

	@Test
	public void aBuddyAddedThroughTheFormIsListedAndALongPressRemovesIt() {
		assertEquals(0, list().getCount());
		addBuddy("Kim");
		assertEquals(1, list().getCount());
		assertEquals("Kim", list().getItemAtPosition(0).toString());
		holdTheFirstBuddy();
		AlertDialog remove = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Kim", shadowOf(remove).getTitle().toString());
		// Item 0 of the dialog titled with the login is the removal.
		shadowOf(remove).clickOnItem(0);
		phone.run(50);
		assertEquals(0, list().getCount());
	}

	@Test
	public void aFailedRequestShowsTheErrorDialog() {
		addBuddy("Kim");
		holdTheFirstBuddy();
		AlertDialog remove = ShadowAlertDialog.getLatestAlertDialog();
		// Meanwhile the service no longer has Kim as a buddy.
		Session.getCurrentSession().getUser().getBuddyUsers().clear();
		shadowOf(remove).clickOnItem(0);
		phone.run(50);
		// The failed removal leaves the network error message in the latest dialog.
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		assertEquals(phone.front().getString(R.string.sl_error_message_network),
				shadowOf(error).getMessage().toString());
	}
}
