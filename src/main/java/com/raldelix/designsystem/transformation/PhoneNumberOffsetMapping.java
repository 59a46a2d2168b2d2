package com.raldelix.designsystem.transformation;

import androidx.compose.ui.text.input.OffsetMapping;

/**
 * Keeps cursor positions aligned between raw digits and formatted text. The shifts imply one
 * character before digit 1, two after digit 3 and one after digit 6.
 */
public final class PhoneNumberOffsetMapping implements OffsetMapping {

    private final int inputLength;

    public PhoneNumberOffsetMapping(int inputLength) {
        this.inputLength = inputLength;
    }

    // Maps an offset in the formatted text back to the raw input
    @Override
    public final int transformedToOriginal(int offset) {
        // This is the formatted length for inputLength digits, e.g. 10 gives 14 and 3 gives 4.
        int maxTransformedLength = this.inputLength;
        if (maxTransformedLength <= 3) {
            maxTransformedLength += 1;
        } else if (maxTransformedLength <= 6) {
            maxTransformedLength += 3;
        } else {
            maxTransformedLength += 4;
        }

        if (offset > maxTransformedLength) {
            offset = maxTransformedLength;
        }

        if (offset == 0) {
            return 0;
        }

        // Formatted 1..5 maps to raw 0..3, 6..10 to 3..6, and 11 or more to offset minus 4.
        if (1 <= offset && offset < 6) {
            return Math.min(offset - 1, 3);
        }

        if (6 <= offset && offset < 11) {
            return Math.min(offset - 3, 6);
        }

        offset -= 4;
        return offset;
    }

    // Maps an offset in the raw input to the formatted text
    @Override
    public final int originalToTransformed(int offset) {
        int maxOriginalLength = this.inputLength;
        // Clamped, so an offset past the input maps to the end of the formatted text.
        if (offset > maxOriginalLength) {
            offset = maxOriginalLength;
        }

        if (offset == 0) {
            return 0;
        }

        // Raw 3 maps to 4, raw 4 to 7, raw 7 to 11, and raw 10 to 14.
        if (1 <= offset && offset < 4) {
            return offset + 1;
        }

        if (4 <= offset && offset < 7) {
            offset += 3;
            return offset;
        }

        return offset + 4;
    }
}
