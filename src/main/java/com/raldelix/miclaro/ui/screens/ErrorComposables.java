/*
 * Holds one static Function2, built once at class load by f_2 around
 * ScreenPreviewContent2.INSTANCE.
 */
package com.raldelix.miclaro.ui.screens;

import androidx.compose.runtime.internal.f_2;
import kotlin.jvm.functions.Function2;

public final class ErrorComposables {
    public static final ErrorComposables INSTANCE = new ErrorComposables();
    public static Function2 lambda_1 = new f_2(773139997, ScreenPreviewContent2.INSTANCE, false);
}
