// Stand-in for the leaderboard and sign-in service's UI package, beside the given BuddiesActivity
// (not served by any registry): the members that the game and BuddiesActivity call.
package com.scoreloop.android.coreui;

import com.scoreloop.client.android.core.controller.RequestControllerObserver;

public abstract class BuddyGenericObserver implements RequestControllerObserver {
}
