/*
 * Serializable base for benefit records, where each subclass supplies its own identifier string.
 */
package com.raldelix.miclaro.entities.balance.planes;

import java.io.Serializable;

public abstract class Benefits implements Serializable {

    protected String identifier;

    public abstract String getIdentifier();

}
