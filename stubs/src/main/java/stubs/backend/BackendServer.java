/*
 * Answers the app's REST calls from a shared in-memory BackendState through a loopback HttpServer,
 * whose daemon threads pass each exchange to handle. handle turns any exception thrown while
 * routing into a 500 JSON reply, and sends an empty body with length -1. route splits the raw path
 * after /rest/v1/ into segments. For customers and notifications paths, it requires a bearer token
 * whose customer matches the id in the path before building a reply. Paths it does not match go to
 * each entry of Routes.ALL in turn, and a 404 is returned if none of them answers.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's REST backend (networking/ApiEndpoints, ApiClient, asynctask/*), which is
 * not reachable from here: a small HTTP server on a loopback port that answers the paths of the
 * app's start and home tab from a {@link BackendState}. The app is pointed at {@link #baseUrl()}
 * through the system property miclaro.api.url.
 *
 * <p>Paths (under /rest/v1/):
 * <ul>
 * <li>GET configurations/applicationInfo: the update policy for the app version in the "version"
 *     header, and the menu configuration (ApplicationInformation).</li>
 * <li>GET configurations/userLoginElapseTime: {"userLoginElapseTime": days} (ElapseTime).</li>
 * <li>POST auth (form): grant_type=password (username, password; the device's push token
 *     newToken in place of oldToken is registered for the customer), refresh_token (refresh_token)
 *     or authorization_code (msisdn, token); answers Tokens JSON, or 400 with a MessageError whose
 *     statusCode the login screen reads (15 wrong password, 17 unknown user, 25 blocked,
 *     26 inactive); a wrong lite code answers 406 with code 111, none pending 117.</li>
 * <li>GET customers/profile/new (Bearer): the UserData JSON of the token's customer (lite users:
 *     only the line of the token's lite login, not the msisdn header); 400 with statusCode 450 while the e-mail is duplicated.</li>
 * <li>GET cmsText?cmsCode=X: CmsContent; POST cmsText {"cmsCodes":[...]}: {"cmsResponses":[...]}.</li>
 * <li>GET customers/{id}/subscriptions?filter=&amp;includeSuspended=: {"subscriptions":[...]}.</li>
 * <li>GET customers/{id}/billables/own-services-expected-payment-amount: {"totalAmount": x}.</li>
 * <li>GET customers/{id}/campaignPromotion: the customer's CampaignPromotion (show=false if none);
 *     POST customers/{id}/sessionToken: logs a session.</li>
 * <li>GET notifications/notificationCount/{id}: {"count": unread};
 *     GET notifications/notificationByClientID/{id}: the inbox (NotificationCenter[]).</li>
 * </ul>
 * A request without a valid token (unknown, revoked or expired), or with a token of another customer,
 * answers 403, which the app reads as a rejected session.
 */
public final class BackendServer {

    /** The path under which the API lives; the app's base URL ends with it. */
    public static final String API_ROOT = "/rest/v1/";

    private final HttpServer server;
    private final BackendState state;
    private static final Gson gson = new Gson();

    private BackendServer(HttpServer server, BackendState state) {
        this.server = server;
        this.state = state;
    }

