package com.raldelix.miclaro.entities.users;

import com.raldelix.miclaro.utilities.AppUtils;

import android.content.Context;
import android.util.Log;

import androidx.navigation.o_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * User's information.
 */
public class UserData {

    /**
     * Lazily loaded cache of the stored user data, shared across the process. It is reset by
     * clearUserData and rebuilt on the next getInstance.
     */
    private static UserData Instance;

    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("pendingEmail")
    private String pendingEmail;
    @SerializedName("customer")
    private Customer customer;
    @SerializedName("loginGo")
    private String loginGo;
    /**
     * Marked transient, so Gson never writes or reads it. The password lives only in memory and is
     * lost whenever Instance is rebuilt.
     */
    private transient String clearTextPassword;
    @SerializedName("subscriptions")
    private ArrayList<Subscriptions> subscriptions;
    @SerializedName("secureDevice")
    private boolean securedDevice;
    @SerializedName("transactionTokenValue")
    private String transactionTokenValue;

    /**
     * Clears the user's data from the app's memory and shared preferences.
     *
     * @param context The context to access shared preferences and other resources.
     */
    public static void clearUserData(Context context) {

        // Resetting the cache makes the next getInstance reload from storage, which after the
        // deletion gives an empty instance. Unlike getInstance, this method is not synchronized.
        UserData.Instance = null;
        deleteUserDataFromSharedPreferences(context);
    }

    /**
     * Deletes the user's data from the app's shared preferences.
     */
    private static void deleteUserDataFromSharedPreferences(Context context) {

        String userPreferencesSalt = context.getResources().getString(R.string.up_salt);
        AppUtils.removeEncryptedEntry("com.raldelix.miclaro.USER_DATA_PREFERENCES",
            "com.raldelix.miclaro.USER_DATA_PREFERENCES_VALUE", userPreferencesSalt, context);
    }

    /**
     * Retrieves the document identifier of the user.
     * This method requires the Context to access the user's information.
     *
     * @param context The application context.
     * @return The document identifier of the user.
     */
    public static String getDocumentIdentifier(Context context) {

        // Chained without null checks. On a fresh empty instance it returns null, but stored JSON
        // without a customer or profile throws NullPointerException.
        return getInstance(context).getCustomer().getUserProfile().getDocumentIdentifier();
    }

    /**
     * Returns the single instance of UserData class.
     *
     * @param context Application context.
     * @return The single instance of UserData class.
     */
    public static synchronized UserData getInstance(Context context) {

        if(UserData.Instance == null) {

            String value = AppUtils.readEncryptedPref("com.raldelix.miclaro.USER_DATA_PREFERENCES",
                "com.raldelix.miclaro.USER_DATA_PREFERENCES_VALUE",
                context.getResources().getString(R.string.up_salt), context);

            // A null stored value, or one that fails to parse, gives an empty instance so callers
            // can chain getCustomer().
            if(value == null)
                UserData.initializeNewInstance();
            else {

                try {

                    UserData.Instance = new Gson().fromJson(value, UserData.class);

                } catch(Exception ex) {

                    AppUtils.log(Log.ERROR, UserData.class.getSimpleName() + " - getInstance(...) " +
                        "- Exception", ex.getMessage());
                    UserData.initializeNewInstance();
                }
            }
        }

        return UserData.Instance;
    }

    /**
     * Initializes a new instance of UserData with an empty customer, user profile and subscriptions list.
     */
    private static void initializeNewInstance() {

        // Creates the customer, profile and list so the chained getters in isLiteUser and
        // getDocumentIdentifier do not hit null.
        UserData.Instance = new UserData();
        UserData.Instance.setCustomer(new Customer());
        UserData.Instance.getCustomer().setUserProfile(new UserProfile());
        UserData.Instance.subscriptions = new ArrayList<>();
    }

    /**
     * Checks whether the user is a lite user or not.
     *
     * @param context The application context.
     * @return True if the user is a lite user, otherwise false.
     */
    public static boolean isLiteUser(Context context) {

        return UserData.getInstance(context).getCustomer().isLiteUser();
    }

    /**
     * Set user's data.
     *
     * @param context Application context.
     * @param value Serialized String that represents the Customer.
     */
    public static void setCustomerData(Context context, String value) {

        // Clears the cache first so the next getInstance parses the new value instead of returning
        // the previous user.
        clearUserData(context);
        storeUserDataInSharedPreferences(context, value);
    }

    /**
     * Stores the given user data and the customer's login in shared preferences.
     *
     * @param context The application context.
     * @param value   The serialized user data in JSON format.
     */
    private static void storeUserDataInSharedPreferences(Context context, String value) {

        String userPreferencesSalt = context.getResources().getString(R.string.up_salt);
        AppUtils.storeEncryptedEntry(context, "com.raldelix.miclaro.USER_DATA_PREFERENCES",
            "com.raldelix.miclaro.USER_DATA_PREFERENCES_VALUE", value, userPreferencesSalt);

        // Parses value a second time only to take the login. A value without a customer throws
        // here, after the main entry has already been written.
        AppUtils.storeEncryptedEntry(context, "com.raldelix.miclaro.USER_DATA_PREFERENCES",
            "com.raldelix.miclaro.USER_NAME", new Gson().fromJson(value, UserData.class)
                .getCustomer().getLogin(), userPreferencesSalt);
    }

    /**
     * Updates the user's data in the app's shared preferences.
     *
     * @param context Application context.
     */
    public static void updateUserDataInSharedPreferences(Context context) {

        String userPreferencesSalt = context.getResources().getString(R.string.up_salt);
        // Writes only the in-memory Instance, so changes must be made on the object returned by
        // getInstance. clearTextPassword is left out because it is transient.
        AppUtils.storeEncryptedEntry(context, "com.raldelix.miclaro.USER_DATA_PREFERENCES",
            "com.raldelix.miclaro.USER_DATA_PREFERENCES_VALUE", new Gson().toJson(Instance),
            userPreferencesSalt);
    }

    /**
     * Private, so instances come only from this class's factories or from Gson.
     */
    private UserData() {}

    public Customer getCustomer() { return this.customer; }

    public String getLoginGo() { return this.loginGo; }

    public String getPendingEmail() { return this.pendingEmail; }

    public ArrayList<Subscriptions> getSubscriptions() { return this.subscriptions; }

    public boolean isPromotion() { return true; }

    public boolean isSecuredDevice() { return this.securedDevice; }

    public void setClearTextPassword(String clearTextPassword) {
        this.clearTextPassword = clearTextPassword;
    }

    public void setCustomer(Customer customer) { this.customer = customer; }

    public void setLoginGo(String loginGo) { this.loginGo = loginGo; }

    public void setMsisdn(String msisdn) { this.msisdn = msisdn; }

    public void setSubscriptions(ArrayList<Subscriptions> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setTransactionTokenValue(String transactionTokenValue) {
        this.transactionTokenValue = transactionTokenValue;
    }

    /**
     * Neither reads nor updates the cached Instance.
     */
    public static UserData getInstance(String jsonString) {
        return o_2.fromJson(UserData.class, jsonString);
    }
}
