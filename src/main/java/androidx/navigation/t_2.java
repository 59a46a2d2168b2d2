package androidx.navigation;

/**
 * Has no fields or methods, so every instance carries no state.
 */
public final class t_2 {}
