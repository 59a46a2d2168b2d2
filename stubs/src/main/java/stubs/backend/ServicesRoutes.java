package stubs.backend;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the backend's per-service paths of the home tab and the services area (jobs 18-26),
 * answered from the customer's services in BackendState and this module's per-service state (plan
 * usage, plan change requests, logged personalizations; by subscription id):
 * <ul>
 * <li>POST customers/{id}/subscriptions {msisdn, category, token | iccid | amountDue}: registers a service (201).</li>
 * <li>DELETE customers/{id}/subscriptions/{serviceId}: removes a registered service (204).</li>
 * <li>GET customers/{id}/subscriptions/{serviceId}/balance?balanceVersion=: balance, minutes and SMS
 *     of the plan, billing cycle, leased equipment, policy control and unlimited browsing (AccountBalance);
 *     a prepaid line's data packages and their speed boosters are OfferRoutes' (configuredOffers).</li>
 * <li>GET configurations/category_configuration/{category}: what a category offers.</li>
 * <li>GET .../subscriptions/{serviceId}/agreement: the plan's features (AgreementSubscriptionDetail).</li>
 * <li>GET/POST customers/{id}/{serviceId}/changeRequest: the pending plan change; POST requests one.</li>
 * <li>GET .../billHistory: the last bills; POST .../billHistory {ban, year, month, cycle}: a bill's PDF.</li>
 * <li>POST .../logServicePersonalization {transactionId}: logs a nickname (101) or photo (102).</li>
 * </ul>
 */
public final class ServicesRoutes implements Routes {

    /** Usage of one service (minutes and SMS used of the plan), by subscription id. */
    static final class Usage {
        int planMinutes = 1000;
        int usedMinutes = 250;
        /** Minutes carried over from the last cycle, and those used. */
        int rolloverMinutes = 120;
        int usedRolloverMinutes = 20;
        int planSms = 500;
        int usedSms = 40;
    }

    private static final Map<String, Usage> usage = new HashMap<>();
    /** Requested plan changes (the date the request ends), by subscription id. */
    private static final Map<String, String> planChangeRequests = new HashMap<>();

    /** Personalizations logged (transaction ids: 101 nickname, 102 photo), by subscription id. */
    private static final Map<String, java.util.List<Integer>> personalizations = new HashMap<>();

    /** The personalizations logged for the service, oldest first. */
    public static java.util.List<Integer> personalizations(String subscriptionId) {
        synchronized (usage) {
            return new java.util.ArrayList<>(personalizations.getOrDefault(subscriptionId, java.util.List.of()));
        }
    }

    /** The end date of the plan change requested for the service, or null when none is pending. */
    public static String planChangeRequest(String subscriptionId) {
        synchronized (usage) {
            return planChangeRequests.get(subscriptionId);
        }
    }

