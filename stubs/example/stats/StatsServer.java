/*
 * Stand-in for the statistics server at stats.example, which can't be had here: an HTTPS server on
 * 127.0.0.1:443 that serves the key in javax.net.ssl.keyStore. For a POST to one of the four
 * collect paths it checks that the sign is the md5 of the body before "&sign=", keeps each accepted
 * report's fields in ACCEPTED under its path, and answers "accepted" (200), or "refused" (403) for
 * a bad sign (404 for another path). The tests and the start command start it in their JVM.
 */
package example.stats;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.SSLContext;

public class StatsServer implements HttpHandler {

	public static final Map<String, BlockingQueue<Map<String, String>>> ACCEPTED = new ConcurrentHashMap<>();

	private static HttpsServer server;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		for (String path : Arrays.asList("/collect_init", "/collect_login_register", "/collect_enter_game", "/collect_error_msg")) {
			ACCEPTED.put(path, new LinkedBlockingQueue<Map<String, String>>());
		}
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/", new StatsServer());
		server.start();
	}

	public static void main(String[] args) throws Exception {
		start();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes());
		BlockingQueue<Map<String, String>> reports = ACCEPTED.get(exchange.getRequestURI().getPath());
		int status = 404;
		if (reports != null && "POST".equals(exchange.getRequestMethod())) {
			int at = body.lastIndexOf("&sign=");
			status = at >= 0 && md5(body.substring(0, at)).equals(body.substring(at + 6)) ? 200 : 403;
		}
		if (status == 200) {
			Map<String, String> fields = new LinkedHashMap<>();
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				fields.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
			}
			reports.add(fields);
		}
		byte[] answer = (status == 200 ? "accepted" : status == 403 ? "refused" : "not found").getBytes();
		exchange.sendResponseHeaders(status, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	private static String md5(String text) throws IOException {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes()));
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}
}
