package com.raldelix.miclaro.start;

import java.io.IOException;
import stubs.backend.BackendServer;

/**
 * The backend stand-in (stubs/) for the tests of the start: one server per class loader on a free
 * loopback port, with the demo data (user demo, password Demo1234). It must run, and the app's
 * base URL setting (system property miclaro.api.url, Domains.BASE_URL_PROPERTY) must point at it,
 * before the application starts: the app reads the setting once.
 */
public final class StandIn {

    public static final String BASE_URL_PROPERTY = "miclaro.api.url";
    public static final String DEMO_USER = "demo";
    public static final String DEMO_PASSWORD = "Demo1234";

    private static BackendServer backend;

    private StandIn() {
    }

    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                backend = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException("The backend stand-in did not start", e);
            }
            System.setProperty(BASE_URL_PROPERTY, backend.baseUrl());
        }
        return backend;
    }
}
