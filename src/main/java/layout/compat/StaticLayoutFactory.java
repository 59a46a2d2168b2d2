package layout.compat;

import android.text.StaticLayout;

/**
 * One way of building a StaticLayout on this device (StaticLayoutBuilderImpl on API 23+,
 * LegacyStaticLayoutFactory below); StaticLayoutCompat picks one at class load.
 */
public interface StaticLayoutFactory {

	StaticLayout create(StaticLayoutParams params);

	/**
	 * Whether the built layout uses the fallback fonts' line spacing, given the flag the caller
	 * asked for.
	 */
	boolean canUseLayoutFlag(StaticLayout layout, boolean includeLayoutFlag);
}
