package androidx.core.view

/**
 * Obfuscated member names of androidx.core.view classes used by Kotlin callers, forwarded to the
 * real API.
 */

/** d(light): the status bar draws dark icons over a light background when light is true. */
fun WindowInsetsControllerCompat.d(light: Boolean) {
    isAppearanceLightStatusBars = light
}
