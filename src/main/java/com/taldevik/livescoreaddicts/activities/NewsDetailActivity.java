/*
 * Renders the HTML in the "item" extra in a WebView that fills the screen.
 */
package com.taldevik.livescoreaddicts.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the news text passed as the "item" extra, which is short HTML.
 */
public class NewsDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		// The string is passed as is, typed text/html in UTF-8, with no base URL and no history
		// URL.
		webView.loadDataWithBaseURL(null, getIntent().getStringExtra("item"), "text/html", "UTF-8", null);
	}
}
