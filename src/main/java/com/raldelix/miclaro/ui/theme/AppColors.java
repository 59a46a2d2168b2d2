/*
 * Holds the app's colour values: each private long is the result of passing one fixed long to
 * j0_2.c, computed once during static initialization. Callers reach them in three ways: getters
 * that return the stored long, public static aliases that hold either that long or a Color built
 * from it through color(), and methods that build a Color on each call. All three read the same
 * private constants, so changing one constant changes every getter, alias and method built on it.
 */
package com.raldelix.miclaro.ui.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.j0_2;

public abstract class AppColors {
    /**
     * These are not compile-time constants; they are set in text order at class initialization.
     * Any alias that copies one must be declared below it, or the compiler rejects the forward
     * reference.
     */
    private static final long BackgroundShade = j0_2.c(2147483648L);
    private static final long BackgroundGrey = j0_2.c(4294111990L);
    private static final long BlueNavy = j0_2.c(4280901004L);
    private static final long BlueShade = j0_2.c(4280260526L);
    private static final long Black = j0_2.c(4278190080L);
    private static final long BorderGrey = j0_2.c(4287401100L);
    private static final long DarkGrey = j0_2.c(4288453788L);
    private static final long Grey100 = j0_2.c(4294243572L);
    private static final long Grey200 = j0_2.c(4293256677L);
    private static final long Grey300 = j0_2.c(4290361785L);
    private static final long Grey500 = j0_2.c(4285295724L);
    private static final long Grey600 = j0_2.c(4285887861L);
    private static final long Grey700 = j0_2.c(4282137660L);
    private static final long Grey800 = j0_2.c(4281150765L);
    private static final long HeaderBackground = j0_2.c(4293717228L);
    private static final long HeaderText = j0_2.c(4286940549L);
    private static final long LightGrayishBlue = j0_2.c(4288191143L);
    private static final long LightGrey = j0_2.c(4294111986L);
    private static final long Maire = j0_2.c(4279638571L);
    private static final long Nero = j0_2.c(4280427042L);
    private static final long Nobel = j0_2.c(4288387995L);
    private static final long PlaceholderGrey = j0_2.c(4286611584L);
    private static final long RaisinBlack = j0_2.c(4280097568L);
    private static final long Red = j0_2.c(4293867561L);
    private static final long Red600 = j0_2.c(4292487452L);
    private static final long Red100 = j0_2.c(4294767603L);
    private static final long Red800 = j0_2.c(4290060823L);
    private static final long RedError = j0_2.c(4292878368L);
    private static final long SmokeWhite = j0_2.c(4294375158L);
    private static final long TextDark = j0_2.c(4280298784L);
    private static final long TextDarkGrey = j0_2.c(4282729797L);
    private static final long TextMediumGrey = j0_2.c(4287137928L);
    /**
     * Takes the same literal as BlueShade, so the two constants hold equal values.
     */
    private static final long TropicalLagoon = j0_2.c(4280260526L);
    private static final long VeryDarkGrey = j0_2.c(4283124555L);
    private static final long VeryLightBlue = j0_2.c(4294178554L);
    private static final long White = j0_2.c(4294967295L);

    /**
     * Each getter returns the stored long unchanged; none of them goes through color(), so they
     * never produce a Color.
     */
    public static final long getTropicalLagoon() {
        return TropicalLagoon;
    }

    public static final long getVeryDarkGrey() {
        return VeryDarkGrey;
    }

    public static final long getVeryLightBlue() {
        return VeryLightBlue;
    }

    public static final long getWhite() {
        return White;
    }

    public static final long getBackgroundGrey() {
        return BackgroundGrey;
    }

    public static final long getBackgroundShade() {
        return BackgroundShade;
    }

    public static final long getBlack() {
        return Black;
    }

    public static final long getBlueNavy() {
        return BlueNavy;
    }

    public static final long getBorderGrey() {
        return BorderGrey;
    }

    public static final long getGrey100() {
        return Grey100;
    }

    public static final long getGrey200() {
        return Grey200;
    }

    public static final long getGrey500() {
        return Grey500;
    }

    public static final long getGrey600() {
        return Grey600;
    }

    public static final long getGrey700() {
        return Grey700;
    }

    public static final long getGrey800() {
        return Grey800;
    }

    public static final long getHeaderBackground() {
        return HeaderBackground;
    }

    public static final long getHeaderText() {
        return HeaderText;
    }

