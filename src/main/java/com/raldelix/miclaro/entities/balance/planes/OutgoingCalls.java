/*
 * Outgoing-call consumption that adds minute counters and a call category to the amounts inherited
 * from Consumption. Gson fills the fields from the annotated JSON keys. Each setter overwrites one
 * counter without touching the others, so the fixed-plan and rolling counts stay independent.
 */
package com.raldelix.miclaro.entities.balance.planes;

import com.google.gson.annotations.SerializedName;

public class OutgoingCalls extends Consumption {

    /**
     * Minutes are stored in pairs: rollingMinutes with consumedRollingMinutes, and
     * fixedPlanMinutes with usedFixedPlanMinutes. No remaining value is computed from them here.
     */
    @SerializedName("consumedRollingMinutes")
    private int consumedRollingMinutes;

    @SerializedName("fixedPlanMinutes")
    private int fixedPlanMinutes;

    @SerializedName("rollingMinutes")
    private int rollingMinutes;

    @SerializedName("rolloverMinutesToExpire")
    private int rolloverMinutesToExpire;

    /**
     * The JSON key "type" is mapped onto the OutgoingType enum by constant name; Gson leaves it
     * null for a value that matches no constant.
     */
    @SerializedName("type")
    private OutgoingType type;

    @SerializedName("usedFixedPlanMinutes")
    private int usedFixedPlanMinutes;

    public int getConsumedRollingMinutes() {

        return this.consumedRollingMinutes;
    }

    public int getFixedPlanMinutes() {

        return this.fixedPlanMinutes;
    }

    @Override
    public String getIdentifier() {
        return this.getClass().getName();
    }

    public int getRollingMinutes() {

        return this.rollingMinutes;
    }

    public int getRolloverMinutesToExpire() {

        return this.rolloverMinutesToExpire;
    }

    public OutgoingType getType() {

        return this.type;
    }

    public int getUsedFixedPlanMinutes() {

        return this.usedFixedPlanMinutes;
    }

    public void setConsumedRollingMinutes(final int consumedRollingMinutes) {

        this.consumedRollingMinutes = consumedRollingMinutes;
    }

    public void setFixedPlanMinutes(final int fixedPlanMinutes) {

        this.fixedPlanMinutes = fixedPlanMinutes;
    }

    public void setRollingMinutes(final int rollingMinutes) {

        this.rollingMinutes = rollingMinutes;
    }

    public void setRolloverMinutesToExpire(int rolloverMinutesToExpire) {

        this.rolloverMinutesToExpire = rolloverMinutesToExpire;
    }

    public void setType(final OutgoingType type) {

        this.type = type;
    }

    public void setUsedFixedPlanMinutes(final int usedFixedPlanMinutes) {

        this.usedFixedPlanMinutes = usedFixedPlanMinutes;
    }
}
