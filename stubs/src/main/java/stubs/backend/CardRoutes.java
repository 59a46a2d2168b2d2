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
 * change (customers/{id}/credit_cards/{account}/cvv/edit) and the registration of a new card
 * (POST customers/{id}/credit_cards/new). The demo customer starts with two approved cards.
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
                }
                return list;
            });
        }
    }

    @Override
    public BackendServer.Reply route(Request r) {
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
                String number = body.getOrDefault("accountNumber", body.get("cardNumber"));
                if (number == null || number.length() < 12) {
                    return BackendServer.error(400, "400", "Número de tarjeta inválido");
                }
                Card card = new Card(number, body.getOrDefault("networkName", "VISA"),
                        body.getOrDefault("expirationDate", ""), body.get("cvv"));
                card.status = "PENDING";
                card.requireToken = true;
                cards.add(card);
                return BackendServer.ok(json(card));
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
                String cvv = body.getOrDefault("cvv", body.get("securityCode"));
                if (cvv == null || !cvv.matches("[0-9]{3,4}")) {
                    return BackendServer.error(400, "400", "Código de seguridad inválido");
                }
                card.cvv = cvv;
                return BackendServer.ok(json(card));
            }
        }
        return null;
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
        o.addProperty("expired", false);
        return o;
    }
}
