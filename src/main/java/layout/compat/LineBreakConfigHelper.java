/*
 * Creates an empty LineBreakConfig.Builder and attaches a built config to a StaticLayout.Builder;
 * LineBreakConfig and setLineBreakConfig both exist only from API 33.
 */
package layout.compat;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

/**
 * Wraps android.graphics.text.LineBreakConfig.Builder.
 */
public abstract class LineBreakConfigHelper {

    public static LineBreakConfig.Builder newBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }
}
