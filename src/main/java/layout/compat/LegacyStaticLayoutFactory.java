package layout.compat;

import android.text.StaticLayout;

/**
 * Builds a StaticLayout with the constructor of platforms before API 23, which has no builder:
 * text direction, line count limit, break strategy and hyphenation are the platform's own there.
 */
public final class LegacyStaticLayoutFactory implements StaticLayoutFactory {
	@Override
	@SuppressWarnings("deprecation")
	public StaticLayout create(StaticLayoutParams params) {
		return new StaticLayout(
				params.getText(),
				params.getStart(),
				params.getEnd(),
				params.getPaint(),
				params.getWidth(),
				params.getAlignment(),
				params.getLineSpacingMult(),
				params.getLineSpacingAdd(),
				params.getIncludePad(),
				params.getEllipsize(),
				params.getEllipsizedWidth());
	}

	/**
	 * Fallback line spacing does not exist before API 28.
	 */
	@Override
	public boolean canUseLayoutFlag(StaticLayout layout, boolean includeLayoutFlag) {
		return false;
	}
}
