/*
 * Confirm and cancel callbacks for a dialog, implemented by the recover-password listeners below.
 */
package com.raldelix.miclaro.controller.recoverpassword;

public interface DialogActionListener {
    void onConfirm();

    void onCancel();
}
