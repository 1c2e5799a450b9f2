package com.dalrito.model.cloud.model;

/**
 * Reply of oauth2/token. The server sends no code; BaseCloud2GApi sets it on success.
 */
public class Token extends BaseMessage {
    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
