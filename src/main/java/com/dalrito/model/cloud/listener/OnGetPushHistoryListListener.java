/*
 * Callback receiving a PushResponse result and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.PushResponse;

public interface OnGetPushHistoryListListener {
    void getPushHistoryMessage(PushResponse pushResponse, String error);
}
