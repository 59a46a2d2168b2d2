package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the backend's bill payment service: the customer's billables
 * (customers/{id}/billables: own services with an amount due, and the third-party services the
 * customer pays for), paying several bills at once (customers/{id}/billables/payments/new/v2),
 * paying one service's bill (customers/{id}/subscriptions/{sid}/payments/new/v2), and removing a
 * third-party service (PUT customers/{id}/thirdParty). Own amounts due are the services' amountDue
 * in BackendState; a payment lowers them. Third-party services and their amounts due live here,
 * per customer, with a list of bills of other people's lines that the customer may add.
 */
public final class PaymentRoutes implements Routes {

    /** A line of someone else that a customer pays for. */
    static final class ThirdParty {
        final String id;
        final String msisdn;
        double amountDue;

        ThirdParty(String id, String msisdn, double amountDue) {
            this.id = id;
            this.msisdn = msisdn;
            this.amountDue = amountDue;
        }
    }

    /** One payment made: the number, the amount, its authorization. */
    static final class Payment {
        final String msisdn;
        final double amount;
        final String authorizationNumber;
        final String accountNumber;

        Payment(String msisdn, double amount, String authorizationNumber, String accountNumber) {
            this.msisdn = msisdn;
            this.amount = amount;
            this.authorizationNumber = authorizationNumber;
            this.accountNumber = accountNumber;
        }
    }

    /** The payment data of one stand-in (one BackendState). */
    static final class Data {
        /** Third-party services per customer userId. */
        final Map<String, List<ThirdParty>> thirdParties = new HashMap<>();
        /** Payments made, per customer userId. */
        final Map<String, List<Payment>> payments = new HashMap<>();
        /** Bills of lines outside the app's accounts (msisdn to amount due). */
        final Map<String, Double> otherBills = new HashMap<>();
        int nextId = 1;
        long nextAuthorization = 880001;
    }

    private static final Map<BackendState, Data> DATA = new WeakHashMap<>();

    static Data data(BackendState state) {
        synchronized (DATA) {
            Data d = DATA.get(state);
            if (d == null) {
                d = new Data();
                d.otherBills.put("7875550188", 33.25);
                d.otherBills.put("7875550177", 18.00);
                DATA.put(state, d);
            }
            return d;
        }
    }

    /** The customer's third-party services (the demo customer starts with one). */
    static List<ThirdParty> thirdParties(BackendState state, BackendState.Customer c) {
        Data d = data(state);
        synchronized (d) {
            List<ThirdParty> list = d.thirdParties.get(c.userId);
            if (list == null) {
                list = new ArrayList<>();
                if ("demo".equals(c.login)) {
                    list.add(new ThirdParty(String.valueOf(d.nextId++), "7875550188", 0));
                }
                d.thirdParties.put(c.userId, list);
            }
            return list;
        }
    }

    /** The payments the customer made. */
    static List<Payment> payments(BackendState state, BackendState.Customer c) {
        Data d = data(state);
        synchronized (d) {
            return d.payments.computeIfAbsent(c.userId, k -> new ArrayList<>());
        }
    }

    /** The limits and costs the payment and refill screens read (GET configurations, no token). */
    static JsonObject configurations() {
        JsonObject v = new JsonObject();
        v.addProperty("refillMinimumAmount", 5.0);
        v.addProperty("refillMaximumAmount", 100.0);
        v.addProperty("transferMinimumAmount", 1.0);
        v.addProperty("transferMaximumAmount", 20.0);
        v.addProperty("transferCost", 0.25);
        v.addProperty("surveyTime", 30);
        v.addProperty("validateCCTokenLength", 6);
        v.addProperty("liteTokenLength", 6);
        v.addProperty("transactionTokenLength", 6);
        v.addProperty("transactionSimLength", 4);
        v.addProperty("paymentInTransitTimer", 30);
        v.addProperty("postpaidRoamingActTimer", 30);
        v.addProperty("postpaidRoamingDeactTimer", 30);
        v.addProperty("prepaidFavoriteCost", 1.0);
        v.addProperty("prepaidGranelCost", 0.1);
        v.addProperty("controlGranelCost", 0.1);
        v.addProperty("prepaidSNFCost", 0.1);
        v.addProperty("granelNavigationCost", 0.1);
        v.addProperty("dataPacketSharingCost", 0.5);
        v.addProperty("collectCallCost", 0.5);
        v.addProperty("isRoamingAvailable", true);
        v.addProperty("emailConfirmationResendTokenTimeInMillis", 60000);
        v.addProperty("registrationEmailValidationTokenLength", 6);
        v.addProperty("userRegistrationLength", 30);
        JsonObject o = new JsonObject();
        o.add("validations", v);
        return o;
    }

