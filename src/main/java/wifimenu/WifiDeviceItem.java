package wifimenu;

import com.raldelix.miclaro.types.AdapterItemType;

/**
 * A row of the Wi-Fi management menu: a simple row (WIFI_MENU_SIMPLE_ITEM) or a row with a switch
 * and an info button. The listener is the screen that hosts the menu; it is told about taps,
 * toggles and, when it implements DeviceActionListener, row actions.
 */
public class WifiDeviceItem {

    /** Told when the row itself is tapped. */
    public interface DeviceActionListener {
        void onDeviceAction(WifiDeviceItem item);
    }

    private final AdapterItemType itemType;
    private final String title;
    private Boolean checked;
    private final boolean visible;
    private final Object listener;

    public WifiDeviceItem(AdapterItemType itemType, String title, Boolean checked, boolean visible, Object listener) {
        this.itemType = itemType;
        this.title = title;
        this.checked = checked;
        this.visible = visible;
        this.listener = listener;
    }

    public AdapterItemType getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    /** Whether the row's switch is on; false while unknown. */
    public boolean isChecked() {
        return checked != null && checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    /** Whether the row's switch is shown. */
    public boolean isVisible() {
        return visible;
    }

    public Object getListener() {
        return listener;
    }

    public Object getDeviceSelectionListener() {
        return listener;
    }

    public DeviceActionListener getDeviceActionListener() {
        return listener instanceof DeviceActionListener ? (DeviceActionListener) listener : null;
    }
}
