/*
 * Wraps onConfirmButtonClick in a lambda that calls it once per invocation.
 */
package com.raldelix.miclaro.ui.screens

fun ConfirmClickDelegate(onConfirmButtonClick: () -> Unit): () -> Unit = {
        onConfirmButtonClick()
    }
