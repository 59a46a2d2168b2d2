/*
 * Immutable holder for the four texts of the subscription bottom sheet: a title, a description,
 * and a billing title and description. It copies a BottomSheetContentBuilder's current values
 * once, at construction, so later setter calls on that builder do not change an existing instance.
 */
package com.raldelix.miclaro.controller.amazon;

public final class BottomSheetContent {

    private final CharSequence bottomSheetTitle;
    private final CharSequence bottomSheetDescription;
    private final CharSequence bottomSheetBillingTitle;
    private final CharSequence bottomSheetBillingDescription;

    /**
     * Reads each field through the builder's static accessors. Fields never set on the builder
     * stay null here, and a null builder throws NullPointerException.
     */
    public BottomSheetContent(final BottomSheetContentBuilder bottomSheetContentBuilder) {
        this.bottomSheetTitle = BottomSheetContentBuilder.getBottomSheetTitle(bottomSheetContentBuilder);
        this.bottomSheetDescription = BottomSheetContentBuilder.getBottomSheetDescription(bottomSheetContentBuilder);
        this.bottomSheetBillingTitle = BottomSheetContentBuilder.getBottomSheetBillingTitle(bottomSheetContentBuilder);
        this.bottomSheetBillingDescription = BottomSheetContentBuilder.getBottomSheetBillingDescription(bottomSheetContentBuilder);
    }

    public CharSequence getBottomSheetTitle() {
        return bottomSheetTitle;
    }

    public CharSequence getBottomSheetDescription() {
        return bottomSheetDescription;
    }

    public CharSequence getBottomSheetBillingTitle() {
        return bottomSheetBillingTitle;
    }

    public CharSequence getBottomSheetBillingDescription() {
        return bottomSheetBillingDescription;
    }
}
