/*
 * Declares no methods, so implementing it adds no behaviour or obligations.
 */
package com.raldelix.miclaro.controller.wifimanagement;

public interface WifiFlowListener {
}
