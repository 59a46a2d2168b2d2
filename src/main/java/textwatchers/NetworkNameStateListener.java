package textwatchers;

import com.raldelix.miclaro.fragments.wifimanagement.utils.NetworkNameTextWatcherState;

/**
 * Told how the Wi-Fi network name fields check out: the new name (onNetworkNameStateChanged) and
 * its confirmation (onConfirmNameStateChanged). A listener handles the field it watches; the other
 * call does nothing by default.
 */
public interface NetworkNameStateListener {

    default void onNetworkNameStateChanged(NetworkNameTextWatcherState state) {
    }

    default void onConfirmNameStateChanged(NetworkNameTextWatcherState state) {
    }
}
