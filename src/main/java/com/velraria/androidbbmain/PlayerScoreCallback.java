/*
 * Takes a player-score leaderboard result and feeds GameState: a higher raw score replaces the
 * best score, and the loaded rank becomes playerRank. Status code 2 moves GameState into mode two
 * and asks the games client to reconnect. A NullPointerException sets playerRank to -1 without
 * touching the best score.
 */
package com.velraria.androidbbmain;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

class PlayerScoreCallback implements ResultCallback {
	final MainActivity activity;
	PlayerScoreCallback(MainActivity activity) {
		this.activity = activity;
	}
        @Override
        public void onResult(Result result) {
        	this.handlePlayerScore((Leaderboards.LoadPlayerScoreResult)result);
        }
        
		/*
		 * Checks account status and retrieves some data:
		 *  * local best score
		 *  * rank
		 */
        public void handlePlayerScore(Leaderboards.LoadPlayerScoreResult result) {
        	// The loaded flag is dropped at the start, so it is false after every path through
        	// this method.
        	activity.playerScoreLoaded = false;
        	try {
				Status status = result.getStatus();
				if (status.getStatusCode() == GamesStatusCodes.STATUS_OK) {
					if (result.getScore() != null) {
						LeaderboardScore score = result.getScore();
						long bestScore = score.getRawScore();
						// The best score never goes down; with 300 stored, a loaded 250 is ignored
						// and 900 replaces it.
						if (GameState.getBestScore()<bestScore) {
							GameState.setBestScore(bestScore);
						}
						if (score.getRank()!=-1) {
							GameState.setPlayerRank(score.getRank());
						} else {
							GameState.setPlayerRank(-1);
						}
					}
				} else if (status.getStatusCode() == 2) {
					// reconnect required
					GameState.startModeOne();
					// Mode two can only be entered from mode one, hence this pair of calls before
					// reconnecting.
					GameState.startModeTwo();
					activity.gamesClient.reconnect();
				}            				
        	}
	        catch (NullPointerException npe) {
	        	GameState.setPlayerRank(-1);
	        }
		}
}
