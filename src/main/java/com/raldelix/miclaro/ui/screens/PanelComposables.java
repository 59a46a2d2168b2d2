/*
 * Holds two static Function2 fields, built once at class load by f_2: one around
 * UserNameLabel.INSTANCE and one around PasswordLabelLambda.INSTANCE.
 */
package com.raldelix.miclaro.ui.screens;

import androidx.compose.runtime.internal.f_2;
import kotlin.jvm.functions.Function2;

public final class PanelComposables {
   public static final PanelComposables INSTANCE = new PanelComposables();
   public static Function2 lambda_1 = new f_2(-1605179250, UserNameLabel.INSTANCE, false);
   public static Function2 lambda_2 = new f_2(-1798159803, PasswordLabelLambda.INSTANCE, false);
}
