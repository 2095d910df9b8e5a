/*
 * Calls each ModelManager load against the ApiStub server. Each test checks the body the listener
 * receives for the posted parameters, and the cache row kept under the request's constant followed
 * by its ids. The load helper brings the asynchronous answer back to the test thread by polling
 * two fields while the main looper is pumped. A failed request reaches onEmpty and leaves an empty
 * row, and the feed load writes no row.
 */
package com.taldevik.livescoreaddicts.apiresponses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taldevik.livescoreaddicts.StubTestBase;
import com.taldevik.livescoreaddicts.db.HttpHelper;
import com.taldevik.livescoreaddicts.models.ClubInfo;
import com.taldevik.livescoreaddicts.models.MatchInfo;
import com.taldevik.livescoreaddicts.parsers.json.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Each call against the stand-in: its answer to the posted parameters reaches the listener and the
 * cache row that the load keyed.
 */
public class ModelManagerTest extends StubTestBase {
	/**
	 * Activity context used both for the ModelManager calls and for reading cache rows.
	 */
	private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Written by the listener; a test sets it back to null before a second load so the wait does
	 * not end on the first answer.
	 */
	private String response;
	/**
	 * Never reset within a test, so once onEmpty has fired every later wait returns at once.
	 */
	private boolean empty;

	/** Runs a load and waits for its listener; returns the response, null after onEmpty. */
	private String load(Consumer<ResponseListener> call) throws InterruptedException {
		// The listener only writes fields, so the test thread can wait on them while the looper
		// delivers the callback.
		call.accept(new ResponseListener() {
			@Override
			public void onData(Object data) {
				response = (String) data;
			}

			@Override
			public void onEmpty() {
				empty = true;
			}
		});
		// Returns as soon as either callback has fired once.
		waitFor(() -> response != null || empty);
		return response;
	}

	private String cached(String key) {
		return HttpHelper.getCachedResponse(context, key).getResponse();
	}

	private static List<String> matchIds(String json) {
		List<String> ids = new ArrayList<>();
		for (Object match : JsonParser.parseMatches(json)) {
			ids.add(((MatchInfo) match).getId());
		}
		return ids;
	}

	@Test
	public void registerDeviceKeepsTheToken() throws Exception {
		ModelManager.registerDevice(context, "token-a");
		// The stub records each token with a status, and registering is expected to store "1".
		waitFor(() -> "1".equals(stub.tokens.get("token-a")));
	}

	@Test
	public void updateNotificationStatusChangesARegisteredTokensStatus() throws Exception {
		// Seeds the token at "1" first, so the call has to change an existing status rather than
		// add one.
		stub.tokens.put("token-b", "1");
		ModelManager.updateNotificationStatus(context, "token-b", "0");
		waitFor(() -> "0".equals(stub.tokens.get("token-b")));
	}

	@Test
	public void loadMatchListByClubAndRoundKeepsClub1Round12ApartFromClub11Round2() throws Exception {
		String json = load(l -> ModelManager.loadMatchListByClubAndRound(context, "1", "12", false, l));
		assertEquals(List.of("105"), matchIds(json));
		response = null;
		assertEquals("[]", load(l -> ModelManager.loadMatchListByClubAndRound(context, "11", "2", false, l)));
		// The key is the constant, league "1", club "1", "/" and round "12", read as "...11/12";
		// club 11 round 2 gives "...111/2". Without the separator both would read "...1112", and
		// the second load's "[]" would replace the first answer, which this assertion rules out.
		assertEquals(json, cached(ModelManager.G_SHOW_MATCH_LIST_BY_CLUB_AND_ROUND + "1" + "1/12"));
	}

	@Test
	public void loadMatchListByClubFillsEachClubsRowWhenASecondClubStartsBeforeTheFirstAnswer() throws Exception {
		// Both loads share one listener, so load returns after whichever answers first.
		load(l -> {
			ModelManager.loadMatchListByClub(context, "2", false, l);
			ModelManager.loadMatchListByClub(context, "1", false, l);
		});
		// The row may still be empty before club 1's own answer lands, so this waits for the
		// slower request.
		waitFor(() -> !cached(ModelManager.G_SHOW_MATCH_LIST_BY_CLUB + "1" + "1").isEmpty());
		// Each club's row must hold its own matches: club 2 plays 101 and 104, and club 1 plays
		// 101, 103 and 105, so 101 appears in both.
		assertEquals(List.of("101", "104"), matchIds(cached(ModelManager.G_SHOW_MATCH_LIST_BY_CLUB + "1" + "2")));
		assertEquals(List.of("101", "103", "105"), matchIds(cached(ModelManager.G_SHOW_MATCH_LIST_BY_CLUB + "1" + "1")));
	}

