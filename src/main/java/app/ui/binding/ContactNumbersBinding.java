/*
 * Keeps references to the views of a contact numbers layout: description texts for a principal
 * number, two further numbers, a reported fault and a report number, plus their LinearLayout
 * containers and a continue button. The constructor stores each view as given and looks nothing
 * up, so whoever builds the binding must already have found every view. getRootView returns the
 * RelativeLayout root; there is no getRoot alias.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ContactNumbersBinding {

    public final LinearLayout contactNumberContainer;
    public final TextView contactNumberOneDescriptionText;
    public final TextView contactNumberPrincipalDescriptionText;
    public final TextView contactNumberTwoDescriptionText;
    public final Button continueButton;
    public final LinearLayout faultReportedContainer;
    public final TextView faultReportedDescriptionText;
    public final LinearLayout reportNumberContainer;
    public final TextView reportNumberDescriptionText;
    /**
     * Private, so the RelativeLayout root is reachable only through getRootView.
     */
    private final RelativeLayout rootView;

    /**
     * Five parameters are TextViews and three are LinearLayouts, so swapping two of the same type
     * still compiles but binds the wrong views.
     */
    public ContactNumbersBinding(RelativeLayout rootView, LinearLayout contactNumberContainer, TextView contactNumberOneDescriptionText,
                                 TextView contactNumberPrincipalDescriptionText, TextView contactNumberTwoDescriptionText, Button continueButton,
                                 LinearLayout faultReportedContainer, TextView faultReportedDescriptionText, LinearLayout reportNumberContainer,
                                 TextView reportNumberDescriptionText) {
        this.rootView = rootView;
        this.contactNumberContainer = contactNumberContainer;
        this.contactNumberOneDescriptionText = contactNumberOneDescriptionText;
        this.contactNumberPrincipalDescriptionText = contactNumberPrincipalDescriptionText;
        this.contactNumberTwoDescriptionText = contactNumberTwoDescriptionText;
        this.continueButton = continueButton;
        this.faultReportedContainer = faultReportedContainer;
        this.faultReportedDescriptionText = faultReportedDescriptionText;
        this.reportNumberContainer = reportNumberContainer;
        this.reportNumberDescriptionText = reportNumberDescriptionText;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

}
