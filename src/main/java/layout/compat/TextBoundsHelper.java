package layout.compat;

import android.graphics.Paint;
import android.graphics.Rect;

public final class TextBoundsHelper {
	public static final TextBoundsHelper INSTANCE = new TextBoundsHelper();

	/**
	 * Measures the bounding box of text[start..end] and writes it into out.
	 */
	public static final void measureTextBounds(Paint paint, CharSequence text, int start, int end, Rect out) {
		// Writes all four edges into out; end is exclusive, as in CharSequence indexing.
		paint.getTextBounds(text, start, end, out);
	}
}
