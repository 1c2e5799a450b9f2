package com.dalrito.model.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The memory of the blood-pressure monitor: its readings in the order the monitor holds them.
 */
public class DRecord {
    private List<CurrentAndMData> mData = new ArrayList<>();

    public List<CurrentAndMData> getMData() {
        return mData;
    }

    public void setMData(List<CurrentAndMData> mData) {
        this.mData = mData;
    }

    @Override
    public String toString() {
        return "DRecord{" +
                "mData=" + mData +
                '}';
    }
}
