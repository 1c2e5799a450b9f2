/*
 * Mutable holder, set field by field, for one thermometer reading. It keeps a minute-resolution
 * time, a mode, an error code and two float temperatures: the measured one and the ambient one.
 * Nothing checks ranges or keeps flagErr consistent with the temperatures.
 */
package com.dalrito.model.data;

/**
 * One reading of the thermometer. year counts from 2000; mode 0 is a body temperature; flagErr is
 * the thermometer's error code, 0 when none. Temperatures are in degrees Celsius.
 */
public class ThermoMeasureData {
    /**
     * Holds only the offset, so the full year is 2000 plus the stored value; every reader must add
     * it.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * An int code. Only 0 has a stated meaning; any other value is stored without checks.
     */
    private int mode;
    private int flagErr;
    private float measureTemperature;
    /**
     * Both temperatures are floats kept without rounding, so display precision is up to the
     * reader.
     */
    private float ambientTemperature;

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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getFlagErr() {
        return flagErr;
    }

    public void setFlagErr(int flagErr) {
        this.flagErr = flagErr;
    }

    public float getMeasureTemperature() {
        return measureTemperature;
    }

    public void setMeasureTemperature(float measureTemperature) {
        this.measureTemperature = measureTemperature;
    }

    public float getAmbientTemperature() {
        return ambientTemperature;
    }

    public void setAmbientTemperature(float ambientTemperature) {
        this.ambientTemperature = ambientTemperature;
    }

    @Override
    public String toString() {
        // Month, day, hour and minute print unpadded, and the year prints as the stored offset,
        // not the full year.
        return "ThermoMeasureData{" +
                "date=" + year + "/" + month + "/" + day + " " + hour + ":" + minute +
                ", mode=" + mode +
                ", flagErr=" + flagErr +
                ", measureTemperature=" + measureTemperature +
                ", ambientTemperature=" + ambientTemperature +
                '}';
    }
}
