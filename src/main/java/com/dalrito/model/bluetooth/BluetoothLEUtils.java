package com.dalrito.model.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * The connection side of the link, as ConnectionThread drives it: connGattCount devices are
 * connected one after another through the handler.
 */
public abstract class BluetoothLEUtils extends BluetoothLEClass {
    /** How many addresses the running connect request holds. */
    public int connGattCount = 0;

    protected BluetoothLEUtils(Context context, boolean isLog) {
        super(context, isLog);
        mHandler = new BluetoothLEHandler(this);
    }

    /**
     * Opens the GATT connection to the index-th device of the connect request.
     */
    abstract void connectGatt(int index, BluetoothDevice device);

    /**
     * Drops every connection and reports code (18 disconnect, 20 timeout) if one was open or being
     * opened.
     */
    public abstract void disconnect(int code);
}
