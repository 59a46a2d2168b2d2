package com.raldelix.designsystem.themes;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamily;

import com.raldelix.miclaro.utilities.AppUtilities;
import com.raldelix.miclaro.utilities.AppUtils;

import com.raldelix.miclaro.R;

/**
 * Each font family is built once at class load from a single font resource.
 */
public abstract class AppFontFamilies {

    private static final FontFamily amxLightFontFamily;

    public static final FontFamily amxMediumFontFamily;

    public static final FontFamily amxRegularNormalFontFamily;

    static {
        // Medium and regular both pass o0.d(); light alone passes o0.b().
        amxMediumFontFamily = AppUtilities.fontFamilyOf(AppUtils.fontOf(R.font.amx_medium, FontWeight.Companion.getNormal()));
        amxRegularNormalFontFamily = AppUtilities.fontFamilyOf(AppUtils.fontOf(R.font.amx_regular, FontWeight.Companion.getNormal()));
        amxLightFontFamily = AppUtilities.fontFamilyOf(AppUtils.fontOf(R.font.amx_light, FontWeight.Companion.getLight()));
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

    // The families under the names the composables read them by.
    public static final FontFamily regularNormalFontFamily = getAmxRegularNormalFontFamily();
    public static final FontFamily mediumFontFamily = getAmxMediumFontFamily();
    /** Placeholders are set in the light weight. */
    public static final FontFamily placeholderFontFamily = getAmxLightFontFamily();
}
