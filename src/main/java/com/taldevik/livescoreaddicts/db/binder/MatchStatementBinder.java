package com.taldevik.livescoreaddicts.db.binder;

import android.database.sqlite.SQLiteStatement;

/**
 * Binds an ApiResult as parameter 1 (URL) and parameter 2 (response).
 */
public class MatchStatementBinder implements StatementBinder {
 @Override
 public void bind(final SQLiteStatement s, final Object matc) {
    com.taldevik.livescoreaddicts.model.ApiResult match = (com.taldevik.livescoreaddicts.model.ApiResult) matc;
    s.bindString(1, match.getUrl());
    // A null response is stored as an empty string, not SQL NULL.
    if (match.getResponse() == null) {
        s.bindString(2, "");
   
    } else {
      s.bindString(2, match.getResponse());
    }
   
  }
}
