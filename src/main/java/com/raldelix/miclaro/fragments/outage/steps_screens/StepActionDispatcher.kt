/*
 * Routes item binds and dialog button clicks to the object held in target, which kind identifies.
 * Kind 0 closes through the facilities map's dependent view, 1 and any other value forward the
 * dialog to the step fragment, and 2 closes the auto diagnose step.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.adapters.ItemBinder
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback

class StepActionDispatcher (val target: Any,
                            val kind: Int)
    : DialogButtonCallback, ItemBinder {

    /**
     * Ignores item and needs target to be an OutageInformationRequestFragment; any other type
     * throws ClassCastException.
     */
    override fun bind(item: Any) {
        with(target as OutageInformationRequestFragment) {
            proceed()
        }
    }

    override fun onButtonClicked(dialog: CustomAlertDialog?) {
        // Each branch casts target without a check, so kind must match the type of target. For
        // example, kind 2 with a non-AutoDiagnoseFragment target throws ClassCastException.
        when(kind) {
            0 -> {
                with(target as FacilitiesMapCallback) {
                    dependedView.getContract().onCloseRequested()
                }
            }
            1 -> {
                with(target as OutageActionStepFragment) {
                    onErrorDialogDismissed(dialog)
                }
            }
            2 -> {
                with(target as AutoDiagnoseFragment) {
                    this.activityContract.onCloseRequested()
                }
            }
            else -> {
                with(target as OutageChoicesListStepFragment) {
                    onDialogDismissed(dialog)
                }
            }
        }
    }

}
