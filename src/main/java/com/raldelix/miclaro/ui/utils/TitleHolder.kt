package com.raldelix.miclaro.ui.utils

object TitleHolder {
    @JvmStatic
    var titleText: String = ""
}
