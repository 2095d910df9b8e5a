/*
 * Starts MainActivity against the ApiStub server and checks that it shows 4 clubs and 2 news
 * items.
 */
package com.taldevik.livescoreaddicts;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.taldevik.livescoreaddicts.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends StubTestBase {

	@Test
	public void startShowsTheLeaguesClubsAndNews() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView clubs = activity.findViewById(R.id.lv_rank_clubs);
		ListView news = activity.findViewById(R.id.lv_feeds);
		// Both lists fill asynchronously, so the counts are read only after each list has an
		// adapter.
		waitFor(() -> clubs.getAdapter() != null && news.getAdapter() != null);
		assertEquals(4, clubs.getAdapter().getCount());
		assertEquals(2, news.getAdapter().getCount());
	}
}
