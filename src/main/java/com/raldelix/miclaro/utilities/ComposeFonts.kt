package com.raldelix.miclaro.utilities

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/**
 * Compose's resource Font factory for Java callers (AppUtils.fontOf / createFont), which cannot
 * call its value-class-mangled JVM name.
 */
fun resourceFont(fontResId: Int, weight: FontWeight): Font = Font(fontResId, weight)
