/*
 * Abstract base for usage metrics. It holds consumed, remaining and limit amounts, a separate
 * free-and-networks consumed amount and an expiration date as plain mutable values. Nothing here
 * derives one amount from another: callers set each one, and subclasses still supply
 * getIdentifier.
 */
package com.raldelix.miclaro.entities.balance.planes;

import java.io.Serializable;

public abstract class Consumption extends Metrics implements Serializable {

    private static final long serialVersionUID = 1L;

    private double consumed;
    private String expirationDate;
    private double freeAndNetworksConsumed;
    private double limit;
    private double remaining;

    public double getConsumed() {

        return this.consumed;
    }

    public String getExpirationDate() {

        return this.expirationDate;
    }

    public double getFreeAndNetworksConsumed() {

        return this.freeAndNetworksConsumed;
    }

    public double getLimit() {

        return this.limit;
    }

    public double getRemaining() {

        return this.remaining;
    }

    /**
     * Returns the runtime class name, so a subclass instance reports the subclass name, not
     * Consumption.
     */
    public String identifier() {

        return this.getClass().getName();
    }

    public void setConsumed(double consumed) {

        this.consumed = consumed;
    }

    /**
     * Writes the value that getFreeAndNetworksConsumed reads back, despite the different name.
     */
    public void setConsumedForFreeAndNetworks(double freeAndNetworksConsumed) {

        this.freeAndNetworksConsumed = freeAndNetworksConsumed;
    }

    public void setExpirationDate(final String expirationDate) {

        this.expirationDate = expirationDate;
    }

    public void setLimit(double limit) {

        this.limit = limit;
    }

    public void setRemaining(double remaining) {

        this.remaining = remaining;
    }
}
