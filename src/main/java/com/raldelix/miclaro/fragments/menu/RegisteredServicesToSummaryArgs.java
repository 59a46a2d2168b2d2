/*
 * Holds the navigation directions from the registered services screen to the service summary
 * dashboard, carrying the selected subscription and a lite-user flag. The constructor fills a
 * private argument map. getArguments copies that map into a Bundle for the navigation component.
 * The getters, equals, hashCode and toString all read back from the same map.
 */
package com.raldelix.miclaro.fragments.menu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation direction for the action with id <tt>action_registeredServicesFragment_to_serviceSummaryDashboardActivity</tt>.
 */
public final class RegisteredServicesToSummaryArgs implements NavDirections {
    /**
     * A raw map keyed by argument name. Both keys are always present after construction, so
     * unboxing in the getters never meets a missing value.
     */
    private final HashMap arguments = new HashMap();

    public RegisteredServicesToSummaryArgs(Subscriptions selectedSubscription, boolean isLiteUser) {
        // A null subscription is rejected up front; the boolean flag cannot be null, so it needs
        // no check.
        if (selectedSubscription == null) {
            throw new IllegalArgumentException("Argument \"selectedSubscription\" is marked as non-null but was passed a null value.");
        }
        arguments.put("selectedSubscription", selectedSubscription);
        arguments.put("isLiteUser", isLiteUser);
    }

    @Override
    public final int getActionId() {
        return R.id.action_registeredServicesFragment_to_serviceSummaryDashboardActivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("selectedSubscription")) {
            Subscriptions selectedSubscription = (Subscriptions) arguments.get("selectedSubscription");
            // The subscription is stored as a Parcelable when Subscriptions implements that
            // interface, and as a Serializable otherwise. The null branch routes to putParcelable,
            // but the constructor never lets a null through.
            if (Parcelable.class.isAssignableFrom(Subscriptions.class) || selectedSubscription == null) {
                __result.putParcelable("selectedSubscription", Parcelable.class.cast(selectedSubscription));
            } else if (Serializable.class.isAssignableFrom(Subscriptions.class)) {
                __result.putSerializable("selectedSubscription", Serializable.class.cast(selectedSubscription));
            } else {
                // This is reached only if Subscriptions implements neither interface, and then
                // every call to getArguments fails.
                throw new UnsupportedOperationException(Subscriptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("isLiteUser")) {
            boolean isLiteUser = (boolean) arguments.get("isLiteUser");
            __result.putBoolean("isLiteUser", isLiteUser);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public final Subscriptions getSelectedSubscription() {
        return (Subscriptions) arguments.get("selectedSubscription");
    }

    @SuppressWarnings("unchecked")
    public final boolean getIsLiteUser() {
        return (boolean) arguments.get("isLiteUser");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RegisteredServicesToSummaryArgs that = (RegisteredServicesToSummaryArgs) object;
        // Equality first compares whether each key is present, then compares the values: equals
        // for the subscription and == for the flag.
        if (arguments.containsKey("selectedSubscription") != that.arguments.containsKey("selectedSubscription")) {
            return false;
        }
        if (getSelectedSubscription() != null ? !getSelectedSubscription().equals(that.getSelectedSubscription()) : that.getSelectedSubscription() != null) {
            return false;
        }
        if (arguments.containsKey("isLiteUser") != that.arguments.containsKey("isLiteUser")) {
            return false;
        }
        return getIsLiteUser() == that.getIsLiteUser();
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Uses the usual 31-multiplier hash: it starts at 1 and folds in the subscription's hash
        // (0 for null), then 1 or 0 for the flag, then the constant action id.
        result = 31 * result + (getSelectedSubscription() != null ? getSelectedSubscription().hashCode() : 0);
        result = 31 * result + (getIsLiteUser() ? 1 : 0);
        result = 31 * result + 2131361912;
        return result;
    }

    @Override
    public final String toString() {
        // Reports the action id and both argument values, for use in logging.
        return "ActionRegisteredServicesFragmentToServiceSummaryDashboardActivity(actionId=2131361912){" +
                "selectedSubscription=" + getSelectedSubscription() +
                ", isLiteUser=" + getIsLiteUser() +
                "}";
    }
}
