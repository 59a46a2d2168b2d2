/*
 * Holds typed references to the views of the cambiazo discount screen, so callers can skip
 * repeated lookups. The static inflate method builds the view tree and finds each child by
 * resource ID through a recursive search from the root. It wraps the included rows and the title
 * bar in their own binding objects, then hands everything to the constructor. If any lookup
 * returns null, inflate stops, and the shared id variable lets it report which view was absent.
 * Every field is final and is set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.CustomAmxFontTextView;
import com.raldelix.miclaro.utilities.AppUtilities;

/**
 * The public fields are read directly by callers to fill in or update views, while rootView stays
 * private and is reached only through getRoot.
 */
public final class CambiazoDiscountBinding {
    /**
     * Typed as RelativeLayout because inflate casts the inflated root to that type before
     * constructing.
     */
    private final RelativeLayout rootView;

    public final CardView applyForCambiazoDiscountContainer;

    public final ImageView applyForCambiazoImageView;

    public final CustomAmxFontTextView applyForCambiazoPrepaidRulesTitleView;

    public final CustomAmxFontTextView applyForCambiazoTitleView;

    /**
     * Each of the five KeyValueItemBinding fields comes from KeyValueItemBinding.bind on the view
     * found at its ID, so a row's inner views are reached through these fields rather than through
     * the included view itself.
     */
    public final KeyValueItemBinding averageMonthlyConsumptionContainer;

    public final KeyValueItemBinding cambiazoRule1Container;

    public final KeyValueItemBinding cambiazoRule2Container;

    public final KeyValueItemBinding cambiazoRule3Container;

    public final CustomAmxFontTextView discountTitle;

    public final LinearLayout mainContainer;

    public final KeyValueItemBinding monthsSinceLastCambiazoContainer;

    public final CustomAmxFontTextView textView6;

    /**
     * Built by TitleBarBinding.bind from the view found at R.id.title_bar, which is the last
     * lookup inflate makes.
     */
    public final TitleBarBinding titleBar;

    /**
     * Performs no null checks; inflate reaches this constructor only after every lookup has
     * returned non-null, so any other caller takes on that check itself.
     */
    public CambiazoDiscountBinding(RelativeLayout rootView,
            CardView applyForCambiazoDiscountContainer, ImageView applyForCambiazoImageView,
            CustomAmxFontTextView applyForCambiazoPrepaidRulesTitleView,
            CustomAmxFontTextView applyForCambiazoTitleView,
            KeyValueItemBinding averageMonthlyConsumptionContainer,
            KeyValueItemBinding cambiazoRule1Container,
            KeyValueItemBinding cambiazoRule2Container,
            KeyValueItemBinding cambiazoRule3Container,
            CustomAmxFontTextView discountTitle, LinearLayout mainContainer,
            KeyValueItemBinding monthsSinceLastCambiazoContainer, CustomAmxFontTextView textView6,
            TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.applyForCambiazoDiscountContainer = applyForCambiazoDiscountContainer;
        this.applyForCambiazoImageView = applyForCambiazoImageView;
        this.applyForCambiazoPrepaidRulesTitleView = applyForCambiazoPrepaidRulesTitleView;
        this.applyForCambiazoTitleView = applyForCambiazoTitleView;
        this.averageMonthlyConsumptionContainer = averageMonthlyConsumptionContainer;
        this.cambiazoRule1Container = cambiazoRule1Container;
        this.cambiazoRule2Container = cambiazoRule2Container;
        this.cambiazoRule3Container = cambiazoRule3Container;
        this.discountTitle = discountTitle;
        this.mainContainer = mainContainer;
        this.monthsSinceLastCambiazoContainer = monthsSinceLastCambiazoContainer;
        this.textView6 = textView6;
        this.titleBar = titleBar;
    }

