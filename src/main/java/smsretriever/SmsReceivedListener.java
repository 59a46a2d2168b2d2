package smsretriever;

/**
 * Receives the text of an SMS that the SMS Retriever delivered to the app.
 */
public interface SmsReceivedListener {

    void onSmsReceived(String sms);
}
