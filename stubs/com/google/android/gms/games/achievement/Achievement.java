// Stand-in for the Google Play services library (games): one achievement, its id and state
// (0 = unlocked).
package com.google.android.gms.games.achievement;

public final class Achievement {

	private final String achievementId;
	private final int state;

	Achievement(String achievementId, int state) {
		this.achievementId = achievementId;
		this.state = state;
	}

	public String getAchievementId() {
		return achievementId;
	}

	public int getState() {
		return state;
	}
}
