/*
 * Holds a pair of int arrays, pressure and amplitude, stored and returned by reference with no
 * copying, so changes made through a returned array show in the object; toString prints both with
 * Arrays.toString, which shows "null" for an array never set.
 */
package com.dalrito.model.data;

import java.util.Arrays;

public class OscillationData {
    private int[] pressureData;
    private int[] amplitudeData;

    public int[] getAmplitudeData() {
        return amplitudeData;
    }

    public int[] getPressureData() {
        return pressureData;
    }

    public void setAmplitudeData(int[] amplitudeData) {
        this.amplitudeData = amplitudeData;
    }

    public void setPressureData(int[] pressureData) {
        this.pressureData = pressureData;
    }

    @Override
    public String toString() {
        return "OscillationData{" +
                "pressureData=" + Arrays.toString(pressureData) +
                ", amplitudeData=" + Arrays.toString(amplitudeData) +
                '}';
    }
}
