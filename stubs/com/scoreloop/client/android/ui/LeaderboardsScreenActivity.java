// Stand-in for the leaderboard service's score list screen: it lists, best first, the scores that
// e recorded for the "mode" extra (0 is the total score, n the best score of level n).
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class LeaderboardsScreenActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int mode = getIntent().getIntExtra("mode", 0);
		List<Double> scores = e.a().scoresFor(mode);
		Collections.sort(scores, Collections.reverseOrder());
		StringBuilder text = new StringBuilder(mode == 0 ? "High scores: total\n" : "High scores: level " + mode + "\n");
		for (int i = 0; i < scores.size(); i++) {
			text.append(i + 1).append(". ").append(scores.get(i).longValue()).append('\n');
		}
		if (scores.isEmpty()) {
			text.append("No scores yet");
		}
		TextView view = new TextView(this);
		view.setTextSize(24);
		view.setText(text);
		setContentView(view);
	}
}
