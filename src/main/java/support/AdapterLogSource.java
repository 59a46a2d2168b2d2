package support;

/**
 * The source class that adapters name in their log entries (its simple name is the log tag).
 */
public final class AdapterLogSource {

    private AdapterLogSource() {
    }
}
