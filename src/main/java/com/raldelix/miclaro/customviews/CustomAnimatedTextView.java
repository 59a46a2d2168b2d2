/*
 * Text view that shows a number with an optional unit and resizes part of that string with a
 * relative-size span. Both value setters read the same flags: whether the unit is shown and on
 * which side, whether a fractional part survives, and whether the span enlarges the number or
 * shrinks the unit. Integer values go through a StringFormatter set to SIMPLE_MONEY. Float values
 * are rounded by AppUtils.roundValue and then trimmed here.
 */
package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;

import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.utilities.AppUtils;

import spans.SpanUtils;

public class CustomAnimatedTextView extends AppCompatTextView {

    private boolean applyTextSizeChange, applyTextSizeChangeToUnit;
    private boolean keepDecimalPlace;
    private boolean showUnit;
    private StringFormatter stringFormatter;
    private String unit;
    private boolean unitAfterText;

    public CustomAnimatedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // Defaults are an empty unit placed after the number, decimals kept unless they are zero,
        // and the number enlarged rather than the unit shrunk. The empty unit also keeps the
        // getUnit().length() arithmetic below away from null.
        setUnit("");
        setShowUnit(true);
        setUnitAfterText(true);
        setKeepDecimalPlace(true);
        setApplyTextSizeChange(true);
        setApplyTextSizeChangeToUnit(false);

        stringFormatter = new StringFormatter(context);
        stringFormatter.setFormatType(StringFormatter.FormatType.SIMPLE_MONEY);
    }

    public String getUnit() {
        return unit;
    }

    public void setApplyTextSizeChange(boolean applyTextSizeChange) {
        this.applyTextSizeChange = applyTextSizeChange;
    }

    public void setApplyTextSizeChangeToUnit(boolean applyTextSizeChangeToUnit) {
        this.applyTextSizeChangeToUnit = applyTextSizeChangeToUnit;
    }

    public void setKeepDecimalPlace(boolean keepDecimalPlace) {
        this.keepDecimalPlace = keepDecimalPlace;
    }

    public void setShowUnit(boolean showUnit) {
        this.showUnit = showUnit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitAfterText(boolean unitAfterText) {
        this.unitAfterText = unitAfterText;
    }

    @Keep
    public void setValue(float value) {
    }

    @Keep
    public void setValueWithDataRatingFormat(float value) {
        String unitWrapper;
        String text = String.valueOf(AppUtils.roundValue(value));

        if (keepDecimalPlace) {
            // Drops a fraction that parses to zero, so a rounded 12.0 shows as 12 while 12.5 stays
            // 12.5.
            if (text.contains(".") && Double.parseDouble(text.split("\\.")[1]) == 0) {
                text = text.split("\\.")[0];
            }
        } else {
            // Without keepDecimalPlace the fraction is cut off, not rounded: 12.5 becomes 12 and
            // 12.9 also becomes 12.
            text = text.split("\\.")[0];
        }

        // With unitAfterText the unit is appended to what b_2.I returns for the text; otherwise
        // the unit goes in front. With showUnit off, only the text is used.
        if (showUnit) {
            if (unitAfterText) {
                unitWrapper = androidx.compose.material3.b_2.I(text).append(getUnit()).toString();
            } else {
                unitWrapper = getUnit() + text;
            }
        } else {
            unitWrapper = text;
        }

        if (applyTextSizeChange) {

            if (applyTextSizeChangeToUnit) {
                String formatWrapper = unitWrapper;
                // The span covers the last unit-length characters at half size. For text 12 and
                // unit GB, the string 12GB has indices 2 to 4 shrunk.
                CharSequence spanString = SpanUtils.createRelativeSizeString(formatWrapper, 0.5F, formatWrapper.length() - getUnit().length(), formatWrapper.length());
                setText(spanString);

            } else {
                // Here the first text.length() characters are drawn 1.4 times larger, which is the
                // number itself when the unit follows it.
                CharSequence spanString = SpanUtils.createRelativeSizeString(unitWrapper, 1.4F, 0, text.length());
                setText(spanString);
            }
        } else {
            setText(unitWrapper);
        }
    }

    @Keep
    public void setValue(int value) {
        // Integers are formatted by the StringFormatter configured in the constructor instead of
        // being rounded and trimmed like floats.
        stringFormatter.setUnFormattedString(String.valueOf(value));
        String text = stringFormatter.format();
        String unitWrapper;

        if (showUnit) {
            if (unitAfterText) {
                unitWrapper = androidx.compose.material3.b_2.I(text)
                        .append(getUnit())
                        .toString();
            } else {
                unitWrapper = getUnit() + text;
            }
        } else {
            unitWrapper = text;
        }

        if (applyTextSizeChange) {

            if (applyTextSizeChangeToUnit) {
                // Same span ranges as the float path, but measured with the unit field directly
                // instead of getUnit().
                CharSequence formatWrapper = SpanUtils.createRelativeSizeString(unitWrapper, 0.5F, unitWrapper.length() - unit.length(), unitWrapper.length());
                setText(formatWrapper);

            } else {
                CharSequence formatWrapper = SpanUtils.createRelativeSizeString(unitWrapper, 1.4F, 0, text.length());
                setText(formatWrapper);
            }
        } else {
            setText(unitWrapper);
        }
    }
}
