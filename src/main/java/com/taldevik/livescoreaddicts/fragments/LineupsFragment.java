/*
 * Shows the home and away lineups of the match in MatchDetailActivity.matchInfo, loading them on
 * view creation and on each refresh tap. When online it asks ModelManager.loadLineup and handles
 * the result in a listener. Offline it reads the HttpHelper cache entry that ShowLineupCallback
 * writes. Both paths parse the JSON into PlayerInfo objects held in the static players list, split
 * them by club id into home and away lists, and build a new LineupAdapter. The no-lineups label is
 * shown whenever players ends up empty. Club names come from AppConfig.clubs, which must be loaded
 * beforehand.
 */
package com.taldevik.livescoreaddicts.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.livescoreaddicts.R;
import com.taldevik.livescoreaddicts.activities.MatchDetailActivity;
import com.taldevik.livescoreaddicts.adapters.LineupAdapter;
import com.taldevik.livescoreaddicts.apiresponses.ModelManager;
import com.taldevik.livescoreaddicts.apiresponses.ResponseListener;
import com.taldevik.livescoreaddicts.config.AppConfig;
import com.taldevik.livescoreaddicts.db.HttpHelper;
import com.taldevik.livescoreaddicts.model.ApiResult;
import com.taldevik.livescoreaddicts.models.ClubInfo;
import com.taldevik.livescoreaddicts.models.MatchInfo;
import com.taldevik.livescoreaddicts.models.PlayerInfo;
import com.taldevik.livescoreaddicts.network.NetworkUtils;
import com.taldevik.livescoreaddicts.parsers.json.JsonParser;

import java.util.ArrayList;

public class LineupsFragment extends Fragment {
	LineupAdapter adapter;
	ListView firstTeamList;
	MatchInfo match;

	private TextView homeNameView, awayNameView;
	TextView noLineupsView;
	private View rootView;
	/**
	 * Static, so it outlives this fragment and is shared by all instances. When no cache entry
	 * exists, loadLineupsDirect leaves it unchanged, and the label check then uses the previous
	 * list.
	 */
	static ArrayList players = new ArrayList();

	/**
	 * match is taken here, before onCreateView runs, and bindViews dereferences it, so
	 * MatchDetailActivity.matchInfo must be set before this fragment is created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// cung activity vs match detail
		match = MatchDetailActivity.matchInfo;
		
		// day la share menu voi activity.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// build ham` clear tuc la` se remove tat ca.
		menu.clear();
		// day la menu cua activity. bam action_refresh el call onOptionsItemSelected.
		inflater.inflate(R.menu.menu_refresh, menu);
	}

	public LineupsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_lineups, container, false);
		
		// Must run before loadLineups, because both loaders write to firstTeamList and
		// noLineupsView.
		bindViews();
		
		loadLineups();
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId()==R.id.action_refresh) {
			loadLineups();
		}
		// The refresh tap is not reported as handled; the superclass result is returned either
		// way.
		return super.onOptionsItemSelected(item);
	}
	
	private void bindViews() {
		firstTeamList = (ListView) rootView.findViewById(R.id.lv_firstteam);
		homeNameView = (TextView) rootView.findViewById(R.id.lbl_lineup_homename);
		awayNameView = (TextView) rootView.findViewById(R.id.lbl_lineup_awayname);
		noLineupsView = (TextView) rootView.findViewById(R.id.lbl_lineup_no);

		awayNameView.setSelected(true);
		homeNameView.setSelected(true);
		
		// Linear search for the first club whose id equals the home id. If none matches, the label
		// keeps its layout text, and a null home id would throw here.
		for (int i = 0; i < AppConfig.clubs.size(); i++) {
			if (match.getHomeId().equals(((ClubInfo) AppConfig.clubs.get(i)).getId())) {
					// ten clb
				homeNameView.setText(((ClubInfo) AppConfig.clubs.get(i)).getName());
				break;
			}
		}
		
		for (int i = 0; i < AppConfig.clubs.size(); i++) {
			if (match.getAwayId().equals(((ClubInfo) AppConfig.clubs.get(i)).getId())) {
					// ten clb
				awayNameView.setText(((ClubInfo) AppConfig.clubs.get(i)).getName());
				break;
			}
		}
	}
	
	private void loadLineups() {
		if (NetworkUtils.getInstance(getActivity()).isOnline()) {
			loadLineupsFromServer();
		}
		else {
			loadLineupsDirect();
		}
	};
	
	private void loadLineupsDirect() {
		// Fresh lists on each call, so a refresh does not append players to the previous lineup.
		ArrayList homePlayers = new ArrayList();
		ArrayList awayPlayers = new ArrayList();
		
		// This key must equal the one ShowLineupCallback writes: the showLineup URL plus the match
		// id, with no league id.
		ApiResult apiInfo = HttpHelper.getCachedResponse(getActivity(),
				ModelManager.G_SHOW_LINEUP + match.getId());
		Log.e("apiinfo", "apiinfoaaa " + apiInfo);

		if (apiInfo != null) {
			players = JsonParser.parseLineups(apiInfo.getResponse());
			
			for (int i = 0; i < players.size(); i++) {
				// Players whose club id matches neither side are left out of both lists.
				if (((PlayerInfo) players.get(i)).getClubId().equals(match.getHomeId())) {
					homePlayers.add(players.get(i));
				} else if (((PlayerInfo) players.get(i)).getClubId().equals(match.getAwayId())) {
					awayPlayers.add(players.get(i));
				}
			}
	
			adapter = new LineupAdapter(getActivity(), homePlayers, awayPlayers);
			firstTeamList.setAdapter(adapter);
		}
		
		// Example: a cached lineup of 22 players hides the label, while an entry that parses to 0
		// players shows it.
		if (players.size() > 0) {
			noLineupsView.setVisibility(View.GONE);
		} else {
			noLineupsView.setVisibility(View.VISIBLE);
		}

	}

	private void loadLineupsFromServer() {
		// Final so the listener can fill them. They are new per load, so each response builds its
		// own adapter data.
		final ArrayList homePlayers = new ArrayList();
		final ArrayList awayPlayers = new ArrayList();
		
		ModelManager.loadLineup(getActivity(), match.getId(), true,
				new ResponseListener() {

					@Override
					public void onEmpty() {
						// No response arrived, so the adapter stays as it was and the label
						// follows whatever players already holds.
						if (players.size() > 0) {
							noLineupsView.setVisibility(View.GONE);
						} else {
							noLineupsView.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onData(Object data) {
						players = JsonParser.parseLineups((String) data);
		
						for (int i = 0; i < players.size(); i++) {
							if (((PlayerInfo) players.get(i)).getClubId().equals(
									match.getHomeId())) {
								homePlayers.add(players.get(i));
							} else if (((PlayerInfo) players.get(i)).getClubId().equals(
									match.getAwayId())) {
								awayPlayers.add(players.get(i));
							}
						}
		
						// Replaces any earlier adapter instead of updating it.
						adapter = new LineupAdapter(getActivity(), homePlayers, awayPlayers);
						firstTeamList.setAdapter(adapter);
		
						if (players.size() > 0) {
							noLineupsView.setVisibility(View.GONE);
						} else {
							noLineupsView.setVisibility(View.VISIBLE);
						}
					}
				});
	}
}
