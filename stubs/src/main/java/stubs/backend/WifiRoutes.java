/*
 * Answers Wi-Fi requests from per-customer modem state in MODEMS, keyed by user id and filled on
 * the first modems() call from registered WIRED subscriptions, each getting a 2.4 and a 5 network
 * and three devices. route() first serves the password rules and the operating-condition log,
 * which counts on the modem whose serial matches operating_condition.serial_number or else answers
 * 404. Paths under customers/{id}/wifi-management then need a session customer whose id matches
 * (401, 403). Six-segment paths pick a modem by subscription and serial, then read it, restart it
 * or, by PUT, change the network named by frequency. A null reply means the request is not handled
 * here.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's Wi-Fi management service (customers/{id}/wifi-management/...): the
 * customer's internet services with their modem (ONT), its networks (one per frequency: name,
 * password, on/off, hidden), the devices connected to it and its restarts; the modem's operating
 * condition log ({msisdn}/log?transaction=ont-operating-condition) and the Wi-Fi password rules
 * (verify/validate-wifi-password). State per customer, seeded from the customer's wired (internet)
 * services on first use; renames, password changes, switches and restarts change it.
 */
public final class WifiRoutes implements Routes {

    /** One network of a modem. */
    public static final class Network {
        public final String frequency;
        public String ssid;
        public String password;
        public boolean active = true;
        public boolean hidden;
        public int channel;

        Network(String frequency, String ssid, String password, int channel) {
            this.frequency = frequency;
            this.ssid = ssid;
            this.password = password;
            this.channel = channel;
        }
    }

    /** The modem of one internet service. */
    public static final class Modem {
        public final String subscriptionId;
        public final String msisdn;
        public final String serialNumber;
        public String brand = "HUAWEI";
        public boolean connected = true;
        public boolean managementAllowed = true;
        public boolean suspendedForPayment;
        public int restarts;
        public int operatingConditionLogs;
        public final List<Network> networks = new ArrayList<>();
        public final Map<String, String> devices = new LinkedHashMap<>();

        Modem(String subscriptionId, String msisdn, String serialNumber) {
            this.subscriptionId = subscriptionId;
            this.msisdn = msisdn;
            this.serialNumber = serialNumber;
        }

        public Network network(String frequency) {
            for (Network n : networks) {
                if (n.frequency.equals(frequency)) {
                    return n;
                }
            }
            return null;
        }
    }

    /** Regular expressions a new Wi-Fi password must match, with their messages. */
    static final String[][] PASSWORD_RULES = {
            {"^.{8,63}$", "Entre 8 y 63 caracteres"},
            {".*[0-9].*", "Al menos un número"},
            {".*[A-Za-z].*", "Al menos una letra"}};

    private static final Map<String, List<Modem>> MODEMS = new HashMap<>();

    /** The modems of a customer's internet services (seeded from its wired services on first use). */
    public static List<Modem> modems(BackendState.Customer c) {
        synchronized (MODEMS) {
            List<Modem> list = MODEMS.get(c.userId);
            if (list == null) {
                list = new ArrayList<>();
                for (BackendState.Subscription s : c.subscriptions) {
                    if ("WIRED".equals(s.categoryType) && s.registered) {
                        Modem m = new Modem(s.subscriptionId, s.msisdn, "ONT" + s.subscriptionId);
                        m.suspendedForPayment = s.suspended;
                        String name = "Claro-" + s.msisdn.substring(s.msisdn.length() - 4);
                        m.networks.add(new Network("2.4", name, "Clave" + s.msisdn, 6));
                        m.networks.add(new Network("5", name + "-5G", "Clave" + s.msisdn, 36));
                        m.devices.put("a4:5e:60:01:02:03", "iPhone de Ana");
                        m.devices.put("3c:22:fb:10:20:30", "Laptop-Sala");
                        m.devices.put("f0:27:2d:aa:bb:cc", "Smart TV");
                        list.add(m);
                    }
                }
                MODEMS.put(c.userId, list);
            }
            return list;
        }
    }

    /** The first modem of the customer with this login (for tests: read and change it under lock()). */
    public static Modem firstModem(BackendState state, String login) {
        List<Modem> list = modems(state.customerByLogin(login));
        return list.isEmpty() ? null : list.get(0);
    }

    /** The lock that guards every modem. */
    public static Object lock() {
        return MODEMS;
    }

    static Modem modem(BackendState.Customer c, String subscriptionId, String serialNumber) {
        for (Modem m : modems(c)) {
            if (m.subscriptionId.equals(subscriptionId) && (serialNumber == null || m.serialNumber.equals(serialNumber))) {
                return m;
            }
        }
        return null;
    }

