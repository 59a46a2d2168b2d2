package com.raldelix.miclaro.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/*
 * The app theme's colours and fonts under the names that the Compose screens import. Each one is
 * the value that [AppColors] / [AppTypography] hold (the packed colour long of AppColors is the
 * Compose Color's value), chosen by the role in its name.
 */

private fun appColor(packed: Long): Color = Color(packed.toULong())

// Plain palette names.
val white: Color get() = appColor(AppColors.getWhite())
@get:JvmName("getWhiteColor")
val White: Color get() = appColor(AppColors.getWhite())
val black: Color get() = appColor(AppColors.getBlack())
val red: Color get() = appColor(AppColors.getRed())
val borderGrey: Color get() = appColor(AppColors.getBorderGrey())
val placeholderGrey: Color get() = appColor(AppColors.getPlaceholderGrey())
val grey200: Color get() = appColor(AppColors.getGrey200())
val grey800: Color get() = appColor(AppColors.getGrey800())
val bluishGrey500: Color get() = appColor(AppColors.getLightGrayishBlue())
/** Outline of the dialogs' outlined buttons. */
val outlineColor: Color get() = appColor(AppColors.getBorderGrey())

// Role names used by the card selection and promotion screens.
val PrimaryColor: Color get() = appColor(AppColors.getRed())
val DefaultIndicatorColor: Color get() = appColor(AppColors.getRed())
val ErrorColor: Color get() = appColor(AppColors.getRedError())
/** Card statuses that are neither approved nor failed (pending, in review). */
val WarningColor: Color get() = appColor(AppColors.getTextMediumGrey())
val BackgroundColor: Color get() = appColor(AppColors.getBackgroundGrey())
val TitleTextColor: Color get() = appColor(AppColors.getTextDark())
val CardTitleColor: Color get() = appColor(AppColors.getTextDark())
val ValueTextColor: Color get() = appColor(AppColors.getTextDark())
val LabelTextColor: Color get() = appColor(AppColors.getTextDarkGrey())
val SubtitleTextColor: Color get() = appColor(AppColors.getTextMediumGrey())
val SectionHeaderColor: Color get() = appColor(AppColors.getHeaderText())

// Fonts (res/font amx_*).
val regularFontFamily: FontFamily get() = AppTypography.getAmxRegularNormalFontFamily()
val mediumFontFamily: FontFamily get() = AppTypography.getAmxMediumFontFamily()
@get:JvmName("getRegularFontFamilyCapital")
val RegularFontFamily: FontFamily get() = AppTypography.getAmxRegularNormalFontFamily()
@get:JvmName("getMediumFontFamilyCapital")
val MediumFontFamily: FontFamily get() = AppTypography.getAmxMediumFontFamily()
/** The font set has no bold cut; the medium family is the heaviest. */
val BoldFontFamily: FontFamily get() = AppTypography.getAmxMediumFontFamily()

/** The app's fonts as the dialogs' buttons name them. */
object AppFonts {
    val mainFontFamily: FontFamily get() = AppTypography.getAmxMediumFontFamily()
}

/**
 * [packed] as a Compose [Color] object, for the members of the Java [AppColors] that Compose source
 * callers read as a Color (Java cannot box the value class itself).
 */
fun colorObject(packed: Long): Any = Color(packed.toULong())

/**
 * The [AppColors] palette as Compose [Color] values, for the screens written as Compose source
 * (TextStyle, Text, TextField colours take a Color); they import it under the name AppColors. The
 * lowered screens read the packed longs of [AppColors] itself.
 */
object AppComposeColors {
    val white: Color get() = appColor(AppColors.getWhite())
    @get:JvmName("getWhiteCapital")
    val White: Color get() = appColor(AppColors.getWhite())
    val red: Color get() = appColor(AppColors.getRed())
    val textDark: Color get() = appColor(AppColors.getTextDark())
    val grey500: Color get() = appColor(AppColors.getGrey500())
    val grey600: Color get() = appColor(AppColors.getGrey600())
    val Grey800: Color get() = appColor(AppColors.getGrey800())
    val placeholderGrey: Color get() = appColor(AppColors.getPlaceholderGrey())
    val veryLightBlue: Color get() = appColor(AppColors.getVeryLightBlue())
    val maire: Color get() = appColor(AppColors.getMaire())
    val lightGrayishBlue: Color get() = appColor(AppColors.getLightGrayishBlue())

    @JvmName("redColor") fun getRed(): Color = red
    @JvmName("redErrorColor") fun getRedError(): Color = appColor(AppColors.getRedError())
    @JvmName("textDarkColor") fun getTextDark(): Color = textDark
    @JvmName("grey600Color") fun getGrey600(): Color = grey600
    @JvmName("grey700Color") fun getGrey700(): Color = appColor(AppColors.getGrey700())
    @JvmName("placeholderGreyColor") fun getPlaceholderGrey(): Color = placeholderGrey
    fun getHintText(): Color = AppColors.getHintText()
    fun getOutlineGrey(): Color = AppColors.getOutlineGrey()
}
