/*
 * Callback receiving a BaseMessage and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.BaseMessage;

public interface OnGetAddOxymeterListener {
    void getAddOxymeterMessage(BaseMessage baseMessage, String error);
}
