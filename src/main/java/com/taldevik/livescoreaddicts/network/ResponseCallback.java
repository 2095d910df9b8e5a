/*
 * Single-method hook that ApiTask invokes once per task, from onPostExecute.
 */
package com.taldevik.livescoreaddicts.network;

/**
 * Receives an ApiTask's response body on the main thread, or null when the request failed.
 */
public abstract class ResponseCallback {
	public abstract void onResponse(String response);
}
