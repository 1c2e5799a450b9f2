/*
 * Each of the four lists holds DataBean entries with a model name, a MAC address and a data_type.
 * total_num arrives as its own value and is not computed from the lists. A kind missing from the
 * JSON leaves its list null rather than empty, so each getter's result must be checked before use.
 */
package com.dalrito.model.cloud.model;

import java.util.List;

/**
 * Devices of the account, one list per kind.
 */
public class DeviceList extends BaseMessage {
    private int total_num;
    private List<DataBean> bpm;
    private List<DataBean> weight;
    private List<DataBean> bt;
    private List<DataBean> oxymeter;

    public int getTotal_num() {
        return total_num;
    }

    public List<DataBean> getBpm() {
        return bpm;
    }

    public List<DataBean> getWeight() {
        return weight;
    }

    public List<DataBean> getBt() {
        return bt;
    }

    public List<DataBean> getOxymeter() {
        return oxymeter;
    }

    public static class DataBean {
        private String device_model;
        private String mac_address;
        private String data_type;

        public String getDevice_model() {
            return device_model;
        }

        public String getMac_address() {
            return mac_address;
        }

        public String getData_type() {
            return data_type;
        }
    }
}
