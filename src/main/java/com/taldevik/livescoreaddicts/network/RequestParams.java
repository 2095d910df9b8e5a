/*
 * Builds the ordered POST parameter lists that ApiTask encodes into a form body. League-scoped
 * requests start from defaultParams and append their own fields. For club 1 and round 12 in league
 * 1, the body reads "league_id=1&club_id=1&round=12". Match and device requests carry no
 * league_id.
 */
package com.taldevik.livescoreaddicts.network;

import android.content.Context;
import android.util.Pair;

import com.taldevik.livescoreaddicts.config.AppConfig;

import java.util.ArrayList;

/**
 * The POST parameters of each request, as name and value pairs.
 */
public class RequestParams {

	public static ArrayList<Pair<String, String>> defaultParams() {
		// A new list on every call, so one request can append fields without changing another's.
		ArrayList<Pair<String, String>> params = new ArrayList<>();
		// Reads the static league when called, so changing AppConfig.leagueId affects only lists
		// built afterwards.
		params.add(new Pair<>("league_id", AppConfig.leagueId));
		return params;
	}

	public static ArrayList<Pair<String, String>> forClub(Context context, String clubId) {
		ArrayList<Pair<String, String>> params = defaultParams();
		params.add(new Pair<>("club_id", clubId));
		return params;
	}

	public static ArrayList<Pair<String, String>> forRound(Context context, String round) {
		ArrayList<Pair<String, String>> params = defaultParams();
		params.add(new Pair<>("round", round));
		return params;
	}

	public static ArrayList<Pair<String, String>> forClubAndRound(Context context, String clubId, String round) {
		// Builds on forClub, so the order is league_id, then club_id, then round.
		ArrayList<Pair<String, String>> params = forClub(context, clubId);
		params.add(new Pair<>("round", round));
		return params;
	}

	public static ArrayList<Pair<String, String>> forMatch(Context context, String matchId) {
		ArrayList<Pair<String, String>> params = new ArrayList<>();
		params.add(new Pair<>("match_id", matchId));
		return params;
	}

	public static ArrayList<Pair<String, String>> forDeviceRegister(Context context, String token) {
		ArrayList<Pair<String, String>> params = new ArrayList<>();
		params.add(new Pair<>("token", token));
		return params;
	}

	public static ArrayList<Pair<String, String>> forNotificationStatus(Context context, String token, String status) {
		// Reuses the token list, so the body holds token and then status.
		ArrayList<Pair<String, String>> params = forDeviceRegister(context, token);
		params.add(new Pair<>("status", status));
		return params;
	}
}
