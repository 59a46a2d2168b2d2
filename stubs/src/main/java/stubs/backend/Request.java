package stubs.backend;

import com.sun.net.httpserver.Headers;
import java.util.Map;

/** One request to the backend stand-in, as the route modules see it. */
final class Request {
    final String method;
    /** The path under /rest/v1/, split at '/'. */
    final String[] path;
    final Map<String, String> query;
    final String body;
    final Headers headers;
    final BackendState state;

    Request(String method, String[] path, Map<String, String> query, String body, Headers headers,
            BackendState state) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.body = body;
        this.headers = headers;
        this.state = state;
    }

    /** Whether the request has this method and path (a "*" part matches any one part). */
    boolean is(String method, String... parts) {
        if (!this.method.equals(method) || path.length != parts.length) {
            return false;
        }
        for (int i = 0; i < parts.length; i++) {
            if (!parts[i].equals("*") && !parts[i].equals(path[i])) {
                return false;
            }
        }
        return true;
    }

    /** The customer whose access token the request carries, or null. */
    BackendState.Customer customer() {
        return state.customerForAccessToken(BackendServer.bearer(headers));
    }
}
