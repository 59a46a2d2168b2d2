/*
 * Click listener that dismisses its bottom sheet dialog when the view it is set on is clicked,
 * with the dialog and an index fixed when the listener is built.
 */
package com.raldelix.miclaro.controller.offers

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetDismissListener(
    val bottomSheetDialog: BottomSheetDialog,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every index closes the sheet
        when (index) {
            0 -> bottomSheetDialog.dismiss()
            1 -> bottomSheetDialog.dismiss()
            2 -> bottomSheetDialog.dismiss()
            3 -> bottomSheetDialog.dismiss()
            4 -> bottomSheetDialog.dismiss()
            else -> bottomSheetDialog.dismiss()
        }
    }
}
