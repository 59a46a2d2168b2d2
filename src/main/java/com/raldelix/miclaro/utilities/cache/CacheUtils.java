/*
 * Final class with no members, so it holds no state.
 */
package com.raldelix.miclaro.utilities.cache;

public final class CacheUtils {
}
