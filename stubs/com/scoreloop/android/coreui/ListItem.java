// Stand-in for the leaderboard and sign-in service's UI package, beside the given BuddiesActivity
// (not served by any registry): the members that the game and BuddiesActivity call.
package com.scoreloop.android.coreui;

import com.scoreloop.client.android.core.model.User;

/**
 * A row of a list: a user, or a special row made from a text.
 */
public class ListItem {
	private String mText;
	private User mUser;

	public ListItem(String text) {
		mText = text;
	}

	public ListItem(User user) {
		mUser = user;
	}

	public boolean isSpecialItem() {
		return mUser == null;
	}

	public User getUser() {
		return mUser;
	}

	@Override
	public String toString() {
		return mUser == null ? mText : mUser.getLogin();
	}
}
