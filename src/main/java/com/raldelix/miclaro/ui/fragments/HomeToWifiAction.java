/*
 * Holds the caller's isLiteUser flag in a private map set once at construction. getArguments
 * copies the flag into a Bundle, and equals and hashCode use only that flag plus the action id
 * literal.
 */
package com.raldelix.miclaro.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.raldelix.miclaro.R;

import java.util.HashMap;

// Navigation action from home to the Wi-Fi screen.
public final class HomeToWifiAction implements NavDirections {
	private final HashMap arguments = new HashMap();

	public HomeToWifiAction(boolean isLiteUser) {
		// The key is always present, so getIsLiteUser can unbox it without a null check.
		this.arguments.put("isLiteUser", isLiteUser);
	}

	public boolean getIsLiteUser() {
		return (Boolean) this.arguments.get("isLiteUser");
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		} else if (object != null && HomeToWifiAction.class == object.getClass()) {
			HomeToWifiAction that = (HomeToWifiAction) object;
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
		if (this.arguments.containsKey("isLiteUser")) {
			result.putBoolean("isLiteUser", (Boolean) this.arguments.get("isLiteUser"));
		}

		return result;
	}

	@Override
	public int hashCode() {
		// isLiteUser true gives 32 * 31 + 2131361901 = 2131362893; false gives 961 + 2131361901 =
		// 2131362862.
		byte hash = 31;
		int result = hash + (this.getIsLiteUser() ? 1 : 0);
		result = 31 * result + 2131361901;

		return result;
	}

	@Override
	public String toString() {
		return "ActionNavigationHomeToWifi(actionId=2131361901){isLiteUser=" + this.getIsLiteUser() + "}";
	}

	@Override
	public int getActionId() {
		return R.id.action_navigation_home_to_wifi;
	}
}
