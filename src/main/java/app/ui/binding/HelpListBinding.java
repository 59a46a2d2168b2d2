package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.customviews.CustomAmxFontTextView;

/**
 * Holds the help list screen. The constructor keeps the passed RecyclerView and version text view
 * as given, without lookup.
 */
public final class HelpListBinding {

    public final CustomAmxFontTextView appVersionView;
    public final RecyclerView helpList;
    private final ConstraintLayout rootView;

    public HelpListBinding(ConstraintLayout rootView, CustomAmxFontTextView appVersionView, RecyclerView helpList) {
        this.rootView = rootView;
        this.appVersionView = appVersionView;
        this.helpList = helpList;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

}
