package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.raldelix.miclaro.customviews.CustomAmxFontTextView;

/**
 * Holds the views of one inflated screen so callers reach them through fields instead of repeated
 * lookups. Every field is final and set once in the constructor, so a binding never points at a
 * different view later.
 */
public final class CambiazoDiscountBinding {
    private final RelativeLayout rootView;

    public final CardView applyForCambiazoDiscountContainer;

    public final ImageView applyForCambiazoImageView;

    public final CustomAmxFontTextView applyForCambiazoPrepaidRulesTitleView;

    public final CustomAmxFontTextView applyForCambiazoTitleView;

    /**
     * The consumption, months and three rule rows are nested bindings, so their inner views are
     * reached through each one's own fields.
     */
    public final KeyValueItemBinding averageMonthlyConsumptionContainer;

    public final KeyValueItemBinding cambiazoRule1Container;

    public final KeyValueItemBinding cambiazoRule2Container;

    public final KeyValueItemBinding cambiazoRule3Container;

    public final CustomAmxFontTextView discountTitle;

    public final LinearLayout mainContainer;

    public final KeyValueItemBinding monthsSinceLastCambiazoContainer;

    public final CustomAmxFontTextView textView6;

    public final TitleBarBinding titleBar;

    /**
     * Arguments are stored as given, with no null checks. The order must match the parameter list
     * exactly: several arguments share a type, so a swap still compiles.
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
     * The root is what gets attached as content; every other field is a view beneath it.
     */
    public final RelativeLayout getRoot() {
        return rootView;
    }
}
