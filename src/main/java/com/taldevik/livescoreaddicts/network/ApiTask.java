/*
 * Runs one POST off the main thread. onPreExecute and onPostExecute run on the main thread around
 * doInBackground, so a dialog opened before the request is closed just before the callback sees
 * the result. Only the first URL passed to execute() is used.
 */
package com.taldevik.livescoreaddicts.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.taldevik.livescoreaddicts.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * POSTs the parameters form-encoded to the URL given to execute() and hands the response body, or
 * null on any failure, to the callback on the main thread. A refresh shows a progress dialog while
 * it runs.
 */
public class ApiTask extends AsyncTask<String, Void, String> {
	private final Context context;
	private final ResponseCallback callback;
	private final ArrayList<Pair<String, String>> params;
	private final boolean isRefresh;
	private ProgressDialog dialog;

	public ApiTask(Context context, ResponseCallback callback, ArrayList params, boolean isRefresh) {
		this.context = context;
		this.callback = callback;
		this.params = params;
		this.isRefresh = isRefresh;
	}

	@Override
	protected void onPreExecute() {
		if (isRefresh) {
			// Kept in a field so onPostExecute can close it; without a refresh it stays null.
			dialog = ProgressDialog.show(context, null, context.getString(R.string.loading));
		}
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			// Joins name=value pairs with '&', URL-encoding each side in UTF-8; for example,
			// league_id 1 and club_id 2 give "league_id=1&club_id=2". An empty list gives an empty
			// body.
			StringBuilder form = new StringBuilder();
			for (Pair<String, String> param : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.first, "UTF-8")).append('=')
						.append(URLEncoder.encode(param.second, "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			// Connecting and reading each give up after 30 s, which ends in the null result below.
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			// Enabling output makes HttpURLConnection send the request as a POST with this body.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			// getInputStream throws for HTTP error statuses, so a 4xx or 5xx reply also yields
			// null.
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), "UTF-8");
			}
		} catch (Exception e) {
			// Every failure, from encoding to the network, collapses into null, so the callback
			// cannot tell them apart.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String response) {
		// isShowing avoids dismissing a dialog that is already gone.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		callback.onResponse(response);
	}
}
