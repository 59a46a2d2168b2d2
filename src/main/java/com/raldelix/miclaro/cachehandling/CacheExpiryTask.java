/*
 * Timer task that, when it fires, removes one key from the shared MemoryCache unless the map is
 * empty, then cancels its own Timer so a repeating schedule stops after one run.
 */
package com.raldelix.miclaro.cachehandling;

import java.util.Timer;
import java.util.TimerTask;

public final class CacheExpiryTask extends TimerTask
{
    final String key;
    final Timer timer;

    public CacheExpiryTask(String key, Timer timer)
    {
        this.key = key;
        this.timer = timer;
    }

    @Override
    public final void run()
    {
        final MemoryCache cache = MemoryCache.getInstance();
        if (cache != null && !cache.getMap().isEmpty())
            cache.remove(key);

        timer.cancel();
    }
}
