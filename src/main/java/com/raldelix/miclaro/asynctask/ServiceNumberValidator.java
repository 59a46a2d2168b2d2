package com.raldelix.miclaro.asynctask;

import android.app.Activity;

/**
 * The validator that ValidateClaroServiceNumberTask works for: it holds the screen, the plain
 * service number, whether the task shows its own loading dialog, and the callback for the result.
 * ClaroServiceNumberValidator is the implementation; these accessors read its fields.
 */
public abstract class ServiceNumberValidator {

    public static boolean isShowCustomLoadingDialog(ServiceNumberValidator validator) {
        return ClaroServiceNumberValidator.shouldShowCustomLoadingDialog((ClaroServiceNumberValidator) validator);
    }

    public static Activity getContext(ServiceNumberValidator validator) {
        return ClaroServiceNumberValidator.getContext((ClaroServiceNumberValidator) validator);
    }

    public static String getServiceNumber(ServiceNumberValidator validator) {
        return ClaroServiceNumberValidator.getServiceNumber((ClaroServiceNumberValidator) validator);
    }

    public static GenericTaskCallback getGenericAsyncTaskCallback(ServiceNumberValidator validator) {
        return ClaroServiceNumberValidator.getGenericAsyncTaskCallback((ClaroServiceNumberValidator) validator);
    }
}
