// Stand-in for the leaderboard and sign-in service's client (not served by any registry). It keeps
// the player, the buddies and the scores in memory for the life of the process, and answers each
// request on the main thread, as a reply from the network would come.
package com.scoreloop.client.android.core.model;

import java.util.ArrayList;
import java.util.List;

public class User {
	private final String mLogin;
	private final List<User> mBuddies = new ArrayList<User>();

	public User(String login) {
		mLogin = login;
	}

	public String getLogin() {
		return mLogin;
	}

	public List<User> getBuddyUsers() {
		return mBuddies;
	}

	/**
	 * The login names the user, so a user made again from a saved login is the same buddy.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof User && ((User) other).mLogin.equals(mLogin);
	}

	@Override
	public int hashCode() {
		return mLogin.hashCode();
	}
}
