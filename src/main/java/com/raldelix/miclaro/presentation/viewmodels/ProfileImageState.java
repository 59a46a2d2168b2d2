/*
 * Holds the profile Bitmap as a state flow: setProfileImage writes into a private
 * MutableStateFlow, and getProfileImage hands out a read-only view of that same flow.
 */
package com.raldelix.miclaro.presentation.viewmodels;

import android.graphics.Bitmap;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProfileImageState {
    public static final int $stable = 8;
    /**
     * Starts at null, and stays null until setProfileImage is first called.
     */
    private final MutableStateFlow<Bitmap> _profileImage = StateFlowKt.MutableStateFlow(null);
    private final StateFlow<Bitmap> profileImage;

    public final StateFlow<Bitmap> getProfileImage() {
        return this.profileImage;
    }

    public final void setProfileImage(Bitmap bitmap) {
        this._profileImage.setValue(bitmap);
    }

    public ProfileImageState() {
        // The view tracks every value set on _profileImage but offers no setter of its own.
        this.profileImage = FlowKt.asStateFlow(this._profileImage);
    }
}
