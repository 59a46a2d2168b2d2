/*
 * Empty final class with no fields or methods, and it cannot be subclassed.
 */
package com.raldelix.miclaro.data.repositories;

public final class RepositoryMarker {
}
