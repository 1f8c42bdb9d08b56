// Stand-in for the leaderboard and sign-in service's client (not served by any registry). It keeps
// the player, the buddies and the scores in memory for the life of the process, and answers each
// request on the main thread, as a reply from the network would come.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.List;

public class UserController extends RequestController {
	private User mUser;

	public UserController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setUser(User user) {
		mUser = user;
	}

	/**
	 * The buddies are then read from the session's user.
	 */
	public void loadBuddies() {
		answer(null);
	}

	public void addAsBuddy() {
		User me = Session.getCurrentSession().getUser();
		List<User> buddies = me.getBuddyUsers();
		String login = mUser == null ? "" : mUser.getLogin().trim();
		if (login.length() == 0 || login.equals(me.getLogin())) {
			answer("invalid login");
			return;
		}
		for (User buddy : buddies) {
			if (buddy.getLogin().equals(login)) {
				answer("already a buddy");
				return;
			}
		}
		buddies.add(mUser);
		answer(null);
	}

	public void removeAsBuddy() {
		answer(Session.getCurrentSession().getUser().getBuddyUsers().remove(mUser) ? null : "not a buddy");
	}
}
