package graphics.path;

/**
 * Companion of {@link NativePathIterator}; it carries no state.
 */
public final class PathIteratorCompanion {
}
