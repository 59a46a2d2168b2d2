package com.raldelix.miclaro.cachehandling;

import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheFacade
{
    /**
     * 1000 ms * 60 * 5 = 300000 ms.
     */
    private static final int DEFAULT_CACHE_EXPIRATION_TIME_IN_MS = 1000 * 60 * 5; // 5 minutes

    private static final Map<String, Timer> EXPIRY_TIMERS = new ConcurrentHashMap<String, Timer>();

    public static boolean isCached(String key)
    {
        return MemoryCache.getInstance().hasKey(key);
    }

    public static String getCached(String key)
    {
        return MemoryCache.getInstance().get(key);
    }

    /**
     * The cached text for the key as the type the caller names (the cache holds text, so String),
     * or null when nothing is cached under it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T retrieveCached(String key)
    {
        return (T) getCached(key);
    }

    public static void removeCached(String key)
    {
        MemoryCache.getInstance().remove(key);
    }

    public static void putCached(String key, String data)
    {
        MemoryCache.getInstance().put(key, data);
    }

    /**
     * The value is stored at once and its key is removed after expirationTimeInMs. Every call
     * starts a new Timer and cancels the timer started by an earlier call for the same key.
     */
    public static void putCachedWithExpiration(String key, String data, long expirationTimeInMs)
    {
        MemoryCache.getInstance().put(key, data);

        final Timer timer = new Timer();
        final Timer previous = EXPIRY_TIMERS.put(key, timer);
        if (previous != null)
        {
            previous.cancel();
        }
        timer.schedule(new CacheExpiryTask(key, timer), expirationTimeInMs, expirationTimeInMs);
    }

    public static void putCachedWithDefaultExpiration(String key, String data)
    {
        putCachedWithExpiration(key, data, DEFAULT_CACHE_EXPIRATION_TIME_IN_MS);
    }
}
