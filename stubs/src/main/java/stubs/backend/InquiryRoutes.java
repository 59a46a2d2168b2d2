/*
 * Keeps each customer's inquiry state in STATE, keyed by userId, and inquiries seeds it on first
 * use from the customer's registered services. Later requests change that same object. Every read
 * or change runs under the STATE lock, which lock() returns, and reads of the customer's services
 * take the BackendState lock inside it. route checks the session, and for customers/{id} areas and
 * amazon/{id} paths it returns 403 unless the id is the session's userId. Listings group entries
 * under the service whose msisdn they carry, and unmatched paths give null so another route can
 * answer.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's status inquiries: the customer's equipment in repair
 * (customers/{id}/repairs), installation/provisioning orders (customers/{id}/orders?version=) and
 * complaints (customers/{id}/reclamation); each with its .../log, which records that the customer
 * opened one's detail; and the suspension of a line for loss or theft (customers/{id}/suspensions:
 * the lines by group, POST suspends one after checking the password; .../suspensions/detail?msisdn=:
 * a suspended line's reason; suspensions?category=&msisdn=: the reasons); the customer's TV services whose streaming access (login "Go") one of them holds
 * (customers/getCurrentUserTvSubscriptions, customers/updateLoginGo, which moves the access to
 * another of them: Customer.loginGo); the streaming video subscriptions (amazon/{id}/userEligibility,
 * amazon/{id}/productOrder?msisdn=, amazon/{id}/cancelProductOrder). State per customer, seeded on first use from the customer's services.
 */
public final class InquiryRoutes implements Routes {

    /** One device in repair. */
    public static final class Repair {
        public final String msisdn;
        public final String deviceModel;
        public boolean closed;
        public final Map<String, String> details = new java.util.LinkedHashMap<>();

        Repair(String msisdn, String deviceModel) {
            this.msisdn = msisdn;
            this.deviceModel = deviceModel;
        }
    }

    /** One installation/provisioning order; msisdn null: pending (not yet on a service). */
    public static final class Order {
        public final String number;
        public final String msisdn;
        public String type;
        public boolean closed;
        public final Map<String, String> details = new java.util.LinkedHashMap<>();

        Order(String number, String msisdn, String type) {
            this.number = number;
            this.msisdn = msisdn;
            this.type = type;
        }
    }

    /** One complaint about a service. */
    public static final class Reclamation {
        public final String reclaimNumber;
        public final String msisdn;
        public String label;
        public String status;
        public boolean closed;
        public final Map<String, String> details = new java.util.LinkedHashMap<>();
        public final Map<String, String> appliedCredit = new java.util.LinkedHashMap<>();

        Reclamation(String reclaimNumber, String msisdn, String label) {
            this.reclaimNumber = reclaimNumber;
            this.msisdn = msisdn;
            this.label = label;
        }
    }

    /** The inquiry state of one customer. */
    public static final class Inquiries {
        public final List<Repair> repairs = new ArrayList<>();
        /** The msisdns whose repair detail was opened (repairs/log), in order. */
        public final List<String> repairDetailsLogged = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        /** The bodies of orders/log (the detail of an order was opened), in order. */
        public final List<String> orderDetailsLogged = new ArrayList<>();
        public final List<Reclamation> reclamations = new ArrayList<>();
        /** The reclaim numbers whose detail was opened (reclamation/log), in order. */
        public final List<String> reclamationDetailsLogged = new ArrayList<>();
        /** The streaming video subscriptions by line: msisdn to its result code ("0" active, "E3" pending cancellation). */
        public final Map<String, String> streaming = new java.util.LinkedHashMap<>();
        /** The customer's TV services: msisdn to commercial name. */
        public final Map<String, String> tvServices = new java.util.LinkedHashMap<>();
        /** The customer's lines suspended for loss or theft: msisdn to reason id. */
        public final Map<String, String> suspensions = new java.util.LinkedHashMap<>();
    }

    /** The reasons a line may be suspended for: id, description, disclaimer, presentation. */
    static final String[][] SUSPENSION_REASONS = {
            {"LOSS", "Pérdida del equipo", "La línea quedará suspendida hasta que la reactive.", "NEUTRAL"},
            {"THEFT", "Robo del equipo", "El equipo se bloqueará en todas las redes.", "RED"}};

    private static final Map<String, Inquiries> STATE = new HashMap<>();

    /** The lock that guards every customer's inquiry state. */
    public static Object lock() {
        return STATE;
    }

