package common;

import java.util.Set;

import kotlin.collections.ArraysKt;

/**
 * Static helpers merged under this name: here only toSet, Kotlin's Array.toSet() (a read-only
 * set that keeps the array's order).
 */
public final class DismissableDialog {

    private DismissableDialog() {
    }

    public static <T> Set<T> toSet(T[] elements) {
        return ArraysKt.toSet(elements);
    }
}
