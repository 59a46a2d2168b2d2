/*
 * Screen where the user picks a payment button. Loading has two steps: loadPaymentButtons fetches
 * two CMS messages, then onCmsResponsesLoaded either reads buttons from the cache or requests
 * them, and ButtonsLoadCallback caches and shows that result. showPaymentButtons lists an optional
 * header and the active buttons; picking one enables the action button, whose tap calls
 * onPaymentButtonSelected. That method returns the button as a result, opens the buy-offer
 * confirmation, or starts PaymentConfirmationActivity, whose result then closes this screen.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.navigation.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem;
import com.raldelix.miclaro.adapters.transactions.PaymentButtonAdapter;
import com.raldelix.miclaro.adapters.transactions.PaymentSelectionCallback;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.asynctask.transaction.PaymentTransactionTaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheConstants;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.controller.PaymentConfirmationActivity;
import com.raldelix.miclaro.controller.offers.OfferActionLauncher;
import com.raldelix.miclaro.entities.offers.Offer;
import com.raldelix.miclaro.entities.offers.OffersMenuOption;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.transaction.PaymentMethod;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButton;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.types.ToolbarType;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Payment Button Selection screen
 */
public class PaymentButtonSelectionActivity extends BaseActivity {
    /**
     * Number of selected services, set once in onCreate from the bill payment extras. It stays 0
     * for other transaction types, which means no maximum-payments check can fail.
     */
    private int numberOfElementsToPay;
    /**
     * Read from the intent in onCreate and left null when there are no extras; it decides the
     * branch in onPaymentButtonSelected.
     */
    private TransactionType transactionType;
    /**
     * Request code matched in onActivityResult to recognize the confirmation screen's result.
     */
    private static final int PAYMENT_CONFIRMATION_ACTIVITY_RQ = 0;
    @SuppressWarnings("unused")
    public static final int INITIAL_VALUE = 0;

    private SwipeRefreshLayout refreshLayout;
    private Button actionButton;

    /**
     * These static accessors expose private fields to the package's helpers: RefreshRunnable
     * toggles the indicator, and PaymentButtonAdapterCallback reads the action button and the
     * service count.
     */
    public static void startRefreshing(PaymentButtonSelectionActivity paymentButtonSelectionActivity) {
        paymentButtonSelectionActivity.refreshLayout.setRefreshing(true);
    }

    public static void stopRefreshing(PaymentButtonSelectionActivity paymentButtonSelectionActivity) {
        paymentButtonSelectionActivity.refreshLayout.setRefreshing(false);
    }

    public static Button getActionButton(PaymentButtonSelectionActivity paymentButtonSelectionActivity) {
        return paymentButtonSelectionActivity.actionButton;
    }

    public static int getNumberOfElementsToPay(PaymentButtonSelectionActivity paymentButtonSelectionActivity) {
        return paymentButtonSelectionActivity.numberOfElementsToPay;
    }

