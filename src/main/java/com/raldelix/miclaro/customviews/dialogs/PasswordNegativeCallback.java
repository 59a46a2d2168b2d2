package com.raldelix.miclaro.customviews.dialogs;

/**
 * Handler of the cancel button of {@link RequestPasswordDialog}.
 */
public interface PasswordNegativeCallback {
}
