/*
 * Holds two ordinal lookup tables for switches. The first gives 1 for
 * ActionIdentifier.SHOW_NOTICE_CARD, and the second gives 1, 2 and 3 for PlanType CLARO_TV, ADSL
 * and PSTN. Every other constant maps to 0.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.fragments.outage.common.ActionIdentifier;

public abstract class StepEnumSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] actionMapping = new int[ActionIdentifier.values().length];
        // Each assignment is wrapped so that a constant which can't be resolved at run time leaves
        // its slot at 0 rather than failing class initialisation.
        try {
            actionMapping[ActionIdentifier.SHOW_NOTICE_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = actionMapping;
        int[] planMapping = new int[PlanType.values().length];
        try {
            planMapping[PlanType.CLARO_TV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            planMapping[PlanType.ADSL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            planMapping[PlanType.PSTN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = planMapping;
    }
}
