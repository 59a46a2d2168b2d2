/*
 * Turns a StaticLayoutParams into a StaticLayout: it obtains a builder for the text range, paint
 * and width, applies the options every builder supports, adds each newer option only where the
 * device's API level reaches it, then builds. It also decides by API level whether a layout may
 * use a layout flag.
 */
package layout.compat;

import android.os.Build;
import android.support.v4.media.TextDirectionCompat;
import android.text.StaticLayout;

/**
 * Builds a StaticLayout through StaticLayout.Builder, applying the
 * API 26/28/33 options only where the device supports them.
 */
public final class StaticLayoutBuilderImpl implements StaticLayoutFactory {
    @Override
    public StaticLayout create(StaticLayoutParams params) {
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(
                params.getText(),
                params.getStart(),
                params.getEnd(),
                params.getPaint(),
                params.getWidth()
        );
        TextDirectionCompat.setTextDirection(builder, params.getTextDirection());
        LayoutBuilderSetters.applyAlignment(builder, params.getAlignment());
        LayoutBuilderSetters.applyMaxLines(builder, params.getMaxLines());
        LayoutBuilderSetters.applyEllipsize(builder, params.getEllipsize());
        LayoutBuilderSetters.applyEllipsizedWidth(builder, params.getEllipsizedWidth());
        LayoutBuilderSetters.applyLineSpacing(builder, params.getLineSpacingAdd(), params.getLineSpacingMult());
        LayoutBuilderSetters.applyIncludePad(builder, params.getIncludePad());
        LayoutBuilderSetters.applyBreakStrategy(builder, params.getBreakStrategy());
        LayoutBuilderSetters.applyHyphenationFrequency(builder, params.getHyphenationFrequency());
        LayoutBuilderSetters.applyIndents(builder, params.getLeftIndents(), params.getRightIndents());
        // Each version check stands alone, so a device on API 33 runs all three blocks:
        // justification, fallback line spacing and line-break style.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 26) {
            Api26Helper.applyApi26Option(builder, params.getJustificationMode());
        }
        if (sdk >= 28) {
            Api28Helper.applyApi28Option(builder, params.getUseLineSpacingFromFallbacks());
        }
        if (sdk >= 33) {
            Api33Helper.applyLineBreakStyle(builder, params.getLineBreakStyle(), params.getLineBreakWordStyle());
        }
        return builder.build();
    }

    @Override
    public final boolean canUseLayoutFlag(StaticLayout layout, boolean includeLayoutFlag) {
        // On API 33+ the layout itself decides and the caller's flag is ignored; on 28 to 32 the
        // caller's flag is returned; below 28 the answer is false. For example, includeLayoutFlag
        // true gives true on API 30 but false on API 27.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 33) {
            return Api33Helper.canUseLayoutFlag(layout);
        }
        return sdk >= 28 ? includeLayoutFlag : false;
    }
}
