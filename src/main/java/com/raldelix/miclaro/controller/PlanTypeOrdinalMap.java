/*
 * Holds a table indexed by PlanType ordinal that maps PCRF_LIMIT, PCRF_N_L, PCRF_MDM and PCRF_N_P
 * to the case numbers 1 to 4, filled once when the class initializes.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.entities.balance.planes.PlanType;

public abstract class PlanTypeOrdinalMap {
    // Maps each PlanType ordinal to its switch case index
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType = new int[PlanType.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time throws
        // NoSuchFieldError only for that entry; its slot stays 0 and the other entries still fill,
        // just like any unlisted PlanType.
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.PCRF_LIMIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.PCRF_N_L.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.PCRF_MDM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.PCRF_N_P.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
