/*
 * Hands a lineup response to the listener first, then caches it under the showLineup URL plus the
 * match id. A null response calls onEmpty instead.
 */
package com.taldevik.livescoreaddicts.apiresponses;

import android.content.Context;
import android.util.Log;

import com.taldevik.livescoreaddicts.db.HttpHelper;
import com.taldevik.livescoreaddicts.network.ResponseCallback;

class ShowLineupCallback extends ResponseCallback {
	private final ResponseListener listener;
	private final Context context;
	/**
	 * Read when the callback is built, so the cache key belongs to the match that was requested,
	 * even if ModelManager.matchId changes later.
	 */
	private final String matchId = ModelManager.matchId;
	
	ShowLineupCallback(ResponseListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onResponse(String response) {
		// day la callback la mot khi response tra ve
		if (response!=null) {
			listener.onData(response);
			
			// LineupsFragment reads this cache with the same key, and a failed write is only
			// logged.
			if (HttpHelper.update(context, response, 
						ModelManager.G_SHOW_LINEUP 
								+ matchId)) {
				Log.e("UPDATE", "update update thanh cong");
			} else {
				Log.e("UPDATE", "update update khong thanh cong");
			}
			Log.e("RESPONSE", "response "+ response);
		} else {
			listener.onEmpty();
		}
	}

}
