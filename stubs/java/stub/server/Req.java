/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * one request as a route sees it.
 */
package stub.server;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Parameters from the query string, url-encoded and multipart bodies alike; the token from the
 * "token" header; the logged-in user (null when the token is missing or unknown); the values of
 * {name} segments of the route's path.
 */
public final class Req {
    private final ChefuServer server;
    private final String method;
    private final String path;
    private final Map<String, List<String>> params;
    private final Map<String, Upload> files;
    private final Map<String, String> pathParams;
    private final String token;
    private final UserState user;

    Req(ChefuServer server, String method, String path, Map<String, List<String>> params,
        Map<String, Upload> files, Map<String, String> pathParams, String token, UserState user) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.params = params;
        this.files = files;
        this.pathParams = pathParams;
        this.token = token;
        this.user = user;
    }

    public ChefuServer server() {
        return server;
    }

    /** GET, POST, DELETE… */
    public String method() {
        return method;
    }

    /** The normalised path without leading slash, e.g. "appuser/login". */
    public String path() {
        return path;
    }

    /** The first value of a parameter, or null when it was not sent. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The parameter, or def when it was not sent or is empty. */
    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The parameter as an int, or def when it is missing or not a number. */
    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The parameter as a double, or def when it is missing or not a number. */
    public double doubleParam(String name, double def) {
        String v = param(name);
        if (v == null) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Map<String, List<String>> params() {
        return Collections.unmodifiableMap(params);
    }

    /** An uploaded file part, or null. */
    public Upload file(String name) {
        return files.get(name);
    }

    public Map<String, Upload> files() {
        return Collections.unmodifiableMap(files);
    }

    /** The value of a {name} segment of the route, e.g. "signin" for "appuser/{id}". */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** The "token" header, or null. */
    public String token() {
        return token;
    }

    /** The logged-in user, or null (never null in a route registered with route()). */
    public UserState user() {
        return user;
    }
}
