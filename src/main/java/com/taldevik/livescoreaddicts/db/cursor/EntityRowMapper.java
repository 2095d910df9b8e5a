/*
 * Maps the cursor's current row to an ApiResult by reading its URL and response columns through
 * CursorUtils, so missing columns or null values become empty strings.
 */
package com.taldevik.livescoreaddicts.db.cursor;

import android.database.Cursor;

import com.taldevik.livescoreaddicts.db.ApiCacheTable;
import com.taldevik.livescoreaddicts.model.ApiResult;

public class EntityRowMapper implements RowMapper {
 public ApiResult parse(final Cursor c, final int rowNum) {
    ApiResult result = new ApiResult();
    result.setUrl(CursorUtils.getString(c, ApiCacheTable.COLUMN_URL));
    result.setResponse(CursorUtils.getString(c, ApiCacheTable.COLUMN_RESPONSE));
    return result;
  }
 @Override
 public Object map(final Cursor c, final int rowNum) {
    return parse(c, rowNum);
  }
}
