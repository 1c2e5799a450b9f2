/*
 * Reply whose DataBean entries pair an int mail_id with a name, an email address and a data_type.
 * Unlike the history replies it has no count field, so the size comes from the list itself.
 */
package com.dalrito.model.cloud.model;

import java.util.List;

public class MailList extends BaseMessage {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int mail_id;
        private String name;
        private String email;
        private String data_type;

        public int getMail_id() {
            return mail_id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getData_type() {
            return data_type;
        }
    }
}
