/*
 * Callback handing back a BaseMessage together with an error string.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.BaseMessage;

public interface OnGetAddMailListener {
    void getAddMailMessage(BaseMessage baseMessage, String error);
}