	@Test
	public void loadClubList() throws Exception {
		String json = load(l -> ModelManager.loadClubList(context, false, l));
		ArrayList clubs = JsonParser.parseClubs(json);
		assertEquals(4, clubs.size());
		assertEquals("Millbrook Athletic", ((ClubInfo) clubs.get(3)).getName());
		// The club list key is the constant plus the league id only.
		assertEquals(json, cached(ModelManager.G_CLUBS_LIST + "1"));
	}

	@Test
	public void loadMatchListByRound() throws Exception {
		String json = load(l -> ModelManager.loadMatchListByRound(context, "1", false, l));
		assertEquals(List.of("101", "102"), matchIds(json));
		assertEquals(json, cached(ModelManager.G_SHOW_MATCH_LIST_BY_ROUND + "1" + "1"));
	}

	@Test
	public void loadTopScoresCountsTheLeaguesGoals() throws Exception {
		String json = load(l -> ModelManager.loadTopScores(context, false, l));
		JSONArray scores = new JSONArray(json);
		// Seven entries are expected, ordered so that entry 3 has 2 goals and entry 4 has 1.
		assertEquals(7, scores.length());
		assertEquals("Kit Moss", scores.getJSONObject(0).getString("player"));
		assertEquals("2", scores.getJSONObject(3).getString("goals"));
		assertEquals("1", scores.getJSONObject(4).getString("goals"));
		assertEquals(json, cached(ModelManager.G_TOP_SCORES + "1"));
	}

	@Test
	public void loadMatchDetail() throws Exception {
		String json = load(l -> ModelManager.loadMatchDetail(context, "103", false, l));
		assertEquals("Harbour Town", new JSONObject(json).getString("away_name"));
		assertEquals("3", new JSONObject(json).getString("away_score"));
		// Match-scoped keys append the match id and no league id.
		assertEquals(json, cached(ModelManager.G_SHOW_MATCH_DETAIL + "103"));
	}

	@Test
	public void loadLeagueList() throws Exception {
		String json = load(l -> ModelManager.loadLeagueList(context, false, l));
		assertEquals(2, new JSONArray(json).length());
		// The league list key is the bare constant, with nothing appended.
		assertEquals(json, cached(ModelManager.G_GET_LEAGUE_LIST));
	}

	@Test
	public void loadEvents() throws Exception {
		String json = load(l -> ModelManager.loadEvents(context, "104", false, l));
		assertEquals(4, new JSONArray(json).length());
		assertEquals("Kit Moss", new JSONArray(json).getJSONObject(1).getString("player"));
		assertEquals(json, cached(ModelManager.G_SHOW_EVENTS + "104"));
	}

	@Test
	public void loadRssFeedsKeepsNoRow() throws Exception {
		String json = load(l -> ModelManager.loadRssFeeds(context, false, l));
		assertEquals(2, JsonParser.parseNews(json).getItems().size());
		// The feed load delivers data but writes no row at all, not even an empty one.
		assertNull(HttpHelper.getCachedResponse(context, ModelManager.G_RSS_FEEDS + "1"));
	}

	@Test
	public void loadLineup() throws Exception {
		String json = load(l -> ModelManager.loadLineup(context, "101", false, l));
		assertEquals(5, JsonParser.parseLineups(json).size());
		assertEquals(json, cached(ModelManager.G_SHOW_LINEUP + "101"));
	}

	@Test
	public void anUnreachableServerGivesOnEmptyAndLeavesTheRowEmpty() throws Exception {
		// Pointing the proxy at port 1 makes the request fail, so ApiTask hands back null.
		System.setProperty("http.proxyPort", "1");
		assertNull(load(l -> ModelManager.loadClubList(context, false, l)));
		assertTrue(empty);
		// The row is still there, holding "", so a failed load leaves an empty entry rather than
		// none.
		assertEquals("", cached(ModelManager.G_CLUBS_LIST + "1"));
	}
}
