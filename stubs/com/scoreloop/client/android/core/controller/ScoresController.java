// Stand-in for the leaderboard and sign-in service's client (not served by any registry). It keeps
// the player, the buddies and the scores in memory for the life of the process, and answers each
// request on the main thread, as a reply from the network would come.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

import java.util.ArrayList;
import java.util.List;

public class ScoresController extends RequestController {
	private int mMode;
	private List<Score> mScores = new ArrayList<Score>();

	public ScoresController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	/**
	 * Loads the mode's scores, highest result first.
	 */
	public void loadScores() {
		mScores = Session.getCurrentSession().getScores(mMode);
		answer(null);
	}

	public List<Score> getScores() {
		return mScores;
	}
}
