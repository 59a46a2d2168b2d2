package textwatchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldelix.miclaro.fragments.wifimanagement.utils.NetworkNameTextWatcherState;

/**
 * Checks the new network name as it is typed: empty, valid (1 to 32 characters) or not valid
 * (longer), and tells the listener. Watchers of the same listener are equal, so a new instance
 * removes the one added before.
 */
public final class NetworkNameTextWatcher implements TextWatcher {

    /** The longest network name (SSID) accepted. */
    public static final int MAX_LENGTH = 32;

    private final NetworkNameStateListener listener;

    public NetworkNameTextWatcher(NetworkNameStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener == null) {
            return;
        }
        int length = s == null ? 0 : s.length();
        NetworkNameTextWatcherState state;
        if (length == 0) {
            state = NetworkNameTextWatcherState.EMPTY;
        } else if (length <= MAX_LENGTH) {
            state = NetworkNameTextWatcherState.VALID;
        } else {
            state = NetworkNameTextWatcherState.NOT_VALID;
        }
        listener.onNetworkNameStateChanged(state);
        listener.onNetworkNameChanged();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NetworkNameTextWatcher && ((NetworkNameTextWatcher) other).listener == listener;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(listener);
    }
}
