/*
 * Describes a navigation action from home to the payments options destination, with one optional
 * boolean, fromHomeGoPayment, kept in a private map. The key is absent until setFromHomeGoPayment
 * stores true, and no code path stores false. So the getter, getArguments, equals and hashCode all
 * treat a missing key as false.
 */
package com.raldelix.miclaro.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.raldelix.miclaro.R;

import java.util.HashMap;

public final class HomeToPaymentsOptionsAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    public boolean getFromHomeGoPayment() {
        // Boolean.TRUE.equals returns false for a missing key instead of unboxing null.
        return Boolean.TRUE.equals(this.arguments.get("fromHomeGoPayment"));
    }

    public void setFromHomeGoPayment() {
        this.arguments.put("fromHomeGoPayment", true);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && HomeToPaymentsOptionsAction.class == object.getClass()) {
            HomeToPaymentsOptionsAction that = (HomeToPaymentsOptionsAction) object;
            if (this.arguments.containsKey("fromHomeGoPayment") != that.arguments.containsKey("fromHomeGoPayment")) {
                return false;
            } else {
                return this.getFromHomeGoPayment() == that.getFromHomeGoPayment();
            }
        } else {
            return false;
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("fromHomeGoPayment")) {
            result.putBoolean("fromHomeGoPayment", (Boolean) this.arguments.get("fromHomeGoPayment"));
        } else {
            result.putBoolean("fromHomeGoPayment", false);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Unset gives 31 * 31 + 2131361891 = 2131362852; after the setter, 32 * 31 + 2131361891 =
        // 2131362883.
        byte hash = 31;
        int result = hash + (this.getFromHomeGoPayment() ? 1 : 0);
        result = 31 * result + 2131361891;

        return result;
    }

    @Override
    public String toString() {
        return "ActionNavigationHomeToPaymentsOptionsActivity(actionId=2131361891){fromHomeGoPayment=" + this.getFromHomeGoPayment() + "}";
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_home_to_PaymentsOptionsActivity;
    }
}
