/*
 * Declares no methods, so it serves only as a field type.
 */
package com.raldelix.miclaro.fragments.amazon;

public interface AmazonConfirmErrorHandler
{
}
