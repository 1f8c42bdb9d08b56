// Stand-in for the leaderboard and sign-in service's UI package, beside the given BuddiesActivity
// (not served by any registry): the members that the game and BuddiesActivity call.
package com.scoreloop.android.coreui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.WindowManager;

import com.lorlaza.ninja.R;

public abstract class BaseActivity extends Activity {

	/**
	 * Dialog id 0 is the error dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 0) {
			return new AlertDialog.Builder(this).setMessage(R.string.sl_error_message_network)
					.setPositiveButton(android.R.string.ok, null).create();
		}
		return null;
	}

	/**
	 * Shows the dialog unless the window is already gone.
	 */
	protected void showDialogSafe(int id) {
		try {
			showDialog(id);
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	protected void setProgressIndicator(boolean on) {
		setProgressBarIndeterminateVisibility(on);
	}
}
