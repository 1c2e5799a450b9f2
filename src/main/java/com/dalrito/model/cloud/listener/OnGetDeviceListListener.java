/*
 * Callback receiving a DeviceList result and an error string from the cloud.
 */
package com.dalrito.model.cloud.listener;

import com.dalrito.model.cloud.model.DeviceList;

public interface OnGetDeviceListListener {
    void getDeviceListMessage(DeviceList deviceList, String error);
}
