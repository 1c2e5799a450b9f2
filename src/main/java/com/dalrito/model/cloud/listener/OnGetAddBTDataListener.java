/*
 * Callback handing back a BaseMessage together with an error string.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.BaseMessage;

public interface OnGetAddBTDataListener {
    void getAddBTDataMessage(BaseMessage baseMessage, String error);
}
