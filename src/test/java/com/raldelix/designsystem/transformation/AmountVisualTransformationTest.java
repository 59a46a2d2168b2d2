/*
 * Checks what the amount field's transformation shows for typed text and where it maps the cursor.
 */
package com.raldelix.designsystem.transformation;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TransformedText;
import java.util.Collections;
import org.junit.Test;

/** The amount field of the payment screens shows what the user types as "$1,234.5". */
public class AmountVisualTransformationTest {

    /**
     * Runs the transformation on typed, wrapped as an AnnotatedString without styles.
     */
    private static TransformedText filter(String typed) {
        return new AmountVisualTransformation().filter(
                new AnnotatedString(typed, Collections.emptyList(), Collections.emptyList()));
    }

    @Test
    public void groupsThousandsAndKeepsTheCursorAtTheEnd() {
        TransformedText shown = filter("1234567.5");
        assertEquals("$1,234,567.5", shown.getText().getText());
        // The end of the 9 typed characters must map to the end of the 12 shown ones.
        assertEquals(shown.getText().length(), shown.getOffsetMapping().originalToTransformed(9));
    }

    @Test
    public void alreadyFormattedTextIsNotGroupedTwice() {
        assertEquals("$1,234.", filter("$1,234.").getText().getText());
        assertEquals("$0.5", filter(".5").getText().getText());
        // Empty input shows nothing, not a lone "$".
        assertEquals("", filter("").getText().getText());
    }
}
