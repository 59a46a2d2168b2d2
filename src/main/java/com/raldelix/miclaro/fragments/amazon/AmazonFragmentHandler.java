/*
 * Declares an empty interface in this package; it has no members.
 */
package com.raldelix.miclaro.fragments.amazon;

public interface AmazonFragmentHandler {
}
