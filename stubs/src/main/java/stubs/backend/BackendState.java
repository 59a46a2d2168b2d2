package stubs.backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The in-memory state of the backend stand-in (a stand-in for the app's REST backend, which is not
 * reachable from here): customers with their credentials, profile, services and notifications; the
 * issued tokens; the CMS texts; the application-version policy; the menu configuration. Every answer
 * of BackendServer is computed from this state, and the handlers change it (failed logins count up,
 * tokens are issued and revoked, texts are stored). All methods are synchronized on this object.
 */
public final class BackendState {

    /** A customer account (what customers/profile/new describes). */
    public static final class Customer {
        public final String userId;
        public String login;
        public String password;
        public String email;
        public boolean emailConfirmed = true;
        public boolean liteUser;
        public boolean securedDevice = true;
        public boolean active = true;
        /** The e-mail is shared with another account and must be validated again (login status 450). */
        public boolean duplicatedEmail;
        public String firstName;
        public String name;
        public String documentType = "CED";
        public String documentIdentifier;
        public boolean wantsEmailNotification = true;
        public String loginGo;
        public int failedLogins;
        public boolean blocked;
        public final List<Subscription> subscriptions = new ArrayList<>();
        public final List<Notification> notifications = new ArrayList<>();
        /** The campaign promotion offered to the customer; null: none. */
        public Campaign campaign;
        /** Sessions logged through customers/{id}/sessionToken. */
        public int loggedSessions;

        Customer(String userId) {
            this.userId = userId;
        }
    }

    /** One service (line, internet, TV) of a customer. */
    public static final class Subscription {
        public final String subscriptionId;
        public final String msisdn;
        /** Plan type name, e.g. POSTPAID, PREPAID, CONTROL, ADSL, PSTN, CLARO_TV. */
        public String category;
        public String categoryType = "WIRELESS";
        public String commercialName;
        public String activationDate;
        public String billDate;
        public boolean active = true;
        public boolean suspended;
        /** Registered by the customer in the app (filter "registered"); otherwise only owned. */
        public boolean registered = true;
        /** Amount due on the current bill; 0 when paid. */
        public double amountDue;
        /** Amount of the line's last bill (what the bill showed, paid or not); 0 before the first bill. */
        public double lastBillAmount;
        /** The number printed on the line's SIM card (ICCID). */
        public String simCardNumber;
        /** The day the postpaid line's device was last bought or exchanged, from which its exchange benefit counts; null: none. */
        public String deviceDate;
        /** The prepaid line's device exchange (cambiazo) cannot be looked up: its answer flags an error. */
        public boolean cambiazoError;
        /** The prepaid line's device exchange (cambiazo) answer lacks its data: no ppgCambiazo. */
        public boolean cambiazoMissing;

        Subscription(String subscriptionId, String msisdn) {
            this.subscriptionId = subscriptionId;
            this.msisdn = msisdn;
        }
    }

    /** A speed-up campaign offered to some of a customer's lines. */
    public static final class Campaign {
        public final List<Long> campaignIds = new ArrayList<>();
        public final List<String> msisdns = new ArrayList<>();
        public String startDate;
        public String targetDate;
        public String congratsMessage;
        public int downlinkSpeed;
        public int uplinkSpeed;
        public boolean show = true;
        /** MASSIVE or ACQUISITION. */
        public String type = "MASSIVE";
    }

    /** A message in a customer's notification inbox. */
    public static final class Notification {
        public final int id;
        public String title;
        public String description;
        public String content;
        public String dateCreate;
        public boolean read;
        /** The detail's button: its text (null: none) and action (McPushNotificationAction name), url. */
        public String buttonText;
        public String operationType;
        public String buttonUrl;
        /** The body's content as the app reads it for a bill (a JSON list of {subscriberNo, cargoActual}); null: the text content. */
        public String bodyContent;

        Notification(int id) {
            this.id = id;
        }
    }

    /** An issued token pair. */
    public static final class Token {
        public final String accessToken;
        public final String refreshToken;
        public final String userId;
        public final OffsetDateTime expires;
        public boolean revoked;
        /** The line whose lite login (SMS code) issued the pair; null for the password login. */
        public String liteMsisdn;

