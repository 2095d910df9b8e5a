package com.taldevik.livescoreaddicts.apiresponses;

import android.content.Context;
import android.util.Log;

import com.taldevik.livescoreaddicts.config.AppConfig;
import com.taldevik.livescoreaddicts.db.HttpHelper;
import com.taldevik.livescoreaddicts.network.ResponseCallback;

/**
 * Gives a round match-list response to the listener first, then caches it under the URL plus
 * AppConfig.leagueId plus the ModelManager.round of its load. A false result from the cache write is only logged.
 */
class ShowMatchListByRoundCallback extends ResponseCallback {
	private final ResponseListener listener;
	private final Context context;
	private final String round = ModelManager.round;
	
	ShowMatchListByRoundCallback(ResponseListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onResponse(String response) {
		if (response!=null) {
			listener.onData(response);
			
			if (HttpHelper.update(context, response, 
					ModelManager.G_SHOW_MATCH_LIST_BY_ROUND + AppConfig.leagueId
					+ round)) {
				Log.e("UPDATE", "update update thanh cong");
			} else {
				Log.e("UPDATE", "update update khong thanh cong");
			}
			
			Log.e("RESPONSE", "response "+ response);
		} else {
			// A null response calls onEmpty and caches nothing.
			listener.onEmpty();
		}
	}

}
