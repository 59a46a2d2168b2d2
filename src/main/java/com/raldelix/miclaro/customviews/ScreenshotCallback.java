/*
 * Interface with no methods. ScreenshotLayoutListener stores its callback under this type.
 */
package com.raldelix.miclaro.customviews;

public abstract interface ScreenshotCallback {}
