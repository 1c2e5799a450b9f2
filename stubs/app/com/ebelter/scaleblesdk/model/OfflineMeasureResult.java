/*
 * Stand-in of the body-composition scale SDK com.ebelter.scaleblesdk, which no registry serves
 * (stubs/, see README). Only the members EBodyProtocol calls.
 */
package com.ebelter.scaleblesdk.model;

/** A measurement the scale kept while no phone was connected. */
public class OfflineMeasureResult extends MeasureResult {
    private final boolean suspectedData;

    public OfflineMeasureResult(MeasureResult result, boolean suspectedData) {
        super(result.getMeasureTime(), result.getAge(), result.getSex(), result.getWeightUnit(), result.getWeight(),
                result.getBmi(), result.getFat(), result.getWaterRate(), result.getVisceralFat(), result.getMuscleVolume(),
                result.getBoneVolume(), result.getBmr(), result.getResistance());
        this.suspectedData = suspectedData;
    }

    /** True when the scale is not sure the record belongs to this user. */
    public boolean isSuspectedData() {
        return suspectedData;
    }
}
