package systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Lowered composable: after each composition, paints the status and navigation bars of the
 * hosting activity in this colour, with dark icons when darkIcons is true. Called with the
 * caller's composer, as the compiled screens do.
 */
@OptIn(InternalComposeApi::class)
@Suppress("UNUSED_PARAMETER")
fun Color.SetSystemBarsStyle(darkIcons: Boolean, composer: Composer, changed: Int, defaults: Int) {
    composer.startReplaceGroup(GROUP_KEY)
    val view = composer.consume(LocalView)
    if (!view.isInEditMode) {
        val argb = this.toArgb()
        composer.recordSideEffect { applySystemBarsStyle(view, argb, darkIcons) }
    }
    composer.endReplaceGroup()
}

private const val GROUP_KEY = 0x53425374

private fun applySystemBarsStyle(view: View, argb: Int, darkIcons: Boolean) {
    val activity = view.context.findActivity() ?: return
    val window = activity.window
    @Suppress("DEPRECATION")
    window.statusBarColor = argb
    @Suppress("DEPRECATION")
    window.navigationBarColor = argb
    val controller = WindowInsetsControllerCompat(window, view)
    controller.isAppearanceLightStatusBars = darkIcons
    controller.isAppearanceLightNavigationBars = darkIcons
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
