package cache;

import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.balance.AccountBalance;
import com.raldelix.miclaro.entities.subscriptions.SubscriptionBalanceCacheModel;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Per-service-number cache of account balances. The balances live in CacheFacade under
 * KEY_BALANCE_FOR_SUBSCRIPTIONS as the JSON of a SubscriptionBalanceCacheModel (the balance tasks
 * write it there); each entry expires five minutes after it was stored. The entries set holds the
 * service numbers that a transaction has touched since the last reload; touching a number also
 * drops its cached balance, so the next screen fetches it again.
 */
public final class ServiceNumberCache {

    private static final Set<String> entries = Collections.synchronizedSet(new LinkedHashSet<>());

    private ServiceNumberCache() {
    }

    /** The service numbers touched since the last reload; callers clear it before a reload. */
    public static Set<String> getEntries() {
        return entries;
    }

    /** The cached balances, read from the cache, or an empty model when none are cached. */
    public static synchronized SubscriptionBalanceCacheModel getBalanceCacheModel() {
        String json = CacheFacade.getCached(CacheKeys.KEY_BALANCE_FOR_SUBSCRIPTIONS);
        SubscriptionBalanceCacheModel model = null;
        if (json != null) {
            try {
                model = new Gson().fromJson(json, SubscriptionBalanceCacheModel.class);
            } catch (RuntimeException e) {
                model = null;
            }
        }
        return model != null ? model : new SubscriptionBalanceCacheModel();
    }

    public static SubscriptionBalanceCacheModel getSubscriptionBalanceCacheModel() {
        return getBalanceCacheModel();
    }

    /** The cached balance of the service number, or null when none is cached or it expired. */
    public static AccountBalance getBalance(String serviceNumber) {
        if (serviceNumber == null) {
            return null;
        }
        SubscriptionBalanceCacheModel model = getBalanceCacheModel();
        if (!model.containsBalanceForSubscription(serviceNumber)) {
            return null;
        }
        SubscriptionBalanceCacheModel.SubscriptionBalanceCacheModelInstance item =
                model.getBalanceForSubscription(serviceNumber);
        if (item == null || item.isExpired()) {
            return null;
        }
        return item.getSubscriptionBalance();
    }

    public static AccountBalance getAccountBalance(String serviceNumber) {
        return getBalance(serviceNumber);
    }

    public static AccountBalance getBalanceForServiceNumber(String serviceNumber) {
        return getBalance(serviceNumber);
    }

    public static AccountBalance get(String serviceNumber) {
        return getBalance(serviceNumber);
    }

    /** Drops the cached balance of the service number, so it is fetched again. */
    public static synchronized void clearBalanceCache(String serviceNumber) {
        if (serviceNumber == null) {
            return;
        }
        SubscriptionBalanceCacheModel model = getBalanceCacheModel();
        if (model.containsBalanceForSubscription(serviceNumber)) {
            model.deleteBalanceForSubscription(serviceNumber);
            CacheFacade.putCached(CacheKeys.KEY_BALANCE_FOR_SUBSCRIPTIONS, new Gson().toJson(model));
        }
    }

    public static void invalidate(String serviceNumber) {
        clearBalanceCache(serviceNumber);
    }

    public static void removeBalance(String serviceNumber) {
        clearBalanceCache(serviceNumber);
    }

    /** Forgets the service number: its cached balance and its touched mark. */
    public static void remove(String serviceNumber) {
        clearBalanceCache(serviceNumber);
        if (serviceNumber != null) {
            entries.remove(serviceNumber);
        }
    }

    public static void removeServiceNumber(String serviceNumber) {
        remove(serviceNumber);
    }

    /** Marks the service number as touched by a transaction and drops its cached balance. */
    public static void add(String serviceNumber) {
        if (serviceNumber == null) {
            return;
        }
        entries.add(serviceNumber);
        clearBalanceCache(serviceNumber);
    }

    public static void store(String serviceNumber) {
        add(serviceNumber);
    }

    public static void storeServiceNumber(String serviceNumber) {
        add(serviceNumber);
    }

    public static void cacheServiceNumber(String serviceNumber) {
        add(serviceNumber);
    }

    public static void save(String serviceNumber) {
        add(serviceNumber);
    }
}