    /** The amount due of a third-party line's bill. */
    public static double thirdPartyDue(BackendState state, String msisdn) {
        Data d = data(state);
        synchronized (d) {
            Double due = d.otherBills.get(msisdn);
            return due == null ? 0 : due;
        }
    }

    /** The authorization number of the customer's last payment, or null. */
    public static String lastAuthorization(BackendState state, String login) {
        List<Payment> list = payments(state, state.customerByLogin(login));
        synchronized (data(state)) {
            return list.isEmpty() ? null : list.get(list.size() - 1).authorizationNumber;
        }
    }

    @Override
    public BackendServer.Reply route(Request r) {
        if (r.is("GET", "configurations")) {
            return BackendServer.ok(configurations());
        }
        if (r.path.length < 3 || !r.path[0].equals("customers")) {
            return null;
        }
        boolean billables = r.is("GET", "customers", "*", "billables");
        boolean payMany = r.is("POST", "customers", "*", "billables", "payments", "new", "v2");
        boolean payOne = r.is("POST", "customers", "*", "subscriptions", "*", "payments", "new", "v2");
        boolean removeThirdParty = r.is("PUT", "customers", "*", "thirdParty");
        if (!billables && !payMany && !payOne && !removeThirdParty) {
            return null;
        }
        BackendState.Customer c = r.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(r.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + r.path[1] + " no corresponde a la sesión");
        }
        if (billables) {
            return BackendServer.ok(billables(r.state, c));
        }
        JsonObject body = r.body == null || r.body.isEmpty() ? new JsonObject()
                : BackendServer.parseJson(r.body).getAsJsonObject();
        if (!c.password.equals(string(body, "userPassword", string(body, "password", null)))) {
            return wrongPassword();
        }
        if (removeThirdParty) {
            List<ThirdParty> list = thirdParties(r.state, c);
            synchronized (data(r.state)) {
                String id = string(body, "thirdPartySubscriptionId", "");
                if (!list.removeIf(t -> t.id.equals(id))) {
                    return BackendServer.error(404, "404", "El servicio de tercero no existe.");
                }
            }
            return BackendServer.ok(new JsonObject());
        }
        String account = string(body, "accountNumber", "");
        if (CardRoutes.cards(r.state, c.userId).stream().noneMatch(k -> k.accountNumber.equals(account))) {
            return BackendServer.error(400, "400", "La tarjeta no está registrada.");
        }
        List<String[]> paid = new ArrayList<>();
        if (payOne) {
            BackendState.Subscription s = own(r.state, c, r.path[3]);
            if (s == null) {
                return BackendServer.error(404, "404", "El servicio no existe.");
            }
            double amount = body.has("amount") ? body.get("amount").getAsDouble() : 0;
            paid.add(new String[]{s.msisdn, String.valueOf(amount), "false"});
        } else {
            JsonArray list = body.has("payments") ? body.getAsJsonArray("payments") : new JsonArray();
            for (JsonElement e : list) {
                JsonObject p = e.getAsJsonObject();
                paid.add(new String[]{p.get("msisdn").getAsString(), String.valueOf(p.get("amount").getAsDouble()),
                        String.valueOf(p.has("thirdParty") && p.get("thirdParty").getAsBoolean())});
            }
        }
        if (paid.isEmpty()) {
            return BackendServer.error(400, "400", "No hay pagos en la solicitud.");
        }
        Data d = data(r.state);
        String authorization;
        synchronized (r.state) {
            synchronized (d) {
                for (String[] p : paid) {
                    double amount = Double.parseDouble(p[1]);
                    if (amount <= 0) {
                        return BackendServer.error(400, "400", "El monto a pagar no es válido.");
                    }
                    if (Boolean.parseBoolean(p[2]) ? thirdParty(r.state, c, p[0]) == null : ownByMsisdn(c, p[0]) == null) {
                        return BackendServer.error(404, "404", "El servicio " + p[0] + " no existe.");
                    }
                }
                authorization = String.valueOf(d.nextAuthorization++);
                for (String[] p : paid) {
                    double amount = Double.parseDouble(p[1]);
                    if (Boolean.parseBoolean(p[2])) {
                        ThirdParty t = thirdParty(r.state, c, p[0]);
                        t.amountDue = Math.max(0, round(dueOf(d, t) - amount));
                        d.otherBills.put(t.msisdn, t.amountDue);
                    } else {
                        BackendState.Subscription s = ownByMsisdn(c, p[0]);
                        s.amountDue = Math.max(0, round(s.amountDue - amount));
                    }
                    payments(r.state, c).add(new Payment(p[0], amount, authorization, account));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("authorizationNumber", authorization);
        o.addProperty("paymentDate", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        o.add("popupData", new JsonArray());
        return BackendServer.ok(o);
    }

    /** A rejected password: 400 with statusCode 15, which the payment screens read as such. */
    static BackendServer.Reply wrongPassword() {
        JsonObject o = new JsonObject();
        o.addProperty("code", "15");
        o.addProperty("statusCode", 15);
        o.addProperty("message", "La contraseña no es correcta.");
        o.addProperty("errorMessage", "La contraseña no es correcta.");
        return new BackendServer.Reply(400, o.toString());
    }

    private JsonObject billables(BackendState state, BackendState.Customer c) {
        JsonArray own = new JsonArray();
        JsonArray third = new JsonArray();
        Data d = data(state);
        synchronized (state) {
            for (BackendState.Subscription s : c.subscriptions) {
                if (s.suspended || "PREPAID".equals(s.category)) {
                    continue;
                }
                JsonObject o = bill(s.amountDue, s.category, s.billDate);
                JsonArray msisdns = new JsonArray();
                msisdns.add(s.msisdn);
                o.add("msisdns", msisdns);
                own.add(o);
            }
            synchronized (d) {
                for (ThirdParty t : thirdParties(state, c)) {
                    JsonObject o = bill(dueOf(d, t), "POSTPAID", null);
                    o.addProperty("id", t.id);
                    o.addProperty("msisdn", t.msisdn);
                    third.add(o);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("billables", own);
        o.add("thirdPartyBillables", third);
        return o;
    }

    private static JsonObject bill(double due, String category, String billDate) {
        JsonObject o = new JsonObject();
        o.addProperty("balance", due);
        o.addProperty("expectedPaymentAmount", due);
        o.addProperty("pastDueAmount", 0);
        o.addProperty("reconnectionAmount", 0);
        o.addProperty("status", "A");
        o.addProperty("paymentInTransit", false);
        o.addProperty("billDate", billDate);
        o.addProperty("preferredPaymentDate", LocalDate.now().plusDays(10).toString());
        JsonArray categories = new JsonArray();
        categories.add(category);
        o.add("subscriptionCategories", categories);
        return o;
    }

    /** A third-party line's amount due: what the other bill says. */
    private static double dueOf(Data d, ThirdParty t) {
        Double due = d.otherBills.get(t.msisdn);
        return due == null ? t.amountDue : due;
    }

    private static ThirdParty thirdParty(BackendState state, BackendState.Customer c, String msisdn) {
        for (ThirdParty t : thirdParties(state, c)) {
            if (t.msisdn.equals(msisdn)) {
                return t;
            }
        }
        return null;
    }

    private static BackendState.Subscription own(BackendState state, BackendState.Customer c, String subscriptionId) {
        synchronized (state) {
            for (BackendState.Subscription s : c.subscriptions) {
                if (s.subscriptionId.equals(subscriptionId) || s.msisdn.equals(subscriptionId)) {
                    return s;
                }
            }
        }
        return null;
    }

    private static BackendState.Subscription ownByMsisdn(BackendState.Customer c, String msisdn) {
        for (BackendState.Subscription s : c.subscriptions) {
            if (s.msisdn.equals(msisdn)) {
                return s;
            }
        }
        return null;
    }

    private static String string(JsonObject o, String name, String fallback) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : fallback;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