    @Override
    public BackendServer.Reply route(Request r) {
        if (r.is("GET", "verify", "validate-wifi-password")) {
            JsonArray validators = new JsonArray();
            for (String[] rule : PASSWORD_RULES) {
                JsonObject v = new JsonObject();
                v.addProperty("regex", rule[0]);
                v.addProperty("message", rule[1]);
                validators.add(v);
            }
            JsonObject wifi = new JsonObject();
            wifi.add("validators", validators);
            wifi.addProperty("mustBeDifferentToUsername", false);
            wifi.addProperty("version", "1");
            JsonObject o = new JsonObject();
            o.add("wifiPasswordInputValidator", wifi);
            return BackendServer.ok(o);
        }
        if (r.is("POST", "*", "log") && "ont-operating-condition".equals(r.query.get("transaction"))) {
            BackendState.Customer c = r.customer();
            if (c == null) {
                return BackendServer.unauthorized();
            }
            JsonElement body = BackendServer.parseJson(r.body);
            JsonElement condition = body != null && body.isJsonObject() ? body.getAsJsonObject().get("operating_condition") : null;
            JsonElement serial = condition != null && condition.isJsonObject() ? condition.getAsJsonObject().get("serial_number") : null;
            synchronized (MODEMS) {
                for (Modem m : modems(c)) {
                    if (serial != null && !serial.isJsonNull() && m.serialNumber.equals(serial.getAsString())) {
                        m.operatingConditionLogs++;
                        return BackendServer.ok(new JsonObject());
                    }
                }
            }
            return BackendServer.error(404, "404", "Servicio no encontrado");
        }
        if (r.path.length < 3 || !r.path[0].equals("customers") || !r.path[2].equals("wifi-management")) {
            return null;
        }
        BackendState.Customer c = r.customer();
        if (c == null) {
            return BackendServer.unauthorized();
        }
        if (!c.userId.equals(r.path[1])) {
            return BackendServer.error(403, "403", "El cliente " + r.path[1] + " no corresponde a la sesión");
        }
        synchronized (MODEMS) {
            if (r.is("GET", "customers", "*", "wifi-management")) {
                JsonArray list = new JsonArray();
                for (Modem m : modems(c)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("subscriptionId", m.subscriptionId);
                    o.addProperty("msisdn", m.msisdn);
                    o.addProperty("serialNumber", m.serialNumber);
                    o.addProperty("subscriptionCategory", "ADSL");
                    JsonArray categories = new JsonArray();
                    categories.add("ADSL");
                    o.add("subscriptionCategories", categories);
                    o.addProperty("active", true);
                    o.addProperty("suspendedForPayment", m.suspendedForPayment);
                    o.addProperty("modificationAllowed", m.managementAllowed);
                    o.addProperty("connected", m.connected);
                    list.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("subscriptions", list);
                return BackendServer.ok(o);
            }
            if (r.path.length != 6) {
                return null;
            }
            Modem m = modem(c, r.path[3], r.path[4]);
            if (m == null) {
                return BackendServer.error(404, "404", "Módem no encontrado");
            }
            String action = r.path[5];
            if (!m.connected && !action.equals("device-info")) {
                return BackendServer.error(409, "409", "El módem no está conectado");
            }
            if (r.method.equals("GET") && action.equals("device-info")) {
                if (!m.connected) {
                    return BackendServer.error(409, "409", "El módem no está conectado");
                }
                JsonObject o = new JsonObject();
                o.addProperty("brand", m.brand);
                o.addProperty("serialNumber", m.serialNumber);
                o.addProperty("isDualBand", m.networks.size() > 1);
                JsonArray networks = new JsonArray();
                for (Network n : m.networks) {
                    JsonObject j = new JsonObject();
                    j.addProperty("frequency", n.frequency);
                    j.addProperty("ssid", n.ssid);
                    j.addProperty("isHidden", n.hidden);
                    j.addProperty("isActive", n.active);
                    j.addProperty("channel", n.channel);
                    networks.add(j);
                }
                o.add("networks", networks);
                return BackendServer.ok(o);
            }
            if (r.method.equals("GET") && action.equals("devices-connected")) {
                JsonArray devices = new JsonArray();
                for (Map.Entry<String, String> d : m.devices.entrySet()) {
                    JsonObject j = new JsonObject();
                    j.addProperty("deviceName", d.getValue());
                    j.addProperty("id", d.getKey());
                    j.addProperty("description", d.getKey());
                    devices.add(j);
                }
                JsonObject o = new JsonObject();
                o.add("devices", devices);
                return BackendServer.ok(o);
            }
            if (r.method.equals("POST") && action.equals("restart-ont")) {
                m.restarts++;
                return BackendServer.ok(new JsonObject());
            }
            if (!r.method.equals("PUT")) {
                return null;
            }
            JsonElement parsed = BackendServer.parseJson(r.body);
            if (parsed == null || !parsed.isJsonObject()) {
                return BackendServer.error(400, "400", "Cuerpo inválido");
            }
            JsonObject body = parsed.getAsJsonObject();
            Network n = m.network(string(body, "frequency"));
            if (n == null) {
                return BackendServer.error(400, "400", "Frecuencia desconocida");
            }
            switch (action) {
                case "change-ssid": {
                    String newSsid = string(body, "newSsid");
                    if (newSsid == null || newSsid.isBlank() || newSsid.length() > 32) {
                        return BackendServer.error(400, "400", "Nombre de red inválido");
                    }
                    n.ssid = newSsid;
                    return BackendServer.ok(new JsonObject());
                }
                case "change-password": {
                    String password = string(body, "newPassword");
                    for (String[] rule : PASSWORD_RULES) {
                        if (password == null || !password.matches(rule[0])) {
                            return BackendServer.error(400, "400", rule[1]);
                        }
                    }
                    n.password = password;
                    return BackendServer.ok(new JsonObject());
                }
                case "turn-on-and-off-wifi":
                    if (!body.has("activate")) {
                        return BackendServer.error(400, "400", "Falta activate");
                    }
                    n.active = body.get("activate").getAsBoolean();
                    return BackendServer.ok(new JsonObject());
                case "hide-and-show-wifi":
                    if (!body.has("hide")) {
                        return BackendServer.error(400, "400", "Falta hide");
                    }
                    n.hidden = body.get("hide").getAsBoolean();
                    return BackendServer.ok(new JsonObject());
                default:
                    return null;
            }
        }
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
