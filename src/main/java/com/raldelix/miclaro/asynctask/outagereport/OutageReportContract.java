/*
 * Marker interface that adds no methods to the generic task callback contract.
 */
package com.raldelix.miclaro.asynctask.outagereport;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;

public interface OutageReportContract extends GenericTaskCallback {
}
