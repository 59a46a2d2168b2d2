/*
 * Takes each bitmap emitted by a flow and hands it to the activity's static applyProfileIcon
 * helper, then completes without suspending.
 */
package com.raldelix.miclaro.ui.activities;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Passes each emitted bitmap to the activity as its profile icon.
 */
public final class MenuBitmapCollector implements FlowCollector {

    final MenuActivity activity;

    public MenuBitmapCollector(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast assumes the flow emits only Bitmap values; any other type throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) value;
        MenuActivity.applyProfileIcon(activity, bitmap);
        return Unit.INSTANCE;
    }

}
