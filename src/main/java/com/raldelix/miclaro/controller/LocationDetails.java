/*
 * Shows a location's name, address and weekly hours, read from the CacLocation passed in the
 * intent extras under a fixed key. onCreate binds the views, fills them when a location is
 * present, builds one schedule row per weekday and then animates the sections in from the bottom.
 * The back button listener is set only between onResume and onPause, and leaving the screen plays
 * a slide-to-bottom transition.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.entities.maps.CacLocation;
import com.raldelix.miclaro.entities.maps.CacRegularHours;
import com.raldelix.miclaro.utilities.StringUtils;

import java.util.HashMap;
import java.util.List;

public class LocationDetails extends Activity {

    private FrameLayout backButton;

    private TextView locationNameView;
    private TextView locationAddressView;

    private LinearLayout locationScheduleContainer;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Set after the default back handling so this transition replaces the default exit
        // animation.
        this.overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.location_details_layout);

        this.backButton = (FrameLayout) this.findViewById(R.id.back);
        this.locationNameView = (TextView) this.findViewById(R.id.location_name);
        this.locationAddressView = (TextView) this.findViewById(R.id.location_address);

        this.locationScheduleContainer = (LinearLayout) this.findViewById(R.id.location_schedule_container);

        ((ImageView) this.findViewById(R.id.back_arrow)).setColorFilter(ContextCompat.getColor(this, R.color.red));
        ((TextView) this.findViewById(R.id.title)).setText(this.getResources().getString(R.string.claro_location));

        findViewById(R.id.right_icon_container).setVisibility(View.GONE);

        // With no extras, or no location under the key, the text views keep their layout contents
        // and no schedule rows are added, but the animation below still runs.
        if ((this.getIntent().getExtras() != null)) {
            CacLocation selectedLocation = (CacLocation) this.getIntent().getExtras().getSerializable("com.raldelix.miclaro.SELECTED_LOCATION");

            if (selectedLocation != null) {
                if (!StringUtils.isNullOrEmpty(selectedLocation.getName())) {
                    String locationName = selectedLocation.getName();
                    this.locationNameView.setText(locationName);
                }

                // The address is checked for null first so getLine is only called on an existing
                // address.
                if ((selectedLocation.getAddress() != null) && !StringUtils.isNullOrEmpty(selectedLocation.getAddress().getLine())) {
                    String line = selectedLocation.getAddress().getLine();
                    this.locationAddressView.setText(line);
                }

                // The list must be non-null, since the loop below iterates it directly.
                List<CacRegularHours> regularHours = selectedLocation.getRegularHours();
                HashMap<CacRegularHours.WeekDays, String> scheduleMap = new HashMap<CacRegularHours.WeekDays, String>();

                for (CacRegularHours regularHour : regularHours) {
                    // getDay must match a WeekDays constant name exactly, or valueOf throws
                    // IllegalArgumentException. A repeated day overwrites the earlier entry. For
                    // example, an open time of 8:00 and a close time of 17:00 store "8:00 -
                    // 17:00".
                    scheduleMap.put(CacRegularHours.WeekDays.valueOf(regularHour.getDay()),
                            regularHour.getOpenTime() + " - " + regularHour.getCloseTime());
                }

                // Days without regular hours are shown as closed
                for (CacRegularHours.WeekDays weekDay : CacRegularHours.WeekDays.values()) {
                    // Rows follow the enum's declaration order, not the order of the input list.
                    String schedule = scheduleMap.containsKey(weekDay) ? scheduleMap.get(weekDay) : this.getString(R.string.closed);
                    String translatedDay = weekDay.getWeekDayTranslatedName(this);

                    // Inflating with the container as parent but without attaching gives the row
                    // the container's layout parameters; addView below attaches it.
                    LinearLayout locationScheduleRow = (LinearLayout) this.getLayoutInflater().inflate(R.layout.location_details_regular_hour_view_layout, this.locationScheduleContainer, false);
                    ((TextView) locationScheduleRow.findViewById(R.id.location_schedule_day)).setText(translatedDay);
                    ((TextView) locationScheduleRow.findViewById(R.id.location_schedule_hour)).setText(schedule);

                    this.locationScheduleContainer.addView(locationScheduleRow);
                }
            }
        }

        // The name, address title, address, schedule title and schedule container are passed in
        // that order to the bottom-to-top animation.
        ReboundAnimations.animate(this, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP, null, this.locationNameView,
                this.findViewById(R.id.location_address_title), this.locationAddressView, this.findViewById(R.id.location_schedule_title),
                this.locationScheduleContainer);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Removing the listener while paused means the back button does nothing until onResume
        // sets a new one.
        this.backButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A new listener is created on every resume, pairing with its removal in onPause.
        this.backButton.setOnClickListener(new LocationDetailsBackClickListener(this));
    }
}
