package standin.server;

import com.google.gson.JsonElement;

/**
 * One reply of the stand-in. The app's servers know three kinds: Base64(AES(JSON)) with status
 * 200 (ok), plain JSON with status 200 (plain, e.g. GetDicts), and an error status whose body is
 * the plain error text that the callers show and test with contains() (error).
 */
public final class Reply {
    public final int status;
    public final String body;
    public final String contentType;
    /** What goes out: the body in UTF-8, or a file's bytes. */
    final byte[] bytes;

    private Reply(int status, String body, String contentType) {
        this(status, body, contentType, body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private Reply(int status, String body, String contentType, byte[] bytes) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** 200, a file's bytes (a picture the app uploaded); body only names their count. */
    public static Reply file(byte[] bytes, String contentType) {
        return new Reply(200, bytes.length + " bytes", contentType, bytes);
    }

    /** 200, the encrypted JSON text. */
    public static Reply ok(JsonElement json) {
        return okText(json.toString());
    }

    /** 200, the encrypted text as it is (e.g. a name a caller shows, or "null"). */
    public static Reply okText(String text) {
        return new Reply(200, Aes.encrypt(text), "text/plain; charset=utf-8");
    }

    /** 200, the encrypted literal null: "no data" for the callers that test decrypt(reply) against "null". */
    public static Reply none() {
        return okText("null");
    }

    /** 200, plain (unencrypted) JSON. */
    public static Reply plain(JsonElement json) {
        return new Reply(200, json.toString(), "application/json; charset=utf-8");
    }

    /** 200, the chat servers' plain JSON envelope {"code", "message", "data"} (information.WrapperRspEntity). */
    public static Reply envelope(String code, String message, JsonElement data) {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("data", data);
        return plain(body);
    }

    /** 400 with the plain error text. */
    public static Reply error(String text) {
        return error(400, text);
    }

    public static Reply error(int status, String text) {
        return new Reply(status, text, "text/plain; charset=utf-8");
    }

    @Override
    public String toString() {
        return status + " " + body;
    }
}
