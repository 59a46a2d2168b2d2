/*
 * Abstract base for ErrorState and ForbiddenState. It has no members.
 */
package com.raldelix.miclaro.vewmodel;

public abstract class UiState {
    public static final int $stable = 0;
}
