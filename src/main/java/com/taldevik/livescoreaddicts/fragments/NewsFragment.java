/*
 * Lists news items and reloads them on view creation and on each refresh tap.
 * ModelManager.loadRssFeeds delivers the raw data, which JsonParser.parseNews turns into a
 * NewsItem whose getItems() list backs a NewsAdapter. Tapping a row opens NewsDetailActivity with
 * that row's newsHeader. No online check is made here, and onEmpty leaves the current list
 * untouched.
 */
package com.taldevik.livescoreaddicts.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.taldevik.livescoreaddicts.R;
import com.taldevik.livescoreaddicts.activities.NewsDetailActivity;
import com.taldevik.livescoreaddicts.adapters.NewsAdapter;
import com.taldevik.livescoreaddicts.apiresponses.ModelManager;
import com.taldevik.livescoreaddicts.apiresponses.ResponseListener;
import com.taldevik.livescoreaddicts.news.NewsItem;
import com.taldevik.livescoreaddicts.parsers.json.JsonParser;

public class NewsFragment extends Fragment {
	ListView feedList;
	
	NewsAdapter adapter;
	NewsItem newsModel;
	String query = "";
	
	private View rootView;

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// position indexes newsModel.getItems(), the same list handed to the adapter, so rows
			// and items line up. newsModel is set only in onData, so rows exist only after a load.
			final NewsItem item = (NewsItem) newsModel.getItems().get(position);
			
			Intent webIntent = new Intent(getActivity(), NewsDetailActivity.class);
			// NewsDetailActivity receives only the header, under the extra key "item".
			webIntent.putExtra("item", item.newsHeader);
			startActivity(webIntent);
			
		}
	};

	private void bindViews() {
		feedList =  (ListView) rootView.findViewById(R.id.lv_feeds);
		feedList.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		
		// Removes the items already in the menu so that only the refresh menu inflated next
		// remains.
		menu.clear();
		inflater.inflate(R.menu.menu_refresh, menu);
	}

	public NewsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_news, container, false);
		
		// Binds feedList and its click listener before loading, since onData writes to feedList.
		bindViews();
		
		loadNews();
		return rootView;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId()==R.id.action_refresh) {
			loadNews();
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void loadNews() {
		ModelManager.loadRssFeeds(getActivity(), true,
				new ResponseListener() {
					
					@Override
					public void onEmpty() {
					}
					
					@Override
					public void onData(Object data) {
						newsModel = JsonParser.parseNews((String) data);
						// When parsing yields null, the previous adapter and newsModel... are
						// kept.
						if (newsModel != null) {
							adapter = new NewsAdapter(getActivity(), newsModel.getItems());
							feedList.setAdapter(adapter);
						}
					}
				});
	}
}
