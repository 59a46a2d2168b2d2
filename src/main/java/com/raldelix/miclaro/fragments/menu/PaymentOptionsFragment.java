/*
 * Shows four fixed payment options in a list and opens a chosen one. A PaymentOptionClickListener
 * is handed to the list adapter, and navigateToPaymentOption opens an option by its type. Lite
 * users are sent to a secured-device check and a lite login instead of any option. Other users
 * first go through the navigation graph via getNavDirection, and only when that fails or yields no
 * direction is the matching activity started directly. The fromhomegopayment argument chooses full
 * or simple toolbar mode.
 */
package com.raldelix.miclaro.fragments.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.PaymentOptionsAdapter;
import com.raldelix.miclaro.adapters.adapteritem.PaymentOptionsItemInfo;
import com.raldelix.miclaro.adapters.adapteritem.PaymentOptionsItemInfo.PaymentOptionsViewAdapterItemType;
import com.raldelix.miclaro.controller.MultiplePaymentsActivity;
import com.raldelix.miclaro.controller.PaymentAgreementSelectionActivity;
import com.raldelix.miclaro.controller.PaymentExtensionsActivity;
import com.raldelix.miclaro.controller.recurringpayment.RecurringPaymentsActivity;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.ui.activities.ToolbarHost;
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode;
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.StableHolder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

/**
 * fragment that displays the list of payment options available for the customer
 */
public class PaymentOptionsFragment extends BaseFragment {

    private static final String TAG = "PaymentOptionsFragment";

    /**
     * Host activity kept from onAttach; it is the Context for the list and for the fallback
     * intents.
     */
    private Activity context;
    private ToolbarHost toolbarFactory;
    private boolean isLiteUser;
    /**
     * Set from an argument whose key is a string resource; true makes onStart use the FULL toolbar
     * mode instead of SIMPLE.
     */
    private boolean fromHomeGoPayment = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = (Activity) context;
        toolbarFactory = (ToolbarHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        toolbarFactory = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate fragment layout
        return inflater.inflate(R.layout.payment_options_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // check for arguments
        Bundle arguments = getArguments();

        if (arguments != null) {
            // Without arguments, both flags keep their default of false.
            isLiteUser = arguments.getBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), false);
            fromHomeGoPayment = arguments.getBoolean(getString(R.string.fromhomegopayment), false);
        }

        // find list view
        RecyclerView paymentOptionsRecyclerView = rootView.findViewById(R.id.payment_options_list);
        // set its layout manager
        paymentOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // instantiate a listener
        PaymentOptionClickListener listener = new PaymentOptionClickListener(this, 2);

        // configure the list
        paymentOptionsRecyclerView.setAdapter(new PaymentOptionsAdapter(context,
                new ArrayList<PaymentOptionsItemInfo>() {{
                    // Options are listed in the order they are added here: bills, recurring
                    // payments, agreements, extensions.
                    add(new PaymentOptionsItemInfo(PaymentOptionsItemInfo.PaymentOptionsViewAdapterItemType.BILLS_PAYMENT, R.drawable.bill_payment, R.string.bills_payments));
                    add(new PaymentOptionsItemInfo(PaymentOptionsItemInfo.PaymentOptionsViewAdapterItemType.RECURRING_PAYMENTS, R.drawable.recurring_payment, R.string.schedule_recurring_payments));
                    add(new PaymentOptionsItemInfo(PaymentOptionsItemInfo.PaymentOptionsViewAdapterItemType.PAYMENT_AGREEMENTS, R.drawable.payment_agreement, R.string.payment_agreements));
                    add(new PaymentOptionsItemInfo(PaymentOptionsItemInfo.PaymentOptionsViewAdapterItemType.PAYMENT_EXTENSIONS, R.drawable.payment_extension, R.string.payment_extensions));
                }}, listener, paymentOptionsRecyclerView));

        toolbarFactory.setTitle(getString(R.string.payments));
    }

    @Override
    public void onStart() {
        super.onStart();

        if (fromHomeGoPayment) {
            toolbarFactory.setToolbarMode(ToolbarFactoryMode.FULL);
        } else {
            toolbarFactory.setToolbarMode(ToolbarFactoryMode.SIMPLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        toolbarFactory.resetToolbar();
    }

    public static void navigateToPaymentOption(@NonNull PaymentOptionsFragment paymentFragment, PaymentOptionsItemInfo.PaymentOptionsViewAdapterItemType type) {
        // Lite users never navigate from here: they get the secured-device check and the start of
        // a lite login, and then the method returns.
        if (paymentFragment.isLiteUser) {
            SecuredDeviceHelper.INSTANCE.checkSecuredDevice(paymentFragment.requireContext(), paymentFragment.getParentFragmentManager());
            StableHolder.Companion.startLiteLoginCoroutine(paymentFragment.context);
            return;
        }
        try {
            // findNavController throws IllegalStateException when the fragment is not inside a
            // NavHost; that case is logged and falls through to the activity fallback below.
            NavController navController = NavHostFragment.findNavController(paymentFragment);

            NavDirections navDirection = paymentFragment.getNavDirection(type);

            // A null direction also skips this return and falls through to the fallback.
            if (navDirection != null) {
                navController.navigate(navDirection);

                return;
            }
        } catch (IllegalStateException e) {
            Log.w(TAG, "NavController not available. Falling back to startActivity().", e);
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("NavController not found. Using fallback.", e));
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error during navigation", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        Intent intent = null;

        // Fallback: each option maps to its own activity; an option with no case leaves intent
        // null, and nothing is started.
        switch (type) {
            case BILLS_PAYMENT:
                intent = new Intent(paymentFragment.context, MultiplePaymentsActivity.class);
                // isLiteUser is always false at this point, because lite users returned earlier.
                intent.putExtra(ActivityConstants.Extras.IS_LITE_USER.toString(), paymentFragment.isLiteUser);
                intent.putExtra("autoSelectOwnServicesFlag", false);
                break;
            case RECURRING_PAYMENTS:
                intent = new Intent(paymentFragment.context, RecurringPaymentsActivity.class);
                break;
            case PAYMENT_AGREEMENTS:
                intent = new Intent(paymentFragment.context, PaymentAgreementSelectionActivity.class);
                break;
            case PAYMENT_EXTENSIONS:
                intent = new Intent(paymentFragment.context, PaymentExtensionsActivity.class);
                break;
        }

        if (intent != null) {

            paymentFragment.startActivity(intent);
            // Replaces the default activity animation with a slide in from the right and out to
            // the left.
            paymentFragment.requireActivity().overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
        }
    }

    /**
     * @return the navigation action for the given payment option, or null when there is none
     */
    @Nullable
    public NavDirections getNavDirection(PaymentOptionsItemInfo.PaymentOptionsViewAdapterItemType type) {
        // Bills payment uses an action that carries the lite flag, the other three use plain
        // action ids, and any other value gives null.
        switch (type) {
            case BILLS_PAYMENT:
                return new PaymentsToMultiplePaymentsAction(isLiteUser);
            case RECURRING_PAYMENTS:
                return new ActionOnlyNavDirections(R.id.action_navigation_payments_to_recurringPaymentsActivity);
            case PAYMENT_AGREEMENTS:
                return new ActionOnlyNavDirections(R.id.action_navigation_payments_to_paymentAgreementSelectionActivity);
            case PAYMENT_EXTENSIONS:
                return new ActionOnlyNavDirections(R.id.action_navigation_payments_to_paymentExtensionsActivity);
            default:
                return null;
        }
    }
}
