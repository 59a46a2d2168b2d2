package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the backend of the app's offers (jobs.md §2 F): the data/voice packages of a line
 * and their purchase (asynctask/offers/OffersTaskLauncher, GetOfferForSubscriptionAsyncTask;
 * controller/offers/BuyOfferActivity, BuyOfferConfirmationActivity).
 *
 * <p>Paths (under /rest/v1/):
 * <ul>
 * <li>GET customers/{id}/subscriptions/{subscriptionId}/offers?type=agp-configured
 *     (&amp;endpointVersion=v2, or &amp;msisdn= the receiving line when giving): the offers menu
 *     (entities/offers/OffersMenuOptions: options with text, classification, offers, children).</li>
 * <li>POST customers/{id}/purchase/{subscriptionId}/new/v2 {"password", "id": offerId}: buys the
 *     package for the line (charged to its bill, or to a prepaid line's balance, RefillRoutes: 406
 *     with code -9003 when the balance does not cover the price); paid by card the body is a
 *     CreditCardPurchase {"password", "purchaseItemId": offerId, "accountNumber", "amount", ...}, that
 *     amount charged to that saved card (400 when it is not the customer's); 400 with statusCode 15 for a wrong
 *     password, 404 for an unknown offer; answers a PaymentsTransactionResponse
 *     (authorizationNumber, paymentDate).</li>
 * <li>GET customers/{id}/subscriptions/{subscriptionId}/offers/granel: the unlimited-browsing
 *     ("granel") packets that the line can buy, {"pcrfPackets":[OfferInfo]} (none while it is on);
 *     POST customers/{id}/subscriptions/{subscriptionId}/offers {"password", "id"}: buys that
 *     packet, which turns unlimited browsing on; PUT .../offers/granel {"password"}: turns it off
 *     (StartOrStopFreeNavigationConfirmationActivity). GET .../granel_active: whether it is on,
 *     {"value"}; POST .../prepaid_granel {"password", "block"}: turns it off (block) or on
 *     (ActivateFreeNavigationForPrepaidAndControlActivity). A wrong password answers 400, statusCode 15.
 *     While it is on, the balance's configuredOffers hold its offer (tagged GRANEL).</li>
 * <li>GET customers/{id}/subscriptions/{subscriptionId}/offers/pcrf_roaming_zones: the roaming
 *     zones of the roaming packages, {"agpRoamingZones":[{"ppgId", "agpDescription", "ppgName",
 *     "countries":[{"name"}]}]} (RoamingZonesFragment); the menu's "Roaming" category
 *     (DYNAMIC_ROAMING) holds one submenu per zone, whose packages carry the zone's ppgId.</li>
 * <li>POST customers/{id}/subscriptions/{subscriptionId}/offers/gift {"token", "thirdPartyMsisdn",
 *     "offerId"}: gives a package of the menu to another line, charged to this one (a prepaid
 *     line's balance pays its price, 409 with code -9003 when it does not cover it)
 *     (PaymentConfirmationActivity, GIVE_DATA_PACKET). The token is the validation code last sent by
 *     SMS (verify/token, RefillRoutes); a wrong one answers 406 with code 110. Answers a
 *     PaymentsTransactionResponse.</li>
 * <li>GET customers/{id}/subscriptions/{subscriptionId}/offers/share: the lines the line shares its
 *     data with, {"groupMembers":[{"msisdn","percentage"}], "serviceCost"} (entities/offers/share);
 *     PUT .../offers/share {"thirdPartyMsisdn", "sharePercentage", "password"}: stops sharing with
 *     that line (controller/ShareDataPacketActivity); 404 when it is not in the group; POST
 *     .../offers/share {"token", "thirdPartyMsisdn", "sharePercentage"}: shares with that line
 *     (PaymentConfirmationActivity, SHARE_DATA_PACKET), confirmed as a gift is, by the SMS code
 *     (406 with code 110 when wrong), and paid as a gift is: dataPacketSharingCost.</li>
 * <li>POST customers/{id}/subscriptions/{subscriptionId}/offers/turbo {"password", "offerId"}: buys a
 *     speed booster (turbo) for a data package that the line holds (TurboChargerForOfferActivity);
 *     a wrong password answers 400 with statusCode 15, a package the line does not hold 404, one
 *     already boosted 409. The packages a line holds (a seeded one and those bought for it) and
 *     whether a booster can be bought for them are the balance's configuredOffers
 *     (ServicesRoutes). A prepaid line's balance pays its TURBO_PRICE (406, -9003 when short).</li>
 * </ul>
 */
public final class OfferRoutes implements Routes {

    /** A package bought for a line (or given by it to recipient, when not null). */
    public static final class Purchase {
        public final String userId;
        public final String subscriptionId;
        public final int offerId;
        public final String authorizationNumber;
        public String recipient;
        /** The saved card charged (its account number), when paid by card. */
        public String accountNumber;
        /** The amount charged to that card. */
        public double amount;

        Purchase(String userId, String subscriptionId, int offerId, String authorizationNumber) {
            this.userId = userId;
            this.subscriptionId = subscriptionId;
            this.offerId = offerId;
            this.authorizationNumber = authorizationNumber;
        }
    }

    /** The packages on sale: offerId, name, price, size (MB), days. */
    static final Object[][] PACKAGES = {
            {101, "1 GB por 7 días", 5.0, 1024, 7},
            {102, "5 GB por 30 días", 15.0, 5120, 30},
    };

    /** The roaming packages on sale (offerId, name, price, size MB, days), all of zone ROAMING_ZONE. */
    static final Object[][] ROAMING_PACKAGES = {
            {201, "Roaming 1 GB por 3 días", 10.0, 1024, 3},
    };

    /** The ppgId of the one roaming zone. */
    static final int ROAMING_ZONE = 11;

    /** The offerId of the unlimited-browsing packet. */
    static final int GRANEL_OFFER = 301;

    private final List<Purchase> purchases = new ArrayList<>();
    /** "userId/subscriptionId" -> the lines it shares data with (msisdn -> percentage). */
    private final java.util.Map<String, java.util.Map<String, Integer>> sharing = new java.util.HashMap<>();

    /** "userId/subscriptionId" of the lines with unlimited browsing on. */
    private final java.util.Set<String> granelOn = new java.util.HashSet<>();
    private int nextAuthorization = 700001;

    /** A data package that a line holds, from its start until its days are over. */
    static final class Held {
        final int offerId;
        final OffsetDateTime start;

        Held(int offerId, OffsetDateTime start) {
            this.offerId = offerId;
            this.start = start;
        }
    }

    /** "userId/subscriptionId" -> the data packages the line holds, oldest first. */
    private final java.util.Map<String, List<Held>> held = new java.util.HashMap<>();
    /** "userId/subscriptionId" -> the packages (offerIds) a speed booster was bought for. */
    private final java.util.Map<String, List<Integer>> boosters = new java.util.HashMap<>();

    /** The price of a speed booster for a package. */
    static final double TURBO_PRICE = 2.99;

    @Override
    public BackendServer.Reply route(Request request) {
        boolean offers = request.is("GET", "customers", "*", "subscriptions", "*", "offers");
        boolean buy = request.is("POST", "customers", "*", "purchase", "*", "new", "v2");
        boolean granelPackets = request.is("GET", "customers", "*", "subscriptions", "*", "offers", "granel");
        boolean granelBuy = request.is("POST", "customers", "*", "subscriptions", "*", "offers");
        boolean granelStop = request.is("PUT", "customers", "*", "subscriptions", "*", "offers", "granel");
        boolean gift = request.is("POST", "customers", "*", "subscriptions", "*", "offers", "gift");
        boolean zones = request.is("GET", "customers", "*", "subscriptions", "*", "offers", "pcrf_roaming_zones");
        boolean shareGet = request.is("GET", "customers", "*", "subscriptions", "*", "offers", "share");
        boolean shareStop = request.is("PUT", "customers", "*", "subscriptions", "*", "offers", "share");
        boolean shareAdd = request.is("POST", "customers", "*", "subscriptions", "*", "offers", "share");
        boolean turbo = request.is("POST", "customers", "*", "subscriptions", "*", "offers", "turbo");
        boolean granelStatus = request.is("GET", "customers", "*", "subscriptions", "*", "granel_active");
        boolean granelSwitch = request.is("POST", "customers", "*", "subscriptions", "*", "prepaid_granel");
        if (!offers && !buy && !granelPackets && !granelBuy && !granelStop && !shareGet && !shareStop && !zones && !gift
                && !turbo && !shareAdd && !granelStatus && !granelSwitch) {
            return null;
        }
        BackendState.Customer c = request.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(request.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + request.path[1] + " no corresponde a la sesión");
        }
        String subscriptionId = request.path[3];
        String password;
        BackendState.Subscription own = null;
        synchronized (request.state) {
            if (!OptionalServicesRoutes.owns(c, subscriptionId)) {
                return BackendServer.error(404, "404", "Servicio " + subscriptionId + " no encontrado");
            }
            password = c.password;
            for (BackendState.Subscription s : c.subscriptions) {
                own = s.subscriptionId.equals(subscriptionId) ? s : own;
            }
        }
        if (offers) {
            return BackendServer.ok(menu());
        }
        if (zones) {
            JsonObject zone = new JsonObject();
            zone.addProperty("ppgId", ROAMING_ZONE);
            zone.addProperty("agpDescription", "Zona Américas");
            zone.addProperty("ppgName", "AMERICAS");
            JsonArray countries = new JsonArray();
            for (String name : new String[] {"Estados Unidos", "México", "Canadá"}) {
                JsonObject country = new JsonObject();
                country.addProperty("name", name);
                countries.add(country);
            }
            zone.add("countries", countries);
            zone.addProperty("transactionDoneMessage", "Tu paquete de roaming fue activado");
            zone.addProperty("measuringUnit", "CAPACITY");
            JsonArray list = new JsonArray();
            list.add(zone);
            JsonObject o = new JsonObject();
            o.add("agpRoamingZones", list);
            return BackendServer.ok(o);
        }
        String line = c.userId + "/" + subscriptionId;
        if (shareGet) {
            JsonArray members = new JsonArray();
            synchronized (this) {
                for (java.util.Map.Entry<String, Integer> e : group(line).entrySet()) {
                    JsonObject m = new JsonObject();
                    m.addProperty("msisdn", e.getKey());
                    m.addProperty("percentage", e.getValue());
                    members.add(m);
                }
            }
            JsonObject o = new JsonObject();
            o.add("groupMembers", members);
            o.addProperty("serviceCost", 0.0);
            return BackendServer.ok(o);
        }
        if (granelPackets) {
            JsonArray packets = new JsonArray();
            synchronized (this) {
                if (!granelOn.contains(line)) {
                    JsonObject p = new JsonObject();
                    p.addProperty("offerId", GRANEL_OFFER);
                    p.addProperty("description", "Navegación ilimitada");
                    p.addProperty("shortDescription", "Navegación ilimitada");
                    p.addProperty("price", 4.99);
                    p.addProperty("type", "GRANEL");
                    packets.add(p);
                }
            }
            JsonObject o = new JsonObject();
            o.add("pcrfPackets", packets);
            return BackendServer.ok(o);
        }
        if (granelStatus) {
            JsonObject status = new JsonObject();
            synchronized (this) {
                status.addProperty("value", granelOn.contains(line));
            }
            return BackendServer.ok(status);
        }
        JsonElement body = BackendServer.parseJson(request.body);
        if (body == null || !body.isJsonObject()) {
            return BackendServer.error(400, "400", "Solicitud inválida");
        }
        JsonObject o = body.getAsJsonObject();
        String secret = gift || shareAdd ? "token" : "password";
        String typed = o.has(secret) && !o.get(secret).isJsonNull() ? o.get(secret).getAsString() : null;
        if (gift || shareAdd) {
            String sent = RefillRoutes.lastToken(request.state, c.login);
            if (typed == null || !typed.equals(sent)) {
                return BackendServer.error(406, "110", "El código de validación no es correcto.");
            }
        } else if (typed == null || !typed.equals(password)) {
            return OptionalServicesRoutes.wrongPassword();
        }
        if (shareAdd) {
            String msisdn = o.has("thirdPartyMsisdn") ? o.get("thirdPartyMsisdn").getAsString().replaceAll("[^0-9]", "") : "";
            if (msisdn.length() != 10) {
                return BackendServer.error(400, "400", "Número inválido: " + msisdn);
            }
            synchronized (this) {
                BackendServer.Reply refused = payWithBalance(request.state, own, PaymentRoutes.configurations()
                        .getAsJsonObject("validations").get("dataPacketSharingCost").getAsDouble(), 409);
                if (refused != null) {
                    return refused;
                }
                group(line).put(msisdn, o.has("sharePercentage") ? o.get("sharePercentage").getAsInt() : 100);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("authorizationNumber", String.valueOf(nextAuthorization++));
            reply.addProperty("paymentDate", OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            return BackendServer.ok(reply);
        }
        if (shareStop) {
            String msisdn = o.has("thirdPartyMsisdn") ? o.get("thirdPartyMsisdn").getAsString().replaceAll("[^0-9]", "") : "";
            synchronized (this) {
                if (group(line).remove(msisdn) == null) {
                    return BackendServer.error(404, "404", "El número " + msisdn + " no comparte datos con esta línea");
                }
            }
            return BackendServer.ok(new JsonObject());
        }
        int offerId = o.has("id") ? o.get("id").getAsInt() : o.has("purchaseItemId") ? o.get("purchaseItemId").getAsInt() : -1;
        String account = o.has("accountNumber") ? o.get("accountNumber").getAsString() : null;
        if (account != null && CardRoutes.cards(request.state, c.userId).stream().noneMatch(k -> k.accountNumber.equals(account))) {
            return BackendServer.error(400, "400", "La tarjeta no está registrada.");
        }
        if (turbo) {
            int boosted = o.has("offerId") ? o.get("offerId").getAsInt() : -1;
            synchronized (this) {
                if (holding(line, boosted) == null) {
                    return BackendServer.error(404, "404", "La línea no tiene el paquete " + boosted);
                }
                List<Integer> bought = boosters.computeIfAbsent(line, k -> new ArrayList<>());
                if (bought.contains(boosted)) {
                    return BackendServer.error(409, "409", "El paquete " + boosted + " ya tiene turbo");
                }
                BackendServer.Reply refused = payWithBalance(request.state, own, TURBO_PRICE, 406);
                if (refused != null) {
                    return refused;
                }
                bought.add(boosted);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("offerId", boosted);
            return BackendServer.ok(reply);
        }
        if (gift) {
            offerId = o.has("offerId") ? o.get("offerId").getAsInt() : -1;
            String to = o.has("thirdPartyMsisdn") ? o.get("thirdPartyMsisdn").getAsString().replaceAll("[^0-9]", "") : "";
            if (find(offerId) == null) {
                return BackendServer.error(404, "404", "Paquete " + offerId + " no encontrado");
            }
            if (to.length() != 10) {
                return BackendServer.error(400, "400", "Número inválido: " + to);
            }
            BackendServer.Reply refused = payWithBalance(request.state, own, (double) find(offerId)[2], 409);
            if (refused != null) {
                return refused;
            }
            Purchase p;
            synchronized (this) {
                p = new Purchase(c.userId, subscriptionId, offerId, String.valueOf(nextAuthorization++));
                p.recipient = to;
                purchases.add(p);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("authorizationNumber", p.authorizationNumber);
            reply.addProperty("paymentDate", OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            reply.add("popupData", new JsonArray());
            return BackendServer.ok(reply);
        }
        if (granelSwitch) {
            synchronized (this) {
                if (o.has("block") && o.get("block").getAsBoolean()) {
                    granelOn.remove(line);
                } else {
                    granelOn.add(line);
                }
            }
            return BackendServer.ok(new JsonObject());
        }
        if (granelStop || granelBuy) {
            synchronized (this) {
                if (granelStop) {
                    granelOn.remove(line);
                } else if (offerId == GRANEL_OFFER) {
                    granelOn.add(line);
                } else {
                    return BackendServer.error(404, "404", "Paquete " + offerId + " no encontrado");
                }
            }
            return BackendServer.ok(new JsonObject());
        }
        if (find(offerId) == null && findRoaming(offerId) == null) {
            return BackendServer.error(404, "404", "Paquete " + offerId + " no encontrado");
        }
        Object[] sold = find(offerId) != null ? find(offerId) : findRoaming(offerId);
        // without a card, the prepaid line pays with its balance
        BackendServer.Reply refused = account == null ? payWithBalance(request.state, own, (double) sold[2], 406) : null;
        if (refused != null) {
            return refused;
        }
        Purchase p;
        synchronized (this) {
            p = new Purchase(c.userId, subscriptionId, offerId, String.valueOf(nextAuthorization++));
            p.accountNumber = account;
            p.amount = account != null && o.has("amount") ? o.get("amount").getAsDouble() : 0;
            purchases.add(p);
            if (find(offerId) != null) {
                held(line).add(new Held(offerId, OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS)));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("authorizationNumber", p.authorizationNumber);
        reply.addProperty("paymentDate", OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        reply.add("popupData", new JsonArray());
        return BackendServer.ok(reply);
    }

    /**
     * A prepaid (or control) line pays price with its balance, as a package bought with it; null when
     * paid (or charged to a postpaid line's bill), else the refusal (status: 406 for a purchase, 409
     * for a gift or a share, as their screens read it; code -9003).
     */
    private static BackendServer.Reply payWithBalance(BackendState state, BackendState.Subscription own, double price, int status) {
        if ("PREPAID".equals(own.category) || "CONTROL".equals(own.category)) {
            synchronized (RefillRoutes.data(state)) {
                if (RefillRoutes.balance(state, own.msisdn) < price) {
                    return BackendServer.error(status, "-9003", "El balance no cubre el precio");
                }
                RefillRoutes.chargeUsage(state, own.msisdn, price);
            }
        }
        return null;
    }

    /** For tests: the packages bought so far, oldest first. */
    public static List<Purchase> purchases() {
        for (Routes r : Routes.ALL) {
            if (r instanceof OfferRoutes) {
                synchronized (r) {
                    return new ArrayList<>(((OfferRoutes) r).purchases);
                }
            }
        }
        throw new IllegalStateException("OfferRoutes is not in Routes.ALL");
    }

    /** The sharing group of a line, seeded with one member on first use. */
    private java.util.Map<String, Integer> group(String line) {
        return sharing.computeIfAbsent(line, k -> {
            java.util.Map<String, Integer> seed = new java.util.LinkedHashMap<>();
            seed.put("7875550177", 25);
            return seed;
        });
    }

    /** For tests: the lines a customer's line shares data with (msisdn -> percentage), a copy. */
    public static java.util.Map<String, Integer> sharingOf(String userId, String subscriptionId) {
        for (Routes r : Routes.ALL) {
            if (r instanceof OfferRoutes) {
                synchronized (r) {
                    return new java.util.LinkedHashMap<>(((OfferRoutes) r).group(userId + "/" + subscriptionId));
                }
            }
        }
        throw new IllegalStateException("OfferRoutes is not in Routes.ALL");
    }

    /** For tests: whether unlimited browsing is on for a customer's line. */
    public static boolean granelOn(String userId, String subscriptionId) {
        for (Routes r : Routes.ALL) {
            if (r instanceof OfferRoutes) {
                synchronized (r) {
                    return ((OfferRoutes) r).granelOn.contains(userId + "/" + subscriptionId);
                }
            }
        }
        throw new IllegalStateException("OfferRoutes is not in Routes.ALL");
    }

    /** The packages a line holds, seeded on first use with a 5 GB package started 10 days ago. */
    private List<Held> held(String line) {
        return held.computeIfAbsent(line, k -> {
            List<Held> seed = new ArrayList<>();
            seed.add(new Held(102, OffsetDateTime.now().minusDays(10).truncatedTo(ChronoUnit.SECONDS)));
            return seed;
        });
    }

    /** The package the line holds and whose days are not over, or null. */
    private Held holding(String line, int offerId) {
        for (Held h : held(line)) {
            if (h.offerId == offerId && h.start.plusDays((int) find(offerId)[4]).isAfter(OffsetDateTime.now())) {
                return h;
            }
        }
        return null;
    }

    /**
     * The data packages that a customer's line holds, as the balance's configuredOffers
     * (OfferAgpConfiguration with one balance each, its figures in KB, which PlanBuilder turns into
     * MB); a booster can be bought for those not boosted yet. With unlimited browsing on, its offer.
     */
    static JsonArray configuredOffers(String userId, String subscriptionId) {
        String line = userId + "/" + subscriptionId;
        JsonArray list = new JsonArray();
        for (Routes r : Routes.ALL) {
            if (r instanceof OfferRoutes) {
                OfferRoutes routes = (OfferRoutes) r;
                synchronized (routes) {
                    for (Held h : routes.held(line)) {
                        if (routes.holding(line, h.offerId) != h) {
                            continue;
                        }
                        Object[] p = find(h.offerId);
                        int size = (int) p[3];
                        long hours = ChronoUnit.HOURS.between(h.start, OffsetDateTime.now());
                        int consumed = (int) Math.min(size, size * hours / (24L * (int) p[4]) / 2);
                        JsonObject balance = new JsonObject();
                        balance.addProperty("total", size * 1024);
                        balance.addProperty("limit", size * 1024);
                        balance.addProperty("consumed", consumed * 1024);
                        balance.addProperty("available", (size - consumed) * 1024);
                        balance.addProperty("formattedTotal", (size / 1024) + " GB");
                        balance.addProperty("formattedConsumed", consumed + " MB");
                        balance.addProperty("startDate", h.start.toString());
                        balance.addProperty("endDate", h.start.plusDays((int) p[4]).toString());
                        JsonArray balances = new JsonArray();
                        balances.add(balance);
                        JsonObject offer = new JsonObject();
                        offer.addProperty("offerId", h.offerId);
                        offer.addProperty("offerName", (String) p[1]);
                        offer.addProperty("unlimitedText", "");
                        boolean boosted = routes.boosters.getOrDefault(line, List.of()).contains(h.offerId);
                        offer.addProperty("turboAvailable", !boosted);
                        JsonObject settings = new JsonObject();
                        settings.addProperty("turboPrice", TURBO_PRICE);
                        offer.add("turboButtonSettings", settings);
                        offer.add("tags", new JsonArray());
                        offer.add("appNetworks", new JsonArray());
                        offer.add("balances", balances);
                        list.add(offer);
                    }
                    if (routes.granelOn.contains(line)) {
                        JsonObject tag = new JsonObject();
                        tag.addProperty("tagName", "GRANEL");
                        JsonArray tags = new JsonArray();
                        tags.add(tag);
                        JsonObject granel = new JsonObject();
                        granel.addProperty("offerId", GRANEL_OFFER);
                        granel.addProperty("offerName", "Navegación ilimitada");
                        granel.add("tags", tags);
                        list.add(granel);
                    }
                }
            }
        }
        return list;
    }

    /** For tests: the packages (offerIds) a speed booster was bought for on a customer's line. */
    public static List<Integer> boostersOf(String userId, String subscriptionId) {
        for (Routes r : Routes.ALL) {
            if (r instanceof OfferRoutes) {
                synchronized (r) {
                    return new ArrayList<>(((OfferRoutes) r).boosters.getOrDefault(userId + "/" + subscriptionId, List.of()));
                }
            }
        }
        throw new IllegalStateException("OfferRoutes is not in Routes.ALL");
    }

    static Object[] findRoaming(int offerId) {
        for (Object[] p : ROAMING_PACKAGES) {
            if ((int) p[0] == offerId) {
                return p;
            }
        }
        return null;
    }

    static Object[] find(int offerId) {
        for (Object[] p : PACKAGES) {
            if ((int) p[0] == offerId) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject menu() {
        JsonArray packets = packets(PACKAGES, false);
        JsonObject internet = new JsonObject();
        internet.addProperty("text", "Paquetes de internet");
        internet.addProperty("icon", "https://api.app.example/static/offers/internet.svg");
        internet.addProperty("classification", "REGULAR");
        internet.add("offers", packets);
        internet.add("children", new JsonArray());
        internet.addProperty("successfulPurchaseMessage", "Tu paquete fue activado");
        JsonObject zone = new JsonObject();
        zone.addProperty("text", "Zona Américas");
        zone.addProperty("icon", "https://api.app.example/static/offers/roaming.svg");
        zone.addProperty("classification", "DYNAMIC_ROAMING");
        zone.add("offers", packets(ROAMING_PACKAGES, true));
        zone.add("children", new JsonArray());
        JsonArray zoneList = new JsonArray();
        zoneList.add(zone);
        JsonObject roaming = new JsonObject();
        roaming.addProperty("text", "Paquetes de roaming");
        roaming.addProperty("icon", "https://api.app.example/static/offers/roaming.svg");
        roaming.addProperty("classification", "DYNAMIC_ROAMING");
        roaming.add("offers", new JsonArray());
        roaming.add("children", zoneList);
        JsonArray options = new JsonArray();
        options.add(internet);
        options.add(roaming);
        JsonObject o = new JsonObject();
        o.add("options", options);
        o.addProperty("taxes", "Incluye impuestos");
        o.addProperty("legend", "Elige un paquete");
        return o;
    }

    private static JsonArray packets(Object[][] list, boolean roaming) {
        JsonArray packets = new JsonArray();
        for (Object[] p : list) {
            JsonObject offer = new JsonObject();
            offer.addProperty("offerId", (int) p[0]);
            offer.addProperty("offerName", (String) p[1]);
            offer.addProperty("price", (double) p[2]);
            offer.addProperty("totalToPay", (double) p[2]);
            offer.addProperty("type", "DATA");
            offer.addProperty("shortDescription", (String) p[1]);
            offer.addProperty("size", (int) p[3]);
            offer.addProperty("duration", (int) p[4]);
            offer.addProperty("timeUnit", "DAY");
            offer.addProperty("measuringUnit", "CAPACITY");
            offer.addProperty("packetCondition", "AVAILABLE");
            offer.addProperty("isRoaming", roaming);
            if (roaming) {
                offer.addProperty("roamingZoneId", ROAMING_ZONE);
            }
            offer.add("tags", new JsonArray());
            offer.add("appNetworks", new JsonArray());
            packets.add(offer);
        }
        return packets;
    }
}
