package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the backend's prepaid balance services: topping up a customer's own prepaid line
 * with a saved card (POST customers/{id}/subscriptions/{sid}/refills/new/v2, or from the Refills tab
 * POST customers/{id}/subscriptions/refillThirdParty/new/v2 with the number and the password),
 * topping up someone else's number (POST customers/{id}/subscriptions/refillThirdPartyByToken/new/v2,
 * with the code sent by SMS), transferring balance
 * to another line (POST customers/{id}/subscriptions/{sid}/transfers/tkn) and the emergency loan
 * (GET customers/{id}/subscriptions/{sid}/loans/new: the loans on offer, or 409 when the line has a
 * loan pending (code 400) or enough balance (code 404); POST the same path takes one), and the
 * line's prepaid favourite numbers (customers/{id}/subscriptions/{sid}/favorites: GET ?type= the
 * list of one type, POST adds one with the password and charges its cost to the balance, PUT
 * changes one for the same cost (either: 406, code 450 for a number that cannot be a favourite;
 * 500, code 500 when the balance does not cover the cost), DELETE removes one). Prepaid balances
 * (by number, 10.00 to start, as the balance screen shows, less the use the network charges to a
 * line), pending loans and favourites live here.
 */
public final class RefillRoutes implements Routes {

    /** The loans on offer: id, amount, what is paid back. */
    static final double[][] LOANS = {{1, 3.00, 3.30}, {2, 5.00, 5.50}};
    /** A line may take a loan while its balance is at most this. */
    static final double LOAN_BALANCE_LIMIT = 10.00;

    /** The prepaid data of one stand-in (one BackendState). */
    static final class Data {
        /** Prepaid balance by number. */
        final Map<String, Double> balances = new HashMap<>();
        /** Pending loan (amount to pay back) by number. */
        final Map<String, Double> loans = new HashMap<>();
        long nextAuthorization = 770001;
        /** The last validation code sent by SMS, by customer userId. */
        final Map<String, String> tokens = new HashMap<>();
        final java.util.Random random = new java.util.Random();
        /** Favourite numbers by line, each as {type, msisdn}. */
        final Map<String, java.util.List<String[]>> favorites = new HashMap<>();
    }

    private static final Map<BackendState, Data> DATA = new WeakHashMap<>();

    static Data data(BackendState state) {
        synchronized (DATA) {
            return DATA.computeIfAbsent(state, s -> new Data());
        }
    }

    /** The prepaid balance of a number. */
    public static double balance(BackendState state, String msisdn) {
        Data d = data(state);
        synchronized (d) {
            return d.balances.getOrDefault(msisdn, 10.00);
        }
    }

    /** The amount to pay back of a number's pending loan, or 0. */
    public static double pendingLoan(BackendState state, String msisdn) {
        Data d = data(state);
        synchronized (d) {
            return d.loans.getOrDefault(msisdn, 0.0);
        }
    }

    /** The validation code last sent by SMS to the customer with login, or null. */
    public static String lastToken(BackendState state, String login) {
        Data d = data(state);
        synchronized (d) {
            return d.tokens.get(state.customerByLogin(login).userId);
        }
    }

    /** The favourite numbers of a line, each as {type, msisdn}. */
    public static java.util.List<String[]> favorites(BackendState state, String msisdn) {
        Data d = data(state);
        synchronized (d) {
            return new java.util.ArrayList<>(d.favorites.getOrDefault(msisdn, new java.util.ArrayList<>()));
        }
    }

    /** The network charges the line's use (calls, messages made from the phone) to its balance. */
    public static void chargeUsage(BackendState state, String msisdn, double amount) {
        Data d = data(state);
        synchronized (d) {
            d.balances.put(msisdn, round(balance(state, msisdn) - amount));
        }
    }

