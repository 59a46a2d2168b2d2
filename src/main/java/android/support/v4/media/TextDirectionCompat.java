package android.support.v4.media;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

/**
 * Sets the text direction heuristic of a StaticLayout builder (API 23+).
 */
public final class TextDirectionCompat {
    private TextDirectionCompat() {
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirection) {
        builder.setTextDirection(textDirection);
    }
}
