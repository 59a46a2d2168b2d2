package textwatchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.raldelix.miclaro.fragments.wifimanagement.utils.NetworkNameTextWatcherState;

/**
 * Checks the confirmation of the new network name as it is typed: empty, valid when it equals the
 * new name field, not valid otherwise, and tells the listener. Watchers of the same field and
 * listener are equal, so a new instance removes the one added before.
 */
public final class NetworkNameMatchTextWatcher implements TextWatcher {

    private final TextView newNameField;
    private final NetworkNameStateListener listener;

    public NetworkNameMatchTextWatcher(TextView newNameField, NetworkNameStateListener listener) {
        this.newNameField = newNameField;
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
        String confirmation = s == null ? "" : s.toString();
        String newName = newNameField == null || newNameField.getText() == null ? "" : newNameField.getText().toString();
        NetworkNameTextWatcherState state;
        if (confirmation.isEmpty()) {
            state = NetworkNameTextWatcherState.EMPTY;
        } else if (confirmation.equals(newName)) {
            state = NetworkNameTextWatcherState.VALID;
        } else {
            state = NetworkNameTextWatcherState.NOT_VALID;
        }
        listener.onConfirmNameStateChanged(state);
        listener.onConfirmNameChanged();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NetworkNameMatchTextWatcher)) {
            return false;
        }
        NetworkNameMatchTextWatcher watcher = (NetworkNameMatchTextWatcher) other;
        return watcher.newNameField == newNameField && watcher.listener == listener;
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(newNameField) + System.identityHashCode(listener);
    }
}
