/*
 * Contract for copying one object's fields into a prepared SQLite statement.
 */
package com.taldevik.livescoreaddicts.db.binder;

import android.database.sqlite.SQLiteStatement;

public interface StatementBinder {

  void bind(SQLiteStatement s, Object object);

}
