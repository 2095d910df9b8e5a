package com.taldevik.livescoreaddicts.apiresponses;

import android.util.Log;

/**
 * Only logs the server's reply; no listener or cache row is involved.
 */
class NotificationCallback extends com.taldevik.livescoreaddicts.network.ResponseCallback {
 @Override
  public void onResponse(String response) {
    Log.e("Get Notification", String.valueOf(response));
  }
}
