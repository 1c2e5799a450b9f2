// Stand-in of an ear/forehead thermometer (stub): it advertises, comes up on the Bluetooth link and
// sends each reading taken on it as the decoded ThermoMeasureData, through ThermoProtocol's data
// listener, on the main thread. The thermometer's byte format is not in the library's sources.
package stubs.devices;

import android.os.Handler;
import android.os.Looper;

import com.dalrito.model.bluetooth.BluetoothLEClass;
import com.dalrito.model.data.ThermoMeasureData;
import com.dalrito.model.protocol.Global;

import java.time.LocalDateTime;

public class StandInThermometer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothLEClass.OnIMBluetoothLEListener link;
    public final String mac;
    public final String name;

    public StandInThermometer(BluetoothLEClass.OnIMBluetoothLEListener link, String mac, String name) {
        this.link = link;
        this.mac = mac;
        this.name = name;
    }

    public void advertise() {
        handler.post(() -> link.scanResult(mac, name, -58, null));
    }

    public void linkUp() {
        handler.post(() -> link.connectionStatus(17));
    }

    public void linkDown() {
        handler.post(() -> link.connectionStatus(18));
    }

    /** A reading in °C; mode 0 is body temperature, flagErr 0 no error. */
    public void measure(float body, float ambient, int mode, int flagErr, LocalDateTime time) {
        ThermoMeasureData data = new ThermoMeasureData();
        data.setYear(time.getYear() - 2000);
        data.setMonth(time.getMonthValue());
        data.setDay(time.getDayOfMonth());
        data.setHour(time.getHour());
        data.setMinute(time.getMinute());
        data.setMode(mode);
        data.setFlagErr(flagErr);
        data.setMeasureTemperature(body);
        data.setAmbientTemperature(ambient);
        handler.post(() -> Global.thermoProtocol.onDataResponseListener.onResponseUploadMeasureData(data));
    }
}
