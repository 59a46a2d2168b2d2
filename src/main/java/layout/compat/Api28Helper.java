package layout.compat;

import android.text.StaticLayout;

import com.flurry.sdk.FallbackLineSpacingCompat;

/**
 * Applies the fallback line spacing option (API 28+) to a StaticLayout.Builder.
 */
public final class Api28Helper {
	public static final Api28Helper INSTANCE = new Api28Helper();

	/**
	 * Call only on API 28 or later; create() checks Build.VERSION before calling this.
	 */
	public static final void applyApi28Option(StaticLayout.Builder builder, boolean useLineSpacingFromFallbacks) {
		FallbackLineSpacingCompat.setUseLineSpacingFromFallbacks(builder, useLineSpacingFromFallbacks);
	}
}
