// Stand-in for the Google Play services library (games): leaderboards kept in memory for this
// process. Submitted scores are held per leaderboard; the loads hand back the player's best (rank
// 1) or the best scores held, with a sign-in-required status when the client is not connected.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class Leaderboards {

	public interface LoadPlayerScoreResult extends Result {
		LeaderboardScore getScore();
	}

	public interface LoadScoresResult extends Result {
		LeaderboardScoreBuffer getScores();
	}

	/** Submitted scores per leaderboard id, best first. */
	private static final Map<String, TreeSet<Long>> SCORES = new HashMap<String, TreeSet<Long>>();

	public Leaderboards() {
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		if (client.isConnected()) {
			synchronized (SCORES) {
				if (!SCORES.containsKey(leaderboardId)) {
					SCORES.put(leaderboardId, new TreeSet<Long>(Collections.<Long>reverseOrder()));
				}
				SCORES.get(leaderboardId).add(score);
			}
		}
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboard_id", leaderboardId);
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId, int span, int collection) {
		final Status status = GamesStatusCodes.statusOf(client);
		List<LeaderboardScore> best = bestScores(status, leaderboardId, 1);
		final LeaderboardScore score = best.isEmpty() ? null : best.get(0);
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
			public Status getStatus() {
				return status;
			}

			public LeaderboardScore getScore() {
				return score;
			}
		});
	}

	public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span, int collection, int maxResults) {
		final Status status = GamesStatusCodes.statusOf(client);
		final LeaderboardScoreBuffer scores = new LeaderboardScoreBuffer(bestScores(status, leaderboardId, maxResults));
		return new PendingResult<LoadScoresResult>(new LoadScoresResult() {
			public Status getStatus() {
				return status;
			}

			public LeaderboardScoreBuffer getScores() {
				return scores;
			}
		});
	}

	/** The best scores held (at most max), ranked from 1; none unless the status is OK. */
	private static List<LeaderboardScore> bestScores(Status status, String leaderboardId, int max) {
		List<LeaderboardScore> best = new ArrayList<LeaderboardScore>();
		synchronized (SCORES) {
			if (status.getStatusCode() == GamesStatusCodes.STATUS_OK && SCORES.containsKey(leaderboardId)) {
				for (long score : SCORES.get(leaderboardId)) {
					if (best.size() >= max) {
						break;
					}
					best.add(new LeaderboardScore(score, best.size() + 1));
				}
			}
		}
		return best;
	}
}