    /** Starts a server with the demo state on the loopback port (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        return start(port, BackendState.withDemoData());
    }

    public static BackendServer start(int port, BackendState state) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(http, state);
        http.createContext("/", backend::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return backend;
    }

    /** Usage: BackendServer [port]; runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(port);
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app (-Dmiclaro.api.url=...), ending in "/rest/v1/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API_ROOT;
    }

    public BackendState state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    // ------------------------------------------------------------------ dispatch

    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (Exception e) {
            reply = error(500, "500", "Error interno: " + e);
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        if (!path.startsWith(API_ROOT)) {
            return error(404, "404", "Ruta desconocida: " + path);
        }
        String[] p = path.substring(API_ROOT.length()).split("/");
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String body = readBody(exchange.getRequestBody());
        Headers headers = exchange.getRequestHeaders();

        if (p.length == 2 && p[0].equals("configurations") && p[1].equals("applicationInfo") && method.equals("GET")) {
            return applicationInfo(headers.getFirst("version"));
        }
        if (p.length == 2 && p[0].equals("configurations") && p[1].equals("userLoginElapseTime") && method.equals("GET")) {
            JsonObject o = new JsonObject();
            o.addProperty("userLoginElapseTime", state.userLoginElapseDays);
            return ok(o);
        }
        if (p.length == 1 && p[0].equals("auth") && method.equals("POST")) {
            return auth(parseBody(body));
        }
        if (p.length == 1 && p[0].equals("cmsText")) {
            return cmsText(method, query, body);
        }
        if (p.length == 3 && p[0].equals("customers") && p[1].equals("profile") && p[2].equals("new") && method.equals("GET")) {
            BackendState.Customer c = state.customerForAccessToken(bearer(headers));
            if (c == null) {
                return unauthorized();
            }
            synchronized (state) {
                if (c.duplicatedEmail) {
                    return loginError(400, 450, "invalid_grant", "El correo electrónico está duplicado", 0);
                }
            }
            return ok(userData(c, state.liteMsisdn(bearer(headers))));
        }
        if (p.length >= 3 && p[0].equals("customers")) {
            BackendState.Customer c = state.customerForAccessToken(bearer(headers));
            if (c == null) {
                return unauthorized();
            }
            if (!c.userId.equals(p[1])) {
                return error(403, "403", "El cliente " + p[1] + " no corresponde a la sesión");
            }
            if (p.length == 3 && p[2].equals("subscriptions") && method.equals("GET")) {
                return subscriptions(c, query.get("filter"), !"false".equals(query.get("includeSuspended")));
            }
            if (p.length == 3 && p[2].equals("campaignPromotion") && method.equals("GET")) {
                return ok(campaign(c));
            }
            if (p.length == 3 && p[2].equals("sessionToken") && method.equals("POST")) {
                synchronized (state) {
                    c.loggedSessions++;
                }
                return ok(new JsonObject());
            }
            if (p.length == 4 && p[2].equals("billables") && p[3].equals("own-services-expected-payment-amount")
                    && method.equals("GET")) {
                double total = 0;
                synchronized (state) {
                    for (BackendState.Subscription s : c.subscriptions) {
                        if (!s.suspended) {
                            total += s.amountDue;
                        }
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("totalAmount", Math.round(total * 100) / 100.0);
                return ok(o);
            }
        }
        if (p.length == 3 && p[0].equals("notifications") && method.equals("GET")) {
            BackendState.Customer c = state.customerForAccessToken(bearer(headers));
            if (c == null) {
                return unauthorized();
            }
            if (!c.userId.equals(p[2])) {
                return error(403, "403", "El cliente " + p[2] + " no corresponde a la sesión");
            }
            if (p[1].equals("notificationCount")) {
                int unread = 0;
                synchronized (state) {
                    for (BackendState.Notification n : c.notifications) {
                        if (!n.read) {
                            unread++;
                        }
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("count", unread);
                return ok(o);
            }
            if (p[1].equals("notificationByClientID")) {
                return ok(notifications(c));
            }
        }
        Request request = new Request(method, p, query, body, headers, state);
        for (Routes routes : Routes.ALL) {
            Reply reply = routes.route(request);
            if (reply != null) {
                return reply;
            }
        }
        return error(404, "404", "Ruta desconocida: " + method + " " + path);
    }

    // ------------------------------------------------------------------ handlers

    private Reply applicationInfo(String version) {
        JsonObject o = new JsonObject();
        boolean blacklisted;
        boolean deprecated = false;
        Long remainingDays = null;
        synchronized (state) {
            blacklisted = version != null && state.blacklistedVersions.contains(version);
            if (!blacklisted && version != null && state.deprecationDeadline != null
                    && BackendState.compareVersions(version, state.latestVersion) < 0) {
                deprecated = true;
                remainingDays = ChronoUnit.DAYS.between(LocalDate.now(), state.deprecationDeadline);
            }
            o.addProperty("updateWarnCycle", state.updateWarnCycle);
        }
        o.addProperty("blacklisted", blacklisted);
        o.addProperty("deprecated", deprecated);
        if (remainingDays != null) {
            o.addProperty("remainingDays", remainingDays);
        }
        JsonArray menu = new JsonArray();
        for (String[] m : state.menu()) {
            JsonObject item = new JsonObject();
            item.addProperty("optionName", m[0]);
            item.addProperty("optionDesc", m[1]);
            item.addProperty("available", Boolean.parseBoolean(m[2]));
            menu.add(item);
        }
        o.add("menu", menu);
        return ok(o);
    }

    private Reply auth(Map<String, String> form) {
        String grantType = form.get("grant_type");
        if ("password".equals(grantType)) {
            String username = form.get("username");
            String password = form.get("password");
            if (isEmpty(username) || isEmpty(password)) {
                return loginError(400, 17, "invalid_request", "Debe indicar usuario y contraseña", 0);
            }
            synchronized (state) {
                BackendState.Customer c = state.customerByLogin(username);
                if (c == null) {
                    return loginError(400, 17, "invalid_grant", "Usuario no encontrado", 0);
                }
                if (c.blocked) {
                    return loginError(400, 25, "invalid_grant", "Usuario bloqueado", 0);
                }
                if (!c.active) {
                    return loginError(400, 26, "invalid_grant", "Usuario inactivo", 0);
                }
                if (!c.password.equals(password)) {
                    c.failedLogins++;
                    if (c.failedLogins >= state.maxFailedLogins) {
                        c.blocked = true;
                        state.revokeTokens(c);
                        return loginError(400, 25, "invalid_grant", "Usuario bloqueado por intentos fallidos", 0);
                    }
                    return loginError(400, 15, "invalid_grant", "Contraseña incorrecta",
                            state.maxFailedLogins - c.failedLogins);
                }
                c.failedLogins = 0;
                if (!isEmpty(form.get("newToken"))) {
                    NotificationRoutes.register(c.userId, form.get("newToken"), form.get("oldToken"));
                }
                return ok(tokens(state.issueToken(c)));
            }
        }
        if ("refresh_token".equals(grantType)) {
            BackendState.Token t = state.refresh(form.get("refresh_token"));
            if (t == null) {
                return loginError(400, 401, "invalid_grant", "Refresh token inválido", 0);
            }
            return ok(tokens(t));
        }
        if ("authorization_code".equals(grantType)) {
            String msisdn = form.get("msisdn");
            synchronized (state) {
                BackendState.Customer c = msisdn == null ? null : state.customerByMsisdn(msisdn);
                if (c == null) {
                    return loginError(400, 17, "invalid_grant", "Número no encontrado", 0);
                }
                if (!state.hasLiteCode(msisdn)) {
                    return error(406, "117", "El código expiró; solicite uno nuevo");
                }
                if (!state.consumeLiteCode(msisdn, form.get("token"))) {
                    return error(406, "111", "Código inválido");
                }
                BackendState.Token t = state.issueToken(c);
                t.liteMsisdn = msisdn;
                return ok(tokens(t));
            }
        }
        return loginError(400, 400, "unsupported_grant_type", "grant_type no soportado: " + grantType, 0);
    }

    private Reply cmsText(String method, Map<String, String> query, String body) {
        if (method.equals("GET")) {
            String code = query.get("cmsCode");
            if (isEmpty(code)) {
                return error(400, "400", "Falta cmsCode");
            }
            return ok(cmsContent(code));
        }
        if (method.equals("POST")) {
            JsonElement parsed = parseJson(body);
            if (parsed == null || !parsed.isJsonObject() || !parsed.getAsJsonObject().has("cmsCodes")) {
                return error(400, "400", "Falta cmsCodes");
            }
            JsonArray list = new JsonArray();
            for (JsonElement code : parsed.getAsJsonObject().getAsJsonArray("cmsCodes")) {
                list.add(cmsContent(code.getAsString()));
            }
            JsonObject o = new JsonObject();
            o.add("cmsResponses", list);
            return ok(o);
        }
        return error(405, "405", "Método no permitido");
    }

    private JsonObject cmsContent(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("cmsCodeId", code);
        o.addProperty("bodyWork", state.cmsText(code));
        return o;
    }

    private Reply subscriptions(BackendState.Customer c, String filter, boolean includeSuspended) {
        if ("pa-subscriptions".equals(filter)) {
            return ok(PaymentRoutes.availabilities(state, c)); // the lines that may take a payment extension
        }
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (BackendState.Subscription s : c.subscriptions) {
                if ((includeSuspended || !s.suspended) && matches(s, filter == null ? "all" : filter)) {
                    list.add(subscription(s));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("subscriptions", list);
        return ok(o);
    }

    private static boolean matches(BackendState.Subscription s, String filter) {
        switch (filter.toLowerCase(Locale.ROOT)) {
            case "registered":
                return s.registered;
            case "unregistered":
                return !s.registered;
            case "mobile":
                return "WIRELESS".equals(s.categoryType);
            case "pa-subscriptions":
                return s.category.startsWith("POSTPAID");
            case "outage-voice":
                return s.category.equals("PSTN") || s.category.equals("VOIP");
            case "outage-adsl":
                return s.category.equals("ADSL") || s.category.equals("DIAL_UP");
            case "outage-iptv-dth":
                return s.category.startsWith("CLARO_TV");
            default:
                return true;
        }
    }

    private JsonObject subscription(BackendState.Subscription s) {
        JsonObject o = new JsonObject();
        o.addProperty("subscriptionId", s.subscriptionId);
        o.addProperty("msisdn", s.msisdn);
        o.addProperty("subscriptionCategory", s.category);
        JsonArray categories = new JsonArray();
        categories.add(s.category);
        o.add("subscriptionCategories", categories);
        o.addProperty("categoryType", s.categoryType);
        // How the customer proves the service is theirs: a code by SMS for a line, the bill otherwise.
        String validation = "WIRELESS".equals(s.categoryType) ? "TOKEN" : "INVOICE";
        o.addProperty("validationType", validation);
        JsonArray validations = new JsonArray();
        validations.add(validation);
        o.add("validationTypes", validations);
        o.addProperty("commercialName", s.commercialName);
        o.addProperty("activationDate", s.activationDate);
        o.addProperty("billDate", s.billDate);
        o.addProperty("active", s.active && !s.suspended);
        o.addProperty("status", s.suspended ? "S" : "A");
        return o;
    }

    private JsonObject userData(BackendState.Customer c, String liteMsisdn) {
        synchronized (state) {
            boolean lite = c.liteUser || !isEmpty(liteMsisdn);
            JsonObject profile = new JsonObject();
            profile.addProperty("documentIdentifier", c.documentIdentifier);
            profile.addProperty("documentType", c.documentType);
            profile.addProperty("email", c.email);
            if (!c.emailConfirmed) {
                profile.addProperty("emailNotValidated", c.email);
            }
            profile.addProperty("firstName", c.firstName);
            profile.addProperty("name", c.name);
            profile.addProperty("wantsEmailNotification", c.wantsEmailNotification);

            JsonObject customer = new JsonObject();
            customer.addProperty("userId", c.userId);
            customer.addProperty("login", c.login);
            customer.addProperty("liteUser", lite);
            customer.addProperty("emailConfirmed", c.emailConfirmed);
            customer.add("userProfile", profile);

            JsonArray subscriptions = new JsonArray();
            String firstMsisdn = null;
            for (BackendState.Subscription s : c.subscriptions) {
                if (lite ? s.msisdn.equals(liteMsisdn) : s.registered) {
                    subscriptions.add(subscription(s));
                    if (firstMsisdn == null) {
                        firstMsisdn = s.msisdn;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("msisdn", lite ? liteMsisdn : firstMsisdn);
            o.add("customer", customer);
            if (c.loginGo != null) {
                o.addProperty("loginGo", c.loginGo);
            }
            o.add("subscriptions", subscriptions);
            o.addProperty("secureDevice", c.securedDevice);
            return o;
        }
    }

    /** The customer's campaign; without one, an empty campaign that is not to be shown. */
    private JsonObject campaign(BackendState.Customer c) {
        synchronized (state) {
            BackendState.Campaign k = c.campaign;
            JsonObject o = new JsonObject();
            JsonArray ids = new JsonArray();
            JsonArray msisdns = new JsonArray();
            if (k != null) {
                k.campaignIds.forEach(ids::add);
                k.msisdns.forEach(msisdns::add);
            }
            o.add("campaignIds", ids);
            o.add("msisdns", msisdns);
            o.addProperty("campaignStartDate", k == null ? "" : k.startDate);
            o.addProperty("campaignTargetDate", k == null ? "" : k.targetDate);
            o.addProperty("campaignCongratsMessage", k == null ? "" : k.congratsMessage);
            o.addProperty("campaignDownlinkSpeed", k == null ? 0 : k.downlinkSpeed);
            o.addProperty("campaignUplinkSpeed", k == null ? 0 : k.uplinkSpeed);
            o.addProperty("show", k != null && k.show);
            if (k != null && k.type != null) {
                o.addProperty("type", k.type);
            }
            return o;
        }
    }

