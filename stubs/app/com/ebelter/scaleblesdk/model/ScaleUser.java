/*
 * Stand-in of the body-composition scale SDK com.ebelter.scaleblesdk, which no registry serves
 * (stubs/, see README). Only the members EBodyProtocol calls.
 */
package com.ebelter.scaleblesdk.model;

/**
 * The one user the app sends to the scale: the scale measures body composition from these values.
 */
public class ScaleUser {
    private static final ScaleUser user = new ScaleUser();

    private String nike;
    private String btId;
    private Integer age;
    private Integer sex;
    private float weight;
    private float impedance;
    private Integer height;
    private int roleType;

    public static ScaleUser getUser() {
        return user;
    }

    /**
     * The scale holds an id of 11 digits: other characters are dropped, a shorter id is padded
     * with leading zeros and a longer one keeps its last 11 digits.
     */
    public static String toBtId(String id) {
        String digits = "00000000000" + id.replaceAll("[^0-9]", "");
        return digits.substring(digits.length() - 11);
    }

    public void setNike(String nike) { this.nike = nike; }
    public void setBtId(String btId) { this.btId = btId; }
    public void setAge(Integer age) { this.age = age; }
    public void setSex(Integer sex) { this.sex = sex; }
    public void setWeight(float weight) { this.weight = weight; }
    public void setImpedance(float impedance) { this.impedance = impedance; }
    public void setHeight(Integer height) { this.height = height; }
    public void setRoleType(int roleType) { this.roleType = roleType; }
}
