/*
 * Declares an interface with no members, usable only as a type.
 */
package com.raldelix.miclaro.adapters;

public interface LoanItemMarker {
}
