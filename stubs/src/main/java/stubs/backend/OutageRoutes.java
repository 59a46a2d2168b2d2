/*
 * Answers the outage requests from static state. It returns null for any path it does not match,
 * so other routes can try, and it answers 401 without a session and 403 when the path's customer
 * is not the session's. Reports are kept per userId in REPORTS, created on the first reports()
 * call with one closed report for each registered line. REPORTS is also the lock for DIAGNOSES,
 * MODEMS_FIXED and nextCase, which numbers both cases and "D" task ids. A line's first diagnosis
 * reports a fixed configuration error, and later ones report no fix needed. Filing needs a known
 * line and fault, and allows one open report per line (409).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's outage services (area I of the jobs): the customer's subscriptions
 * that outages can be reported on (GET customers/{id}/subscriptions/outages-applicables, in
 * OutageSubscriptionsResponse's shape {"subscriptions": [...], "thirdPartySubscriptions": [...]}),
 * taken from the customer's registered, active subscriptions in BackendState; the categories of a
 * line (GET customers/{id}/subscriptions/categories?msisdn=: an own line, or a fixed line of
 * another household that the operator serves, FIXED_LINES); the kinds of fault a line of a
 * category can report (GET customers/{id}/outage/available?msisdn=&category=); the third parties'
 * lines the customer reported on (GET customers/{id}/thirdParty); the customer's outage
 * reports: filed with POST customers/{id}/outage (on an own line, or on a third party's number the
 * customer names; one open report a line) and listed per line with GET
 * customers/{id}/v2/outage/{msisdn} (the line's history, open and closed); the opening of a
 * report's details (POST customers/{id}/outage/outageDetails {caseNumber}); the diagnosis of a home
 * internet line (POST customers/{id}/v2/outage/diagnose/service-fix/{msisdn}: a task; GET
 * .../service-fix/{taskId}/status: its report, from the line's modem: a misconfigured modem is
 * fixed by the diagnosis, a fixed one needs nothing; POST .../service-fix/{taskId}/finish-flow).
 * The diagnosis screens' pictures (GET outage/assets/clock.json, a Lottie composition; GET
 * outage/assets/{name}.svg), whose addresses the stand-in's CMS gives (cms_mobile_outage_clock_url,
 * cms_outage_fixed_question_image_url, cms_outage_modem_image_url) once the outage services are
 * asked for.
 * State per customer;
 * each registered line starts with one closed report.
 */
public final class OutageRoutes implements Routes {

    /** One outage report. */
    public static final class Report {
        public final long caseNumber;
        public final String msisdn;
        public final String category;
        public final String description;
        public String condition = "Abierto";
        public boolean closed;
        public final String creationDate = LocalDate.now().atStartOfDay().toString();
        public String dueDate = LocalDate.now().plusDays(3).atStartOfDay().toString();
        public String closeDate;
        public final List<String> contactPhones = new ArrayList<>();
        public String notes = "";
        /** How many times the customer opened the report's details (POST .../outage/outageDetails). */
        public int detailsOpened;

        Report(long caseNumber, String msisdn, String category, String description) {
            this.caseNumber = caseNumber;
            this.msisdn = msisdn;
            this.category = category;
            this.description = description;
        }
    }

    /** The faults a line can report: the third case-type level and its description. */
    static final String[][] FAULTS = {{"NO_SIGNAL", "Sin señal"}, {"NO_CALLS", "No puedo hacer llamadas"},
            {"NO_DATA", "No navega"}};

    /** The faults of a fixed telephone line. */
    static final String[][] FIXED_FAULTS = {{"NO_DIAL_TONE", "No hay tono"}, {"LINE_NOISE", "Ruido en la línea"}};

    /** Fixed lines of households other than the app's customers: msisdn to category. */
    static final Map<String, String> FIXED_LINES = Map.of("7875550900", "PSTN", "7875550901", "VOIP");

    private static final Map<String, List<Report>> REPORTS = new HashMap<>();

    /** The home internet lines whose modem the diagnosis found and fixed misconfigured (the rest start so). */
    public static final java.util.Set<String> MODEMS_FIXED = new java.util.HashSet<>();

