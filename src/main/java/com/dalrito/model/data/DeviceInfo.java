package com.dalrito.model.data;

import java.util.Arrays;

/**
 * What the blood-pressure monitor reports about itself: how often each error code (1 to 15) has
 * happened.
 */
public class DeviceInfo {
    private final int[] errHappendTimes = new int[16];

    /**
     * Codes outside 0 to 15 throw ArrayIndexOutOfBoundsException.
     */
    public int getErrHappendTimes(int errorCode) {
        return errHappendTimes[errorCode];
    }

    public void setErrHappendTimes(int errorCode, int times) {
        errHappendTimes[errorCode] = times;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "errHappendTimes=" + Arrays.toString(errHappendTimes) +
                '}';
    }
}
