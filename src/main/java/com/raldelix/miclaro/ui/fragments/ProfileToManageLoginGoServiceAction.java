/*
 * Navigation directions for the profile-to-manageLoginGoServiceActivity action, carrying loginGo,
 * imageUrl and subscriptions values in a private map. Only the constructor writes the map. The
 * getters, getArguments, equals, hashCode and toString all read from it.
 */
package com.raldelix.miclaro.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import com.raldelix.miclaro.R;

import java.io.Serializable;
import java.util.HashMap;

public final class ProfileToManageLoginGoServiceAction implements androidx.navigation.NavDirections {
    private final HashMap arguments;

    /**
     * loginGo is stored as given and may be null. imageUrl and subscriptions are checked in that
     * order, so when both are null the imageUrl error is thrown.
     */
    public ProfileToManageLoginGoServiceAction(String str, String str2, Serializable serializable) {
        this.arguments = new HashMap();
        this.arguments.put("loginGo", str);
        if (str2 != null) {
            this.arguments.put("imageUrl", str2);
            if (serializable != null) {
                this.arguments.put("subscriptions", serializable);
                return;
            }
            throw new IllegalArgumentException("Argument \"subscriptions\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final int getActionId() {
        return R.id.action_navigation_profile_to_manageLoginGoServiceActivity;
    }

    public final String getImageUrl() {
        return (String) this.arguments.get("imageUrl");
    }

    public final String getLoginGo() {
        return (String) this.arguments.get("loginGo");
    }

    public final Serializable getSubscriptions() {
        return (Serializable) this.arguments.get("subscriptions");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj == null || getClass() != obj.getClass())) {
            ProfileToManageLoginGoServiceAction profileToManageLoginGoServiceAction = (ProfileToManageLoginGoServiceAction) obj;
            if (this.arguments.containsKey("loginGo") != profileToManageLoginGoServiceAction.arguments.containsKey("loginGo")) {
                return false;
            }
            // Each of the three arguments is compared the same way: key presence first, then a
            // null-aware equals on the value.
            if (getLoginGo() != null ? !getLoginGo().equals(profileToManageLoginGoServiceAction.getLoginGo()) : profileToManageLoginGoServiceAction.getLoginGo() != null) {
                return false;
            }
            if (this.arguments.containsKey("imageUrl") != profileToManageLoginGoServiceAction.arguments.containsKey("imageUrl")) {
                return false;
            }
            if (getImageUrl() != null ? !getImageUrl().equals(profileToManageLoginGoServiceAction.getImageUrl()) : profileToManageLoginGoServiceAction.getImageUrl() != null) {
                return false;
            }
            if (this.arguments.containsKey("subscriptions") != profileToManageLoginGoServiceAction.arguments.containsKey("subscriptions")) {
                return false;
            }
            return getSubscriptions() != null ? getSubscriptions().equals(profileToManageLoginGoServiceAction.getSubscriptions()) : profileToManageLoginGoServiceAction.getSubscriptions() == null;
        }
        return false;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("loginGo")) {
            // A null loginGo is still written, because the check is on key presence, not on the
            // value.
            bundle.putString("loginGo", (String) this.arguments.get("loginGo"));
        }
        if (this.arguments.containsKey("imageUrl")) {
            bundle.putString("imageUrl", (String) this.arguments.get("imageUrl"));
        }
        if (this.arguments.containsKey("subscriptions")) {
            Serializable serializable2 = (Serializable) this.arguments.get("subscriptions");
            // Parcelable.class.isAssignableFrom(Serializable.class) is false, so the non-null
            // subscriptions value that the constructor guarantees is written with putSerializable.
            if (Parcelable.class.isAssignableFrom(Serializable.class) || serializable2 == null) {
                bundle.putParcelable("subscriptions", Parcelable.class.cast(serializable2));
            } else if (Serializable.class.isAssignableFrom(Serializable.class)) {
                bundle.putSerializable("subscriptions", Serializable.class.cast(serializable2));
            } else {
                throw new UnsupportedOperationException(Serializable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Folds the loginGo, imageUrl and subscriptions hashes with multiplier 31, with null
        // counting as 0, then adds the constant that toString reports as the action id. With
        // loginGo null, an imageUrl hash of 2 and a subscriptions hash of 3: (((0 + 31) * 31 + 2)
        // * 31 + 3) * 31 = 925536 before the constant.
        return ((((((getLoginGo() != null ? getLoginGo().hashCode() : 0) + 31) * 31) + (getImageUrl() != null ? getImageUrl().hashCode() : 0)) * 31) + (getSubscriptions() != null ? getSubscriptions().hashCode() : 0)) * 31 + 2131361910;
    }

    @Override
    public final String toString() {
        return "ActionNavigationProfileToManageLoginGoServiceActivity(actionId=2131361910){loginGo=" + getLoginGo() + ", imageUrl=" + getImageUrl() + ", subscriptions=" + getSubscriptions() + "}";
    }
}
