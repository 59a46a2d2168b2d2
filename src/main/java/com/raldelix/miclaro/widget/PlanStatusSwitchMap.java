/*
 * Builds a lookup from each PlanStatus ordinal to a case number: ACTIVE 1, PARTIALLY_SUSPENDED 2,
 * SUSPENDED 3, and every other status 0.
 */
package com.raldelix.miclaro.widget;

import com.raldelix.miclaro.entities.balance.planes.PlanStatus;

public abstract class PlanStatusSwitchMap {

    /*MAPS EACH PLAN STATUS ORDINAL TO ITS SWITCH CASE INDEX*/
    static final int[] PLAN_STATUS_SWITCH_MAP = new int[PlanStatus.values().length];

    static {
        // Each assignment catches NoSuchFieldError separately, so a missing constant leaves only
        // its own slot at 0.
        try {
            PLAN_STATUS_SWITCH_MAP[PlanStatus.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PLAN_STATUS_SWITCH_MAP[PlanStatus.PARTIALLY_SUSPENDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PLAN_STATUS_SWITCH_MAP[PlanStatus.SUSPENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }

}
