/*
 * Models three plan states, turning raw status codes into a constant and a constant into localized
 * text read through the given Android Context's resources.
 */
package com.raldelix.miclaro.balance.planes;

import android.content.Context;

import com.raldelix.miclaro.R;

public enum PlanStatus {

    ACTIVE,
    PARTIALLY_SUSPENDED,
    SUSPENDED;

    /**
     * A null planStatus throws NullPointerException at the switch; each of the three constants has
     * its own string resource.
     */
    public static String getPlanStatusDescription(Context context, PlanStatus planStatus) {
        String description = null;
        switch (planStatus) {
            case ACTIVE:
                description = context.getResources().getString(R.string.active_uppercase);
                break;
            case PARTIALLY_SUSPENDED:
                description = context.getResources().getString(R.string.suspended_partially);
                break;
            case SUSPENDED:
                description = context.getResources().getString(R.string.suspended);
                break;
        }
        return description;
    }

    /**
     * Matching is exact and case-sensitive, so "active" or "X" falls through to SUSPENDED; a null
     * status throws NullPointerException.
     */
    public static PlanStatus getStatus(String status) {
        switch (status) {
            case "S":
            case "EXPIRED":
                return PlanStatus.SUSPENDED;

            case "DEACTIVE":
                return PlanStatus.PARTIALLY_SUSPENDED;

            case "A":
            case "ACTIVE":
                return PlanStatus.ACTIVE;
        }
        return PlanStatus.SUSPENDED;
    }
}
