// Stand-in for the leaderboard and sign-in service's client (not served by any registry). It keeps
// the player, the buddies and the scores in memory for the life of the process, and answers each
// request on the main thread, as a reply from the network would come.
package com.scoreloop.client.android.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Session {
	private static final Session sCurrent = new Session();
	private final User mUser = new User("Player");
	private final List<Score> mScores = new ArrayList<Score>();

	public static Session getCurrentSession() {
		return sCurrent;
	}

	public User getUser() {
		return mUser;
	}

	public synchronized void addScore(Score score) {
		score.mUser = mUser;
		mScores.add(score);
	}

	public synchronized List<Score> getScores(int mode) {
		List<Score> scores = new ArrayList<Score>();
		for (Score score : mScores) {
			if (score.getMode() == mode) {
				scores.add(score);
			}
		}
		Collections.sort(scores, new Comparator<Score>() {
			@Override
			public int compare(Score a, Score b) {
				return Double.compare(b.getResult(), a.getResult());
			}
		});
		return scores;
	}
}
