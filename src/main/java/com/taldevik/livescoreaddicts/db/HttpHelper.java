/*
 * Stores API responses in SQLite, keyed by request string. Every method opens the database through
 * a fresh OpenHelper and closes it before returning, so no connection outlives a call. The
 * expected order is exists, then insert when the key is absent, then update with the body. update
 * never adds a row, so it changes nothing for a key that was not inserted first.
 */
package com.taldevik.livescoreaddicts.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.taldevik.livescoreaddicts.db.binder.MatchStatementBinder;
import com.taldevik.livescoreaddicts.db.cursor.EntityRowMapper;
import com.taldevik.livescoreaddicts.model.ApiResult;

/**
 * Reads and writes the API cache, one row per request key.
 */
public class HttpHelper {

	private static class OpenHelper extends SQLiteOpenHelper {
		OpenHelper(Context context) {
			// Version 1 of "livescore.db"; onCreate runs only when the database file does not
			// exist yet.
			super(context, "livescore.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(ApiCacheTable.CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	private static SQLiteDatabase open(Context context) {
		return new OpenHelper(context).getWritableDatabase();
	}

	public static boolean exists(Context context, String url) {
		// Counts matching rows instead of loading them, with the key bound as an argument rather
		// than pasted into the SQL.
		try (SQLiteDatabase db = open(context)) {
			return DatabaseUtils.queryNumEntries(db, ApiCacheTable.TABLE_NAME,
					ApiCacheTable.COLUMN_URL + " = ?", new String[] { url }) > 0;
		}
	}

	/**
	 * Adds a row for the result's URL; the caller makes sure none exists yet.
	 */
	public static boolean insert(Context context, ApiResult result) {
		try (SQLiteDatabase db = open(context)) {
			SQLiteStatement statement = db.compileStatement("INSERT INTO "
					+ ApiCacheTable.TABLE_NAME + " (" + ApiCacheTable.COLUMN_URL + ", "
					+ ApiCacheTable.COLUMN_RESPONSE + ") VALUES (?, ?)");
			new MatchStatementBinder().bind(statement, result);
			// executeInsert gives the new row id, or -1 when no row was added, which becomes false
			// here.
			return statement.executeInsert() != -1;
		}
	}

	/**
	 * True when a row with this URL was changed.
	 */
	public static boolean update(Context context, String response, String url) {
		ContentValues values = new ContentValues();
		values.put(ApiCacheTable.COLUMN_RESPONSE, response);
		try (SQLiteDatabase db = open(context)) {
			// db.update returns how many rows changed; zero means no row had this key, and nothing
			// is inserted in that case.
			return db.update(ApiCacheTable.TABLE_NAME, values, ApiCacheTable.COLUMN_URL + " = ?",
					new String[] { url }) > 0;
		}
	}

	/**
	 * The cached row for this URL, or null when there is none.
	 */
	public static ApiResult getCachedResponse(Context context, String url) {
		// Resources close in reverse order, so the cursor is closed before its database.
		try (SQLiteDatabase db = open(context);
				Cursor cursor = db.query(ApiCacheTable.TABLE_NAME, null,
						ApiCacheTable.COLUMN_URL + " = ?", new String[] { url }, null, null, null)) {
			// Only the first row is read, since the primary key allows no second; EntityRowMapper
			// builds the ApiResult from cursor row 0.
			return cursor.moveToFirst() ? new EntityRowMapper().parse(cursor, 0) : null;
		}
	}
}
