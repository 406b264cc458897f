/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * the fixed catalogue data (banners, adverts, shops…) read from catalogue.json.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The data file /stub/server/catalogue.json from the class path: one JSON object, one top-level
 * key per kind of data. Every "{base}" in it is replaced by the server's base URL, so pictures
 * and pages point back at the server. Values stay JsonElements, so numbers keep their form
 * (5 stays 5, not 5.0) when put into an answer.
 */
public final class Catalogue {
    public static final String RESOURCE = "/stub/server/catalogue.json";

    private final JsonObject root;

    Catalogue(String baseUrl) {
        String text = read();
        this.root = new JsonParser().parse(text.replace("{base}", baseUrl)).getAsJsonObject();
    }

    private static String read() {
        try (InputStream in = Catalogue.class.getResourceAsStream(RESOURCE)) {
            if (in == null) throw new IllegalStateException(RESOURCE + " is not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }

    public JsonObject root() {
        return root;
    }

    /** A top-level array as a list of its objects (a copy; empty when the key is missing). */
    public List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = root.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) out.add(item.getAsJsonObject());
        }
        return out;
    }

    public JsonArray array(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A top-level object, or null. */
    public JsonObject object(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The object of a list whose field has the given value (compared as text), or null. */
    public JsonObject find(String listKey, String field, String value) {
        for (JsonObject o : list(listKey)) {
            JsonElement f = o.get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) return o;
        }
        return null;
    }

    /** settings.name as a string, or def. */
    public String setting(String name, String def) {
        JsonObject s = object("settings");
        JsonElement e = s == null ? null : s.get(name);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    public int setting(String name, int def) {
        JsonObject s = object("settings");
        JsonElement e = s == null ? null : s.get(name);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }
}
