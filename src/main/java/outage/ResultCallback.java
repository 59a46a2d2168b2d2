package outage;

import android.widget.TextView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.controller.outagereports.CreateOutageReportProductSelectionActivity;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.Map;

/**
 * Receives the CMS texts of the outage report product selection, from the cache or the network:
 * the description goes into the title view, and the two "no subscriptions" messages are kept for
 * the dialogs shown when a product has no matching subscription.
 */
public final class ResultCallback implements MapResultCallback {

    private final CreateOutageReportProductSelectionActivity activity;
    /**
     * The request code the screen passes with its texts request.
     */
    private final int requestCode;

    public ResultCallback(CreateOutageReportProductSelectionActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * A text missing from the map leaves that part as it was.
     */
    public void onResult(Map<String, String> contents) {
        String description = contents.get(CmsMessageInformation.SELECT_OUTAGE_REPORT_TYPE_DESCRIPTION.getValue());
        if (description != null) {
            TextView titleView = activity.findViewById(R.id.title_view);
            titleView.setText(HtmlUtils.fromHtml(description));
        }
        String noClaroTv = contents.get(CmsMessageInformation.NO_CLARO_TV_SUBSCRIPTIONS_FOUND.getValue());
        if (noClaroTv != null) {
            activity.setClaroTvEmptyMessage(HtmlUtils.fromHtml(noClaroTv));
        }
        String noInternet = contents.get(CmsMessageInformation.NO_INTERNET_SUBSCRIPTIONS_FOUND.getValue());
        if (noInternet != null) {
            activity.setInternetEmptyMessage(HtmlUtils.fromHtml(noInternet));
        }
    }

    @Override
    public void onTaskCompletedSuccessfully(Map<String, String> result) {
        onResult(result);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        // Without the texts the title keeps the layout's text and the dialogs show no message.
    }
}
