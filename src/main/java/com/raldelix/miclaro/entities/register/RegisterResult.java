/*
 * Holds the promotional bonuses returned under popupData. It can clear them and store the result
 * as JSON in a preference. haveAvailableBonusToDisplay is true only for a non-null, non-empty
 * list.
 */
package com.raldelix.miclaro.entities.register;

import com.raldelix.miclaro.utilities.AppUtils;

import android.content.Context;

import com.raldelix.miclaro.entities.payments.transaction.PromotionalBonus;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegisterResult {

    @SerializedName("popupData")
    private ArrayList<PromotionalBonus> promotionalBonuses;

    /**
     * The stored name is the prefix, a hyphen and the suffix. For example, "abc" gives
     * "com.raldelix.miclaro.WELCOME_BONUS-abc", and a null suffix gives "-null".
     */
    private void saveValueInSharedPreferences(Context context, RegisterResult value, String suffix){
        AppUtils.saveStringPreference("com.raldelix.miclaro.WELCOME_BONUS".concat("-" + suffix), "com.raldelix.miclaro.REGISTER_RESULT", new Gson().toJson(value), context);
    }

    public ArrayList<PromotionalBonus> getPromotionalBonuses(){
        return this.promotionalBonuses;
    }

    public boolean haveAvailableBonusToDisplay(){
        return this.promotionalBonuses != null && !this.promotionalBonuses.isEmpty();
    }

    /**
     * Acts on the result passed in, not on this one. With its bonuses set to null, Gson leaves
     * popupData out of the stored JSON, so a copy read back has no bonus to display.
     */
    public void removeWelcomeBonuses(Context context, RegisterResult registerResult, String suffix){
        registerResult.promotionalBonuses = null;
        saveValueInSharedPreferences(context, registerResult, suffix);
    }
}
