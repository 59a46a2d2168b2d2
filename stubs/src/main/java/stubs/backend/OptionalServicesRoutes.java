package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the backend of the app's optional services (jobs.md §2 G): roaming on/off for
 * prepaid lines, voice mail and the other switchable services of a line
 * (asynctask/GetOptionalServicesForSubscriptionTask, UpdateOptionalServicesInformationTask;
 * controller/OptionalServices, ActivatePrepaidRoamingActivity, VoiceMailConfigurationActivity).
 *
 * <p>Paths (under /rest/v1/, S = customers/{id}/subscriptions/{subscriptionId}):
 * <ul>
 * <li>GET S/details/optionalServices: {"optionalServices":[{"serviceId","optionalServiceType","enabled"}]}
 *     (entities/OptionalServicesInfo), from the line's state.</li>
 * <li>POST S/details/optionalServices {"password", "optionalServices":[...]}: checks the password
 *     (400 with statusCode 15 when wrong) and stores each service's "enabled".</li>
 * <li>GET S/collectCalls?listType=ALL: the line's collect calls, {"blockedAll", "phoneYous":
 *     [{"listType": "WL"|"BL", "affecteds": [numbers]}]} (entities/CollectCallsContainer);
 *     PUT S/collectCalls {"password", "blockAll"}: blocks or allows all collect calls;
 *     DELETE S/collectCalls {"password", "msisdn", "blacklist"}: takes a number off its list
 *     (controller/CollectCallsActivity); POST S/collectCalls {"password", "msisdn", "blacklist"}:
 *     puts a number on the blocked (blacklist) or the allowed list
 *     (controller/RequestServiceNumberCollectCalls). A wrong password answers 400 with statusCode 15.</li>
 * <li>GET S/subscriberInfo: the line's content subscriptions and consent,
 *     {"subscriber": {"acceptsPromotions", "acceptsSubscriptions"}, "subscriptions":
 *     [{"subscriptionId", "msisdn", "service": {"serviceId", "description", "shortcode", ...}}]};
 *     PUT S/subscription {"password", "removeAll", "subscriptionId"}: cancels one or all;
 *     POST|PUT S/provisioning {"password", "acceptSubscriptions", "acceptPromotions"}: the consent
 *     (controller/ManageContentSubscriptionsActivity).</li>
 * <li>GET S/roaming: the postpaid line's roaming state (entities/.../PostpaidRoamingInfo:
 *     activeOnData, activeOnVoice, supportedOnData, supportedOnVoice, transactionInQueue, labels);
 *     POST S/roaming {"password", "msisdn", "roamingUpdateAction": ACTIVATE|DEACTIVATE,
 *     "roamingType": DATA|VOICE_SMS}: switches roaming for data or voice and SMS, as tiers
 *     (data holds voice and SMS: voice's deactivation takes data off too)
 *     (controller/PostpaidRoamingManagementActivity).</li>
 * <li>GET S/sock_roaming_zones: the zones of the postpaid line's roaming countries plan,
 *     {"zones": [{"zoneName", "zoneDescription", "countries": [{"name"}], "callingArea", "sockId"}]}
 *     (entities/roamingzone/SockRoamingZones); POST S/sock_roaming_zones/log {}: logs that the
 *     customer looked the zones up (RoamingZonesFragment).</li>
 * <li>GET S/cambiazo: whether the prepaid line may exchange its device with a discount,
 *     {"ppgCambiazo": {"apply", "discount", "bono", "amountAveraging", "months", "error"}}
 *     (domain/FetchCambiazoPrepaidUseCase): a line qualifies after CAMBIAZO_MONTHS months since
 *     its last exchange (its activation), with a discount that grows with its average refills; a
 *     line marked cambiazoError gets {"ppgCambiazo": {"error": true}}, one marked cambiazoMissing {}.</li>
 * </ul>
 * Each line of a customer starts with roaming off, voice mail and caller id on; RVMPSW set to
 * true asks for a voice mail password reset, which is done at once (and RVMPSW is off again).
 */
public final class OptionalServicesRoutes implements Routes {

    /** Months since the last device exchange (or the activation) after which a line qualifies. */
    static final int CAMBIAZO_MONTHS = 18;

    /** customer userId -> subscriptionId -> serviceId -> enabled. */
    private final Map<String, Map<String, Map<String, Boolean>>> services = new HashMap<>();
    /** "userId/subscriptionId" -> collect calls of the line (seeded on first use). */
    private final Map<String, CollectCalls> collectCalls = new HashMap<>();

    /** The collect calls of a line: all blocked, and the allowed (WL) and blocked (BL) numbers. */
    public static final class CollectCalls {
        public boolean blockedAll;
        public final java.util.List<String> allowed = new java.util.ArrayList<>();
        public final java.util.List<String> blocked = new java.util.ArrayList<>();
    }

    /** "userId/subscriptionId" -> content subscriptions of the line (seeded on first use). */
    private final Map<String, Content> contents = new HashMap<>();

    /** The content (SMS service) subscriptions of a line and its consent. */
    public static final class Content {
        public boolean acceptsPromotions = true;
        public boolean acceptsSubscriptions = true;
        /** subscriptionId -> service description. */
        public final Map<Long, String> subscriptions = new LinkedHashMap<>();
    }

    /** "userId/subscriptionId" -> postpaid roaming of the line: {onData, onVoice}. */
    private final Map<String, boolean[]> postpaidRoaming = new HashMap<>();

    /** The zones of the roaming countries plan: name, description (the app shows it), calling area, countries. */
    static final String[][] SOCK_ZONES = {{"ZONA_1", "Zona 1: Norteamérica", "NORTE", "Estados Unidos", "Canadá"},
            {"ZONA_2", "Zona 2: Latinoamérica y el Caribe", "SUR", "México", "Colombia", "República Dominicana"}};

    /** "userId/subscriptionId" -> times the customer looked the roaming countries plan's zones up. */
    private final Map<String, Integer> sockZoneLookups = new HashMap<>();

    /** "userId/subscriptionId" -> voice mail password resets done. */
    private final Map<String, Integer> voiceMailResets = new HashMap<>();

    @Override
    public BackendServer.Reply route(Request request) {
        boolean content = request.path.length == 5 && request.path[0].equals("customers") && request.path[2].equals("subscriptions")
                && (request.is("GET", "customers", "*", "subscriptions", "*", "subscriberInfo")
                || request.is("PUT", "customers", "*", "subscriptions", "*", "subscription")
                || request.is("PUT", "customers", "*", "subscriptions", "*", "provisioning")
                || request.is("POST", "customers", "*", "subscriptions", "*", "provisioning"));
        boolean roaming = request.is("GET", "customers", "*", "subscriptions", "*", "roaming")
                || request.is("POST", "customers", "*", "subscriptions", "*", "roaming");
        boolean cambiazo = request.is("GET", "customers", "*", "subscriptions", "*", "cambiazo");
        boolean sockZones = request.is("GET", "customers", "*", "subscriptions", "*", "sock_roaming_zones")
                || request.is("POST", "customers", "*", "subscriptions", "*", "sock_roaming_zones", "log");
        boolean calls = request.path.length == 5 && request.is(request.method, "customers", "*", "subscriptions", "*", "collectCalls");
        boolean get = request.is("GET", "customers", "*", "subscriptions", "*", "details", "optionalServices");
        boolean post = request.is("POST", "customers", "*", "subscriptions", "*", "details", "optionalServices");
        if (!get && !post && !calls && !content && !roaming && !cambiazo && !sockZones) {
            return null;
        }
        BackendState.Customer c = request.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(request.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + request.path[1] + " no corresponde a la sesión");
        }
        String subscriptionId = request.path[3];
        String password;
        String activation = null;
        boolean cambiazoError = false;
        boolean cambiazoMissing = false;
        synchronized (request.state) {
            for (BackendState.Subscription s : c.subscriptions) {
                if (s.subscriptionId.equals(subscriptionId)) {
                    activation = s.activationDate;
                    cambiazoError = s.cambiazoError;
                    cambiazoMissing = s.cambiazoMissing;
                }
            }
            if (!owns(c, subscriptionId)) {
                return BackendServer.error(404, "404", "Servicio " + subscriptionId + " no encontrado");
            }
            password = c.password;
        }
        if (cambiazo && cambiazoError) {
            // 200 with the error flag set and no figures.
            JsonObject p = new JsonObject();
            p.addProperty("error", true);
            JsonObject o = new JsonObject();
            o.add("ppgCambiazo", p);
            return BackendServer.ok(o);
        }
        if (cambiazo && cambiazoMissing) {
            // 200 without the exchange's data.
            return BackendServer.ok(new JsonObject());
        }
        if (cambiazo) {
            int months = activation == null ? 0 : (int) java.time.temporal.ChronoUnit.MONTHS.between(
                    java.time.LocalDate.parse(activation), java.time.LocalDate.now());
            boolean apply = months >= CAMBIAZO_MONTHS;
            JsonObject p = new JsonObject();
            p.addProperty("apply", apply);
            p.addProperty("discount", apply ? 50.0 : 0.0);
            p.addProperty("bono", apply ? 10.0 : 0.0);
            p.addProperty("amountAveraging", 25.0);
            p.addProperty("months", months);
            p.addProperty("error", false);
            JsonObject o = new JsonObject();
            o.add("ppgCambiazo", p);
            return BackendServer.ok(o);
        }
        if (sockZones) {
            return sockZones(request, c.userId + "/" + subscriptionId);
        }
        if (roaming) {
            return postpaidRoaming(request, c.userId + "/" + subscriptionId, password);
        }
        if (content) {
            return content(request, c.userId + "/" + subscriptionId, password);
        }
        if (calls) {
            return collectCalls(request, c.userId + "/" + subscriptionId, password);
        }
        synchronized (this) {
            Map<String, Boolean> line = line(c.userId, subscriptionId);
            if (post) {
                JsonElement body = BackendServer.parseJson(request.body);
                if (body == null || !body.isJsonObject()) {
                    return BackendServer.error(400, "400", "Solicitud inválida");
                }
                JsonObject o = body.getAsJsonObject();
                String typed = o.has("password") && !o.get("password").isJsonNull() ? o.get("password").getAsString() : null;
                if (typed == null || !typed.equals(password)) {
                    return wrongPassword();
                }
                if (o.has("optionalServices") && o.get("optionalServices").isJsonArray()) {
                    for (JsonElement e : o.getAsJsonArray("optionalServices")) {
                        JsonObject s = e.getAsJsonObject();
                        String id = s.has("serviceId") ? s.get("serviceId").getAsString() : null;
                        if (id != null && line.containsKey(id) && s.has("enabled")) {
                            line.put(id, s.get("enabled").getAsBoolean());
                        }
                    }
                }
                if (Boolean.TRUE.equals(line.get("RVMPSW"))) {
                    // a voice mail password reset is carried out at once
                    line.put("RVMPSW", false);
                    voiceMailResets.merge(c.userId + "/" + subscriptionId, 1, Integer::sum);
                }
                return BackendServer.ok(json(line));
            }
            return BackendServer.ok(json(line));
        }
    }

    private synchronized BackendServer.Reply collectCalls(Request request, String key, String password) {
        CollectCalls calls = collectCalls.computeIfAbsent(key, k -> {
            CollectCalls seed = new CollectCalls();
            seed.allowed.add("7875550188");
            seed.blocked.add("7875550199");
            return seed;
        });
        if (!request.method.equals("GET")) {
            JsonElement body = BackendServer.parseJson(request.body);
            if (body == null || !body.isJsonObject()) {
                return BackendServer.error(400, "400", "Solicitud inválida");
            }
            JsonObject o = body.getAsJsonObject();
            String typed = o.has("password") && !o.get("password").isJsonNull() ? o.get("password").getAsString() : null;
            if (typed == null || !typed.equals(password)) {
                return wrongPassword();
            }
            if (request.method.equals("PUT") && o.has("blockAll")) {
                calls.blockedAll = o.get("blockAll").getAsBoolean();
            } else if (request.method.equals("POST") && o.has("msisdn")) {
                String msisdn = o.get("msisdn").getAsString();
                java.util.List<String> list = o.has("blacklist") && o.get("blacklist").getAsBoolean() ? calls.blocked : calls.allowed;
                if (msisdn.length() != 10 || list.contains(msisdn)) {
                    return BackendServer.error(400, "400", "El número " + msisdn + " no se puede añadir a la lista");
                }
                list.add(msisdn);
            } else if (request.method.equals("DELETE") && o.has("msisdn")) {
                String msisdn = o.get("msisdn").getAsString();
                boolean blacklist = o.has("blacklist") && o.get("blacklist").getAsBoolean();
                if (!(blacklist ? calls.blocked : calls.allowed).remove(msisdn)) {
                    return BackendServer.error(404, "404", "El número " + msisdn + " no está en la lista");
                }
            } else {
                return BackendServer.error(400, "400", "Solicitud inválida");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("blockedAll", calls.blockedAll);
        JsonArray lists = new JsonArray();
        lists.add(list("WL", calls.allowed));
        lists.add(list("BL", calls.blocked));
        o.add("phoneYous", lists);
        return BackendServer.ok(o);
    }

    private synchronized BackendServer.Reply content(Request request, String key, String password) {
        Content content = contents.computeIfAbsent(key, k -> {
            Content seed = new Content();
            seed.subscriptions.put(9001L, "Horóscopo diario");
            seed.subscriptions.put(9002L, "Noticias deportivas");
            return seed;
        });
        if (!request.method.equals("GET")) {
            JsonElement body = BackendServer.parseJson(request.body);
            if (body == null || !body.isJsonObject()) {
                return BackendServer.error(400, "400", "Solicitud inválida");
            }
            JsonObject o = body.getAsJsonObject();
            String typed = o.has("password") && !o.get("password").isJsonNull() ? o.get("password").getAsString() : null;
            if (typed == null || !typed.equals(password)) {
                return wrongPassword();
            }
            if (request.path[4].equals("subscription")) {
                if (o.has("removeAll") && o.get("removeAll").getAsBoolean()) {
                    content.subscriptions.clear();
                } else if (!o.has("subscriptionId") || content.subscriptions.remove(o.get("subscriptionId").getAsLong()) == null) {
                    return BackendServer.error(404, "404", "Suscripción no encontrada");
                }
            } else {
                if (o.has("acceptSubscriptions")) {
                    content.acceptsSubscriptions = o.get("acceptSubscriptions").getAsBoolean();
                    if (!content.acceptsSubscriptions) {
                        content.subscriptions.clear();
                    }
                }
                if (o.has("acceptPromotions")) {
                    content.acceptsPromotions = o.get("acceptPromotions").getAsBoolean();
                }
            }
            return BackendServer.ok(new JsonObject());
        }
        JsonObject subscriber = new JsonObject();
        subscriber.addProperty("acceptsPromotions", content.acceptsPromotions);
        subscriber.addProperty("acceptsSubscriptions", content.acceptsSubscriptions);
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, String> e : content.subscriptions.entrySet()) {
            JsonObject service = new JsonObject();
            service.addProperty("serviceId", e.getKey());
            service.addProperty("description", e.getValue());
            service.addProperty("shortcode", "2" + (e.getKey() % 1000));
            service.addProperty("priceWithoutTax", 1.99);
            service.addProperty("priceWithTax", 2.21);
            service.addProperty("billingFrequency", "WEEKLY");
            JsonObject s = new JsonObject();
            s.addProperty("subscriptionId", e.getKey());
            s.addProperty("msisdn", request.path[3]);
            s.add("service", service);
            list.add(s);
        }
        JsonObject o = new JsonObject();
        o.add("subscriber", subscriber);
        o.add("subscriptions", list);
        return BackendServer.ok(o);
    }

    /** For tests: the content subscriptions of a customer's line (a live view; read only). */
    public static Content contentOf(String userId, String subscriptionId) {
        for (Routes r : Routes.ALL) {
            if (r instanceof OptionalServicesRoutes) {
                synchronized (r) {
                    return ((OptionalServicesRoutes) r).contents.get(userId + "/" + subscriptionId);
                }
            }
        }
        throw new IllegalStateException("OptionalServicesRoutes is not in Routes.ALL");
    }

    private synchronized BackendServer.Reply postpaidRoaming(Request request, String key, String password) {
        boolean[] state = postpaidRoaming.computeIfAbsent(key, k -> new boolean[2]);
        if (request.method.equals("POST")) {
            JsonElement body = BackendServer.parseJson(request.body);
            if (body == null || !body.isJsonObject()) {
                return BackendServer.error(400, "400", "Solicitud inválida");
            }
            JsonObject o = body.getAsJsonObject();
            String typed = o.has("password") && !o.get("password").isJsonNull() ? o.get("password").getAsString() : null;
            if (typed == null || !typed.equals(password)) {
                return wrongPassword();
            }
            String action = o.has("roamingUpdateAction") ? o.get("roamingUpdateAction").getAsString() : "";
            String type = o.has("roamingType") ? o.get("roamingType").getAsString() : "";
            if (!(action.equals("ACTIVATE") || action.equals("DEACTIVATE")) || !(type.equals("DATA") || type.equals("VOICE_SMS"))) {
                return BackendServer.error(400, "400", "Solicitud inválida");
            }
            // Tiers, as the app reads them: data (VOICE_SMS_INTERNET) holds voice and SMS, so data
            // comes on with voice, and voice goes off with data.
            boolean on = action.equals("ACTIVATE");
            if (type.equals("DATA")) {
                state[0] = on;
                state[1] |= on;
            } else {
                state[1] = on;
                state[0] &= on;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("activeOnData", state[0]);
        o.addProperty("activeOnVoice", state[1]);
        o.addProperty("supportedOnData", true);
        o.addProperty("supportedOnVoice", true);
        o.addProperty("transactionInQueue", false);
        o.addProperty("dataLabel", "Datos");
        o.addProperty("voiceLabel", "Voz y SMS");
        return BackendServer.ok(o);
    }

    private synchronized BackendServer.Reply sockZones(Request request, String key) {
        if (request.method.equals("POST")) {
            sockZoneLookups.merge(key, 1, Integer::sum);
            return BackendServer.ok(new JsonObject());
        }
        JsonArray zones = new JsonArray();
        for (String[] z : SOCK_ZONES) {
            JsonObject zone = new JsonObject();
            zone.addProperty("zoneName", z[0]);
            zone.addProperty("zoneDescription", z[1]);
            zone.addProperty("callingArea", z[2]);
            zone.addProperty("sockId", z[2].toLowerCase(java.util.Locale.ROOT));
            JsonArray countries = new JsonArray();
            for (int i = 3; i < z.length; i++) {
                JsonObject country = new JsonObject();
                country.addProperty("name", z[i]);
                countries.add(country);
            }
            zone.add("countries", countries);
            zones.add(zone);
        }
        JsonObject o = new JsonObject();
        o.add("zones", zones);
        return BackendServer.ok(o);
    }

    /** For tests: how many times the customer looked up the zones of a line's roaming countries plan. */
    public static int sockZoneLookupsOf(String userId, String subscriptionId) {
        for (Routes r : Routes.ALL) {
            if (r instanceof OptionalServicesRoutes) {
                synchronized (r) {
                    return ((OptionalServicesRoutes) r).sockZoneLookups.getOrDefault(userId + "/" + subscriptionId, 0);
                }
            }
        }
        throw new IllegalStateException("OptionalServicesRoutes is not in Routes.ALL");
    }

    /** For tests: the voice mail password resets done on a customer's line. */
    public static int voiceMailResetsOf(String userId, String subscriptionId) {
        for (Routes r : Routes.ALL) {
            if (r instanceof OptionalServicesRoutes) {
                synchronized (r) {
                    return ((OptionalServicesRoutes) r).voiceMailResets.getOrDefault(userId + "/" + subscriptionId, 0);
                }
            }
        }
        throw new IllegalStateException("OptionalServicesRoutes is not in Routes.ALL");
    }

    /** For tests: the postpaid roaming of a customer's line, {onData, onVoice}, or null. */
    public static boolean[] postpaidRoamingOf(String userId, String subscriptionId) {
        for (Routes r : Routes.ALL) {
            if (r instanceof OptionalServicesRoutes) {
                synchronized (r) {
                    boolean[] s = ((OptionalServicesRoutes) r).postpaidRoaming.get(userId + "/" + subscriptionId);
                    return s == null ? null : s.clone();
                }
            }
        }
        throw new IllegalStateException("OptionalServicesRoutes is not in Routes.ALL");
    }

    private static JsonObject list(String type, java.util.List<String> numbers) {
        JsonObject o = new JsonObject();
        o.addProperty("listType", type);
        JsonArray a = new JsonArray();
        numbers.forEach(a::add);
        o.add("affecteds", a);
        return o;
    }

    /** For tests: the collect calls of a customer's line (a live view; read only). */
    public static CollectCalls collectCallsOf(String userId, String subscriptionId) {
        for (Routes r : Routes.ALL) {
            if (r instanceof OptionalServicesRoutes) {
                synchronized (r) {
                    return ((OptionalServicesRoutes) r).collectCalls.get(userId + "/" + subscriptionId);
                }
            }
        }
        throw new IllegalStateException("OptionalServicesRoutes is not in Routes.ALL");
    }

    /** For tests: a copy of the optional services (serviceId -> enabled) of a customer's line. */
    public static Map<String, Boolean> of(String userId, String subscriptionId) {
        for (Routes r : Routes.ALL) {
            if (r instanceof OptionalServicesRoutes) {
                synchronized (r) {
                    return new LinkedHashMap<>(((OptionalServicesRoutes) r).line(userId, subscriptionId));
                }
            }
        }
        throw new IllegalStateException("OptionalServicesRoutes is not in Routes.ALL");
    }

    /** The state of one line's optional services (seeded on first use). */
    synchronized Map<String, Boolean> line(String userId, String subscriptionId) {
        return services.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(subscriptionId, k -> {
            Map<String, Boolean> seed = new LinkedHashMap<>();
            seed.put("ROAMING", false);
            seed.put("VOICEM", true);
            seed.put("CALLID", true);
            seed.put("RVMPSW", false);
            return seed;
        });
    }

    /** A wrong password: 400 with the MessageError statusCode 15 that the app's listeners read. */
    static BackendServer.Reply wrongPassword() {
        JsonObject o = new JsonObject();
        o.addProperty("code", "15");
        o.addProperty("statusCode", 15);
        o.addProperty("message", "Contraseña inválida");
        o.addProperty("errorMessage", "Contraseña inválida");
        return new BackendServer.Reply(400, o.toString());
    }

    static boolean owns(BackendState.Customer c, String subscriptionId) {
        for (BackendState.Subscription s : c.subscriptions) {
            if (s.subscriptionId.equals(subscriptionId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject json(Map<String, Boolean> line) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Boolean> e : line.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("serviceId", e.getKey());
            s.addProperty("optionalServiceType", e.getKey());
            s.addProperty("enabled", e.getValue());
            list.add(s);
        }
        JsonObject o = new JsonObject();
        o.add("optionalServices", list);
        return o;
    }
}
