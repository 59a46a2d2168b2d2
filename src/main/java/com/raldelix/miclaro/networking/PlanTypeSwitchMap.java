/*
 * Fixed numbers for ten PlanType constants, stored in an array indexed by each constant's ordinal
 * and filled once when the class initializes.
 */
package com.raldelix.miclaro.networking;

import com.raldelix.miclaro.entities.balance.planes.PlanType;

// Maps PlanType ordinals to case indexes for switch statements
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class PlanTypeSwitchMap {
    // The array has one slot per PlanType constant. Listed constants get 1 to 10 in the order
    // assigned below, and every other slot keeps the default 0: the slot at PlanType.KID.ordinal()
    // holds 10, an unlisted constant's slot holds 0.
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType = new int[PlanType.values().length];

    static {
        // Each assignment has its own try, so if a named PlanType constant does not exist at run
        // time, the NoSuchFieldError leaves only that slot at 0 and the remaining slots are still
        // filled.
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.POSTPAID_DATARATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.MULTISIM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.PCRF_LIMIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.PCRF_N_P.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.PCRF_N_L.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.PCRF_MDM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.CONTROL_BROADBAND.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.CONTROL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.POSTPAID_BROADBAND.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanType[PlanType.KID.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
    }
}