    /**
     * The first branch that applies wins. It checks, in order: a caller asking for the selection
     * as a result, a buy-offer flow, and otherwise payment confirmation.
     */
    public static void onPaymentButtonSelected(PaymentButtonSelectionActivity activity, PaymentButton selectedPaymentButton) {
        Bundle bundle = activity.getIntent().getExtras();
        // In result mode the button is returned to the caller with RESULT_OK and the screen
        // closes, skipping both confirmation flows.
        if (bundle != null && bundle.getBoolean(ActivityConstants.Extras.RETURN_RESULT_AFTER_ITEM_SELECTION.toString())) {
            Intent intent = new Intent();
            intent.putExtra(ActivityConstants.Extras.PAYMENT_BUTTON.toString(), selectedPaymentButton);
            activity.setResult(RESULT_OK, intent);
            activity.onBackPressed();
        } else if (TransactionType.BUY_OFFER.equals(activity.transactionType)) {
            // The payment method from the intent gets the selected button set on it before being
            // handed on; if it is absent, null is passed through.
            PaymentMethod paymentMethod = (PaymentMethod) activity.getIntent().getSerializableExtra(ActivityConstants.Extras.PAYMENT_METHOD.toString());
            if (paymentMethod != null) {
                paymentMethod.setPaymentButton(selectedPaymentButton);
            }
            OfferActionLauncher.startBuyOfferConfirmation(
                    activity,
                    (Subscriptions) activity.getIntent().getSerializableExtra(ActivityConstants.Extras.SERVICE.toString()),
                    (OffersMenuOption) activity.getIntent().getParcelableExtra(ActivityConstants.Extras.OFFER_CATEGORY.toString()),
                    (Offer) activity.getIntent().getParcelableExtra(ActivityConstants.Extras.OFFER.toString()),
                    activity.getIntent().getStringExtra(ActivityConstants.Extras.TAXES.toString()),
                    paymentMethod,
                    activity.transactionType.toString());
        } else {
            // All incoming extras are forwarded so the confirmation screen sees the same
            // transaction data.
            Intent intent = new Intent(activity, PaymentConfirmationActivity.class);
            if (activity.getIntent().getExtras() != null) {
                Bundle extras = activity.getIntent().getExtras();
                intent.putExtras(extras);
                // The service value is moved from the ActivityConstants key to the literal key
                // used on the next line; the value is the one read from the original extras.
                intent.removeExtra(ActivityConstants.Extras.SERVICE.toString());
                intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", extras.getSerializable(ActivityConstants.Extras.SERVICE.toString()));
            }
            PaymentMethod paymentMethod = (PaymentMethod) activity.getIntent().getSerializableExtra(ActivityConstants.Extras.PAYMENT_METHOD.toString());
            if (paymentMethod != null) {
                paymentMethod.setPaymentButton(selectedPaymentButton);
            }
            // The updated payment method is put after the extras copy, so it overrides any payment
            // method forwarded there.
            intent.putExtra(ActivityConstants.Extras.PAYMENT_METHOD.toString(), paymentMethod);
            // The result returns to onActivityResult under request code 0.
            activity.startActivityForResult(intent, PAYMENT_CONFIRMATION_ACTIVITY_RQ);
            activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
        }
    }

    /**
     * Called with the CMS message map, or an empty map after a CMS error, in which case the header
     * is skipped.
     */
    public static void onCmsResponsesLoaded(final PaymentButtonSelectionActivity activity, HashMap cmsResponses) {

        final String indicationsText = (String) cmsResponses.get(CmsMessageInformation.PAYMENT_BUTTONS_SELECTION_INDICATIONS.getValue());

        // The raw JSON here is the response ButtonsLoadCallback cached; an empty or missing entry
        // sends the flow to the network.
        String buttonsJson = CacheFacade.getCached(CacheConstants.CacheKeys.KEY_PAYMENT_BUTTONS.toString());
        if (!TextUtils.isEmpty(buttonsJson)) {
            PaymentButton[] paymentButtons = o_2.fromJson(PaymentButton[].class, buttonsJson);
            activity.showPaymentButtons(indicationsText, paymentButtons);
            // On the cache path no request runs, so the indicator started by loadPaymentButtons
            // has to be hidden here.
            activity.hideRefreshing();
        } else {
            // cmsResponses goes along so the no-buttons message can be shown if the response has
            // no active button.
            ButtonsLoadCallback callback = new ButtonsLoadCallback(activity, indicationsText, cmsResponses);
            new PaymentTransactionTaskLauncher(activity, callback);
        }
    }

    /**
     * Confirming a message dialog leaves the screen.
     */
    @Override
    public final void onDialogConfirmed() {
        onBackPressed();
    }

    @Override
    public final Drawable getNavigationIcon() {
        return null;
    }

    @Override
    public final Drawable getActionIcon() {
        return null;
    }

    @Override
    public final String getServiceNumber2() {
        return getString(R.string.payment_button);
    }

    @Override
    public final ToolbarType getToolbarType() {
        return ToolbarType.NAVIGATION;
    }

    @Override
    public final void onOptionsButtonClicked2() {
    }

    @Override
    public final void onBackButtonClicked2() {
        onBackPressed();
    }

    @Override
    public final void onActionButtonClicked2() {
    }

