package com.dalrito.model.data;

import java.util.Arrays;

/**
 * One packet of the oximeter: either a live reading (pulse, SpO2 and PI as decimal strings, PI in
 * tenths) or the wave samples of a measurement, never both.
 */
public class Oxygen {
    public String Plus;
    public String SPO;
    public String Pi;
    public byte[] spoDataArray;

    public void clear() {
        Plus = null;
        SPO = null;
        Pi = null;
        spoDataArray = null;
    }

    @Override
    public String toString() {
        return "Oxygen{" +
                "Plus='" + Plus + '\'' +
                ", SPO='" + SPO + '\'' +
                ", Pi='" + Pi + '\'' +
                ", spoDataArray=" + Arrays.toString(spoDataArray) +
                '}';
    }
}
