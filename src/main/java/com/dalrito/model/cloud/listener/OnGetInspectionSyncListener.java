/*
 * Callback receiving an InspectionSync result and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.InspectionSync;

public interface OnGetInspectionSyncListener {
    void getInspectionSync(InspectionSync inspectionSync, String error);
}
