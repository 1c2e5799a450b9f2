package com.dalrito.model.cloud.model;

/**
 * Cloud reply: code (10000 = success) and a server message. Field names are the JSON keys.
 */
public class BaseMessage {
    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }
}
