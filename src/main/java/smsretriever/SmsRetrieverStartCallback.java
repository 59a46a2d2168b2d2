package smsretriever;

/**
 * An SMS Retriever callback for a token screen: when the retriever started, the screen is shown
 * with an SMS listener; when it failed, only the token fields are shown.
 */
public interface SmsRetrieverStartCallback extends SmsRetrieverCallback {

    void startSmsRetrieverAndShow();

    void showTokenFields();

    @Override
    default void onSmsRetrieverStarted() {
        startSmsRetrieverAndShow();
    }

    @Override
    default void onSmsRetrieverFailed() {
        showTokenFields();
    }
}
