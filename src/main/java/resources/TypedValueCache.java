package resources;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.collection.d0;

public final class TypedValueCache {

    public static final int $stable = 8;
    private final d0 resIdPathMap = new d0();

    public final void clear() {
        synchronized (this) {
            resIdPathMap.d();
        }
    }

    public final TypedValue getTypedValue(Resources resources, int resId) {
        TypedValue typedValue;
        synchronized (this) {
            TypedValue entry = (TypedValue) resIdPathMap.c(resId);
            if (entry == null) {
                TypedValue newValue = new TypedValue();
                resources.getValue(resId, newValue, true);
                d0 resIdPathMap = this.resIdPathMap;
                int index = resIdPathMap.e(resId);
                Object previousValue = resIdPathMap.values[index];
                resIdPathMap.keys[index] = resId;
                resIdPathMap.values[index] = newValue;
                entry = newValue;
            }
            typedValue = entry;
        }
        return typedValue;
    }
}
