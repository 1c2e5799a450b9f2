/*
 * Plain holder for one period's three switches; SettingValues5Period sets them from bit i of three
 * flag fields when parsing, or to fixed defaults otherwise, and all start false.
 */
package com.dalrito.model.data;

public class SwitchState {
    boolean silent;
    boolean bpMeasOff;
    boolean cbpMeasOff;

    public boolean isBpMeasOff() {
        return bpMeasOff;
    }

    public boolean isCbpMeasOff() {
        return cbpMeasOff;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setBpMeasOff(boolean bpMeasOff) {
        this.bpMeasOff = bpMeasOff;
    }

    public void setCbpMeasOff(boolean cbpMeasOff) {
        this.cbpMeasOff = cbpMeasOff;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public String toString() {
        // Starts with a newline so each period prints on its own line inside
        // SettingValues5Period.toString.
        return "\nSwitchState{" +
                "silent=" + silent +
                ", bpMeasOff=" + bpMeasOff +
                ", cbpMeasOff=" + cbpMeasOff +
                '}';
    }
}
