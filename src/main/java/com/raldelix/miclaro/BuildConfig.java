package com.raldelix.miclaro;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.raldelix.miclaro";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final Boolean DEBUG_MODE = Boolean.FALSE;

    public static final String FLAVOR = "google";

    public static final String FLURRY_API_KEY = "";

    public static final String VERSION_NAME = "13.2.1";

    public static final int VERSION_CODE = 195;

    public static final String APP_UUID = "00000000-0000-0000-0000-000000000000";

    public static final String API_BASE_URL = "https://api.portal.example/rest/v1/";

    public static final String FIREBASE_APPLICATION_ID = "1:000000000000:android:0000000000000000";

    public static final String FIREBASE_API_KEY = "AIzaSyA00000000000000000000000000000000";

    public static final String FIREBASE_PROJECT_ID = "mi-claro-app";

    public static final String QUALTRICS_BRAND_ID = "YOUR_QUALTRICS_BRAND_ID";

    public static final String QUALTRICS_PROJECT_ID = "YOUR_QUALTRICS_PROJECT_ID";

    public static final String QUALTRICS_INTERCEPT_ID = "YOUR_QUALTRICS_INTERCEPT_ID";
}
