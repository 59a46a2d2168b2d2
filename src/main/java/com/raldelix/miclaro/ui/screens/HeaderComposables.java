package com.raldelix.miclaro.ui.screens;

import androidx.compose.runtime.internal.f_2;
import functions.TwoArgFunction;

/**
 * One shared wrapper, built at class load, around the toolbar content lambda.
 */
public final class HeaderComposables {
    public static final HeaderComposables INSTANCE = new HeaderComposables();
    public static TwoArgFunction lambda_1 = new f_2(-1527598251, ToolbarContentLambda.INSTANCE, false);
}
