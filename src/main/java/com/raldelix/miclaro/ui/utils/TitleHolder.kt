package com.raldelix.miclaro.ui.utils

object TitleHolder {
    @JvmStatic
    var titleText: String = ""

    /** Sets the title text under the name that the Kotlin loaders call with a named argument. */
    @JvmStatic
    @JvmName("updateTitleText")
    fun setTitleText(text: String) {
        titleText = text
    }
}
