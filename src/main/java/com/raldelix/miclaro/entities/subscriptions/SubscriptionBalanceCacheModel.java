package com.raldelix.miclaro.entities.subscriptions;

import com.raldelix.miclaro.cachehandling.ExpirableCacheItem;
import com.raldelix.miclaro.entities.balance.AccountBalance;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.joda.time.LocalDateTime;

/**
 * A convenience wrapper that holds {@link AccountBalance} instances mapped to user's service subscriptions,
 * by using a key-value mapping
 */
public class SubscriptionBalanceCacheModel
{
    @SerializedName( "balanceForSubscriptions" )
    private HashMap<String , SubscriptionBalanceCacheModelInstance> balanceForSubscriptions; // Key : Service number of subscription , Value : its balance

    public SubscriptionBalanceCacheModel() { }

    /**
     * Maps a balance for a user service number
     * @param serviceNumber String - the service number for which the balance is retrieved
     * @param balance {@link AccountBalance} - the balance of the user's account
     */
    public void addBalanceForSubscription( String serviceNumber , AccountBalance balance )
    {
        // The map is created lazily, so it is null until the first add.
        if( this.balanceForSubscriptions == null )
            this.balanceForSubscriptions = new HashMap<>();

        SubscriptionBalanceCacheModelInstance subscriptionBalanceCacheModelInstance = new SubscriptionBalanceCacheModelInstance();
        subscriptionBalanceCacheModelInstance.setSubscriptionBalance(balance);
        // Each entry expires five minutes after it is stored, kept as text. For example, one
        // stored at 10:00 expires at 10:05.
        subscriptionBalanceCacheModelInstance.setExpiration(LocalDateTime.now().plusMinutes(5).toString());

        // Adding the same service number again replaces the entry and restarts its five-minute
        // expiry.
        this.balanceForSubscriptions.put( serviceNumber , subscriptionBalanceCacheModelInstance );

    }

    /** Clears all balances from cache */
    public void clear()
    {
        if(balanceForSubscriptions != null) balanceForSubscriptions.clear();
    }

    public boolean containsBalanceForSubscription( String serviceNumber )
    {
        return balanceForSubscriptions != null && balanceForSubscriptions.containsKey( serviceNumber );
    }


    /**
     * Deletes the balance mapped to a service number
     * @param serviceNumber String - the service number whose balance is removed
     */
    public void deleteBalanceForSubscription(String serviceNumber)
    {
        if(balanceForSubscriptions != null && balanceForSubscriptions.containsKey(serviceNumber))
            balanceForSubscriptions.remove(serviceNumber);
    }

    /**
     * Gets a balance mapped to a service number
     * @param serviceNumber String - the service number for which the balance is requested
     * @return {@link SubscriptionBalanceCacheModelInstance} - the cached balance entry
     */
    public SubscriptionBalanceCacheModelInstance getBalanceForSubscription( String serviceNumber )
    {
        // Throws NullPointerException if nothing was ever added, and returns null for an unknown
        // number. Call containsBalanceForSubscription first. Expiry is not checked here.
        return this.balanceForSubscriptions.get(serviceNumber);
    }
    
    /**
     * This is an inner class, so each entry holds a reference to its enclosing model.
     */
    public class SubscriptionBalanceCacheModelInstance extends ExpirableCacheItem
    {
        AccountBalance subscriptionBalance;


        public AccountBalance getSubscriptionBalance() {
            return subscriptionBalance;
        }

        public void setSubscriptionBalance(AccountBalance subscriptionBalance) {
            this.subscriptionBalance = subscriptionBalance;
        }
    }
}
