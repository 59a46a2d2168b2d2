/*
 * Adds a date string, a leasing count and a BenefitType to Benefits, and keys the benefit by its
 * runtime class name plus its type.
 */
package com.raldelix.miclaro.entities.balance.planes;

public class ProductExchangeBenefits extends Benefits {

	private String date;
	private int leasingCount;
	private BenefitType type;

	public final String getDate() {
		return date;
	}

	@Override
	public String getIdentifier() {
		// The type is appended by string concatenation, so an unset type gives a "null" suffix.
		// getIdentifierForType builds the same key for any given type.
		return getClass().getName() + "-" + type;
	}

	public String getIdentifierForType(BenefitType type) {
		return this.getClass().getName() + "-" + type;
	}

	public int getLeasingCount() {
		return leasingCount;
	}

	public BenefitType getType() {
		return type;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setLeasingCount(int leasingCount) {
		this.leasingCount = leasingCount;
	}

	public void setType(BenefitType type) {
		this.type = type;
	}
}
