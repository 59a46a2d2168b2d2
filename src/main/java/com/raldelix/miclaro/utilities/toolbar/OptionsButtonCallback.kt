package com.raldelix.miclaro.utilities.toolbar

/** What the toolbar's options button does (set by ToolbarController). */
typealias OptionsButtonCallback = () -> Unit
