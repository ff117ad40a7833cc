package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's server (not rebuilt): a small HTTP server on 127.0.0.1, on a free port.
 * GET /payment/authbaidu?token=T answers 200 {"uid":"…"} for a token it was told of by
 * addAccount, and 401 otherwise. POST /payment/googleplay takes a purchase (productId,
 * purchaseData, signature as form fields), keeps its data in purchases and answers 200; a POST
 * without them answers 400.
 */
public class GameServer {

	private final HttpServer mServer;
	private final Map<String, String> mUids = new ConcurrentHashMap<>();
	/** Purchase data of every purchase delivered to the server. */
	public final List<String> purchases = new CopyOnWriteArrayList<>();

	public GameServer() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/payment/authbaidu", exchange -> {
			String uid = mUids.get(String.valueOf(form(exchange.getRequestURI().getRawQuery()).get("token")));
			answer(exchange, uid == null ? 401 : 200, uid == null ? "unknown token" : "{\"uid\":\"" + uid + "\"}");
		});
		mServer.createContext("/payment/googleplay", exchange -> {
			Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8));
			boolean purchase = "POST".equals(exchange.getRequestMethod()) && fields.get("productId") != null
					&& fields.get("purchaseData") != null && fields.get("signature") != null;
			if (purchase) {
				purchases.add(fields.get("purchaseData"));
			}
			answer(exchange, purchase ? 200 : 400, purchase ? "OK" : "not a purchase");
		});
		mServer.start();
	}

	/** The server's base URL, which the plug-in takes as userHost. */
	public String url() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
	}

	/** Tells the server of an access token and the uid of its account. */
	public void addAccount(String token, String uid) {
		mUids.put(token, uid);
	}

	public void stop() {
		mServer.stop(0);
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> fields = new HashMap<>();
		if (encoded != null) {
			for (String pair : encoded.split("&")) {
				String[] nameValue = pair.split("=", 2);
				fields.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
						nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return fields;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
