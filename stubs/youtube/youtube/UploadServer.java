/*
 * Stand-in for the YouTube sign-in and upload service: a small HTTP server that knows one account.
 * It answers the ClientLogin sign-in (an Auth token for that account alone, 403 for any other
 * credentials) and the direct upload of the YouTube Data API (version 2): with that token, the
 * multipart/related body's Atom entry gives the title and its second part the video, which is
 * stored in the storage folder as a file named by the new video's id, beside it id.title with
 * the title.
 *
 * By hand: java -cp target/test-classes youtube.UploadServer EMAIL PASSWORD FOLDER [PORT]
 */
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UploadServer {
	static final String SIGN_IN_PATH = "/accounts/ClientLogin";
	static final String UPLOAD_PATH = "/feeds/api/users/default/uploads";
	private static final Pattern TITLE = Pattern.compile("<media:title[^>]*>(.*?)</media:title>", Pattern.DOTALL);

	private final String email;
	private final String password;
	private final File folder;
	private final String token;
	private final SecureRandom random = new SecureRandom();
	private final HttpServer server;

	/** Listens on this machine's loopback address; port 0 takes any free port. */
	public UploadServer(String email, String password, File folder, int port) throws IOException {
		this.email = email;
		this.password = password;
		this.folder = folder;
		byte[] t = new byte[24];
		random.nextBytes(t);
		token = Base64.getUrlEncoder().withoutPadding().encodeToString(t);
		folder.mkdirs();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(SIGN_IN_PATH, this::signIn);
		server.createContext(UPLOAD_PATH, this::upload);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private void signIn(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		// Only Email and Passwd are checked, and the reply is a single Auth line. Google's
		// ClientLogin also reads accountType and service, and its answer has SID and LSID lines
		// before Auth.
		if (exchange.getRequestMethod().equals("POST") && email.equals(form.get("Email")) && password.equals(form.get("Passwd")))
			answer(exchange, 200, "text/plain", "Auth=" + token + "\n");
		else
			answer(exchange, 403, "text/plain", "Error=BadAuthentication\n");
	}

	private void upload(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().equals(UPLOAD_PATH)) {
			answer(exchange, 404, "text/plain", "Not found\n");
			return;
		}
		// Only this token is checked; the YouTube Data API version 2 also requires a developer key
		// in an X-GData-Key header, which this server never reads.
		if (!("GoogleLogin auth=" + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
			answer(exchange, 401, "text/plain", "Token invalid\n");
			return;
		}
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		int b = type == null ? -1 : type.indexOf("boundary=");
		List<byte[]> parts = b < 0 || !type.startsWith("multipart/related") ? new ArrayList<byte[]>()
				: parts(body, type.substring(b + 9).replace("\"", "").trim());
		Matcher title = TITLE.matcher(parts.size() < 2 ? "" : new String(parts.get(0), StandardCharsets.UTF_8));
		if (!title.find()) {
			answer(exchange, 400, "text/plain", "Expected an Atom entry with media:title, then the video\n");
			return;
		}
		byte[] id = new byte[8];
		random.nextBytes(id);
		String videoId = Base64.getUrlEncoder().withoutPadding().encodeToString(id);
		String text = unescape(title.group(1));
		Files.write(new File(folder, videoId).toPath(), parts.get(1));
		Files.write(new File(folder, videoId + ".title").toPath(), text.getBytes(StandardCharsets.UTF_8));
		// The entry carries only the id, the title and the video id, whereas YouTube answers with
		// the full video entry, including its author and links.
		answer(exchange, 201, "application/atom+xml; charset=UTF-8", "<?xml version='1.0' encoding='UTF-8'?>"
				+ "<entry xmlns='http://www.w3.org/2005/Atom' xmlns:media='http://search.yahoo.com/mrss/' xmlns:yt='http://gdata.youtube.com/schemas/2007'>"
				+ "<id>tag:youtube.com,2008:video:" + videoId + "</id><title>" + title.group(1) + "</title>"
				+ "<media:group><media:title type='plain'>" + title.group(1) + "</media:title><yt:videoid>" + videoId
				+ "</yt:videoid></media:group></entry>");
	}

	/** The contents of each part of a multipart body, without their headers. */
	private static List<byte[]> parts(byte[] body, String boundary) {
		List<byte[]> parts = new ArrayList<byte[]>();
		byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, first, 0);
		if (pos >= 0)
			pos += first.length;
		// after each delimiter: "--" ends the body, else the part's headers, a blank line, its contents
		while (pos >= 0 && pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
			int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
			int end = start < 0 ? -1 : indexOf(body, next, start + 4);
			if (end < 0)
				break;
			parts.add(Arrays.copyOfRange(body, start + 4, end));
			pos = end + next.length;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}

	private static String unescape(String xml) {
		return xml.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
	}

	private static void answer(HttpExchange exchange, int code, String type, String text) throws IOException {
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 3) {
			System.err.println("usage: UploadServer EMAIL PASSWORD FOLDER [PORT]");
			System.exit(2);
		}
		UploadServer server = new UploadServer(args[0], args[1], new File(args[2]), args.length > 3 ? Integer.parseInt(args[3]) : 0);
		server.start();
		System.out.println("YouTube stand-in at http://127.0.0.1:" + server.getPort() + " for " + args[0] + ", storing in " + args[2]);
	}
}
