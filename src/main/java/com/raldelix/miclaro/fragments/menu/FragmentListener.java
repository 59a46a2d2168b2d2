/*
 * Handles every user action for OutageServiceListFragment in one object: adapter item taps,
 * pull-to-refresh, the payment dialog button and activity results are all forwarded to the
 * fragment. Tapping an active subscription opens the outage auto-diagnose screen with a plan type
 * chosen from its service categories. Tapping a suspended one shows a dialog offering payment. The
 * extra action logs an analytics event and starts the create-report flow, tagged with a fresh
 * process id. The same class also serves as the dialog's positive-button callback, which goes to
 * payments, and as the result callback that reloads subscriptions when a launched activity returns
 * OK.
 */
package com.raldelix.miclaro.fragments.menu;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.AdapterItemActionListener;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import analytics.AnalyticsLogger;
import com.raldelix.miclaro.controller.RequestServiceNumberActivity;
import com.raldelix.miclaro.controller.outagereports.OutageAutoDiagnoseActivity;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class FragmentListener
        implements AdapterItemActionListener, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback,
        DialogButtonCallback {
    /**
     * The fragment every callback in this class reads from or forwards to.
     */
    public final OutageServiceListFragment outageFragment;
    public FragmentListener(OutageServiceListFragment fragment) {
        this.outageFragment = fragment;
    }

    @Override
    public void onAdapterItemAction(GenericAdapterItem2 item, int position, RecyclerView.ViewHolder holder) {
        OutageServiceListFragment fragment = outageFragment;
        // Item types other than the three handled below fall to the default branch and are
        // ignored.
        switch (item.getType()) {
            case SUBSCRIPTION: {
                Subscriptions subscriptions = (Subscriptions) item.getData();
                List serviceCategories = subscriptions.getServiceCategories();
                // First plan type found among the service categories, checked in this order
                PlanType type = PlanType.ADSL;
                if (!serviceCategories.contains(type.toString())) {
                    type = PlanType.VOIP;
                    if (!serviceCategories.contains(type.toString())) {
                        type = PlanType.CLARO_TV;
                        if (!serviceCategories.contains(type.toString())) {
                            type = PlanType.PSTN;
                            if (!serviceCategories.contains(type.toString())) {
                                type = null;
                            }
                        }
                    }
                }
                // The chosen type is written onto the subscription itself before it goes into the
                // intent extra, so the diagnose screen receives it. Categories [VOIP, PSTN] give
                // VOIP, and categories with none of the four give null, which is still set and
                // sent.
                subscriptions.setPlanType(type);
                Intent intent = new Intent(fragment.requireContext(), OutageAutoDiagnoseActivity.class);
                intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscriptions);
                fragment.startActivity(intent);
                return;
            }
            case SUBSCRIPTION_SUSPENDED: {
                // A new listener on the same fragment serves as the positive-button callback; its
                // onButtonClicked navigates to payments after the dialog is dismissed.
                FragmentListener paymentCallback = new FragmentListener(fragment);
                CustomDialogBuilder builder = new CustomDialogBuilder(fragment.requireActivity());
                builder.setTitle(fragment.requireActivity().getString(R.string.empty_title));
                builder.setMessage(HtmlUtils.fromHtml(fragment.getString(R.string.subscription_must_be_active_for_create_outage_report)));
                // The dialog is not cancelable, so the user must choose either paying or
                // cancelling.
                builder.setCancelable(false);
                builder.useDefaultStyle();
                builder.setPositiveButtonText(fragment.getString(R.string.do_payment));
                builder.setPositiveButtonCallback(paymentCallback);
                builder.setShowNegativeButton(true);
                builder.setNegativeButtonText(fragment.requireActivity().getString(R.string.cancel));
                builder.setNegativeButtonCallback(new androidx.compose.animation.core.h0_2(22));
                builder.show();
                return;
            }
            case EXTRA_ACTION: {
                // A random UUID ties the analytics event to the started flow. The same id is
                // logged as an event parameter and passed as an intent extra.
                String processId = UUID.randomUUID().toString();
                HashMap<String, String> params = new HashMap<>();
                params.put(fragment.getString(R.string.create_outage_report_process_unique_id_event_param), processId);
                AnalyticsLogger.logEvent(fragment.requireContext(), AnalyticsManager.AnalyticsTool.ALL,
                        fragment.getString(R.string.create_outage_report_process_initiated_event_name), params);
                Intent intent = new Intent(fragment.requireActivity(), RequestServiceNumberActivity.class);
                intent.setAction("com.raldelix.miclaro.CREATE_OUTAGE_REPORT");
                intent.putExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID", processId);
                // The activity is started from the hosting activity with request code 52, so its
                // result is delivered to that activity's onActivityResult.
                fragment.requireActivity().startActivityForResult(intent, 52);
                fragment.requireActivity().overridePendingTransition(R.anim.activity_transition_from_right,
                        R.anim.activity_transition_to_left);
                return;
            }
            default:
                return;
        }
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh re-fetches the subscriptions through the fragment.
        OutageServiceListFragment.refreshSubscriptions(outageFragment);
    }
    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {
        OutageServiceListFragment.navigateToPaymentsAfterDismiss(outageFragment, dialog);
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // -1 is Activity.RESULT_OK; a cancelled or any other result code leaves the list
        // untouched.
        if (-1 == activityResult.getResultCode()) {
            outageFragment.loadOutageSubscriptions();
        }
    }
}
