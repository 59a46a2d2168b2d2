/*
 * One click listener for three controls on the report-failure screen, chosen by the marker. Marker
 * 0 confirms the dialog, 1 validates and submits, and any other value updates the toggle button.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

public final class ReportFailureClickListener implements View.OnClickListener
{
    public final int commonMarker;
    public final ReportFailureHelpOptionActivity activity;

    public ReportFailureClickListener(final ReportFailureHelpOptionActivity activity, final int commonMarker)
    {
        this.commonMarker = commonMarker;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        switch(this.commonMarker)
        {
            case 0:
            {
                this.activity.onDialogConfirmed();
                break;
            }
            case 1:
                ReportFailureHelpOptionActivity.validateAndSubmit(this.activity);
                break;
            // Every marker other than 0 and 1, negative values included, lands here.
            default:
                ReportFailureHelpOptionActivity.updateToggleButton(this.activity);
                break;
        }
    }
}
