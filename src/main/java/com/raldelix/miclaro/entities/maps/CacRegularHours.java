package com.raldelix.miclaro.entities.maps;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Opening hours of a service centre on one week day. {@code day} is a {@link WeekDays} name; the
 * times are kept as the strings received (e.g. "08:00").
 */
public class CacRegularHours implements Serializable {

    @SerializedName("day")
    private String day;
    @SerializedName("openTime")
    private String openTime;
    @SerializedName("closeTime")
    private String closeTime;

    public String getDay() {
        return day;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    /**
     * The week days in the order the schedule lists them.
     */
    public enum WeekDays {
        MONDAY(Calendar.MONDAY),
        TUESDAY(Calendar.TUESDAY),
        WEDNESDAY(Calendar.WEDNESDAY),
        THURSDAY(Calendar.THURSDAY),
        FRIDAY(Calendar.FRIDAY),
        SATURDAY(Calendar.SATURDAY),
        SUNDAY(Calendar.SUNDAY);

        private final int calendarDay;

        WeekDays(int calendarDay) {
            this.calendarDay = calendarDay;
        }

        /**
         * The day's full name in the app's current language, starting with a capital letter.
         */
        public String getWeekDayTranslatedName(Context context) {
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            String name = DateFormatSymbols.getInstance(locale).getWeekdays()[calendarDay];
            return name.isEmpty() ? name : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
        }
    }
}
