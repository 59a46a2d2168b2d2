package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable

/**
 * The card form's Scaffold ([CardFormContent]) with its hand-lowered parts: the back-button top bar
 * and the form content, which are composable lambdas of the shrunk build.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun Scaffold(
    topBar: BackButtonContent,
    contentWindowInsets: WindowInsets,
    content: FocusRequestersContentLambda
) = androidx.compose.material3.Scaffold(
    topBar = topBar as @Composable () -> Unit,
    contentWindowInsets = contentWindowInsets,
    content = content as @Composable (PaddingValues) -> Unit
)
