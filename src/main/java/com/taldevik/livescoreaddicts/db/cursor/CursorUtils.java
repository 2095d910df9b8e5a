/*
 * Reads a named string column from the cursor's current row and never returns null. It returns an
 * empty string when the cursor or name is null or empty, the column is absent, or the value is
 * null.
 */
package com.taldevik.livescoreaddicts.db.cursor;

import android.database.Cursor;

import com.taldevik.livescoreaddicts.util.LogUtils;

public class CursorUtils {
 private static String TAG = "CursorParseUtility";
 public static String getString(final Cursor cursor, final String columnName) {
    String value = "";
    if (cursor != null && columnName != null && !columnName.equalsIgnoreCase("")
        && cursor.getColumnIndex(columnName) != -1) {
      if (cursor.getString(cursor.getColumnIndex(columnName)) != null) {
        value = cursor.getString(cursor.getColumnIndex(columnName));
      } else {
        value = "";
      }
    } else {
      // Only the missing-column case is logged; a null value returns silently.
      LogUtils.debug(TAG, "No ColumnName found :" + columnName);
    }
    return value;
  }
}
