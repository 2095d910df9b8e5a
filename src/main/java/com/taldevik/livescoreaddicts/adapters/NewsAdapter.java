/*
 * Lists a feed's NewsItems; each row shows the item's header HTML rendered as styled text.
 */
package com.taldevik.livescoreaddicts.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldevik.livescoreaddicts.news.NewsItem;

import java.util.List;

/**
 * A row per news item, showing its header.
 */
public class NewsAdapter extends ArrayAdapter {

	public NewsAdapter(Context context, List items) {
		super(context, android.R.layout.simple_list_item_1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The root of simple_list_item_1 is a TextView, so the cast holds; the toString text that
		// super sets is replaced next.
		TextView row = (TextView) super.getView(position, convertView, parent);
		// Legacy mode separates block elements with blank lines, which is why StartApp flattens
		// newlines when printing.
		row.setText(Html.fromHtml(((NewsItem) getItem(position)).newsHeader, Html.FROM_HTML_MODE_LEGACY));
		return row;
	}
}
