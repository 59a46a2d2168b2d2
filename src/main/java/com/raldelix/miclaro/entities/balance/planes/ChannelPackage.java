/*
 * Metrics entry that carries a plan name and reports its runtime class name as its identifier.
 */
package com.raldelix.miclaro.entities.balance.planes;

public class ChannelPackage extends Metrics {

    String planName;

    @Override
    public String getIdentifier() {
        return this.getClass().getName();
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }
}