        Token(String accessToken, String refreshToken, String userId, OffsetDateTime expires) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.userId = userId;
            this.expires = expires;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Customer> customersById = new LinkedHashMap<>();
    private final Map<String, Token> tokensByAccess = new HashMap<>();
    private final Map<String, Token> tokensByRefresh = new HashMap<>();
    /** One-time SMS codes for the lite (phone number) login, by msisdn. */
    private final Map<String, String> liteCodes = new HashMap<>();
    private final Map<String, String> cmsTexts = new LinkedHashMap<>();
    private final List<String[]> menu = new ArrayList<>();
    private int nextCustomer = 1000;
    private int nextSubscription = 5000;
    private int nextNotification = 1;

    /** Failed password logins after which the account is blocked. */
    public int maxFailedLogins = 3;
    /** Lifetime of an access token. */
    public long tokenLifetimeSeconds = 7L * 24 * 3600;
    /** Days before expiry at which the app refreshes its tokens (configurations/userLoginElapseTime). */
    public int userLoginElapseDays = 1;
    /** The newest published app version. */
    public String latestVersion = "13.2.1";
    /** Versions that must update at once. */
    public final List<String> blacklistedVersions = new ArrayList<>();
    /** Versions older than latestVersion may run until this date; null: no deadline (not deprecated). */
    public LocalDate deprecationDeadline;
    /** Days between update reminders for a deprecated version. */
    public long updateWarnCycle = 7;

    /** A fresh state with one demo customer (login "demo", password "Demo1234"). */
    public static BackendState withDemoData() {
        BackendState state = new BackendState();
        Customer c = state.addCustomer("demo", "Demo1234", "demo@example.com", "Ana", "Ana Rivera", "00112345678");
        c.loginGo = "7875550201"; // the TV service whose login reaches the TV streaming (InquiryRoutes' TV services)
        Subscription mobile = state.addSubscription(c, "7875550101", "POSTPAID", "Plan Ilimitado");
        mobile.amountDue = 45.99;
        Subscription prepaid = state.addSubscription(c, "7875550102", "PREPAID", "Prepago Plus");
        prepaid.amountDue = 0;
        Subscription home = state.addSubscription(c, "7875550103", "ADSL", "Internet Hogar");
        home.categoryType = "WIRED";
        home.amountDue = 29.50;
        home.lastBillAmount = 29.50;
        Subscription other = state.addSubscription(c, "7875550104", "POSTPAID", "Plan Familiar");
        other.registered = false;
        other.amountDue = 12.00;
        // CMS texts with the placeholders that the app fills in (TokenValidationFragment).
        state.putCmsText("mobile.register.confirmation.email.expiration.time",
                "El código vence a las {expiration_time}.");
        // The outage report's confirmation (AssistanceSuccessfulActivity: case number, due date).
        state.putCmsText("mobile.successful.create.outage.report",
                "Su reporte número %1$s fue creado; lo atenderemos antes del %2$s.");
        // The home's texts (HomeCmsKeys): the greeting, the services header and the menu entries.
        String[][] homeTexts = {
                {"hello_username", "Hola"}, {"my_services", "Mis servicios"}, {"my_service_user_lite", "Mi servicio"},
                {"services_management", "Administrar"}, {"current_balance", "Balance actual"},
                {"expandable_menu_title", "¿Qué desea hacer?"}, {"go_payments_button_text", "Ir a pagar"},
                {"empty_service_text", "Añada su primer servicio"},
                {"wifi_title", "Wi-Fi"}, {"wifi_subtitle", "Las redes de su módem"},
                {"status_title", "Estado de servicios"}, {"status_subtitle", "Reparaciones, órdenes y reclamaciones"},
                {"shop_title", "Tienda en línea"}, {"shop_subtitle", "Equipos y accesorios"},
                {"subscriptions_title", "Suscripciones"}, {"subscriptions_subtitle", "Video en streaming"},
                {"suspension_title", "Suspender línea"}, {"suspension_subtitle", "Por pérdida o robo del equipo"},
                {"help_title", "Ayuda"}, {"help_subtitle", "Centros, preguntas frecuentes y averías"}};
        for (String[] text : homeTexts) {
            state.putCmsText("cms_mobile_home_" + text[0], text[1]);
        }
        // The online store's addresses (WebViewCmsKeys); the app puts its OS in for {OS}.
        for (String store : new String[]{"full_user", "lite_user", "full_user_cambiazo"}) {
            state.putCmsText("claro_store_" + store + "_url", "https://store.app.example/" + store + "?os={OS}");
        }
        Notification bill = state.addNotification(c, "Factura disponible", "Su factura de este mes está disponible.",
                "Puede ver y pagar su factura desde la aplicación.");
        bill.bodyContent = state.billBody(c);
        bill.buttonText = "Pagar factura";
        bill.operationType = "BILL_PAYMENT";
        return state;
    }

