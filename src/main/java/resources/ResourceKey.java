/*
 * Pairs a theme with a resource id as a lookup key, so the same id loaded under two themes makes
 * two distinct keys.
 */
package resources;

import android.content.res.Resources;

import java.util.Objects;

/**
 * Key of a cached resource: the theme it was loaded with and its resource id.
 */
public final class ResourceKey {
    private final Resources.Theme theme;
    private final int id;

    public ResourceKey(Resources.Theme theme, int id) {
        this.theme = theme;
        this.id = id;
    }

    public Resources.Theme getTheme() {
        return theme;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResourceKey)) return false;
        ResourceKey key = (ResourceKey) other;
        // A null theme matches only another null theme, and hashCode mixes the same two fields, so
        // equal keys always hash alike.
        return id == key.id && Objects.equals(theme, key.theme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(theme, id);
    }
}
