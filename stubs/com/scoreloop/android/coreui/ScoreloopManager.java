// Stand-in for the leaderboard and sign-in service's UI package, beside the given BuddiesActivity
// (not served by any registry): the members that the game and BuddiesActivity call.
package com.scoreloop.android.coreui;

import android.content.Context;
import android.widget.Toast;

import com.lorlaza.ninja.R;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;

public class ScoreloopManager {
	private static Context sContext;
	private static int sNumberOfModes = 1;

	public static void init(Context context, String gameId, String gameSecret) {
		sContext = context.getApplicationContext();
	}

	public static void setNumberOfModes(int numberOfModes) {
		sNumberOfModes = numberOfModes;
	}

	static int getNumberOfModes() {
		return sNumberOfModes;
	}

	/**
	 * May be called from any thread; the observer is answered on the main thread.
	 */
	public static void submitScore(int result, int mode, RequestControllerObserver observer) {
		new ScoreController(observer).submitScore(new Score(result, mode));
	}

	/**
	 * Tells the player how the submission went.
	 */
	public static RequestControllerObserver getSubmitObserver() {
		return new RequestControllerObserver() {
			@Override
			public void requestControllerDidFail(RequestController aRequestController, Exception exception) {
				Toast.makeText(sContext, R.string.sl_error_message_network, Toast.LENGTH_LONG).show();
			}

			@Override
			public void requestControllerDidReceiveResponse(RequestController aRequestController) {
				Toast.makeText(sContext, R.string.sl_post_success, Toast.LENGTH_LONG).show();
			}
		};
	}
}
