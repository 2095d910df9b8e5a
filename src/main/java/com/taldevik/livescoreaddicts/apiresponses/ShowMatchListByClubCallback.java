package com.taldevik.livescoreaddicts.apiresponses;

import android.content.Context;
import android.util.Log;

import com.taldevik.livescoreaddicts.config.AppConfig;
import com.taldevik.livescoreaddicts.db.HttpHelper;
import com.taldevik.livescoreaddicts.network.ResponseCallback;

/**
 * Same flow as the round callback. The cache key appends the league id, then clubId, "/" and round,
 * in that order, so any lookup has to build the key the same way.
 */
class ShowMatchListByClubCallback extends ResponseCallback {
	private final ResponseListener listener;
	private final Context context;
	private final String clubId = ModelManager.clubId, round = ModelManager.round;

	ShowMatchListByClubCallback(ResponseListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onResponse(String response) {
		if (response!=null) {
			listener.onData(response);
			if (HttpHelper.update(context, response, 
					ModelManager.G_SHOW_MATCH_LIST_BY_CLUB_AND_ROUND + AppConfig.leagueId
					+ clubId + "/" + round)) {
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
