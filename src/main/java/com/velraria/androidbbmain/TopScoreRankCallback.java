/*
 * Takes a loaded page of leaderboard scores and stores the raw score of its first entry as
 * GameState's recent score, or -1 when the page is empty, missing or unreadable. Status code 2
 * switches to mode two and reconnects the games client instead.
 */
package com.velraria.androidbbmain;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

class TopScoreRankCallback implements ResultCallback {
	final MainActivity activity;
	TopScoreRankCallback(MainActivity activity) {
		this.activity = activity;
	}
		/*
		 * Checks account status and retrieves some data:
		 *  * first score on this board
		 */
        @Override 
        public void onResult(Result result) {
        	this.handleTopScoreRank((Leaderboards.LoadScoresResult) result);
        }
        
        public void handleTopScoreRank(Leaderboards.LoadScoresResult result) {
        	// Cleared on entry, whether or not the load succeeded.
        	activity.topRanksLoaded = false;
        	try {
				Status status = result.getStatus();
				if (status.getStatusCode() == GamesStatusCodes.STATUS_OK) {
					LeaderboardScoreBuffer buffer = result.getScores();
					// Reset before reading, so an empty or null buffer leaves -1 rather than an
					// older value.
					GameState.setRecentScore(-1);
					if (buffer != null) {
		
						if (buffer.iterator().hasNext()) {
							GameState.setRecentScore(buffer.iterator().next().getRawScore());
						}

						// Closing releases the buffer's data once its first score has been read.
						buffer.close();
					}
				} else if (status.getStatusCode() == 2) {
					// reconnect required
					GameState.startModeOne();
					// Going through mode one is what lets startModeTwo take effect.
					GameState.startModeTwo();
					activity.gamesClient.reconnect();
				}            				
        	}
	        catch (NullPointerException npe) {
	        	GameState.setRecentScore(-1);
	        }
		}
		
	}
