/*
 * Passes a non-null league list response to the listener, then writes it to the cache under the
 * bare league list URL, the key loadLeagueList inserts. A null response only triggers onEmpty.
 */
package com.taldevik.livescoreaddicts.apiresponses;

import android.content.Context;
import android.util.Log;

import com.taldevik.livescoreaddicts.db.HttpHelper;
import com.taldevik.livescoreaddicts.network.ResponseCallback;

class LeagueListCallback extends ResponseCallback {
 private final ResponseListener listener;
  private final Context context;

  LeagueListCallback(ResponseListener listener,Context context) {
    this.listener = listener;
    this.context = context;
  }

  @Override
  public void onResponse(String response) {
    if (response != null) {
      listener.onData(response);
      // This key has no league id, unlike the club list and top scores keys.
      if (HttpHelper.update(context, response,ModelManager.G_GET_LEAGUE_LIST)) {
        Log.e("UPDATE","update update thanh cong");
      } else {
        Log.e("UPDATE", "update update khong thanh cong");
      }
    } else {
      listener.onEmpty();
    }
  }
}
