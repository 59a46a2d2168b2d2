package com.raldelix.miclaro.controller.recurringpayment

import android.widget.ImageButton
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.types.ToolbarType

/** The toolbar type the activity declares, read the way this package's activities read it. */
internal val BaseActivity.toolbarType: ToolbarType?
    get() = getToolbarType()

/** The toolbar's options button (only valid after initToolbar). */
internal val BaseActivity.optionsButton: ImageButton
    get() = getOptionsButton()
