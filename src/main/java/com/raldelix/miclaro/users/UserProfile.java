package com.raldelix.miclaro.users;

import com.raldelix.miclaro.entities.users.Customer;

/**
 * The profile of the signed-in customer as the analytics and the session code read it.
 */
public final class UserProfile {
    private final Customer customer;

    UserProfile(Customer customer) {
        this.customer = customer;
    }

    public String getId() {
        return customer.getUserId();
    }

    /** True when the customer signed in as a lite user (with a service number and a code). */
    public boolean getLiteStatus() {
        return customer.isLiteUser();
    }
}
