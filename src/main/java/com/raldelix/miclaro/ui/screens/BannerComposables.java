/*
 * Holds one static Function3, built once at class load by f_2 around
 * InnerTextFieldContent.INSTANCE.
 */
package com.raldelix.miclaro.ui.screens;

import androidx.compose.runtime.internal.f_2;
import kotlin.jvm.functions.Function3;

public final class BannerComposables {
    public static final BannerComposables INSTANCE = new BannerComposables();
    public static Function3 lambda_1 = new f_2(1492519662, InnerTextFieldContent.INSTANCE, false);
}
