/*
 * Declares an interface with no members, so it serves only as a type.
 */
package com.raldelix.miclaro.adapters;

public interface ContentSubscriptionActionListener {
}
