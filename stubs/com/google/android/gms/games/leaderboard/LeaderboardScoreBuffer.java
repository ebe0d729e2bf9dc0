// Stand-in for the Google Play services library (games): the scores of a load; close() releases
// them.
package com.google.android.gms.games.leaderboard;

import java.util.Iterator;
import java.util.List;

public final class LeaderboardScoreBuffer implements Iterable<LeaderboardScore> {

	private final List<LeaderboardScore> scores;

	LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
		this.scores = scores;
	}

	public Iterator<LeaderboardScore> iterator() {
		return scores.iterator();
	}

	public void close() {
		scores.clear();
	}
}
