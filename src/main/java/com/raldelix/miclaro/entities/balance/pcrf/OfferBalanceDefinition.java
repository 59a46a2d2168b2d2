/*
 * Turns a balance definition string into a constant through a static table keyed by constant name,
 * falling back to UNDEFINED for unknown or null input.
 */
package com.raldelix.miclaro.entities.balance.pcrf;

import java.util.HashMap;

public enum OfferBalanceDefinition {

    BASE_PLAN_TOTAL ,
    UNDEFINED;
    static HashMap<String,OfferBalanceDefinition> translator = new HashMap<>();


    private static void fillMap(){
        for(OfferBalanceDefinition offerBalanceDefinition: OfferBalanceDefinition.values()){
            translator.put(offerBalanceDefinition.toString(),offerBalanceDefinition);
        }
    }
    static {
        fillMap();
    }




    /**
     * Matching is exact and case-sensitive: "BASE_PLAN_TOTAL" gives BASE_PLAN_TOTAL, but
     * "base_plan_total" gives UNDEFINED.
     */
    public static OfferBalanceDefinition fromDescription(String offerDefinitionStr){
        OfferBalanceDefinition offerBalanceDefinition = translator.get(offerDefinitionStr);
        if(offerBalanceDefinition== null){
            return UNDEFINED;
        }
        return offerBalanceDefinition;
    }
}
