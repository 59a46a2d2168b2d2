package spans;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Span helpers for texts that show part of their characters at another size.
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    /**
     * The text with the characters from start (inclusive) to end (exclusive) drawn at proportion
     * times the text size; for example 0.5 halves a unit written after an amount. Bounds outside
     * the text are clamped to it.
     */
    public static CharSequence createRelativeSizeString(String text, float proportion, int start, int end) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(end, text.length()));
        if (to > from) {
            spannable.setSpan(new RelativeSizeSpan(proportion), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
