// Stand-in for the leaderboard and sign-in service's client (not served by any registry). It keeps
// the player, the buddies and the scores in memory for the life of the process, and answers each
// request on the main thread, as a reply from the network would come.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

public class ScoreController extends RequestController {
	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	public void submitScore(Score score) {
		Session.getCurrentSession().addScore(score);
		answer(null);
	}
}
