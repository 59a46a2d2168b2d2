package listeners;

import android.app.Activity;
import android.view.View;

import com.raldelix.miclaro.controller.outagereports.CreateOutageReportConfirmation;

/**
 * Click listener for a screen's buttons: host is the screen and index says which button it is.
 * Index 19 is the continue button of CreateOutageReportConfirmation, which closes the screen
 * with RESULT_OK, so the caller can tell a completed report from a back press.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final Object host;
    public final int index;

    public IndexedClickListener(Object host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 19) {
            CreateOutageReportConfirmation activity = (CreateOutageReportConfirmation) host;
            activity.setResult(Activity.RESULT_OK);
            activity.finishWithTransition();
        }
    }
}
