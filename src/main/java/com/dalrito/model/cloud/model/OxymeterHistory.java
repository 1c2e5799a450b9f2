/*
 * Cloud reply of oximeter records: a count and DataBean entries. Each entry holds SpO2, pulse rate
 * and perfusion index as floats, a long measurement_length, a date string, and the photo, note and
 * recording fields shared with the other history replies. Values come only from JSON
 * deserialization; a missing key leaves 0 or null.
 */
package com.dalrito.model.cloud.model;

import java.util.List;

public class OxymeterHistory extends BaseMessage {
    private int total_num;
    private List<DataBean> data;

    public int getTotal_num() {
        return total_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long oxymeter_id;
        private float spo2;
        private float pulse_rate;
        private float perfusion_index;
        /**
         * A long, so the JSON value must be a whole number; a fraction makes Gson's parse of the
         * whole reply fail.
         */
        private long measurement_length;
        private String date;
        private String photo;
        private String note;
        private String recording;
        private String recording_time;
        private String data_type;

        public long getOxymeter_id() {
            return oxymeter_id;
        }

        public float getSpo2() {
            return spo2;
        }

        public float getPulse_rate() {
            return pulse_rate;
        }

        public float getPerfusion_index() {
            return perfusion_index;
        }

        public long getMeasurement_length() {
            return measurement_length;
        }

        public String getDate() {
            return date;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNote() {
            return note;
        }

        public String getRecording() {
            return recording;
        }

        public String getRecording_time() {
            return recording_time;
        }

        public String getData_type() {
            return data_type;
        }
    }
}
