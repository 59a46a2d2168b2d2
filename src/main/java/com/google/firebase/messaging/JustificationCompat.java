package com.google.firebase.messaging;

import android.text.StaticLayout;

/**
 * Sets the justification mode of a StaticLayout builder. Only for API 26 and later.
 */
public final class JustificationCompat {
    private JustificationCompat() {
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }
}
