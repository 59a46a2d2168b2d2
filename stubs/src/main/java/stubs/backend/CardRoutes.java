package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's credit-card wallet (area H of the jobs): the cards saved on each
 * customer's profile (customers/{id}/credit_cards/byProfile, in CustomerCreditCardListResponse's
 * shape {"creditCard": [...]}), their deletion (DELETE customers/{id}/credit_cards/{account}/delete),
 * the system validation of a card (customers/{id}/credit_cards/{account}/validateSystem), the CVV
 * change (customers/{id}/credit_cards/{account}/cvv/edit, with the customer's password), the
 * registration of a new card (POST customers/{id}/credit_cards/new, with the password; the card
 * networks of services/cc_network) and its validation by the code of the bank's charge (POST
 * customers/{id}/credit_cards/token/new: the state of the card's code; POST .../{account}/tokens/new:
 * a new code; PUT .../{account}/tokens/new: the code typed, three wrong ones use the code up). A new
 * card waits for its code; the demo customer starts with two approved cards, one that waits and
 * one that the bank blocked (which the customer replaces by registering a card).
 */
public final class CardRoutes implements Routes {

    /** One saved card, with the fields that the app's CreditCard entity reads. */
    public static final class Card {
        public final String accountNumber;
        public final String terminal;
        public final String networkName;
        public String expirationDate;
        public String status = "APPROVED";
        public String cvv;
        public boolean requireToken;
        public String ownerDocument = "";
        /** The code of the bank's charge that validates the card (null: none pending). */
        public String code;
        public int wrongCodes;

        Card(String accountNumber, String networkName, String expirationDate, String cvv) {
            this.accountNumber = accountNumber;
            this.terminal = accountNumber.substring(accountNumber.length() - 4);
            this.networkName = networkName;
            this.expirationDate = expirationDate;
            this.cvv = cvv;
        }
    }

    private static final Map<BackendState, Map<String, List<Card>>> CARDS = new HashMap<>();

    /** The cards of the customer with userId in state (seeded for the demo customer on first use). */
    public static List<Card> cards(BackendState state, String userId) {
        synchronized (state) {
            Map<String, List<Card>> byCustomer = CARDS.computeIfAbsent(state, s -> new HashMap<>());
            return byCustomer.computeIfAbsent(userId, id -> {
                List<Card> list = new ArrayList<>();
                BackendState.Customer demo = state.customerByLogin("demo");
                if (demo != null && demo.userId.equals(id)) {
                    list.add(new Card("4111111111111111", "VISA", "12/29", "123"));
                    list.add(new Card("5500000000000004", "MASTERCARD", "06/28", "456"));
                    list.add(pending(new Card("6011000990139424", "DISCOVER", "03/30", "789"), demo.documentIdentifier));
                    Card blocked = new Card("4000000000000002", "VISA", "09/27", "321");
                    blocked.status = "BLOCKED";
                    list.add(blocked);
                }
                return list;
            });
        }
    }

    /** The card waits for the code of a new charge. */
    private static Card pending(Card card, String ownerDocument) {
        card.status = "PENDING";
        card.requireToken = true;
        card.ownerDocument = ownerDocument;
        card.code = String.valueOf(100000 + RANDOM.nextInt(900000));
        card.wrongCodes = 0;
        return card;
    }

    private static final java.util.Random RANDOM = new java.util.Random();

    /** The card networks and the first digits (IIN ranges) of their numbers. */
    private static final Object[][] NETWORKS = {
            {1, "VISA", 4, 4}, {2, "MASTER_CARD", 51, 55}, {3, "AMERICAN_EXPRESS", 34, 34},
            {3, "AMERICAN_EXPRESS", 37, 37}, {4, "DISCOVER", 6011, 6011}};

