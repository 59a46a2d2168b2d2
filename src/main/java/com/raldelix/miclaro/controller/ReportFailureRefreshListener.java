/*
 * When the soft keyboard opens on the report failure help screen, posts an ActionRunnable with
 * code 3 to the recycler view. It then runs later on the UI thread instead of inside the keyboard
 * callback. Closing the keyboard does nothing.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.utilities.SoftKeyboardStateListener;

public final class ReportFailureRefreshListener implements SoftKeyboardStateListener {
    final ReportFailureHelpOptionActivity reportFailureHelpOptionActivity;

    public ReportFailureRefreshListener(ReportFailureHelpOptionActivity reportFailureHelpOptionActivity) {
        this.reportFailureHelpOptionActivity = reportFailureHelpOptionActivity;
    }

    @Override
    public void onKeyboardOpened() {
        ReportFailureHelpOptionActivity.getRecyclerView(reportFailureHelpOptionActivity).post(
                new ActionRunnable(this, 3));
    }

    @Override
    public void onKeyboardClosed() {
    }
}
