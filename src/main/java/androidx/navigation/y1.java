/*
 * A compile-time int constant, inlined into each class that reads it.
 */
package androidx.navigation;

public abstract class y1 {
    public static final int nav_controller_view_tag = 2131362769;
}
