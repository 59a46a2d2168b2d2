/*
 * Declares an empty final class that holds no fields, methods or state.
 */
package com.raldelix.miclaro.ui.dialog;

public final class UnusedDialogPlaceholder {}
