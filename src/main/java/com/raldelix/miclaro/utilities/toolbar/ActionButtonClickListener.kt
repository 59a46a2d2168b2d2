package com.raldelix.miclaro.utilities.toolbar

import android.view.View

// The type only tells the call sites apart; every type runs the callback.
class ActionButtonClickListener(private val listener: Function0<Unit>, private val type: Int) : View.OnClickListener {

    /**
     * Types 1 to 4 and any other value all invoke the same callback; the view is unused.
     */
    override fun onClick(v: View) {
        when(type){
            1 -> listener()
            2 -> listener()
            3 -> listener()
            4 -> listener()
            else -> listener()
        }
    }
}
