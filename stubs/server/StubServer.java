// Stand-ins for the two servers Seldezo talks to, in one JDK-only program on 127.0.0.1:
// - a replacement for the score server (http://wap.scoreserver.example/cep/servlet/ScoreMaster1):
//   top10, login and update, the players kept in memory;
// - a stand-in for the unlock (licence) server (http://unlock.gameportal.example/u2.aspx), which
//   always refuses and never hands out a lock code.
// The MIDlet's URLs stay as written: the emulator's JVM reaches this program as its HTTP proxy
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). Run: java stubs/server/StubServer.java [PORT]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
	private final Map<String, Integer> scores = new HashMap<>(); // nickname -> best score
	private final Map<String, String> players = new HashMap<>(); // gsm -> nickname
	private int nextGsm = 5550001;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
		StubServer stub = new StubServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/cep/servlet/ScoreMaster1", exchange -> reply(exchange, stub.score(query(exchange))));
		server.createContext("/u2.aspx", exchange -> reply(exchange, "NO"));
		server.start();
		System.out.println("score and unlock stand-ins listening on 127.0.0.1:" + port);
	}

	synchronized String score(Map<String, String> q) {
		String command = q.getOrDefault("command", "");
		String nickname = q.getOrDefault("nickname", "");
		if (command.equals("top10")) {
			List<String> names = new ArrayList<>(scores.keySet());
			Collections.sort(names, (a, b) -> scores.get(b) - scores.get(a));
			StringBuilder list = new StringBuilder();
			for (int i = 0; i < names.size() && i < 10; i++) {
				list.append(i == 0 ? "" : ";").append(names.get(i)).append(':').append(scores.get(names.get(i)));
			}
			return list.toString();
		}
		if (command.equals("login")) {
			if (nickname.isEmpty() || scores.containsKey(nickname)) {
				return "ERROR";
			}
			String gsm = String.valueOf(nextGsm++);
			players.put(gsm, nickname);
			scores.put(nickname, number(q.get("score")));
			return "OK " + gsm;
		}
		if (command.equals("update") && players.containsKey(q.get("gsm"))) {
			String known = players.get(q.get("gsm"));
			scores.put(known, Math.max(scores.get(known), number(q.get("score"))));
			return "OK";
		}
		return "ERROR";
	}

	private static int number(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
		Map<String, String> q = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return q;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain");
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
