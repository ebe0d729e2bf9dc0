// Stand-in for the Google Play services library (games): the games API, its scope, sign-out, and
// the in-memory leaderboards and achievements.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {

	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Achievements Achievements = new Achievements();

	private Games() {
	}

	/** Signs the player out, which ends the client's connection. */
	public static PendingResult<Status> signOut(GoogleApiClient client) {
		Status status = GamesStatusCodes.statusOf(client);
		client.disconnect();
		return new PendingResult<Status>(status);
	}
}
