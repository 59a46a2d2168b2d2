/*
 * Marker type with no methods; the helper only holds a field of it.
 */
package com.raldelix.miclaro.asynctask;

public interface AsyncTaskCancelledCallback {
}
