/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.raldelix.miclaro.adapters;

public interface AdapterCallback
{

}
