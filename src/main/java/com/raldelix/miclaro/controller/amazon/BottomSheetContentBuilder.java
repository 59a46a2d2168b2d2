/*
 * Mutable collector for the bottom sheet texts. Callers set whichever texts they need, then pass
 * the builder to the BottomSheetContent constructor. That constructor reads the texts back through
 * the static getters, which take the builder as an argument.
 */
package com.raldelix.miclaro.controller.amazon;

public final class BottomSheetContentBuilder {

    /**
     * All four texts stay null until set; nothing is validated, so null or empty sequences are
     * stored as given.
     */
    private CharSequence bottomSheetTitle;
    private CharSequence bottomSheetDescription;
    private CharSequence bottomSheetBillingTitle;
    private CharSequence bottomSheetBillingDescription;

    /**
     * Setters return void, so calls cannot be chained, and each call overwrites any earlier value.
     */
    public void setBottomSheetTitle(final CharSequence bottomSheetTitle) {
        this.bottomSheetTitle = bottomSheetTitle;
    }

    public void setBottomSheetDescription(final CharSequence bottomSheetDescription) {
        this.bottomSheetDescription = bottomSheetDescription;
    }

    public void setBottomSheetBillingTitle(final CharSequence bottomSheetBillingTitle) {
        this.bottomSheetBillingTitle = bottomSheetBillingTitle;
    }

    public void setBottomSheetBillingDescription(final CharSequence bottomSheetBillingDescription) {
        this.bottomSheetBillingDescription = bottomSheetBillingDescription;
    }

    /**
     * The getters are static and take the instance explicitly; passing null throws
     * NullPointerException.
     */
    public static CharSequence getBottomSheetTitle(final BottomSheetContentBuilder bottomSheetContentBuilder) {
        return bottomSheetContentBuilder.bottomSheetTitle;
    }

    public static CharSequence getBottomSheetDescription(final BottomSheetContentBuilder bottomSheetContentBuilder) {
        return bottomSheetContentBuilder.bottomSheetDescription;
    }

    public static CharSequence getBottomSheetBillingTitle(final BottomSheetContentBuilder bottomSheetContentBuilder) {
        return bottomSheetContentBuilder.bottomSheetBillingTitle;
    }

    public static CharSequence getBottomSheetBillingDescription(final BottomSheetContentBuilder bottomSheetContentBuilder) {
        return bottomSheetContentBuilder.bottomSheetBillingDescription;
    }
}
