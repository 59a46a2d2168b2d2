/*
 * Forwards a justification mode to a StaticLayout.Builder through JustificationCompat;
 * StaticLayoutBuilderImpl calls it only after checking the API level.
 */
package layout.compat;

import android.text.StaticLayout;

import com.google.firebase.messaging.JustificationCompat;

/**
 * Applies the justification mode (API 26+) to a StaticLayout.Builder.
 */
public final class Api26Helper {
	public static final Api26Helper INSTANCE = new Api26Helper();

	public static final void applyApi26Option(StaticLayout.Builder builder, int justificationMode) {
		JustificationCompat.setJustificationMode(builder, justificationMode);
	}
}
