package com.taldevik.livescoreaddicts.apiresponses;

import android.content.Context;
import android.util.Log;

import com.taldevik.livescoreaddicts.config.AppConfig;
import com.taldevik.livescoreaddicts.db.HttpHelper;
import com.taldevik.livescoreaddicts.network.ResponseCallback;

/**
 * Forwards a club's match list and stores it in the row loadMatchListByClub created for it.
 */
class MatchListByClubCallback extends ResponseCallback {
 private final ResponseListener listener;
  private final Context context;
  private final String clubId = ModelManager.clubId;

  MatchListByClubCallback(ResponseListener listener,Context context) {
    this.listener = listener;
    this.context = context;
  }

  @Override
  public void onResponse(String response) {
    if (response != null) {
      listener.onData(response);
      // The key uses ModelManager.clubId as it was when the load created this callback, so a club
      // loaded meanwhile doesn't change the row.
      if (HttpHelper.update(context, response,ModelManager.G_SHOW_MATCH_LIST_BY_CLUB+AppConfig.leagueId+clubId)) {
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
