package com.raldelix.miclaro.controller

/** The view modes of the locations screen, in tab order (map, then list); the tabs' tags. */
typealias LocationViewMode = TabType

/** Switches the locations screen between map and list when a tab is selected. */
typealias LocationTabListener = TabSelectedListener
