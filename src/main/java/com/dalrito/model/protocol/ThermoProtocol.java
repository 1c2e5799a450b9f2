package com.dalrito.model.protocol;

import com.dalrito.model.bluetooth.MyBluetoothLE;

import java.util.ArrayList;
import java.util.List;

/**
 * The thermometer over the shared Bluetooth link. The thermometer sends each reading on its own;
 * the decoded reading reaches onDataResponseListener.onResponseUploadMeasureData. The byte encoding
 * is not part of this library's sources.
 */
public class ThermoProtocol {
    private final MyBluetoothLE myBluetooth;
    private boolean connected = false;

    public BaseProtocol.OnDataResponseListener onDataResponseListener;

    ThermoProtocol(MyBluetoothLE myBluetooth) {
        this.myBluetooth = myBluetooth;
    }

    public void setOnDataResponseListener(BaseProtocol.OnDataResponseListener listener) {
        onDataResponseListener = listener;
    }

    public void connect(String address) {
        myBluetooth.sendCount = 0;
        List<String> macs = new ArrayList<String>();
        macs.add(address);
        myBluetooth.connect(macs);
    }

    /**
     * Only an open link is dropped, so the Disconnect report comes once.
     */
    public void disconnect() {
        if (connected) {
            connected = false;
            myBluetooth.disconnect(18);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    void connectionStatus(int state) {
        connected = (state == 17);
    }
}