    /** The diagnoses: task id to {msisdn, detail state, finished}. */
    public static final Map<String, String[]> DIAGNOSES = new java.util.LinkedHashMap<>();
    private static long nextCase = 81000;

    /** The reports of the customer with userId (for tests: read them under lock()). */
    public static List<Report> reports(BackendState state, String userId) {
        synchronized (REPORTS) {
            return REPORTS.computeIfAbsent(userId, id -> {
                List<Report> list = new ArrayList<>();
                BackendState.Customer c = state.customer(id);
                synchronized (state) {
                    for (BackendState.Subscription s : c.subscriptions) {
                        if (s.registered) {
                            Report old = new Report(nextCase++, s.msisdn, s.category, "Sin señal");
                            old.closed = true;
                            old.condition = "Resuelto";
                            old.closeDate = LocalDate.now().minusMonths(2).atStartOfDay().toString();
                            list.add(old);
                        }
                    }
                }
                return list;
            });
        }
    }

    /** The lock that guards every customer's reports. */
    public static Object lock() {
        return REPORTS;
    }

    /** A Lottie composition of one second without layers: the diagnosis' waiting animation. */
    static final String CLOCK_ANIMATION =
            "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"nm\":\"clock\",\"ddd\":0,\"assets\":[],\"layers\":[]}";

