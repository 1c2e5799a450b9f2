/*
 * Two independent flags with setters, both false until set. toString prints both for logging.
 */
package com.dalrito.model.data;

/**
 * The options a blood-pressure monitor offers: AFib detection and irregular heartbeat (IHB)
 * detection.
 */
public class VersionData {
    private boolean optionAfib;
    private boolean optionIHB;

    public boolean isOptionAfib() {
        return optionAfib;
    }

    public void setOptionAfib(boolean optionAfib) {
        this.optionAfib = optionAfib;
    }

    public boolean isOptionIHB() {
        return optionIHB;
    }

    public void setOptionIHB(boolean optionIHB) {
        this.optionIHB = optionIHB;
    }

    @Override
    public String toString() {
        return "VersionData{" +
                "optionAfib=" + optionAfib +
                ", optionIHB=" + optionIHB +
                '}';
    }
}
