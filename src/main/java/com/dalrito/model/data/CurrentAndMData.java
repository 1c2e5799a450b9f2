/*
 * Mutable holder filled field by field through setters. It keeps systolic and diastolic pressure,
 * heart rate and an AFib flag, plus the minute-resolution time of the reading split into five
 * ints. No setter checks ranges; every value is stored exactly as given.
 */
package com.dalrito.model.data;

/**
 * One blood-pressure reading of the monitor, either its current reading or one from its memory.
 */
public class CurrentAndMData {
    /**
     * Plain ints with no unit conversion; whatever the parser decodes is kept unchanged.
     */
    private int systole;
    private int dia;
    private int hr;
    /**
     * A boolean, unlike the int afib flag of the cloud records, so a conversion is needed when
     * moving between the two.
     */
    private boolean afib;

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    public int getSystole() {
        return systole;
    }

    public void setSystole(int systole) {
        this.systole = systole;
    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public boolean isAfib() {
        return afib;
    }

    public void setAfib(boolean afib) {
        this.afib = afib;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    @Override
    public String toString() {
        // Time parts print without zero padding, so minute 5 appears as :5 and hour 9 with minute
        // 5 reads 9:5.
        return "CurrentAndMData{" +
                "systole=" + systole +
                ", dia=" + dia +
                ", hr=" + hr +
                ", afib=" + afib +
                ", date=" + year + "/" + month + "/" + day + " " + hour + ":" + minute +
                '}';
    }
}
