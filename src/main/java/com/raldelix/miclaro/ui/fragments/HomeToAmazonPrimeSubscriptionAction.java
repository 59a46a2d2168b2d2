/*
 * Describes a navigation action from home to the Amazon Prime subscription destination, with one
 * boolean argument, isUserLite, kept in a private map that getArguments copies into a Bundle. The
 * constructor always stores false and nothing else writes the map, so every instance carries
 * isUserLite false. As a result, equals holds between any two instances, and hashCode, built from
 * that flag and the action id literal, is the same for all of them.
 */
package com.raldelix.miclaro.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.raldelix.miclaro.R;

import java.util.HashMap;

public final class HomeToAmazonPrimeSubscriptionAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    public HomeToAmazonPrimeSubscriptionAction() {
        // Storing the key here keeps getIsUserLite from unboxing a missing, null value.
        this.arguments.put("isUserLite", false);
    }

    public boolean getIsUserLite() {
        return (Boolean) this.arguments.get("isUserLite");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && HomeToAmazonPrimeSubscriptionAction.class == object.getClass()) {
            HomeToAmazonPrimeSubscriptionAction that = (HomeToAmazonPrimeSubscriptionAction) object;
            if (this.arguments.containsKey("isUserLite") != that.arguments.containsKey("isUserLite")) {
                return false;
            } else {
                return this.getIsUserLite() == that.getIsUserLite();
            }
        } else {
            return false;
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("isUserLite")) {
            result.putBoolean("isUserLite", (Boolean) this.arguments.get("isUserLite"));
        }

        return result;
    }

    @Override
    public int hashCode() {
        // For false, 31 + 0 = 31, and 31 * 31 = 961; adding 2131361892 gives 2131362853, which
        // still fits in an int.
        byte hash = 31;
        int result = hash + (this.getIsUserLite() ? 1 : 0);
        result = 31 * result + 2131361892;

        return result;
    }

    @Override
    public String toString() {
        return "ActionNavigationHomeToAmazonPrimeSubscriptionFragment(actionId=2131361892){isUserLite=" + this.getIsUserLite() + "}";
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_home_to_amazonPrimeSubscriptionFragment;
    }
}
