package smsretriever;

/**
 * Told whether the SMS Retriever could be started.
 */
public interface SmsRetrieverCallback {

    void onSmsRetrieverStarted();

    void onSmsRetrieverFailed();
}
