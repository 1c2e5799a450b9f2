/*
 * Callback handing back a BaseMessage together with an error string.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.BaseMessage;

public interface OnGetEditOxymeterDataListener {
    void getEditOxymeterDataInfo(BaseMessage baseMessage, String error);
}
