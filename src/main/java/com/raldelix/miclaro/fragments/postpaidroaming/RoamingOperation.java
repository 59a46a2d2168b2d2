/*
 * Roaming requests the screen tracks. Each one may be tied to a string resource that holds its
 * event name.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

import com.raldelix.miclaro.R;

public enum RoamingOperation {

    QUERY_ROAMING_STATE(R.string.query_roaming_state_event_name),

    ACTIVATE_ROAMING(R.string.activate_roaming_event_name),

    DEACTIVATE_ROAMING(R.string.deactivate_roaming_event_name),

    CHANGE_ROAMING_OPTION(R.string.change_roaming_option_event_name),

    /**
     * The two in-progress states use the no-argument constructor, so their eventNameResourceId
     * stays at the int default of 0.
     */
    ACTIVATE_ROAMING_IN_PROGRESS,

    DEACTIVATE_ROAMING_IN_PROGRESS;


    RoamingOperation(int eventNameResourceId) {
        this.eventNameResourceId = eventNameResourceId;
    }

    RoamingOperation() {
    }

    /**
     * Package-private, and zero unless the one-argument constructor sets it.
     */
    int eventNameResourceId;

    /**
     * @return the event name resource id, or 0 when the operation has none.
     */
    public int getEventNameResourceId() {
        return eventNameResourceId;
    }
}
