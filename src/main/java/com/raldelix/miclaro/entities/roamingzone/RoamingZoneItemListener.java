/*
 * Callback told which roaming zone item was picked.
 */
package com.raldelix.miclaro.entities.roamingzone;

public interface RoamingZoneItemListener {

    void onRoamingZoneSelected(SockRoamingZones item);
}
