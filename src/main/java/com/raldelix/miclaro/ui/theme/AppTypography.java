package com.raldelix.miclaro.ui.theme;

import androidx.compose.material3.ta;
import androidx.compose.ui.text.font.o0;
import androidx.compose.ui.text.font.u_2;
import androidx.compose.ui.text.t2_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.AppUtilities;
import com.raldelix.miclaro.utilities.AppUtils;

import unit.TextUnits;

/**
 * Builds the app's three font families and the Typography once, at class load. The getters return
 * those shared instances.
 */
public abstract class AppTypography {
    private static final u_2 amxLightFontFamily;
    private static final u_2 amxMediumFontFamily;
    private static final u_2 amxRegularNormalFontFamily;
    private static final ta Typography;

    static {
        amxMediumFontFamily = AppUtilities.fontFamilyOf(AppUtils.createFont(R.font.amx_medium, o0.d()));
        amxRegularNormalFontFamily = AppUtilities.fontFamilyOf(AppUtils.createFont(R.font.amx_regular, o0.d()));
        // Unlike the medium and regular families, the light family passes o0.b() instead of
        // o0.d().
        amxLightFontFamily = AppUtilities.fontFamilyOf(AppUtils.createFont(R.font.amx_light, o0.b()));
        // Body large uses 16 sp text on a 24 sp line, leaving 8 sp of extra height per line, plus
        // 0.5 sp letter spacing.
        long bodyLarge_fontSize = TextUnits.sp(16);
        long bodyLarge_lineHeight = TextUnits.sp(24);
        long bodyLarge_letterSpacing = TextUnits.sp(0.5d);
        t2_2 bodyLargeStyle = new t2_2(0L, bodyLarge_fontSize, o0.d(), amxMediumFontFamily, bodyLarge_letterSpacing, 0, bodyLarge_lineHeight, null, 16645977);
        Typography = new ta(bodyLargeStyle, 32255);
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

    public static final ta getTypography() {
        return Typography;
    }
}
