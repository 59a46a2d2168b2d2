/*
 * Serves the app's help requests from fixed tables, with route matching method and path. Question,
 * symptom and centre lists are built as JSON, and any question image gets the same small SVG.
 * Image URLs come from the request's Host header, so they point back at this server. Posted
 * ratings and failure reports go to rate or report, which check the required fields and that the
 * question or symptom exists, then append under the map's lock. They are keyed by the session's
 * userId, or by an empty key for the sessionless paths. A report equal to a stored one gives 409,
 * and the first case number is C-1001.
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
 * Stands in for the backend's help services: the frequently asked questions (GET faq: Faqs, each
 * question with its answers and the reasons a user may give for a negative rating) and their
 * ratings (POST customers/{id}/faq, or faq without a session: FaqRegisterFeedback, 201), the
 * reasons of an app failure report (GET feedback) and the reports (POST
 * customers/{id}/feedback/{subscription}, 201). Ratings and reports are kept per customer. The
 * service centres (GET locations?hourMode=no-edit: CacLocations, each centre with its address and
 * its opening hours as kept, unedited) are kept in CENTRES.
 */
public final class HelpRoutes implements Routes {

    /** One rating of a question, as the app posted it. */
    public static final class Rating {
        public final int faqId;
        public final String qualification;
        public final String comment;

        Rating(int faqId, String qualification, String comment) {
            this.faqId = faqId;
            this.qualification = qualification;
            this.comment = comment;
        }
    }

    /** Ratings by customer userId ("" without a session). */
    public static final Map<String, List<Rating>> RATINGS = new HashMap<>();
    /** Failure reports (the posted JSON objects) by customer userId. */
    public static final Map<String, List<JsonObject>> REPORTS = new HashMap<>();

    /** The questions: {id, title, answer...}. */
    static final String[][] FAQS = {
            {"1", "¿Cómo pago mi factura?", "Entre a Pagos y elija la cuenta.", "Puede pagar con tarjeta o cuenta de banco."},
            {"2", "¿Cómo cambio mi contraseña?", "Entre a Perfil y toque el lápiz junto a la contraseña."},
    };

    /** The service centres: {name, address line, locality, latitude, longitude, opens, closes}. */
    public static final List<String[]> CENTRES = new ArrayList<>(List.of(
            new String[]{"Centro Plaza Las Américas", "Ave. Roosevelt 525", "San Juan", "18.4225", "-66.0747", "09:00", "21:00"},
            new String[]{"Centro Mayagüez Mall", "Carr. 2 Km 159", "Mayagüez", "18.2257", "-67.1446", "10:00", "19:00"},
            new String[]{"Centro Ponce Plaza", "Calle Marina 9", "Ponce", "18.0111", "-66.6141", "08:30", "17:30"}));

    /** The symptoms a failure report can name: {symptomId, code, text}. */
    static final String[][] SYMPTOMS = {
            {"11", "APP_CRASH", "La aplicación se cierra"},
            {"12", "SLOW", "La aplicación está lenta"},
            {"13", "PAYMENT", "No puedo pagar"},
    };

