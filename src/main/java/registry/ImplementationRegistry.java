/*
 * Holds one shared DefaultImplementations instance, created at class load.
 */
package registry;

import platform.DefaultImplementations;

public abstract class ImplementationRegistry {

    public static final Implementations IMPLEMENTATIONS = new DefaultImplementations();
}
