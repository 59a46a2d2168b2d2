/*
 * Serializable root for balance metrics; subclasses define the identifier they report.
 */
package com.raldelix.miclaro.entities.balance.planes;

import java.io.Serializable;

public abstract class Metrics implements Serializable {

    protected String identifier;

    public abstract String getIdentifier();
}
