package com.raldelix.miclaro.utilities.toolbar

/** What the toolbar's action button does (set by ToolbarController). */
typealias ActionButtonCallback = () -> Unit
