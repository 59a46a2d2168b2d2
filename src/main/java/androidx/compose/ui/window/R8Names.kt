@file:Suppress("FunctionName")

package androidx.compose.ui.window

/**
 * DialogProperties in the shrunk build's shape; the dialog it is used for cannot be dismissed by
 * the back key or a tap outside it.
 */
fun n0_2(mask: Int): DialogProperties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
