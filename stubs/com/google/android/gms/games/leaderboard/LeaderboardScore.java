// Stand-in for the Google Play services library (games): one score on a leaderboard and its rank.
package com.google.android.gms.games.leaderboard;

public final class LeaderboardScore {

	private final long rawScore;
	private final long rank;

	LeaderboardScore(long rawScore, long rank) {
		this.rawScore = rawScore;
		this.rank = rank;
	}

	public long getRawScore() {
		return rawScore;
	}

	public long getRank() {
		return rank;
	}
}
