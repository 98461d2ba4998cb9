// Stand-in for Google Play games' Leaderboards: keeps the best score per leaderboard in memory (no network).
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
	private final Map<String, Long> mBestScores = new HashMap<>();

	public void submitScore(GoogleApiClient pApiClient, String pLeaderboardId, long pScore) {
		if (pApiClient.isConnected()) {
			mBestScores.merge(pLeaderboardId, pScore, Math::max);
		}
	}

	public Intent getLeaderboardIntent(GoogleApiClient pApiClient, String pLeaderboardId) {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
				.putExtra("com.google.android.gms.games.LEADERBOARD_ID", pLeaderboardId);
	}
}
