/*
 * Keeps references to a list screen: a header text, a RecyclerView, a SwipeRefreshLayout named as
 * the list's container, and an add control made of an ImageView and a ConstraintLayout container.
 * The constructor stores each view as given, with no lookups or checks, and getRootView returns
 * the ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.customviews.CustomAmxFontTextView;

public final class OutageReportsBinding {

    public final ImageView addImage;
    public final ConstraintLayout addReportContainer;
    public final CustomAmxFontTextView headerTitleView;
    public final RecyclerView outageReportsList;
    /**
     * Refresh listeners and the refreshing state belong to this SwipeRefreshLayout, not to the
     * RecyclerView field.
     */
    public final SwipeRefreshLayout outageReportsListContainer;
    private final ConstraintLayout rootView;

    public OutageReportsBinding(ConstraintLayout rootView, ImageView addImage, ConstraintLayout addReportContainer,
                                CustomAmxFontTextView headerTitleView, RecyclerView outageReportsList,
                                SwipeRefreshLayout outageReportsListContainer) {
        this.rootView = rootView;
        this.addImage = addImage;
        this.addReportContainer = addReportContainer;
        this.headerTitleView = headerTitleView;
        this.outageReportsList = outageReportsList;
        this.outageReportsListContainer = outageReportsListContainer;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

}
