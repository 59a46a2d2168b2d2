/*
 * A Subscriptions subtype that is Serializable and exposes its service number under the name
 * getMsisdn.
 */
package com.raldelix.miclaro.entities.users;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

import java.io.Serializable;

public class ClaroTvSubscription extends Subscriptions implements Serializable {

    public String getMsisdn() { return getServiceNumber(); }
}
