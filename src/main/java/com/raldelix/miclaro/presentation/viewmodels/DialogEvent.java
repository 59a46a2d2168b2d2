/*
 * Base type extended by ShowInformativeDialog; it declares no behavior.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public abstract class DialogEvent {
    public static final int $stable = 0;
}
