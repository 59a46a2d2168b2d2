package androidx.fragment.app;

import com.raldelix.miclaro.adapters.servicesummary.DashboardCellViewHolder;
import com.raldelix.miclaro.adapters.servicesummary.ServiceSummaryAdapterViewHelper;
import com.raldelix.miclaro.customviews.charts.ChartCompleteCallback;
import com.raldelix.miclaro.entities.balance.planes.ProductExchangeBenefits;

/**
 * When the product exchange ring has been drawn full, the cell switches to its "benefit
 * available" face. The chart may report completion on several draws; each one binds the same
 * face again.
 */
public final class e implements ChartCompleteCallback {
    public final ServiceSummaryAdapterViewHelper helper;
    public final DashboardCellViewHolder cachedViews;
    public final String benefitTitle;
    public final ProductExchangeBenefits benefit;

    public e(ServiceSummaryAdapterViewHelper helper, DashboardCellViewHolder cachedViews, String benefitTitle, ProductExchangeBenefits benefit) {
        this.helper = helper;
        this.cachedViews = cachedViews;
        this.benefitTitle = benefitTitle;
        this.benefit = benefit;
    }

    @Override
    public final void onComplete() {
        ServiceSummaryAdapterViewHelper.bindProductExchangeBenefit(this.helper, this.cachedViews, this.benefitTitle, this.benefit);
    }
}
