package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stands in for the backend's outage services (area I of the jobs): the customer's subscriptions
 * that outages can be reported on (GET customers/{id}/subscriptions/outages-applicables, in
 * OutageSubscriptionsResponse's shape {"subscriptions": [...], "thirdPartySubscriptions": [...]}),
 * taken from the customer's registered, active subscriptions in BackendState.
 */
public final class OutageRoutes implements Routes {

    @Override
    public BackendServer.Reply route(Request r) {
        if (!r.is("GET", "customers", "*", "subscriptions", "outages-applicables")) {
            return null;
        }
        BackendState.Customer c = r.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(r.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + r.path[1] + " no corresponde a la sesión");
        }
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
