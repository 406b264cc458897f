/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * one answer of a route.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An answer: either the envelope {"ret":1,"message":"…","ver":1.0,"data":…} (always HTTP 200,
 * "data" always present, JSON null when nothing is returned) or raw bytes (pictures, pages).
 */
public final class Reply {
    /** Success. */
    public static final int OK = 1;
    /** Any other failure; the app shows the message. */
    public static final int FAIL = 0;
    /** Token unknown or missing: "logged in elsewhere". */
    public static final int TOKEN = 3;
    /** Wrong oil-card password (checked by SecurityPresenter). */
    public static final int BAD_OIL_PASSWORD = 200201;
    /** Wrong SMS code (checked by the oil-card password screens). */
    public static final int BAD_SMS = 200301;

    public static final double VER = 1.0;

    final int ret;
    final String message;
    final Object data;
    final String contentType;
    final byte[] body;

    private Reply(int ret, String message, Object data, String contentType, byte[] body) {
        this.ret = ret;
        this.message = message;
        this.data = data;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "操作成功", data, null, null);
    }

    public static Reply ok(String message, Object data) {
        return new Reply(OK, message, data, null, null);
    }

    public static Reply fail(String message) {
        return new Reply(FAIL, message, null, null, null);
    }

    public static Reply fail(int ret, String message) {
        return new Reply(ret, message, null, null, null);
    }

    public static Reply tokenFail(String message) {
        return new Reply(TOKEN, message, null, null, null);
    }

    /** Not an envelope: the bytes as they are (a picture, a web page). */
    public static Reply raw(String contentType, byte[] body) {
        return new Reply(OK, null, null, contentType, body);
    }

    public int ret() {
        return ret;
    }

    public String message() {
        return message;
    }

    public Object data() {
        return data;
    }

    boolean isRaw() {
        return body != null;
    }

    String contentType() {
        return isRaw() ? contentType : "application/json; charset=utf-8";
    }

    byte[] bytes() {
        if (isRaw()) return body;
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("ret", ret);
        envelope.put("message", message == null ? "" : message);
        envelope.put("ver", VER);
        envelope.put("data", data);
        return Json.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }
}
