/*
 * Callback receiving a BPMHistory result and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.BPMHistory;

public interface OnGetBPMHistoryListener {
    void getBPMHistoryMessage(BPMHistory bpmHistory, String error);
}
