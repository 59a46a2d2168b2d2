/*
 * Holds references to the views of one layout: an icon, header, sub-header and schedule texts, and
 * cancel and continue buttons with their containers. An instance comes only from the constructor,
 * which stores each view as given; the class itself does no inflation, lookup or null checking.
 * Callers read the public fields for the children, and getRootView or getRoot for the top-level
 * ConstraintLayout. Both getters return the same object.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldelix.miclaro.customviews.CustomAmxFontTextView;

public final class AssistanceScheduleBinding {

    public final ImageView assistanceIcon;
    public final LinearLayout buttonsContainer;
    public final Button cancelButton;
    public final ConstraintLayout childContainer;
    public final Button continueButton;
    public final ConstraintLayout fragmentContainer;
    public final CustomAmxFontTextView headerText;
    public final CustomAmxFontTextView scheduleText;
    public final CustomAmxFontTextView subHeaderText;
    /**
     * Private, unlike the children, so the root is reachable only through getRootView or getRoot.
     */
    private final ConstraintLayout rootView;

    public AssistanceScheduleBinding(ConstraintLayout rootView, ImageView assistanceIcon, LinearLayout buttonsContainer, Button cancelButton,
                                     ConstraintLayout childContainer, Button continueButton, ConstraintLayout fragmentContainer,
                                     CustomAmxFontTextView headerText, CustomAmxFontTextView scheduleText, CustomAmxFontTextView subHeaderText) {
        this.rootView = rootView;
        this.assistanceIcon = assistanceIcon;
        this.buttonsContainer = buttonsContainer;
        this.cancelButton = cancelButton;
        this.childContainer = childContainer;
        this.continueButton = continueButton;
        this.fragmentContainer = fragmentContainer;
        this.headerText = headerText;
        this.scheduleText = scheduleText;
        this.subHeaderText = subHeaderText;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Same view as getRootView; Kotlin callers read it as binding.root.
     */
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

}
