/*
 * Dialog button callback that dismisses the dialog, then only when finishOnConfirm is true either
 * calls owner.onDialogConfirmed (kind 0) or finishes the owner (any other kind).
 */
package com.raldelix.miclaro.controller

import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback

class ActivityDialogListener(val finishOnConfirm: Boolean, val owner: BaseActivity, val kind: Int): DialogButtonCallback {

    override fun onButtonClicked(customDialog: CustomAlertDialog) {
        when (kind) {
            // Listener para el diálogo confirmado
            0 -> {
                // The dismiss comes first in both branches, so the dialog closes even when
                // finishOnConfirm is false.
                customDialog.dismiss()
                if (finishOnConfirm) {
                    owner.onDialogConfirmed()
                }
            }
            // Listener para los mensaje (alert dialog)
            else -> {
                customDialog.dismiss()
                if (finishOnConfirm) {
                    owner.finish()
                }
            }
        }
    }
}
