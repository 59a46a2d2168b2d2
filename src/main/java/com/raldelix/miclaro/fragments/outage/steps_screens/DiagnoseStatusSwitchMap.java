/*
 * Maps DiagnoseStatus ordinals to case numbers for a switch: TASK_COMPLETED gives 1,
 * TASK_IN_PROGRESS gives 2, and every other status stays 0.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.domain.model.DiagnoseStatus;

public abstract class DiagnoseStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] statusMapping = new int[DiagnoseStatus.values().length];
        // A constant that can't be resolved at run time leaves its slot at 0 instead of failing
        // class initialisation.
        try {
            statusMapping[DiagnoseStatus.TASK_COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[DiagnoseStatus.TASK_IN_PROGRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = statusMapping;
    }
}
