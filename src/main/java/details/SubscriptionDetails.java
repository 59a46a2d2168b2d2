package details;

import com.google.gson.annotations.SerializedName;

/**
 * The details of one subscription as the subscriptions service answers it.
 */
public class SubscriptionDetails {

    @SerializedName("subscriptionId")
    private String subscriptionId;

    @SerializedName("status")
    private String status;

    @SerializedName("category")
    private String category;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getStatus() {
        return status;
    }

    public String getCategory() {
        return category;
    }
}
