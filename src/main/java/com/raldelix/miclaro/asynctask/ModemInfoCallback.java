/*
 * Delivers the modem's Wi-Fi info on success or a MessageError on failure.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.wifimanagement.WifiModemInfo;

public interface ModemInfoCallback {
    void onFailure(MessageError messageError);

    void onSuccess(WifiModemInfo wifiModemInfo);
}
