/*
 * Click listener for MenuActivity whose kind picks the action: 0 navigates up through
 * onSupportNavigateUp, and any other value finishes the activity.
 */
package com.raldelix.miclaro.ui.activities

import android.view.View

class MenuClickListener(val activity: MenuActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.onSupportNavigateUp()
                return
            }
            else -> {
                activity.finish()
                return
            }
        }
    }
}
