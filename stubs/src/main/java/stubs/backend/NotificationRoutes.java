package stubs.backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the backend's notification services beyond the inbox and its count (which
 * BackendServer answers from BackendState): POST notifications/updateNotifications
 * {"idNotifications": "1" or "[1, 2]", "action": "READ"|"DELETE"} marks the customer's messages
 * read or deletes them; the device push tokens (POST notifications/pushToken {newToken, oldToken,
 * supportedPushService}, and the login's auth form with the same fields, register newToken in
 * place of oldToken; DELETE unregisters newToken), kept per customer.
 */
public final class NotificationRoutes implements Routes {

    /** Push tokens registered by customer userId. */
    public static final Map<String, Set<String>> PUSH_TOKENS = new java.util.HashMap<>();

    @Override
    public BackendServer.Reply route(Request request) {
        if (request.is("POST", "notifications", "pushToken") || request.is("DELETE", "notifications", "pushToken")) {
            return pushToken(request);
        }
        if (!request.is("POST", "notifications", "updateNotifications")) {
            return null;
        }
        BackendState.Customer c = request.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        Map<String, String> body = BackendServer.parseBody(request.body);
        String action = body.get("action");
        String ids = body.get("idNotifications");
        if (ids == null || ids.isEmpty() || !("READ".equals(action) || "DELETE".equals(action))) {
            return BackendServer.error(400, "400", "Faltan idNotifications o action (READ, DELETE)");
        }
        Set<Integer> wanted = new HashSet<>();
        try {
            // The app sends the ids of a deletion as its list's text, e.g. "[4, 9]".
            for (String id : ids.replaceAll("[\\[\\]]", "").split(",")) {
                wanted.add(Integer.parseInt(id.trim()));
            }
        } catch (NumberFormatException e) {
            return BackendServer.error(400, "400", "idNotifications inválido: " + ids);
        }
        synchronized (request.state) {
            List<BackendState.Notification> hit = new ArrayList<>();
            for (BackendState.Notification n : c.notifications) {
                if (wanted.contains(n.id)) {
                    hit.add(n);
                }
            }
            if (hit.size() != wanted.size()) {
                return BackendServer.error(404, "404", "Notificación desconocida");
            }
            for (BackendState.Notification n : hit) {
                if ("READ".equals(action)) {
                    n.read = true;
                } else {
                    c.notifications.remove(n);
                }
            }
        }
        return BackendServer.ok(new JsonObject());
    }

    private static BackendServer.Reply pushToken(Request request) {
        BackendState.Customer c = request.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        Map<String, String> body = BackendServer.parseBody(request.body);
        String token = body.get("newToken");
        if (token == null || token.isEmpty()) {
            return BackendServer.error(400, "400", "Falta newToken");
        }
        if (request.method.equals("DELETE")) {
            synchronized (PUSH_TOKENS) {
                PUSH_TOKENS.computeIfAbsent(c.userId, k -> new HashSet<>()).remove(token);
            }
        } else {
            register(c.userId, token, body.get("oldToken"));
        }
        return BackendServer.ok(new JsonObject());
    }

    /** Registers the customer's device token newToken in place of oldToken (null: none). */
    static void register(String userId, String newToken, String oldToken) {
        synchronized (PUSH_TOKENS) {
            Set<String> tokens = PUSH_TOKENS.computeIfAbsent(userId, k -> new HashSet<>());
            if (oldToken != null) {
                tokens.remove(oldToken);
            }
            tokens.add(newToken);
        }
    }
}
