/*
 * Plain holder for one period's start hour, end hour and interval, filled through its setters by
 * SettingValues5Period; each field is 0 until set.
 */
package com.dalrito.model.data;

public class StartEndInterval {
    int startHour;
    int endHour;
    int interval;

    public int getEndHour() {
        return endHour;
    }

    public int getInterval() {
        return interval;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    @Override
    public String toString() {
        // The leading newline puts each entry on its own line when a list of them is printed.
        return "\nStartEndInterval{" +
                "startHour=" + startHour +
                ", endHour=" + endHour +
                ", interval=" + interval +
                '}';
    }
}
