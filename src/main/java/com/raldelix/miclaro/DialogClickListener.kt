/*
 * Handles clicks on the calendar dialog's buttons, wired in its onStart. Dismissing skips the
 * listener; confirming reports the selected day before closing.
 */
package com.raldelix.miclaro

import android.view.View

class DialogClickListener(
    private val dialog: CustomCalendarDialog,
    private val action: Int // 0 = cancel, any other value = confirm
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> dialog.dismiss()
            else -> dialog.confirmSelection()
        }
    }
}
