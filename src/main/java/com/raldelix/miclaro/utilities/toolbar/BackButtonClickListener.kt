package com.raldelix.miclaro.utilities.toolbar

import android.view.View

// The type only tells the call sites apart; every type runs the callback.
class BackButtonClickListener(private val listener: Function0<Unit>, private val type: Int) : View.OnClickListener {

    /**
     * The clicked view is ignored; only the stored callback runs.
     */
    override fun onClick(v: View) {
        when(type){
            1 -> listener()
            else -> listener()
        }
    }
}
