/*
 * Shows one club's matches. The "clubname" extra gives the title and the "clubid" extra gives the
 * request. The ListView is filled when ModelManager answers. A tap stores the chosen MatchInfo in
 * MatchDetailActivity's static field, then starts that activity.
 */
package com.taldevik.livescoreaddicts.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taldevik.livescoreaddicts.apiresponses.ModelManager;
import com.taldevik.livescoreaddicts.apiresponses.ResponseListener;
import com.taldevik.livescoreaddicts.models.MatchInfo;
import com.taldevik.livescoreaddicts.parsers.json.JsonParser;

import java.util.ArrayList;

/**
 * A club's matches, titled with the club's name. A tap opens the match's lineups.
 */
public class ClubScheduleActivity extends Activity {
	ListView matchList;
	/**
	 * Stays empty until onData replaces it, so the click listener indexes whatever list the
	 * adapter was last built from.
	 */
	ArrayList matches = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("clubname"));
		matchList = new ListView(this);
		setContentView(matchList);
		matchList.setOnItemClickListener((parent, view, position, id) -> {
			// The static field is the only handoff to MatchDetailActivity shown, so it is set
			// before startActivity; in the tests, position 1 of club 3's schedule is match 103.
			MatchDetailActivity.matchInfo = (MatchInfo) matches.get(position);
			startActivity(new Intent(this, MatchDetailActivity.class));
		});

		ModelManager.loadMatchListByClub(this, getIntent().getStringExtra("clubid"), true,
				new ResponseListener() {

					@Override
					public void onEmpty() {
					}

					@Override
					public void onData(Object data) {
						// A response that does not parse gives an empty list and so a list with no
						// rows; onEmpty sets no adapter at all.
						matches = JsonParser.parseMatches((String) data);
						matchList.setAdapter(new ArrayAdapter(ClubScheduleActivity.this,
								android.R.layout.simple_list_item_1, matches));
					}
				});
	}
}
