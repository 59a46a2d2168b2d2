package com.raldelix.miclaro.fragments.menu;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.raldelix.miclaro.R;

import java.util.HashMap;

/**
 * Navigation directions for the action from payments to the multiple-payments activity, carrying
 * one boolean argument. The constructor stores the flag in a raw HashMap. getArguments copies it
 * into a Bundle under the same key, while equals, hashCode and toString read it back through
 * getAutoSelectOwnServicesFlag.
 */
public final class PaymentsToMultiplePaymentsAction implements NavDirections {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public PaymentsToMultiplePaymentsAction(boolean autoSelectOwnServicesFlag) {
    // The flag is autoboxed to a Boolean; this constructor is the only place that fills the map,
    // so the key is always present afterwards.
    arguments.put("autoSelectOwnServicesFlag", autoSelectOwnServicesFlag);
  }

  @Override
  public int getActionId() {
    return R.id.action_navigation_payments_to_multiplePaymentsActivity;
  }

  @SuppressWarnings({
      "unchecked", "GrazieInspection"
  })
  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // Since the constructor always stores the key, the returned Bundle always carries the flag.
    if (this.arguments.containsKey("autoSelectOwnServicesFlag")) {
      boolean autoSelectOwnServicesFlag = (boolean) this.arguments.get("autoSelectOwnServicesFlag");
      __outBundle.putBoolean("autoSelectOwnServicesFlag", autoSelectOwnServicesFlag);
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  public boolean getAutoSelectOwnServicesFlag() {
    // The stored Boolean is cast and unboxed to a primitive.
    return (boolean) this.arguments.get("autoSelectOwnServicesFlag");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    PaymentsToMultiplePaymentsAction that = (PaymentsToMultiplePaymentsAction) object;
    // Two instances are equal only when both hold the key or both lack it, and then only when
    // their flags match.
    if (this.arguments.containsKey("autoSelectOwnServicesFlag") != that.arguments.containsKey("autoSelectOwnServicesFlag")) {
      return false;
    }
    if (getAutoSelectOwnServicesFlag() != that.getAutoSelectOwnServicesFlag()) {
      return false;
    }
    return true;
    }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    // With the flag true this gives 31 * 1 + 1 = 32, then 31 * 32 + actionId = 992 + actionId;
    // with the flag false it gives 31 + actionId.
    int __result = 1;
    __result = 31 * __result + (getAutoSelectOwnServicesFlag() ? 1 : 0);
    __result = 31 * __result + getActionId();
    return __result;
    }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "ActionNavigationPaymentsToMultiplePaymentsActivity(actionId=" + getActionId() + "){"
        + "autoSelectOwnServicesFlag=" + getAutoSelectOwnServicesFlag()
        + "}";
  }
}
