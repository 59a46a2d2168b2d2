package com.raldelix.miclaro.customviews.dialogs;

/**
 * Interface with no methods, so implementing it adds no obligations.
 */
public interface DialogListener {
}
