/*
 * Takes a loaded page of leaderboard scores and copies the first entry's raw score into
 * GameState's top score. Status code 2 switches to mode two and reconnects the games client, and a
 * NullPointerException sets the top score to -1.
 */
package com.velraria.androidbbmain;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

class TopScoresCallback implements ResultCallback {
	final MainActivity activity;
	TopScoresCallback(MainActivity activity) {
		this.activity = activity;
	}
		/*
		 * Checks account status and retrieves some data:
		 *  * top score
		 */
        @Override 
        public void onResult(Result result) {
        	this.handleTopScores((Leaderboards.LoadScoresResult) result);
        }
        
        public void handleTopScores(Leaderboards.LoadScoresResult result) {
        	// The loaded flag is reset on entry for every outcome.
        	activity.topScoresLoaded = false;
        	try {
				Status status = result.getStatus();
				if (status.getStatusCode() == GamesStatusCodes.STATUS_OK) {
					// There is no reset before reading, so an empty or null page keeps the
					// previous top score.
					if (result.getScores() != null) {
						LeaderboardScoreBuffer buffer = result.getScores();
		
						if (buffer.iterator().hasNext()) {
							GameState.setTopScore(buffer.iterator().next().getRawScore());
						}
						
						buffer.close();
					}
				} else if (status.getStatusCode() == 2) {
					// reconnect required
					GameState.startModeOne();
					// startModeTwo requires mode one, so mode one is started first.
					GameState.startModeTwo();
					activity.gamesClient.reconnect();
				}            				
        	}
	        catch (NullPointerException npe) {
	        	GameState.setTopScore(-1);
	        }
		}
		
	}
