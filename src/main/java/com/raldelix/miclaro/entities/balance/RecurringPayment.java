/*
 * Holds the automatic payment setting (active flag, day and terminal) read by Gson; it is
 * Serializable so it can go through Java serialization, and its setters change the flag and day
 * after parsing.
 */
package com.raldelix.miclaro.entities.balance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecurringPayment implements Serializable {

    @SerializedName("active")
    private boolean active;

    @SerializedName("day")
    private int day;

    @SerializedName("terminal")
    private String terminal;

    public RecurringPayment() {
    }

    public int getDay() {
        return day;
    }

    public String getTerminal() {
        return terminal;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