    @Override
    public BackendServer.Reply route(Request request) throws IOException {
        String[] p = request.path;
        if (request.is("GET", "configurations", "category_configuration", "*")) {
            return BackendServer.ok(categoryConfiguration(p[2]));
        }
        if (request.is("GET", "customers", "*", "*", "changeRequest") || request.is("POST", "customers", "*", "*", "changeRequest")) {
            return changeRequest(request, p[2]);
        }
        if (request.is("POST", "customers", "*", "subscriptions")) {
            return register(request);
        }
        if (p.length < 4 || !p[0].equals("customers") || !p[2].equals("subscriptions")) {
            return null;
        }
        BackendState.Customer c = request.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(p[1])) {
            return BackendServer.error(403, "403", "El cliente " + p[1] + " no corresponde a la sesión");
        }
        BackendState state = request.state;
        synchronized (state) {
            BackendState.Subscription s = find(c, p[3]);
            if (s == null) {
                return BackendServer.error(404, "404", "Servicio no encontrado: " + p[3]);
            }
            if (request.is("DELETE", "customers", "*", "subscriptions", "*")) {
                if (!s.registered) {
                    return BackendServer.error(409, "409", "El servicio no está registrado");
                }
                s.registered = false;
                return new BackendServer.Reply(204, "");
            }
            if (request.is("GET", "customers", "*", "subscriptions", "*", "balance")) {
                return BackendServer.ok(balance(state, c, s));
            }
            if (request.is("GET", "customers", "*", "subscriptions", "*", "billHistory")) {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (JsonObject bill : bills(s)) {
                    list.add(bill);
                }
                return BackendServer.ok(list);
            }
            if (request.is("POST", "customers", "*", "subscriptions", "*", "billHistory")) {
                java.util.Map<String, String> wanted = BackendServer.parseBody(request.body);
                for (JsonObject bill : bills(s)) {
                    if (bill.get("ban").getAsString().equals(wanted.get("ban"))
                            && bill.get("cycleRunYear").getAsString().equals(wanted.get("year"))
                            && bill.get("cycleRunMonth").getAsString().equals(wanted.get("month"))) {
                        return new BackendServer.Reply(200, billPdf(s, bill));
                    }
                }
                return BackendServer.error(404, "404", "Factura no encontrada");
            }
            if (request.is("POST", "customers", "*", "subscriptions", "*", "logServicePersonalization")) {
                com.google.gson.JsonElement body = BackendServer.parseJson(request.body);
                if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("transactionId")) {
                    return BackendServer.error(400, "400", "Falta transactionId");
                }
                synchronized (usage) {
                    personalizations.computeIfAbsent(s.subscriptionId, k -> new java.util.ArrayList<>())
                            .add(body.getAsJsonObject().get("transactionId").getAsInt());
                }
                return BackendServer.ok(new JsonObject());
            }
            if (request.is("GET", "customers", "*", "subscriptions", "*", "agreement")) {
                return BackendServer.ok(agreement(s));
            }
        }
        return null;
    }

    /**
     * POST customers/{id}/subscriptions {msisdn, category, token | iccid | amountDue}: registers one of
     * the customer's own services in the app, proven by the SMS code sent to the line (verify/liteToken),
     * by its SIM card's ICCID or (a wired line) by the amount of its last bill; 201. A wrong proof
     * answers 406 (a wrong code or ICCID with code 111, the app's invalid code), another's line 404, a registered one 409.
     */
    private BackendServer.Reply register(Request request) {
        BackendState.Customer c = request.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(request.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + request.path[1] + " no corresponde a la sesión");
        }
        Map<String, String> body = BackendServer.parseBody(request.body);
        String msisdn = body.get("msisdn") == null ? "" : body.get("msisdn").replaceAll("[^0-9]", "");
        synchronized (request.state) {
            BackendState.Subscription s = find(c, msisdn);
            if (s == null || msisdn.isEmpty()) {
                return BackendServer.error(404, "404", "El servicio no pertenece al cliente");
            }
            if (s.registered) {
                return BackendServer.error(409, "409", "El servicio ya está registrado");
            }
            String iccid = body.get("iccid");
            String amount = body.get("amountDue");
            if (amount != null && (s.lastBillAmount <= 0 || Math.abs(s.lastBillAmount - Double.parseDouble(amount)) >= 0.005)) {
                return BackendServer.error(406, "406", "El monto no corresponde a la última factura del servicio");
            }
            boolean proven = amount != null || (iccid != null ? iccid.equals("8901" + s.msisdn)
                    : request.state.consumeLiteCode(s.msisdn, body.get("token")));
            if (!proven) {
                return BackendServer.error(406, "111", "El código de validación no es correcto");
            }
            s.registered = true;
            return new BackendServer.Reply(201, "");
        }
    }

    /**
     * customers/{id}/{serviceId}/changeRequest: GET tells whether a plan change is pending (its end
     * date), POST requests one (a second request while one is pending answers 409).
     */
    private BackendServer.Reply changeRequest(Request request, String serviceId) {
        BackendState.Customer c = request.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(request.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + request.path[1] + " no corresponde a la sesión");
        }
        synchronized (request.state) {
            if (find(c, serviceId) == null) {
                return BackendServer.error(404, "404", "Servicio no encontrado: " + serviceId);
            }
        }
        synchronized (usage) {
            String endDate = planChangeRequests.get(serviceId);
            if (request.method.equals("POST")) {
                if (endDate != null) {
                    return BackendServer.error(409, "409", "Ya hay una solicitud de cambio de plan pendiente");
                }
                endDate = java.time.OffsetDateTime.now().plusDays(3).truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
                        .format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                planChangeRequests.put(serviceId, endDate);
            }
            JsonObject o = new JsonObject();
            o.addProperty("isPendingRequest", endDate != null);
            if (endDate != null) {
                o.addProperty("endDate", endDate);
            }
            return BackendServer.ok(o);
        }
    }

    /** The plan agreement of a service (AgreementSubscriptionDetail): its features. */
    private JsonObject agreement(BackendState.Subscription s) {
        Usage u = usage(s);
        JsonObject o = new JsonObject();
        o.addProperty("planDescription", planDescription(s));
        com.google.gson.JsonArray information = new com.google.gson.JsonArray();
        information.add(feature(s, "PLAN", s.commercialName, "Plan", ""));
        o.add("agreementInformation", information);
        com.google.gson.JsonArray details = new com.google.gson.JsonArray();
        details.add(feature(s, "MIN", "Minutos", String.valueOf(u.planMinutes), "MIN"));
        details.add(feature(s, "SMS", "Mensajes de texto", String.valueOf(u.planSms), "SMS"));
        o.add("agreementDetails", details);
        return o;
    }

    private static JsonObject feature(BackendState.Subscription s, String code, String description, String inclusive,
                                      String unit) {
        JsonObject f = new JsonObject();
        f.addProperty("initActivationDate", s.activationDate);
        f.addProperty("ban", "9" + s.subscriptionId);
        f.addProperty("featureCode", code);
        f.addProperty("socDescription", description);
        f.addProperty("featureDesc", description);
        f.addProperty("inclusive", inclusive);
        f.addProperty("measurementUnit", unit);
        f.addProperty("productType", s.categoryType);
        f.addProperty("serviceType", s.category);
        return f;
    }

    /** The equipment a postpaid line leases (a phone and a watch on the first line), Leasings.Leasing. */
    static com.google.gson.JsonArray leasings(BackendState.Subscription s) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        if (!s.category.equals("POSTPAID") || !s.registered || s.amountDue <= 0) {
            return list;
        }
        String[][] items = {{"Teléfono Galaxy A55", "24", "10", "20.83"}, {"Reloj Galaxy Watch", "12", "4", "15.00"}};
        java.time.LocalDate start = java.time.LocalDate.parse(s.activationDate);
        for (String[] item : items) {
            int total = Integer.parseInt(item[1]);
            int done = Integer.parseInt(item[2]);
            double payment = Double.parseDouble(item[3]);
            JsonObject l = new JsonObject();
            l.addProperty("itemDescription", item[0]);
            l.addProperty("totalPayments", total);
            l.addProperty("donePayments", done);
            l.addProperty("paymentAmount", payment);
            l.addProperty("remainingAmount", Math.round((total - done) * payment * 100) / 100.0);
            l.addProperty("startDate", start.toString());
            l.addProperty("endDate", start.plusMonths(total).toString());
            list.add(l);
        }
        return list;
    }

    /** The service's last three bills (BillDetails), newest first. */
    static java.util.List<JsonObject> bills(BackendState.Subscription s) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        java.time.LocalDate first = java.time.LocalDate.parse(s.billDate).minusMonths(1);
        for (int i = 0; i < 3; i++) {
            java.time.LocalDate date = first.minusMonths(i);
            JsonObject bill = new JsonObject();
            bill.addProperty("ban", "9" + s.subscriptionId);
            bill.addProperty("totalDueAmt", String.format(java.util.Locale.ROOT, "%.2f", i == 0 ? s.amountDue : 0.0));
            bill.addProperty("billDate", date.toString());
            bill.addProperty("cycleCode", "1");
            bill.addProperty("cycleRunMonth", String.valueOf(date.getMonthValue()));
            bill.addProperty("cycleRunYear", String.valueOf(date.getYear()));
            list.add(bill);
        }
        return list;
    }

    /** A small PDF document of the bill. */
    static String billPdf(BackendState.Subscription s, JsonObject bill) {
        return "%PDF-1.4\n% Factura " + s.msisdn + " " + bill.get("cycleRunMonth").getAsString() + "/"
                + bill.get("cycleRunYear").getAsString() + " total " + bill.get("totalDueAmt").getAsString()
                + "\n%%EOF\n";
    }

    /** What the app offers for a service category (CategoryConfiguration). */
    private static JsonObject categoryConfiguration(String category) {
        boolean prepaid = category.equals("PREPAID") || category.equals("CONTROL");
        boolean wireless = prepaid || category.startsWith("POSTPAID");
        JsonObject o = new JsonObject();
        o.addProperty("blackList", wireless);
        o.addProperty("datapacket", wireless);
        o.addProperty("dataSharing", category.equals("PREPAID"));
        o.addProperty("granel", category.equals("PREPAID"));
        o.addProperty("loan", prepaid);
        o.addProperty("postpaid", category.startsWith("POSTPAID"));
        o.addProperty("prepaid", prepaid);
        o.addProperty("roaming", wireless);
        o.addProperty("transfers", prepaid);
        return o;
    }

    /** The plan's description as the balance tells it: its name and what it includes. */
    static String planDescription(BackendState.Subscription s) {
        Usage u = usage(s);
        return s.commercialName + ": " + u.planMinutes + " minutos y " + u.planSms + " SMS";
    }

    /** The service by its id or its number. */
    private static BackendState.Subscription find(BackendState.Customer c, String idOrMsisdn) {
        String digits = idOrMsisdn.replaceAll("[^0-9]", "");
        for (BackendState.Subscription s : c.subscriptions) {
            if (s.subscriptionId.equals(idOrMsisdn) || s.msisdn.equals(digits)) {
                return s;
            }
        }
        return null;
    }

    static Usage usage(BackendState.Subscription s) {
        synchronized (usage) {
            return usage.computeIfAbsent(s.subscriptionId, k -> new Usage());
        }
    }

    /**
     * The balance of a service: a prepaid line is on policy control (pcrf), with its balance
     * (RefillRoutes) and whether its unlimited browsing is on (OfferRoutes); a postpaid line has
     * its amount due and its bill (billingDetail, PaymentRoutes.ownBill), the day its billing cycle
     * ends, its minutes and SMS and leased equipment, and,
     * with a device date, the days from which its device exchange (cambiazo) after 12 and 18 months applies.
     */
    private JsonObject balance(BackendState state, BackendState.Customer c, BackendState.Subscription s) {
        Usage u = usage(s);
        JsonObject o = new JsonObject();
        o.addProperty("subscriptionCategory", s.category);
        o.addProperty("pcrf", s.category.equals("PREPAID"));
        o.addProperty("granelActive", OfferRoutes.granelOn(c.userId, s.subscriptionId));
        if (s.category.equals("PREPAID")) {
            JsonObject prepaid = new JsonObject();
            prepaid.addProperty("balance", RefillRoutes.balance(state, s.msisdn));
            prepaid.addProperty("status", s.suspended ? "S" : "A");
            o.add("prepaid", prepaid);
            o.add("configuredOffers", OfferRoutes.configuredOffers(c.userId, s.subscriptionId));
        } else {
            JsonObject postpaid = new JsonObject();
            postpaid.addProperty("balance", s.amountDue);
            postpaid.addProperty("pastDueAmount", 0.0);
            postpaid.addProperty("endCycleDate", java.time.LocalDate.parse(s.billDate).getDayOfMonth());
            postpaid.addProperty("plan", s.commercialName);
            postpaid.addProperty("planDescription", planDescription(s));
            postpaid.addProperty("planMinutes", u.planMinutes);
            postpaid.addProperty("usedPlanMinutes", u.usedMinutes);
            postpaid.addProperty("fixedPlanMinutes", u.planMinutes);
            postpaid.addProperty("fixedPlanUsedMinutes", u.usedMinutes);
            postpaid.addProperty("rollingMinutes", u.rolloverMinutes);
            postpaid.addProperty("consumedRollingMinutes", u.usedRolloverMinutes);
            postpaid.addProperty("planSMS", u.planSms);
            postpaid.addProperty("availableSmsTotal", u.planSms);
            postpaid.addProperty("usedSmsTotal", u.usedSms);
            postpaid.addProperty("fixedPlanUsedSms", u.usedSms);
            postpaid.addProperty("status", s.suspended ? "S" : "A");
            JsonObject cambiazo = new JsonObject();
            cambiazo.addProperty("eligibility", 0);
            cambiazo.addProperty("leasingCount", 0);
            if (s.deviceDate != null) {
                java.time.LocalDate device = java.time.LocalDate.parse(s.deviceDate);
                cambiazo.addProperty("cambiazo12", device.plusMonths(12).atStartOfDay().toString());
                cambiazo.addProperty("cambiazo18", device.plusMonths(18).atStartOfDay().toString());
            }
            postpaid.add("cambiazo", cambiazo);
            postpaid.add("billingDetail", PaymentRoutes.ownBill(state, c, s));
            o.add("postpaid", postpaid);
            o.add("leasing", leasings(s));
        }
        return o;
    }
}
