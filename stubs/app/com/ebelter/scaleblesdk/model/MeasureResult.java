/*
 * Stand-in of the body-composition scale SDK com.ebelter.scaleblesdk, which no registry serves
 * (stubs/, see README). Only the members EBodyProtocol calls.
 */
package com.ebelter.scaleblesdk.model;

/**
 * One body-composition measurement. measureTime is "Y-M-D h:m:s"; rates are percent, masses kg,
 * bmr kcal, resistance ohm.
 */
public class MeasureResult {
    private final String measureTime;
    private final int age;
    private final int sex;
    private final String weightUnit;
    private final float weight;
    private final float bmi;
    private final float fat;
    private final float waterRate;
    private final float visceralFat;
    private final float muscleVolume;
    private final float boneVolume;
    private final float bmr;
    private final float resistance;

    public MeasureResult(String measureTime, int age, int sex, String weightUnit, float weight, float bmi, float fat,
                         float waterRate, float visceralFat, float muscleVolume, float boneVolume, float bmr, float resistance) {
        this.measureTime = measureTime;
        this.age = age;
        this.sex = sex;
        this.weightUnit = weightUnit;
        this.weight = weight;
        this.bmi = bmi;
        this.fat = fat;
        this.waterRate = waterRate;
        this.visceralFat = visceralFat;
        this.muscleVolume = muscleVolume;
        this.boneVolume = boneVolume;
        this.bmr = bmr;
        this.resistance = resistance;
    }

    public String getMeasureTime() { return measureTime; }
    public int getAge() { return age; }
    public int getSex() { return sex; }
    public String getWeightUnit() { return weightUnit; }
    public float getWeight() { return weight; }
    public float getBmi() { return bmi; }
    public float getFat() { return fat; }
    public float getWaterRate() { return waterRate; }
    public float getVisceralFat() { return visceralFat; }
    public float getMuscleVolume() { return muscleVolume; }
    public float getBoneVolume() { return boneVolume; }
    public float getBmr() { return bmr; }
    public float getResistance() { return resistance; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + measureTime + ", weight=" + weight + " " + weightUnit + ", bmi=" + bmi
                + ", fat=" + fat + ", water=" + waterRate + ", visceralFat=" + visceralFat + ", muscle=" + muscleVolume
                + ", bone=" + boneVolume + ", bmr=" + bmr + ", resistance=" + resistance + "}";
    }
}
