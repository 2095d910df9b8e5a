/*
 * Turns response strings into model lists; each public method supplies a lambda for a single
 * object to parseList, which walks the array in order.
 */
package com.taldevik.livescoreaddicts.parsers.json;

import com.taldevik.livescoreaddicts.models.ClubInfo;
import com.taldevik.livescoreaddicts.models.MatchInfo;
import com.taldevik.livescoreaddicts.models.PlayerInfo;
import com.taldevik.livescoreaddicts.news.NewsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the API's JSON arrays. Empty or bad JSON gives an empty result.
 */
public class JsonParser {

	private interface ItemParser {
		Object parse(JSONObject item) throws JSONException;
	}

	private static ArrayList parseList(String json, ItemParser parser) {
		ArrayList list = new ArrayList();
		// Any failure discards the whole list: text that is not a JSON array, an element that is
		// not an object, or an item lacking a key. For example, three clubs where the second has
		// no "logo" give zero clubs, not two.
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				list.add(parser.parse(array.getJSONObject(i)));
			}
		} catch (Exception e) {
			// Clearing also drops the items parsed before the one that failed.
			list.clear();
		}
		return list;
	}

	public static ArrayList parseClubs(String json) {
		return parseList(json, item -> new ClubInfo(item.getString("id"), item.getString("name"),
				item.getString("logo")));
	}

	public static ArrayList parseMatches(String json) {
		return parseList(json, item -> new MatchInfo(item.getString("id"), item.getString("home_id"),
				item.getString("away_id"), item.getString("home_name"), item.getString("away_name"),
				item.getString("home_score"), item.getString("away_score")));
	}

	public static ArrayList parseLineups(String json) {
		return parseList(json, item -> new PlayerInfo(item.getString("club_id"), item.getString("name")));
	}

	public static NewsItem parseNews(String json) {
		NewsItem feed = new NewsItem();
		// The feed object keeps a null newsHeader; only its items carry headers.
		feed.getItems().addAll(parseList(json, item -> {
			NewsItem news = new NewsItem();
			news.newsHeader = item.getString("header");
			return news;
		}));
		return feed;
	}
}
