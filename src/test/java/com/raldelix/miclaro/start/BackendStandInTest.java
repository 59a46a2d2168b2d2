package com.raldelix.miclaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.backend.BackendServer;

/**
 * The backend stand-in answers the calls of the start as the app makes them: the login form's
 * "auth" call, then the profile with the token it gave; a wrong password gives the status code
 * that the login screen turns into its message (15).
 */
public class BackendStandInTest {

    /**
     * Set in start and stopped in stop, so both tests talk to the same server and its state.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void start() throws IOException {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    private static HttpURLConnection open(String path, String method, String bearer) throws IOException {
        // The path is appended to baseUrl() with no separator added, so "auth" and
        // "customers/profile/new" are resolved relative to it.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        return c;
    }

    private static JsonObject body(HttpURLConnection c) throws IOException {
        // getResponseCode sends the request first. From 400 on, HttpURLConnection's getInputStream
        // throws, so the error body (such as the failed login's statusCode) is read from
        // getErrorStream.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static HttpURLConnection auth(String user, String password) throws IOException {
        HttpURLConnection c = open("auth", "POST", null);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Both values are URL-encoded so that an & or = in a password cannot split the form into
        // extra fields; for example, "a&b" is sent as "a%26b".
        String form = "grant_type=password&username=" + URLEncoder.encode(user, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    @Test
    public void loginGivesATokenThatOpensTheProfile() throws IOException {
        HttpURLConnection login = auth(StandIn.DEMO_USER, StandIn.DEMO_PASSWORD);
        assertEquals(200, login.getResponseCode());
        String token = body(login).get("access_token").getAsString();

        HttpURLConnection profile = open("customers/profile/new", "GET", token);
        assertEquals(200, profile.getResponseCode());
        JsonObject user = body(profile);
        assertEquals(StandIn.DEMO_USER, user.getAsJsonObject("customer").get("login").getAsString());
        assertTrue(user.getAsJsonArray("subscriptions").size() > 0);

        // A token the server never issued must be refused, which shows the earlier 200 came from
        // the real token and not from any bearer header.
        assertEquals(403, open("customers/profile/new", "GET", "not-a-token").getResponseCode());
    }

    @Test
    public void wrongPasswordGivesStatusCode15() throws IOException {
        HttpURLConnection login = auth(StandIn.DEMO_USER, "wrong");
        assertEquals(400, login.getResponseCode());
        assertEquals(15, body(login).get("statusCode").getAsInt());
    }
}
