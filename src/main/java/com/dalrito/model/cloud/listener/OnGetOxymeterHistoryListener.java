/*
 * Callback receiving an OxymeterHistory result and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.OxymeterHistory;

public interface OnGetOxymeterHistoryListener {
    void getOxymeterHistoryMessage(OxymeterHistory oxymeterHistory, String error);
}
