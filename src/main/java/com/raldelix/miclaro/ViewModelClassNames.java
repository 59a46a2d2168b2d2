package com.raldelix.miclaro;

/**
 * The values, not the field names, are the lookup keys. Each value must equal the class name at
 * runtime, and the field names can differ from it.
 */
public abstract class ViewModelClassNames {
    /**
     *  - Class names of the Hilt-bound ViewModels, used as lookup keys
     */

    static String com_raldelix_miclaro_presentation_viewmodels_CreditCardManageSelectionViewModel = "com.raldelix.miclaro.presentation.viewmodels.CreditCardViewModel";
    /**
     * These fields are static but not final, so readers fetch the current value at runtime instead
     * of a value inlined at compile time.
     */
    static String com_raldelix_miclaro_presentation_viewmodels_CreditCardTransactionSelectionViewModel = "com.raldelix.miclaro.presentation.viewmodels.CreditCardSelectionViewModel";

    static String com_raldelix_miclaro_presentation_viewmodels_HelpScreenViewModel = "com.raldelix.miclaro.presentation.viewmodels.HelpViewModel";

    static String com_raldelix_miclaro_presentation_viewmodels_OtpViewModel = "com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel";

    static String com_raldelix_miclaro_presentation_viewmodels_MyProfileViewModel = "com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel";

    static String com_raldelix_miclaro_presentation_viewmodels_LiteLoginNotRegisteredWithAccountViewModel = "com.raldelix.miclaro.presentation.viewmodels.CmsContentViewModel2";
    static String com_raldelix_miclaro_presentation_viewmodels_LiteLoginViewModel = "com.raldelix.miclaro.presentation.viewmodels.ProfileViewModel";
    static String com_raldelix_miclaro_presentation_viewmodels_ValidateSifServiceViewModel = "com.raldelix.miclaro.presentation.viewmodels.SimCardViewModel";
    static String com_raldelix_miclaro_presentation_viewmodels_ValidateServiceViewModel = "com.raldelix.miclaro.presentation.viewmodels.SmsTokenViewModel";
    static String com_raldelix_miclaro_presentation_viewmodels_SecuredDeviceInvoiceValidationViewModel = "com.raldelix.miclaro.presentation.viewmodels.InvoiceValidationViewModel";

    static String com_raldelix_miclaro_presentation_viewmodels_SelectServiceSecuredDeviceViewModel = "com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceServiceTypesViewModel";

    static String com_raldelix_miclaro_presentation_viewmodels_MarkDeviceAsSecuredViewModel = "com.raldelix.miclaro.presentation.viewmodels.MarkDeviceAsSecuredViewModel";

    static String com_raldelix_miclaro_presentation_viewmodels_SecuredDeviceSuccessViewModel = "com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceViewModel2";

    static String com_raldelix_miclaro_presentation_viewmodels_TransactionSuccessfulViewModel = "com.raldelix.miclaro.presentation.viewmodels.ValidationViewModel";

    static String com_raldelix_miclaro_presentation_viewmodels_TransactionWithErrorViewModel = "com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceViewModel";

    static String com_raldelix_miclaro_presentation_viewmodels_PromotionViewModel = "com.raldelix.miclaro.presentation.viewmodels.PromotionViewModel";

    static String com_raldelix_miclaro_presentation_viewmodels_SifTypeValidationViewModel = "com.raldelix.miclaro.presentation.viewmodels.CmsContentViewModel";

    static String com_raldelix_miclaro_vewmodel_QueryCambiazoViewModel = "com.raldelix.miclaro.vewmodel.CambiazoPrepaidViewModel";

    static String com_raldelix_miclaro_webview_WebViewModel = "com.raldelix.miclaro.webview.WebViewModel";

    static String com_raldelix_miclaro_presentation_viewmodels_HomeScreenViewModel = "com.raldelix.miclaro.presentation.viewmodels.HomeViewModel";
}
