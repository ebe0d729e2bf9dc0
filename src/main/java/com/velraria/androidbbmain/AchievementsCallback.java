/*
 * Handles a loaded-achievements result from Google Play Games: onResult casts the generic result
 * and passes it to onAchievementsLoaded, which first clears activity.achievementsLoaded. On an OK
 * status it walks the achievement buffer, asks the activity to unlock each entry whose state is 0,
 * and then closes the buffer. On status code 2 it calls GameState.startModeOne and startModeTwo,
 * then reconnects the games client.
 */
package com.velraria.androidbbmain;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

/**
 * Reads the achievements result and passes the id of every achievement whose state is 0 to
 * activity.unlockAchievementByName.
 */
class AchievementsCallback implements ResultCallback
{

	final MainActivity activity;
	
	AchievementsCallback(MainActivity inActivity)
	{
		this.activity = inActivity;
	}
	
	public void onAchievementsLoaded(Achievements.LoadAchievementsResult result) 
	{			
		activity.achievementsLoaded = false;
		
		try
		{
			if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK)
			{
				int achievementCount;
				int achievementIndex = 0;
				Achievement achievement;
				AchievementBuffer achievements = result.getAchievements();

				achievementCount = achievements.getCount();
				// Null entries are skipped but the index still advances, so the loop always ends
				// after getCount entries.
				while (achievementIndex < achievementCount) 
				{
					achievement = achievements.get(achievementIndex);
					
					if (achievement != null)
					{
						if (achievement.getState() == 0)
						{
							activity.unlockAchievementByName(achievement.getAchievementId());
						}
					}
					achievementIndex++;
				}
				achievements.close();							
			}
			else if (result.getStatus().getStatusCode() == 2)
			{
				GameState.startModeOne();
				GameState.startModeTwo();
				activity.gamesClient.reconnect();	
			}
		}
		catch (NullPointerException ex)
		{
		}
	}

	@Override
	public void onResult(Result result) 
	{
		// The cast assumes the result came from an achievements load; any other Result type throws
		// here, outside the try.
		this.onAchievementsLoaded((Achievements.LoadAchievementsResult) result);
	}
}
