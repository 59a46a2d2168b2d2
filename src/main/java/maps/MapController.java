package maps;

/**
 * A map implementation driven by the locations screen (the Google Maps one is
 * LocationsMapController, through MapControllerBase).
 */
public interface MapController {
}
