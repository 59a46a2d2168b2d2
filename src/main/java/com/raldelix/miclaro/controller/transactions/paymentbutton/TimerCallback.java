/*
 * Drives the countdown on the in-transit screen, writing each result string to the timer view.
 * When the countdown ends, the timer is hidden and a loading dialog appears. A
 * ResultCallbackRunnable for the intent's transaction id then runs on the shared thread pool with
 * a main-looper handler and a PaymentButtonTransactionCallback that holds the dialog.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.ResultCallbackRunnable;
import com.raldelix.miclaro.asynctask.StringResultCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;

public final class TimerCallback implements StringResultCallback {
    final PaymentButtonTransactionInTransitActivity activity;
    final TextView timerTextView;

    public TimerCallback(final PaymentButtonTransactionInTransitActivity activity, final TextView timerTextView) {
        this.activity = activity;
        this.timerTextView = timerTextView;
    }

    @Override
    public final void onResultReceived(String result) {
        this.timerTextView.setText(result);
    }

    @Override
    public final void onDone() {
        // INVISIBLE hides the timer but keeps its layout space, so the other views do not shift.
        this.timerTextView.setVisibility(View.INVISIBLE);
        // The id is null if the intent lacks this extra.
        String transactionId = this.activity.getIntent().getStringExtra("TRANSACTION_ID_EXTRA");

        LoadingDialog dialog = new LoadingDialog(this.activity, R.string.please_wait, R.string.quering_information);
        dialog.showDialog();

        PaymentButtonTransactionCallback transactionCallback = new PaymentButtonTransactionCallback(this.activity, dialog);
        // A Handler on the main looper runs whatever is posted to it on the UI thread, while the
        // runnable itself runs on a pool thread.
        Handler handler = new Handler(Looper.getMainLooper());
        AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(new ResultCallbackRunnable(transactionId, this.activity, handler, transactionCallback));
    }
}
