/*
 * Navigation directions from the profile screen to the credit card selection activity, carrying a
 * selection mode and a profile-view flag. The constructor fills a private argument map. The
 * getters read it, getArguments copies it into a Bundle, and equals, hashCode and toString
 * compare, hash and print its values.
 */
package com.raldelix.miclaro.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode;

import java.io.Serializable;
import java.util.HashMap;

public final class ProfileToCreditCardSelectionAction implements androidx.navigation.NavDirections {
    /**
     * Keys are selectionMode and profileView; both are set in the constructor and not changed
     * afterwards.
     */
    private final HashMap arguments;

    public ProfileToCreditCardSelectionAction(CreditCardSelectionActivityMode creditCardSelectionActivityMode) {
        this.arguments = new HashMap();
        // A null mode is rejected, so the map never holds null for selectionMode, and profileView
        // is always true.
        if (creditCardSelectionActivityMode != null) {
            this.arguments.put("selectionMode", creditCardSelectionActivityMode);
            this.arguments.put("profileView", Boolean.TRUE);
            return;
        }
        throw new IllegalArgumentException("Argument \"selectionMode\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final int getActionId() {
        return R.id.action_navigation_profile_to_creditCardSelectionActivity;
    }

    public final boolean isProfileView() {
        // Unboxes without a null check, relying on the constructor having stored Boolean.TRUE.
        return ((Boolean) this.arguments.get("profileView")).booleanValue();
    }

    public final CreditCardSelectionActivityMode getSelectionMode() {
        return (CreditCardSelectionActivityMode) this.arguments.get("selectionMode");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and objects of any other class fall through to false.
        if (!(obj == null || getClass() != obj.getClass())) {
            ProfileToCreditCardSelectionAction profileToCreditCardSelectionAction = (ProfileToCreditCardSelectionAction) obj;
            if (this.arguments.containsKey("selectionMode") != profileToCreditCardSelectionAction.arguments.containsKey("selectionMode")) {
                return false;
            }
            if (getSelectionMode() != null) {
                if (!getSelectionMode().equals(profileToCreditCardSelectionAction.getSelectionMode())) {
                    return false;
                }
            } else if (profileToCreditCardSelectionAction.getSelectionMode() != null) {
                return false;
            }
            // Both key presence and the unboxed flag must match, so two actions built by the
            // constructor differ only by selection mode.
            return this.arguments.containsKey("profileView") == profileToCreditCardSelectionAction.arguments.containsKey("profileView") && isProfileView() == profileToCreditCardSelectionAction.isProfileView();
        }
        return false;
    }

    @Override
    public final Bundle getArguments() {
        CreditCardSelectionActivityMode serializable;
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("selectionMode")) {
            serializable = (CreditCardSelectionActivityMode) this.arguments.get("selectionMode");
            // If the mode type is Parcelable or the stored value is null, it goes in with
            // putParcelable. Otherwise a Serializable type goes in with putSerializable, and a
            // type that is neither raises UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(CreditCardSelectionActivityMode.class) || serializable == null) {
                bundle.putParcelable("selectionMode", Parcelable.class.cast(serializable));
            } else if (Serializable.class.isAssignableFrom(CreditCardSelectionActivityMode.class)) {
                bundle.putSerializable("selectionMode", Serializable.class.cast(serializable));
            } else {
                throw new UnsupportedOperationException(CreditCardSelectionActivityMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("profileView")) {
            bundle.putBoolean("profileView", ((Boolean) this.arguments.get("profileView")).booleanValue());
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Folds the mode hash and the flag with multiplier 31, then adds the constant that
        // toString reports as the action id. For a mode hash of 5 and a true flag: ((5 + 31) * 31
        // + 1) * 31 = 34627 before the constant.
        int hashCode = ((((getSelectionMode() != null ? getSelectionMode().hashCode() : 0) + 31) * 31) + (isProfileView() ? 1 : 0)) * 31;
        return hashCode + 2131361908;
    }

    @Override
    public final String toString() {
        return "ActionNavigationProfileToCreditCardSelectionActivity(actionId=2131361908){selectionMode=" + getSelectionMode() + ", profileView=" + isProfileView() + "}";
    }
}
