/*
 * Cloud reply listing events: a count total_num and DataBean items, each with a numeric
 * event_code, event and type text, a time kept as a plain string, and a data_type. The class has
 * only getters, so every value comes from deserializing the JSON.
 */
package com.dalrito.model.cloud.model;

import java.util.List;

public class BTEventList extends BaseMessage {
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
        private String event;
        private String type;
        private String event_time;
        private String data_type;

        public long getEvent_code() {
            return event_code;
        }

        public String getEvent() {
            return event;
        }

        public String getType() {
            return type;
        }

        public String getEvent_time() {
            return event_time;
        }

        public String getData_type() {
            return data_type;
        }
    }
}
