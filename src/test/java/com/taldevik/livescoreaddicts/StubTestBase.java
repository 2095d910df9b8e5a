package com.taldevik.livescoreaddicts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.taldevik.livescoreaddicts.db.HttpHelper;
import com.taldevik.livescoreaddicts.model.ApiResult;

import apistub.ApiStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against the API stand-in in stubs/, reached through the JVM's HTTP proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {
	protected ApiStub stub;

	@Before
	public void startStub() throws Exception {
		stub = new ApiStub(Path.of("stubs/apistub"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		// Port 0 asks for any free port, and start returns the one it took.
		System.setProperty("http.proxyPort", String.valueOf(stub.start(0)));
	}

	@After
	public void stopStub() {
		stub.stop();
		// Cleared so the next test, including one that pointed the port elsewhere, begins with no
		// proxy left over.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Stores a cached response under a request key, as a load and its callback would. */
	protected static void cache(String url, String response) {
		ApiResult row = new ApiResult();
		row.setUrl(url);
		row.setResponse(response);
		// Goes straight to HttpHelper.insert, so the row exists before any activity or load
		// starts.
		HttpHelper.insert(RuntimeEnvironment.getApplication(), row);
	}

	protected static void goOffline() {
		// With no active network, NetworkUtils.isOnline answers false.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Runs the main looper until the condition holds, for some seconds at most. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of idling the main looper, where ApiTask's onPostExecute runs, each
		// followed by a 10 ms sleep, so the assertion fails after roughly 5 s.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}
}
