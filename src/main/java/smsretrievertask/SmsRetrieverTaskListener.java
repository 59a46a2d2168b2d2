/*
 * One instance can serve as both the success and the failure listener of the retriever start task,
 * and it turns the task's outcome into the matching callback call.
 */
package smsretrievertask;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import smsretriever.SmsRetrieverCallback;

/**
 * Listens to the task of SmsRetrieverClient.startSmsRetriever() and reports its outcome to the
 * callback.
 */
public final class SmsRetrieverTaskListener implements OnSuccessListener<Void>, OnFailureListener {

    private final SmsRetrieverCallback callback;

    public SmsRetrieverTaskListener(SmsRetrieverCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void unused) {
        callback.onSmsRetrieverStarted();
    }

    @Override
    public void onFailure(Exception e) {
        // The exception is dropped, so the callback learns only that starting failed.
        callback.onSmsRetrieverFailed();
    }
}
