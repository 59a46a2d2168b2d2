package roamingzones;

import com.raldelix.miclaro.entities.roamingzone.SockRoamingZones;

/**
 * Told how the request for a product's roaming zones ended.
 */
public interface SockRoamingZonesContract {

    void onSuccess(SockRoamingZones zones);

    /** The request failed or was answered with an error other than 403. */
    void onError();
}
