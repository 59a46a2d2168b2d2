/*
 * Collects the inputs of a StaticLayout in one immutable object that the factories read through
 * its getters. The constructor checks the text range and the sizes before it assigns any field, so
 * a rejected set of values throws and no object is made. The indent, justification and line break
 * style getters return fixed values that no constructor argument can change.
 */
package layout.compat;

import android.graphics.text.LineBreakConfig;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * Everything a StaticLayout is built from, as StaticLayoutCompat.create collects it. The options
 * the facade does not take keep the platform's defaults: no justification, no indents, no line
 * break style.
 */
public final class StaticLayoutParams {
	private final int start;
	private final int end;
	private final int width;
	private final int maxLines;
	private final int ellipsizedWidth;
	private final float lineSpacingAdd;
	private final float lineSpacingMult;
	/**
	 * LegacyStaticLayoutFactory reads neither of these, nor maxLines, textDirection or
	 * useLineSpacingFromFallbacks, since the old StaticLayout constructor it calls takes no such
	 * arguments.
	 */
	private final int breakStrategy;
	private final int hyphenationFrequency;
	private final Layout.Alignment alignment;
	private final TextDirectionHeuristic textDirection;
	private final TextPaint paint;
	private final TextUtils.TruncateAt ellipsize;
	private final CharSequence text;
	private final boolean includePad;
	private final boolean useLineSpacingFromFallbacks;

	public StaticLayoutParams(
			int start,
			int end,
			int width,
			int maxLines,
			int ellipsizedWidth,
			float lineSpacingAdd,
			float lineSpacingMult,
			int breakStrategy,
			int hyphenationFrequency,
			Layout.Alignment alignment,
			TextDirectionHeuristic textDirection,
			TextPaint paint,
			TextUtils.TruncateAt ellipsize,
			CharSequence text,
			boolean includePad,
			boolean useLineSpacingFromFallbacks) {
		// The range must satisfy 0 <= start <= end <= text.length(). For text "hello", start 2 and
		// end 5 pass, while end 6 throws "invalid text range: 2..6". text.length() is read only
		// when start is neither negative nor past end, so a null text with a valid start and end
		// throws NullPointerException here instead.
		if (start < 0 || start > end || end > text.length()) {
			throw new IllegalArgumentException("invalid text range: " + start + ".." + end);
		}
		// Zero is accepted for every value checked here. lineSpacingAdd is not checked at all, so
		// a negative extra spacing is stored as given.
		if (width < 0 || maxLines < 0 || ellipsizedWidth < 0 || lineSpacingMult < 0f) {
			throw new IllegalArgumentException("invalid layout size");
		}
		this.start = start;
		this.end = end;
		this.width = width;
		this.maxLines = maxLines;
		this.ellipsizedWidth = ellipsizedWidth;
		this.lineSpacingAdd = lineSpacingAdd;
		this.lineSpacingMult = lineSpacingMult;
		this.breakStrategy = breakStrategy;
		this.hyphenationFrequency = hyphenationFrequency;
		this.alignment = alignment;
		this.textDirection = textDirection;
		this.paint = paint;
		this.ellipsize = ellipsize;
		this.text = text;
		this.includePad = includePad;
		this.useLineSpacingFromFallbacks = useLineSpacingFromFallbacks;
	}

	public CharSequence getText() {
		return text;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public TextPaint getPaint() {
		return paint;
	}

	public int getWidth() {
		return width;
	}

	public TextDirectionHeuristic getTextDirection() {
		return textDirection;
	}

	public Layout.Alignment getAlignment() {
		return alignment;
	}

	public int getMaxLines() {
		return maxLines;
	}

	public TextUtils.TruncateAt getEllipsize() {
		return ellipsize;
	}

	public int getEllipsizedWidth() {
		return ellipsizedWidth;
	}

	public float getLineSpacingAdd() {
		return lineSpacingAdd;
	}

	public float getLineSpacingMult() {
		return lineSpacingMult;
	}

	public boolean getIncludePad() {
		return includePad;
	}

	public int getBreakStrategy() {
		return breakStrategy;
	}

	public int getHyphenationFrequency() {
		return hyphenationFrequency;
	}

	/** No per-line indents. */
	public int[] getLeftIndents() {
		// A null array, not an empty one, stands for no indents on either side.
		return null;
	}

	public int[] getRightIndents() {
		return null;
	}

	/** Layout.JUSTIFICATION_MODE_NONE. */
	public int getJustificationMode() {
		return 0;
	}

	public boolean getUseLineSpacingFromFallbacks() {
		return useLineSpacingFromFallbacks;
	}

	/**
	 * Fixed at NONE, as getLineBreakWordStyle is, whatever the constructor received.
	 */
	public int getLineBreakStyle() {
		return LineBreakConfig.LINE_BREAK_STYLE_NONE;
	}

	public int getLineBreakWordStyle() {
		return LineBreakConfig.LINE_BREAK_WORD_STYLE_NONE;
	}
}
