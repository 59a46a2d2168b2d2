package androidx.activity;

import com.raldelix.miclaro.networking.ApiEndpoints;

public abstract class e {
    /**
     * Appends one subscription's path ("customers/%1$s/subscriptions/%2$s") and then suffix to
     * the caller's builder, which stays changed after the call.
     */
    public static String g(StringBuilder stringBuilder, String suffix) {
        stringBuilder.append(ApiEndpoints.getSubscriptionByIdFormat());
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }
}
