/*
 * Inflates activity_main and places RankFragment and NewsFragment into its two containers.
 */
package com.taldevik.livescoreaddicts.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.taldevik.livescoreaddicts.R;
import com.taldevik.livescoreaddicts.fragments.NewsFragment;
import com.taldevik.livescoreaddicts.fragments.RankFragment;

/**
 * The first screen: the club list above the news.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// On recreation the fragment manager restores both fragments itself, so adding them again
		// would show each one twice.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container_rank, new RankFragment())
					.add(R.id.container_news, new NewsFragment())
					.commit();
		}
	}
}
