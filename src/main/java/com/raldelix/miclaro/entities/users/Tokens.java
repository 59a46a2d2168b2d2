package com.raldelix.miclaro.entities.users;

import com.raldelix.miclaro.utilities.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.payments.transaction.PromotionalBonus;
import com.raldelix.miclaro.utilities.DateUtils;
import com.raldelix.miclaro.utilities.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Contains user's tokens.
 */
public class Tokens {

    private static final String className = Tokens.class.getName();

    @SerializedName("expiredDate")
    private String expiredDate;
    @SerializedName("expires_in")
    private long expiresIn;
    @SerializedName("popupData")
    private ArrayList<PromotionalBonus> promotionalBonuses;
    @SerializedName("refreshTime")
    private String refreshTime;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;

    /**
     * Deletes the user's tokens from the shared preferences, immediately
     *
     * @param context Application context.
     */
    public static void delete(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(
            "com.raldelix.miclaro.TOKENS_PREFERENCES", 0);
        SharedPreferences.Editor editor = preferences.edit();
        // Mode 0 is private mode. This removes every entry in the file, and apply() writes to disk
        // asynchronously after the in-memory copy changes.
        editor.clear();
        editor.apply();
    }

    /**
     * Retrieves the stored user's tokens.
     *
     * @param context Application context.
     * @return The tokens of the user, null if any exception occurs.
     */
    public static Tokens get(Context context) {

        try {

            String tokenSalt = context.getResources().getString(R.string.tk_salt);
            String jsonString = AppUtils.readEncryptedPref(
                "com.raldelix.miclaro.TOKENS_PREFERENCES", "com.raldelix.miclaro.TOKENS",
                tokenSalt, context);
            // Gson returns null for a null or empty string, so an empty read also ends in null
            // rather than an exception.
            Tokens tokens = new GsonBuilder().create().fromJson(jsonString, Tokens.class);

            return tokens;

        } catch (Exception ex) {
            AppUtils.log(Log.DEBUG, AppUtils.buildTag(AppUtils.class, "get()", "Exception"),
                ex.getMessage());
            return null;
        }
    }

    /**
     * Retrieves the stored elapseTime user login.
     *
     * @param context Application context.
     * @return The elapseTime user login, 0 if none is stored.
     */
    public static int getElapseTime(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(
            "com.raldelix.miclaro.ELAPSE_TIME_PREFERENCES", 0);
        String jsonString = preferences.getString("com.raldelix.miclaro.ELAPSE_TIME", "");

        // The value is kept as text. Empty gives 0, while non-numeric text throws
        // NumberFormatException, which is not caught here.
        return TextUtils.isEmpty(jsonString) ? 0 : Integer.parseInt(jsonString);
    }

    /**
     * Removes the promotional bonus information from the given tokens object
     * and persists the updated tokens to SharedPreferences.
     *
     * @param context Application context.
     * @param tokens The user's tokens object to update.
     */
    public static void removeBonusInformation(Context context, Tokens tokens) {

        // Changes the caller's object as well. The saved JSON then has no popupData, and
        // refreshTime keeps its previous value.
        tokens.promotionalBonuses = null;
        saveTokensToSharedPreferences(context, tokens);
    }

    /**
     * Deserializes the provided JSON string into a Tokens object and stores it in the shared preferences.
     *
     * @param context Application context.
     * @param jsonTokens The JSON string representing the user's tokens.
     * @return A Tokens object representing the deserialized tokens, null if they are not valid
     * or any exception occurs.
     */
    public static Tokens save(Context context, String jsonTokens) {

        try {

            // Null or empty input gives null here, and isValid() then throws; the catch turns that
            // into a null result.
            Tokens tokens = new GsonBuilder().create().fromJson(jsonTokens, Tokens.class);

            // Only tokens with a non-empty access token are stored. Otherwise the previously
            // stored tokens are left as they were.
            if(tokens.isValid()) {

                // Stamped as ISO-8601 text of the current time in the default zone, replacing any
                // refreshTime from the incoming JSON.
                tokens.setRefreshTime(DateTime.now().toString());
                saveTokensToSharedPreferences(context, tokens);
                return tokens;
            }
            else
                return null;

        } catch (Exception ex) {

            AppUtils.log(Log.ERROR, className + ".save() - ex.getMessage()", ex.getMessage());
            return null;
        }
    }

    /**
     * Stores the JSON representation of the provided Tokens object in the app's
     * shared preferences, using the token salt.
     *
     * @param context Application context.
     * @param tokens The Tokens object to store.
     */
    static void saveTokensToSharedPreferences(Context context, Tokens tokens) {

        String tokenSalt = context.getResources().getString(R.string.tk_salt);
        AppUtils.storeEncryptedEntry(context, "com.raldelix.miclaro.TOKENS_PREFERENCES",
            "com.raldelix.miclaro.TOKENS", new Gson().toJson(tokens, Tokens.class), tokenSalt);
    }

    private void setRefreshTime(String refreshTime) { this.refreshTime = refreshTime; }

    public String getExpiredDate() { return expiredDate; }

    public DateTime getExpiredDateAsDateTime() { return DateUtils.parseIsoDateTime(expiredDate); }

    public long getExpiresIn() { return expiresIn; }

    public ArrayList<PromotionalBonus> getPromotionalBonuses() { return promotionalBonuses; }

    public String getRefreshTime() { return refreshTime; }

    public String getRefreshToken() { return refreshToken; }

    public String getTokenType() { return tokenType; }

    /**
     * Check if there is bonus to display.
     *
     * @return true if there is a bonus to display, else false
     */
    public boolean haveAvailableBonusToDisplay() {

        return promotionalBonuses != null && !promotionalBonuses.isEmpty();
    }

    public boolean isValid() {
        // Goes through the synchronized getter, so it sees a value set by setAccessToken from
        // another thread.
        return !StringUtils.isEmpty(getAccessToken());
    }

    public static String getAccessToken(Context context) {

        Tokens tokens = get(context);
        // Returns "" rather than null when the stored tokens cannot be read.
        return tokens != null ? tokens.getAccessToken() : "";
    }

    /**
     * Returns the access token of these tokens.
     * This method is synchronized to ensure thread safety during access.
     *
     * @return The current access token, if available.
     */
    public synchronized String getAccessToken() {

        // Only the access token is guarded by this lock; the other fields are read and written
        // without it.
        return accessToken;
    }

    /**
     * Sets the access token used for user authentication.
     * This method is synchronized to ensure thread safety during assignment.
     *
     * @param accessToken The access token to set.
     */
    public final synchronized void setAccessToken(String accessToken) {

        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }
}
