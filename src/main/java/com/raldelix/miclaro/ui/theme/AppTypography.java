/*
 * Builds the three font families and the Typography once, in the static block, then exposes them
 * through getters, public static aliases and methods. The medium family must exist before the body
 * style, which takes it as its font family. The aliases are declared after the block, so they read
 * the finished values. Several names share a family: medium backs the title, button and semi-bold
 * names, and regular backs the body and text names.
 */
package com.raldelix.miclaro.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.TextStyle;

import com.bumptech.glide.ComposeHelpers;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.AppUtilities;
import com.raldelix.miclaro.utilities.AppUtils;

import units.TextUnits;

public abstract class AppTypography {
    /**
     * Private, yet reachable through getAmxLightFontFamily() and the lightFontFamily alias.
     */
    private static final FontFamily amxLightFontFamily;
    public static final FontFamily amxMediumFontFamily;
    public static final FontFamily amxRegularNormalFontFamily;
    private static final Typography Typography;

    static {
        // Each family wraps one font resource: medium and regular are created with normal weight,
        // and light with light weight.
        amxMediumFontFamily = AppUtilities.fontFamilyOf(AppUtils.createFont(R.font.amx_medium, FontWeight.Companion.getNormal()));
        amxRegularNormalFontFamily = AppUtilities.fontFamilyOf(AppUtils.createFont(R.font.amx_regular, FontWeight.Companion.getNormal()));
        amxLightFontFamily = AppUtilities.fontFamilyOf(AppUtils.createFont(R.font.amx_light, FontWeight.Companion.getLight()));
        // The single text style uses a 16 sp size, a 24 sp line height, 0.5 sp letter spacing,
        // normal weight and the medium family.
        long bodyLarge_fontSize = TextUnits.sp(16);
        long bodyLarge_lineHeight = TextUnits.sp(24);
        long bodyLarge_letterSpacing = TextUnits.sp(0.5d);
        TextStyle bodyLargeStyle = ComposeHelpers.textStyle(0L, bodyLarge_fontSize, FontWeight.Companion.getNormal(), amxMediumFontFamily, bodyLarge_letterSpacing, 0, bodyLarge_lineHeight, null, 16645977);
        // The Typography comes from ComposeHelpers.typography with only this one style supplied.
        Typography = ComposeHelpers.typography(bodyLargeStyle);
    }

    public static final FontFamily getAmxLightFontFamily() {
        return amxLightFontFamily;
    }

    public static final FontFamily getAmxMediumFontFamily() {
        return amxMediumFontFamily;
    }

    public static final FontFamily getAmxRegularNormalFontFamily() {
        return amxRegularNormalFontFamily;
    }

    public static final Typography getTypography() {
        return Typography;
    }

    // The families and the Typography under the names the screens read them by. The font set has
    // amx light, regular and medium cuts; medium is the heaviest.
    public static final Typography typography = Typography;
    public static final FontFamily mediumFontFamily = amxMediumFontFamily;
    public static final FontFamily regularNormalFontFamily = amxRegularNormalFontFamily;
    public static final FontFamily lightFontFamily = amxLightFontFamily;
    public static final FontFamily AmxMediumFontFamily = amxMediumFontFamily;
    public static final FontFamily AmxRegularNormalFontFamily = amxRegularNormalFontFamily;
    public static final FontFamily titleFontFamily = amxMediumFontFamily;
    public static final FontFamily textFontFamily = amxRegularNormalFontFamily;
    public static final FontFamily bodyFontFamily = amxRegularNormalFontFamily;

    /** The body text family (regular), as the error texts read it for their font family. */
    public static final FontFamily typography() {
        // Its name matches the Typography field typography, yet a call returns a FontFamily, so
        // reading the field and calling the method give different types.
        return amxRegularNormalFontFamily;
    }

    public static final FontFamily bodyFontFamily() {
        return amxRegularNormalFontFamily;
    }

    public static final FontFamily buttonFontFamily() {
        return amxMediumFontFamily;
    }

    public static final FontFamily getRegularFontFamily() {
        return amxRegularNormalFontFamily;
    }

    /** The semi-bold title family: the medium cut, the heaviest the app's font set has. */
    public static final FontFamily lexendSemiBold() {
        return amxMediumFontFamily;
    }
}
