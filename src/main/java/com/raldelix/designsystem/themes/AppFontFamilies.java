package com.raldelix.designsystem.themes;

import androidx.compose.ui.text.font.o0;
import androidx.compose.ui.text.font.u_2;

import com.raldelix.miclaro.utilities.AppUtilities;
import com.raldelix.miclaro.utilities.AppUtils;

import resources.FontResources;

/**
 * Each font family is built once at class load from a single font resource.
 */
public abstract class AppFontFamilies {

    private static final u_2 amxLightFontFamily;

    private static final u_2 amxMediumFontFamily;

    private static final u_2 amxRegularNormalFontFamily;

    static {
        // Medium and regular both pass o0.d(); light alone passes o0.b().
        amxMediumFontFamily = AppUtilities.fontFamilyOf(AppUtils.fontOf(FontResources.amx_medium, o0.d()));
        amxRegularNormalFontFamily = AppUtilities.fontFamilyOf(AppUtils.fontOf(FontResources.amx_regular, o0.d()));
        amxLightFontFamily = AppUtilities.fontFamilyOf(AppUtils.fontOf(FontResources.amx_light, o0.b()));
    }

    public static final u_2 getAmxLightFontFamily() {
        return amxLightFontFamily;
    }

    public static final u_2 getAmxMediumFontFamily() {
        return amxMediumFontFamily;
    }

    public static final u_2 getAmxRegularNormalFontFamily() {
        return amxRegularNormalFontFamily;
    }
}
