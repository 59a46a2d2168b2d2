package com.raldelix.designsystem.themes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** The design system theme under the name that the secured device screens use. */
typealias ClaroTheme = AppTheme

/** [AppTheme.theme] as lowered callers name it: the content drawn inside the design system theme. */
fun AppTheme.ApplyTheme(content: Function2<Composer, Int, Unit>, composer: Composer?, changed: Int) =
    theme(content as kotlin.jvm.functions.Function2<Composer, Int, Unit>, composer, changed)

/**
 * The design system theme around [content], for Compose source callers: the composable content is
 * handed to the lowered [AppTheme.theme] with the caller's composer, as the Compose runtime invokes
 * a composable lambda.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun DesignSystemTheme(content: @Composable () -> Unit) {
    AppTheme.theme(content as kotlin.jvm.functions.Function2<Composer, Int, Unit>, currentComposer, 0)
}