    public BackendState() {
        String[][] items = {
                {"SERVICES", "Servicios"}, {"PROFILE", "Perfil"}, {"PAYMENTS", "Pagos"}, {"REFILLS", "Recargas"},
                {"OUTAGES", "Averías"}, {"REPAIRS", "Reparaciones"}, {"ORDERS", "Órdenes"},
                {"SUSPEND_LINE", "Suspender línea"}, {"NOTIFICATIONS", "Notificaciones"}, {"HELP", "Ayuda"},
                {"LOG_OUT", "Cerrar sesión"}, {"CARDS", "Tarjetas"}, {"INQUIRIES", "Consultas"},
                {"WIFI_MANAGEMENT", "Wi-Fi"}, {"ONLINE_STORE", "Tienda"}, {"SUBSCRIPTION", "Suscripciones"},
                {"HOME", "Inicio"}};
        for (String[] item : items) {
            menu.add(new String[]{item[0], item[1], "true"});
        }
    }

    // ---------------------------------------------------------------- customers and services

    public synchronized Customer addCustomer(String login, String password, String email, String firstName,
                                             String name, String documentIdentifier) {
        Customer c = new Customer(String.valueOf(nextCustomer++));
        c.login = login;
        c.password = password;
        c.email = email;
        c.firstName = firstName;
        c.name = name;
        c.documentIdentifier = documentIdentifier;
        customersById.put(c.userId, c);
        return c;
    }

    public synchronized Subscription addSubscription(Customer c, String msisdn, String category, String commercialName) {
        Subscription s = new Subscription(String.valueOf(nextSubscription++), msisdn);
        s.category = category;
        s.commercialName = commercialName;
        s.activationDate = LocalDate.now().minusYears(2).toString();
        s.billDate = LocalDate.now().withDayOfMonth(1).plusMonths(1).toString();
        s.simCardNumber = "8917" + String.format("%015d", Math.floorMod(random.nextLong(), 1_000_000_000_000_000L));
        c.subscriptions.add(s);
        return s;
    }

    public synchronized Notification addNotification(Customer c, String title, String description, String content) {
        Notification n = new Notification(nextNotification++);
        n.title = title;
        n.description = description;
        n.content = content;
        n.dateCreate = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
        c.notifications.add(n);
        return n;
    }

    /**
     * The body of a bill message as the app reads it: a JSON list of {subscriberNo, cargoActual}, one
     * for each registered service of c with an amount due, as the services stand now.
     */
    public synchronized String billBody(Customer c) {
        StringBuilder body = new StringBuilder("[");
        for (Subscription s : c.subscriptions) {
            if (s.registered && s.amountDue > 0) {
                body.append(body.length() > 1 ? "," : "").append(String.format(Locale.ROOT,
                        "{\"subscriberNo\":\"%s\",\"cargoActual\":%.2f}", s.msisdn, s.amountDue));
            }
        }
        return body.append(']').toString();
    }

    public synchronized Customer customer(String userId) {
        return customersById.get(userId);
    }

    public synchronized Customer customerByLogin(String login) {
        if (login == null) {
            return null;
        }
        for (Customer c : customersById.values()) {
            if (login.equalsIgnoreCase(c.login) || login.equalsIgnoreCase(c.email)) {
                return c;
            }
        }
        return null;
    }

