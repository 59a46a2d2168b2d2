package callbacks;

import smsretriever.SmsReceivedListener;

/**
 * An SMS listener that is handed the retrieved message; the code is scanned out of it by the
 * implementer.
 */
public interface CodeScanListener extends SmsReceivedListener {

    void onMessageReceived(String message);

    @Override
    default void onSmsReceived(String sms) {
        onMessageReceived(sms);
    }
}
