package outage;

import android.view.View;

import com.raldelix.miclaro.controller.outagereports.CreateOutageReportProductSelectionActivity;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageProductType;

/**
 * Click listener of the product containers of the outage report product selection: index 0 is
 * the landline (PSTN), 1 Claro TV and 2 internet. A tap loads the subscriptions of that product.
 */
public final class ProductClickListener implements View.OnClickListener {

    private final CreateOutageReportProductSelectionActivity activity;
    private final int index;

    public ProductClickListener(CreateOutageReportProductSelectionActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                activity.loadSubscriptions(OutageProductType.PSTN);
                break;
            case 1:
                activity.loadSubscriptions(OutageProductType.CLARO_TV);
                break;
            default:
                activity.loadSubscriptions(OutageProductType.INTERNET);
                break;
        }
    }
}
