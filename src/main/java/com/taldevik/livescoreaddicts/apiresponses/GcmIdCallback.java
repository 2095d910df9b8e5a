/*
 * Receives a server response and only logs it at error level, or the text "null" when none
 * arrived.
 */
package com.taldevik.livescoreaddicts.apiresponses;

import android.util.Log;

import com.taldevik.livescoreaddicts.network.ResponseCallback;

class GcmIdCallback extends ResponseCallback {
	
	@Override
	public void onResponse(String response) {
		Log.e("Response GCM ID", String.valueOf(response));
	}

}
