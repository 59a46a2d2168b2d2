package com.raldelix.miclaro.ui.dialog;

import android.content.Intent;

import com.raldelix.miclaro.presentation.viewmodels.DeviceRegistered;
import com.raldelix.miclaro.presentation.viewmodels.DeviceEvent;
import com.raldelix.miclaro.ui.activities.SecuredDeviceSuccessActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects device-registration success events and opens the secured device success screen.
 *
 * <p>It captures a reference to the host fragment and closes the dialog after navigation.</p>
 *
 * @see kotlinx.coroutines.flow.FlowCollector
 */
public final class SecuredDeviceNavigationCollector implements FlowCollector {
    final SecuredDeviceDialogFragment fragment;

    public SecuredDeviceNavigationCollector(SecuredDeviceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Throws ClassCastException for any value that is not a DeviceEvent.
        DeviceEvent event = (DeviceEvent) value;
        // Any other event type is ignored and collection continues.
        if (event instanceof DeviceRegistered) {
            // requireContext() throws IllegalStateException if the dialog is detached. The
            // activity starts before the dialog is dismissed, while the context is still valid.
            this.fragment.startActivity(new Intent(this.fragment.requireContext(), SecuredDeviceSuccessActivity.class));
            this.fragment.dismiss();
        }
        return Unit.INSTANCE;
    }
}
