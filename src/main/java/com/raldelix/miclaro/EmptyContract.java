package com.raldelix.miclaro;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface EmptyContract {

}
