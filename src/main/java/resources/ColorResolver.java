/*
 * Looks up a color resource against the context's theme and converts the int result into the long
 * value returned by j0_2.b.
 */
package resources;

import android.content.Context;

import androidx.compose.ui.graphics.j0_2;

public final class ColorResolver {

    public static final ColorResolver INSTANCE = new ColorResolver();

    public final long resolveColor(Context context, int resourceId) {
        return j0_2.b(context.getResources().getColor(resourceId, context.getTheme()));
    }
}
