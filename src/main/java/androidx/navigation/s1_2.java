package androidx.navigation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime, so reflection can read the required value string.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface s1_2 {
    String value();
}
