/*
 * Plan states, converted from server status codes and to localized labels.
 */
package com.raldelix.miclaro.entities.balance.planes;

import android.content.Context;

import com.raldelix.miclaro.R;

public enum PlanStatus
{
	ACTIVE,
	PARTIALLY_SUSPENDED,
	SUSPENDED;

	public static String getPlanStatusDescription(Context context, final PlanStatus status)
	{
		switch (status)
		{
			case ACTIVE:
				return context.getResources().getString(R.string.active_uppercase);

			case PARTIALLY_SUSPENDED:
				return context.getResources().getString(R.string.suspended_partially);

			case SUSPENDED:
				return context.getResources().getString(R.string.suspended);
		}

		return null;
	}

	public static PlanStatus getStatus(final String s)
	{
        // A null string throws NullPointerException here; "A" and "ACTIVE" give ACTIVE, "DEACTIVE"
        // gives PARTIALLY_SUSPENDED, and every other code gives SUSPENDED.
        switch (s)
        {
            case "A":
            case "ACTIVE": return PlanStatus.ACTIVE;

            case "S":
            case "EXPIRED": return PlanStatus.SUSPENDED;

            case "DEACTIVE": return PlanStatus.PARTIALLY_SUSPENDED;
            default: return PlanStatus.SUSPENDED;
        }
	}
}