    /**
     * Starts a full reload. It is called from onCreate and on every pull-to-refresh.
     */
    public final void loadPaymentButtons() {
        // Showing the indicator is posted to the refresh layout rather than set at once; mode 0
        // means start.
        refreshLayout.post(new RefreshRunnable(this, 0));

        // The two keys cover the empty-list message and the header text that onCmsResponsesLoaded
        // and ButtonsLoadCallback read back.
        ArrayList<String> messageKeys = new ArrayList<>();
        messageKeys.add(CmsMessageInformation.NO_PAYMENT_BUTTONS_AVAILABLE_ERROR_MESSAGE.getValue());
        messageKeys.add(CmsMessageInformation.PAYMENT_BUTTONS_SELECTION_INDICATIONS.getValue());

        MapResultCallback callback = new PaymentButtonsCallback(this);
        new TaskLauncher(this, messageKeys, callback, false);
    }

    /**
     * paymentButtons must be non-null, because the loop below iterates it directly.
     */
    public final void showPaymentButtons(String indicationsText, PaymentButton[] paymentButtons) {
        ArrayList<MutableAdapterItem> adapterItems = new ArrayList<>();

        // The header row comes first and only for non-empty text, so an empty CMS map yields rows
        // only.
        if (!TextUtils.isEmpty(indicationsText)) {
            MutableAdapterItem adapterItem = new MutableAdapterItem();
            adapterItem.setItemType(AdapterItemType.HEADER_VIEW);
            adapterItem.setItemValue(indicationsText);
            adapterItems.add(adapterItem);
        }

        // Only active buttons become rows, in array order.
        for (PaymentButton paymentButton : paymentButtons) {
            if (paymentButton.isActive()) {
                MutableAdapterItem adapterItem = new MutableAdapterItem();
                adapterItem.setItemType(AdapterItemType.ROW_VIEW);
                adapterItem.setItemValue(paymentButton);
                adapterItems.add(adapterItem);
            }
        }

        RecyclerView paymentButtonsList = findViewById(R.id.payment_buttons_list);
        paymentButtonsList.setLayoutManager(new LinearLayoutManager(this));
        // Each call builds a new callback and adapter and replaces the list's adapter, so a
        // refresh rebuilds the whole list.
        PaymentButtonAdapterCallback paymentSelectionCallback = new PaymentButtonAdapterCallback(this);
        PaymentButtonAdapter adapter = new PaymentButtonAdapter(
                paymentButtonsList,
                adapterItems,
                paymentSelectionCallback,
                getLifecycle());
        paymentButtonsList.setAdapter(adapter);
    }

    /**
     * Mode 1 hides the indicator, posted like the start in loadPaymentButtons.
     */
    public final void hideRefreshing() {
        refreshLayout.post(new RefreshRunnable(this, 1));
    }

    /**
     * Whatever the confirmation screen returns, this screen closes and passes on RESULT_OK or
     * RESULT_CANCELED.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAYMENT_CONFIRMATION_ACTIVITY_RQ) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
            onBackPressed();
        }
    }

    /**
     * Plays the left-to-right transition, the reverse of the one used when opening confirmation.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right);
    }

    /**
     * The views must be bound before loadPaymentButtons, because it posts to refreshLayout and its
     * callbacks use actionButton.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.payment_button_selection_activity_layout);
        actionButton = findViewById(R.id.action_button);
        refreshLayout = findViewById(R.id.refresh_list_container);
        AppUtils.initRefreshLayout(refreshLayout);

        Bundle bundle = getIntent().getExtras();
        int size = 0;
        if (bundle != null) {
            // The extras must carry a valid transaction type name, because Enum.valueOf throws on
            // a null or unknown name.
            transactionType = TransactionType.valueOf(bundle.getString("com.raldelix.miclaro.TRANSACTION_TYPE"));
            // For bill payments the service extra is a list, and its size is the count; for
            // example, three selected services give 3.
            if (TransactionType.BILL_PAYMENT.equals(transactionType) || TransactionType.MULTIPLE_BILL_PAYMENT.equals(transactionType)) {
                ArrayList<Subscriptions> selectedServices = (ArrayList<Subscriptions>) bundle.getSerializable(ActivityConstants.Extras.SERVICE.toString());
                size = selectedServices != null ? selectedServices.size() : 0;
            }
        }
        numberOfElementsToPay = size;
        initToolbar();
        loadPaymentButtons();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pull-to-refresh reruns the whole load. The listener is reassigned on every resume.
        refreshLayout.setOnRefreshListener(this::loadPaymentButtons);
    }
}
