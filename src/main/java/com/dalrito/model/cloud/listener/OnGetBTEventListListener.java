/*
 * Callback receiving a BTEventList result and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.BTEventList;

public interface OnGetBTEventListListener {
    void getBTEventListmessage(BTEventList btEventList, String error);
}
