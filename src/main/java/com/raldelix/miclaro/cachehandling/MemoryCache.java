/*
 * Process-wide string-to-string cache: getInstance lazily creates one instance with an empty
 * HashMap under the class lock, and the other methods act directly on that map.
 */
package com.raldelix.miclaro.cachehandling;

import java.util.HashMap;
import java.util.Map;

public final class MemoryCache
{
    private static MemoryCache Instance = null;
    private Map<String, String> mapCache;

    public static synchronized MemoryCache getInstance()
    {
        if (Instance == null)
        {
            Instance = new MemoryCache();
            Instance.mapCache = new HashMap<>();
        }

        return Instance;
    }

    public final boolean hasKey(String key)
    {
        return mapCache.containsKey(key);
    }

    public final void clear()
    {
        mapCache.clear();
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect the cache.
     */
    public final Map getMap()
    {
        return mapCache;
    }

    public final String get(String key)
    {
        return mapCache.get(key);
    }

    public final void put(String key, String value)
    {
        mapCache.put(key, value);
    }

    public final void remove(String key)
    {
        mapCache.remove(key);
    }
}
