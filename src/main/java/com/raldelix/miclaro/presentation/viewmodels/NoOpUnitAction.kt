package com.raldelix.miclaro.presentation.viewmodels

/** Stable no-operation `() -> Unit`. */
internal val NoOpUnitAction: () -> Unit = {}
