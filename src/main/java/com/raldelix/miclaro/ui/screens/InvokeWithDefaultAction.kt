/*
 * Turns onAction into a no-argument lambda that always passes OnKeyboardBack.INSTANCE.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.ui.utils.OnKeyboardBack

fun InvokeWithDefaultAction(onAction: (OnKeyboardBack) -> Unit): () -> Unit = { onAction(OnKeyboardBack.INSTANCE) }
