package wifi;

import com.raldelix.miclaro.adapters.adapteritem.BaseAdapterItem;
import com.raldelix.miclaro.types.AdapterItemType;

/**
 * A row of the modem's Wi-Fi network list: the network's band frequency, its SSID, whether it is
 * hidden and active, and its channel.
 */
public class WifiNetworkItem extends BaseAdapterItem {

    private final String frequency;
    private final String ssid;
    private final Boolean hidden;
    private final Boolean active;
    private final Integer channel;

    public WifiNetworkItem(String frequency, String ssid, Boolean hidden, Boolean active, Integer channel) {
        super(AdapterItemType.WIFI_NETWORK_ITEM);
        this.frequency = frequency;
        this.ssid = ssid;
        this.hidden = hidden;
        this.active = active;
        this.channel = channel;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getSsid() {
        return ssid;
    }

    public Boolean isHidden() {
        return hidden;
    }

    public Boolean isActive() {
        return active;
    }

    public Integer getChannel() {
        return channel;
    }
}
