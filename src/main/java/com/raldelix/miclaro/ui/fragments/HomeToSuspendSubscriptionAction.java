/*
 * Describes a navigation action from home to the suspend subscription destination, with one
 * boolean argument, isLiteUser, kept in a private map and copied into a Bundle by getArguments.
 * The constructor always stores false and nothing else writes the map, so every instance carries
 * false. Any two instances are therefore equal and share one hash.
 */
package com.raldelix.miclaro.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.raldelix.miclaro.R;

import java.util.HashMap;

public final class HomeToSuspendSubscriptionAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    public HomeToSuspendSubscriptionAction() {
        // Storing the key here keeps getIsLiteUser from unboxing a missing, null value.
        this.arguments.put("isLiteUser", false);
    }

    public boolean getIsLiteUser() {
        return (Boolean) this.arguments.get("isLiteUser");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && HomeToSuspendSubscriptionAction.class == object.getClass()) {
            HomeToSuspendSubscriptionAction that = (HomeToSuspendSubscriptionAction) object;
            if (this.arguments.containsKey("isLiteUser") != that.arguments.containsKey("isLiteUser")) {
                return false;
            } else {
                return this.getIsLiteUser() == that.getIsLiteUser();
            }
        } else {
            return false;
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Always true, since the constructor stores the key.
        if (this.arguments.containsKey("isLiteUser")) {
            result.putBoolean("isLiteUser", (Boolean) this.arguments.get("isLiteUser"));
        }

        return result;
    }

    @Override
    public int hashCode() {
        // For false, 31 * 31 = 961; adding 2131361899 gives 2131362860.
        byte hash = 31;
        int result = hash + (this.getIsLiteUser() ? 1 : 0);
        result = 31 * result + 2131361899;

        return result;
    }

    @Override
    public String toString() {
        return "ActionNavigationHomeToSuspendSubscriptionFragment(actionId=2131361899){isLiteUser=" + this.getIsLiteUser() + "}";
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_home_to_suspendSubscriptionFragment;
    }
}
