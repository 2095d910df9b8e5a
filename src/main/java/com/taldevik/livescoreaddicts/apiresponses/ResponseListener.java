/*
 * Receives a loaded response through onData, or onEmpty when no response arrived.
 */
package com.taldevik.livescoreaddicts.apiresponses;

public interface ResponseListener {
	void onData(Object data);
	void onEmpty();
}
