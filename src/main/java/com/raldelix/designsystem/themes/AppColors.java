package com.raldelix.designsystem.themes;

import androidx.compose.ui.graphics.j0_2;

/**
 * Colours are packed into longs once at class load, and the getters hand back the stored value.
 */
public abstract class AppColors {

    public static final long amxBlack;

    public static final long black2;

    private static final long semiGray;

    public static final long boneGray;

    public static final long clearGray;

    public static final long phantomGray;

    private static final long ghostGray;

    private static final long ghostGray2;

    public static final long ghostGray3;

    private static final long veryLightGray;

    public static final long buttonDisabledColor;

    public static final long redPrimaryColor;

    public static final long white;

    static {
        amxBlack = j0_2.c(4281150765L);
        black2 = j0_2.c(4280427042L);
        semiGray = j0_2.c(4285295724L);
        boneGray = j0_2.c(4294243572L);
        clearGray = j0_2.c(4294638330L);
        phantomGray = j0_2.c(4290361785L);
        // Same literal as veryLightGray. The two are separate fields, so changing one does not
        // change the other.
        ghostGray = j0_2.c(4293256677L);
        // Same literal as phantomGray. If the two must stay equal, edit both together.
        ghostGray2 = j0_2.c(4290361785L);
        ghostGray3 = j0_2.c(4291611852L);
        veryLightGray = j0_2.c(4293256677L);
        buttonDisabledColor = j0_2.c(4294482836L);
        redPrimaryColor = j0_2.c(4293867561L);
        white = j0_2.c(0xFFFFFFFFL);
    }

    public static final long getAmxBlack() {
        return amxBlack;
    }

    public static final long getBlack2() {
        return black2;
    }

    public static final long getBoneGray() {
        return boneGray;
    }

    public static final long getButtonDisabledColor() {
        return buttonDisabledColor;
    }

    public static final long getClearGray() {
        return clearGray;
    }

    public static final long getGhostGray() {
        return ghostGray;
    }

    public static final long getGhostGray2() {
        return ghostGray2;
    }

    public static final long getGhostGray3() {
        return ghostGray3;
    }

    public static final long getPhantomGray() {
        return phantomGray;
    }

    public static final long getRedPrimaryColor() {
        return redPrimaryColor;
    }

    public static final long getSemiGray() {
        return semiGray;
    }

    public static final long getVeryLightGray() {
        return veryLightGray;
    }

    public static final long getWhite() {
        return white;
    }

    /** The text black of the design system (the AMX black), read as AppColors.black by Kotlin. */
    public static final long black = getAmxBlack();
}
