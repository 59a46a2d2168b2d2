package com.raldelix.miclaro;

/**
 * The values, not the field names, are the lookup keys. Each value must equal the class name at
 * runtime, and the field names can differ from it.
 */
public abstract class ViewModelClassNames {
    /**
     *  - Class names of the Hilt-bound ViewModels, used as lookup keys
     */

    static String com_raldelix_miclaro_presentation_viewmodels_CreditCardManageSelectionViewModel = "com.raldelix.miclaro.presentation.viewmodels.z";
    /**
     * These fields are static but not final, so readers fetch the current value at runtime instead
     * of a value inlined at compile time.
     */
    static String com_raldelix_miclaro_presentation_viewmodels_CreditCardTransactionSelectionViewModel = "com.raldelix.miclaro.presentation.viewmodels.d0";

    static String com_raldelix_miclaro_presentation_viewmodels_HelpScreenViewModel = "com.raldelix.miclaro.presentation.viewmodels.n0";

    static String com_raldelix_miclaro_presentation_viewmodels_OtpViewModel = "com.raldelix.miclaro.presentation.viewmodels.b4";

    static String com_raldelix_miclaro_presentation_viewmodels_MyProfileViewModel = "com.raldelix.miclaro.presentation.viewmodels.u3";

    static String com_raldelix_miclaro_presentation_viewmodels_LiteLoginNotRegisteredWithAccountViewModel = "com.raldelix.miclaro.presentation.viewmodels.j1";
    static String com_raldelix_miclaro_presentation_viewmodels_LiteLoginViewModel = "com.raldelix.miclaro.presentation.viewmodels.v1";
    static String com_raldelix_miclaro_presentation_viewmodels_ValidateSifServiceViewModel = "com.raldelix.miclaro.presentation.viewmodels.t5";
    static String com_raldelix_miclaro_presentation_viewmodels_ValidateServiceViewModel = "com.raldelix.miclaro.presentation.viewmodels.o5";
    static String com_raldelix_miclaro_presentation_viewmodels_SecuredDeviceInvoiceValidationViewModel = "com.raldelix.miclaro.presentation.viewmodels.o4";

    static String com_raldelix_miclaro_presentation_viewmodels_SelectServiceSecuredDeviceViewModel = "com.raldelix.miclaro.presentation.viewmodels.x4";

    static String com_raldelix_miclaro_presentation_viewmodels_MarkDeviceAsSecuredViewModel = "com.raldelix.miclaro.presentation.viewmodels.c2";

    static String com_raldelix_miclaro_presentation_viewmodels_SecuredDeviceSuccessViewModel = "com.raldelix.miclaro.presentation.viewmodels.s4";

    static String com_raldelix_miclaro_presentation_viewmodels_TransactionSuccessfulViewModel = "com.raldelix.miclaro.presentation.viewmodels.f5";

    static String com_raldelix_miclaro_presentation_viewmodels_TransactionWithErrorViewModel = "com.raldelix.miclaro.presentation.viewmodels.j5";

    static String com_raldelix_miclaro_presentation_viewmodels_PromotionViewModel = "com.raldelix.miclaro.presentation.viewmodels.j4";

    static String com_raldelix_miclaro_presentation_viewmodels_SifTypeValidationViewModel = "com.raldelix.miclaro.presentation.viewmodels.b5";

    static String com_raldelix_miclaro_vewmodel_QueryCambiazoViewModel = "com.raldelix.miclaro.vewmodel.q";

    static String com_raldelix_miclaro_webview_WebViewModel = "com.raldelix.miclaro.webview.p";

    static String com_raldelix_miclaro_presentation_viewmodels_HomeScreenViewModel = "com.raldelix.miclaro.presentation.viewmodels.b1";
}
