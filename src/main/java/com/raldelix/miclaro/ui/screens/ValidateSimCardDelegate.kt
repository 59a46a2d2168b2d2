/*
 * Wraps onValidateSimCard in a lambda that calls it on each invocation.
 */
package com.raldelix.miclaro.ui.screens

fun ValidateSimCardDelegate(onValidateSimCard: () -> Unit): () -> Unit = { onValidateSimCard() }
