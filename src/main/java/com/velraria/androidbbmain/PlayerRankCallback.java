/*
 * Takes a player-score leaderboard result, cast to LoadPlayerScoreResult, and copies it into
 * GameState: it raises the best score when the loaded raw score is higher and stores the player's
 * rank as the board rank. A status code of 2 forces mode two and reconnects the games client. A
 * NullPointerException anywhere resets the board rank to -1.
 */
package com.velraria.androidbbmain;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

class PlayerRankCallback implements ResultCallback {
	final MainActivity activity;
	PlayerRankCallback(MainActivity activity) {
		this.activity = activity;
	}
		/*
		 * Checks account status and retrieves some data:
		 *  * local best score
		 *  * rank on this board
		 */
        @Override 
        public void onResult(Result result) {
        	this.handlePlayerRank((Leaderboards.LoadPlayerScoreResult)result);
        }
        
        public void handlePlayerRank(Leaderboards.LoadPlayerScoreResult result) {
        	// Cleared on entry, whatever the outcome; for status codes other than OK and 2,
        	// nothing else changes.
        	activity.playerRankLoaded = false;
        	try {
				Status status = result.getStatus();
				if (status.getStatusCode() == GamesStatusCodes.STATUS_OK) {
					if (result.getScore() != null) {
						LeaderboardScore score = result.getScore();
						long bestScore = score.getRawScore();
						// Only an increase is kept: a local best of 800 and a loaded score of 1200
						// give 1200, while a loaded 500 leaves 800.
						if (GameState.getBestScore()<bestScore) {
							GameState.setBestScore(bestScore);
						}
						if (score.getRank()!=-1) {
							GameState.setPlayerRankBoard(score.getRank());
						} else {
							GameState.setPlayerRankBoard(-1);
						}
					}
				} else if (status.getStatusCode() == 2) {
					// reconnect required
					GameState.startModeOne();
					// startModeOne comes first because startModeTwo acts only from mode one;
					// together they reach mode two from any state.
					GameState.startModeTwo();
					activity.gamesClient.reconnect();
				}            				
        	}
	        catch (NullPointerException npe) {
	        	GameState.setPlayerRankBoard(-1);
	        }
		}
}
