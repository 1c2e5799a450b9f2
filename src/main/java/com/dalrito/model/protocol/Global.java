/*
 * Static slots holding one protocol object per device type, plus the SDK version string that
 * EBodyProtocol.getSDKVersion returns.
 */
package com.dalrito.model.protocol;

public class Global {
    /** 藍牙傳輸資料時所需要屬性 */
    public static BaseProtocol protocol;

    /** 血壓計物件 */
    public static BPMProtocol bpmProtocol;

    /** 測溫槍物件 */
    public static ThermoProtocol thermoProtocol;

    /** 血氧機物件 */
    public static OxygenProtocol oxygenProtocol;

    public static EBodyProtocol eBodyProtocol;

    /** SDK 版本 */
    public static String sdkVersion = "V2.0.10";
}
