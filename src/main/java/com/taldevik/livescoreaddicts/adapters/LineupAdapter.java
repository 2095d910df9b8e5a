/*
 * Pairs two player lists side by side in row_lineup rows, one row per index, with the home name in
 * text1 and the away name in text2.
 */
package com.taldevik.livescoreaddicts.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldevik.livescoreaddicts.R;
import com.taldevik.livescoreaddicts.models.PlayerInfo;

import java.util.List;

/**
 * Row i shows home player i beside away player i; the shorter side leaves its cells empty.
 */
public class LineupAdapter extends BaseAdapter {
	private final Context context;
	private final List homePlayers;
	private final List awayPlayers;

	public LineupAdapter(Context context, List homePlayers, List awayPlayers) {
		this.context = context;
		this.homePlayers = homePlayers;
		this.awayPlayers = awayPlayers;
	}

	@Override
	public int getCount() {
		// For example, 11 home and 9 away players give 11 rows, and rows 9 and 10 show only a home
		// name.
		return Math.max(homePlayers.size(), awayPlayers.size());
	}

	@Override
	public Object getItem(int position) {
		// The item is just the index, since a row stands for a pair of players rather than one.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row has both texts set again below, so no names from its earlier position
		// remain.
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.row_lineup, parent, false);
		((TextView) row.findViewById(android.R.id.text1)).setText(nameAt(homePlayers, position));
		((TextView) row.findViewById(android.R.id.text2)).setText(nameAt(awayPlayers, position));
		return row;
	}

	private static String nameAt(List players, int position) {
		// Past the end of the shorter list the cell is set to "" rather than keeping the text a
		// recycled row had.
		return position < players.size() ? ((PlayerInfo) players.get(position)).getName() : "";
	}
}
