package com.raldelix.miclaro.users;

import android.content.Context;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.Customer;
import com.raldelix.miclaro.entities.users.UserData;

/**
 * Session values of the signed-in user.
 */
public final class UserSession {

    private UserSession() {
    }

    /**
     * The service number the user is known by: for a lite user the number of the first
     * subscription (as the request headers send it), otherwise the customer's login. Null when no
     * customer is signed in.
     */
    public static String getMsisdn(Context context) {
        UserData userData = UserData.getInstance(context);
        if (userData == null || userData.getCustomer() == null) {
            return null;
        }
        Customer customer = userData.getCustomer();
        if (customer.isLiteUser() && userData.getSubscriptions() != null && !userData.getSubscriptions().isEmpty()) {
            return userData.getSubscriptions().get(0).getServiceNumber();
        }
        return customer.getLogin();
    }
}
