/*
 * Checks the news flow from the list to the detail screen. Each row of MainActivity's feed list
 * shows the headline and lead on two lines. A tap starts NewsDetailActivity with an "item" extra
 * holding the same text as HTML: a bold headline, then a line break. The detail screen loads that
 * extra unchanged into a WebView.
 */
package com.taldevik.livescoreaddicts.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.livescoreaddicts.R;
import com.taldevik.livescoreaddicts.StubTestBase;
import com.taldevik.livescoreaddicts.activities.MainActivity;
import com.taldevik.livescoreaddicts.activities.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsFragmentTest extends StubTestBase {

	@Test
	public void theRowsAreTheLeaguesNewsAndATapOpensTheItem() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView feeds = activity.findViewById(R.id.lv_feeds);
		waitFor(() -> feeds.getAdapter() != null);
		assertEquals(2, feeds.getAdapter().getCount());
		// The row view is itself a TextView, and its text joins the headline and lead with a
		// newline.
		TextView row = (TextView) feeds.getAdapter().getView(1, null, feeds);
		assertEquals("Harbour Town win at Northbridge\nMax Cole's double leads a 3-1 win in round two.",
				row.getText().toString());

		// Position 1 is the second row. A null view is enough for the list to call its click
		// listener.
		feeds.performItemClick(null, 1, 1);
		// Robolectric records the started intent instead of launching the activity, so its target
		// and extras can be checked directly.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("<b>Harbour Town win at Northbridge</b><br>Max Cole's double leads a 3-1 win in round two.",
				intent.getStringExtra("item"));
	}

	@Test
	public void theDetailShowsTheTextItIsGiven() {
		Intent intent = new Intent().putExtra("item", "<b>Headline</b><br>Lead");
		NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		// The WebView is the first child of android.R.id.content, so it was set as the whole
		// content view.
		WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("<b>Headline</b><br>Lead", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}
}
