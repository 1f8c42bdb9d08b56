// Stand-in for the leaderboard and sign-in service's UI package, beside the given BuddiesActivity
// (not served by any registry): the members that the game and BuddiesActivity call.
package com.scoreloop.android.coreui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlaza.ninja.R;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Score;

import java.util.List;

/**
 * The scores submitted for one mode, best first; the mode button steps through the modes.
 */
public class HighscoresActivity extends BaseActivity {
	private int mMode = 0;
	private Button mModeButton;
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sl_highscores);
		mListView = (ListView) findViewById(R.id.list_view);
		mModeButton = (Button) findViewById(R.id.button_mode);
		mModeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMode = (mMode + 1) % ScoreloopManager.getNumberOfModes();
				loadScores();
			}
		});
		loadScores();
	}

	private void loadScores() {
		mModeButton.setText(getResources().getStringArray(R.array.sl_game_modes)[mMode]);
		setProgressIndicator(true);
		final ScoresController controller = new ScoresController(new BuddyGenericObserver() {
			@Override
			public void requestControllerDidFail(RequestController aRequestController, Exception exception) {
				setProgressIndicator(false);
				showDialogSafe(0);
			}

			@Override
			public void requestControllerDidReceiveResponse(RequestController aRequestController) {
				setProgressIndicator(false);
				mListView.setAdapter(new ScoreAdapter(HighscoresActivity.this,
						((ScoresController) aRequestController).getScores()));
			}
		});
		controller.setMode(mMode);
		controller.loadScores();
	}

	private class ScoreAdapter extends ArrayAdapter<Score> {
		ScoreAdapter(Context context, List<Score> scores) {
			super(context, R.layout.sl_list_item, scores);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				v = getLayoutInflater().inflate(R.layout.sl_list_item, null);
			}
			Score score = getItem(position);
			((TextView) v.findViewById(R.id.rank)).setText(String.valueOf(position + 1));
			((TextView) v.findViewById(R.id.login)).setText(score.getUser().getLogin());
			((TextView) v.findViewById(R.id.result)).setText(String.valueOf((int) score.getResult()));
			return v;
		}
	}
}
