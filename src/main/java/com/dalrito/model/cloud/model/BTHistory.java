/*
 * Cloud reply of temperature records: a count and DataBean entries. Each entry carries the record
 * id bt_id, an event_code, body and room temperatures as floats, a date string, and optional
 * photo, note and recording fields. All values are filled only by JSON deserialization.
 */
package com.dalrito.model.cloud.model;

import java.util.List;

public class BTHistory extends BaseMessage {
    private int total_num;
    private List<DataBean> data;

    public int getTotal_num() {
        return total_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long event_code;
        private long bt_id;
        /**
         * A float read from a JSON number. A missing key leaves 0.0, which can't be told apart
         * from a zero that was actually sent.
         */
        private float body_temp;
        private float room_temp;
        private String date;
        private String photo;
        private String note;
        private String recording;
        private String recording_time;
        private String data_type;

        public long getEvent_code() {
            return event_code;
        }

        public long getBt_id() {
            return bt_id;
        }

        public float getBody_temp() {
            return body_temp;
        }

        public float getRoom_temp() {
            return room_temp;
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
