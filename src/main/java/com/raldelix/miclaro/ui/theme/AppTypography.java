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

/**
 * Builds the app's three font families and the Typography once, at class load. The getters return
 * those shared instances.
 */
public abstract class AppTypography {
    private static final FontFamily amxLightFontFamily;
    private static final FontFamily amxMediumFontFamily;
    private static final FontFamily amxRegularNormalFontFamily;
    private static final Typography Typography;

    static {
        amxMediumFontFamily = AppUtilities.fontFamilyOf(AppUtils.createFont(R.font.amx_medium, FontWeight.Companion.getNormal()));
        amxRegularNormalFontFamily = AppUtilities.fontFamilyOf(AppUtils.createFont(R.font.amx_regular, FontWeight.Companion.getNormal()));
        // Unlike the medium and regular families, the light family passes o0.b() instead of
        // o0.d().
        amxLightFontFamily = AppUtilities.fontFamilyOf(AppUtils.createFont(R.font.amx_light, FontWeight.Companion.getLight()));
        // Body large uses 16 sp text on a 24 sp line, leaving 8 sp of extra height per line, plus
        // 0.5 sp letter spacing.
        long bodyLarge_fontSize = TextUnits.sp(16);
        long bodyLarge_lineHeight = TextUnits.sp(24);
        long bodyLarge_letterSpacing = TextUnits.sp(0.5d);
        TextStyle bodyLargeStyle = ComposeHelpers.textStyle(0L, bodyLarge_fontSize, FontWeight.Companion.getNormal(), amxMediumFontFamily, bodyLarge_letterSpacing, 0, bodyLarge_lineHeight, null, 16645977);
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
}
