package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the stand-in received it: method, host, path, endpoint name and the parameters.
 * The app sends them as Base64(AES(JSON)), in the raw query `?parameter=<text>` (GET, not
 * URL-encoded: '+' stays '+') or as the form body `=<text>` (POST); plain JSON is taken as well.
 */
public final class Call {
    public final StandInServer server;
    public final String method;
    public final String host;
    public final String path;
    /** The last path segment, as the app spelt it. */
    public final String endpoint;
    /** True for the central account server (/api/M8Droid/), false for the ERP server. */
    public final boolean central;
    /** True for the chat servers (https://&lt;group&gt;.api-qa.example/, information.utils.NetConfig). */
    public final boolean chat;
    /** The path without its leading '/'. */
    public final String route;
    /** The request headers, first value of each, names matched case-insensitively (e.g. "Cookie", "m8-query"). */
    public final Map<String, String> headers;
    public final Map<String, String> query;
    public final String body;
    /** The body as it came, byte for byte (an uploaded file's bytes); body is its UTF-8 text. */
    public final byte[] bytes;
    /** The decrypted parameter text (JSON), or null when there was none. */
    public final String parameterText;
    /** The parameters parsed from parameterText: an object, an array, or JsonNull. */
    public final JsonElement parameters;

    Call(StandInServer server, String method, String host, String path, String rawQuery, String body) {
        this(server, method, host, path, rawQuery, body == null ? null : body.getBytes(StandardCharsets.UTF_8),
                new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER));
    }

    Call(StandInServer server, String method, String host, String path, String rawQuery, byte[] bytes,
         Map<String, String> headers) {
        this.server = server;
        this.headers = headers;
        this.method = method;
        this.host = host;
        this.path = path;
        int slash = path.lastIndexOf('/');
        this.endpoint = path.substring(slash + 1);
        this.central = path.toLowerCase().contains("/api/m8droid/");
        String hostName = host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
        this.chat = hostName.toLowerCase().endsWith(".api-qa.example");
        this.route = path.startsWith("/") ? path.substring(1) : path;
        this.query = parseQuery(rawQuery);
        this.bytes = bytes == null ? new byte[0] : bytes;
        this.body = bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
        String text = null;
        String value = null;
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("parameter")) {
                value = entry.getValue();
            }
        }
        if (value == null && body != null && !body.isEmpty()) {
            // Form body "=<text>" (a pair with an empty name), or "parameter=<text>".
            int equals = body.indexOf('=');
            value = equals >= 0 ? percentDecode(body.substring(equals + 1)) : body;
        }
        if (value != null) {
            text = Aes.decrypt(value);
            if (text == null) {
                text = value;
            }
        }
        this.parameterText = text;
        JsonElement parsed;
        try {
            parsed = text == null ? JsonParser.parseString("{}") : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            parsed = new JsonObject();
        }
        this.parameters = parsed;
    }

    /** The parameters as one object: the object sent, or the first element of an array sent. */
    public JsonObject params() {
        if (parameters.isJsonObject()) {
            return parameters.getAsJsonObject();
        }
        if (parameters.isJsonArray() && parameters.getAsJsonArray().size() > 0
                && parameters.getAsJsonArray().get(0).isJsonObject()) {
            return parameters.getAsJsonArray().get(0).getAsJsonObject();
        }
        return new JsonObject();
    }

    /** The parameters as a list of objects (an object sent alone is a list of one). */
    public JsonArray paramsList() {
        if (parameters.isJsonArray()) {
            return parameters.getAsJsonArray();
        }
        JsonArray list = new JsonArray();
        list.add(params());
        return list;
    }

    /** A request header ("" when absent). */
    public String header(String name) {
        String value = headers.get(name);
        return value == null ? "" : value;
    }

    /** The host name without the port. */
    public String hostName() {
        return host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
    }

    /** The body parsed as plain JSON (JsonNull when it is none), for the servers that take JSON bodies (EPC, chat). */
    public JsonElement jsonBody() {
        try {
            return body == null || body.isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return com.google.gson.JsonNull.INSTANCE;
        }
    }

    /** The text of one parameter ("" when absent or null). */
    public String param(String name) {
        return Store.str(params(), name);
    }

    public int intParam(String name, int fallback) {
        return Store.integer(params(), name, fallback);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals >= 0 ? pair.substring(0, equals) : pair;
            String value = equals >= 0 ? pair.substring(equals + 1) : "";
            map.put(percentDecode(name), percentDecode(value));
        }
        return map;
    }

    /** Decodes %XX only; '+' is kept, since the app sends raw Base64. */
    static String percentDecode(String text) {
        if (text.indexOf('%') < 0) {
            return text;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '%' && i + 2 < text.length()
                    && Character.digit(text.charAt(i + 1), 16) >= 0 && Character.digit(text.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(bytes, 0, bytes.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return method + " " + host + path + " " + parameterText;
    }
}
