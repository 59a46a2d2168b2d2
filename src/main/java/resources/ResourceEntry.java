package resources;

/**
 * A cached resource value with the configuration changes that invalidate it (the
 * ActivityInfo.CONFIG_* mask of its resource).
 */
public final class ResourceEntry {
    private final Object value;
    private final int changingConfigurations;

    public ResourceEntry(Object value, int changingConfigurations) {
        this.value = value;
        this.changingConfigurations = changingConfigurations;
    }

    public Object getValue() {
        return value;
    }

    public int getChangingConfigurations() {
        return changingConfigurations;
    }
}
