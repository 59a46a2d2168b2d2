package com.raldelix.miclaro.ui.screens;

import androidx.compose.runtime.internal.f_2;
import functions.TwoArgFunction;

/**
 * One shared wrapper, built at class load, around the toolbar lambda.
 */
public final class FooterComposables {
    public static final FooterComposables INSTANCE = new FooterComposables();
    public static TwoArgFunction lambda_1 = new f_2(1890759325, ToolbarLambda.INSTANCE, false);
}
