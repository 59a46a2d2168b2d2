package textwatchers;

import com.raldelix.miclaro.fragments.wifimanagement.utils.NetworkNameTextWatcherState;

/**
 * Told how the Wi-Fi network name fields check out: the new name (onNetworkNameStateChanged) and
 * its confirmation (onConfirmNameStateChanged). A listener handles the field it watches; the other
 * call does nothing by default.
 */
public interface NetworkNameStateListener {

    /** The new name field was edited (called after its state, so the save button sees it). */
    default void onNetworkNameChanged() {
    }

    /** The confirmation field was edited (called after its state, so the save button sees it). */
    default void onConfirmNameChanged() {
    }

    default void onNetworkNameStateChanged(NetworkNameTextWatcherState state) {
    }

    default void onConfirmNameStateChanged(NetworkNameTextWatcherState state) {
    }
}
