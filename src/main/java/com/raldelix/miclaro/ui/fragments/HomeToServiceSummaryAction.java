/*
 * Describes a navigation action from home to the service summary destination, carrying a required
 * Subscriptions object and a lite-user flag in a private map. The constructor rejects a null
 * subscription and always stores both keys, so the getters never meet a missing entry.
 * getArguments turns the map into a Bundle, choosing Parcelable or Serializable storage by the
 * Subscriptions type. equals, hashCode and toString build on the two stored values and the action
 * id literal.
 */
package com.raldelix.miclaro.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

import java.io.Serializable;
import java.util.HashMap;

public final class HomeToServiceSummaryAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    public HomeToServiceSummaryAction(Subscriptions selectedSubscription, boolean isLiteUser) {
        // Failing here lets every later use of the subscription assume it is non-null.
        if (selectedSubscription == null) {
            throw new IllegalArgumentException("Argument \"selectedSubscription\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("selectedSubscription", selectedSubscription);
        this.arguments.put("isLiteUser", isLiteUser);
    }

    public Subscriptions getSelectedSubscription() {
        return (Subscriptions)this.arguments.get("selectedSubscription");
    }

    public boolean getIsLiteUser() {
        return (Boolean)this.arguments.get("isLiteUser");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && HomeToServiceSummaryAction.class == object.getClass()) {
            HomeToServiceSummaryAction that = (HomeToServiceSummaryAction)object;
            if (this.arguments.containsKey("selectedSubscription") != that.arguments.containsKey("selectedSubscription")) {
                return false;
            } else {
                // Subscriptions are compared with their own equals, so two actions can match when
                // the objects are equal but not the same instance.
                if (this.getSelectedSubscription() != null ? !this.getSelectedSubscription().equals(that.getSelectedSubscription()) : that.getSelectedSubscription() != null) {
                    return false;
                } else if (this.arguments.containsKey("isLiteUser") != that.arguments.containsKey("isLiteUser")) {
                    return false;
                } else {
                    return this.getIsLiteUser() == that.getIsLiteUser();
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("selectedSubscription")) {
            Subscriptions selectedSubscription = (Subscriptions)this.arguments.get("selectedSubscription");
            // The test is made on the declared class, not on the instance, so every instance takes
            // the same branch. A null value, which the constructor already blocks, would also go
            // to putParcelable.
            if (Parcelable.class.isAssignableFrom(Subscriptions.class) || selectedSubscription == null) {
                result.putParcelable("selectedSubscription", Parcelable.class.cast(selectedSubscription));
            } else {
                // A type that is neither Parcelable nor Serializable has no way into a Bundle, so
                // this throws UnsupportedOperationException.
                if (!Serializable.class.isAssignableFrom(Subscriptions.class)) {
                    throw new UnsupportedOperationException(Subscriptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                result.putSerializable("selectedSubscription", Serializable.class.cast(selectedSubscription));
            }
        }

        if (this.arguments.containsKey("isLiteUser")) {
            result.putBoolean("isLiteUser", (Boolean)this.arguments.get("isLiteUser"));
        }

        return result;
    }

    @Override
    public int hashCode() {
        byte hash = 31;
        int result;
        // With a subscription hash of 5 and isLiteUser true, 31 * (31 + 5) + 1 = 1117, then 31 *
        // 1117 + 2131361898 = 2131396525. Large subscription hashes wrap around through int
        // overflow.
        result = this.getSelectedSubscription() != null ? this.getSelectedSubscription().hashCode() : 0;
        result = 31 * (hash + result) + (this.getIsLiteUser() ? 1 : 0);
        result = 31 * result + 2131361898;

        return result;
    }

    @Override
    public String toString() {
        return "ActionNavigationHomeToServiceSummaryDashboardActivity(actionId=2131361898){selectedSubscription=" + this.getSelectedSubscription() + ", isLiteUser=" + this.getIsLiteUser() + "}";
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_home_to_serviceSummaryDashboardActivity;
    }
}
