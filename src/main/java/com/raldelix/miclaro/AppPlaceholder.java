package com.raldelix.miclaro;

/**
 * Has no members, only the implicit public no-argument constructor.
 */
public final class AppPlaceholder {
}
