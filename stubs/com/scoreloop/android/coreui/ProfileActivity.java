// Stand-in for the leaderboard and sign-in service's UI package, beside the given BuddiesActivity
// (not served by any registry): the members that the game and BuddiesActivity call.
package com.scoreloop.android.coreui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorlaza.ninja.R;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.UserController;
import com.scoreloop.client.android.core.model.User;

/**
 * The profile screen: it hosts BuddiesActivity as its child (sub content 1), or the add-buddy form
 * (sub content 2).
 */
public class ProfileActivity extends ActivityGroup {
	private FrameLayout mContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sl_profile);
		mContainer = (FrameLayout) findViewById(R.id.activity_container);
		setSubContent(1);
	}

	public void setSubContent(int content) {
		mContainer.removeAllViews();
		if (content == 2) {
			View form = getLayoutInflater().inflate(R.layout.sl_buddies_add, mContainer);
			final EditText login = (EditText) form.findViewById(R.id.edit_login);
			form.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UserController controller = new UserController(new BuddyGenericObserver() {
						@Override
						public void requestControllerDidFail(RequestController aRequestController, Exception exception) {
							Toast.makeText(ProfileActivity.this, R.string.sl_error_message_user_invalid,
									Toast.LENGTH_LONG).show();
						}

						@Override
						public void requestControllerDidReceiveResponse(RequestController aRequestController) {
							setSubContent(1);
						}
					});
					controller.setUser(new User(login.getText().toString()));
					controller.addAsBuddy();
				}
			});
		} else {
			// Started afresh each time, so the list loads again.
			Intent buddies = new Intent(this, BuddiesActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContainer.addView(getLocalActivityManager().startActivity("buddies", buddies).getDecorView());
		}
	}
}
