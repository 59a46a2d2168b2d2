/*
 * Serializable metric holding a promotion's balance and PromotionType, keyed by class name plus
 * type.
 */
package com.raldelix.miclaro.entities.balance.planes;

import java.io.Serializable;

public class Promotion extends Metrics implements Serializable {

	private double balance;
	private PromotionType type;

	public double getBalance() {
		return balance;
	}

	@Override
	public String getIdentifier() {
		return this.getClass().getName() + "-" + type;
	}

	/**
	 * Uses Promotion.class rather than getClass(), so for a subclass instance this differs from
	 * getIdentifier even with the same type.
	 */
	public String getIdentifierForType(PromotionType type) {
		return Promotion.class.getName() + "-" + type;
	}

	public PromotionType getType() {
		return type;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setType(PromotionType type) {
		this.type = type;
	}
}
