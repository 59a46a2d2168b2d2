package listeners;

/**
 * Marks a listener of the registration steps that is told, through the owner screen it wraps,
 * when a step is completed.
 */
public interface CompletionListener {
}
