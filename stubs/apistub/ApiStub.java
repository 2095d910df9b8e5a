/*
 * A stand-in for the app's football API server, which can't be had here: a small working server
 * on 127.0.0.1 (the JDK's com.sun.net.httpserver). The app keeps its own URLs; the JVM's
 * http.proxyHost and http.proxyPort point them here. It answers the twelve endpoints that
 * ModelManager calls from the plain data files in data/ ('|'-separated):
 *   leagues.txt  id|name                      clubs.txt   league|id|name|logo URL
 *   matches.txt  id|league|round|home club|away club|home score|away score
 *   lineups.txt  match|club|player            events.txt  match|minute|club|player (goals)
 *   news.txt     league|header (short HTML)
 * It filters them by the posted form parameters (league_id, club_id, round, match_id, token,
 * status) and answers in JSON:
 *   showLeagueList             [{"id","name"}]
 *   showClubList               [{"id","name","logo"}]
 *   showMatchListByClub, showMatchListByRound, showMatchListByClubAndRound
 *                              [{"id","round","home_id","away_id","home_name","away_name","home_score","away_score"}]
 *   showMatchDetail            one such match object
 *   showEvents                 [{"minute","club_id","player"}]
 *   showTopScores              [{"player","club_id","goals"}], counted from the goal events
 *   showLineup                 [{"club_id","name"}]
 *   showRssByLeague            [{"header"}]
 *   deviceRegister             {"token","status"}: keeps the token, status "1"
 *   notificationStatus         {"token","status"}, or {"error"} for a token never registered
 * It also serves the clubs' logos, /football/logos/N.png, from logos/.
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ApiStub {
	private final Path dir;
	private final List<String[]> leagues, clubs, matches, lineups, events, news;
	/** Registered push tokens and their notification status. */
	public final Map<String, String> tokens = new ConcurrentHashMap<>();
	private HttpServer server;

	public ApiStub(Path dir) throws IOException {
		this.dir = dir;
		leagues = read("leagues");
		clubs = read("clubs");
		matches = read("matches");
		lineups = read("lineups");
		events = read("events");
		news = read("news");
	}

	/** Starts serving on 127.0.0.1; port 0 takes a free one. Returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = new ApiStub(Path.of("stubs/apistub")).start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("API stand-in on 127.0.0.1:" + port);
	}

	private List<String[]> read(String name) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(dir.resolve("data").resolve(name + ".txt"))) {
			rows.add(line.split("\\|"));
		}
		return rows;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		String type = "application/json";
		if (path.startsWith("/football/logos/")) {
			Path logo = dir.resolve("logos").resolve(Path.of(path).getFileName());
			if (Files.isRegularFile(logo)) {
				body = Files.readAllBytes(logo);
				type = "image/png";
			}
		} else {
			String json = answer(path.substring(path.lastIndexOf('/') + 1),
					form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			body = json == null ? null : json.getBytes(StandardCharsets.UTF_8);
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private static Map<String, String> form(String body) {
		Map<String, String> params = new HashMap<>();
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private String answer(String endpoint, Map<String, String> params) {
		String league = params.get("league_id"), club = params.get("club_id"), round = params.get("round"),
				match = params.get("match_id"), token = params.get("token");
		Predicate<String[]> inLeague = m -> m[1].equals(league);
		Predicate<String[]> ofClub = m -> m[3].equals(club) || m[4].equals(club);
		Predicate<String[]> inRound = m -> m[2].equals(round);
		switch (endpoint) {
		case "showLeagueList":
			return array(leagues, l -> true, l -> object("id", l[0], "name", l[1]));
		case "showClubList":
			return array(clubs, c -> c[0].equals(league), c -> object("id", c[1], "name", c[2], "logo", c[3]));
		case "showMatchListByClub":
			return array(matches, inLeague.and(ofClub), this::match);
		case "showMatchListByRound":
			return array(matches, inLeague.and(inRound), this::match);
		case "showMatchListByClubAndRound":
			return array(matches, inLeague.and(ofClub).and(inRound), this::match);
		case "showMatchDetail":
			return matches.stream().filter(m -> m[0].equals(match)).map(this::match).findFirst()
					.orElse(object("error", "unknown match"));
		case "showEvents":
			return array(events, e -> e[0].equals(match), e -> object("minute", e[1], "club_id", e[2], "player", e[3]));
		case "showTopScores":
			return topScores(league);
		case "showLineup":
			return array(lineups, l -> l[0].equals(match), l -> object("club_id", l[1], "name", l[2]));
		case "showRssByLeague":
			return array(news, n -> n[0].equals(league), n -> object("header", n[1]));
		case "deviceRegister":
			tokens.put(token, "1");
			return object("token", token, "status", "1");
		case "notificationStatus":
			if (token == null || !tokens.containsKey(token)) {
				return object("error", "unknown token");
			}
			tokens.put(token, params.get("status"));
			return object("token", token, "status", params.get("status"));
		default:
			return null;
		}
	}

	/** Goals per scorer over the league's matches, most first. */
	private String topScores(String league) {
		Map<String, Integer> goals = new TreeMap<>();
		for (String[] event : events) {
			if (matches.stream().anyMatch(m -> m[0].equals(event[0]) && m[1].equals(league))) {
				goals.merge(event[3] + "|" + event[2], 1, Integer::sum);
			}
		}
		List<Map.Entry<String, Integer>> ranked = new ArrayList<>(goals.entrySet());
		ranked.sort((a, b) -> b.getValue() - a.getValue());
		return ranked.stream().map(entry -> {
			String[] scorer = entry.getKey().split("\\|");
			return object("player", scorer[0], "club_id", scorer[1], "goals", entry.getValue().toString());
		}).collect(Collectors.joining(",", "[", "]"));
	}

	private String match(String[] m) {
		return object("id", m[0], "round", m[2], "home_id", m[3], "away_id", m[4], "home_name", clubName(m[3]),
				"away_name", clubName(m[4]), "home_score", m[5], "away_score", m[6]);
	}

	private String clubName(String id) {
		return clubs.stream().filter(c -> c[1].equals(id)).map(c -> c[2]).findFirst().orElse("");
	}

	private static String array(List<String[]> rows, Predicate<String[]> filter, Function<String[], String> toJson) {
		return rows.stream().filter(filter).map(toJson).collect(Collectors.joining(",", "[", "]"));
	}

	private static String object(String... namesAndValues) {
		StringJoiner json = new StringJoiner(",", "{", "}");
		for (int i = 0; i < namesAndValues.length; i += 2) {
			json.add(quote(namesAndValues[i]) + ":" + quote(namesAndValues[i + 1]));
		}
		return json.toString();
	}

	private static String quote(String value) {
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
