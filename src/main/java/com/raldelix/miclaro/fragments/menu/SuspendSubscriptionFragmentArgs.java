/*
 * Reads the isLiteUser navigation argument from a Bundle, with false when the key is absent.
 * Equality, hashing and text output are all based on that one value.
 */
package com.raldelix.miclaro.fragments.menu;

import android.os.Bundle;

import java.util.HashMap;

public final class SuspendSubscriptionFragmentArgs {
  /**
   * Raw map keyed by argument name. fromBundle always puts isLiteUser, so for instances built that
   * way the unboxing in getLiteUser always finds a value.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static SuspendSubscriptionFragmentArgs fromBundle(Bundle bundle) {
    SuspendSubscriptionFragmentArgs __result = new SuspendSubscriptionFragmentArgs();
    bundle.setClassLoader(SuspendSubscriptionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isLiteUser")) {
      boolean isLiteUser;
      isLiteUser = bundle.getBoolean("isLiteUser");
      __result.arguments.put("isLiteUser", isLiteUser);
    } else {
      // A missing key defaults to false. A bundle without isLiteUser and one with isLiteUser=false
      // therefore give equal args with the same hash.
      __result.arguments.put("isLiteUser", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getLiteUser() {
    return (boolean) arguments.get("isLiteUser");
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
    SuspendSubscriptionFragmentArgs that = (SuspendSubscriptionFragmentArgs) object;
    if (arguments.containsKey("isLiteUser") != that.arguments.containsKey("isLiteUser")) {
      return false;
    }
    if (getLiteUser() != that.getLiteUser()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, false gives 31 * 1 + 0 = 31 and true gives 32.
    result = 31 * result + (getLiteUser() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SuspendSubscriptionFragmentArgs{"
        + "isLiteUser=" + getLiteUser()
        + "}";
  }
}
