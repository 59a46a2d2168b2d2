package layout.compat;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

/**
 * The API 33 options of a StaticLayout: the line break style and whether the built layout uses
 * the fallback fonts' line spacing.
 */
public final class Api33Helper {
	public static final Api33Helper INSTANCE = new Api33Helper();

	/**
	 * Call only on API 33 or later.
	 */
	public static final void applyLineBreakStyle(StaticLayout.Builder builder, int lineBreakStyle, int lineBreakWordStyle) {
		LineBreakConfig config = LineBreakConfigHelper.newBuilder()
				.setLineBreakStyle(lineBreakStyle)
				.setLineBreakWordStyle(lineBreakWordStyle)
				.build();
		LineBreakConfigHelper.applyLineBreakConfig(builder, config);
	}

	public static final boolean canUseLayoutFlag(StaticLayout layout) {
		return layout.isFallbackLineSpacingEnabled();
	}
}
