/*
 * Gson model of one notification button: its action, label text, url and content.
 */
package com.raldelix.miclaro.entities.notifications;

import com.google.gson.annotations.SerializedName;

public class McPushNotificationButton {
    /**
     * The content key is decoded as BillPaymentService, so only its msidn value is kept from the
     * object in the payload.
     */
    @SerializedName("content")
    private BillPaymentService billPaymentService;
    /**
     * Null when the payload names an action that is not in McPushNotificationAction.
     */
    @SerializedName("operationType")
    private McPushNotificationAction operationType;
    @SerializedName("text")
    private String text;
    @SerializedName("url")
    private String url;

    public BillPaymentService getBillPaymentService() {

        return  billPaymentService;
    }


    public McPushNotificationAction getOperationType() {
        return operationType;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
