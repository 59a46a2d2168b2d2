/*
 * Declares no methods, and none of the classes in these files implement it.
 */
package com.raldelix.miclaro.fragments.amazon;

public interface AmazonFragmentMarker2 {}
