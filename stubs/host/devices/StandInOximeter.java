// Stand-in of a pulse oximeter (stub): it advertises, comes up on the Bluetooth link and sends the
// frames OxygenProtocol parses (0x81 pulse, SpO2, PI; 0x80 followed by wave samples) to the listener
// that MyBluetoothLE reaches, on the main thread as MyBluetoothLE delivers them.
package stubs.devices;

import android.os.Handler;
import android.os.Looper;

import com.dalrito.model.bluetooth.BluetoothLEClass;

public class StandInOximeter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothLEClass.OnIMBluetoothLEListener link;
    public final String mac;
    public final String name;

    public StandInOximeter(BluetoothLEClass.OnIMBluetoothLEListener link, String mac, String name) {
        this.link = link;
        this.mac = mac;
        this.name = name;
    }

    public void advertise() {
        handler.post(() -> link.scanResult(mac, name, -55, null));
    }

    public void linkUp() {
        handler.post(() -> link.connectionStatus(17));
    }

    public void linkDown() {
        handler.post(() -> link.connectionStatus(18));
    }

    /** One live reading; pi in tenths. */
    public void measure(int spo2, int pulse, int pi) {
        byte[] frame = {(byte) 0x81, (byte) pulse, (byte) spo2, (byte) pi};
        handler.post(() -> link.dataResult(frame));
    }

    /** Samples of the pulse wave. */
    public void wave(byte... samples) {
        byte[] frame = new byte[samples.length + 1];
        frame[0] = (byte) 0x80;
        System.arraycopy(samples, 0, frame, 1, samples.length);
        handler.post(() -> link.dataResult(frame));
    }
}
