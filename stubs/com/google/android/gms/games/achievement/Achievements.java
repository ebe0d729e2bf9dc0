// Stand-in for the Google Play services library (games): achievements kept in memory for this
// process. Unlocked ids are held; a load hands them back as unlocked (state 0), with a
// sign-in-required status when the client is not connected.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Achievements {

	public interface LoadAchievementsResult extends Result {
		AchievementBuffer getAchievements();
	}

	private static final int STATE_UNLOCKED = 0;

	/** Ids of the unlocked achievements, in unlock order. */
	private static final Set<String> UNLOCKED = new LinkedHashSet<String>();

	public Achievements() {
	}

	public void unlock(GoogleApiClient client, String achievementId) {
		if (client.isConnected()) {
			synchronized (UNLOCKED) {
				UNLOCKED.add(achievementId);
			}
		}
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}

	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		final Status status = GamesStatusCodes.statusOf(client);
		List<Achievement> achievements = new ArrayList<Achievement>();
		if (status.getStatusCode() == GamesStatusCodes.STATUS_OK) {
			synchronized (UNLOCKED) {
				for (String id : UNLOCKED) {
					achievements.add(new Achievement(id, STATE_UNLOCKED));
				}
			}
		}
		final AchievementBuffer buffer = new AchievementBuffer(achievements);
		return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult() {
			public Status getStatus() {
				return status;
			}

			public AchievementBuffer getAchievements() {
				return buffer;
			}
		});
	}
}
