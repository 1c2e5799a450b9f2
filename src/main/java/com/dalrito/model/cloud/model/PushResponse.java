/*
 * Reply listing pushed messages: a count and entries with a title, content, a start time, a link
 * URL and a data_type. All of them are kept as strings, so no date or URL parsing happens here.
 */
package com.dalrito.model.cloud.model;

import java.util.List;

public class PushResponse extends BaseMessage {
    private int total_num;
    private List<DataBean> data;

    public int getTotal_num() {
        return total_num;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String data_type;
        private String title;
        private String content;
        private String start_time;
        private String link_url;

        public String getData_type() {
            return data_type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
