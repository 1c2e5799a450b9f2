/*
 * Plain mutable record assembled through setters. It holds a second-resolution timestamp, the
 * person's age and gender, and weight plus body-composition values (BMI, fat, water, visceral fat,
 * muscle, bone, kcal) as floats. The class neither validates nor converts anything, and toString
 * lists every field for logging.
 */
package com.dalrito.model.data;

/**
 * One measurement of the body-composition scale. unit is 0 for kg and 1 otherwise; height (cm) is
 * not measured by the scale and is filled in by the app.
 */
public class EBodyMeasureData {
    /**
     * Timestamp parts. Nothing checks their ranges, so a month of 0 or 13 is kept as is.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int age;
    /**
     * An int code, stored unchecked; its meaning is set by whoever fills the record.
     */
    private int gender;
    private int unit;
    private int height;
    /**
     * Never converted. When unit is 1, the number stays in that unit, so readers check unit before
     * treating it as kilograms.
     */
    private float weight;
    /**
     * Stored, not computed: setting weight or height does not update bmi, so the two can disagree
     * if only one is changed.
     */
    private float bmi;
    private float fat;
    private float water;
    private float visceraFat;
    private float muscle;
    private float bone;
    /**
     * Like the other body values, stored as set with no rounding.
     */
    private float kcal;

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

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Whole centimetres only, so a value such as 172.5 has to be rounded by the caller before it
     * is set.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public float getWater() {
        return water;
    }

    public void setWater(float water) {
        this.water = water;
    }

    public float getVisceraFat() {
        return visceraFat;
    }

    public void setVisceraFat(float visceraFat) {
        this.visceraFat = visceraFat;
    }

    public float getMuscle() {
        return muscle;
    }

    public void setMuscle(float muscle) {
        this.muscle = muscle;
    }

    public float getBone() {
        return bone;
    }

    public void setBone(float bone) {
        this.bone = bone;
    }

    public float getKcal() {
        return kcal;
    }

    public void setKcal(float kcal) {
        this.kcal = kcal;
    }

    @Override
    public String toString() {
        // Prints every field, including a height of 0 when the app has not filled it in yet.
        return "EBodyMeasureData{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", age=" + age +
                ", gender=" + gender +
                ", unit=" + unit +
                ", height=" + height +
                ", weight=" + weight +
                ", bmi=" + bmi +
                ", fat=" + fat +
                ", water=" + water +
                ", visceraFat=" + visceraFat +
                ", muscle=" + muscle +
                ", bone=" + bone +
                ", kcal=" + kcal +
                '}';
    }
}