    private JsonArray notifications(BackendState.Customer c) {
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (BackendState.Notification n : c.notifications) {
                JsonObject header = new JsonObject();
                header.addProperty("title", n.title);
                JsonObject body = new JsonObject();
                body.addProperty("bodyType", "TEXT");
                body.addProperty("content", n.content);
                if (n.bodyContent != null) {
                    body.addProperty("content", n.bodyContent);
                }
                JsonObject detail = new JsonObject();
                detail.add("header", header);
                detail.add("body", body);
                JsonObject button = new JsonObject();
                button.addProperty("text", n.buttonText);
                button.addProperty("operationType", n.operationType);
                button.addProperty("url", n.buttonUrl);
                detail.add("button", button);
                JsonObject o = new JsonObject();
                o.addProperty("idNotification", n.id);
                o.addProperty("title", n.title);
                o.addProperty("description", n.description);
                o.addProperty("dateCreate", n.dateCreate);
                o.add("detail", detail);
                o.addProperty("read", n.read ? 1 : 0);
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject tokens(BackendState.Token t) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t.accessToken);
        o.addProperty("refresh_token", t.refreshToken);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", state.tokenLifetimeSeconds);
        o.addProperty("expiredDate", t.expires.toString());
        return o;
    }

    // ------------------------------------------------------------------ replies and parsing

