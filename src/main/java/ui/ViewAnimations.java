package ui;

import android.content.Context;
import android.view.View;

/**
 * View show/hide animations of the offer screens.
 */
public final class ViewAnimations {

    private static final long FADE_IN_MILLIS = 300L;

    private ViewAnimations() {
    }

    /** Makes the view visible, fading it in when it was not shown yet. */
    public static void showView(Context context, View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(FADE_IN_MILLIS).start();
    }
}
