package registry;

/**
 * Platform-dependent helpers: adding a suppressed exception to a throwable. The default adds it
 * through the JDK's {@link Throwable#addSuppressed}.
 */
public class Implementations {

    public void addSuppressed(Throwable cause, Throwable exception) {
        if (cause != exception) {
            cause.addSuppressed(exception);
        }
    }
}
