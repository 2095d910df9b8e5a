/*
 * Checks the lineup list of MatchDetailActivity in three cases: fetched online, read from cache
 * while offline, and with nothing to show. Each test fills the static club list and the static
 * match info before building the activity, so the activity finds them when it sets up. The rows
 * pair players: text1 holds a home player and text2 an away player, and the shorter side's cells
 * are left empty.
 */
package com.taldevik.livescoreaddicts.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.livescoreaddicts.R;
import com.taldevik.livescoreaddicts.StubTestBase;
import com.taldevik.livescoreaddicts.activities.MatchDetailActivity;
import com.taldevik.livescoreaddicts.apiresponses.ModelManager;
import com.taldevik.livescoreaddicts.config.AppConfig;
import com.taldevik.livescoreaddicts.models.ClubInfo;
import com.taldevik.livescoreaddicts.models.MatchInfo;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/**
 * Ascending name order makes aFreshStart... run before aMatchWith..., because 'F' sorts before
 * 'M'. Both run before the offline... and online... tests.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LineupsFragmentTest extends StubTestBase {
	/**
	 * Runs before every test. The ids "1" and "2" match the home and away ids that show passes to
	 * MatchInfo, which is how the two name labels resolve.
	 */
	@Before
	public void clubsAreKnown() {
		AppConfig.clubs = new ArrayList();
		AppConfig.clubs.add(new ClubInfo("1", "Northbridge Rovers", ""));
		AppConfig.clubs.add(new ClubInfo("2", "Eastfield United", ""));
	}

	private MatchDetailActivity show(String matchId) {
		// Only the id and the two club ids are set; the other fields stay empty. setup() takes the
		// activity through create, start and resume.
		MatchDetailActivity.matchInfo = new MatchInfo(matchId, "1", "2", "", "", "", "");
		return Robolectric.buildActivity(MatchDetailActivity.class).setup().get();
	}

	private static String cell(ListView list, int position, int id) {
		// Passing null as convertView makes the adapter inflate a fresh row, so no recycled view
		// can leak text into the check.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** Runs first (the names are in order), while the static players list is as the app starts. */
	@Test
	public void aFreshStartOfflineWithNothingCachedShowsTheLabel() {
		// Nothing is cached here and there is no network, so the label must already be visible
		// when setup returns. That is why there is no waitFor.
		goOffline();
		MatchDetailActivity activity = show("56");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lbl_lineup_no).getVisibility());
	}

	@Test
	public void onlineEachSideHoldsItsClubsPlayers() throws Exception {
		MatchDetailActivity activity = show("101");
		ListView players = activity.findViewById(R.id.lv_firstteam);
		// The online load sets the adapter later, so the test waits for it before asserting.
		waitFor(() -> players.getAdapter() != null);
		assertEquals("Northbridge Rovers", ((TextView) activity.findViewById(R.id.lbl_lineup_homename)).getText().toString());
		assertEquals("Eastfield United", ((TextView) activity.findViewById(R.id.lbl_lineup_awayname)).getText().toString());
		// Three rows is the longer of the two sides. In row 2 the away cell is empty because the
		// away side has fewer players.
		assertEquals(3, players.getAdapter().getCount());
		assertEquals("Tom Archer", cell(players, 0, android.R.id.text1));
		assertEquals("Ian Voss", cell(players, 0, android.R.id.text2));
		assertEquals("Joe Penn", cell(players, 2, android.R.id.text1));
		assertEquals("", cell(players, 2, android.R.id.text2));
		assertEquals(View.GONE, activity.findViewById(R.id.lbl_lineup_no).getVisibility());
	}

	@Test
	public void offlineTheCachedLineupShows() {
		// The cache key is G_SHOW_LINEUP plus the match id. Club "9" is neither home nor away, so
		// only Cached Keeper (club "2", away) should appear, in text2.
		cache(ModelManager.G_SHOW_LINEUP + "55",
				"[{\"club_id\":\"2\",\"name\":\"Cached Keeper\"},{\"club_id\":\"9\",\"name\":\"Other\"}]");
		goOffline();

		MatchDetailActivity activity = show("55");
		ListView players = activity.findViewById(R.id.lv_firstteam);
		// The cached lineup is asserted without waiting, so this path has to fill the adapter
		// during setup.
		assertEquals(1, players.getAdapter().getCount());
		assertEquals("", cell(players, 0, android.R.id.text1));
		assertEquals("Cached Keeper", cell(players, 0, android.R.id.text2));
		assertEquals(View.GONE, activity.findViewById(R.id.lbl_lineup_no).getVisibility());
	}

	@Test
	public void aMatchWithNoLineupShowsTheLabel() throws Exception {
		MatchDetailActivity activity = show("102");
		ListView players = activity.findViewById(R.id.lv_firstteam);
		waitFor(() -> players.getAdapter() != null);
		// Match 102 still gets an adapter, but with zero rows, and that zero is what brings up the
		// label.
		assertEquals(0, players.getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lbl_lineup_no).getVisibility());
	}

}
