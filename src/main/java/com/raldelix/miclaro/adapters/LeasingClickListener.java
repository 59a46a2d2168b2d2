/*
 * Click listener for one leasing row. On click it gets the adapter's leasing-selected callback,
 * treats that callback's host as the LeasingsVisualization activity, and starts LeasingDetails
 * with the selected leasing attached as an extra, using a right-to-left slide transition.
 */
package com.raldelix.miclaro.adapters;

import android.content.Intent;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.LeasingDetails;
import com.raldelix.miclaro.controller.LeasingsVisualization;
import com.raldelix.miclaro.entities.balance.planes.Leasings;

/**
 * Opens the details screen of the selected leasing.
 */
public final class LeasingClickListener implements View.OnClickListener {

    //region Attributes
    private final Leasings.Leasing selectedLeasing;
	/**
	 * Adapter that created this listener; it is read only on click to get the current selection
	 * callback.
	 */
	private final LeasingsAdapter leasingsAdapter;
    //endregion

    //region Constructor
    public LeasingClickListener(LeasingsAdapter leasingsAdapter, Leasings.Leasing selectedLeasing) {
        this.leasingsAdapter = leasingsAdapter;
        this.selectedLeasing = selectedLeasing;
    }
    //endregion

    //region Overridden Methods
    @Override
    public void onClick(View view) {
		LeasingsCallback leasingsCallback = LeasingsAdapter.getOnLeasingSelectedCallback(this.leasingsAdapter);
		// Both casts assume the callback is an ActionListener whose host is a
		// LeasingsVisualization; any other pairing throws ClassCastException on click.
		LeasingsVisualization activity = (LeasingsVisualization) ((ActionListener) leasingsCallback).host;
		Intent intent = new Intent(activity, LeasingDetails.class);
		intent.putExtra("com.raldelix.miclaro.LEASING", this.selectedLeasing);
		activity.startActivity(intent);
		// Called right after startActivity so the slide animation applies to this launch.
		activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
    }
    //endregion

}
