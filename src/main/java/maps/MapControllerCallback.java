package maps;

/**
 * The screen a map implementation reports to (LocationsMapFragment): map ready, location settings
 * resolved or denied, info window taps.
 */
public interface MapControllerCallback {
}
