/*
 * Wraps onDismiss in a lambda that calls it each time it is invoked.
 */
package com.raldelix.miclaro.ui.screens

fun DismissCallback(onDismiss: () -> Unit): () -> Unit = { onDismiss() }
