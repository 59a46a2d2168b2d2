package smsretriever;

/**
 * An SMS listener whose method is named for the code the message carries; the message text is
 * passed on unparsed.
 */
public interface SmsCodeListener extends SmsReceivedListener {

    void onSmsCodeReceived(String smsBody);

    @Override
    default void onSmsReceived(String sms) {
        onSmsCodeReceived(sms);
    }
}
