package platform;

import registry.Implementations;

/**
 * The implementations of a JDK 7+ runtime; {@link Implementations} already covers it.
 */
public final class DefaultImplementations extends Implementations {
}
