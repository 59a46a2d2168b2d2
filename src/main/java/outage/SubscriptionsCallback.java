package outage;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ListTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.controller.outagereports.CreateOutageReportProductSelectionActivity;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageProductType;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;

/**
 * Receives the user's subscriptions loaded for an outage report product: the loading dialog shows
 * while they load, the raw answer is cached under the filter's cache key, and the list goes on to
 * the product selection screen. A failed load shows an error dialog.
 */
public final class SubscriptionsCallback implements ListTaskCallback {

    private final CreateOutageReportProductSelectionActivity activity;
    private final OutageProductType productType;
    private final LoadingDialog loadingDialog;
    private final String cacheKey;

    public SubscriptionsCallback(CreateOutageReportProductSelectionActivity activity, OutageProductType productType,
                                 LoadingDialog loadingDialog, String cacheKey) {
        this.activity = activity;
        this.productType = productType;
        this.loadingDialog = loadingDialog;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onStartLoadingAnimation() {
        loadingDialog.showDialog();
    }

    @Override
    public void onDismissLoadingAnimation() {
        loadingDialog.dismissDialog();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onTaskCompletedSuccessfully(ArrayList items) {
        loadingDialog.dismissDialog();
        activity.onSubscriptionsLoaded(items != null ? (ArrayList<Subscriptions>) items : new ArrayList<Subscriptions>(),
                productType);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse apiResponse) {
        loadingDialog.dismissDialog();
        AppUtils.showMessageDialog(activity, R.string.empty_title, R.string.error_processing_request, R.string.accept);
    }

    @Override
    public void storeValueInCache(String value) {
        // Filters without a cache key are not cached.
        if (cacheKey != null && !cacheKey.isEmpty()) {
            CacheFacade.putCached(cacheKey, value);
        }
    }
}
