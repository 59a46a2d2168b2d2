/*
 * Provides static one-call wrappers: most forward a single option to a StaticLayout.Builder, two
 * set the gravity or size of a LayerDrawable's first layer, and one asks the context for the
 * media-location permission state. StaticLayoutBuilderImpl calls the builder setters one after
 * another on a single builder before building it.
 */
package layout.compat;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.Gravity;

public abstract class LayoutBuilderSetters {

	/**
	 * Returns the result of checking the ACCESS_MEDIA_LOCATION permission.
	 */
	public static int getMediaLocationPermission(Context context) {
		// The result is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, so callers compare
		// against those constants.
		return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
	}

	/**
	 * Centers layer 0 inside the drawable's bounds instead of stretching it to fill them.
	 */
	public static void setFirstLayerGravity(LayerDrawable drawable) {
		// Layer indices start at zero, so index 0 is the first layer.
		drawable.setLayerGravity(0, Gravity.CENTER);
	}

	public static void setFirstLayerSize(LayerDrawable drawable, int width, int height) {
		// Width and height are in pixels and replace the intrinsic size of the layer at index 0.
		drawable.setLayerSize(0, width, height);
	}

	public static void applyLineSpacing(StaticLayout.Builder builder, float add, float mult) {
		builder.setLineSpacing(add, mult);
	}

	public static void applyHyphenationFrequency(StaticLayout.Builder builder, int frequency) {
		builder.setHyphenationFrequency(frequency);
	}

	public static void applyAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
		builder.setAlignment(alignment);
	}

	public static void applyEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt ellipsize) {
		builder.setEllipsize(ellipsize);
	}

	public static void applyIncludePad(StaticLayout.Builder builder, boolean includePad) {
		builder.setIncludePad(includePad);
	}

	/**
	 * Each array entry gives the indent in pixels for one line, the last entry applies to any
	 * later lines, and a null array means no indent on that side.
	 */
	public static void applyIndents(StaticLayout.Builder builder, int[] leftIndents, int[] rightIndents) {
		builder.setIndents(leftIndents, rightIndents);
	}

	/**
	 * Lines past this count are dropped, and the last kept line is ellipsized if an ellipsize mode
	 * is also set.
	 */
	public static void applyMaxLines(StaticLayout.Builder builder, int maxLines) {
		builder.setMaxLines(maxLines);
	}

	public static void applyEllipsizedWidth(StaticLayout.Builder builder, int ellipsizedWidth) {
		builder.setEllipsizedWidth(ellipsizedWidth);
	}

	public static void applyBreakStrategy(StaticLayout.Builder builder, int breakStrategy) {
		builder.setBreakStrategy(breakStrategy);
	}
}
