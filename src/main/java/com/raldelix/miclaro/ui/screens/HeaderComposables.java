/*
 * Holds one static Function2, built once at class load by f_2 around
 * ToolbarContentLambda.INSTANCE.
 */
package com.raldelix.miclaro.ui.screens;

import androidx.compose.runtime.internal.f_2;
import kotlin.jvm.functions.Function2;

public final class HeaderComposables {
    public static final HeaderComposables INSTANCE = new HeaderComposables();
    public static Function2 lambda_1 = new f_2(-1527598251, ToolbarContentLambda.INSTANCE, false);
}
