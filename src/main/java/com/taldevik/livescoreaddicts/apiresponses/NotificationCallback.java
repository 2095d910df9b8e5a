/*
 * Only logs the notification-status reply; a null reply is logged as the text "null".
 */
package com.taldevik.livescoreaddicts.apiresponses;

import android.util.Log;

import com.taldevik.livescoreaddicts.network.ResponseCallback;

class NotificationCallback extends ResponseCallback {
 @Override
  public void onResponse(String response) {
    Log.e("Get Notification", String.valueOf(response));
  }
}
