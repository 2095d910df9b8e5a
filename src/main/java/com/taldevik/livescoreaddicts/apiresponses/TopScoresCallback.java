/*
 * Passes a non-null top scores response to the listener, then writes it under URL plus league id,
 * the key loadTopScores inserts. A null response calls onEmpty and skips the write.
 */
package com.taldevik.livescoreaddicts.apiresponses;

import android.content.Context;
import android.util.Log;

import com.taldevik.livescoreaddicts.config.AppConfig;
import com.taldevik.livescoreaddicts.db.HttpHelper;
import com.taldevik.livescoreaddicts.network.ResponseCallback;

class TopScoresCallback extends ResponseCallback {
 private final ResponseListener listener;
  private final Context context;

  TopScoresCallback(ResponseListener listener,Context context) {
    this.listener = listener;
    this.context = context;
  }

  @Override
  public void onResponse(String response) {
    if (response != null) {
      listener.onData(response);
      // The league id is read on arrival, so a league change during the request writes under the
      // new league's key.
      if (HttpHelper.update(context, response,ModelManager.G_TOP_SCORES+AppConfig.leagueId)) {
        Log.e("UPDATE","update update thanh cong");
      } else {
        Log.e("UPDATE", "update update khong thanh cong");
      }
      Log.e("RESPONSE","response "+response);
    } else {
      listener.onEmpty();
    }
  }
}
