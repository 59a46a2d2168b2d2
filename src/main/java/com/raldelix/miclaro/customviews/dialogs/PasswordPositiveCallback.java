package com.raldelix.miclaro.customviews.dialogs;

/**
 * Handler of the accept button of {@link RequestPasswordDialog}.
 */
public interface PasswordPositiveCallback {
}
