/*
 * Integer codes for the first-row entries PlanDisplay builds; each constant has a distinct value
 * from 0 to 6.
 */
package com.raldelix.miclaro.entities.balance.planes;

public enum PlanProperties
{
	BILL_AMOUNT(0),
	DOWNLOAD_BILL(1),
	CYCLE(2),
	SUSPENSION_DATE(3),
	PAYMENT_LIMIT(4),
	RECURRING_PAYMENT(5),
	AGREEMENT (6);
	
	private final int value;
	private PlanProperties(int value) { this.value = value; }
	
	public int getValue() { return this.value; }
}
