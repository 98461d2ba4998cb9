// Stand-in for Google Play games' Games: the entry point to the leaderboards.
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
	public static final Leaderboards Leaderboards = new Leaderboards();
}
