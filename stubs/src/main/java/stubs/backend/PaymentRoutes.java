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
 * customer pays for; .../billables/single?msisdn= one own line's bill), paying several bills at once (customers/{id}/billables/payments/new/v2),
 * paying one service's bill (customers/{id}/subscriptions/{sid}/payments/new/v2), and removing a
 * third-party service (PUT customers/{id}/thirdParty) or adding one with the code sent by SMS (POST
 * customers/{id}/thirdParty/new; the ways of sending it: GET configurations/otp/types), and recurring payments (GET
 * customers/{id}/recurring_payments[?subscriptionId=]: the schedules; POST .../recurring_payments/new
 * with the password: schedules one line's bill on a saved card and a day of the month; POST
 * .../recurring_payments with an operation UPDATE or DELETE: changes the card or day, or removes it).
 * Payment arrangements: agreements (type ACP) and extensions (type EXT) of a line's bill, each
 * with its instalments (GET customers/{id}/agreements?type=: open and closed ones; GET
 * .../agreements/{msisdn}: what an extension of that line's amount due would be; POST
 * .../agreements with msisdn and agreementType: takes it). A payment on a line with an open
 * arrangement settles the instalments of the current bill first, in order, whole ones only; the
 * rest lowers the amount due.
 * Bills paid through a bank's payment button: payment/paymentButtons (see paymentButtons).
 * Own amounts due are the services' amountDue in BackendState; a payment lowers them. Third-party services and their amounts due live here,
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

    /** A line's bill paid each month with a saved card on a day of the month. */
    public static final class Recurring {
        public final String msisdn;
        public String accountNumber;
        public String terminal;
        public String day;

        Recurring(String msisdn, String accountNumber, String terminal, String day) {
            this.msisdn = msisdn;
            this.accountNumber = accountNumber;
            this.terminal = terminal;
            this.day = day;
        }
    }

    /** An agreement (ACP) or extension (EXT) of one line's bill, paid in instalments. */
    public static final class Arrangement {
        public final String type;
        public final String msisdn;
        public final String start;
        /** Each instalment: amount, expected date, closed date (null while pending). */
        public final List<Object[]> quotes = new ArrayList<>();

        Arrangement(String type, String msisdn, String start) {
            this.type = type;
            this.msisdn = msisdn;
            this.start = start;
        }

        public boolean open() {
            return quotes.stream().anyMatch(q -> q[2] == null);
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
        /** Payments through a bank's payment button, by transaction id: userId, then msisdn and amount pairs. */
        final Map<String, List<String>> buttonPayments = new HashMap<>();
        /** Payment arrangements per customer userId. */
        final Map<String, List<Arrangement>> arrangements = new HashMap<>();
        /** Recurring payments per customer userId. */
        final Map<String, List<Recurring>> recurring = new HashMap<>();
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
                d.otherBills.put("7875550144", 21.40);
                d.otherBills.put("7875550177", 18.00);
                DATA.put(state, d);
            }
            return d;
        }
    }

    /** The customer's third-party services (the demo customer starts with two). */
    static List<ThirdParty> thirdParties(BackendState state, BackendState.Customer c) {
        Data d = data(state);
        synchronized (d) {
            List<ThirdParty> list = d.thirdParties.get(c.userId);
            if (list == null) {
                list = new ArrayList<>();
                if ("demo".equals(c.login)) {
                    list.add(new ThirdParty(String.valueOf(d.nextId++), "7875550188", 0));
                    list.add(new ThirdParty(String.valueOf(d.nextId++), "7875550144", 0));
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
        v.addProperty("paymentInTransitTimer", 5);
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

    /**
     * The customer's arrangements (the demo customer starts with an open and a paid agreement on
     * one postpaid line and a paid extension on another).
     */
    public static List<Arrangement> arrangements(BackendState state, BackendState.Customer c) {
        Data d = data(state);
        synchronized (d) {
            List<Arrangement> list = d.arrangements.get(c.userId);
            if (list == null) {
                list = new ArrayList<>();
                if ("demo".equals(c.login)) {
                    Arrangement a = new Arrangement("ACP", "7875550104", LocalDate.now().minusMonths(1).toString());
                    a.quotes.add(new Object[]{10.0, LocalDate.now().minusMonths(1).toString(), LocalDate.now().minusMonths(1).toString()});
                    a.quotes.add(new Object[]{10.0, LocalDate.now().plusDays(5).toString(), null});
                    a.quotes.add(new Object[]{10.0, LocalDate.now().plusMonths(1).plusDays(5).toString(), null});
                    list.add(a);
                    Arrangement old = new Arrangement("ACP", "7875550104", LocalDate.now().minusYears(1).toString());
                    old.quotes.add(new Object[]{25.0, LocalDate.now().minusYears(1).toString(), LocalDate.now().minusYears(1).toString()});
                    old.quotes.add(new Object[]{25.0, LocalDate.now().minusMonths(11).toString(), LocalDate.now().minusMonths(11).toString()});
                    list.add(old);
                    Arrangement extension = new Arrangement("EXT", "7875550103", LocalDate.now().minusMonths(6).toString());
                    extension.quotes.add(new Object[]{14.75, LocalDate.now().minusMonths(6).plusDays(15).toString(), LocalDate.now().minusMonths(6).plusDays(14).toString()});
                    extension.quotes.add(new Object[]{14.75, LocalDate.now().minusMonths(6).plusDays(30).toString(), LocalDate.now().minusMonths(6).plusDays(28).toString()});
                    list.add(extension);
                }
                d.arrangements.put(c.userId, list);
            }
            return list;
        }
    }

    /** The customer's recurring payments (a copy). */
    public static List<Recurring> recurring(BackendState state, String login) {
        Data d = data(state);
        synchronized (d) {
            return new ArrayList<>(d.recurring.getOrDefault(state.customerByLogin(login).userId, new ArrayList<>()));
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
        if (r.is("GET", "configurations", "otp", "types")) {
            // The ways a third party's code may be sent: by SMS (id 1) or e-mail (id 2).
            JsonArray types = new JsonArray();
            for (String[] t : new String[][]{{"1", "SMS"}, {"2", "Email"}}) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(t[0]));
                o.addProperty("description", t[1]);
                types.add(o);
            }
            return BackendServer.ok(types);
        }
        if (r.path.length >= 2 && r.path[0].equals("payment") && r.path[1].equals("paymentButtons")) {
            return paymentButtons(r);
        }
        if (r.path.length < 3 || !r.path[0].equals("customers")) {
            return null;
        }
        boolean billables = r.is("GET", "customers", "*", "billables");
        boolean single = r.is("GET", "customers", "*", "billables", "single");
        boolean payMany = r.is("POST", "customers", "*", "billables", "payments", "new", "v2");
        boolean payOne = r.is("POST", "customers", "*", "subscriptions", "*", "payments", "new", "v2");
        boolean removeThirdParty = r.is("PUT", "customers", "*", "thirdParty");
        boolean addThirdParty = r.is("POST", "customers", "*", "thirdParty", "new");
        boolean agreements = r.path.length >= 3 && r.path[2].equals("agreements");
        if (agreements && (r.is("GET", "customers", "*", "agreements") || r.is("GET", "customers", "*", "agreements", "*")
                || r.is("POST", "customers", "*", "agreements"))) {
            BackendState.Customer c = r.customer();
            if (c == null) {
                return BackendServer.unauthorized();
            }
            if (!c.userId.equals(r.path[1])) {
                return BackendServer.error(403, "403", "El cliente " + r.path[1] + " no corresponde a la sesión");
            }
            return agreements(r, c);
        }
        boolean recurring = r.path.length >= 3 && r.path[2].equals("recurring_payments")
                && (r.is("GET", "customers", "*", "recurring_payments") || r.is("POST", "customers", "*", "recurring_payments")
                || r.is("POST", "customers", "*", "recurring_payments", "new"));
        if (!billables && !single && !payMany && !payOne && !removeThirdParty && !addThirdParty && !recurring) {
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
        if (single) {
            BackendState.Subscription s;
            synchronized (r.state) {
                s = ownByMsisdn(c, r.query.getOrDefault("msisdn", ""));
            }
            if (s == null) {
                return BackendServer.error(404, "404", "El servicio no existe.");
            }
            return BackendServer.ok(ownBill(r.state, c, s));
        }
        if (recurring && r.method.equals("GET")) {
            return BackendServer.ok(recurringList(r.state, c, r.query.get("subscriptionId")));
        }
        JsonObject body = r.body == null || r.body.isEmpty() ? new JsonObject()
                : BackendServer.parseJson(r.body).getAsJsonObject();
        if (!addThirdParty && !c.password.equals(string(body, "userPassword", string(body, "password", null)))) {
            // The removal of a third-party service reads a rejected password as 406 (MultiplePaymentsActivity).
            return removeThirdParty ? BackendServer.error(406, "15", "La contraseña no es correcta.") : wrongPassword();
        }
        if (addThirdParty) {
            return addThirdParty(r, c, body);
        }
        if (recurring) {
            return schedule(r, c, body);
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
                        amount = settleInstalments(r.state, c, s.msisdn, amount);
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

    /**
     * The banks' payment buttons: GET payment/paymentButtons the banks; POST
     * .../paymentButtons/{userId}/makePayment with the password and the bills: a pending
     * transaction and the bank's page to post it to (.../paymentButtons/bank, the host's page: a
     * plain page here) and the URL the bank returns to; GET .../transactionStatus?transaction_id=:
     * the bank approves the payment, which is applied to the bills then.
     */
    private static BackendServer.Reply paymentButtons(Request r) {
        if (r.is("POST", "payment", "paymentButtons", "bank") || r.is("GET", "payment", "paymentButtons", "return")) {
            return new BackendServer.Reply(200, "<html><body>Banco</body></html>");
        }
        BackendState.Customer c = r.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        Data d = data(r.state);
        if (r.is("GET", "payment", "paymentButtons")) {
            JsonArray banks = new JsonArray();
            JsonObject bank = new JsonObject();
            bank.addProperty("id", 1);
            bank.addProperty("bankId", 21);
            bank.addProperty("description", "Banco Popular");
            bank.addProperty("active", true);
            bank.addProperty("maximumPayments", 5);
            banks.add(bank);
            return BackendServer.ok(banks);
        }
        if (r.is("POST", "payment", "paymentButtons", "*", "makePayment")) {
            if (!c.userId.equals(r.path[2])) {
                return BackendServer.error(403, "403", "El cliente " + r.path[2] + " no corresponde a la sesión");
            }
            JsonObject body = r.body == null || r.body.isEmpty() ? new JsonObject()
                    : BackendServer.parseJson(r.body).getAsJsonObject();
            if (!c.password.equals(string(body, "password", null))) {
                return wrongPassword();
            }
            if (!body.has("paymentButtonId") || body.get("paymentButtonId").getAsInt() != 1) {
                return BackendServer.error(404, "404", "El banco no existe.");
            }
            List<String> pending = new ArrayList<>();
            pending.add(c.userId);
            for (JsonElement e : body.has("paymentDetails") ? body.getAsJsonArray("paymentDetails") : new JsonArray()) {
                JsonObject p = e.getAsJsonObject();
                pending.add(string(p, "msisdn", "").replaceAll("[^0-9]", ""));
                pending.add(String.valueOf(p.has("amount") ? p.get("amount").getAsDouble() : 0));
            }
            if (pending.size() == 1) {
                return BackendServer.error(400, "400", "No hay pagos en la solicitud.");
            }
            String id;
            synchronized (d) {
                id = "PB" + (d.nextAuthorization++);
                d.buttonPayments.put(id, pending);
            }
            String base = "http://" + r.headers.getFirst("Host") + BackendServer.API_ROOT + "payment/paymentButtons/";
            JsonObject o = new JsonObject();
            o.addProperty("urlPaymentButton", base + "bank");
            o.addProperty("paymentButtonPayload", id);
            o.addProperty("redirectUrl", base + "return");
            return BackendServer.ok(o);
        }
        if (r.is("GET", "payment", "paymentButtons", "transactionStatus")) {
            String id = r.query.getOrDefault("transaction_id", "");
            List<String> pending;
            synchronized (d) {
                pending = d.buttonPayments.remove(id);
            }
            if (pending == null || !pending.get(0).equals(c.userId)) {
                return BackendServer.error(404, "404", "La transacción no existe.");
            }
            synchronized (r.state) {
                synchronized (d) {
                    for (int i = 1; i + 1 < pending.size(); i += 2) {
                        double amount = Double.parseDouble(pending.get(i + 1));
                        BackendState.Subscription s = ownByMsisdn(c, pending.get(i));
                        if (s != null) {
                            s.amountDue = Math.max(0, round(s.amountDue - settleInstalments(r.state, c, s.msisdn, amount)));
                            payments(r.state, c).add(new Payment(s.msisdn, amount, id, "BUTTON"));
                        }
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("transactionResult", true);
            o.addProperty("paymentDate", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            return BackendServer.ok(o);
        }
        return null;
    }

    /**
     * Closes the line's pending instalments of this bill (due by its payment limit date) that
     * amount covers, in order; what is left of it.
     */
    private static double settleInstalments(BackendState state, BackendState.Customer c, String msisdn, double amount) {
        for (Arrangement a : arrangements(state, c)) {
            if (!a.msisdn.equals(msisdn)) {
                continue;
            }
            for (Object[] q : a.quotes) {
                boolean thisBill = !LocalDate.parse((String) q[1]).isAfter(LocalDate.now().plusDays(10));
                if (q[2] == null && thisBill && (double) q[0] <= amount + 0.001) {
                    q[2] = LocalDate.now().toString();
                    amount = round(amount - (double) q[0]);
                } else if (q[2] == null) {
                    return amount;
                }
            }
        }
        return amount;
    }

    /** The agreements paths: the list of one type, a line's extension on offer, taking it. */
    private static BackendServer.Reply agreements(Request r, BackendState.Customer c) {
        Data d = data(r.state);
        if (r.path.length == 4) {
            BackendState.Subscription s;
            synchronized (r.state) {
                s = ownByMsisdn(c, r.path[3]);
                if (s == null) {
                    s = own(r.state, c, r.path[3]);
                }
            }
            if (s == null) {
                return BackendServer.error(404, "404", "El servicio no existe.");
            }
            synchronized (d) {
                Arrangement offer = extensionOffer(r.state, c, s);
                if (offer == null) {
                    return BackendServer.error(404, "404", "El servicio no tiene extensión disponible.");
                }
                return BackendServer.ok(arrangementJson(offer, s));
            }
        }
        if (r.method.equals("POST")) {
            JsonObject body = r.body == null || r.body.isEmpty() ? new JsonObject()
                    : BackendServer.parseJson(r.body).getAsJsonObject();
            BackendState.Subscription s;
            synchronized (r.state) {
                s = ownByMsisdn(c, string(body, "msisdn", ""));
            }
            if (s == null || !"EXT".equals(string(body, "agreementType", "EXT"))) {
                return BackendServer.error(404, "404", "El servicio no existe.");
            }
            synchronized (d) {
                Arrangement offer = extensionOffer(r.state, c, s);
                if (offer == null) {
                    return BackendServer.error(409, "409", "El servicio no tiene extensión disponible.");
                }
                arrangements(r.state, c).add(offer);
                return BackendServer.ok(arrangementJson(offer, s));
            }
        }
        String type = r.query.getOrDefault("type", "ACP");
        JsonArray open = new JsonArray();
        JsonArray closed = new JsonArray();
        synchronized (r.state) {
            synchronized (d) {
                for (Arrangement a : arrangements(r.state, c)) {
                    if (a.type.equals(type)) {
                        (a.open() ? open : closed).add(arrangementJson(a, ownByMsisdn(c, a.msisdn)));
                    }
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("openArrangements", open);
        o.add("closedArrangements", closed);
        return BackendServer.ok(o);
    }

    /**
     * The customer's postpaid lines with the extension each may take ("availabilities", what the
     * subscriptions path answers for the filter pa-subscriptions).
     */
    static JsonObject availabilities(BackendState state, BackendState.Customer c) {
        JsonArray list = new JsonArray();
        synchronized (state) {
            synchronized (data(state)) {
                for (BackendState.Subscription s : c.subscriptions) {
                    if (s.suspended || !s.category.startsWith("POSTPAID")) {
                        continue;
                    }
                    Arrangement offer = extensionOffer(state, c, s);
                    JsonObject o = arrangementJson(offer != null ? offer : new Arrangement("EXT", s.msisdn, LocalDate.now().toString()), s);
                    o.addProperty("available", offer != null);
                    o.addProperty("availableAgreementsCount", offer != null ? 1 : 0);
                    o.add("initialQuote", o.get("initialPayment"));
                    o.add("quotes", o.get("quoteDetails"));
                    list.add(o);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("availabilities", list);
        return o;
    }

    /** The extension a line may take: its amount due in two instalments; null when it has none due or one open. */
    private static Arrangement extensionOffer(BackendState state, BackendState.Customer c, BackendState.Subscription s) {
        if (s.amountDue <= 0 || arrangements(state, c).stream().anyMatch(a -> a.msisdn.equals(s.msisdn) && a.open())) {
            return null;
        }
        Arrangement a = new Arrangement("EXT", s.msisdn, LocalDate.now().toString());
        double first = round(s.amountDue / 2);
        a.quotes.add(new Object[]{first, LocalDate.now().plusDays(15).toString(), null});
        a.quotes.add(new Object[]{round(s.amountDue - first), LocalDate.now().plusDays(30).toString(), null});
        return a;
    }

    private static JsonObject arrangementJson(Arrangement a, BackendState.Subscription s) {
        JsonObject o = new JsonObject();
        double total = 0;
        double pending = 0;
        int pendingCount = 0;
        JsonArray quotes = new JsonArray();
        for (int i = 0; i < a.quotes.size(); i++) {
            Object[] q = a.quotes.get(i);
            total += (double) q[0];
            if (q[2] == null) {
                pending += (double) q[0];
                pendingCount++;
            }
            JsonObject quote = new JsonObject();
            quote.addProperty("quoteNumber", i + 1);
            quote.addProperty("graphQuoteNumber", i + 1);
            quote.addProperty("quoteAmount", (double) q[0]);
            quote.addProperty("scheduledAmount", (double) q[0]);
            quote.addProperty("scheduledDate", (String) q[1]);
            quote.addProperty("quoteExpectedPaymentDate", (String) q[1]);
            quote.addProperty("closedDate", (String) q[2]);
            quote.addProperty("closingStatus", q[2] == null ? "PENDING" : "PAID");
            quote.addProperty("closingStatusCode", q[2] == null ? "P" : "C");
            quotes.add(quote);
        }
        o.addProperty("ban", "BAN" + a.msisdn);
        o.addProperty("agreementAmount", round(total));
        o.addProperty("pendingAmount", round(pending));
        o.addProperty("pendingCount", pendingCount);
        o.addProperty("quoteCount", a.quotes.size());
        o.addProperty("agreementStartDate", a.start);
        o.addProperty("agreementEndDate", a.quotes.isEmpty() ? null : (String) a.quotes.get(a.quotes.size() - 1)[1]);
        o.add("initialPayment", a.quotes.isEmpty() ? null : quotes.get(0));
        o.add("quoteDetails", quotes);
        JsonArray subscriptions = new JsonArray();
        if (s != null) {
            JsonObject sub = new JsonObject();
            sub.addProperty("subscriptionId", s.subscriptionId);
            sub.addProperty("msisdn", s.msisdn);
            JsonArray categories = new JsonArray();
            categories.add(s.category);
            sub.add("subscriptionCategories", categories);
            sub.addProperty("subscriptionCategory", s.category);
            sub.addProperty("categoryType", s.categoryType);
            subscriptions.add(sub);
        }
        o.add("subscriptions", subscriptions);
        return o;
    }

    /**
     * Adds someone else's line to the customer's bills, confirmed with the code sent by SMS
     * (verify/token): 406 code 111 for a wrong code, 450 for an own, unknown or already added line.
     */
    private static BackendServer.Reply addThirdParty(Request r, BackendState.Customer c, JsonObject body) {
        String msisdn = string(body, "msisdn", "");
        String sent = RefillRoutes.lastToken(r.state, c.login);
        if (sent == null || !sent.equals(string(body, "token", ""))) {
            return BackendServer.error(406, "111", "El código de validación no es correcto.");
        }
        Data d = data(r.state);
        synchronized (r.state) {
            synchronized (d) {
                if (ownByMsisdn(c, msisdn) != null || !d.otherBills.containsKey(msisdn) || thirdParty(r.state, c, msisdn) != null
                        || string(body, "documentIdentifier", "").isEmpty()) {
                    return BackendServer.error(406, "450", "El servicio no puede añadirse como de tercero.");
                }
                thirdParties(r.state, c).add(new ThirdParty(String.valueOf(d.nextId++), msisdn, d.otherBills.get(msisdn)));
            }
        }
        return BackendServer.ok(new JsonObject());
    }

    /** The recurring payments of the customer (of one subscription when subscriptionId is given). */
    private static JsonObject recurringList(BackendState state, BackendState.Customer c, String subscriptionId) {
        JsonArray list = new JsonArray();
        Data d = data(state);
        synchronized (state) {
            synchronized (d) {
                for (Recurring p : d.recurring.getOrDefault(c.userId, new ArrayList<>())) {
                    BackendState.Subscription s = ownByMsisdn(c, p.msisdn);
                    if (s == null || (subscriptionId != null && !s.subscriptionId.equals(subscriptionId))) {
                        continue;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("subscriptionId", s.subscriptionId);
                    o.addProperty("msisdn", s.msisdn);
                    JsonArray categories = new JsonArray();
                    categories.add(s.category);
                    o.add("subscriptionCategories", categories);
                    o.addProperty("subscriptionCategory", s.category);
                    o.addProperty("categoryType", s.categoryType);
                    o.addProperty("accountNumber", p.accountNumber);
                    o.addProperty("terminal", p.terminal);
                    o.addProperty("paymentDay", p.day);
                    o.addProperty("billDate", s.billDate);
                    o.addProperty("preferredPaymentDate", LocalDate.now().plusDays(10).toString());
                    list.add(o);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("recurringPayments", list);
        return o;
    }

    /** Schedules, changes (operation UPDATE) or removes (DELETE) one line's recurring payment. */
    private static BackendServer.Reply schedule(Request r, BackendState.Customer c, JsonObject body) {
        String msisdn = string(body, "msisdn", "");
        String operation = string(body, "operation", string(body, "oparation", null));
        String account = string(body, "newAccountNumber", string(body, "accountNumber", ""));
        String day = string(body, "day", "");
        BackendState.Subscription s;
        synchronized (r.state) {
            s = ownByMsisdn(c, msisdn);
        }
        if (s == null) {
            return BackendServer.error(404, "404", "El servicio " + msisdn + " no existe.");
        }
        CardRoutes.Card card = CardRoutes.cards(r.state, c.userId).stream()
                .filter(k -> k.accountNumber.equals(account)).findFirst().orElse(null);
        if (!"DELETE".equals(operation) && card == null) {
            return BackendServer.error(400, "400", "La tarjeta no está registrada.");
        }
        if (!"DELETE".equals(operation) && !day.matches("\\d{1,2}")) {
            return BackendServer.error(400, "400", "El día de pago no es válido.");
        }
        Data d = data(r.state);
        synchronized (d) {
            List<Recurring> list = d.recurring.computeIfAbsent(c.userId, k -> new ArrayList<>());
            Recurring found = list.stream().filter(p -> p.msisdn.equals(msisdn)).findFirst().orElse(null);
            if (operation == null) {
                if (found != null) {
                    return BackendServer.error(409, "409", "El servicio ya tiene un pago recurrente.");
                }
                list.add(new Recurring(msisdn, account, card.terminal, day));
            } else if (found == null) {
                return BackendServer.error(404, "404", "El servicio no tiene pago recurrente.");
            } else if (operation.equals("DELETE")) {
                list.remove(found);
            } else {
                found.accountNumber = account;
                found.terminal = card.terminal;
                found.day = day;
            }
        }
        return BackendServer.ok(new JsonObject());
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

    /** The bill of one of the customer's own lines (also the billingDetail of its balance, ServicesRoutes). */
    static JsonObject ownBill(BackendState state, BackendState.Customer c, BackendState.Subscription s) {
        JsonObject o = bill(s.amountDue, s.category, s.billDate);
        JsonArray msisdns = new JsonArray();
        msisdns.add(s.msisdn);
        o.add("msisdns", msisdns);
        // The number of the instalment due next, of the line's open arrangement (0: none).
        int next = 0;
        synchronized (data(state)) {
            for (Arrangement a : arrangements(state, c)) {
                for (int i = 0; a.msisdn.equals(s.msisdn) && next == 0 && i < a.quotes.size(); i++) {
                    next = a.quotes.get(i)[2] == null ? i + 1 : 0;
                }
            }
        }
        o.addProperty("currentQuoteNumber", next);
        o.addProperty("initialQuote", next == 1);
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
