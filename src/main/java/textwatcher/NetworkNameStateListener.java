package textwatcher;

import com.raldelix.miclaro.fragments.wifimanagement.utils.NetworkNameTextWatcherState;

/**
 * A network name listener that handles the new name field.
 */
public interface NetworkNameStateListener extends textwatchers.NetworkNameStateListener {

    @Override
    void onNetworkNameStateChanged(NetworkNameTextWatcherState state);
}
