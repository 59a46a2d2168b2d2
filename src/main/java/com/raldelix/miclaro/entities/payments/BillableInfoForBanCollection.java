/*
 * Keeps a per-account map of OwnBillableSubscriptions that lives in the cache as one JSON string,
 * not in memory. Every static call rebuilds the collection from the cached JSON through
 * getInstance. addBillableInfoForBan then writes the whole map back through saveInCache. Reads
 * therefore see only what an earlier add has saved, and the saved data can expire under the
 * cache's default expiration.
 */
package com.raldelix.miclaro.entities.payments;

import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class BillableInfoForBanCollection {

    /**
     * The single cache slot that holds the whole serialized collection.
     */
    private static final String CACHE_KEY = CacheKeys.KEY_BILLABLE_INFORMATION_FOR_BANS;

    /**
     * Keyed by account number. Gson serializes the map as a JSON object whose property names are
     * those account numbers.
     */
    @SerializedName("billableInfoForBans")
    private HashMap<String, OwnBillableSubscriptions> billableInfoForBans;

    /**
     * Reads the cached map, inserts or replaces the entry for accountNumber, and saves the whole
     * map again. Adding the same account twice keeps only the second value.
     */
    public static void addBillableInfoForBan(String accountNumber, OwnBillableSubscriptions billableSubscriptions) {
        BillableInfoForBanCollection billableInfoForBanCollection = getInstance();
        billableInfoForBanCollection.billableInfoForBans.put(accountNumber, billableSubscriptions);
        saveInCache(billableInfoForBanCollection);
    }

    public static boolean containsBillableInfoForBan(String accountNumber) {
        return getInstance().billableInfoForBans.containsKey(accountNumber);
    }

    /**
     * Returns null when the account has no entry, including when the cache is empty or has
     * expired.
     */
    public static OwnBillableSubscriptions getBillableInfoForBan(String accountNumber) {
        return getInstance().billableInfoForBans.get(accountNumber);
    }

    /**
     * Deserializes a fresh copy on every call. When nothing is cached, fromJson yields null, and
     * an empty collection with a non-null map is built so callers never see a null instance in
     * that case.
     */
    private static BillableInfoForBanCollection getInstance() {
        BillableInfoForBanCollection billableInfoForBanCollection = new Gson()
                .fromJson(CacheFacade.getCached(CACHE_KEY), BillableInfoForBanCollection.class);

        if (billableInfoForBanCollection == null) {
            billableInfoForBanCollection = new BillableInfoForBanCollection();
            billableInfoForBanCollection.billableInfoForBans = new HashMap<>();
        }

        return billableInfoForBanCollection;
    }

    /**
     * Overwrites the cached string with the entire collection, so every add rewrites all stored
     * accounts.
     */
    private static void saveInCache(BillableInfoForBanCollection billableInfoForBanCollection) {
        CacheFacade.putCachedWithDefaultExpiration(CACHE_KEY, new Gson().toJson(billableInfoForBanCollection));
    }

}
