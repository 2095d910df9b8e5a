/*
 * Adapts ClubInfo objects to rows of the platform's activity_list_item layout. Each row has a name
 * text and an icon, and one ImageLoader per adapter fills the icon.
 */
package com.taldevik.livescoreaddicts.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.livescoreaddicts.image.loader.ImageLoader;
import com.taldevik.livescoreaddicts.models.ClubInfo;

import java.util.List;

/**
 * A row per club: its logo and its name.
 */
public class ClubAdapter extends ArrayAdapter {
	private final ImageLoader imageLoader;

	public ClubAdapter(Context context, List clubs) {
		// The text1 id tells ArrayAdapter which view gets each item's toString; getView then
		// overwrites that text with the club name.
		super(context, android.R.layout.activity_list_item, android.R.id.text1, clubs);
		imageLoader = new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		ClubInfo club = (ClubInfo) getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(club.getName());
		// Runs on every getView, recycled rows included, so a reused icon view is pointed at the
		// new club's logo.
		imageLoader.displayImage(club.getLogo(), (ImageView) row.findViewById(android.R.id.icon));
		return row;
	}
}
