/*
 * Consumption whose identifier is just its runtime class name, with no type suffix.
 */
package com.raldelix.miclaro.entities.balance.planes;

public class Rent extends Consumption {

	@Override
	public String getIdentifier() {
		return this.getClass().getName();
	}
}
