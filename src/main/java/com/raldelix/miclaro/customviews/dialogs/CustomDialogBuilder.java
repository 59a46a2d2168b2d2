/*
 * Collects the texts, buttons and callbacks for a CustomAlertDialog and creates it through build()
 * or show(), both of which construct the dialog and show it at once. Nothing is copied:
 * CustomAlertDialog reads the fields through the static accessors while it builds.
 * DialogButtonClickListener reads the callbacks again on every click, so a callback changed after
 * showing takes effect, while texts or flags changed after showing do not. Calling either CMS
 * setter switches both title and message to CMS keys with placeholders. All three button flags
 * start false.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.app.Activity;
import android.graphics.Typeface;

import com.raldelix.miclaro.controller.VoiceMailDialogListener;

public final class CustomDialogBuilder {
    /**
     * The button flags start false. Only these flags decide which buttons exist, not whether text
     * or a callback was set.
     */
    private boolean addNegativeButton;
    private boolean addNeutralButton;
    private boolean addPositiveButton;
    /**
     * Set by either CMS setter and never cleared. Once set, CustomAlertDialog ignores dialogTitle
     * and dialogMessage.
     */
    private boolean areTextsFromCms = false;
    /**
     * Inflates the dialog layout and serves as the dialog's context. It must pass isActivityValid,
     * or no dialog is built.
     */
    private final Activity context;
    private CharSequence dialogMessage;
    /**
     * In plain-text mode, a null or empty title hides the title view.
     */
    private CharSequence dialogTitle;
    /**
     * Defaults to false, so back presses and outside taps leave the dialog open unless
     * setCancelable(true) is called.
     */
    private boolean isCancelable;
    /**
     * Stays 0 unless setMessageFromCms is called. If only the title uses CMS, 0 is still passed to
     * the message binder.
     */
    private int messageCmsKey;
    private int messagePlaceholderResourceId;
    private CharSequence negativeButtonText;
    private Typeface negativeButtonTypeface;
    private CharSequence neutralButtonText;
    /**
     * Read on each click by DialogButtonClickListener. A null callback makes that button call
     * nothing.
     */
    private DialogButtonCallback onNegativeButtonClickCallback;
    private DialogButtonCallback onNeutralButtonClickCallback;
    private DialogButtonCallback onPositiveButtonClickCallback;
    private CharSequence positiveButtonText;
    /**
     * Stays 0 unless setTitleFromCms is called. If only the message uses CMS, 0 is still passed to
     * the title binder.
     */
    private int titleCmsKey;
    private int titlePlaceholderResourceId;

    public CustomDialogBuilder(Activity activity) {
        this.context = activity;
    }

    /**
     * Each call creates and shows a new dialog.
     */
    public final CustomAlertDialog build() {
        return new CustomAlertDialog(this);
    }

    /**
     * The only button flag that can be turned back off. The neutral and positive flags can only be
     * enabled.
     */
    public final void setAddNegativeButton(boolean addNegativeButton) {
        this.addNegativeButton = addNegativeButton;
    }

    public final void enableNeutralButton() {
        this.addNeutralButton = true;
    }

    public final void enablePositiveButton() {
        this.addPositiveButton = true;
    }

    public final void setCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    public final void setDialogMessage(CharSequence dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    public final void setDialogTitle(CharSequence dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    /**
     * This also moves the title to CMS mode, so call setTitleFromCms as well.
     */
    public final void setMessageFromCms(int messageCmsKey, int messagePlaceholderResourceId) {
        this.areTextsFromCms = true;
        this.messageCmsKey = messageCmsKey;
        this.messagePlaceholderResourceId = messagePlaceholderResourceId;
    }

    public final void setNegativeButtonText(CharSequence negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public final void setNegativeButtonTypeface(Typeface negativeButtonTypeface) {
        this.negativeButtonTypeface = negativeButtonTypeface;
    }

    /**
     * Takes a String but stores it as a CharSequence.
     */
    public final void setNeutralButtonText(String neutralButtonText) {
        this.neutralButtonText = neutralButtonText;
    }

    public final void setOnNegativeButtonClickCallback(DialogButtonCallback dialogButtonCallback) {
        this.onNegativeButtonClickCallback = dialogButtonCallback;
    }

    /**
     * Accepts a VoiceMailDialogListener and stores it as a DialogButtonCallback, so that type must
     * implement DialogButtonCallback.
     */
    public final void setOnNeutralButtonClickCallback(VoiceMailDialogListener dialogButtonCallback) {
        this.onNeutralButtonClickCallback = dialogButtonCallback;
    }

    /**
     * A positive button callback that needs no dialog: the click confirms, and the dialog closes
     * as for any other callback.
     */
    public interface OnPositiveButtonClickCallback extends DialogButtonCallback {
        /**
         * The only abstract method, so a lambda taking no arguments can serve as the callback. The
         * default onButtonClicked discards the dialog argument.
         */
        void onDialogConfirmed();

        @Override
        default void onButtonClicked(CustomAlertDialog customAlertDialog) {
            onDialogConfirmed();
        }
    }

    public final void setOnPositiveButtonClickCallback(DialogButtonCallback dialogButtonCallback) {
        this.onPositiveButtonClickCallback = dialogButtonCallback;
    }

    public final void setPositiveButtonText(CharSequence positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    /**
     * This also moves the message to CMS mode, so call setMessageFromCms as well.
     */
    public final void setTitleFromCms(int titleCmsKey, int titlePlaceholderResourceId) {
        this.areTextsFromCms = true;
        this.titleCmsKey = titleCmsKey;
        this.titlePlaceholderResourceId = titlePlaceholderResourceId;
    }

    /**
     * Static accessors that CustomAlertDialog and DialogButtonClickListener use to read the
     * private fields.
     */
    public static boolean getAddNegativeButton(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.addNegativeButton;
    }

    public static boolean getAddNeutralButton(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.addNeutralButton;
    }

    public static boolean getAddPositiveButton(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.addPositiveButton;
    }

    public static boolean areTextsFromCms(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.areTextsFromCms;
    }

    public static Activity getContext(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.context;
    }

    public static CharSequence getDialogMessage(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.dialogMessage;
    }

    public static CharSequence getDialogTitle(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.dialogTitle;
    }

    public static boolean isCancelable(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.isCancelable;
    }

    public static int getMessageCmsKey(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.messageCmsKey;
    }

    public static int getMessagePlaceholderResourceId(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.messagePlaceholderResourceId;
    }

    public static CharSequence getNegativeButtonText(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.negativeButtonText;
    }

    public static CharSequence getNeutralButtonText(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.neutralButtonText;
    }

    public static DialogButtonCallback getOnNegativeButtonClickCallback(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.onNegativeButtonClickCallback;
    }

    public static DialogButtonCallback getOnNeutralButtonClickCallback(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.onNeutralButtonClickCallback;
    }

    public static DialogButtonCallback getOnPositiveButtonClickCallback(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.onPositiveButtonClickCallback;
    }

    public static CharSequence getPositiveButtonText(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.positiveButtonText;
    }

    public static int getTitleCmsKey(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.titleCmsKey;
    }

    public static int getTitlePlaceholderResourceId(CustomDialogBuilder customDialogBuilder) {
        return customDialogBuilder.titlePlaceholderResourceId;
    }

    /* Instance getters, so that Kotlin callers can use the properties (dialogTitle = ...). */

    public final CharSequence getDialogTitle() {
        return dialogTitle;
    }

    public final CharSequence getDialogMessage() {
        return dialogMessage;
    }

    public final boolean isCancelable() {
        return isCancelable;
    }

    public final CharSequence getPositiveButtonText() {
        return positiveButtonText;
    }

    public final boolean getAddNegativeButton() {
        return addNegativeButton;
    }

    public final CharSequence getNegativeButtonText() {
        return negativeButtonText;
    }

    /* Short names some screens call for the setters above. */

    public final void setTitle(CharSequence title) {
        // These aliases only forward, so setTitle and setDialogTitle write the same field and the
        // last call wins.
        setDialogTitle(title);
    }

    public final void setMessage(CharSequence message) {
        setDialogMessage(message);
    }

    /** The usual dialog: a positive button (the caller sets its text and callback). */
    public final void useDefaultStyle() {
        // Only turns on the positive flag. Its text and callback stay null until set.
        enablePositiveButton();
    }

    /**
     * Accepts a lambda or an OnPositiveButtonClickCallback.
     */
    public final void setPositiveButtonCallback(DialogButtonCallback callback) {
        setOnPositiveButtonClickCallback(callback);
    }

    public final void setShowNegativeButton(boolean showNegativeButton) {
        setAddNegativeButton(showNegativeButton);
    }

    public final void setNegativeButtonCallback(DialogButtonCallback callback) {
        setOnNegativeButtonClickCallback(callback);
    }

    /** Builds and shows the dialog, as build() does. */
    public final CustomAlertDialog show() {
        // A new dialog on every call, so calling build() and show() shows two dialogs.
        return build();
    }
}
