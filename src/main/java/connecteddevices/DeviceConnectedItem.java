package connecteddevices;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.BaseAdapterItem;
import com.raldelix.miclaro.types.AdapterItemType;

/**
 * A row of the list of devices connected to the modem's Wi-Fi: the device name (may be null or
 * empty when the modem does not know it) and its description.
 */
public class DeviceConnectedItem extends BaseAdapterItem {

    private final String deviceName;
    private final String description;

    public DeviceConnectedItem(String deviceName, String description) {
        super(AdapterItemType.WIFI_DEVICE_CONNECTED);
        this.deviceName = deviceName;
        this.description = description;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDescription() {
        return description;
    }

    /** Every connected device is shown with the Wi-Fi icon. */
    public int getIconResId() {
        return R.drawable.ic_round_wifi;
    }
}
