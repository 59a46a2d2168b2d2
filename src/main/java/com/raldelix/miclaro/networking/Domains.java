package com.raldelix.miclaro.networking;

import com.raldelix.miclaro.utilities.StringUtils;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({ "WeakerAccess", "unused" })
public enum Domains {
    // BASE_URL and PROD hold the same URL. Every URL ends with a slash after rest/v1, so relative
    // paths can be appended directly. API_QA2 alone has an extra path segment before rest/v1.
    BASE_URL(System.getProperty(Domains.BASE_URL_PROPERTY, "https://api.app.example/rest/v1/")),
    PROD("https://api.app.example/rest/v1/"),
    API_CERT("https://api-cert.app.example/rest/v1/"),
    API_CERT2("https://api-cert2.app.example/rest/v1/"),
    API_QA("https://api-qa.app.example/rest/v1/"),
    API_QA2("https://api-qa-2.app.example/agpws/rest/v1/"),
    API_TEST("https://api.test.app.example/rest/v1/"),
    API_TEST2("https://api-test-2.app.example/rest/v1/"),
    API_QA_GUEST("https://api-qa-gest.app.example/rest/v1/"),
    API_TEST_GUEST("https://api-test-gest.app.example/rest/v1/");

    /**
     * System property that points the API base URL (ending in "rest/v1/") at another server, e.g. a
     * local backend stand-in; read once, when ApiEndpoints and this enum initialize.
     */
    public static final String BASE_URL_PROPERTY = "miclaro.api.url";

    @NotNull
    private final String url;

    @NotNull
    private static final kotlin.enums.EnumEntries ENTRIES = StringUtils.enumEntries(values());

    Domains(String url) {
        this.url = url;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getUrl() {
        return url;
    }
}
