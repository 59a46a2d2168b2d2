/*
 * Counts down a number of seconds on a background thread and sends each remaining time, as
 * minutes:seconds text, to UpdateTimerController's contract. When the count reaches zero it calls
 * onDone. The count is kept twice: an int drives the loop, and a Joda-Time Period is formatted for
 * display.
 */
package com.raldelix.miclaro.asynctask;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import com.raldelix.miclaro.utilities.AppUtils;
import java.util.Locale;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

/**
 * Holds {@link UpdateTimerAsyncTask}.
 */
public final class UpdateTimerTask {

static class UpdateTimerAsyncTask extends AsyncTask<Void, Void, Void> {
    private final String semicolon;
    private final PeriodFormatter periodFormatter;
    private int timerInSeconds;
    /**
     * The background loop writes this field and onProgressUpdate reads it on the main thread.
     * Marking it volatile makes each new Period visible to the reader.
     */
    private volatile Period period;

    public UpdateTimerAsyncTask(int timerInSeconds) {
        this.timerInSeconds = timerInSeconds;
        this.semicolon = ":";
        // The formatter prints minutes, then ':' and then seconds. Its output may lack either
        // part, so onProgressUpdate fills in whichever part is missing.
        this.periodFormatter = (new PeriodFormatterBuilder()).appendMinutes().appendSuffix(":").appendSeconds().toFormatter();
        this.period = new Period();
        this.period = this.period.plusSeconds(timerInSeconds);
    }

    public int getTimerInSeconds() {
        return this.timerInSeconds;
    }

    @Override
    public Void doInBackground(Void... params) {
        // Publishes once before the first wait so the starting time is shown immediately.
        this.publishProgress();

        while(this.timerInSeconds > 0) {
            try {
                synchronized(this) {
                    // Each pass waits one second on the task's own monitor, then subtracts one
                    // second from both the int and the Period.
                    this.wait(1000L);
                }
            } catch (Exception e) {
                AppUtils.log(Log.ERROR,
                        AppUtils.createTag(UpdateTimerAsyncTask.class, "doInBackground()", "Exception"),
                        e.getMessage());
                // If the wait throws, the count stops where it is and the method returns early.
                return null;
            }

            --this.timerInSeconds;
            this.period = this.period.minusSeconds(1);
            this.publishProgress();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        UpdateTimerController.getContract().onDone();
    }

    @Override
    public void onProgressUpdate(Void... values) {
        // normalizedStandard turns, for example, 125 seconds into 2 minutes 5 seconds, so the
        // formatter prints "2:5" and not "125".
        String formattedTimeText = this.periodFormatter.print(this.period.normalizedStandard());
        String timeText;
        if (!TextUtils.isEmpty(formattedTimeText)) {
            // Pads the seconds to two digits and adds missing minutes or seconds
            String[] splittedTimeText = formattedTimeText.split(this.semicolon);
            // Traced cases: "2:5" splits into two parts and becomes "2:05". "1:" splits into one
            // part, because split drops the trailing empty string, but it contains ':' and becomes
            // "1:00". "45" has no ':' and becomes "0:45".
            if (splittedTimeText.length > 1) {
                timeText = splittedTimeText[0].concat(this.semicolon).concat(String.format(Locale.getDefault(), "%02d", Integer.parseInt(splittedTimeText[1])));
            } else if (splittedTimeText.length == 1 && formattedTimeText.contains(this.semicolon)) {
                timeText = formattedTimeText.concat("00");
            } else {
                timeText = "0".concat(this.semicolon).concat(String.format(Locale.getDefault(), "%02d", Integer.parseInt(formattedTimeText)));
            }

            UpdateTimerController.getContract().onResultReceived(timeText);
        }
    }
}
}
