package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend paths of the login area's side jobs (jobs.md §2 A) that BackendServer's
 * own auth does not answer:
 * <ul>
 * <li>GET customers/app-sso: the maker's other apps shown on the login screen (OtherApps[]).</li>
 * <li>PUT customers/{id} with resendRegistrationEmail=true (AccountValidationRequiredActivity): stores
 *     the e-mail of userProfile as the customer's (still unconfirmed) address and sends it a new
 *     validation mail; answers the Customer.</li>
 * <li>POST customers/changeDuplicateEmail {"newEmail"}: the token's customer, whose login was refused
 *     for a duplicated e-mail, gets a code mailed to the new address; answers
 *     EmailValidationResponse (email, expirationDate, maxAttemptsLimit, active). 400 with statusCode 2
 *     on a bad address, 3 on one that another customer uses.</li>
 * <li>POST customers/finishChangeDuplicateEmail {"email","value"}: with the code mailed to email, makes
 *     it the customer's confirmed address and clears the duplicate; a wrong code counts an attempt
 *     (406 with the remaining ones, EmailValidationResponse), an expired or exhausted one answers 410.</li>
 * <li>GET verify/subscription?msisdn=: 200 with the line (msisdn, subscriptionCategory, categoryType,
 *     active) when a customer of the stand-in holds it; 404 when it is no line of ours; 406 with code
 *     450 for a business line (category starting CORP).</li>
 * <li>GET verify/full?msisdn=: 200 when the line belongs to a full account (one with a login), 404
 *     when not (the lite user may register it).</li>
 * <li>POST verify/liteToken {"msisdn"}: sends the one-time SMS code of the lite login (the code that
 *     auth's authorization_code grant consumes); 202, or 404 for an unknown line.</li>
 * <li>Secure this device (customers/{id}/secure-device/..., Bearer): GET service-types (the ways to
 *     prove each kind of service: SecuredDeviceServiceType[]); POST sms-token-generation {"msisdn"}
 *     (a code by SMS to one of the customer's lines; 404 for another line); POST sms-token-validation
 *     {"msisdn","value"}: {"success": true} for the right code (used up); a wrong one answers 400 with
 *     errorCode 8 and the remainingAttempts of 3 (at 0 the code is void), none pending errorCode 7; POST
 *     invoice-validation {"amount"}: the amount of the last bill of one of the customer's lines; POST
 *     simcard-validation {"value"}: the last digits (5 or more) of the SIM card number of one of their
 *     lines; both answer {"success": true, "data": msisdn}, else 400 with errorCode 9 and responseMessage; POST
 *     mark-as-secure/new {"validationType","value"}: the customer's device counts as secured (only
 *     after a proof of that kind; else 406).</li>
 * </ul>
 * State: the SMS codes sent per line, the proofs of ownership given per customer, the other apps list, the validation mails sent per customer userId, and the pending e-mail
 * codes by address.
 */
final class LoginRoutes implements Routes {

    /** The other apps: {name, Android icon URL, package}. */
    static final List<String[]> OTHER_APPS = new ArrayList<>(List.of(
            new String[]{"Claro Video", "https://img.app.example/apps/claro-video.png", "com.claro.video"},
            new String[]{"Claro Música", "https://img.app.example/apps/claro-musica.png", "com.claro.musica"}));

    /** Validation mails sent, per customer userId: the addresses, oldest first. */
    static final Map<String, List<String>> VALIDATION_MAILS = new HashMap<>();

    /** A code mailed to an address for the change of a duplicated e-mail. */
    static final class EmailCode {
        final BackendState.Customer customer;
        final String code;
        final java.time.LocalDateTime expires;
        int attemptsLeft = 3;

        EmailCode(BackendState.Customer customer, String code, java.time.LocalDateTime expires) {
            this.customer = customer;
            this.code = code;
            this.expires = expires;
        }
    }

    /** The pending e-mail codes, by address (lower case). */
    static final Map<String, EmailCode> EMAIL_CODES = new HashMap<>();
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    /** SMS codes sent per msisdn, oldest first (the phone's inbox). */
    static final Map<String, List<String>> SMS_CODES = new HashMap<>();

    /** Tries left for the secure-device SMS code of each msisdn (reset when a code is sent). */
    static final Map<String, Integer> SMS_ATTEMPTS = new HashMap<>();
    static final int MAX_SMS_ATTEMPTS = 3;
    /** errorCode of a wrong secure-device code: 7 expired (none pending), 8 tries left (remainingAttempts). */
    static final int SMS_CODE_EXPIRED = 7;
    static final int SMS_ATTEMPTS_LEFT = 8;
    /** errorCode of a bill amount or SIM card digits that match none of the customer's lines. */
    static final int INVALID_PROOF = 9;

    /** Ownership proofs given per customer userId (validation type: the value proved), for mark-as-secure. */
    static final Map<String, Map<String, String>> PROOFS = new HashMap<>();

    @Override
    public BackendServer.Reply route(Request request) throws IOException {
        if (request.path.length >= 4 && request.path[0].equals("customers") && request.path[2].equals("secure-device")) {
            return secureDevice(request);
        }
        if (request.is("GET", "verify", "subscription")) {
            String msisdn = request.query.get("msisdn");
            synchronized (request.state) {
                BackendState.Subscription s = subscription(request.state, msisdn);
                if (s == null) {
                    return BackendServer.error(404, "404", "El número no es un servicio Claro");
                }
                if (s.category.startsWith("CORP")) {
                    return BackendServer.error(406, "450", "Los servicios de empresa no están permitidos");
                }
                JsonObject o = new JsonObject();
                o.addProperty("msisdn", s.msisdn);
                o.addProperty("subscriptionCategory", s.category);
                o.addProperty("categoryType", s.categoryType);
                o.addProperty("active", s.active && !s.suspended);
                return BackendServer.ok(o);
            }
        }
        if (request.is("GET", "verify", "full")) {
            String msisdn = request.query.get("msisdn");
            synchronized (request.state) {
                BackendState.Customer owner = subscription(request.state, msisdn) == null ? null
                        : request.state.customerByMsisdn(msisdn);
                if (owner == null || owner.liteUser || owner.login == null) {
                    return BackendServer.error(404, "404", "El número no tiene una cuenta completa");
                }
                return BackendServer.ok(new JsonObject());
            }
        }
        if (request.is("POST", "verify", "liteToken")) {
            String msisdn = BackendServer.parseBody(request.body).get("msisdn");
            synchronized (request.state) {
                if (subscription(request.state, msisdn) == null) {
                    return BackendServer.error(404, "404", "El número no es un servicio Claro");
                }
                String code = request.state.issueLiteCode(msisdn);
                synchronized (SMS_CODES) {
                    SMS_CODES.computeIfAbsent(msisdn, k -> new ArrayList<>()).add(code);
                }
                return new BackendServer.Reply(202, "");
            }
        }
        if (request.is("POST", "customers", "changeDuplicateEmail")) {
            BackendState.Customer c = request.customer();
            String email = BackendServer.parseBody(request.body).get("newEmail");
            synchronized (request.state) {
                if (c == null) {
                    return BackendServer.unauthorized();
                }
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return RegistrationRoutes.statusError(400, 2, "Correo electrónico inválido");
                }
                BackendState.Customer owner = request.state.customerByLogin(email);
                if (owner != null && owner != c) {
                    return RegistrationRoutes.statusError(400, 3, "El correo electrónico ya está en uso");
                }
                EmailCode code = new EmailCode(c, String.format(java.util.Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000)),
                        java.time.LocalDateTime.now().plusMinutes(15).withNano(0));
                synchronized (EMAIL_CODES) {
                    EMAIL_CODES.put(email.toLowerCase(java.util.Locale.ROOT), code);
                }
                return BackendServer.ok(emailValidation(email, code));
            }
        }
        if (request.is("POST", "customers", "finishChangeDuplicateEmail")) {
            Map<String, String> form = BackendServer.parseBody(request.body);
            String email = form.get("email");
            synchronized (request.state) {
                EmailCode code;
                synchronized (EMAIL_CODES) {
                    code = email == null ? null : EMAIL_CODES.get(email.toLowerCase(java.util.Locale.ROOT));
                }
                if (code == null || code.attemptsLeft <= 0 || code.expires.isBefore(java.time.LocalDateTime.now())) {
                    return BackendServer.error(410, "410", "El código expiró; solicite uno nuevo");
                }
                if (!code.code.equals(form.get("value"))) {
                    code.attemptsLeft--;
                    JsonObject o = emailValidation(email, code);
                    o.addProperty("code", "406");
                    o.addProperty("statusCode", 406);
                    o.addProperty("message", "Código inválido");
                    o.addProperty("errorMessage", "Código inválido");
                    return new BackendServer.Reply(406, o.toString());
                }
                synchronized (EMAIL_CODES) {
                    EMAIL_CODES.remove(email.toLowerCase(java.util.Locale.ROOT));
                }
                code.customer.email = email;
                code.customer.emailConfirmed = true;
                code.customer.duplicatedEmail = false;
                return BackendServer.ok(customer(code.customer));
            }
        }
        if (request.is("GET", "customers", "app-sso")) {
            JsonArray list = new JsonArray();
            synchronized (OTHER_APPS) {
                for (String[] app : OTHER_APPS) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", app[0]);
                    o.addProperty("iconAndroid", app[1]);
                    o.addProperty("packageAndroid", app[2]);
                    list.add(o);
                }
            }
            return BackendServer.ok(list);
        }
        if (request.is("PUT", "customers", "*")) {
            JsonElement body = BackendServer.parseJson(request.body);
            if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("resendRegistrationEmail")) {
                return null;
            }
            BackendState.Customer c = request.customer();
            if (c == null) {
                return BackendServer.unauthorized();
            }
            if (!c.userId.equals(request.path[1])) {
                return BackendServer.error(403, "403", "El cliente " + request.path[1] + " no corresponde a la sesión");
            }
            JsonObject o = body.getAsJsonObject();
            JsonObject profile = o.has("userProfile") && o.get("userProfile").isJsonObject()
                    ? o.getAsJsonObject("userProfile") : new JsonObject();
            String email = profile.has("email") && !profile.get("email").isJsonNull() ? profile.get("email").getAsString() : c.email;
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return BackendServer.error(400, "400", "Correo electrónico inválido");
            }
            synchronized (request.state) {
                c.email = email;
                c.emailConfirmed = false;
                if (o.get("resendRegistrationEmail").getAsBoolean()) {
                    VALIDATION_MAILS.computeIfAbsent(c.userId, k -> new ArrayList<>()).add(email);
                }
                return BackendServer.ok(customer(c));
            }
        }
        return null;
    }

    private BackendServer.Reply secureDevice(Request request) {
        BackendState.Customer c = request.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(request.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + request.path[1] + " no corresponde a la sesión");
        }
        Map<String, String> body = BackendServer.parseBody(request.body == null ? "" : request.body);
        synchronized (request.state) {
            if (request.is("GET", "customers", "*", "secure-device", "service-types")) {
                JsonArray list = new JsonArray();
                list.add(serviceType("mobile", "Servicio móvil", "TOKEN"));
                list.add(serviceType("postpaid", "Servicio pospago", "SIM", "INVOICE"));
                list.add(serviceType("home", "Servicio residencial", "INVOICE"));
                return BackendServer.ok(list);
            }
            if (request.is("POST", "customers", "*", "secure-device", "sms-token-generation")) {
                String msisdn = body.get("msisdn");
                if (!owns(c, msisdn)) {
                    return BackendServer.error(404, "404", "El número no pertenece a su cuenta");
                }
                String code = request.state.issueLiteCode(msisdn);
                synchronized (SMS_CODES) {
                    SMS_CODES.computeIfAbsent(msisdn, k -> new ArrayList<>()).add(code);
                }
                SMS_ATTEMPTS.put(msisdn, MAX_SMS_ATTEMPTS);
                return BackendServer.ok(new JsonObject());
            }
            if (request.is("POST", "customers", "*", "secure-device", "sms-token-validation")) {
                String msisdn = body.get("msisdn");
                if (!owns(c, msisdn) || !request.state.hasLiteCode(msisdn)) {
                    return attemptsError(SMS_CODE_EXPIRED, 0, "El código expiró; solicite uno nuevo");
                }
                if (!request.state.consumeLiteCode(msisdn, body.get("value"))) {
                    int left = SMS_ATTEMPTS.merge(msisdn, -1, Integer::sum);
                    if (left <= 0) {
                        request.state.consumeLiteCode(msisdn, request.state.issueLiteCode(msisdn));
                    }
                    return attemptsError(SMS_ATTEMPTS_LEFT, Math.max(left, 0), "Código inválido");
                }
                PROOFS.computeIfAbsent(c.userId, k -> new HashMap<>()).put("TOKEN", msisdn);
                JsonObject o = new JsonObject();
                o.addProperty("success", true);
                return BackendServer.ok(o);
            }
            if (request.is("POST", "customers", "*", "secure-device", "invoice-validation")) {
                double amount;
                try {
                    amount = Double.parseDouble(body.getOrDefault("amount", ""));
                } catch (NumberFormatException e) {
                    return validationError(INVALID_PROOF, "Indique el monto de su última factura");
                }
                for (BackendState.Subscription s : c.subscriptions) {
                    if (s.lastBillAmount > 0 && Math.abs(s.lastBillAmount - amount) < 0.005) {
                        return proved(c, "INVOICE", s);
                    }
                }
                return validationError(INVALID_PROOF, "El monto no corresponde a la última factura de sus servicios");
            }
            if (request.is("POST", "customers", "*", "secure-device", "simcard-validation")) {
                String value = body.getOrDefault("value", "");
                for (BackendState.Subscription s : c.subscriptions) {
                    if (value.length() >= 5 && s.simCardNumber != null && s.simCardNumber.endsWith(value)) {
                        return proved(c, "SIM", s);
                    }
                }
                return validationError(INVALID_PROOF, "Los dígitos no corresponden a la tarjeta SIM de sus servicios");
            }
            if (request.is("POST", "customers", "*", "secure-device", "mark-as-secure", "new")) {
                Map<String, String> proofs = PROOFS.getOrDefault(c.userId, Map.of());
                if (!proofs.containsKey(body.get("validationType"))) {
                    return BackendServer.error(406, "406", "No se ha validado la titularidad del servicio");
                }
                c.securedDevice = true;
                return BackendServer.ok(new JsonObject());
            }
        }
        return null;
    }

    /** Records the proof of validationType given for line s; {"success": true, "data": its msisdn}. */
    private static BackendServer.Reply proved(BackendState.Customer c, String validationType, BackendState.Subscription s) {
        synchronized (PROOFS) {
            PROOFS.computeIfAbsent(c.userId, k -> new HashMap<>()).put(validationType, s.msisdn);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("data", s.msisdn);
        return BackendServer.ok(o);
    }

    /** 400 with the errorCode and responseMessage that the bill and SIM card validations read. */
    private static BackendServer.Reply validationError(int errorCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", String.valueOf(errorCode));
        o.addProperty("errorCode", errorCode);
        o.addProperty("responseMessage", message);
        o.addProperty("message", message);
        return new BackendServer.Reply(400, o.toString());
    }

    private static BackendServer.Reply attemptsError(int errorCode, int remainingAttempts, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", String.valueOf(errorCode));
        o.addProperty("errorCode", errorCode);
        o.addProperty("remainingAttempts", remainingAttempts);
        o.addProperty("message", message);
        o.addProperty("errorMessage", message);
        return new BackendServer.Reply(400, o.toString());
    }

    private static JsonObject serviceType(String icon, String text, String... validationTypes) {
        JsonObject o = new JsonObject();
        o.addProperty("icon", icon);
        o.addProperty("text", text);
        JsonArray types = new JsonArray();
        for (String t : validationTypes) {
            types.add(t);
        }
        o.add("validationTypes", types);
        return o;
    }

    private static boolean owns(BackendState.Customer c, String msisdn) {
        for (BackendState.Subscription s : c.subscriptions) {
            if (s.msisdn.equals(msisdn)) {
                return true;
            }
        }
        return false;
    }

    /** The line msisdn of any customer, or null. */
    static BackendState.Subscription subscription(BackendState state, String msisdn) {
        if (msisdn == null) {
            return null;
        }
        for (BackendState.Customer c : state.customers()) {
            for (BackendState.Subscription s : c.subscriptions) {
                if (s.msisdn.equals(msisdn)) {
                    return s;
                }
            }
        }
        return null;
    }

    private static JsonObject emailValidation(String email, EmailCode code) {
        JsonObject o = new JsonObject();
        o.addProperty("active", true);
        o.addProperty("email", email);
        o.addProperty("expirationDate", code.expires.toString());
        o.addProperty("maxAttemptsLimit", code.attemptsLeft);
        return o;
    }

    /** The Customer JSON (entities Customer). */
    static JsonObject customer(BackendState.Customer c) {
        JsonObject profile = new JsonObject();
        profile.addProperty("documentIdentifier", c.documentIdentifier);
        profile.addProperty("documentType", c.documentType);
        profile.addProperty("email", c.email);
        if (!c.emailConfirmed) {
            profile.addProperty("emailNotValidated", c.email);
        }
        profile.addProperty("firstName", c.firstName);
        profile.addProperty("name", c.name);
        JsonObject o = new JsonObject();
        o.addProperty("userId", c.userId);
        o.addProperty("login", c.login);
        o.addProperty("liteUser", c.liteUser);
        o.addProperty("emailConfirmed", c.emailConfirmed);
        o.add("userProfile", profile);
        return o;
    }
}
