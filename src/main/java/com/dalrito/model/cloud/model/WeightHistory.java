/*
 * Cloud reply of weight records: a count and DataBean entries. Each entry holds weight_id, then
 * weight and body-composition values as floats (BMI, body fat, water, skeleton, muscle, BMR, organ
 * fat). It also has a date string and the photo, note and recording fields shared with the other
 * history replies.
 */
package com.dalrito.model.cloud.model;

import java.util.List;

public class WeightHistory extends BaseMessage {
    private int total_num;
    private List<DataBean> data;

    public int getTotal_num() {
        return total_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A long id, so ids past the int range still parse.
         */
        private long weight_id;
        /**
         * A float. A value missing from the JSON reads as 0.0, the same as a zero that was
         * actually sent, so absent measurements can't be detected here.
         */
        private float weight;
        private float bmi;
        private float body_fat;
        private float water;
        private float skeleton;
        private float muscle;
        private float bmr;
        private float organ_fat;
        private String date;
        private String photo;
        private String note;
        private String recording;
        private String recording_time;
        private String data_type;

        public long getWeight_id() {
            return weight_id;
        }

        public float getWeight() {
            return weight;
        }

        public float getBmi() {
            return bmi;
        }

        public float getBody_fat() {
            return body_fat;
        }

        public float getWater() {
            return water;
        }

        public float getSkeleton() {
            return skeleton;
        }

        public float getMuscle() {
            return muscle;
        }

        public float getBmr() {
            return bmr;
        }

        public float getOrgan_fat() {
            return organ_fat;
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
