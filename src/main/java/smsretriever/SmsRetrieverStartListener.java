package smsretriever;

/**
 * An SMS Retriever callback named for the start of the retriever.
 */
public interface SmsRetrieverStartListener extends SmsRetrieverCallback {

    void onRetrieverStarted();

    void onRetrieverStartFailed();

    @Override
    default void onSmsRetrieverStarted() {
        onRetrieverStarted();
    }

    @Override
    default void onSmsRetrieverFailed() {
        onRetrieverStartFailed();
    }
}
