/*
 * Memoizes TypedValue lookups by resource id. Each id is resolved once through Resources.getValue,
 * with references resolved, and the result is reused until clear is called. Both methods lock on
 * the instance, so two callers asking for the same uncached id cannot both store a value.
 */
package resources;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.collection.MutableIntObjectMap;

public final class TypedValueCache {

    public static final int $stable = 8;
    private final MutableIntObjectMap resIdPathMap = new MutableIntObjectMap();

    public final void clear() {
        synchronized (this) {
            resIdPathMap.clear();
        }
    }

    public final TypedValue getTypedValue(Resources resources, int resId) {
        TypedValue typedValue;
        synchronized (this) {
            TypedValue entry = (TypedValue) resIdPathMap.get(resId);
            if (entry == null) {
                TypedValue newValue = new TypedValue();
                resources.getValue(resId, newValue, true);
                MutableIntObjectMap resIdPathMap = this.resIdPathMap;
                Object previousValue = resIdPathMap.put(resId, newValue);
                entry = newValue;
            }
            typedValue = entry;
        }
        return typedValue;
    }
}
