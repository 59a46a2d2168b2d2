/*
 * Interface with no methods. ChooserDialog holds a field of this type.
 */
package com.raldelix.miclaro.customviews.dialogs;

public interface DialogCancelCallback {
}