    @Override
    public BackendServer.Reply route(Request r) {
        if (r.path.length == 5 && r.path[0].equals("customers") && r.path[2].equals("subscriptions")
                && r.path[4].equals("favorites")) {
            return favorites(r);
        }
        if (r.is("POST", "verify", "token", "new") || r.is("POST", "verify", "token")) {
            BackendState.Customer c = r.customer();
            if (c == null) {
                return BackendServer.unauthorized();
            }
            Data d = data(r.state);
            synchronized (d) {
                d.tokens.put(c.userId, String.format(java.util.Locale.ROOT, "%06d", d.random.nextInt(1_000_000)));
            }
            return new BackendServer.Reply(202, "{}");
        }
        boolean refill = r.is("POST", "customers", "*", "subscriptions", "*", "refills", "new", "v2");
        boolean ownAsThirdParty = r.is("POST", "customers", "*", "subscriptions", "refillThirdParty", "new", "v2");
        boolean byToken = r.is("POST", "customers", "*", "subscriptions", "refillThirdPartyByToken", "new", "v2");
        boolean thirdParty = ownAsThirdParty || byToken;
        boolean transfer = r.is("POST", "customers", "*", "subscriptions", "*", "transfers", "tkn");
        boolean loans = r.is("GET", "customers", "*", "subscriptions", "*", "loans", "new");
        boolean loan = r.is("POST", "customers", "*", "subscriptions", "*", "loans", "new");
        if (!refill && !thirdParty && !transfer && !loans && !loan) {
            return null;
        }
        BackendState.Customer c = r.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(r.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + r.path[1] + " no corresponde a la sesión");
        }
        BackendState.Subscription own = null;
        if (!thirdParty) {
            synchronized (r.state) {
                for (BackendState.Subscription s : c.subscriptions) {
                    if (s.subscriptionId.equals(r.path[3]) || s.msisdn.equals(r.path[3])) {
                        own = s;
                    }
                }
            }
            if (own == null) {
                return BackendServer.error(404, "404", "El servicio no existe.");
            }
        }
        Data d = data(r.state);
        if (loans) {
            synchronized (d) {
                if (d.loans.containsKey(own.msisdn)) {
                    return BackendServer.error(409, "400", "La línea tiene un préstamo pendiente.");
                }
                if (balance(r.state, own.msisdn) > LOAN_BALANCE_LIMIT) {
                    return BackendServer.error(409, "404", "La línea tiene balance disponible.");
                }
            }
            JsonArray list = new JsonArray();
            for (double[] l : LOANS) {
                JsonObject o = new JsonObject();
                o.addProperty("loanConfigurationId", (int) l[0]);
                o.addProperty("amount", l[1]);
                o.addProperty("paymentAmount", l[2]);
                o.addProperty("configurationDescription", "Préstamo de $" + l[1]);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("loanConfigurations", list);
            o.addProperty("error", false);
            return BackendServer.ok(o);
        }
        JsonObject body = r.body == null || r.body.isEmpty() ? new JsonObject()
                : BackendServer.parseJson(r.body).getAsJsonObject();
        // A third-party refill by token and a transfer are confirmed with a token sent by SMS; the
        // others with the password.
        String secret = body.has("token") && !body.get("token").isJsonNull() ? body.get("token").getAsString()
                : body.has("password") && !body.get("password").isJsonNull() ? body.get("password").getAsString() : null;
        if ((refill || loan || ownAsThirdParty) && !c.password.equals(secret)) {
            return PaymentRoutes.wrongPassword();
        }
        String sent;
        synchronized (d) {
            sent = d.tokens.get(c.userId);
        }
        if ((byToken || transfer) && (secret == null || !secret.equals(sent))) {
            return BackendServer.error(406, "110", "El código de validación no es correcto.");
        }
        String authorization;
        synchronized (d) {
            if (loan) {
                int id = body.has("id") ? body.get("id").getAsInt() : 0;
                double[] chosen = null;
                for (double[] l : LOANS) {
                    if ((int) l[0] == id) {
                        chosen = l;
                    }
                }
                if (chosen == null) {
                    return BackendServer.error(404, "404", "El préstamo no existe.");
                }
                if (d.loans.containsKey(own.msisdn)) {
                    return BackendServer.error(409, "400", "La línea tiene un préstamo pendiente.");
                }
                d.loans.put(own.msisdn, chosen[2]);
                d.balances.put(own.msisdn, round(balance(r.state, own.msisdn) + chosen[1]));
            } else {
                double amount = body.has("amount") ? body.get("amount").getAsDouble() : 0;
                if (amount <= 0) {
                    return BackendServer.error(400, "400", "El monto no es válido.");
                }
                String account = body.has("accountNumber") ? body.get("accountNumber").getAsString() : "";
                if (!transfer && CardRoutes.cards(r.state, c.userId).stream().noneMatch(k -> k.accountNumber.equals(account))) {
                    return BackendServer.error(400, "400", "La tarjeta no está registrada.");
                }
                String target = refill ? own.msisdn : body.has("msisdn") ? body.get("msisdn").getAsString() : "";
                if (target.isEmpty()) {
                    return BackendServer.error(400, "400", "Falta el número a recargar.");
                }
                if (transfer) {
                    double from = balance(r.state, own.msisdn);
                    if (from < amount) {
                        return BackendServer.error(406, "DAO", "Balance insuficiente para transferir.");
                    }
                    d.balances.put(own.msisdn, round(from - amount));
                }
                // A transfer's amount includes its cost, which the receiving line doesn't get.
                double cost = transfer ? PaymentRoutes.configurations().getAsJsonObject("validations").get("transferCost").getAsDouble() : 0;
                d.balances.put(target, round(balance(r.state, target) + amount - cost));
            }
            if (byToken || transfer) {
                d.tokens.remove(c.userId); // a code is good for one transaction
            }
            authorization = String.valueOf(d.nextAuthorization++);
        }
        JsonObject o = new JsonObject();
        o.addProperty("authorizationNumber", authorization);
        o.addProperty("paymentDate", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        o.add("popupData", new JsonArray());
        return BackendServer.ok(o);
    }

    /** The favourites path of one line: list, add, change, remove. */
    private static BackendServer.Reply favorites(Request r) {
        BackendState.Customer c = r.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        BackendState.Subscription own = null;
        synchronized (r.state) {
            for (BackendState.Subscription s : c.subscriptions) {
                if (c.userId.equals(r.path[1]) && (s.subscriptionId.equals(r.path[3]) || s.msisdn.equals(r.path[3]))) {
                    own = s;
                }
            }
        }
        if (own == null || !"PREPAID".equals(own.category)) {
            return BackendServer.error(404, "404", "El servicio no existe.");
        }
        Data d = data(r.state);
        if (r.method.equals("GET")) {
            String type = r.query.getOrDefault("type", "NORMAL");
            JsonArray numbers = new JsonArray();
            synchronized (d) {
                for (String[] f : d.favorites.getOrDefault(own.msisdn, new java.util.ArrayList<>())) {
                    if (f[0].equals(type)) {
                        JsonObject n = new JsonObject();
                        n.addProperty("msisdnFavorite", f[1]);
                        n.addProperty("lastUpdate", java.time.LocalDate.now().toString());
                        numbers.add(n);
                    }
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("favoriteType", type);
            group.add("favoriteNumberInfos", numbers);
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject o = new JsonObject();
            o.add("Favorites", groups);
            return BackendServer.ok(o);
        }
        JsonObject body = r.body == null || r.body.isEmpty() ? new JsonObject()
                : BackendServer.parseJson(r.body).getAsJsonObject();
        String password = body.has("password") && !body.get("password").isJsonNull() ? body.get("password").getAsString() : null;
        if (!c.password.equals(password)) {
            return r.method.equals("DELETE") ? BackendServer.error(406, "110", "La contraseña no es correcta.")
                    : PaymentRoutes.wrongPassword();
        }
        String type = body.has("favoriteType") ? body.get("favoriteType").getAsString() : "NORMAL";
        String number = body.has("favoriteMsisdn") ? body.get("favoriteMsisdn").getAsString() : "";
        String authorization;
        synchronized (d) {
            java.util.List<String[]> list = d.favorites.computeIfAbsent(own.msisdn, k -> new java.util.ArrayList<>());
            String[] found = list.stream().filter(f -> f[0].equals(type) && f[1].equals(number)).findFirst().orElse(null);
            // A favourite number (added or changed) costs prepaidFavoriteCost; the super and SMS ones prepaidSNFCost.
            double cost = PaymentRoutes.configurations().getAsJsonObject("validations")
                    .get(type.equals("NORMAL") ? "prepaidFavoriteCost" : "prepaidSNFCost").getAsDouble();
            if (r.method.equals("POST")) {
                if (found != null || number.equals(own.msisdn) || !number.matches("\\d{10}")) {
                    return BackendServer.error(406, "450", "El número no puede ser favorito.");
                }
                if (balance(r.state, own.msisdn) < cost) {
                    return BackendServer.error(500, "500", "Balance insuficiente.");
                }
                d.balances.put(own.msisdn, round(balance(r.state, own.msisdn) - cost));
                list.add(new String[]{type, number});
            } else if (found == null) {
                return BackendServer.error(406, "404", "El número no es favorito de la línea.");
            } else if (r.method.equals("PUT")) {
                String changed = body.has("newFavoriteMsisdn") ? body.get("newFavoriteMsisdn").getAsString() : found[1];
                if (changed.equals(own.msisdn) || list.stream().anyMatch(f -> f[0].equals(type) && f[1].equals(changed))) {
                    return BackendServer.error(406, "450", "El número no puede ser favorito.");
                }
                if (balance(r.state, own.msisdn) < cost) {
                    return BackendServer.error(500, "500", "Balance insuficiente.");
                }
                d.balances.put(own.msisdn, round(balance(r.state, own.msisdn) - cost));
                found[1] = changed;
            } else if (r.method.equals("DELETE")) {
                list.remove(found);
            } else {
                return null;
            }
            authorization = String.valueOf(d.nextAuthorization++);
        }
        JsonObject o = new JsonObject();
        o.addProperty("authorizationNumber", authorization);
        o.addProperty("paymentDate", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        o.add("popupData", new JsonArray());
        return BackendServer.ok(o);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
