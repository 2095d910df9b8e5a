package com.taldevik.livescoreaddicts.apiresponses;

import android.content.Context;
import android.util.Log;

import com.taldevik.livescoreaddicts.db.HttpHelper;
import com.taldevik.livescoreaddicts.network.ResponseCallback;

/**
 * Gives match detail to the listener, then caches it under the URL plus ModelManager.matchId.
 * Unlike the list callbacks, this key has no league id.
 */
class ShowMatchDetailCallback extends ResponseCallback {
	private final ResponseListener listener;
	private final Context context;
	private final String matchId = ModelManager.matchId;
	
	ShowMatchDetailCallback(ResponseListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onResponse(String response) {
		if (response!=null) {
			// send data to listener so that UI know about the response
			listener.onData(response);
			if (HttpHelper.update(context, response, 
					ModelManager.G_SHOW_MATCH_DETAIL 
					+ matchId)) {
				Log.e("UPDATE", "update update thanh cong");
			} else {
				Log.e("UPDATE", "update update khong thanh cong");
			}
			Log.e("RESPONSE", "response "+ response);
		} else {
			// A null response calls onEmpty only.
			listener.onEmpty();
		}
	}

}
