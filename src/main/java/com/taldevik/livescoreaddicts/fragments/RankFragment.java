/*
 * Shows the league's clubs, which it keeps in the global AppConfig.clubs that LineupsFragment also
 * reads for club names. On view creation and on each refresh tap, refreshClubs loads from
 * ModelManager.loadClubList when online, or otherwise from the HttpHelper cache keyed by the
 * club-list URL plus AppConfig.leagueId. Each path parses the JSON with JsonParser.parseClubs,
 * replaces AppConfig.clubs, and sets a new ClubAdapter over that same list. Tapping a club opens
 * ClubScheduleActivity with its name and id.
 */
package com.taldevik.livescoreaddicts.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldevik.livescoreaddicts.R;
import com.taldevik.livescoreaddicts.activities.ClubScheduleActivity;
import com.taldevik.livescoreaddicts.adapters.ClubAdapter;
import com.taldevik.livescoreaddicts.apiresponses.ModelManager;
import com.taldevik.livescoreaddicts.apiresponses.ResponseListener;
import com.taldevik.livescoreaddicts.config.AppConfig;
import com.taldevik.livescoreaddicts.db.HttpHelper;
import com.taldevik.livescoreaddicts.model.ApiResult;
import com.taldevik.livescoreaddicts.models.ClubInfo;
import com.taldevik.livescoreaddicts.network.NetworkUtils;
import com.taldevik.livescoreaddicts.parsers.json.JsonParser;

public class RankFragment extends Fragment {
	ListView clubList;
	ClubAdapter clubAdapter;
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Clears the menu first so that only the refresh menu is shown for this fragment.
		menu.clear();
		inflater.inflate(R.menu.menu_refresh, menu);
	}

	public RankFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_rank, container, false);

		bindViews();
		refreshClubs();
		return rootView;
	}

	private void bindViews() {
		clubList = (ListView) rootView.findViewById(R.id.lv_rank_clubs);
		clubList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ClubInfo club;
				// position indexes AppConfig.clubs directly. Both loaders replace that list and
				// the adapter together, so they stay aligned unless another screen replaces
				// AppConfig.clubs.
				club = (ClubInfo) AppConfig.clubs.get(position);
				if (club != null) {
					Intent clubScheduleIntent = new Intent(getActivity(),
							ClubScheduleActivity.class);
					// ClubScheduleActivity reads these under the keys "clubname" and "clubid".
					clubScheduleIntent.putExtra("clubname", club.getName());
					clubScheduleIntent.putExtra("clubid", club.getId());
					startActivity(clubScheduleIntent);
				}
			}
		});
	}

	private void loadClubsDirect() {
		// LOAD CUA RANKFRG
		ApiResult apiInfo = HttpHelper.getCachedResponse(getActivity(),
				ModelManager.G_CLUBS_LIST + AppConfig.leagueId);
		Log.e("RankFragment", "apiinfo " + apiInfo);

		if (apiInfo != null) {
			// Overwrites the global, so later name lookups elsewhere see this list.
			AppConfig.clubs = JsonParser.parseClubs(apiInfo.getResponse());
			clubAdapter = new ClubAdapter(getActivity(), AppConfig.clubs);
			clubList.setAdapter(clubAdapter);
		}
	}

	private void loadClubsFromServer() {
		ModelManager.loadClubList(getActivity(), true,
				new ResponseListener() {

					@Override
					public void onEmpty() {
					}

					@Override
					public void onData(Object data) {
						AppConfig.clubs = JsonParser.parseClubs((String) data);
						clubAdapter = new ClubAdapter(getActivity(), AppConfig.clubs);
						clubList.setAdapter(clubAdapter);
					}
				});
	}

	/**
	 * Public, so code holding this fragment can trigger a reload. The source is chosen by
	 * NetworkUtils.isOnline at the moment of the call.
	 */
	public void refreshClubs() {
		if (NetworkUtils.getInstance(getActivity()).isOnline()) {
			loadClubsFromServer();
		} else {
			loadClubsDirect();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_refresh) {
			refreshClubs();
		}
		// The refresh tap is not reported as handled; the superclass result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
