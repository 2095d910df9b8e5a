/*
 * Schema constants for the single SQLite table that HttpHelper reads and writes.
 */
package com.taldevik.livescoreaddicts.db;

/**
 * The API cache: one row per request key, holding the last response.
 */
public class ApiCacheTable {
	public static final String TABLE_NAME = "api_cache";
	public static final String COLUMN_URL = "url";
	public static final String COLUMN_RESPONSE = "response";
	/**
	 * The url column is the primary key, so the table holds at most one row per request key.
	 */
	public static final String CREATE = "CREATE TABLE " + TABLE_NAME + " (" + COLUMN_URL
			+ " TEXT PRIMARY KEY, " + COLUMN_RESPONSE + " TEXT)";
}
