/*
 * Abstract base for LoadingState. It has no members of its own.
 */
package com.raldelix.miclaro.vewmodel;

public abstract class StatusState {
    public static final int $stable = 0;
}
