/*
 * Concrete consumption record identified by its runtime class name.
 */
package com.raldelix.miclaro.entities.balance.planes;

public class Balance extends Consumption {

    @Override
    public String getIdentifier() {

        return this.getClass().getName();

    }

}
