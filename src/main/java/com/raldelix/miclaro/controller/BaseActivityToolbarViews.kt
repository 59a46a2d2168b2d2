package com.raldelix.miclaro.controller

import android.widget.ImageButton

/*
 * The toolbar buttons of [BaseActivity] under the property names that its subclasses use; the
 * fields themselves stay private to BaseActivity, these read them through its getters.
 */

/** The toolbar's back (navigation) button. */
val BaseActivity.backButton: ImageButton
    get() = getBackButton()

/** The toolbar's right-hand action button. */
val BaseActivity.actionButton: ImageButton
    get() = getActionButton()

/** The toolbar's options button. */
val BaseActivity.optionsButton: ImageButton
    get() = getOptionsButton()
