/*
 * Converts the row a cursor points at into one object.
 */
package com.taldevik.livescoreaddicts.db.cursor;

import android.database.Cursor;

public interface RowMapper {
  Object map(final Cursor cursor, final int rowNum);
}