    public static final long getLightGrayishBlue() {
        return LightGrayishBlue;
    }

    public static final long getLightGrey() {
        return LightGrey;
    }

    public static final long getMaire() {
        return Maire;
    }

    public static final long getNero() {
        return Nero;
    }

    public static final long getNobel() {
        return Nobel;
    }

    public static final long getPlaceholderGrey() {
        return PlaceholderGrey;
    }

    public static final long getRaisinBlack() {
        return RaisinBlack;
    }

    public static final long getRed() {
        return Red;
    }

    public static final long getRedError() {
        return RedError;
    }

    public static final long getSmokeWhite() {
        return SmokeWhite;
    }

    public static final long getTextDark() {
        return TextDark;
    }

    public static final long getTextDarkGrey() {
        return TextDarkGrey;
    }

    public static final long getTextMediumGrey() {
        return TextMediumGrey;
    }

    // The palette under the names the screens read it by. Kotlin reads a public static field by its
    // name: the lowered callers take the packed colour long, the Compose source callers a Color.
    private static Color color(long packed) {
        // Casts whatever ThemeValuesKt.colorObject returns for the long to Color, and any other
        // result type throws ClassCastException. Since the Color fields below call this during
        // static initialization, such a failure stops AppColors from loading.
        return (Color) ThemeValuesKt.colorObject(packed);
    }

    /**
     * The long aliases copy a constant's value once at class initialization, and each Color alias
     * holds one Color built at that time by its own color() call.
     */
    public static final long white = White;
    public static final long red = Red;
    /** The brand colour: the app's red. */
    public static final Color main = color(Red);
    public static final long textDark = TextDark;
    public static final long grey500 = Grey500;
    public static final long grey600 = Grey600;
    /**
     * placeholderGrey holds the same colour that placeholderColor() and getHintText() build on
     * each call.
     */
    public static final Color placeholderGrey = color(PlaceholderGrey);
    public static final long veryLightBlue = VeryLightBlue;
    public static final long nero = Nero;
    public static final long nobel = Nobel;
    public static final long maire = Maire;
    public static final long lightGrayishBlue = LightGrayishBlue;
    public static final long lightGrey = LightGrey;
    /**
     * textColor, mainTextColor and primaryTextColor each make a separate color(TextDark) call.
     * Changing TextDark also moves textDark, focusedColor, getTextDark(), inputTextColor() and
     * dialogTitleColor().
     */
    public static final Color textColor = color(TextDark);
    public static final Color mainTextColor = color(TextDark);
    public static final Color primaryTextColor = color(TextDark);
    public static final Color secondaryTextColor = color(TextMediumGrey);
    /** The icon tint of a focused field: the dark text colour (grey600 when not focused). */
    public static final long focusedColor = TextDark;
    /**
     * Grey200 reaches callers only through this alias and getGrey200().
     */
    public static final long dividerColor = Grey200;
    /** The cancel button's text, grey500 as in the cancel button style. */
    public static final long cancelButtonContentColor = Grey500;
    /** The text of the red buttons. */
    public static final long buttonTextColor = White;

    /**
     * Unlike the Color fields, these methods call color() each time they run, repeating the
     * colorObject conversion instead of reading a stored Color.
     */
    public static final Color errorColor() {
        return color(RedError);
    }

    public static final Color inputBackgroundColor() {
        return color(White);
    }

    public static final Color inputTextColor() {
        return color(TextDark);
    }

    public static final Color inputBorderColor() {
        return color(BorderGrey);
    }

    public static final Color placeholderColor() {
        return color(PlaceholderGrey);
    }

    /**
     * Passes White just as inputBackgroundColor() does, so popup and input backgrounds match;
     * White also backs the white and buttonTextColor aliases.
     */
    public static final Color popupBackground() {
        return color(White);
    }

    public static final Color dialogTitleColor() {
        return color(TextDark);
    }

    /**
     * This method shares its name with the long field lightGrey, which Java allows. Calling it
     * gives a Color, while reading the field gives the raw long.
     */
    public static final Color lightGrey() {
        return color(LightGrey);
    }

    /** Hint text is set in the placeholder grey. */
    public static final Color getHintText() {
        return color(PlaceholderGrey);
    }

    /**
     * Passes BorderGrey just as inputBorderColor() does, so outlines and input borders always
     * match.
     */
    public static final Color getOutlineGrey() {
        return color(BorderGrey);
    }
}
