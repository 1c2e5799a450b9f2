/*
 * Callback receiving a BTHistory result and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.BTHistory;

public interface OnGetBtHistoryListener {
    void getBTHistoryMessage(BTHistory btHistory, String error);
}
