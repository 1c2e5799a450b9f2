package com.dalrito.model.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the link's connection steps on the main thread: message 21 connects the device in obj
 * (arg1 is its index in the connect list), message 20 ends a connection attempt that took too
 * long.
 */
public class BluetoothLEHandler extends Handler {
    private final BluetoothLEUtils bluetoothLEUtils;

    public BluetoothLEHandler(BluetoothLEUtils bluetoothLEUtils) {
        super(Looper.getMainLooper());
        this.bluetoothLEUtils = bluetoothLEUtils;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 21:
                bluetoothLEUtils.connectGatt(msg.arg1, (BluetoothDevice) msg.obj);
                break;
            case 20:
                bluetoothLEUtils.disconnect(20);
                break;
        }
    }
}
