package com.raldelix.miclaro.users;

import android.content.Context;

import com.raldelix.miclaro.entities.users.Customer;
import com.raldelix.miclaro.entities.users.UserData;

/**
 * Gives the signed-in user from the stored {@link UserData}. getUser and getActiveProfile are
 * null while no customer is signed in.
 */
public final class UserManager {
    private final UserData userData;

    private UserManager(UserData userData) {
        this.userData = userData;
    }

    public static UserManager getInstance(Context context) {
        return new UserManager(UserData.getInstance(context));
    }

    public UserProfile getUser() {
        return getActiveProfile();
    }

    public UserProfile getActiveProfile() {
        Customer customer = userData == null ? null : userData.getCustomer();
        return customer == null ? null : new UserProfile(customer);
    }
}
