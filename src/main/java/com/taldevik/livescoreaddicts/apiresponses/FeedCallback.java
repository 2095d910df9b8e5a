/*
 * Passes a non-null feed response to the listener and logs it, or calls onEmpty on null; unlike
 * the cached loads, it makes no HttpHelper.update call.
 */
package com.taldevik.livescoreaddicts.apiresponses;

import android.util.Log;

import com.taldevik.livescoreaddicts.network.ResponseCallback;

class FeedCallback extends ResponseCallback {
 private final ResponseListener listener;

  FeedCallback(ResponseListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResponse(String response) {
    if (response != null) {
      listener.onData(response);
      Log.e(ModelManager.TAG, "Feeds response: " + response);

    } else {
      listener.onEmpty();
    }
  }
}
