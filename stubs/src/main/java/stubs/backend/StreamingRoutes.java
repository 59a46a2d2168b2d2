package stubs.backend;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the backend's subscription to the streaming video service (area K of the jobs):
 * the product's price and length (GET amazon/{id}/catalog?isOffer=), the code sent by SMS to the
 * line that subscribes (POST verify/sendToken {documentIdentifier, msisdn}; the customer's
 * document and own line only) and its check (POST verify/validateByToken {token, msisdn}: three
 * wrong codes use it up), and the order of the subscription (POST amazon/{id}/createProductOrder
 * {phoneNumber}: only for a line whose code was checked; the line's subscription then stands in
 * InquiryRoutes' streaming state, where its lookup and cancellation live).
 */
public final class StreamingRoutes implements Routes {

    /** The price and the days of one period of the subscription. */
    static final String PRICE = "14.99";
    static final String DAYS = "30";

    /** The SMS code sent to a line: the code, and how many tries are left; "ok" once checked. */
    private static final Map<String, String[]> CODES = new HashMap<>();

    /** The code that the line with this msisdn received, or null (for tests: what the SMS says). */
    public static String codeSentTo(String msisdn) {
        synchronized (CODES) {
            String[] sent = CODES.get(msisdn);
            return sent == null ? null : sent[0];
        }
    }

    /** The catalog entry of the subscription, as the order and the catalog give it. */
    static JsonObject catalog() {
        JsonObject o = new JsonObject();
        o.addProperty("price", PRICE);
        o.addProperty("duration", DAYS);
        return o;
    }

    @Override
    public BackendServer.Reply route(Request r) {
        if (r.is("POST", "verify", "validateByToken")) {
            Map<String, String> body = BackendServer.parseBody(r.body);
            synchronized (CODES) {
                String[] sent = CODES.get(body.get("msisdn"));
                if (sent == null || "ok".equals(sent[1]) || Integer.parseInt(sent[1]) <= 0) {
                    return BackendServer.error(400, "400", "No hay un código vigente para la línea");
                }
                if (!sent[0].equals(body.get("token"))) {
                    sent[1] = String.valueOf(Integer.parseInt(sent[1]) - 1);
                    return BackendServer.error(400, "400", "El código no es correcto");
                }
                sent[1] = "ok";
            }
            return BackendServer.ok(new JsonObject());
        }
        boolean sendToken = r.is("POST", "verify", "sendToken");
        boolean catalog = r.is("GET", "amazon", "*", "catalog");
        boolean order = r.is("POST", "amazon", "*", "createProductOrder");
        if (!sendToken && !catalog && !order) {
            return null;
        }
        BackendState.Customer c = r.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!sendToken && !c.userId.equals(r.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + r.path[1] + " no corresponde a la sesión");
        }
        if (catalog) {
            JsonObject o = new JsonObject();
            o.add("product", catalog());
            return BackendServer.ok(o);
        }
        Map<String, String> body = BackendServer.parseBody(r.body);
        String msisdn = body.get(sendToken ? "msisdn" : "phoneNumber");
        boolean own = false;
        synchronized (r.state) {
            for (BackendState.Subscription s : c.subscriptions) {
                own |= s.msisdn.equals(msisdn) && s.registered;
            }
            if (!own || sendToken && !c.documentIdentifier.equals(body.get("documentIdentifier"))) {
                return BackendServer.error(400, "400", "La línea no pertenece al cliente");
            }
        }
        if (sendToken) {
            String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
            synchronized (CODES) {
                CODES.put(msisdn, new String[]{code, "3"});
            }
            JsonObject o = new JsonObject();
            o.addProperty("active", true);
            o.addProperty("expirationDate", java.time.LocalDateTime.now().plusMinutes(30).withNano(0).toString());
            o.addProperty("maxAttemptsLimit", 3);
            return BackendServer.ok(o);
        }
        synchronized (CODES) {
            String[] sent = CODES.get(msisdn);
            if (sent == null || !"ok".equals(sent[1])) {
                return BackendServer.error(409, "409", "La línea no fue validada");
            }
            CODES.remove(msisdn);
        }
        synchronized (InquiryRoutes.lock()) {
            InquiryRoutes.inquiries(c).streaming.put(msisdn, "0");
        }
        JsonObject o = new JsonObject();
        o.addProperty("url", "https://video.example/activate?line=" + msisdn);
        return BackendServer.ok(o);
    }
}
