// Stand-in for the Google Play services library (games): the achievements of a load; close()
// releases them.
package com.google.android.gms.games.achievement;

import java.util.List;

public final class AchievementBuffer {

	private final List<Achievement> achievements;

	AchievementBuffer(List<Achievement> achievements) {
		this.achievements = achievements;
	}

	public int getCount() {
		return achievements.size();
	}

	public Achievement get(int index) {
		return achievements.get(index);
	}

	public void close() {
		achievements.clear();
	}
}
