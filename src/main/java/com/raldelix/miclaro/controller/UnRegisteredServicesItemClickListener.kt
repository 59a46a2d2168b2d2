package com.raldelix.miclaro.controller

import android.view.View
import android.widget.AdapterView
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.types.ValidationType

/**
 * Click listener for the subscriptions ListView items.
 * Resolves the selected [Subscriptions] and its [ValidationType]:
 * - If the subscription has multiple validation types, delegates
 *   to [UnRegisteredServicesActivity.openMultipleValidationTypesScreen].
 * - If a single validation type is present, opens the matching
 *   registration screen.
 *
 * @param activity The parent [UnRegisteredServicesActivity].
 */
class UnRegisteredServicesItemClickListener(
    private val activity: UnRegisteredServicesActivity,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        adapterView: AdapterView<*>?, view: View, position: Int, id: Long,
    ) {
        // Clicks that arrive while the Activity is closing are ignored, so no screen is opened on
        // a dead Activity.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // Any running subscriptions load is stopped before leaving this screen.
        activity.cancelUserSubscriptionsTask()
        val listAdapter = activity.unRegisteredServicesListAdapter!!
        val item = listAdapter.getSubscriptionAt(position)
        val validationTypeList = item.getValidationTypes()

        // A subscription with no validation types can't be registered, so the click does nothing.
        if (validationTypeList == null || validationTypeList.isEmpty()) {
            return
        }

        // With more than one type, the user picks one on a separate screen.
        if (validationTypeList.size > 1) {
            UnRegisteredServicesActivity.openMultipleValidationTypesScreen(activity, item)
            return
        }

        // Exactly one type remains here. Types other than these three are ignored.
        when (validationTypeList[0]) {
            ValidationType.INVOICE -> UnRegisteredServicesActivity.openWiredServiceRegistration(activity, item)
            // EMAIL and NEW_LINE share one screen, so the type is passed along to tell them apart.
            ValidationType.TOKEN, ValidationType.SIM -> UnRegisteredServicesActivity.openWirelessServiceRegistration(
                activity, item, validationTypeList[0],
            )

            else -> { }
        }
    }

}
