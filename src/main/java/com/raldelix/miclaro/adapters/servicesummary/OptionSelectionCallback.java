/*
 * Declares no methods; the adapter stores its ActionListener callback under this type.
 */
package com.raldelix.miclaro.adapters.servicesummary;

public interface OptionSelectionCallback {
}
