/*
 * Shows the signed-in user's buddies in a list and lets the user remove one through a long press
 * and a confirmation dialog. Loading and removal each have their own UserController and observer.
 * A successful removal triggers a fresh load, so the list is rebuilt from the session user's
 * buddies. While a request runs, the add button is disabled and the progress indicator shown;
 * failure paths show dialog 0 and leave an empty list. The selected user's login is saved across
 * restarts so a restored dialog still has a title.
 */
package com.scoreloop.android.coreui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlaza.ninja.R;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.UserController;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.List;

public class BuddiesActivity extends BaseActivity {

	private final static int DIALOG_DEL = 1000;

	LinearLayout addButton;
	private User userSelected;
	private UserController buddiesRequestController;
	private UserController buddiesRemoveController;
	private ListView usersListView;

	/**
	 * Only the add button is toggled; the list stays usable while requests run.
	 */
	private void blockUI(boolean flg) {
		addButton.setEnabled(!flg);
	}

	/**
	 * A fresh adapter replaces the old one; with isLoading it holds just a placeholder row.
	 */
	private void resetList(boolean isLoading) {
		List<ListItem> list = new ArrayList<ListItem>();
		if (isLoading) {
			list.add(new ListItem(getResources().getString(R.string.sl_loading)));
		}
		UserViewAdapter adapter = new UserViewAdapter(this, R.layout.sl_buddies, list);
		usersListView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A removal dialog restored with this screen needs the user it was opened for.
		if (savedInstanceState != null && savedInstanceState.containsKey("userSelected")) {
			userSelected = new User(savedInstanceState.getString("userSelected"));
		}

		setContentView(R.layout.sl_buddies);
		usersListView = (ListView) findViewById(R.id.list_view);
		usersListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				ListItem item = (ListItem) parent.getItemAtPosition(position);
				// Rows that report isSpecialItem are never offered for removal, and returning
				// false marks the long press as unhandled.
				if (!item.isSpecialItem()) {
					userSelected = item.getUser();
					showDialogSafe(DIALOG_DEL);
					return true;
				}
				return false;
			}
		});

		// add button
		addButton = (LinearLayout) findViewById(R.id.button_add);
		addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((ProfileActivity) getParent()).setSubContent(2);
			}
		});
		// The add row uses the same view ids as list rows, so rank and result are hidden and only
		// the icon and label show.
		ImageView iconImage = (ImageView) findViewById(R.id.image);
		iconImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.sl_user_new));
		TextView rank = (TextView) findViewById(R.id.rank);
		rank.setVisibility(View.GONE);
		TextView result = (TextView) findViewById(R.id.result);
		result.setVisibility(View.GONE);
		((TextView) findViewById(R.id.login)).setText(R.string.sl_buddies_add);

		// Separate controllers let load and remove responses reach different observers.
		buddiesRequestController = new UserController(new BuddiesRequestObserver());
		buddiesRemoveController = new UserController(new BuddyRemoveObserver());

		blockUI(true);
		setProgressIndicator(true);
		resetList(true);

		buddiesRequestController.loadBuddies();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The base class gets the first chance; DIALOG_DEL is built here only when it returns
		// null.
		Dialog dialog = super.onCreateDialog(id);

		if (dialog == null) {
			switch (id) {
			case DIALOG_DEL:
				dialog = (new AlertDialog.Builder(this))
						.setTitle("[login]")
						.setItems(R.array.sl_dialog_del_items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The chosen item index is not checked; any selection starts
								// removal of userSelected.
								setProgressIndicator(true);
								blockUI(true);
								buddiesRemoveController.setUser(userSelected);
								buddiesRemoveController.removeAsBuddy();
							}
						}).create();
				break;
			}
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DIALOG_DEL:
			// Runs each time the cached dialog is shown, so the title follows the latest selection
			// or the one restored in onCreate.
			dialog.setTitle(userSelected.getLogin());
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (userSelected != null) {
			// Only the login is stored; onCreate rebuilds a User from it.
			outState.putString("userSelected", userSelected.getLogin());
		}
	}

	private class BuddiesRequestObserver extends BuddyGenericObserver {

		@Override
		public void requestControllerDidFail(RequestController aRequestController, Exception exception) {
			// Clears the list without the loading row and re-enables the UI.
			showDialogSafe(0);
			setProgressIndicator(false);
			blockUI(false);
			resetList(false);
		}

		@Override
		public void requestControllerDidReceiveResponse(RequestController aRequestController) {
			// Reads the buddies from the current session's user rather than from the controller.
			final List<User> buddies = Session.getCurrentSession().getUser().getBuddyUsers();
			final List<ListItem> list = new ArrayList<ListItem>();

			// An empty buddy list gives an empty adapter with no placeholder row.
			if (!buddies.isEmpty()) {
				for (User user : buddies) {
					list.add(new ListItem(user));
				}
			}
			final UserViewAdapter adapter = new UserViewAdapter(BuddiesActivity.this, R.layout.sl_buddies, list);
			usersListView.setAdapter(adapter);
			blockUI(false);
			setProgressIndicator(false);
		}
	}

	private class BuddyRemoveObserver extends BuddyGenericObserver {

		@Override
		public void requestControllerDidFail(RequestController aRequestController, Exception exception) {
			showDialogSafe(0);
			setProgressIndicator(false);
			blockUI(false);
			resetList(false);
		}

		@Override
		public void requestControllerDidReceiveResponse(RequestController aRequestController) {
			// Shows the loading row and reloads; the UI stays blocked until the load observer
			// unblocks it.
			resetList(true);
			buddiesRequestController.loadBuddies();
		}
	}

	private class UserViewAdapter extends ArrayAdapter<ListItem> {

		public UserViewAdapter(Context context, int textViewResourceId, List<ListItem> objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when offered, inflating a new one only when convertView is
			// null.
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = getLayoutInflater();
				v = vi.inflate(R.layout.sl_list_item, null);
			}
			ListItem item = getItem(position);
			TextView rank = (TextView) v.findViewById(R.id.rank);
			TextView login = (TextView) v.findViewById(R.id.login);
			TextView result = (TextView) v.findViewById(R.id.result);
			rank.setVisibility(View.GONE);
			// The row text comes from ListItem.toString.
			login.setText(item.toString());
			result.setVisibility(View.GONE);
			return v;
		}
	}

}
