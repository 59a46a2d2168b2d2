/*
 * Holds seven static function fields, each built once at class load by f_2 from an int key, a
 * content object and false. lambda_1, lambda_4 and lambda_5 are typed Function2, and the other
 * four are Function3.
 */
package com.raldelix.miclaro.ui.screens;

import androidx.compose.runtime.internal.f_2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

public final class ScreenComposables {
    public static final ScreenComposables INSTANCE = new ScreenComposables();
    public static Function2 lambda_1 = new f_2(-1702199525, InvalidTokenSnackbar.INSTANCE, false);
    /**
     * lambda_2 and lambda_3 take their content from top-level getters, which are called once when
     * this class initializes.
     */
    public static Function3 lambda_2 = new f_2(586547921, AcceptButtonContentKt.getAcceptButtonContent(), false);
    public static Function3 lambda_3 = new f_2(1449683539, CancelOutlinedButtonContentKt.getCancelOutlinedButtonContent(), false);
    public static Function2 lambda_4 = new f_2(66975725, ScreenPreviewContent.INSTANCE, false);
    public static Function2 lambda_5 = new f_2(449216929, MaskedTextPreview.INSTANCE, false);
    public static Function3 lambda_6 = new f_2(1518523711, EnrollCreditCardButtonLabel.INSTANCE, false);
    public static Function3 lambda_7 = new f_2(-2057784963, CancelButtonContent3.INSTANCE, false);

}
