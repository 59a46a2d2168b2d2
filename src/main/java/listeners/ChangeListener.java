package listeners;

/**
 * Marks a listener of the registration lists (categories and validation types) that the list
 * adapters hand the tapped row's owner to; the row's handling is done by the owner screen.
 */
public interface ChangeListener {
}
