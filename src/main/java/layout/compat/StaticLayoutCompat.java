/*
 * Picks a StaticLayoutFactory by API level once, when the class loads, then packs the many
 * arguments of create into a StaticLayoutParams and hands it, along with every canUseLayoutFlag
 * call, to that one factory.
 */
package layout.compat;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Public facade for StaticLayout creation; picks the builder-based
 * implementation on API 23+ and the legacy one below.
 */
public final class StaticLayoutCompat {
	public static final StaticLayoutCompat INSTANCE = new StaticLayoutCompat();

	/**
	 * StaticLayout.Builder exists only from API 23, so older devices use the legacy factory.
	 */
	private static final StaticLayoutFactory delegate =
			Build.VERSION.SDK_INT >= 23
					? new StaticLayoutBuilderImpl()
					: new LegacyStaticLayoutFactory();

	public static final int $stable;

	static {
		$stable = 8;
	}

	/**
	 * Creates a StaticLayout using the best available API for the device.
	 */
	public static StaticLayout create(
			int end,
			int start,
			int width,
			int maxLines,
			int ellipsizedWidth,
			int lineSpacingAdd,
			int lineSpacingMult,
			int breakStrategy,
			int hyphenationFrequency,
			Layout.Alignment alignment,
			TextDirectionHeuristic textDirection,
			TextPaint paint,
			TextUtils.TruncateAt ellipsize,
			CharSequence text,
			boolean includePad,
			boolean useLineSpacingFromFallbacks) {
		// The argument order differs: create takes end before start, but the params constructor
		// takes start first, so swapping positions here would invert the text range.
		StaticLayoutParams params = new StaticLayoutParams(
				start, end, width, maxLines, ellipsizedWidth,
				lineSpacingAdd, lineSpacingMult, breakStrategy, hyphenationFrequency,
				alignment, textDirection, paint, ellipsize, text, includePad,
				useLineSpacingFromFallbacks
		);
		return delegate.create(params);
	}

	public static boolean canUseLayoutFlag(StaticLayout layout, boolean includeLayoutFlag) {
		return delegate.canUseLayoutFlag(layout, includeLayoutFlag);
	}
}
