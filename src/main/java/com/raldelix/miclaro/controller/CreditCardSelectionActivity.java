/*
 * Shows a credit card list in either TRANSACTION or MANAGE mode, taking the mode from the
 * launching intent's action and an optional transaction type from an extra. onCreate passes both
 * to a CreditCardListFragment along with two flags, and gives the fragment a result callback
 * tagged with request code 14. Successful results arriving back in onActivityResult either close
 * this screen with RESULT_OK or refresh the fragment's card list. Every exit goes through
 * finishWithAnimation, which picks one of two transition pairs from the same mode and transaction
 * type that drive the title.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import ui.CreditCardListFragment;
import callbacks.ActivityResultCallback;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.types.ToolbarType;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.ActivityConstants;

public class CreditCardSelectionActivity extends ToolbarBaseActivity
{
    public static final int DEFAULT_RESULT_CODE = 0;
    public Bundle intentExtras;
    public CreditCardListFragment listFragment;
    /**
     * Null until onCreate parses the intent action; while null, getTitleText returns an empty
     * string and finishWithAnimation takes the second transition pair.
     */
    public CreditCardSelectionActivityMode mode;
    public TransactionType transactionType;

    /**
     * finish() comes before overridePendingTransition so the chosen pair applies to this exit. In
     * TRANSACTION mode, a type outside the four listed constants reaches
     * transactionType.isBillPaymentTransaction(), so a transaction type must be set in that mode.
     */
    @Override
    public final void finishWithAnimation()
    {
        finish();

        // Pick the exit animation by mode and transaction type
        if (CreditCardSelectionActivityMode.MANAGE.equals(mode) ||
            (CreditCardSelectionActivityMode.TRANSACTION.equals(mode) && (TransactionType.BALANCE_REFILL.equals(transactionType) ||
                                                                          TransactionType.PAY_PAYMENT_EXTENSION.equals(transactionType) ||
                                                                          TransactionType.PAY_PAYMENT_AGREEMENT.equals(transactionType) ||
                                                                          TransactionType.BUY_OFFER.equals(transactionType) || transactionType.isBillPaymentTransaction())))
            this.overridePendingTransition(2130771983, 2130771988);
        else
            this.overridePendingTransition(2130771985, 2130771986);
    }

    @Override
    public final Drawable getToolbarStartDrawable()
    {
        return null;
    }

    /**
     * MANAGE mode and a BUY_OFFER transaction share one string; any other transaction type,
     * including null, gets the second string.
     */
    @Override
    public final String getTitleText()
    {
        if (CreditCardSelectionActivityMode.MANAGE.equals(mode))
            return getString(2131952893);
        else if (CreditCardSelectionActivityMode.TRANSACTION.equals(mode))
            return TransactionType.BUY_OFFER.equals(transactionType) ? getString(2131952893) : getString(2131953050);
        else
            return "";
    }

    @Override
    public final ToolbarType getToolbarType()
    {
        return ToolbarType.NAVIGATION;
    }

    @Override
    public final void onSessionReset()
    {
    }

    @Override
    public final Drawable getToolbarEndDrawable()
    {
        return null;
    }

    @Override
    public final void onNavigateUp()
    {
        onBackPressed();
    }

    @Override
    public final void onSetupComplete()
    {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode)
            {
                // These request codes close the selection with a successful result
                case 14:
                // Request code 14 is the one given to the list fragment's callback in onCreate, so
                // a successful selection in the list finishes this activity with RESULT_OK.
                case 32:
                case 0:
                case 1:
                    setResult(Activity.RESULT_OK);
                    finishWithAnimation();
                    break;
                // A successful result for code 21 keeps this screen open and reloads the cards
                // shown by the fragment, if it exists.
                case 21:
                    if (listFragment != null)
                        listFragment.refreshCreditCards();
                    break;
                default:
                    break;
            }
    }

    @Override
    public final void onBackPressed()
    {
        // The superclass back handling runs first, then the mode-dependent exit transition is
        // applied.
        super.onBackPressed();
        finishWithAnimation();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        androidx.activity.EdgeToEdge.enable(this);
        setContentView(2131558496);

        // The intent must carry extras, because this bundle is read below without a null check.
        intentExtras = getIntent().getExtras();

        // The intent action must be exactly TRANSACTION or MANAGE; Enum.valueOf throws for any
        // other name or for a null action.
        mode = CreditCardSelectionActivityMode.valueOf(getIntent().getAction());

        if (getIntent().hasExtra("com.raldelix.miclaro.TRANSACTION_TYPE"))
            transactionType = TransactionType.valueOf(getIntent().getStringExtra("com.raldelix.miclaro.TRANSACTION_TYPE"));

        setupToolbar();

        Bundle listFragmentArguments = new Bundle();
        listFragmentArguments.putSerializable("FRAGMENT_MODE_EXTRA", mode);
        // When the extra is absent, the fragment receives a null string for the transaction type.
        listFragmentArguments.putString("com.raldelix.miclaro.TRANSACTION_TYPE", transactionType != null ? transactionType.toString() : null);
        listFragmentArguments.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), false);
        // Forwarded from the launching intent, defaulting to false when that key is missing.
        listFragmentArguments.putBoolean(ActivityConstants.Extras.RETURN_RESULT_AFTER_ITEM_SELECTION.toString(), intentExtras.getBoolean(ActivityConstants.Extras.RETURN_RESULT_AFTER_ITEM_SELECTION.toString(), false));

        listFragment = new CreditCardListFragment();
        listFragment.setArguments(listFragmentArguments);
        // Code 14 ties the fragment's results to the first case in onActivityResult.
        listFragment.resultCallback = new ActivityResultCallback(this, 14);

        showFragment(R.id.container_fragment, listFragment, false);
    }

    /**
     * Carried in the intent action as the constant's name and passed to the fragment as a
     * Serializable.
     */
    public enum CreditCardSelectionActivityMode
    {
        TRANSACTION,
        MANAGE
    }
}
