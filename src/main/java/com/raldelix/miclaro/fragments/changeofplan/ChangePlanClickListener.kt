package com.raldelix.miclaro.fragments.changeofplan

import android.view.View

/**
 * This custom OnClickListener is used in [ChangeOfPlanConfirmationFragment].
 *
 * Constructor parameters:
 * fragment: The [ChangeOfPlanConfirmationFragment] instance where this custom OnClickListener is used.
 * viewId: Selects the action: 0 sends the plan change request, any other value is handled through the
 * parent fragment manager.
 */
class ChangePlanClickListener(private val fragment: ChangeOfPlanConfirmationFragment, private val viewId: Int) : View
.OnClickListener {

    override fun onClick(view: View) {

        // viewId picks the action, not the clicked view: 0 sends the plan change request, any
        // other value goes to the parent fragment manager.
        when(viewId){

            0 -> fragment.sendPlanChangeRequest()
            else -> fragment.parentFragmentManager.y0()

        }

    }
}

/** y0 is the shrunk name of FragmentManager.popBackStack: going back closes this screen. */
private fun androidx.fragment.app.FragmentManager.y0() = popBackStack()
