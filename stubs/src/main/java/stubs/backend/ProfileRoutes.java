package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the backend's profile and settings services: the customer's password
 * (customers/validatePassword, customers/passwordUpdate), the change of e-mail (customers/
 * changeEmailTokenNew {password, email, currentEmail} sends a code to the new address;
 * customers/finishChangeEmail {email, value: the code} makes it the customer's), the TV subscriptions shown on the profile
 * (customers/getCurrentUserTvSubscriptions), the notification preferences (GET
 * notificationsPreference: NotificationSettingPanel[], active 1 = on; POST
 * notificationsPreference/savePreference with {notificationTypeId, idUser} turns a type off,
 * DELETE notificationsPreference/delete turns it on again), the reasons for
 * deleting an account (customers/feedbackDeleteAccount: DeleteAccountReason[]) and the deletion
 * itself (POST customers/{id}/deleteAccount {password, idFeedback, text}). A wrong password answers
 * 400 with statusCode 15, as the login does. Preferences are kept per customer userId, seeded on
 * first use; a deleted account is made inactive and its tokens revoked. POST customers/{id}/biometricConf
 * {enabled} records whether the customer signs in with the fingerprint on the device. POST
 * customers/promotionsUpdate {active} keeps whether the customer gets promotions by e-mail (the
 * profile's wantsEmailNotification).
 */
public final class ProfileRoutes implements Routes {

    /** The notification types a customer may turn on or off: {id, name, description}. */
    static final String[][] NOTIFICATION_TYPES = {
            {"1", "Facturas", "Aviso cuando su factura está disponible"},
            {"2", "Pagos", "Confirmación de sus pagos"},
            {"3", "Ofertas", "Ofertas y promociones de su plan"},
    };

    /** Whether each notification type is on, by customer userId then type id. */
    public static final Map<String, Map<Integer, Boolean>> PREFERENCES = new HashMap<>();
    /** The code sent to the new address of a change of e-mail, by userId: {new e-mail, code}. */
    public static final Map<String, String[]> EMAIL_CODES = new HashMap<>();
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();
    /** The reason given for each deleted account, by userId: {idFeedback, text}. */
    public static final Map<String, String[]> DELETED = new HashMap<>();

    /** Whether each customer (by userId) turned fingerprint sign-in on (customers/{id}/biometricConf). */
    public static final Map<String, Boolean> BIOMETRIC = new HashMap<>();

    static final String[][] DELETE_REASONS = {
            {"1", "NOT_USED", "No uso la aplicación", "Ya no uso la aplicación"},
            {"2", "OTHER_ACCOUNT", "Tengo otra cuenta", "Tengo otra cuenta"},
            {"3", "OTHER", "Otra razón", "Otra razón"},
    };

    @Override
    public BackendServer.Reply route(Request request) {
        if (request.is("GET", "customers", "feedbackDeleteAccount")) {
            JsonArray list = new JsonArray();
            for (String[] r : DELETE_REASONS) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(r[0]));
                o.addProperty("alias", r[1]);
                o.addProperty("description", r[2]);
                o.addProperty("text", r[3]);
                list.add(o);
            }
            return BackendServer.ok(list);
        }
        boolean mine = request.is("GET", "customers", "getCurrentUserTvSubscriptions")
                || request.is("POST", "customers", "changeEmailTokenNew")
                || request.is("POST", "customers", "finishChangeEmail")
                || request.is("POST", "customers", "validatePassword")
                || request.is("POST", "customers", "passwordUpdate")
                || request.is("POST", "customers", "*", "deleteAccount")
                || request.is("POST", "customers", "*", "biometricConf")
                || request.is("POST", "customers", "promotionsUpdate")
                || (request.path.length >= 1 && request.path[0].equals("notificationsPreference"));
        if (!mine) {
            return null;
        }
        // The app sends these two without a token: the customer is the body's idUser.
        boolean save = request.is("POST", "notificationsPreference", "savePreference");
        if (save || request.is("DELETE", "notificationsPreference", "delete")) {
            JsonElement parsed = BackendServer.parseJson(request.body);
            if (parsed == null || !parsed.isJsonObject() || !parsed.getAsJsonObject().has("notificationTypeId")
                    || !parsed.getAsJsonObject().has("idUser")) {
                return BackendServer.error(400, "400", "Faltan notificationTypeId o idUser");
            }
            BackendState.Customer owner = request.state.customer(parsed.getAsJsonObject().get("idUser").getAsString());
            if (owner == null) {
                return BackendServer.error(404, "404", "Cliente desconocido");
            }
            Map<Integer, Boolean> prefs = preferences(owner.userId);
            int type = parsed.getAsJsonObject().get("notificationTypeId").getAsInt();
            synchronized (PREFERENCES) {
                if (!prefs.containsKey(type)) {
                    return BackendServer.error(404, "404", "Tipo de notificación desconocido: " + type);
                }
                // savePreference stores the customer's wish not to get this type (the app sends it
                // for a type that is on); delete removes that wish.
                prefs.put(type, !save);
            }
            return BackendServer.ok(new JsonObject());
        }
        BackendState.Customer c = request.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        Map<String, String> body = BackendServer.parseBody(request.body);
        if (request.is("GET", "customers", "getCurrentUserTvSubscriptions")) {
            return BackendServer.ok(new JsonArray());
        }
        if (request.is("POST", "customers", "validatePassword")) {
            synchronized (request.state) {
                return c.password.equals(body.get("password")) ? BackendServer.ok(new JsonObject()) : wrongPassword();
            }
        }
        if (request.is("POST", "customers", "changeEmailTokenNew")) {
            String email = body.get("email");
            synchronized (request.state) {
                if (!c.password.equals(body.get("password"))) {
                    return wrongPassword();
                }
                if (body.get("currentEmail") == null || !body.get("currentEmail").equalsIgnoreCase(c.email)) {
                    return BackendServer.error(400, "400", "El correo electrónico actual no corresponde");
                }
                if (email == null || !email.contains("@")) {
                    return BackendServer.error(400, "400", "Correo electrónico inválido");
                }
                BackendState.Customer other = request.state.customerByLogin(email);
                if (other != null && other != c) {
                    return BackendServer.error(409, "409", "El correo electrónico ya está en uso");
                }
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            synchronized (EMAIL_CODES) {
                EMAIL_CODES.put(c.userId, new String[]{email, code});
            }
            // EmailValidationResponse: the code is valid for 10 minutes and 3 tries.
            JsonObject o = new JsonObject();
            o.addProperty("active", true);
            o.addProperty("email", email);
            o.addProperty("expirationDate", java.time.OffsetDateTime.now().plusMinutes(10)
                    .truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
            o.addProperty("maxAttemptsLimit", 3);
            return BackendServer.ok(o);
        }
        if (request.is("POST", "customers", "finishChangeEmail")) {
            String[] pending;
            synchronized (EMAIL_CODES) {
                pending = EMAIL_CODES.get(c.userId);
                if (pending == null || !pending[0].equalsIgnoreCase(String.valueOf(body.get("email")))
                        || !pending[1].equals(body.get("value"))) {
                    return BackendServer.error(400, "400", "Código de validación inválido");
                }
                EMAIL_CODES.remove(c.userId);
            }
            synchronized (request.state) {
                c.email = pending[0];
            }
            return BackendServer.ok(new JsonObject());
        }
        if (request.is("POST", "customers", "passwordUpdate")) {
            String newPassword = body.get("newPassword");
            synchronized (request.state) {
                if (!c.password.equals(body.get("oldPassword"))) {
                    return wrongPassword();
                }
                if (!RegistrationRoutes.followsRules(newPassword, RegistrationRoutes.PASSWORD_RULES) || newPassword.equals(c.password)) {
                    return BackendServer.error(400, "400", "La contraseña nueva no es válida");
                }
                c.password = newPassword;
            }
            return BackendServer.ok(new JsonObject());
        }
        if (request.is("POST", "customers", "promotionsUpdate")) {
            synchronized (request.state) {
                c.wantsEmailNotification = Boolean.parseBoolean(body.get("active"));
            }
            return BackendServer.ok(new JsonObject());
        }
        if (request.is("POST", "customers", "*", "biometricConf")) {
            if (!c.userId.equals(request.path[1])) {
                return BackendServer.error(403, "403", "El cliente no corresponde a la sesión");
            }
            JsonElement parsed = BackendServer.parseJson(request.body);
            if (parsed == null || !parsed.isJsonObject() || !parsed.getAsJsonObject().has("enabled")) {
                return BackendServer.error(400, "400", "Falta enabled");
            }
            synchronized (BIOMETRIC) {
                BIOMETRIC.put(c.userId, parsed.getAsJsonObject().get("enabled").getAsBoolean());
            }
            return BackendServer.ok(new JsonObject());
        }
        if (request.is("POST", "customers", "*", "deleteAccount")) {
            if (!c.userId.equals(request.path[1])) {
                return BackendServer.error(403, "403", "El cliente no corresponde a la sesión");
            }
            synchronized (request.state) {
                if (!c.password.equals(body.get("password"))) {
                    return wrongPassword();
                }
                c.active = false;
                request.state.revokeTokens(c);
            }
            synchronized (DELETED) {
                DELETED.put(c.userId, new String[]{body.get("idFeedback"), body.get("text")});
            }
            return BackendServer.ok(new JsonObject());
        }
        Map<Integer, Boolean> prefs = preferences(c.userId);
        if (request.is("GET", "notificationsPreference")) {
            JsonArray list = new JsonArray();
            synchronized (PREFERENCES) {
                for (String[] t : NOTIFICATION_TYPES) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Integer.parseInt(t[0]));
                    o.addProperty("name", t[1]);
                    o.addProperty("description", t[2]);
                    o.addProperty("active", prefs.get(Integer.parseInt(t[0])) ? 1 : 0);
                    list.add(o);
                }
            }
            return BackendServer.ok(list);
        }
        return BackendServer.error(404, "404", "Ruta desconocida");
    }

    /** The customer's preferences, all on at first. */
    static Map<Integer, Boolean> preferences(String userId) {
        synchronized (PREFERENCES) {
            return PREFERENCES.computeIfAbsent(userId, k -> {
                Map<Integer, Boolean> m = new LinkedHashMap<>();
                for (String[] t : NOTIFICATION_TYPES) {
                    m.put(Integer.parseInt(t[0]), true);
                }
                return m;
            });
        }
    }

    private static BackendServer.Reply wrongPassword() {
        JsonObject o = new JsonObject();
        o.addProperty("code", "15");
        o.addProperty("statusCode", 15);
        o.addProperty("message", "Contraseña incorrecta");
        o.addProperty("errorMessage", "Contraseña incorrecta");
        return new BackendServer.Reply(400, o.toString());
    }
}
