/*
 * Hosts LineupsFragment in the window's content view; the match it belongs to arrives only through
 * the static matchInfo.
 */
package com.taldevik.livescoreaddicts.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.taldevik.livescoreaddicts.fragments.LineupsFragment;
import com.taldevik.livescoreaddicts.models.MatchInfo;

/**
 * Shows the lineups of matchInfo, which the club schedule sets before starting this activity.
 */
public class MatchDetailActivity extends FragmentActivity {
	/**
	 * Process-wide and never cleared here, so it holds the match tapped most recently.
	 */
	public static MatchInfo matchInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new LineupsFragment())
					.commit();
		}
	}
}
