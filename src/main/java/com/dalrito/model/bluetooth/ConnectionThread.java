package com.dalrito.model.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;

import androidx.core.app.ActivityCompat;

import com.dalrito.model.XlogUtils;

import java.util.List;

/**
 * Sends a connect request to the handler for each address in turn,
 * waiting to be notified before moving on to the next one.
 */
public class ConnectionThread extends Thread {
    private Context context;
    private BluetoothLEUtils myBluetooth;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLEHandler mHandler;
    private List<String> address;
    private static final String TAG = "ConnectionThread";

    public ConnectionThread(Context context, BluetoothLEUtils bluetoothLEUtils, BluetoothAdapter adapter, BluetoothLEHandler handler, List<String> address) {
        this.myBluetooth = bluetoothLEUtils;
        this.mBluetoothAdapter = adapter;
        this.mHandler = handler;
        this.address = address;
        this.context = context;
    }

    @Override
    public void run() {
        // start timeout counter
        mHandler.removeMessages(20);
        // Remove any earlier message 20 first so that only one timeout is pending. It fires 300000
        // ms (5 minutes) after run starts.
        mHandler.sendEmptyMessageDelayed(20, 300000L);

        // wait() below needs this monitor. Another thread must notify this same thread object
        // before each next address is tried.
        synchronized (this) {
            // address must hold at least connGattCount entries, or get(i) throws.
            for (int i = 0; i < myBluetooth.connGattCount; i++) {
                BluetoothDevice mBluetoothDevice = null;

                try {
                    if (Build.VERSION.SDK_INT > 30 && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        // missing connect permission: stop without connecting
                        return;
                    }
                    // A malformed address makes getRemoteDevice throw IllegalArgumentException.
                    // That disconnects with 18 and ends the whole loop.
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address.get(i));
                } catch (IllegalArgumentException e) {
                    XlogUtils.xLog(TAG, "connection (" + i + ") Bluetooth error  " + e.toString());
                    myBluetooth.disconnect(18);
                    break;
                }

                Message connectionMessage = new Message();
                connectionMessage.what = 21;
                connectionMessage.arg1 = i;
                connectionMessage.obj = mBluetoothDevice;
                mHandler.sendMessage(connectionMessage);

                // wait for this connection to be handled before the next one
                if (i < myBluetooth.connGattCount - 1) {
                    try {
                        ConnectionThread.this.wait();
                        // After the notify, wait 600 ms before the next connect request is sent.
                        Thread.sleep(600);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        XlogUtils.xLog(TAG, "connection (" + i + ") last Bluetooth error  " + e.toString());
                        myBluetooth.disconnect(18);
                        break;
                    }
                }
            }
        }
    }
}
