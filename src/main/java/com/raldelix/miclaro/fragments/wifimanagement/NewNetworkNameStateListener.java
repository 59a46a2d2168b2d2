/*
 * Reacts to the text watcher on the new network name field of EditNetworkNameFragment. Each edit
 * marks the name as changed and then recomputes the save button. Each change of validation state
 * updates the fragment's validity flag along with the hint message, the warning icon and the field
 * border.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.fragments.wifimanagement.utils.NetworkNameTextWatcherState;

public final class NewNetworkNameStateListener implements textwatcher.NetworkNameStateListener {
    final EditNetworkNameFragment fragment;

    public NewNetworkNameStateListener(EditNetworkNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNetworkNameChanged() {
        // The changed flag is set before the save button state is recomputed, so that update runs
        // with the flag already set.
        EditNetworkNameFragment.markNetworkNameChanged(this.fragment);
        EditNetworkNameFragment.updateSaveButtonState(this.fragment);
    }

    @Override
    public final void onNetworkNameStateChanged(NetworkNameTextWatcherState state) {
        Resources resources;
        // Only NOT_VALID, VALID and EMPTY have cases; any other state leaves the flag and the
        // views untouched.
        switch (state) {
            // Invalid name: the flag becomes false, the message and the warning icon become
            // visible, and the message shows network_name_validation_major_than_32 in red while
            // the field gets the error border.
            case NOT_VALID: {
                EditNetworkNameFragment.setNetworkNameValid(this.fragment, false);
                EditNetworkNameFragment.getNetworkNameValidationMsg(this.fragment).setVisibility(View.VISIBLE);
                EditNetworkNameFragment.getNewNetworkNameWarningIcon(this.fragment).setVisibility(View.VISIBLE);
                EditNetworkNameFragment.getNetworkNameValidationMsg(this.fragment).setText(R.string.network_name_validation_major_than_32);
                EditNetworkNameFragment.getNetworkNameValidationMsg(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.red));
                resources = this.fragment.getResources();
                int nullResourceId = androidx.core.content.res.ResourcesCompat.ID_NULL;
                // The drawable is resolved without a theme, as the null third argument requests.
                Drawable editTextErrorBackground = androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.edit_text_border_strok_error_background, null);
                EditNetworkNameFragment.getNewNetworkName(this.fragment).setBackground(editTextErrorBackground);
            }
            break;
            // Valid name: the flag becomes true and the warning icon is hidden, but the message
            // stays visible, showing network_name_validation_1_32_threshold in grey, and the field
            // gets the normal stroke border.
            case VALID: {
                EditNetworkNameFragment.setNetworkNameValid(this.fragment, true);
                EditNetworkNameFragment.getNetworkNameValidationMsg(this.fragment).setVisibility(View.VISIBLE);
                EditNetworkNameFragment.getNewNetworkNameWarningIcon(this.fragment).setVisibility(View.GONE);
                EditNetworkNameFragment.getNetworkNameValidationMsg(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.grey_46));
                EditNetworkNameFragment.getNetworkNameValidationMsg(this.fragment).setText(R.string.network_name_validation_1_32_threshold);
                resources = this.fragment.getResources();
                int nullResourceId = androidx.core.content.res.ResourcesCompat.ID_NULL;
                int id = R.drawable.edit_text_border_stroke_background;
                Drawable editTextStrokeBackground = androidx.core.content.res.ResourcesCompat.getDrawable(resources, id, null);
                EditNetworkNameFragment.getNewNetworkName(this.fragment).setBackground(editTextStrokeBackground);
            }
            break;
            // Empty name: counted as not valid, and both the message and the warning icon are
            // hidden.
            case EMPTY: {
                EditNetworkNameFragment.setNetworkNameValid(this.fragment, false);
                EditNetworkNameFragment.getNewNetworkNameWarningIcon(this.fragment).setVisibility(View.GONE);
                EditNetworkNameFragment.getNetworkNameValidationMsg(this.fragment).setVisibility(View.GONE);
            }
        }
    }
}
