package app.coil2;

/**
 * Each result returns the LoadRequest it belongs to through getRequest.
 */
public interface RequestResult {
    LoadRequest getRequest();
}
