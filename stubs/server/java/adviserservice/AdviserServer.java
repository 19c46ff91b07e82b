/*
 * Stand-in for the app's backend "adviser-service" (not the real service): a small HTTP server on
 * 127.0.0.1 built on the JDK's com.sun.net.httpserver. It keeps its state in memory, starts from its
 * seed files (seed.json and one per group of endpoints, beside this class), and computes every reply from that state and the request.
 * Requests are the app's signed envelopes {appId, msgId, reqTime, sign, data} or multipart forms;
 * replies are {status, msg, data}: "0" on success, "400" with a message otherwise.
 * Each group of endpoints lives in its own *Api class and is installed by start().
 */
package adviserservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AdviserServer {
    public static final String PREFIX = "/adviser-service";

    /** An endpoint: the reply's data, or a Failure that becomes its status (400 unless given) with its message. */
    public interface Endpoint {
        Object handle(Req req) throws Failure;
    }

    public static class Failure extends Exception {
        final String status;

        public Failure(String msg) {
            this("400", msg);
        }

        public Failure(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The state: tables of JSON rows, first read from the seed files. */
    public final JsonObject db;
    /** token -> user row */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** mobile -> the last SMS code "sent" to it; the host side reads it here. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** uploaded pictures, by key */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private AdviserServer() throws IOException {
        db = new JsonObject();
        seed("seed.json");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    public static AdviserServer start() throws IOException {
        AdviserServer server = new AdviserServer();
        LoginApi.install(server);
        UserApi.install(server);
        AccountApi.install(server);
        CatalogApi.install(server);
        MarketApi.install(server);
        TerraceApi.install(server);
        ProfitApi.install(server);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The address a picture key is served at: what the app's image base URL points to. */
    public String imageBaseUrl() {
        return baseUrl() + "/files/";
    }

    /** A client that sends every request to this server, keeping its path. */
    public OkHttpClient client() {
        final int port = http.getAddress().getPort();
        return new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        }).build();
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(PREFIX + path, endpoint);
    }

    /** The endpoint installed at a path so far (null if none), for one that adds to it. */
    public Endpoint endpoint(String path) {
        return endpoints.get(PREFIX + path);
    }

    /** Adds the rows of a seed file beside this class to the state's tables. */
    void seed(String resource) throws IOException {
        try (InputStream in = AdviserServer.class.getResourceAsStream(resource)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                table(e.getKey()).addAll(e.getValue().getAsJsonArray());
            }
        }
    }

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row with the next free "id" to a table. */
    public JsonObject insert(String table, JsonObject row) {
        int id = 0;
        for (JsonElement e : table(table)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        row.addProperty("id", id + 1);
        table(table).add(row);
        return row;
    }

    /** Keeps an uploaded picture and answers its key, which the app puts after its image base URL. */
    public String saveFile(byte[] bytes) {
        String key = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        files.put(key, bytes);
        return key;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                byte[] body = picture(path.substring("/files/".length()));
                send(exchange, body == null ? 404 : 200, body == null ? new byte[0] : body, "image/png");
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, new byte[0], "text/plain");
                return;
            }
            JsonObject reply = new JsonObject();
            try {
                Object data = endpoint.handle(new Req(this, exchange));
                reply.addProperty("status", "0");
                reply.addProperty("msg", "成功");
                reply.add("data", data == null ? JsonNull.INSTANCE : new Gson().toJsonTree(data));
            } catch (Failure f) {
                reply.addProperty("status", f.status);
                reply.addProperty("msg", f.getMessage());
            }
            send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0], "text/plain");
        }
    }

    /** An uploaded picture, or for a seeded picture name a small solid PNG in a colour taken from its name. */
    private byte[] picture(String key) throws IOException {
        if (files.containsKey(key)) {
            return files.get(key);
        }
        if (!key.endsWith(".png")) {
            return null;
        }
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
