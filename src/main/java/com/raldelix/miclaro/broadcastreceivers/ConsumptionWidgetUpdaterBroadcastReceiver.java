/*
 * Refreshes every ConsumptionWidgetProvider widget through WidgetUtils on each broadcast it
 * receives, after logging the call. The intent's action and extras are not read.
 */
package com.raldelix.miclaro.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.WidgetUtils;
import com.raldelix.miclaro.widget.ConsumptionWidgetProvider;

public class ConsumptionWidgetUpdaterBroadcastReceiver extends BroadcastReceiver
{
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		AppUtils.log(Log.INFO, "ConsumptionWidgetUpdaterBroadcastReceiver.onReceive()", "method called.");

		WidgetUtils.updateAllWidgets(
				context,
				ConsumptionWidgetProvider.class
		);
	}
}