    @Override
    public BackendServer.Reply route(Request r) {
        if (r.is("GET", "services", "cc_network")) {
            JsonArray networks = new JsonArray();
            for (Object[] n : NETWORKS) {
                JsonObject range = new JsonObject();
                range.addProperty("reservedIINRangeStart", (Integer) n[2]);
                range.addProperty("reservedIINRangeEnd", (Integer) n[3]);
                JsonArray ranges = new JsonArray();
                ranges.add(range);
                JsonObject o = new JsonObject();
                o.addProperty("networkID", (Integer) n[0]);
                o.addProperty("networkName", (String) n[1]);
                o.add("reservedIINs", ranges);
                networks.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("networks", networks);
            return BackendServer.ok(o);
        }
        if (r.path.length < 4 || !r.path[0].equals("customers") || !r.path[2].equals("credit_cards")) {
            return null;
        }
        BackendState.Customer c = r.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(r.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + r.path[1] + " no corresponde a la sesión");
        }
        List<Card> cards = cards(r.state, c.userId);
        synchronized (r.state) {
            if (r.is("GET", "customers", "*", "credit_cards", "byProfile")) {
                JsonArray list = new JsonArray();
                for (Card card : cards) {
                    list.add(json(card));
                }
                JsonObject o = new JsonObject();
                o.add("creditCard", list);
                return BackendServer.ok(o);
            }
            if (r.is("POST", "customers", "*", "credit_cards", "new")) {
                Map<String, String> body = BackendServer.parseBody(r.body);
                String number = body.get("number");
                if (!c.password.equals(body.get("password"))) {
                    return wrongValue(15, "La contraseña no es correcta");
                }
                if (number == null || !number.matches("[0-9]{15,16}") || find(cards, number) != null) {
                    return sva(400, find(cards, number) != null ? "La tarjeta ya está registrada" : "Número de tarjeta inválido");
                }
                String cvv = body.get("cvv");
                if (cvv == null || !cvv.matches("[0-9]{3,4}")) {
                    return wrongValue(412, "Código de seguridad inválido");
                }
                Card card = new Card(number, body.getOrDefault("networkName", "DEFAULT"), expiration(body), cvv);
                cards.add(pending(card, body.getOrDefault("ownerDocument", "")));
                return BackendServer.ok(json(card));
            }
            if (r.is("POST", "customers", "*", "credit_cards", "token", "new")) {
                Card card = find(cards, BackendServer.parseBody(r.body).get("accountNumber"));
                if (card == null) {
                    return BackendServer.error(404, "404", "La tarjeta no existe");
                }
                JsonObject o = new JsonObject();
                o.addProperty("expirationReason", card.code != null ? 0 : 1);
                o.addProperty("expired", card.code == null);
                return BackendServer.ok(o);
            }
            if (r.path.length < 5) {
                return null;
            }
            Card card = find(cards, r.path[3]);
            if (card == null) {
                return BackendServer.error(404, "404", "La tarjeta no existe");
            }
            if (r.is("DELETE", "customers", "*", "credit_cards", "*", "delete")) {
                cards.remove(card);
                return BackendServer.ok(new JsonObject());
            }
            if (r.path.length == 5 && r.path[4].equals("validateSystem")) {
                if (!"APPROVED".equals(card.status)) {
                    return BackendServer.error(409, "409", "La tarjeta no está aprobada");
                }
                return BackendServer.ok(json(card));
            }
            if (r.path.length == 6 && r.path[4].equals("cvv") && r.path[5].equals("edit")) {
                Map<String, String> body = BackendServer.parseBody(r.body);
                String cvv = body.get("cvv");
                if (!c.password.equals(body.get("password"))) {
                    return wrongValue(15, "La contraseña no es correcta");
                }
                if (cvv == null || !cvv.matches("[0-9]{3,4}")) {
                    return BackendServer.error(400, "400", "Código de seguridad inválido");
                }
                card.cvv = cvv;
                card.expirationDate = expiration(body);
                return BackendServer.ok(json(card));
            }
            if (r.is("POST", "customers", "*", "credit_cards", "*", "tokens", "new")) {
                if (!card.requireToken) {
                    return BackendServer.error(409, "409", "La tarjeta no espera un código");
                }
                pending(card, card.ownerDocument);
                return BackendServer.ok(json(card));
            }
            if (r.is("PUT", "customers", "*", "credit_cards", "*", "tokens", "new")) {
                String token = BackendServer.parseBody(r.body).get("token");
                if (card.code == null) {
                    return sva(8, "El código de validación expiró");
                }
                if (!card.code.equals(token)) {
                    card.wrongCodes++;
                    if (card.wrongCodes >= 3) {
                        card.code = null;
                        return sva(9, "Se agotaron los intentos de validación");
                    }
                    return sva(7, "El código de validación no es correcto");
                }
                card.code = null;
                card.status = "APPROVED";
                card.requireToken = false;
                return BackendServer.ok(json(card));
            }
        }
        return null;
    }

    /** "MM/YY" from the body's month and year (a year of two or four digits). */
    private static String expiration(Map<String, String> body) {
        String year = body.getOrDefault("year", "");
        return String.format("%02d/%s", Integer.parseInt(body.getOrDefault("month", "0")),
                year.length() > 2 ? year.substring(year.length() - 2) : year);
    }

    /** A 406 whose body's status code the card screens read: 15 a wrong password, 412 a wrong CVV. */
    private static BackendServer.Reply wrongValue(int statusCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", String.valueOf(statusCode));
        o.addProperty("statusCode", statusCode);
        o.addProperty("message", message);
        return new BackendServer.Reply(406, o.toString());
    }

    /** A 400 whose SVA response tells the card screens what happened (the registration shows its message). */
    private static BackendServer.Reply sva(int code, String message) {
        JsonObject sva = new JsonObject();
        sva.addProperty("isError", true);
        sva.addProperty("svaResponseCode", code);
        sva.addProperty("svaResponseMessage", message);
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 400);
        o.addProperty("message", message);
        o.add("svaResponse", sva);
        return new BackendServer.Reply(400, o.toString());
    }

    private static Card find(List<Card> cards, String account) {
        for (Card card : cards) {
            if (card.accountNumber.equals(account)) {
                return card;
            }
        }
        return null;
    }

    private static JsonObject json(Card card) {
        JsonObject o = new JsonObject();
        o.addProperty("accountNumber", card.accountNumber);
        o.addProperty("terminal", card.terminal);
        o.addProperty("networkName", card.networkName);
        o.addProperty("expirationDate", card.expirationDate);
        o.addProperty("status", card.status);
        o.addProperty("description", card.networkName + " " + card.terminal);
        o.addProperty("requireToken", card.requireToken);
        o.addProperty("documentOwner", card.ownerDocument);
        o.addProperty("bankId", 1);
        o.addProperty("expired", false);
        return o;
    }
}
