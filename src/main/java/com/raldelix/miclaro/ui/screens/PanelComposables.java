package com.raldelix.miclaro.ui.screens;

import androidx.compose.runtime.internal.f_2;
import functions.TwoArgFunction;

/**
 * Two shared wrappers, built once at class load, each around a singleton label object.
 */
public final class PanelComposables {
   public static final PanelComposables INSTANCE = new PanelComposables();
   public static TwoArgFunction lambda_1 = new f_2(-1605179250, UserNameLabel.INSTANCE, false);
   public static TwoArgFunction lambda_2 = new f_2(-1798159803, PasswordLabelLambda.INSTANCE, false);
}
