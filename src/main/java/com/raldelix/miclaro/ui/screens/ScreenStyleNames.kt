package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.text.TextStyle

/** The style itself, as the lowered screens read their style holders (`ButtonTextStyle.get()`). */
internal fun TextStyle.get(): TextStyle = this