    static Reply ok(JsonElement json) {
        return new Reply(200, gson.toJson(json));
    }

    static Reply error(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("statusCode", status);
        o.addProperty("message", message);
        o.addProperty("errorMessage", message);
        return new Reply(status, gson.toJson(o));
    }

    /** A missing, unknown, revoked or expired token: 403, which the app reads as a rejected session (invalid_token_http_403). */
    static Reply unauthorized() {
        JsonObject o = new JsonObject();
        o.addProperty("code", "403");
        o.addProperty("statusCode", 403);
        o.addProperty("error", "invalid_token");
        o.addProperty("message", "Sesión inválida o expirada");
        o.addProperty("errorMessage", "Sesión inválida o expirada");
        return new Reply(403, gson.toJson(o));
    }

    /** The OAuth-style error of the auth endpoint; statusCode is what LoginActivity switches on. */
    private Reply loginError(int status, int statusCode, String error, String description, int remainingAttempts) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        o.addProperty("message", description);
        o.addProperty("errorMessage", description);
        o.addProperty("code", String.valueOf(statusCode));
        o.addProperty("statusCode", statusCode);
        if (remainingAttempts > 0) {
            o.addProperty("remainingAttempts", remainingAttempts);
        }
        return new Reply(status, gson.toJson(o));
    }

    static String bearer(Headers headers) {
        String value = headers.getFirst("Authorization");
        if (value == null) {
            return null;
        }
        value = value.trim();
        return value.regionMatches(true, 0, "Bearer ", 0, 7) ? value.substring(7).trim() : null;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A form body (a=1&amp;b=2), or a JSON object's top-level string values. */
    static Map<String, String> parseBody(String body) {
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            Map<String, String> map = new HashMap<>();
            JsonElement parsed = parseJson(trimmed);
            if (parsed != null && parsed.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        map.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
            return map;
        }
        return parseForm(trimmed);
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static JsonElement parseJson(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