    @Override
    public BackendServer.Reply route(Request r) {
        if (r.is("GET", "outage", "assets", "clock.json")) {
            return new BackendServer.Reply(200, CLOCK_ANIMATION);
        }
        if (r.is("GET", "outage", "assets", "*") && r.path[2].endsWith(".svg")) {
            return new BackendServer.Reply(200, "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"96\" height=\"96\">"
                    + "<rect width=\"96\" height=\"96\" fill=\"#da291c\"/></svg>");
        }
        if (r.path.length < 3 || !r.path[0].equals("customers")) {
            return null;
        }
        boolean applicables = r.is("GET", "customers", "*", "subscriptions", "outages-applicables");
        boolean history = r.is("GET", "customers", "*", "v2", "outage", "*");
        boolean available = r.is("GET", "customers", "*", "outage", "available");
        boolean create = r.is("POST", "customers", "*", "outage");
        boolean categories = r.is("GET", "customers", "*", "subscriptions", "categories");
        boolean thirdParty = r.is("GET", "customers", "*", "thirdParty");
        boolean details = r.is("POST", "customers", "*", "outage", "outageDetails");
        boolean diagnose = r.is("POST", "customers", "*", "v2", "outage", "diagnose", "service-fix", "*");
        boolean status = r.is("GET", "customers", "*", "v2", "outage", "diagnose", "service-fix", "*", "status");
        boolean finish = r.is("POST", "customers", "*", "v2", "outage", "diagnose", "service-fix", "*", "finish-flow");
        if (!applicables && !history && !available && !create && !categories && !thirdParty && !details
                && !diagnose && !status && !finish) {
            return null;
        }
        BackendState.Customer c = r.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(r.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + r.path[1] + " no corresponde a la sesión");
        }
        if (applicables) {
            String assets = "http://" + r.headers.getFirst("Host") + BackendServer.API_ROOT + "outage/assets/";
            r.state.putCmsText("cms_mobile_outage_clock_url", assets + "clock.json");
            r.state.putCmsText("cms_outage_fixed_question_image_url", assets + "question.svg");
            r.state.putCmsText("cms_outage_modem_image_url", assets + "modem.svg");
            JsonArray owned = new JsonArray();
            synchronized (r.state) {
                for (BackendState.Subscription s : c.subscriptions) {
                    if (s.registered && s.active && !s.suspended) {
                        owned.add(json(s));
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("subscriptions", owned);
            o.add("thirdPartySubscriptions", new JsonArray());
            return BackendServer.ok(o);
        }
        if (categories) {
            String msisdn = r.query.getOrDefault("msisdn", "");
            String category = FIXED_LINES.get(msisdn);
            synchronized (r.state) {
                for (BackendState.Subscription s : c.subscriptions) {
                    category = s.msisdn.equals(msisdn) ? s.category : category;
                }
            }
            if (category == null) {
                return BackendServer.error(404, "404", "La línea " + msisdn + " no existe");
            }
            JsonArray list = new JsonArray();
            list.add(category);
            JsonObject o = new JsonObject();
            o.addProperty("msisdn", msisdn);
            o.add("subscriptionCategories", list);
            return BackendServer.ok(o);
        }
        List<Report> reports = reports(r.state, c.userId);
        if (thirdParty) {
            JsonArray lines = new JsonArray();
            synchronized (REPORTS) {
                for (Report report : reports) {
                    if (FIXED_LINES.containsKey(report.msisdn) && !lines.toString().contains(report.msisdn)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("msisdn", report.msisdn);
                        o.addProperty("subscriptionCategory", report.category);
                        JsonArray list = new JsonArray();
                        list.add(report.category);
                        o.add("subscriptionCategories", list);
                        lines.add(o);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("thirdPartySubscriptions", lines);
            return BackendServer.ok(o);
        }
        if (available) {
            String category = r.query.getOrDefault("category", "");
            boolean fixed = category.equals("PSTN") || category.equals("VOIP");
            String[][] faults = fixed ? FIXED_FAULTS : FAULTS;
            JsonArray configurations = new JsonArray();
            for (int i = 0; i < faults.length; i++) {
                JsonObject f = new JsonObject();
                f.addProperty("elementOrder", i + 1);
                f.addProperty("firstCaseTypeLevel", "OUTAGE");
                f.addProperty("secondCaseTypeLevel", fixed ? category : "MOBILE");
                f.addProperty("thirdCaseTypeLevel", faults[i][0]);
                f.addProperty("targetedCategory", category);
                f.addProperty("description", faults[i][1]);
                f.add("troubleshootingSteps", new JsonArray());
                configurations.add(f);
            }
            JsonObject group = new JsonObject();
            group.addProperty("groupDescription", fixed ? "Teléfono residencial" : "Servicio móvil");
            group.addProperty("elementOrder", 1);
            group.add("outageConfigurations", configurations);
            group.add("children", new JsonArray());
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject o = new JsonObject();
            o.add("groupedConfigurations", groups);
            return BackendServer.ok(o);
        }
        synchronized (REPORTS) {
            if (diagnose) {
                boolean internet = false;
                synchronized (r.state) {
                    for (BackendState.Subscription s : c.subscriptions) {
                        internet |= s.msisdn.equals(r.path[6]) && s.category.equals("ADSL");
                    }
                }
                if (!internet) {
                    return BackendServer.error(404, "404", "La línea " + r.path[6] + " no tiene servicio de internet");
                }
                String taskId = "D" + nextCase++;
                boolean fixing = MODEMS_FIXED.add(r.path[6]);
                DIAGNOSES.put(taskId, new String[]{r.path[6], fixing ? "FIX_COMPLETED_SUCCESSFULLY" : "FIX_NO_NEEDED", "false"});
                JsonObject o = new JsonObject();
                o.addProperty("taskId", taskId);
                o.addProperty("status", "TASK_IN_PROGRESS");
                return BackendServer.ok(o);
            }
            if (status || finish) {
                String[] task = DIAGNOSES.get(r.path[6]);
                if (task == null) {
                    return BackendServer.error(404, "404", "El diagnóstico " + r.path[6] + " no existe");
                }
                if (finish) {
                    task[2] = "true";
                    return BackendServer.ok(new JsonObject());
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("errorType", "MODEM_CONFIGURATION");
                detail.addProperty("key", "WIFI_PROFILE");
                detail.addProperty("state", task[1]);
                JsonArray list = new JsonArray();
                list.add(detail);
                JsonObject report = new JsonObject();
                report.addProperty("hasLineError", false);
                report.addProperty("hasConfigurationError", task[1].equals("FIX_COMPLETED_SUCCESSFULLY"));
                report.add("details", list);
                report.addProperty("message", "");
                JsonObject o = new JsonObject();
                o.addProperty("taskId", r.path[6]);
                o.addProperty("status", "TASK_COMPLETED");
                o.add("report", report);
                o.add("diagnoseReport", new JsonObject());
                return BackendServer.ok(o);
            }
            if (details) {
                String caseNumber = BackendServer.parseBody(r.body).getOrDefault("caseNumber", "");
                for (Report report : reports) {
                    if (String.valueOf(report.caseNumber).equals(caseNumber)) {
                        report.detailsOpened++;
                        return BackendServer.ok(json(report));
                    }
                }
                return BackendServer.error(404, "404", "El reporte " + caseNumber + " no existe");
            }
            if (history) {
                JsonArray cases = new JsonArray();
                for (Report report : reports) {
                    if (report.msisdn.equals(r.path[4])) {
                        cases.add(json(report));
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("msisdn", r.path[4]);
                o.add("cases", cases);
                return BackendServer.ok(o);
            }
            JsonElement parsed = BackendServer.parseJson(r.body);
            JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String msisdn = body.has("msisdn") ? body.get("msisdn").getAsString().replaceAll("[^0-9]", "") : "";
            String fault = body.has("thirdCaseTypeLevel") ? body.get("thirdCaseTypeLevel").getAsString() : "";
            String description = null;
            for (String[] f : FAULTS) {
                description = f[0].equals(fault) ? f[1] : description;
            }
            for (String[] f : FIXED_FAULTS) {
                description = f[0].equals(fault) ? f[1] : description;
            }
            boolean known = FIXED_LINES.containsKey(msisdn);
            synchronized (r.state) {
                for (BackendState.Subscription s : c.subscriptions) {
                    known |= s.msisdn.equals(msisdn);
                }
            }
            if (!known || description == null) {
                return BackendServer.error(400, "400", "El reporte no indica la línea o la avería");
            }
            for (Report report : reports) {
                if (report.msisdn.equals(msisdn) && !report.closed) {
                    return BackendServer.error(409, "409", "La línea ya tiene un reporte abierto");
                }
            }
            Report report = new Report(nextCase++, msisdn,
                    body.has("subscriptionCategory") ? body.get("subscriptionCategory").getAsString() : "", description);
            if (body.has("contactPhones") && body.get("contactPhones").isJsonArray()) {
                for (JsonElement phone : body.getAsJsonArray("contactPhones")) {
                    report.contactPhones.add(phone.getAsString());
                }
            }
            report.notes = body.has("notes") && !body.get("notes").isJsonNull() ? body.get("notes").getAsString() : "";
            reports.add(report);
            JsonObject o = new JsonObject();
            o.addProperty("caseID", String.valueOf(report.caseNumber));
            o.addProperty("creationDate", report.creationDate);
            o.addProperty("dueDate", report.dueDate);
            o.addProperty("msisdn", report.msisdn);
            o.addProperty("status", report.condition);
            return BackendServer.ok(o);
        }
    }

    private static JsonObject json(Report report) {
        JsonObject o = new JsonObject();
        o.addProperty("caseNumber", report.caseNumber);
        o.addProperty("closed", report.closed);
        o.addProperty("condition", report.condition);
        o.addProperty("creationDate", report.creationDate);
        o.addProperty("description", report.description);
        o.addProperty("dueDate", report.dueDate);
        if (report.closeDate != null) {
            o.addProperty("closeDate", report.closeDate);
        }
        o.addProperty("subscriptionCategory", report.category);
        JsonArray categories = new JsonArray();
        categories.add(report.category);
        o.add("subscriptionCategories", categories);
        return o;
    }

    private static JsonObject json(BackendState.Subscription s) {
        JsonObject o = new JsonObject();
        o.addProperty("subscriptionId", s.subscriptionId);
        o.addProperty("msisdn", s.msisdn);
        o.addProperty("subscriptionCategory", s.category);
        JsonArray categories = new JsonArray();
        categories.add(s.category);
        o.add("subscriptionCategories", categories);
        o.addProperty("categoryType", s.categoryType);
        o.addProperty("commercialName", s.commercialName);
        o.addProperty("activationDate", s.activationDate);
        o.addProperty("active", true);
        o.addProperty("status", "A");
        o.addProperty("suspension", "NONE");
        return o;
    }
}
