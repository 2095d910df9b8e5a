/*
 * Binds an ApiResult's URL to statement parameter 1 and its response to parameter 2, storing a
 * null response as an empty string; any other object type fails the cast.
 */
package com.taldevik.livescoreaddicts.db.binder;

import android.database.sqlite.SQLiteStatement;

import com.taldevik.livescoreaddicts.model.ApiResult;

public class MatchStatementBinder implements StatementBinder {
 @Override
 public void bind(final SQLiteStatement s, final Object object) {
    ApiResult apiResult = (ApiResult) object;
    s.bindString(1, apiResult.getUrl());
    if (apiResult.getResponse() == null) {
        s.bindString(2, "");
   
    } else {
      s.bindString(2, apiResult.getResponse());
    }
   
  }
}
