/*
 * Exercises the cache table directly: insert, exists, update and read-back under one key, plus an
 * update for a key that was never inserted.
 */
package com.taldevik.livescoreaddicts.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.taldevik.livescoreaddicts.model.ApiResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Only the key is set; the response is left unset.
	 */
	private static ApiResult row(String url) {
		ApiResult result = new ApiResult();
		result.setUrl(url);
		return result;
	}

	@Test
	public void aRowIsInsertedUpdatedAndReadBackUnderItsKey() {
		assertFalse(HttpHelper.exists(context, "key1"));
		assertTrue(HttpHelper.insert(context, row("key1")));
		assertTrue(HttpHelper.exists(context, "key1"));
		// A row inserted with no response reads back as "".
		assertEquals("", HttpHelper.getCachedResponse(context, "key1").getResponse());

		assertTrue(HttpHelper.update(context, "[1]", "key1"));
		assertEquals("[1]", HttpHelper.getCachedResponse(context, "key1").getResponse());
		// exists matches the whole key, so "key" does not find "key1".
		assertFalse(HttpHelper.exists(context, "key"));
	}

	@Test
	public void updateOfAKeyWithNoRowAnswersFalseAndAddsNone() {
		// update never inserts: it answers false here and leaves no row behind.
		assertFalse(HttpHelper.update(context, "[1]", "missing"));
		assertFalse(HttpHelper.exists(context, "missing"));
		assertNull(HttpHelper.getCachedResponse(context, "missing"));
	}
}
