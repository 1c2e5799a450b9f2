package com.dalrito.model.http.entity;

/**
 * Settings of HTTPCaller: whether requests and replies are logged, and under which tag.
 */
public class HttpConfig {
    private boolean debug;
    private String tagName = "HTTPCaller";

    public boolean isDebug() {
        return debug;
    }

    // A null debug counts as false.
    public void setDebug(Boolean debug) {
        this.debug = Boolean.TRUE.equals(debug);
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
