/*
 * Consumption holding SMS counts, read from JSON by Gson, whose SerializedName annotations bind
 * each field to the key of the same name. Its identifier is the runtime class name alone, so
 * instances with different SMSType share one identifier.
 */
package com.raldelix.miclaro.entities.balance.planes;

import com.google.gson.annotations.SerializedName;

public class SMS extends Consumption {

	@SerializedName("consumedRollingSms")
	private int consumedRollingSms;

	@SerializedName("fixedPlanUsedSms")
	private int fixedPlanUsedSms;

	@SerializedName("planSms")
	private int planSms;

	@SerializedName("rollingSms")
	private int rollingSms;

	@SerializedName("rolloverSmsToExpire")
	private int rolloverSmsToExpire;

	/**
	 * Gson fills this from the constant name in the JSON. The no-argument constructor leaves it
	 * null, while the int counts default to zero.
	 */
	@SerializedName("type")
	private SMSType type;

	public SMS() {}

	public int getConsumedRollingSms() {
		return consumedRollingSms;
	}

	public int getFixedPlanUsedSms() {
		return fixedPlanUsedSms;
	}

    @Override
    public String getIdentifier() {
        return getClass().getName();
    }

	public int getPlanSms() {
		return planSms;
	}

	public int getRollingSms() {
		return rollingSms;
	}

	public int getRolloverSmsToExpire() {
		return rolloverSmsToExpire;
	}

	public SMSType getType() {
		return type;
	}

	public void setConsumedRollingSms(int consumedRollingSms) {
		this.consumedRollingSms = consumedRollingSms;
	}

	/**
	 * Sets only the type; every count stays zero until its setter is called.
	 */
	public SMS(SMSType type) {
		super();
		this.type = type;
	}

	public void setFixedPlanUsedSms(int fixedPlanUsedSms) {
		this.fixedPlanUsedSms = fixedPlanUsedSms;
	}

	public void setPlanSms(int planSms) {
		this.planSms = planSms;
	}

	public void setRollingSms(int rollingSms) {
		this.rollingSms = rollingSms;
	}

	public void setRolloverSmsToExpire(int rolloverSmsToExpire) {
		this.rolloverSmsToExpire = rolloverSmsToExpire;
	}

	public static enum SMSType {
		GENERAL,
		ROLLOVER,
		CONTRACTED;
	}
}
