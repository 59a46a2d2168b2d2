package app.markers;

/**
 * Singleton holding a $stable value of 0 and no other members.
 */
public final class StableMarkerB {
    public static final int $stable = 0;
    public static final StableMarkerB INSTANCE = new StableMarkerB();
}
