/*
 * Holds settings for five periods: each has a start hour, end hour and interval (StartEndInterval)
 * and three on/off switches (SwitchState), plus one hiPressure value and a checkHide flag shared
 * by all periods. The no-argument constructor fills in fixed defaults, while the String
 * constructor fills them from data through unnamed.e. The getters hand out the stored lists
 * themselves, so callers edit this object's state directly.
 */
package com.dalrito.model.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.e;

public class SettingValues5Period {
    private static final String TAG = "SettingValues5Period";

    /**
     * Both lists keep one entry per period, with index i being period i; the parsing constructor
     * leaves them empty when its check fails.
     */
    List<StartEndInterval> startEndIntervals = new ArrayList<>();  // with start hour, end hour, interval
    List<SwitchState> states = new ArrayList<>();

    int hiPressure;
    boolean checkHide;

    public SettingValues5Period() {
        // Defaults: period i gets start hour, end hour and interval all equal to i, with bpMeasOff
        // set and the other two switches clear.
        for (int i = 0; i < 5; i++) {
            StartEndInterval startEndInterval = new StartEndInterval();
            startEndInterval.setStartHour(i);
            startEndInterval.setEndHour(i);
            startEndInterval.setInterval(i);
            startEndIntervals.add(startEndInterval);

            SwitchState switchState = new SwitchState();
            switchState.setSilent(false);
            switchState.setBpMeasOff(true);
            switchState.setCbpMeasOff(false);
            states.add(switchState);
        }
        hiPressure = 180;
        checkHide = true;
    }

    public SettingValues5Period(String data) {
        unnamed.e m = new unnamed.e(data);
        // The result of this first a() call is unused; only the second call is tested below.
        m.a();
        // When this check fails nothing is read, so both lists stay empty, hiPressure stays 0 and
        // checkHide stays false.
        if (m.a() > 20) {
            // Values are taken in a fixed order: five start, end and interval triples, then
            // hiPressure, then the silent, bpMeasOff and cbpMeasOff bit fields.
            for (int i = 0; i < 5; i++) {
                StartEndInterval startEndInterval = new StartEndInterval();
                startEndInterval.setStartHour(m.c(2));
                startEndInterval.setEndHour(m.c(2));
                startEndInterval.setInterval(m.c(2));
                startEndIntervals.add(startEndInterval);
            }

            hiPressure = m.c(4);

            int silent = m.c(2);
            checkHide = (0x80 & silent) >> 7 == 1; // bit 7 of the silent flags

            int bpMeasOff = m.c(2);
            int cbpMeasOff = m.c(2);
            for (int i = 0; i < 5; i++) {
                SwitchState switchState = new SwitchState();
                // (x & 2^i) >> i equals 1 exactly when bit i is set; e.g. silent 0x85 (10000101)
                // makes periods 0 and 2 silent and, through bit 7, sets checkHide.
                switchState.setSilent((silent & (int) Math.pow(2, i)) >> i == 1); // 0:Off,1:On

                switchState.setBpMeasOff((bpMeasOff & (int) Math.pow(2, i)) >> i == 1); // 0:On,1:Off

                switchState.setCbpMeasOff((cbpMeasOff & (int) Math.pow(2, i)) >> i == 1);

                states.add(switchState);
            }
        }
    }

    // GETTER / SETTER ...........................
    public int getHiPressure() {
        return hiPressure;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<StartEndInterval> getStartEndIntervals() {
        return startEndIntervals;
    }

    public List<SwitchState> getStates() {
        return states;
    }

    public boolean isCheckHide() {
        return checkHide;
    }

    public void setCheckHide(boolean checkHide) {
        this.checkHide = checkHide;
    }

    public void setHiPressure(int hiPressure) {
        this.hiPressure = hiPressure;
    }

    /**
     * Stores the given list by reference; its length is not checked against five.
     */
    public void setStartEndIntervals(List<StartEndInterval> startEndIntervals) {
        this.startEndIntervals = startEndIntervals;
    }

    public void setStates(List<SwitchState> states) {
        this.states = states;
    }

    @Override
    public String toString() {
        return "SettingValues5Period{" +
                "startEndIntervals=" + startEndIntervals +
                ", hiPressure=" + hiPressure +
                ", checkHide=" + checkHide +
                ", states=" + states +
                '}';
    }
}
