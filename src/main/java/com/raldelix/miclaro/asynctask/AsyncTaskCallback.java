/*
 * Declares no methods, so implementing it adds only a type and no obligations.
 */
package com.raldelix.miclaro.asynctask;

public abstract interface AsyncTaskCallback
{
}
