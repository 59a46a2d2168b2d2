/*
 * Holds the navigation arguments of the Amazon Prime subscription screen, filled from a Bundle by
 * fromBundle. The single boolean isUserLite is stored boxed in a map, and that map backs the
 * accessor, equality, hash and text form.
 */
package com.raldelix.miclaro.fragments.menu;

import android.os.Bundle;

import java.util.HashMap;

public final class AmazonPrimeSubscriptionFragmentArgs {

    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static AmazonPrimeSubscriptionFragmentArgs fromBundle(Bundle bundle) {
        AmazonPrimeSubscriptionFragmentArgs __result = new AmazonPrimeSubscriptionFragmentArgs();
        bundle.setClassLoader(AmazonPrimeSubscriptionFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isUserLite")) {
            boolean isUserLite = bundle.getBoolean("isUserLite");
            __result.arguments.put("isUserLite", isUserLite);
        } else {
            // The argument has no default, so a bundle without the key is rejected here instead of
            // producing args that would fail on the first read.
            throw new IllegalArgumentException("Required argument \"isUserLite\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean isUserLite() {
        // Unboxes the stored Boolean; on an instance built by fromBundle the key is always
        // present.
        return (boolean) arguments.get("isUserLite");
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        AmazonPrimeSubscriptionFragmentArgs that = (AmazonPrimeSubscriptionFragmentArgs) object;
        if (arguments.containsKey("isUserLite") != that.arguments.containsKey("isUserLite")) return false;
        return isUserLite() == that.isUserLite();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: true gives 31*1+1 = 32, and false gives 31.
        result = 31 * result + (isUserLite() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AmazonPrimeSubscriptionFragmentArgs{" +
                "isUserLite=" + isUserLite() +
                '}';
    }

}
