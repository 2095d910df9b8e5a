/*
 * Reports whether the device has a connected active network. getInstance wraps the given context
 * in a new object on each call, and no other state is kept.
 */
package com.taldevik.livescoreaddicts.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	private final Context context;

	private NetworkUtils(Context context) {
		this.context = context;
	}

	public static NetworkUtils getInstance(Context context) {
		return new NetworkUtils(context);
	}

	public boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline; the tests reach this branch by
		// setting the active network to null.
		return info != null && info.isConnected();
	}
}
