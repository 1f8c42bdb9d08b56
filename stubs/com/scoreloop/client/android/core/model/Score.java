// Stand-in for the leaderboard and sign-in service's client (not served by any registry). It keeps
// the player, the buddies and the scores in memory for the life of the process, and answers each
// request on the main thread, as a reply from the network would come.
package com.scoreloop.client.android.core.model;

public class Score {
	private final double mResult;
	private final int mMode;
	User mUser;

	public Score(double result, int mode) {
		mResult = result;
		mMode = mode;
	}

	public double getResult() {
		return mResult;
	}

	public int getMode() {
		return mMode;
	}

	public User getUser() {
		return mUser;
	}
}
