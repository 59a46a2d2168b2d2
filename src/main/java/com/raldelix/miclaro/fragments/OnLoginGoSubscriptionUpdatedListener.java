/*
 * Empty interface; the fragment stores its ActionListener under this type.
 */
package com.raldelix.miclaro.fragments;

public interface OnLoginGoSubscriptionUpdatedListener {
}
