// Stand-in for the leaderboard and sign-in service's client (not served by any registry). It keeps
// the player, the buddies and the scores in memory for the life of the process, and answers each
// request on the main thread, as a reply from the network would come.
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {
	void requestControllerDidFail(RequestController aRequestController, Exception exception);

	void requestControllerDidReceiveResponse(RequestController aRequestController);
}