    /**
     * Returns the same root instance on every call, the one inflate created without attaching it
     * to a parent.
     */
    public final RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates cambiazo_discount_layout with a null parent and without attaching; the caller sets
     * getRoot as content. Views are looked up in field order and every one is required; the title
     * bar and the five key/value rows are includes bound through their own bindings.
     */
    public static CambiazoDiscountBinding inflate(LayoutInflater inflater) {
        // With a null parent the attachToRoot flag has no effect, and the root's layout parameters
        // from the XML are not applied until the caller adds it somewhere.
        View rootView = inflater.inflate(R.layout.cambiazo_discount_layout, null, false);
        // Lookups run in a fixed order, and the first one that returns null skips all deeper
        // branches, so later views are never searched for.
        int id = R.id.apply_for_cambiazo_discount_container;
        // The cast happens before the null check: a null result casts without error, but a view of
        // another class under this ID throws ClassCastException instead of the missing-view error.
        CardView applyForCambiazoDiscountContainer = (CardView) AppUtilities.findViewByIdRecursive(id, rootView);
        if (applyForCambiazoDiscountContainer != null) {
            id = R.id.apply_for_cambiazo_image_view;
            ImageView applyForCambiazoImageView = (ImageView) AppUtilities.findViewByIdRecursive(id, rootView);
            if (applyForCambiazoImageView != null) {
                id = R.id.apply_for_cambiazo_prepaid_rules_title_view;
                CustomAmxFontTextView applyForCambiazoPrepaidRulesTitleView = (CustomAmxFontTextView) AppUtilities.findViewByIdRecursive(id, rootView);
                if (applyForCambiazoPrepaidRulesTitleView != null) {
                    id = R.id.apply_for_cambiazo_title_view;
                    CustomAmxFontTextView applyForCambiazoTitleView = (CustomAmxFontTextView) AppUtilities.findViewByIdRecursive(id, rootView);
                    if (applyForCambiazoTitleView != null) {
                        id = R.id.average_monthly_consumption_container;
                        // Kept as a plain View because only KeyValueItemBinding.bind needs it; the
                        // resulting binding, not this view, is what gets stored.
                        View averageMonthlyConsumptionContainer = AppUtilities.findViewByIdRecursive(id, rootView);
                        if (averageMonthlyConsumptionContainer != null) {
                            // bind runs as soon as each include is found, so an exception inside
                            // it surfaces before any later lookup takes place.
                            KeyValueItemBinding averageMonthlyConsumptionBinding = KeyValueItemBinding.bind(averageMonthlyConsumptionContainer);
                            id = R.id.cambiazo_rule_1_container;
                            View cambiazoRule1Container = AppUtilities.findViewByIdRecursive(id, rootView);
                            if (cambiazoRule1Container != null) {
                                KeyValueItemBinding cambiazoRule1Binding = KeyValueItemBinding.bind(cambiazoRule1Container);
                                id = R.id.cambiazo_rule_2_container;
                                View cambiazoRule2Container = AppUtilities.findViewByIdRecursive(id, rootView);
                                if (cambiazoRule2Container != null) {
                                    KeyValueItemBinding cambiazoRule2Binding = KeyValueItemBinding.bind(cambiazoRule2Container);
                                    id = R.id.cambiazo_rule_3_container;
                                    View cambiazoRule3Container = AppUtilities.findViewByIdRecursive(id, rootView);
                                    if (cambiazoRule3Container != null) {
                                        KeyValueItemBinding cambiazoRule3Binding = KeyValueItemBinding.bind(cambiazoRule3Container);
                                        id = R.id.discount_title;
                                        CustomAmxFontTextView discountTitle = (CustomAmxFontTextView) AppUtilities.findViewByIdRecursive(id, rootView);
                                        if (discountTitle != null) {
                                            id = R.id.main_container;
                                            LinearLayout mainContainer = (LinearLayout) AppUtilities.findViewByIdRecursive(id, rootView);
                                            if (mainContainer != null) {
                                                id = R.id.months_since_last_cambiazo_container;
                                                View monthsSinceLastCambiazoContainer = AppUtilities.findViewByIdRecursive(id, rootView);
                                                if (monthsSinceLastCambiazoContainer != null) {
                                                    KeyValueItemBinding monthsSinceLastCambiazoBinding = KeyValueItemBinding.bind(monthsSinceLastCambiazoContainer);
                                                    id = R.id.text_view6;
                                                    CustomAmxFontTextView textView6 = (CustomAmxFontTextView) AppUtilities.findViewByIdRecursive(id, rootView);
                                                    if (textView6 != null) {
                                                        id = R.id.title_bar;
                                                        View titleBar = AppUtilities.findViewByIdRecursive(id, rootView);
                                                        if (titleBar != null) {
                                                            // Only after this bind returns is the binding object
                                                            // constructed; every earlier lookup has by then
                                                            // succeeded.
                                                            TitleBarBinding titleBarBinding = TitleBarBinding.bind(titleBar);
                                                            // The root must be a RelativeLayout, or this cast throws ClassCastException.
                                                            return new CambiazoDiscountBinding((RelativeLayout) rootView,
                                                                    applyForCambiazoDiscountContainer, applyForCambiazoImageView,
                                                                    applyForCambiazoPrepaidRulesTitleView, applyForCambiazoTitleView,
                                                                    averageMonthlyConsumptionBinding, cambiazoRule1Binding, cambiazoRule2Binding,
                                                                    cambiazoRule3Binding, discountTitle, mainContainer, monthsSinceLastCambiazoBinding,
                                                                    textView6, titleBarBinding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID looked up, so the message names the first missing view.
        String resName = rootView.getResources().getResourceName(id);
        // For example, if discount_title is absent, id equals R.id.discount_title, getResourceName
        // returns it in package:type/name form, and the message ends with that name.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
