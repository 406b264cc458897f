/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * small JSON helpers shared by the areas.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Builds answer data as ordered maps and lists; Gson writes them with nulls kept. */
public final class Json {
    /** Writes every answer; nulls are kept so "data": null is always present. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** map("token", t, "butler", map("phone", p)) gives {"token":t,"butler":{"phone":p}}. */
    public static Map<String, Object> map(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("map() needs key/value pairs");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    public static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** One page (pageno from 1) of a list; an empty list past the end. */
    public static <T> List<T> page(List<T> all, int pageno, int pagesize) {
        if (pageno < 1) pageno = 1;
        if (pagesize < 1) pagesize = 10;
        int from = (pageno - 1) * pagesize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pagesize)));
    }
}
