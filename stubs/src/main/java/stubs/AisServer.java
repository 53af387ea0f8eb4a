/*
 * STAND-IN for the AIS server, which cannot run here. A small HTTP server on loopback that answers
 * the services the AIS client calls, computing each reply from the request and from the settings
 * it was started with (ais-standin.properties). It is not the real server.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AisServer {

	/** One request the stand-in answered: its path, headers, JSON body (null for a GET) and reply headers. */
	public static class Request {
		public final String path;
		public final Headers headers;
		public final JsonNode body;
		public final Headers replyHeaders;

		Request(HttpExchange exchange, JsonNode body) {
			this.path = exchange.getRequestURI().getPath();
			this.headers = exchange.getRequestHeaders();
			this.body = body;
			this.replyHeaders = exchange.getResponseHeaders();
		}
	}

	/** A request the stand-in refuses, with its HTTP status. */
	static class Refused extends Exception {
		final int status;

		Refused(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private final ObjectMapper mapper = new ObjectMapper();
	private final Properties settings;
	private final HttpServer server;
	/** The live AIS tokens and the user each was issued to. */
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	/** The OAuth access tokens issued and the user each logs in as. */
	private final Map<String, String> accessTokens = new ConcurrentHashMap<String, String>();
	/** Every request answered, in order. */
	public final List<Request> requests = new CopyOnWriteArrayList<Request>();

	/**
	 * Starts the stand-in on the loopback address.
	 * @param port      - the port, 0 for a free one
	 * @param settings  - users, capabilities and switches, as in ais-standin.properties
	 */
	public AisServer(int port, Properties settings) throws IOException {
		this.settings = settings;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The settings in ais-standin.properties. */
	public static Properties defaultSettings() throws IOException {
		Properties settings = new Properties();
		try (InputStream in = AisServer.class.getResourceAsStream("/ais-standin.properties")) {
			settings.load(in);
		}
		return settings;
	}

	/** The base URL a client is given: http://localhost:PORT/ */
	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public boolean isTokenLive(String token) {
		return tokens.containsKey(token);
	}

	public void stop() {
		server.stop(0);
	}

	/** Arguments: the port (0 picks a free one), then optionally a settings file. */
	public static void main(String[] args) throws IOException {
		Properties settings = defaultSettings();
		if (args.length > 1) {
			try (InputStream in = new FileInputStream(args[1])) {
				settings.load(in);
			}
		}
		AisServer server = new AisServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, settings);
		System.out.println("AIS stand-in listening on " + server.getUrl());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] in = exchange.getRequestBody().readAllBytes();
		JsonNode body = mapper.createObjectNode();
		if (isForm(exchange)) {
			for (String pair : new String(in, StandardCharsets.UTF_8).split("&")) {
				String[] nameValue = pair.split("=", 2);
				((ObjectNode) body).put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
			}
		} else if (in.length > 0) {
			body = mapper.readTree(in);
		}
		requests.add(new Request(exchange, in.length > 0 ? body : null));
		int status = 200;
		JsonNode reply;
		try {
			switch (path) {
			case "/oauth/token":
				reply = oauthToken(body);
				break;
			case "/jderest/defaultconfig":
				reply = defaultConfig();
				break;
			case "/jderest/tokenrequest":
				reply = login(exchange, body);
				break;
			case "/jderest/tokenrequest/logout":
				tokens.remove(body.path("token").asText());
				reply = mapper.createObjectNode().put("message", "logged out");
				break;
			case "/jderest/formservice":
				checkToken(body);
				reply = formService(body);
				break;
			case "/jderest/udomanager/getallobjects":
				checkToken(body);
				reply = udoList(body);
				break;
			case "/jderest/udomanager/getobjectbykey":
				checkToken(body);
				reply = udoByKey(body);
				break;
			default:
				throw new Refused(404, "no service at " + path);
			}
		} catch (Refused refused) {
			status = refused.status;
			reply = mapper.createObjectNode().put("message", refused.getMessage());
		}
		byte[] out = mapper.writeValueAsBytes(reply);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private static boolean isForm(HttpExchange exchange) {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		return type != null && type.startsWith("application/x-www-form-urlencoded");
	}

	/**
	 * The OAuth token endpoint: the client credentials grant for a client of a settings entry
	 * oauth.CLIENT ID = secret|user. A fresh access token logs in as that user.
	 */
	private JsonNode oauthToken(JsonNode form) throws Refused {
		String client = settings.getProperty("oauth." + form.path("client_id").asText());
		if (client == null || !"client_credentials".equals(form.path("grant_type").asText())
				|| !client.split("\\|")[0].equals(form.path("client_secret").asText())) {
			throw new Refused(401, "invalid_client");
		}
		String accessToken = UUID.randomUUID().toString();
		accessTokens.put(accessToken, client.split("\\|")[1]);
		return mapper.createObjectNode().put("access_token", accessToken).put("token_type", "Bearer");
	}

	private JsonNode defaultConfig() {
		ObjectNode config = mapper.createObjectNode();
		for (String name : settings.getProperty("capabilities", "").split(",")) {
			config.withArray("capabilityList").addObject().put("name", name.trim());
		}
		config.put("allowBasicAuth", flag("allowBasicAuth"));
		config.put("allowOAuth", flag("allowOAuth"));
		return config;
	}

	private boolean flag(String name) {
		return Boolean.parseBoolean(settings.getProperty(name));
	}

	/** The user's entry: password, address number, alpha name, date format; null if unknown. */
	private String[] user(String name) {
		String entry = name == null ? null : settings.getProperty("user." + name);
		return entry == null ? null : entry.split("\\|");
	}

	/** The user if the password is theirs, else null. */
	private String checkPassword(String name, String password) {
		String[] user = user(name);
		return user != null && user[0].equals(password) ? name : null;
	}

	/** A service call needs a live token in its body; an unknown or ended one gets 444. */
	private void checkToken(JsonNode body) throws Refused {
		if (!tokens.containsKey(body.path("token").asText())) {
			throw new Refused(444, "Invalid token");
		}
	}

	/** Echoes the form, its inputs and its actions in the order sent, grid rows by column. */
	private JsonNode formService(JsonNode body) {
		ObjectNode reply = mapper.createObjectNode();
		reply.put("formName", body.path("formName").textValue());
		reply.put("version", body.path("version").textValue());
		reply.put("formServiceAction", body.path("formServiceAction").textValue());
		reply.set("formInputs", body.path("formInputs"));
		for (JsonNode action : body.path("formActions")) {
			ObjectNode done = reply.withArray("actions").addObject();
			JsonNode grid = action.get("gridAction");
			if (grid == null) {
				done.put("command", action.path("command").textValue());
				done.put("controlID", action.path("controlID").textValue());
				done.put("value", action.path("value").textValue());
				continue;
			}
			done.put("gridID", grid.path("gridID").textValue());
			for (JsonNode row : grid.path("gridRowInsertEvents")) {
				columns(done.withArray("insertedRows").addObject(), row);
			}
			for (JsonNode row : grid.path("gridRowUpdateEvents")) {
				columns(done.withArray("updatedRows").addObject().put("rowNumber", row.path("rowNumber").asInt()), row);
			}
		}
		return reply;
	}

	private static void columns(ObjectNode into, JsonNode row) {
		for (JsonNode column : row.path("gridColumnEvents")) {
			into.put(column.path("columnID").asText(), column.path("value").textValue());
		}
	}

	/** The user defined object of a settings entry udo.NAME = type|user|description. */
	private ObjectNode udo(String name) {
		String[] entry = settings.getProperty("udo." + name).split("\\|");
		return mapper.createObjectNode().put("omwObjectName", name).put("udoType", entry[0])
				.put("user", entry[1]).put("description", entry[2]);
	}

	private JsonNode udoList(JsonNode body) {
		String type = body.path("udoType").asText();
		ObjectNode reply = mapper.createObjectNode().put("managerTitle", type + " Manager");
		ArrayNode objects = reply.putArray("objects");
		for (String key : new TreeSet<String>(settings.stringPropertyNames())) {
			ObjectNode udo = key.startsWith("udo.") ? udo(key.substring(4)) : null;
			if (udo != null && udo.path("udoType").asText().equals(type)) {
				objects.add(udo);
			}
		}
		return reply;
	}

	private JsonNode udoByKey(JsonNode body) {
		String name = body.path("omwObjectName").asText();
		if (settings.getProperty("udo." + name) != null) {
			return mapper.createObjectNode().set("activeObject", udo(name));
		}
		ObjectNode reply = mapper.createObjectNode().put("error", "No object " + name);
		reply.putArray("sysErrors").addObject().put("message", "Object " + name + " was not found");
		return reply;
	}

	private JsonNode login(HttpExchange exchange, JsonNode body) throws Refused {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		String name = null;
		if (authorization != null && authorization.startsWith("Basic ") && flag("allowBasicAuth")) {
			// device\\user:password
			String credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
			String userPassword = credentials.substring(credentials.indexOf('\\') + 1);
			int colon = userPassword.indexOf(':');
			if (colon > 0) {
				name = checkPassword(userPassword.substring(0, colon), userPassword.substring(colon + 1));
			}
		} else if (authorization != null && authorization.startsWith("Bearer ")) {
			// a JWT of the settings (jwt.JWT = user), or an access token of the OAuth endpoint
			String bearer = authorization.substring(7);
			name = settings.getProperty("jwt." + bearer, flag("allowOAuth") ? accessTokens.get(bearer) : null);
		} else if (body.hasNonNull("password")) {
			name = checkPassword(body.path("username").asText(), body.path("password").asText());
		} else if (body.hasNonNull("psToken")) {
			// a ps token of the settings (pstoken.TOKEN = user), for its own user
			String owner = settings.getProperty("pstoken." + body.path("psToken").asText());
			name = owner != null && owner.equals(body.path("username").asText()) ? owner : null;
		}
		String[] user = user(name);
		if (user == null) {
			throw new Refused(403, "Authentication failed");
		}
		String token = UUID.randomUUID().toString();
		tokens.put(token, name);
		exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + UUID.randomUUID() + "; Path=/");
		ObjectNode reply = mapper.createObjectNode();
		reply.put("username", name);
		for (String asked : new String[] { "environment", "role", "jasserver" }) {
			reply.put(asked, body.path(asked).textValue());
		}
		reply.put("userAuthorized", true);
		reply.putObject("userInfo").put("token", token).put("addressNumber", Integer.parseInt(user[1]))
				.put("alphaName", user[2]).put("simpleDateFormat", user[3]);
		return reply;
	}
}
