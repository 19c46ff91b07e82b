/*
 * Part of the adviser-service stand-in (see AdviserServer): one request as an endpoint sees it,
 * either the JSON envelope's "data" object or a multipart form's fields and files.
 */
package adviserservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Req {
    public final AdviserServer server;
    public final String token;
    /** the envelope's data, or the form's text fields */
    public final JsonObject data = new JsonObject();
    /** the form's files, in the order sent */
    public final List<byte[]> files = new ArrayList<>();

    Req(AdviserServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.token = exchange.getRequestHeaders().getFirst("token");
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            readForm(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else if (body.length > 0) {
            JsonElement envelope = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (envelope.getAsJsonObject().has("data") && envelope.getAsJsonObject().get("data").isJsonObject()) {
                for (java.util.Map.Entry<String, JsonElement> e : envelope.getAsJsonObject().getAsJsonObject("data").entrySet()) {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    /** A field as text, or "" when it is missing or null. */
    public String str(String name) {
        return data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : "";
    }

    /** A field as a whole number, or the default when it is missing or empty. */
    public int integer(String name, int byDefault) {
        String value = str(name);
        return value.isEmpty() ? byDefault : (int) Double.parseDouble(value);
    }

    /** The signed-in user for the request's token; an unknown or ended token asks to log in. */
    public JsonObject user() throws AdviserServer.Failure {
        JsonObject user = token == null ? null : server.sessions.get(token);
        if (user == null) {
            throw new AdviserServer.Failure("登录已失效，请重新登录");
        }
        return user;
    }

    private void readForm(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                files.add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                data.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
