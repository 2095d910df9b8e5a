/*
 * Drives the club list in MainActivity online, offline and after a refresh, then a club's schedule
 * and its tap. Also checks how ImageLoader shows logos and that a cut-off download leaves nothing
 * in DiskCache. All requests go through the ApiStub proxy except the last test, which points the
 * proxy at its own socket.
 */
package com.taldevik.livescoreaddicts.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.livescoreaddicts.R;
import com.taldevik.livescoreaddicts.StubTestBase;
import com.taldevik.livescoreaddicts.activities.ClubScheduleActivity;
import com.taldevik.livescoreaddicts.activities.MainActivity;
import com.taldevik.livescoreaddicts.activities.MatchDetailActivity;
import com.taldevik.livescoreaddicts.apiresponses.ModelManager;
import com.taldevik.livescoreaddicts.config.AppConfig;
import com.taldevik.livescoreaddicts.image.loader.DiskCache;
import com.taldevik.livescoreaddicts.image.loader.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The club list, a club's schedule and the club logos.
 */
public class ClubsTest extends StubTestBase {

	private static String rowText(ListView list, int position) {
		// Builds a new row for the position and reads its text1, which both ClubAdapter rows and
		// plain ArrayAdapter rows use.
		TextView text = list.getAdapter().getView(position, null, list).findViewById(android.R.id.text1);
		return text.getText().toString();
	}

	@Test
	public void onlineTheClubListShowsTheLeaguesClubsAndATapOpensTheSchedule() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView clubs = activity.findViewById(R.id.lv_rank_clubs);
		waitFor(() -> clubs.getAdapter() != null);
		assertEquals(4, clubs.getAdapter().getCount());
		assertEquals("Northbridge Rovers", rowText(clubs, 0));
		// Loading the club list also fills the static AppConfig.clubs.
		assertEquals(4, AppConfig.clubs.size());

		// Position 1 is the second club, Eastfield United with id "2", which becomes the
		// schedule's "clubname" and "clubid" extras.
		clubs.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ClubScheduleActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Eastfield United", intent.getStringExtra("clubname"));
		assertEquals("2", intent.getStringExtra("clubid"));

		// The first adapter is kept so the wait below can tell when the refresh has set a new one.
		ListAdapter first = clubs.getAdapter();
		shadowOf(activity).clickMenuItem(R.id.action_refresh);
		waitFor(() -> clubs.getAdapter() != first);
		assertEquals(4, clubs.getAdapter().getCount());
	}

	@Test
	public void offlineTheClubListShowsTheCachedClubs() {
		// Seeds one club under the same key a load uses, the constant plus the current league id.
		cache(ModelManager.G_CLUBS_LIST + AppConfig.leagueId, "[{\"id\":\"7\",\"name\":\"Cached Club\",\"logo\":\"\"}]");
		goOffline();

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView clubs = activity.findViewById(R.id.lv_rank_clubs);
		// There is no waitFor here: offline, the cached clubs must be on screen as soon as setup
		// returns.
		assertEquals(1, clubs.getAdapter().getCount());
		assertEquals("Cached Club", rowText(clubs, 0));
	}

	@Test
	public void theScheduleShowsTheClubsMatchesAndATapOpensTheLineups() throws Exception {
		Intent intent = new Intent().putExtra("clubname", "Harbour Town").putExtra("clubid", "3");
		ClubScheduleActivity activity = Robolectric.buildActivity(ClubScheduleActivity.class, intent).setup().get();
		// ClubScheduleActivity sets the ListView itself as the content view, so it is the first
		// child of android.R.id.content.
		ListView matches = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		waitFor(() -> matches.getAdapter() != null);
		assertEquals("Harbour Town", activity.getTitle());
		assertEquals(2, matches.getAdapter().getCount());
		// The row text is MatchInfo.toString for club 3's first match.
		assertEquals("Harbour Town 0 - 0 Millbrook Athletic", rowText(matches, 0));

		matches.performItemClick(null, 1, 1);
		// Tapping position 1 stores match 103 in the static field before MatchDetailActivity
		// starts.
		assertEquals("103", MatchDetailActivity.matchInfo.getId());
		assertEquals(MatchDetailActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private static int pixel(ImageView view) {
		// Samples the pixel at (5, 5) of the bitmap the view holds, which is enough to tell the
		// placeholder from the logo.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5);
	}

	@Test
	public void aLogoShowsFromTheServerAndAFailedOneShowsThePlaceholder() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageLoader loader = new ImageLoader(activity);
		ImageView logo = new ImageView(activity);
		loader.displayImage("http://api.example/football/logos/3.png", logo);
		// Right after displayImage the view already holds the placeholder, so the download runs
		// off the caller's thread.
		assertEquals("the caller's thread fetches nothing", Color.rgb(158, 158, 158), pixel(logo));
		// Waits until the placeholder gives way to the logo's own pixel.
		waitFor(() -> pixel(logo) == Color.rgb(30, 160, 70));

		ImageView missing = new ImageView(activity);
		loader.displayImage("http://api.example/football/logos/99.png", missing);
		// Logo 99 is checked for the placeholder right after the call.
		assertEquals(Color.rgb(158, 158, 158), pixel(missing));
	}

	@Test
	public void aLogoCutOffMidwayIsNotKeptOnDisk() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String url = "http://api.example/football/logos/3.png";
		byte[] png = Files.readAllBytes(Path.of("stubs/apistub/logos/3.png"));
		// A bare socket acts as the proxy. It reads the request, announces a chunk the size of the
		// whole PNG, sends half of it, and closes.
		try (ServerSocket server = new ServerSocket(0)) {
			// Overrides the stub's port for this test only; stopStub clears the property
			// afterwards.
			System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
			new Thread(() -> {
				try (Socket socket = server.accept()) {
					socket.getInputStream().read(new byte[4096]);
					socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
							+ Integer.toHexString(png.length) + "\r\n").getBytes());
					socket.getOutputStream().write(png, 0, png.length / 2);
				} catch (IOException e) {
				}
			}).start();
			// Runs on the test thread and returns once the truncated body ends.
			new ImageLoader(activity).getBitmap(url);
		}
		// A partial download must leave no file in the disk cache for that URL.
		assertFalse(new DiskCache(activity).fileFor(url).exists());
	}
}