    public synchronized Customer customerByMsisdn(String msisdn) {
        for (Customer c : customersById.values()) {
            for (Subscription s : c.subscriptions) {
                if (s.msisdn.equals(msisdn)) {
                    return c;
                }
            }
        }
        return null;
    }

    public synchronized Collection<Customer> customers() {
        return new ArrayList<>(customersById.values());
    }

    // ---------------------------------------------------------------- tokens

    public synchronized Token issueToken(Customer c) {
        Token t = new Token(randomToken(), randomToken(), c.userId,
                OffsetDateTime.now().plusSeconds(tokenLifetimeSeconds).truncatedTo(ChronoUnit.SECONDS));
        tokensByAccess.put(t.accessToken, t);
        tokensByRefresh.put(t.refreshToken, t);
        return t;
    }

    /** The customer that a valid, unexpired access token belongs to; null otherwise. */
    public synchronized Customer customerForAccessToken(String accessToken) {
        Token t = accessToken == null ? null : tokensByAccess.get(accessToken);
        if (t == null || t.revoked || t.expires.isBefore(OffsetDateTime.now())) {
            return null;
        }
        return customersById.get(t.userId);
    }

    /** Trades a refresh token for a new pair (the old pair is revoked); null if it is unknown or revoked. */
    public synchronized Token refresh(String refreshToken) {
        Token old = refreshToken == null ? null : tokensByRefresh.get(refreshToken);
        if (old == null || old.revoked) {
            return null;
        }
        Customer c = customersById.get(old.userId);
        if (c == null || c.blocked || !c.active) {
            return null;
        }
        old.revoked = true;
        Token t = issueToken(c);
        t.liteMsisdn = old.liteMsisdn;
        return t;
    }

    /** The line of a lite login's access token; null for a password login's or an unknown token. */
    public synchronized String liteMsisdn(String accessToken) {
        Token t = accessToken == null ? null : tokensByAccess.get(accessToken);
        return t == null ? null : t.liteMsisdn;
    }

    public synchronized void revokeTokens(Customer c) {
        for (Token t : tokensByAccess.values()) {
            if (t.userId.equals(c.userId)) {
                t.revoked = true;
            }
        }
    }

    /** Issues the one-time SMS code that the lite login of msisdn must present. */
    public synchronized String issueLiteCode(String msisdn) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        liteCodes.put(msisdn, code);
        return code;
    }

    /** Whether a lite code was sent to msisdn and not used yet. */
    public synchronized boolean hasLiteCode(String msisdn) {
        return liteCodes.containsKey(msisdn);
    }

    /** Consumes the lite code of msisdn; true if it matched. */
    public synchronized boolean consumeLiteCode(String msisdn, String code) {
        String expected = liteCodes.get(msisdn);
        if (expected != null && expected.equals(code)) {
            liteCodes.remove(msisdn);
            return true;
        }
        return false;
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- CMS, menu, versions

    public synchronized void putCmsText(String code, String text) {
        cmsTexts.put(code, text);
    }

    /**
     * The text stored for code. A code the state has not seen yet gets a text named after it, which
     * is stored, so later reads answer the same; a code put with a null text has none.
     */
    public synchronized String cmsText(String code) {
        return cmsTexts.containsKey(code) ? cmsTexts.get(code)
                : cmsTexts.computeIfAbsent(code, k -> "Texto " + k.replace('_', ' ').toLowerCase(Locale.ROOT));
    }

    /** Menu entries as {optionName, optionDesc, available}. */
    public synchronized List<String[]> menu() {
        List<String[]> copy = new ArrayList<>();
        for (String[] m : menu) {
            copy.add(m.clone());
        }
        return copy;
    }

    public synchronized void setMenuItemAvailable(String optionName, boolean available) {
        for (String[] m : menu) {
            if (m[0].equals(optionName)) {
                m[2] = Boolean.toString(available);
            }
        }
    }

    /** Compares dotted version numbers ("13.2.1" &lt; "13.10"). */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOrZero(x[i]) : 0;
            int q = i < y.length ? parseIntOrZero(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseIntOrZero(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9].*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
