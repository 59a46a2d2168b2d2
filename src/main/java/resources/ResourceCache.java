/*
 * Caches ResourceEntry objects by ResourceKey through weak references, so an entry can be
 * reclaimed once nothing else holds it, and get then returns null. invalidate drops entries that
 * were reclaimed, and entries whose changing configurations need new resources for the given
 * configuration-change mask.
 */
package resources;

import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ResourceCache {

    public static final int $stable = 8;
    private final HashMap<ResourceKey, WeakReference<ResourceEntry>> map = new HashMap<>();

    public final void clear() {
        map.clear();
    }

    public final ResourceEntry get(ResourceKey key) {
        WeakReference<ResourceEntry> ref = map.get(key);
        return ref != null ? ref.get() : null;
    }

    public final void invalidate(int configChanges) {
        // Entries are removed through the iterator so that the map can be changed while it is
        // being walked without a ConcurrentModificationException.
        Iterator<Map.Entry<ResourceKey, WeakReference<ResourceEntry>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ResourceKey, WeakReference<ResourceEntry>> entry = iterator.next();
            ResourceEntry resourceEntry = entry.getValue().get();
            if (resourceEntry == null || Configuration.needNewResources(configChanges, resourceEntry.getChangingConfigurations())) {
                iterator.remove();
            }
        }
    }

    public final void put(ResourceKey key, ResourceEntry entry) {
        map.put(key, new WeakReference<>(entry));
    }
}