    @Override
    public BackendServer.Reply route(Request request) {
        if (request.is("GET", "faq")) {
            return BackendServer.ok(faqs("http://" + request.headers.getFirst("Host") + BackendServer.API_ROOT));
        }
        if (request.is("GET", "faq", "image", "*")) {
            return new BackendServer.Reply(200, "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"24\" height=\"24\">"
                    + "<circle cx=\"12\" cy=\"12\" r=\"10\" fill=\"#da291c\"/></svg>");
        }
        if (request.is("POST", "faq")) {
            return rate("", request.body);
        }
        if (request.is("POST", "customers", "*", "faq") || request.is("POST", "customers", "*", "faq", "*")) {
            BackendState.Customer c = request.customer();
            if (c == null) {
                return BackendServer.unauthorized();
            }
            return rate(c.userId, request.body);
        }
        if (request.is("GET", "feedback")) {
            JsonArray list = new JsonArray();
            for (String[] r : SYMPTOMS) {
                JsonObject o = new JsonObject();
                o.addProperty("symptomId", Long.parseLong(r[0]));
                o.addProperty("code", r[1]);
                o.addProperty("text", r[2]);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("feedbacks", list);
            return BackendServer.ok(o);
        }
        if (request.is("GET", "locations")) {
            if (!"no-edit".equals(request.query.get("hourMode"))) {
                return BackendServer.error(400, "400", "hourMode no reconocido");
            }
            return BackendServer.ok(centres());
        }
        if (request.is("POST", "customers", "*", "feedback", "createCapture")
                || request.is("POST", "customers", "*", "feedback", "createCapture", "*")) {
            BackendState.Customer c = request.customer();
            if (c == null) {
                return BackendServer.unauthorized();
            }
            return report(c.userId, request.body);
        }
        if (request.is("POST", "feedback", "createCapture")) {
            return report("", request.body);
        }
        return null;
    }

    /** A failure report: 200 once per symptom and contact; the same report again is 409. */
    private static BackendServer.Reply report(String userId, String body) {
        JsonElement parsed = BackendServer.parseJson(body);
        if (parsed == null || !parsed.isJsonObject() || !parsed.getAsJsonObject().has("symptomId")
                || !parsed.getAsJsonObject().has("contactPhone")) {
            return BackendServer.error(400, "400", "Faltan symptomId o contactPhone");
        }
        JsonObject o = parsed.getAsJsonObject();
        boolean known = false;
        for (String[] r : SYMPTOMS) {
            known |= r[0].equals(o.get("symptomId").getAsString());
        }
        if (!known) {
            return BackendServer.error(400, "400", "Síntoma desconocido");
        }
        synchronized (REPORTS) {
            List<JsonObject> list = REPORTS.computeIfAbsent(userId, k -> new ArrayList<>());
            if (list.contains(o)) {
                return BackendServer.error(409, "409", "Este caso ya fue reportado");
            }
            list.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("caseNumber", "C-" + (1000 + REPORTS.get(userId).size()));
        return BackendServer.ok(reply);
    }

    private static BackendServer.Reply rate(String userId, String body) {
        JsonElement parsed = BackendServer.parseJson(body);
        if (parsed == null || !parsed.isJsonObject() || !parsed.getAsJsonObject().has("faqId")
                || !parsed.getAsJsonObject().has("qualification")) {
            return BackendServer.error(400, "400", "Faltan faqId o qualification");
        }
        JsonObject o = parsed.getAsJsonObject();
        int faqId = o.get("faqId").getAsInt();
        boolean known = false;
        for (String[] f : FAQS) {
            known |= f[0].equals(String.valueOf(faqId));
        }
        if (!known) {
            return BackendServer.error(404, "404", "Pregunta desconocida: " + faqId);
        }
        String comment = o.has("comment") ? o.get("comment").getAsString() : null;
        synchronized (RATINGS) {
            RATINGS.computeIfAbsent(userId, k -> new ArrayList<>())
                    .add(new Rating(faqId, o.get("qualification").getAsString(), comment));
        }
        return new BackendServer.Reply(201, "{}");
    }

    /** The kept centres, open Monday to Saturday at their hours as kept (hourMode no-edit). */
    private static JsonObject centres() {
        JsonArray list = new JsonArray();
        synchronized (CENTRES) {
            for (String[] c : CENTRES) {
                JsonObject address = new JsonObject();
                address.addProperty("line", c[1]);
                address.addProperty("locality", c[2]);
                address.addProperty("country", "PR");
                JsonArray hours = new JsonArray();
                for (String day : new String[]{"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"}) {
                    JsonObject h = new JsonObject();
                    h.addProperty("day", day);
                    h.addProperty("openTime", c[5]);
                    h.addProperty("closeTime", c[6]);
                    hours.add(h);
                }
                JsonObject o = new JsonObject();
                o.addProperty("name", c[0]);
                o.add("address", address);
                o.addProperty("latitude", Double.parseDouble(c[3]));
                o.addProperty("longitude", Double.parseDouble(c[4]));
                o.add("regularHours", hours);
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("locations", list);
        return o;
    }

    private static JsonObject faqs(String baseUrl) {
        JsonArray list = new JsonArray();
        for (String[] f : FAQS) {
            JsonObject faq = new JsonObject();
            faq.addProperty("faqId", Integer.parseInt(f[0]));
            faq.addProperty("title", f[1]);
            faq.addProperty("analyticsEvent", "faq_" + f[0]);
            faq.addProperty("imageUrl", baseUrl + "faq/image/" + f[0] + ".svg");
            JsonArray answers = new JsonArray();
            for (int i = 2; i < f.length; i++) {
                JsonObject a = new JsonObject();
                a.addProperty("answerType", "PARAGRAPH");
                a.addProperty("content", f[i]);
                answers.add(a);
            }
            faq.add("answers", answers);
            JsonArray feedbacks = new JsonArray();
            String[][] reasons = {{"1", "UNCLEAR", "No es clara"}, {"2", "INCOMPLETE", "Está incompleta"}};
            for (String[] r : reasons) {
                JsonObject fb = new JsonObject();
                fb.addProperty("feedbackId", Integer.parseInt(r[0]));
                fb.addProperty("reportAlias", r[1]);
                fb.addProperty("text", r[2]);
                feedbacks.add(fb);
            }
            faq.add("feedbacks", feedbacks);
            list.add(faq);
        }
        JsonObject o = new JsonObject();
        o.add("faqs", list);
        o.addProperty("positiveQualificationImageUrl", baseUrl + "faq/image/positive.svg");
        o.addProperty("negativeQualificationImageUrl", baseUrl + "faq/image/negative.svg");
        return o;
    }
}
