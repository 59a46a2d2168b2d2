/*
 * Single-method callback fired when scrollable content reaches its bottom edge or already fits
 * inside it.
 */
package com.raldelix.miclaro.customviews;

public abstract interface BottomReachedListener
{
    public abstract void onBottomReached();
}
