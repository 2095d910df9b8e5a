/*
 * Passes a non-null club list response to the listener, then writes it to the cache under URL plus
 * league id, the key loadClubList inserts. A null response only calls onEmpty.
 */
package com.taldevik.livescoreaddicts.apiresponses;

import android.content.Context;
import android.util.Log;

import com.taldevik.livescoreaddicts.config.AppConfig;
import com.taldevik.livescoreaddicts.db.HttpHelper;
import com.taldevik.livescoreaddicts.network.ResponseCallback;

class ClubListCallback extends ResponseCallback {
 private final ResponseListener listener;
  private final Context context;

  ClubListCallback(ResponseListener listener,Context context) {
    this.listener = listener;
    this.context = context;
  }

  @Override
  public void onResponse(String response) {
    if (response != null) {
      listener.onData(response);
      // The league id is read when the response arrives, so this key matches loadClubList's key
      // only if the league hasn't changed in between.
      if (HttpHelper.update(context, response,ModelManager.G_CLUBS_LIST+AppConfig.leagueId)) {
        Log.e("UPDATE","Update thanh cong");
      } else {
        Log.e("UPDATE", "Update khong thanh cong");
      }
     Log.e("RESPONSE","response "+response);
    } else {
      listener.onEmpty();
    }
  }
}
