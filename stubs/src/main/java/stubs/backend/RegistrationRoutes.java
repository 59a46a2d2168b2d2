package stubs.backend;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend paths of registration, credential recovery and the anonymous chat bot
 * (jobs.md §2 B):
 * <ul>
 * <li>GET customers/getAnonymousChatBot: opens an anonymous chat session and answers its page
 *     ({"chatBotUrl"}, ChatBot).</li>
 * <li>GET verify/ssoInputValidators: the rules of usernames and passwords (InputValidators: regex and
 *     message per rule, version).</li>
 * <li>POST customers/passwordRecovery (no token), one of three steps by its body:
 *     {"documentNumber"}: mails the account's holder a recovery link with a one-time token and answers
 *     {"data": the address}; {"token"}: checks the token of the link, answering {"data":
 *     username} (400 statusCode 8 when unknown, used or expired); {"password","key"}: with a valid
 *     token (key), sets the new password (it must follow the rules), uses the token up and unblocks the
 *     account. An unknown document, or one whose holder has no user yet, answers 400 with statusCode 14 (IdValidationErrorCallback), one
 *     whose account's e-mail is duplicated statusCode 24 (recoverCredentialsDuplicatedEmail follows).</li>
 * <li>POST verify/categories {documentType, documentIdentifier} (no token): the kinds of service of
 *     the holder of the document who has no user yet, as CustomerSubscriptionCategory: a line proves
 *     itself by SMS code (TOKEN), a wired service by its bill (INVOICE); 409 when the holder already
 *     has a user, 404 when no holder of the document has services.</li>
 * <li>POST customers/reqEmailToken {documentNumber, email} (no token): mails a code to the new user's
 *     address and answers EmailValidationResponse (email, expirationDate, maxAttemptsLimit, active);
 *     400 with statusCode 3 when another customer has that address.</li>
 * <li>POST customers/validateToken {email, value}: 200 for the code mailed to email (then confirmed);
 *     a wrong code counts a try (400 with statusCode 8 and the tries left), an expired or used-up one
 *     answers 410.</li>
 * <li>POST verify/validateNewUserLoginInfo {username, password, version}: 200 when the user name is
 *     free and both follow the rules of ssoInputValidators; 409 for a taken name, 400 otherwise.</li>
 * <li>POST verify/sendToken {documentIdentifier, msisdn} without a session (a session's request is
 *     StreamingRoutes'): texts a code to a line of the document's holder who has no user yet (or, with
 *     isRecoveringCredentials, recovers it), answering
 *     its expiry and tries (404 for a line that isn't the holder's); POST verify/validateByToken
 *     {token, msisdn} for such a line: 200 for the code (then confirmed), 400 for a wrong one (a try
 *     less). POST verify/validateByInvoice: a wired service of such a holder, by its last bill's amount
 *     (see {@link #invoice}).</li>
 * <li>POST customers/recoverCredentialsDuplicatedEmail (no token), the recovery of an account whose
 *     e-mail is duplicated: see {@link #recoverDuplicatedEmail}.</li>
 * <li>POST customers/createUserSso {documentNumber, email, username, password, ...}: gives the holder
 *     of the document the user, password and address, once the address and one of the holder's lines
 *     were confirmed with their codes (201); 409 for a taken name, 400 otherwise.</li>
 * </ul>
 * State: the codes mailed to new users' addresses; the codes texted to new users' lines; the chat sessions opened (their URLs, oldest first); the recovery mails sent (token, userId,
 * expiry).
 */
final class RegistrationRoutes implements Routes {

    /** The base of the chat pages. */
    static final String CHAT_BOT_BASE = "https://chat.app.example/bot?session=";

    /** The URLs of the chat sessions opened, oldest first. */
    static final List<String> CHAT_SESSIONS = new ArrayList<>();

    /** Password rules: {regex, message}. */
    static final String[][] PASSWORD_RULES = {
            {"^.{8,}$", "Al menos 8 caracteres"},
            {".*[a-z].*", "Al menos una letra minúscula"},
            {".*[0-9].*", "Al menos un número"}};
    static final String[][] USERNAME_RULES = {
            {"^[A-Za-z0-9._-]{4,30}$", "De 4 a 30 letras, números, punto, guion o guion bajo"}};

    /** A recovery link mailed to a customer. */
    static final class RecoveryMail {
        final String token;
        final String userId;
        final java.time.Instant expires;
        boolean used;

        RecoveryMail(String token, String userId, java.time.Instant expires) {
            this.token = token;
            this.userId = userId;
            this.expires = expires;
        }
    }

    /** The recovery mails sent, oldest first. */
    static final List<RecoveryMail> RECOVERY_MAILS = new ArrayList<>();
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    @Override
    public BackendServer.Reply route(Request request) throws IOException {
        if (request.is("GET", "verify", "ssoInputValidators")) {
            JsonObject o = new JsonObject();
            o.add("passwordInputValidator", validator(PASSWORD_RULES, true));
            o.add("usernameInputValidator", validator(USERNAME_RULES, false));
            return BackendServer.ok(o);
        }
        if (request.is("POST", "verify", "validateNewUserLoginInfo")) {
            Map<String, String> body = BackendServer.parseBody(request.body);
            String username = body.get("username");
            synchronized (request.state) {
                if (username != null && request.state.customerByLogin(username) != null) {
                    return BackendServer.error(409, "409", "El nombre de usuario no está disponible");
                }
            }
            if (!followsRules(username, USERNAME_RULES) || !followsRules(body.get("password"), PASSWORD_RULES)) {
                return BackendServer.error(400, "400", "El usuario o la contraseña no cumplen las reglas");
            }
            return BackendServer.ok(new JsonObject());
        }
        if (request.is("POST", "customers", "reqEmailToken") || request.is("POST", "customers", "validateToken")) {
            return emailCode(request, request.is("POST", "customers", "reqEmailToken"));
        }
        if (request.is("POST", "customers", "recoverCredentialsDuplicatedEmail")) {
            return recoverDuplicatedEmail(request);
        }
        if (request.is("POST", "verify", "sendToken") && request.customer() == null
                || request.is("POST", "verify", "validateByToken")) {
            return lineCode(request);
        }
        if (request.is("POST", "verify", "validateByInvoice")) {
            return invoice(request);
        }
        if (request.is("POST", "customers", "createUserSso")) {
            return createUser(request);
        }
        if (request.is("POST", "verify", "categories")) {
            return categories(request);
        }
        if (request.is("POST", "customers", "passwordRecovery")) {
            return passwordRecovery(request);
        }
        if (request.is("GET", "customers", "getAnonymousChatBot")) {
            String url;
            synchronized (CHAT_SESSIONS) {
                url = CHAT_BOT_BASE + "anon-" + (CHAT_SESSIONS.size() + 1);
                CHAT_SESSIONS.add(url);
            }
            JsonObject o = new JsonObject();
            o.addProperty("chatBotUrl", url);
            return BackendServer.ok(o);
        }
        return null;
    }

    private static JsonObject validator(String[][] rules, boolean differentToUsername) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String[] rule : rules) {
            JsonObject v = new JsonObject();
            v.addProperty("regex", rule[0]);
            v.addProperty("message", rule[1]);
            list.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("validators", list);
        o.addProperty("mustBeDifferentToUsername", differentToUsername);
        o.addProperty("version", "1");
        return o;
    }

    static boolean followsRules(String value, String[][] rules) {
        for (String[] rule : rules) {
            if (value == null || !value.matches(rule[0])) {
                return false;
            }
        }
        return true;
    }

    private BackendServer.Reply passwordRecovery(Request request) {
        java.util.Map<String, String> body = BackendServer.parseBody(request.body);
        synchronized (request.state) {
            if (body.containsKey("documentNumber")) {
                for (BackendState.Customer c : request.state.customers()) {
                    if (body.get("documentNumber").equals(c.documentIdentifier) && c.duplicatedEmail) {
                        return statusError(400, 24, "El correo electrónico de la cuenta está duplicado");
                    }
                    if (body.get("documentNumber").equals(c.documentIdentifier) && c.login != null) {
                        RecoveryMail mail = new RecoveryMail(String.format(java.util.Locale.ROOT, "%016x", RANDOM.nextLong()),
                                c.userId, java.time.Instant.now().plusSeconds(24 * 3600));
                        synchronized (RECOVERY_MAILS) {
                            RECOVERY_MAILS.add(mail);
                        }
                        JsonObject o = new JsonObject();
                        o.addProperty("data", c.email);
                        return BackendServer.ok(o);
                    }
                }
                return statusError(400, 14, "No hay una cuenta con ese documento");
            }
            RecoveryMail mail = mail(body.containsKey("token") ? body.get("token") : body.get("key"));
            if (mail == null) {
                return statusError(400, 8, "El enlace no es válido o ya expiró");
            }
            BackendState.Customer c = request.state.customer(mail.userId);
            if (body.containsKey("token")) {
                JsonObject o = new JsonObject();
                o.addProperty("data", c.login);
                return BackendServer.ok(o);
            }
            String password = body.get("password");
            if (!followsRules(password, PASSWORD_RULES) || password.equalsIgnoreCase(c.login)) {
                return BackendServer.error(400, "400", "La contraseña no cumple las reglas");
            }
            c.password = password;
            c.blocked = false;
            c.failedLogins = 0;
            mail.used = true;
            request.state.revokeTokens(c);
            return BackendServer.ok(new JsonObject());
        }
    }

    /** A code mailed to a new user's address: {document, code, tries left, expiry (epoch s), confirmed 0/1}. */
    static final Map<String, String[]> EMAIL_CODES = new java.util.HashMap<>();

    private BackendServer.Reply emailCode(Request request, boolean send) {
        Map<String, String> body = BackendServer.parseBody(request.body);
        String email = body.get("email") == null ? "" : body.get("email").toLowerCase(java.util.Locale.ROOT);
        synchronized (EMAIL_CODES) {
            if (send) {
                synchronized (request.state) {
                    for (BackendState.Customer c : request.state.customers()) {
                        if (email.equalsIgnoreCase(c.email) && !String.valueOf(body.get("documentNumber")).equals(c.documentIdentifier)) {
                            return statusError(400, 3, "El correo electrónico ya está asociado a una cuenta");
                        }
                    }
                }
                long expires = java.time.Instant.now().plusSeconds(15 * 60).getEpochSecond();
                String[] code = {body.get("documentNumber"), String.format(java.util.Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000)),
                        "3", String.valueOf(expires), "0"};
                EMAIL_CODES.put(email, code);
                return BackendServer.ok(emailValidation(email, code));
            }
            String[] code = EMAIL_CODES.get(email);
            if (code == null || "1".equals(code[4]) || Integer.parseInt(code[2]) <= 0
                    || Long.parseLong(code[3]) < java.time.Instant.now().getEpochSecond()) {
                return statusError(410, 410, "El código expiró; solicite uno nuevo");
            }
            if (!code[1].equals(body.get("value"))) {
                code[2] = String.valueOf(Integer.parseInt(code[2]) - 1);
                JsonObject o = emailValidation(email, code);
                o.addProperty("statusCode", 8);
                o.addProperty("message", "Código inválido");
                return new BackendServer.Reply(400, o.toString());
            }
            code[4] = "1";
            return BackendServer.ok(new JsonObject());
        }
    }

    /** A code texted to a new user's line, by msisdn: {document, code, tries left, expiry (epoch s), confirmed 0/1}. */
    static final Map<String, String[]> LINE_CODES = new java.util.HashMap<>();

    private BackendServer.Reply lineCode(Request request) {
        Map<String, String> body = BackendServer.parseBody(request.body);
        String msisdn = String.valueOf(body.get("msisdn"));
        synchronized (LINE_CODES) {
            if (request.is("POST", "verify", "validateByToken")) {
                String[] code = LINE_CODES.get(msisdn);
                if (code == null) {
                    return null; // not a new user's line: the streaming check's
                }
                if ("1".equals(code[4]) || Integer.parseInt(code[2]) <= 0
                        || Long.parseLong(code[3]) < java.time.Instant.now().getEpochSecond()) {
                    return BackendServer.error(400, "400", "No hay un código vigente para la línea");
                }
                if (!code[1].equals(body.get("token"))) {
                    code[2] = String.valueOf(Integer.parseInt(code[2]) - 1);
                    return BackendServer.error(400, "400", "El código no es correcto");
                }
                code[4] = "1";
                return BackendServer.ok(new JsonObject());
            }
            BackendState.Customer holder = newUserHolder(request.state, body.get("documentIdentifier"),
                    "true".equals(body.get("isRecoveringCredentials")));
            boolean own = false;
            synchronized (request.state) {
                for (BackendState.Subscription sub : holder == null ? new ArrayList<BackendState.Subscription>() : holder.subscriptions) {
                    own |= sub.msisdn.equals(msisdn) && "WIRELESS".equals(sub.categoryType);
                }
            }
            if (!own) {
                return BackendServer.error(404, "404", "La línea no pertenece al titular del documento");
            }
            long expires = java.time.Instant.now().plusSeconds(15 * 60).getEpochSecond();
            String[] code = {holder.documentIdentifier, String.format(java.util.Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000)),
                    "3", String.valueOf(expires), "0"};
            LINE_CODES.put(msisdn, code);
            return BackendServer.ok(emailValidation(msisdn, code));
        }
    }

    /**
     * verify/validateByInvoice {documentNumber, amount, isRecovering}: the amount of the last bill of
     * one of the wired services of the document's holder who has no user yet (or recovers it) confirms
     * that service, as a line's code does (200); any other amount answers 400 with statusCode 6.
     */
    private BackendServer.Reply invoice(Request request) {
        Map<String, String> body = BackendServer.parseBody(request.body);
        BackendState.Customer holder = newUserHolder(request.state, body.get("documentNumber"), "true".equals(body.get("isRecovering")));
        double amount;
        try {
            amount = Double.parseDouble(String.valueOf(body.get("amount")).replace(",", ""));
        } catch (NumberFormatException e) {
            amount = -1;
        }
        String billed = null;
        synchronized (request.state) {
            for (BackendState.Subscription sub : holder == null ? new ArrayList<BackendState.Subscription>() : holder.subscriptions) {
                if (!"WIRELESS".equals(sub.categoryType) && sub.lastBillAmount > 0 && Math.abs(sub.lastBillAmount - amount) < 0.005) {
                    billed = sub.msisdn;
                }
            }
        }
        if (billed == null) {
            return statusError(400, 6, "El monto no corresponde a la última factura del servicio");
        }
        synchronized (LINE_CODES) {
            LINE_CODES.put(billed, new String[]{holder.documentIdentifier, "", "0", "0", "1"});
        }
        return BackendServer.ok(new JsonObject());
    }

    /** The holder of document who has services but no (full) user yet (or recovers the user's), or null. */
    private static BackendState.Customer newUserHolder(BackendState state, String document, boolean recovering) {
        synchronized (state) {
            for (BackendState.Customer c : state.customers()) {
                if (document != null && document.equals(c.documentIdentifier) && !c.subscriptions.isEmpty()
                        && (c.login == null || c.liteUser || recovering)) {
                    return c;
                }
            }
        }
        return null;
    }

    private BackendServer.Reply createUser(Request request) {
        Map<String, String> body = BackendServer.parseBody(request.body);
        String document = body.get("documentNumber");
        String email = body.get("email") == null ? "" : body.get("email").toLowerCase(java.util.Locale.ROOT);
        String username = body.get("username");
        BackendState.Customer holder = newUserHolder(request.state, document, false);
        boolean emailConfirmed;
        synchronized (EMAIL_CODES) {
            String[] code = EMAIL_CODES.get(email);
            emailConfirmed = code != null && "1".equals(code[4]) && String.valueOf(document).equals(code[0]);
        }
        boolean lineConfirmed = false;
        synchronized (LINE_CODES) {
            for (String[] code : LINE_CODES.values()) {
                lineConfirmed |= "1".equals(code[4]) && String.valueOf(document).equals(code[0]);
            }
        }
        if (holder == null || !emailConfirmed || !lineConfirmed) {
            return BackendServer.error(400, "400", "El registro no fue validado");
        }
        if (!followsRules(username, USERNAME_RULES) || !followsRules(body.get("password"), PASSWORD_RULES)) {
            return BackendServer.error(400, "400", "El usuario o la contraseña no cumplen las reglas");
        }
        synchronized (request.state) {
            if (request.state.customerByLogin(username) != null) {
                return BackendServer.error(409, "409", "El nombre de usuario no está disponible");
            }
            holder.login = username;
            holder.password = body.get("password");
            holder.email = email;
            holder.emailConfirmed = true;
            holder.liteUser = false;
            holder.wantsEmailNotification = Boolean.parseBoolean(body.get("activeNotification"));
        }
        synchronized (LINE_CODES) {
            LINE_CODES.values().removeIf(code -> String.valueOf(document).equals(code[0]));
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", holder.userId);
        o.addProperty("username", username);
        return new BackendServer.Reply(201, o.toString());
    }

    /**
     * customers/recoverCredentialsDuplicatedEmail (no token), by its body: {documentType,
     * documentIdentifier, recovering}: the holder's kinds of service, as verify/categories;
     * {documentNumber, email}: mails a code to the new address, as reqEmailToken; {documentNumber,
     * email, value}: with that code, once a line of the holder was confirmed with its texted code,
     * makes the address the account's confirmed one.
     */
    private BackendServer.Reply recoverDuplicatedEmail(Request request) {
        Map<String, String> body = BackendServer.parseBody(request.body);
        if (body.containsKey("documentIdentifier")) {
            return categories(request);
        }
        String document = String.valueOf(body.get("documentNumber"));
        if (body.containsKey("value")) {
            boolean lineConfirmed = false;
            synchronized (LINE_CODES) {
                for (String[] code : LINE_CODES.values()) {
                    lineConfirmed |= "1".equals(code[4]) && document.equals(code[0]);
                }
            }
            if (!lineConfirmed) {
                return BackendServer.error(400, "400", "La línea del titular no fue validada");
            }
        }
        BackendServer.Reply reply = emailCode(request, !body.containsKey("value"));
        if (reply.status == 200 && body.containsKey("value")) {
            synchronized (request.state) {
                for (BackendState.Customer c : request.state.customers()) {
                    if (document.equals(c.documentIdentifier)) {
                        c.email = body.get("email");
                        c.emailConfirmed = true;
                        c.duplicatedEmail = false;
                    }
                }
            }
        }
        return reply;
    }

    private static JsonObject emailValidation(String email, String[] code) {
        JsonObject o = new JsonObject();
        o.addProperty("active", true);
        o.addProperty("email", email);
        o.addProperty("expirationDate", java.time.LocalDateTime.ofEpochSecond(Long.parseLong(code[3]), 0,
                java.time.ZoneOffset.UTC).toString());
        o.addProperty("maxAttemptsLimit", Integer.parseInt(code[2]));
        return o;
    }

    private BackendServer.Reply categories(Request request) {
        Map<String, String> body = BackendServer.parseBody(request.body);
        String document = body.get("documentIdentifier");
        boolean recovering = "true".equals(body.get("recovering"));
        Map<String, JsonObject> kinds = new java.util.LinkedHashMap<>();
        com.google.gson.JsonArray customerCategories = new com.google.gson.JsonArray();
        synchronized (request.state) {
            for (BackendState.Customer c : request.state.customers()) {
                if (document == null || !document.equals(c.documentIdentifier) || c.subscriptions.isEmpty()) {
                    continue;
                }
                if (c.login != null && !c.liteUser && !recovering) {
                    return BackendServer.error(409, "409", "El documento ya tiene un usuario");
                }
                for (BackendState.Subscription sub : c.subscriptions) {
                    boolean line = "WIRELESS".equals(sub.categoryType);
                    JsonObject kind = kinds.computeIfAbsent(sub.categoryType, k -> {
                        JsonObject o = new JsonObject();
                        o.add("categories", new com.google.gson.JsonArray());
                        o.addProperty("icon", line ? "MOBILE_PHONE" : "BROAD_BAND_MODEM");
                        o.addProperty("text", line ? "Servicio móvil" : "Servicio residencial");
                        o.addProperty("validForRegistration", true);
                        com.google.gson.JsonArray types = new com.google.gson.JsonArray();
                        types.add(line ? "TOKEN" : "INVOICE");
                        o.add("validationTypes", types);
                        o.addProperty("visible", true);
                        return o;
                    });
                    kind.getAsJsonArray("categories").add(sub.category);
                    customerCategories.add(sub.category);
                }
            }
        }
        if (kinds.isEmpty()) {
            return BackendServer.error(404, "404", "El documento no tiene servicios");
        }
        JsonObject o = new JsonObject();
        o.add("customerCategories", customerCategories);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        kinds.values().forEach(list::add);
        o.add("validationCategories", list);
        return BackendServer.ok(o);
    }

    /** An error whose MessageError statusCode (what the screens switch on) differs from the HTTP status. */
    static BackendServer.Reply statusError(int httpStatus, int statusCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", String.valueOf(statusCode));
        o.addProperty("statusCode", statusCode);
        o.addProperty("message", message);
        o.addProperty("errorMessage", message);
        return new BackendServer.Reply(httpStatus, o.toString());
    }

    /** The unused, unexpired recovery mail with token, or null. */
    private static RecoveryMail mail(String token) {
        synchronized (RECOVERY_MAILS) {
            for (RecoveryMail m : RECOVERY_MAILS) {
                if (m.token.equals(token) && !m.used && m.expires.isAfter(java.time.Instant.now())) {
                    return m;
                }
            }
        }
        return null;
    }
}
