/*
 * Reply that adds one photo string to the code and info of BaseMessage.
 */
package com.dalrito.model.cloud.model;

public class ProfileMessage extends BaseMessage {
    private String photo;

    public String getPhoto() {
        return photo;
    }
}
