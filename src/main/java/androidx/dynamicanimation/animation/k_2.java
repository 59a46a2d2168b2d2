package androidx.dynamicanimation.animation;

import android.security.keystore.KeyGenParameterSpec;
import android.text.Html;
import android.text.Spanned;

/**
 * API 24 calls, kept out of the callers' classes.
 */
public abstract class k_2 {
    /**
     * Legacy mode: block elements are separated by blank lines, as the older fromHtml did. No
     * images are loaded.
     */
    public static Spanned l(String html, Html.TagHandler tagHandler) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, tagHandler);
    }

    /**
     * Enrolling a new fingerprint invalidates the key, so it must be created again.
     */
    public static KeyGenParameterSpec.Builder x(KeyGenParameterSpec.Builder builder) {
        return builder.setInvalidatedByBiometricEnrollment(true);
    }
}
