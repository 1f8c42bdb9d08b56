// Stand-in for the leaderboard and sign-in service's client (not served by any registry). It keeps
// the player, the buddies and the scores in memory for the life of the process, and answers each
// request on the main thread, as a reply from the network would come.
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

public abstract class RequestController {
	private final RequestControllerObserver mObserver;

	RequestController(RequestControllerObserver observer) {
		mObserver = observer;
	}

	/**
	 * Answers the observer on the main thread: a failure when problem is not null.
	 */
	void answer(final String problem) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (problem == null) {
					mObserver.requestControllerDidReceiveResponse(RequestController.this);
				} else {
					mObserver.requestControllerDidFail(RequestController.this, new IllegalStateException(problem));
				}
			}
		});
	}
}
