/*
 * Fetches information about a customer's modem and, on failure, turns the server's error code into
 * a specific UseCaseErrorTypes value. execute hands the identifiers to a WifiModemInfoLauncher,
 * and success passes the WifiModemInfo straight through. onFailure parses the MessageError code as
 * an integer and switches on three known values, reporting every other case as NETWORK_FAILED.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.ModemInfoCallback;
import com.raldelix.miclaro.asynctask.WifiModemInfoLauncher;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.wifimanagement.WifiModemInfo;

public class GetWifiModemInfoUseCase implements JUseCase<WifiModemInfo> {

    /**
     * These three codes are constant variables, which lets them serve as switch case labels.
     * Turning any of them into a computed value would stop the switch from compiling.
     */
    private final int UMP_MODEM_NOT_FOUND = 4001;

    private final int UMP_TRANSACTION_NOT_COMPLETED = 4002;

    private final int WIFI_MODEM_NOT_REACHED_SACS = 4003;

    private final Activity activity;

    private final String customerId, subscriptionId, wifiModemSerialNumber;

    public GetWifiModemInfoUseCase(Activity activity,
                                   String customerId,
                                   String subscriptionId,
                                   String wifiModemSerialNumber) {
        this.activity = activity;
        this.customerId = customerId;
        this.subscriptionId = subscriptionId;
        this.wifiModemSerialNumber = wifiModemSerialNumber;
    }

    @Override
    public void execute(UseCaseExecuteCallback<WifiModemInfo> callback) {
        new WifiModemInfoLauncher(activity, customerId, subscriptionId, wifiModemSerialNumber, new ModemInfoCallback() {
            @Override
            public void onFailure(MessageError error) {
                int code;
                try {
                    // A null error maps straight to -1. A null or non-numeric code string makes
                    // parseInt throw, which also ends at -1. For example, code "4002" yields
                    // TRANSACTION_NOT_COMPLETED_UMP, while "4002a" yields NETWORK_FAILED.
                    code = error != null ? Integer.parseInt(error.getCode()) : -1;
                } catch (NumberFormatException e) {
                    // A missing or non-numeric code falls back to NETWORK_FAILED below.
                    code = -1;
                }
                switch (code) {
                    case UMP_MODEM_NOT_FOUND:
                        callback.onFailure(UseCaseErrorTypes.WIFI_MODEM_NOT_EXIST_UMP);
                        break;
                    case UMP_TRANSACTION_NOT_COMPLETED:
                        callback.onFailure(UseCaseErrorTypes.TRANSACTION_NOT_COMPLETED_UMP);
                        break;
                    case WIFI_MODEM_NOT_REACHED_SACS:
                        callback.onFailure(UseCaseErrorTypes.WIFI_MODEM_NOT_REACHED_SACS);
                        break;
                    default:
                        callback.onFailure(UseCaseErrorTypes.NETWORK_FAILED);
                        break;
                }
            }

            @Override
            public void onSuccess(WifiModemInfo info) {
                callback.onSuccess(info);
            }
        });
    }
}
