package accounts;

import com.google.gson.annotations.SerializedName;

/**
 * A customer's account as the subscriptions service answers it: its id and its subscriptions.
 */
public class Account {

    @SerializedName("id")
    private String id;

    @SerializedName("subscriptions")
    private java.util.List<subscriptions.Subscription> subscriptions;

    public String getId() {
        return id;
    }

    public java.util.List<subscriptions.Subscription> getSubscriptions() {
        return subscriptions;
    }
}
