/*
 * Callback contract notified with the validation type a user picks.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.types.ValidationType;

public interface ValidationTypeListener
{
    void onValidationTypeSelected(ValidationType validationType);
}
