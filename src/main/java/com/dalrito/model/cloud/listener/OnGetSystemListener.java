/*
 * Callback through which an error text and a SystemInfo reply are delivered together.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.SystemInfo;

public interface OnGetSystemListener {
    void getSystemMessage(String error, SystemInfo systemInfo);
}
