/*
 * Empty marker interface shared by the field-focus and keyboard-back events.
 */
package com.raldelix.miclaro.ui.utils;

public interface FormEvent {
}
