package helpers;

import android.content.Context;

/**
 * Static helpers merged under this name: here only getDensity, the display density of the
 * context's screen (e.g. 1.5 on an hdpi screen), which callers multiply dp values by.
 */
public final class AnimatorArrays {

    private AnimatorArrays() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
