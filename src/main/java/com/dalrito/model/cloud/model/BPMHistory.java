/*
 * Cloud reply holding blood-pressure records: a count total_num and a list of DataBean entries.
 * Each entry has systolic, diastolic and pulse values as ints, several int flags and settings, a
 * date string, and photo, note and recording fields. The class has no setters or constructors, so
 * its values come only from JSON deserialization whose keys match the field names. A key missing
 * from the JSON leaves 0 or null.
 */
package com.dalrito.model.cloud.model;

import java.util.List;

public class BPMHistory extends BaseMessage {
    private int total_num;
    private List<DataBean> data;

    public int getTotal_num() {
        return total_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One record. data stays null when the reply has no data array, so callers check it before
     * iterating.
     */
    public static class DataBean {
        /**
         * A long, so ids beyond the int range still parse.
         */
        private long bpm_id;
        private String user_id;
        private int sys;
        private int dia;
        private int pul;
        private int afib;
        private int pad;
        private int mode;
        private int cuffokr;
        private String date;
        private String photo;
        private String note;
        private String recording;
        private String recording_time;
        private String data_type;

        public long getBpm_id() {
            return bpm_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public int getSys() {
            return sys;
        }

        public int getDia() {
            return dia;
        }

        public int getPul() {
            return pul;
        }

        public int getAfib() {
            return afib;
        }

        public int getPad() {
            return pad;
        }

        public int getMode() {
            return mode;
        }

        public int getCuffokr() {
            return cuffokr;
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