    /** The inquiry state of the customer with this login (for tests: read it under lock()). */
    public static Inquiries of(BackendState state, String login) {
        return inquiries(state.customerByLogin(login));
    }

    static Inquiries inquiries(BackendState.Customer c) {
        synchronized (STATE) {
            Inquiries q = STATE.get(c.userId);
            if (q == null) {
                q = new Inquiries();
                for (BackendState.Subscription s : c.subscriptions) {
                    if ("WIRELESS".equals(s.categoryType) && s.registered) {
                        Repair open = new Repair(s.msisdn, "Samsung Galaxy S23");
                        open.details.put("Teléfono", s.msisdn);
                        open.details.put("Número de orden", "R-" + s.subscriptionId + "1");
                        open.details.put("Estado", "En diagnóstico");
                        open.details.put("Recibido", "2026-12-01");
                        q.repairs.add(open);
                        Repair closed = new Repair(s.msisdn, "iPhone 12");
                        closed.closed = true;
                        closed.details.put("Teléfono", s.msisdn);
                        closed.details.put("Número de orden", "R-" + s.subscriptionId + "0");
                        closed.details.put("Estado", "Entregado");
                        q.repairs.add(closed);
                        break;
                    }
                }
                boolean home = false;
                for (BackendState.Subscription s : c.subscriptions) {
                    if ("WIRED".equals(s.categoryType) && s.registered) {
                        home = true;
                        Order install = new Order("OP-" + s.subscriptionId + "7", s.msisdn, "Instalación de Internet");
                        install.details.put("Número de orden", install.number);
                        install.details.put("Estado", "Técnico asignado");
                        install.details.put("Fecha de cita", "2026-12-20");
                        q.orders.add(install);
                        Reclamation r = new Reclamation("RC-" + s.subscriptionId + "3", s.msisdn, s.msisdn);
                        r.status = "En investigación";
                        r.details.put("Número de reclamación", r.reclaimNumber);
                        r.details.put("Motivo", "Cargo no reconocido en factura");
                        q.reclamations.add(r);
                    }
                }
                for (BackendState.Subscription s : c.subscriptions) {
                    if ("POSTPAID".equals(s.category) && s.registered) {
                        q.streaming.put(s.msisdn, "0");
                        break;
                    }
                }
                if (c.loginGo != null) { // the TV services of a customer who holds a TV streaming login
                    q.tvServices.put("7875550201", "Claro TV Básico");
                    q.tvServices.put("7875550202", "Claro TV Plus");
                }
                if (home) { // a home customer's order for a new fixed line, on no service yet
                    Order pending = new Order("OP-" + c.userId + "9", null, "Nueva línea fija");
                    pending.details.put("Número de orden", pending.number);
                    pending.details.put("Estado", "Pendiente de asignación");
                    q.orders.add(pending);
                }
                STATE.put(c.userId, q);
            }
            return q;
        }
    }

