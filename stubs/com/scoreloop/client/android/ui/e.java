// Stand-in for the leaderboard service's UI facade, which cannot be had here: it keeps the scores
// submitted in this process, per mode, for LeaderboardsScreenActivity to list. No network.
package com.scoreloop.client.android.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class e {
	private static e instance;
	private final TreeMap<Integer, List<Double>> scores = new TreeMap<Integer, List<Double>>();

	/** Starts the service for the application. */
	public static void a(Context context) {
		instance = new e();
	}

	/** The running instance. */
	public static e a() {
		return instance;
	}

	/** Ends the service. */
	public static void b() {
		instance = null;
	}

	/** Records a score for a mode. */
	public synchronized void a(double score, Integer mode) {
		if (!scores.containsKey(mode)) {
			scores.put(mode, new ArrayList<Double>());
		}
		scores.get(mode).add(score);
	}

	/** Scores recorded for a mode, in submission order. */
	public synchronized List<Double> scoresFor(int mode) {
		List<Double> list = scores.get(mode);
		return list == null ? new ArrayList<Double>() : new ArrayList<Double>(list);
	}
}
