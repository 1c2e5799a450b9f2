/*
 * Callback receiving an AddBtEvent result and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.AddBtEvent;

public interface OnGETAddBTEventListener {
    void getAddBtEvent(AddBtEvent addBtEvent, String error);
}
