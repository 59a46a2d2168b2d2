/*
 * Abstract base type with no members beyond its $stable constant.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public abstract class ProfileScreenEvent {
    public static final int $stable = 0;
}
