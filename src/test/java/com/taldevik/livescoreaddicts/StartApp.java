/*
 * Launches MainActivity, waits for both lists, and prints each row's text1 under a heading.
 * Nothing is asserted beyond the wait, so the printed output is the result.
 */
package com.taldevik.livescoreaddicts;

import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.livescoreaddicts.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): launches MainActivity against the
 * API stand-in and prints what its club list and news list show.
 */
public class StartApp extends StubTestBase {

	@Test
	public void start() throws Exception {
		// visible() attaches the window, as for an app on screen.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ListView clubs = activity.findViewById(R.id.lv_rank_clubs);
		ListView news = activity.findViewById(R.id.lv_feeds);
		waitFor(() -> clubs.getAdapter() != null && news.getAdapter() != null);
		print(activity.getTitle() + ": clubs", clubs);
		print("News", news);
	}

	private static void print(String title, ListView list) {
		System.out.println(title);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds a new row view for each index, so the text does not depend on which rows the
			// ListView has laid out.
			TextView text = list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1);
			// Newlines become spaces, so a news header that renders over several lines prints on
			// one.
			System.out.println("  " + text.getText().toString().replace('\n', ' '));
		}
	}
}
