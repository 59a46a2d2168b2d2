package com.raldelix.designsystem.themes

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/*
 * The design system's colours and fonts under the names that its composables and the app's
 * screens import: the values of [AppColors] (packed colour longs, which are Compose Color values)
 * and [AppFontFamilies].
 */

private fun designColor(packed: Long): Color = Color(packed.toULong())

val amxBlack: Color get() = designColor(AppColors.getAmxBlack())
val primaryBlack: Color get() = designColor(AppColors.getAmxBlack())
val semiGray: Color get() = designColor(AppColors.getSemiGray())
val redPrimaryColor: Color get() = designColor(AppColors.getRedPrimaryColor())
val PrimaryButtonColor: Color get() = designColor(AppColors.getRedPrimaryColor())
val DisabledButtonColor: Color get() = designColor(AppColors.getButtonDisabledColor())
val BodyTextColor: Color get() = designColor(AppColors.getSemiGray())

val amxLightFontFamily: FontFamily get() = AppFontFamilies.getAmxLightFontFamily()
val amxMediumFontFamily: FontFamily get() = AppFontFamilies.getAmxMediumFontFamily()
val amxRegularNormalFontFamily: FontFamily get() = AppFontFamilies.getAmxRegularNormalFontFamily()
val regularNormalFontFamily: FontFamily get() = AppFontFamilies.regularNormalFontFamily
val mediumFontFamily: FontFamily get() = AppFontFamilies.mediumFontFamily
val PrimaryFontFamily: FontFamily get() = AppFontFamilies.getAmxMediumFontFamily()
val SecondaryFontFamily: FontFamily get() = AppFontFamilies.getAmxRegularNormalFontFamily()

/**
 * The design system colours as Compose [Color] values, for the screens written as Compose source
 * (TextStyle takes a Color); they import it under the name AppColors. The lowered composables read
 * the packed longs of [AppColors] itself.
 */
object AppComposeColors {
    val amxBlack: Color get() = designColor(AppColors.getAmxBlack())
}