    @Override
    public BackendServer.Reply route(Request r) {
        if (r.is("GET", "suspensions")) {
            if (r.customer() == null) {
                return BackendServer.unauthorized();
            }
            if (r.query.get("category") == null || r.query.get("msisdn") == null) {
                return BackendServer.error(400, "400", "Faltan category y msisdn");
            }
            JsonArray reasons = new JsonArray();
            for (String[] reason : SUSPENSION_REASONS) {
                JsonObject o = new JsonObject();
                o.addProperty("reasonId", reason[0]);
                o.addProperty("description", reason[1]);
                o.addProperty("disclaimer", reason[2]);
                o.addProperty("textColor", reason[3]);
                reasons.add(o);
            }
            return new BackendServer.Reply(200, reasons.toString());
        }
        if (r.is("GET", "customers", "getCurrentUserTvSubscriptions") || r.is("POST", "customers", "updateLoginGo")) {
            BackendState.Customer c = r.customer();
            if (c == null) {
                return BackendServer.unauthorized();
            }
            synchronized (STATE) {
                Inquiries q = inquiries(c);
                if (r.method.equals("GET")) {
                    JsonArray list = new JsonArray();
                    for (Map.Entry<String, String> tv : q.tvServices.entrySet()) {
                        JsonObject o = new JsonObject();
                        o.addProperty("msisdn", tv.getKey());
                        o.addProperty("commercialName", tv.getValue());
                        o.addProperty("subscriptionCategory", "CLARO_TV");
                        JsonArray categories = new JsonArray();
                        categories.add("CLARO_TV");
                        o.add("subscriptionCategories", categories);
                        o.addProperty("categoryType", "WIRED");
                        o.addProperty("active", true);
                        list.add(o);
                    }
                    return new BackendServer.Reply(200, list.toString());
                }
                String msisdn = BackendServer.parseBody(r.body).get("msisdn");
                if (msisdn == null || !q.tvServices.containsKey(msisdn)) {
                    return BackendServer.error(400, "400", "El servicio de TV no pertenece al cliente");
                }
                synchronized (r.state) {
                    c.loginGo = msisdn;
                }
                return BackendServer.ok(new JsonObject());
            }
        }
        if (r.path.length == 3 && r.path[0].equals("amazon")) {
            return streaming(r);
        }
        if (r.path.length < 3 || !r.path[0].equals("customers")) {
            return null;
        }
        String area = r.path[2];
        if (!area.equals("repairs") && !area.equals("orders") && !area.equals("reclamation")
                && !area.equals("suspensions")) {
            return null;
        }
        BackendState.Customer c = r.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(r.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + r.path[1] + " no corresponde a la sesión");
        }
        synchronized (STATE) {
            Inquiries q = inquiries(c);
            if (r.is("GET", "customers", "*", "repairs")) {
                return BackendServer.ok(repairs(r.state, c, q));
            }
            if (r.is("POST", "customers", "*", "repairs", "log")) {
                String msisdn = BackendServer.parseBody(r.body).get("msisdn");
                if (msisdn == null || msisdn.isEmpty()) {
                    return BackendServer.error(400, "400", "Falta msisdn");
                }
                q.repairDetailsLogged.add(msisdn);
                return BackendServer.ok(new JsonObject());
            }
            if (r.is("GET", "customers", "*", "suspensions")) {
                return new BackendServer.Reply(200, suspensionGroups(r.state, c, q).toString());
            }
            if (r.is("GET", "customers", "*", "suspensions", "detail")) {
                return suspensionDetail(r.query.get("msisdn"), q);
            }
            if (r.is("POST", "customers", "*", "suspensions")) {
                Map<String, String> body = BackendServer.parseBody(r.body);
                String msisdn = body.get("msisdn");
                String reasonId = body.get("reasonId");
                boolean known = false;
                synchronized (r.state) {
                    if (!c.password.equals(body.get("password"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("code", "15");
                        o.addProperty("statusCode", 15);
                        o.addProperty("message", "Contraseña incorrecta");
                        o.addProperty("errorMessage", "Contraseña incorrecta");
                        return new BackendServer.Reply(400, o.toString());
                    }
                    for (BackendState.Subscription s : c.subscriptions) {
                        known |= "WIRELESS".equals(s.categoryType) && s.msisdn.equals(msisdn);
                    }
                }
                boolean reasonKnown = false;
                for (String[] reason : SUSPENSION_REASONS) {
                    reasonKnown |= reason[0].equals(reasonId);
                }
                if (!known || !reasonKnown) {
                    return BackendServer.error(400, "400", "Línea o motivo inválido");
                }
                if (q.suspensions.containsKey(msisdn)) {
                    return BackendServer.error(406, "406", "La línea ya está suspendida");
                }
                q.suspensions.put(msisdn, reasonId);
                return BackendServer.ok(new JsonObject());
            }
            if (r.is("GET", "customers", "*", "orders")) {
                return BackendServer.ok(orders(r.state, c, q));
            }
            if (r.is("POST", "customers", "*", "orders", "log")) {
                if (r.body == null || r.body.isBlank()) {
                    return BackendServer.error(400, "400", "Falta el cuerpo");
                }
                q.orderDetailsLogged.add(r.body);
                return BackendServer.ok(new JsonObject());
            }
            if (r.is("GET", "customers", "*", "reclamation")) {
                return BackendServer.ok(reclamations(r.state, c, q));
            }
            if (r.is("POST", "customers", "*", "reclamation", "log")) {
                String number = BackendServer.parseBody(r.body).get("reclaimNumber");
                if (number == null || number.isEmpty()) {
                    return BackendServer.error(400, "400", "Falta reclaimNumber");
                }
                q.reclamationDetailsLogged.add(number);
                return BackendServer.ok(new JsonObject());
            }
        }
        return null;
    }

    private static JsonObject repairs(BackendState state, BackendState.Customer c, Inquiries q) {
        JsonArray list = new JsonArray();
        synchronized (state) {
            for (BackendState.Subscription s : c.subscriptions) {
                JsonArray repairs = new JsonArray();
                for (Repair repair : q.repairs) {
                    if (repair.msisdn.equals(s.msisdn)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("closed", repair.closed);
                        o.addProperty("deviceModel", repair.deviceModel);
                        o.add("details", details(repair.details));
                        repairs.add(o);
                    }
                }
                if (repairs.size() > 0) {
                    JsonObject o = subscription(s);
                    o.add("repairs", repairs);
                    list.add(o);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("subscriptionRepairs", list);
        return o;
    }

    private static BackendServer.Reply streaming(Request r) {
        BackendState.Customer c = r.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(r.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + r.path[1] + " no corresponde a la sesión");
        }
        synchronized (STATE) {
            Inquiries q = inquiries(c);
            if (r.is("GET", "amazon", "*", "userEligibility")) {
                JsonArray list = new JsonArray();
                synchronized (r.state) {
                    for (BackendState.Subscription s : c.subscriptions) {
                        if (!"WIRELESS".equals(s.categoryType) || !s.registered
                                || !"POSTPAID".equals(s.category) && !"PREPAID".equals(s.category)) {
                            continue;
                        }
                        JsonObject eligibility = new JsonObject();
                        eligibility.addProperty("isActive", q.streaming.containsKey(s.msisdn));
                        eligibility.addProperty("isPromotion", false);
                        eligibility.addProperty("resultCode", 0);
                        eligibility.addProperty("description", "Elegible");
                        JsonObject o = subscription(s);
                        o.add("eligibility", eligibility);
                        list.add(o);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("subscriptions", list);
                return BackendServer.ok(o);
            }
            if (r.is("GET", "amazon", "*", "productOrder")) {
                String msisdn = r.query.get("msisdn");
                String code = msisdn == null ? null : q.streaming.get(msisdn);
                JsonObject detail = new JsonObject();
                detail.addProperty("resultCode", code == null ? "E1" : code);
                if (code != null) {
                    JsonObject product = new JsonObject();
                    product.addProperty("price", 14.99);
                    product.addProperty("duration", "MONTHLY");
                    product.addProperty("promotional", false);
                    JsonObject sub = new JsonObject();
                    sub.addProperty("name", "Amazon Prime");
                    sub.addProperty("idSubscription", "AP-" + msisdn);
                    sub.addProperty("currency", "USD");
                    sub.add("product", product);
                    sub.add("catalog", StreamingRoutes.catalog());
                    sub.addProperty("promotionEndDate", "14/02/2026");
                    sub.addProperty("startDate", "2026-01-15");
                    sub.addProperty("status", code.equals("0") ? "ACTIVE" : "PENDING_CANCELLATION");
                    sub.addProperty("nextBillingCycleDate", "15/01/2027");
                    if (!code.equals("0")) {
                        sub.addProperty("cancellationRequestDate", java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                        sub.addProperty("scheduledEndDate", "15/01/2027");
                    }
                    detail.add("subscription", sub);
                }
                JsonObject o = new JsonObject();
                o.add("productOrder", detail);
                return BackendServer.ok(o);
            }
            if (r.is("POST", "amazon", "*", "cancelProductOrder")) {
                Map<String, String> body = BackendServer.parseBody(r.body);
                String msisdn = body.get("phoneNumber");
                if (msisdn == null || !"0".equals(q.streaming.get(msisdn))) {
                    return BackendServer.error(400, "400", "No hay una suscripción activa para cancelar");
                }
                q.streaming.put(msisdn, "E3");
                return BackendServer.ok(new JsonObject());
            }
        }
        return null;
    }

    /** A suspended line's detail (Suspension: its reason's details as key and value); 404 for a line not suspended. */
    private static BackendServer.Reply suspensionDetail(String msisdn, Inquiries q) {
        String reasonId = msisdn == null ? null : q.suspensions.get(msisdn);
        if (reasonId == null) {
            return BackendServer.error(404, "404", "La línea no está suspendida");
        }
        Map<String, String> details = new java.util.LinkedHashMap<>();
        details.put("Teléfono", msisdn);
        for (String[] reason : SUSPENSION_REASONS) {
            if (reason[0].equals(reasonId)) {
                details.put("Motivo", reason[1]);
                details.put("Aviso", reason[2]);
            }
        }
        JsonObject detail = new JsonObject();
        detail.add("details", details(details));
        JsonArray suspension = new JsonArray();
        suspension.add(detail);
        JsonObject o = new JsonObject();
        o.add("suspension", suspension);
        return BackendServer.ok(o);
    }

    private static JsonArray suspensionGroups(BackendState state, BackendState.Customer c, Inquiries q) {
        JsonArray active = new JsonArray();
        JsonArray suspended = new JsonArray();
        synchronized (state) {
            for (BackendState.Subscription s : c.subscriptions) {
                if ("WIRELESS".equals(s.categoryType) && s.registered) {
                    (q.suspensions.containsKey(s.msisdn) ? suspended : active).add(subscription(s));
                }
            }
        }
        JsonArray groups = new JsonArray();
        JsonObject a = new JsonObject();
        a.addProperty("groupingCategory", "ACTIVE");
        a.add("subscriptions", active);
        groups.add(a);
        JsonObject b = new JsonObject();
        b.addProperty("groupingCategory", "SUSPENDED_THEFT_OR_LOSS");
        b.add("subscriptions", suspended);
        groups.add(b);
        return groups;
    }

    private static JsonObject order(Order order) {
        JsonObject o = new JsonObject();
        o.addProperty("number", order.number);
        o.addProperty("type", order.type);
        o.addProperty("closed", order.closed);
        o.add("details", details(order.details));
        return o;
    }

    private static JsonObject orders(BackendState state, BackendState.Customer c, Inquiries q) {
        JsonArray subscribed = new JsonArray();
        JsonArray pending = new JsonArray();
        synchronized (state) {
            for (BackendState.Subscription s : c.subscriptions) {
                JsonArray orders = new JsonArray();
                for (Order order : q.orders) {
                    if (s.msisdn.equals(order.msisdn)) {
                        orders.add(order(order));
                    }
                }
                if (orders.size() > 0) {
                    JsonObject o = subscription(s);
                    o.add("orders", orders);
                    subscribed.add(o);
                }
            }
        }
        for (Order order : q.orders) {
            if (order.msisdn == null) {
                pending.add(order(order));
            }
        }
        JsonObject o = new JsonObject();
        o.add("pending", pending);
        o.add("subscribed", subscribed);
        return o;
    }

    private static JsonObject reclamations(BackendState state, BackendState.Customer c, Inquiries q) {
        JsonArray lists = new JsonArray();
        synchronized (state) {
            for (BackendState.Subscription s : c.subscriptions) {
                JsonArray list = new JsonArray();
                for (Reclamation r : q.reclamations) {
                    if (!s.msisdn.equals(r.msisdn)) {
                        continue;
                    }
                    JsonObject info = new JsonObject();
                    info.addProperty("reclaimNumber", r.reclaimNumber);
                    info.addProperty("status", r.status);
                    info.addProperty("msisdn", r.msisdn);
                    info.addProperty("label", r.label);
                    info.addProperty("hasAssociatedService", true);
                    JsonObject o = new JsonObject();
                    o.add("reclamation", info);
                    o.add("details", details(r.details));
                    o.addProperty("closed", r.closed);
                    o.add("appliedCredit", details(r.appliedCredit));
                    o.add("subscription", subscription(s));
                    list.add(o);
                }
                if (list.size() > 0) {
                    JsonObject o = new JsonObject();
                    o.add("reclamations", list);
                    lists.add(o);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("subscriptionReclamation", lists);
        return o;
    }

    private static JsonArray details(Map<String, String> details) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> d : details.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("key", d.getKey());
            o.addProperty("value", d.getValue());
            list.add(o);
        }
        return list;
    }

    /** A service in the shape of customers/{id}/subscriptions (the Subscriptions entity). */
    static JsonObject subscription(BackendState.Subscription s) {
        JsonObject o = new JsonObject();
        o.addProperty("subscriptionId", s.subscriptionId);
        o.addProperty("msisdn", s.msisdn);
        o.addProperty("subscriptionCategory", s.category);
        JsonArray categories = new JsonArray();
        categories.add(s.category);
        o.add("subscriptionCategories", categories);
        o.addProperty("categoryType", s.categoryType);
        o.addProperty("commercialName", s.commercialName);
        o.addProperty("active", s.active && !s.suspended);
        o.addProperty("status", s.suspended ? "S" : "A");
        return o;
    }

    static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
