/*
 * Holds one static Function2, built by f_2 around whatever ToolbarLambdaKt.getToolbarLambda()
 * returns when this class loads.
 */
package com.raldelix.miclaro.ui.screens;

import androidx.compose.runtime.internal.f_2;
import kotlin.jvm.functions.Function2;

public final class FooterComposables {
    public static final FooterComposables INSTANCE = new FooterComposables();
    public static Function2 lambda_1 = new f_2(1890759325, ToolbarLambdaKt.getToolbarLambda(), false);
}
