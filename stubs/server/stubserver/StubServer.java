package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's server, which cannot be had. It listens on 127.0.0.1 at the ports and paths
 * the app names (6666 /initServlet for the version check, 8999 /2car/v2.0/androidBusinessService for
 * the rest, 80 for the car pages the detail screen opens; stubs/hosts maps w.dealer.example and
 * m.dealer.example to 127.0.0.1). A request is the field "info" (GET query
 * or POST form): Base64 of the JSON of {header, body}; it dispatches on header.service to the modules
 * below and answers Base64 of the JSON of {header, body}. State is kept in memory, seeded from the data
 * files in stubs/server/data.
 */
public class StubServer {
	public static final String HOST = "http://w.dealer.example";
	public static final String SERVICE_PATH = "/2car/v2.0/androidBusinessService";
	public static final String INTERFACE_URL = HOST + ":8999" + SERVICE_PATH + "?info=";
	public static final String UPLOAD_URL = HOST + ":8999" + SERVICE_PATH;
	public static final String FILE_PATH = "/files/";
	public static final Gson GSON = new Gson();

	/** A refused request: its message goes into the reply header; the body stays empty unless given. */
	public static class Refused extends RuntimeException {
		final Object body;

		public Refused(String msg) {
			this(msg, null);
		}

		/** For screens that read the failure from a body (a content field) beside the header. */
		public Refused(String msg, Object body) {
			super(msg);
			this.body = body;
		}
	}

	/** One service: the request body in, the reply body out. */
	public interface Service {
		Object handle(JsonObject body);
	}

	/** A group of services with its own state. */
	public interface Module {
		void reset();
		void register(Map<Integer, Service> services);
	}

	private static final List<Module> modules = new ArrayList<Module>();
	private static final Map<Integer, Service> services = new HashMap<Integer, Service>();
	/** Uploaded files served back under FILE_PATH. */
	static final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private static HttpServer initServer, mainServer, pageServer;

	static {
		modules.add(new AccountModule());
		modules.add(new CatalogModule());
		modules.add(new AuctionModule());
		modules.add(new CarModule());
		modules.add(new PublishModule());
		modules.add(new CarActionModule());
		modules.add(new PriceModule());
		modules.add(new ClueModule());
		for (Module m : modules) {
			m.register(services);
		}
	}

	public static synchronized void start() throws IOException {
		if (mainServer != null) {
			return;
		}
		reset();
		initServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 6666), 0);
		initServer.createContext("/initServlet", StubServer::exchange);
		initServer.start();
		mainServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 8999), 0);
		mainServer.createContext(SERVICE_PATH, StubServer::exchange);
		mainServer.createContext(FILE_PATH, StubServer::file);
		mainServer.createContext(ClueModule.PAGE_PATH, ClueModule::page);
		mainServer.start();
		pageServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		pageServer.createContext(CarActionModule.PAGE_PATH, CarActionModule::page);
		pageServer.start();
	}

	/** Back to the seeded state. */
	public static synchronized void reset() {
		files.clear();
		for (Module m : modules) {
			m.reset();
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("stand-in server on 127.0.0.1:6666/initServlet, 127.0.0.1:8999" + SERVICE_PATH + " and 127.0.0.1:80"
				+ CarActionModule.PAGE_PATH);
	}

	/** Reads a seed file of stubs/server/data. */
	public static JsonElement data(String name) {
		try {
			byte[] bytes = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data", name));
			return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Answers a request given as its Base64 text; used by the HTTP side. */
	static synchronized String answer(String info) {
		JsonObject request = JsonParser.parseString(
				new String(Base64.getMimeDecoder().decode(info), StandardCharsets.UTF_8)).getAsJsonObject();
		JsonObject header = request.getAsJsonObject("header");
		int service = header == null || !header.has("service") ? 0 : header.get("service").getAsInt();
		JsonElement body = request.get("body");
		JsonObject replyHeader = new JsonObject();
		replyHeader.addProperty("service", service);
		JsonObject reply = new JsonObject();
		reply.add("header", replyHeader);
		Service s = services.get(service);
		if (s == null) {
			replyHeader.addProperty("errorMsg", "未知的服务：" + service);
		} else {
			try {
				Object result = s.handle(body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
				reply.add("body", GSON.toJsonTree(result));
			} catch (Refused e) {
				replyHeader.addProperty("errorMsg", e.getMessage());
				if (e.body != null) {
					reply.add("body", GSON.toJsonTree(e.body));
				}
			}
		}
		return Base64.getEncoder().encodeToString(GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	private static void exchange(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		if ("POST".equals(ex.getRequestMethod())) {
			InputStream in = ex.getRequestBody();
			query = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		String info = null;
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith("info=")) {
					info = URLDecoder.decode(pair.substring(5), "UTF-8");
				}
			}
		}
		if (info == null) {
			send(ex, 400, new byte[0]);
			return;
		}
		send(ex, 200, answer(info).getBytes(StandardCharsets.UTF_8));
	}

	private static void file(HttpExchange ex) throws IOException {
		byte[] bytes;
		synchronized (StubServer.class) {
			bytes = files.get(ex.getRequestURI().getPath().substring(FILE_PATH.length()));
		}
		if (bytes == null) {
			send(ex, 404, new byte[0]);
		} else {
			send(ex, 200, bytes);
		}
	}

	static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** Stores an upload and gives the URL it is served back at. */
	public static synchronized String store(String name, byte[] bytes) {
		files.put(name, bytes);
		return HOST + ":8999" + FILE_PATH + name;
	}
}
