package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the portal's MobileManageXMLService, which can't be had here. It listens on
 * loopback and answers the app's form posts (see ServiceTask) with name=value lines. Per session
 * it keeps the bound phone and e-mail and the codes it "sends" (printed to stdout, its SMS and
 * e-mail), checked when binding; it serves the release it was started with and stores the
 * suggestions and push switches it is sent.
 *
 * Run: java stubs/server/stubserver/MobileManageServer.java [port] [version] [forced] [notes] [download url]
 */
public class MobileManageServer implements HttpHandler {

	public static final String PATH = "/zftal-mobile/webservice/mh/MobileManageXMLService";

	static class Account {
		String phone;
		String email;
		String pushOn;
		final Map<String, String> codes = new HashMap<>(); // phone or address -> code last sent
	}

	private final Map<String, Account> sessions = new HashMap<>();
	private final Map<String, String> release = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	public final List<String> suggestions = new ArrayList<>();
	private HttpServer server;

	public MobileManageServer(String version, boolean forced, String notes, String url) {
		release.put("version", version);
		release.put("forced", String.valueOf(forced));
		release.put("notes", notes);
		release.put("url", url);
	}

	/** Starts listening on the loopback port (0: any free one) and returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The code last sent to a phone or address in a session, as the SMS or e-mail carried it. */
	public synchronized String sentCode(String session, String target) {
		return account(session).codes.get(target);
	}

	public synchronized String pushSwitch(String session) {
		return account(session).pushOn;
	}

	private Account account(String session) {
		return sessions.computeIfAbsent(session, key -> new Account());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int split = pair.indexOf('=');
			if (split > 0) {
				form.put(pair.substring(0, split), URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
			}
		}
		Map<String, String> answer;
		synchronized (this) {
			answer = answer(form);
		}
		StringBuilder text = new StringBuilder();
		answer.forEach((name, value) -> text.append(name).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8)).append('\n'));
		byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer.isEmpty() ? HttpURLConnection.HTTP_BAD_REQUEST : HttpURLConnection.HTTP_OK, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private Map<String, String> answer(Map<String, String> form) {
		Account account = account(form.getOrDefault("session", ""));
		String phone = form.get("phone");
		String email = form.get("email");
		String code = form.get("code");
		Map<String, String> answer = new HashMap<>();
		boolean result;
		switch (String.valueOf(form.get("method"))) {
		case "checkContact":
			answer.put("status", account.phone != null ? (account.email != null ? "501" : "502") : (account.email != null ? "503" : "504"));
			if (account.phone != null) answer.put("phone", account.phone);
			if (account.email != null) answer.put("email", account.email);
			return answer;
		case "checkVersion":
			return release;
		case "sendPhoneCode":
			result = phone != null && phone.length() == 11 && send(account, phone);
			break;
		case "bindPhone":
			result = check(account, phone, code);
			if (result) account.phone = phone;
			break;
		case "sendPhoneCancelCode":
			result = phone != null && phone.equals(account.phone) && send(account, phone);
			break;
		case "cancelBindPhone":
			result = phone != null && phone.equals(account.phone) && check(account, phone, code);
			if (result) account.phone = null;
			break;
		case "sendEmailCode":
			result = email != null && email.contains("@") && send(account, email);
			break;
		case "bindEmail":
			// the address must be one a code was sent to in this session
			result = email != null && account.codes.remove(email) != null;
			if (result) account.email = email;
			break;
		case "cancelBindEmail":
			result = email != null && email.equals(account.email);
			if (result) account.email = null;
			break;
		case "suggest":
			result = form.get("content") != null && !form.get("content").trim().isEmpty();
			if (result) suggestions.add(form.get("content"));
			break;
		case "pushSwitch":
			result = form.get("on") != null;
			if (result) account.pushOn = form.get("on");
			break;
		default:
			return answer;
		}
		answer.put("result", String.valueOf(result));
		return answer;
	}

	private boolean send(Account account, String target) {
		String code = String.format("%06d", random.nextInt(1000000));
		account.codes.put(target, code);
		System.out.println("code " + code + " sent to " + target);
		return true;
	}

	private boolean check(Account account, String target, String code) {
		return target != null && code != null && code.equals(account.codes.get(target)) && account.codes.remove(target) != null;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		MobileManageServer server = new MobileManageServer(args.length > 1 ? args[1] : "1.0",
				args.length > 2 && Boolean.parseBoolean(args[2]), args.length > 3 ? args[3] : "",
				args.length > 4 ? args[4] : "http://localhost:" + port + "/download");
		System.out.println("MobileManageXMLService stand-in on http://localhost:" + server.start(port) + PATH);
	}
}
