package com.raldelix.miclaro.ui.screens;

import androidx.compose.runtime.internal.f_2;
import kotlin.jvm.functions.Function2;

/**
 * One shared wrapper, built at class load, around the default content composable.
 */
public final class EmptyStateComposables {
    public static final EmptyStateComposables INSTANCE = new EmptyStateComposables();
    public static Function2 lambda_1 = new f_2(1381627327, DefaultContentComposable.INSTANCE, false);
    /** The same wrapper under the name the Kotlin scaffolds read. */
    public static Function2 lambda1 = lambda_1;
}
