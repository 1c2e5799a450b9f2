// Stand-in of a blood-pressure monitor (stub): it keeps a memory of readings, a user id, its options
// and error counters, advertises and comes up on the Bluetooth link, and answers each request of
// BPMProtocol with the decoded data objects, through BPMProtocol's data listener, on the main thread.
// The monitor's byte format is not in the library's sources, so none is sent.
package stubs.devices;

import android.os.Handler;
import android.os.Looper;

import com.dalrito.model.bluetooth.BluetoothLEClass;
import com.dalrito.model.data.CurrentAndMData;
import com.dalrito.model.data.DRecord;
import com.dalrito.model.data.DeviceInfo;
import com.dalrito.model.data.User;
import com.dalrito.model.data.VersionData;
import com.dalrito.model.protocol.BPMProtocol;
import com.dalrito.model.protocol.BaseProtocol;
import com.dalrito.model.protocol.Global;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class StandInBpMonitor implements BPMProtocol.OnCommandListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothLEClass.OnIMBluetoothLEListener link;
    public final String mac;
    public final String name;
    public final List<CurrentAndMData> memory = new ArrayList<>();
    public final int[] errors = new int[16];
    public String userId;
    public int age;
    private final boolean afib;
    private final boolean ihb;

    public StandInBpMonitor(BluetoothLEClass.OnIMBluetoothLEListener link, String mac, String name, String userId, boolean afib, boolean ihb) {
        this.link = link;
        this.mac = mac;
        this.name = name;
        this.userId = userId;
        this.afib = afib;
        this.ihb = ihb;
    }

    public void advertise() {
        handler.post(() -> link.scanResult(mac, name, -60, null));
    }

    public void linkUp() {
        Global.bpmProtocol.setOnCommandListener(this);
        handler.post(() -> link.connectionStatus(17));
    }

    public void linkDown() {
        handler.post(() -> link.connectionStatus(18));
    }

    /** A reading taken on the monitor, kept in its memory. */
    public void measure(int systole, int dia, int pulse, boolean afibFound, LocalDateTime time) {
        CurrentAndMData data = new CurrentAndMData();
        data.setSystole(systole);
        data.setDia(dia);
        data.setHr(pulse);
        data.setAfib(afib && afibFound);
        data.setYear(time.getYear());
        data.setMonth(time.getMonthValue());
        data.setDay(time.getDayOfMonth());
        data.setHour(time.getHour());
        data.setMinute(time.getMinute());
        memory.add(data);
    }

    @Override
    public void onCommand(BPMProtocol.Command command, String userId, int age) {
        BaseProtocol.OnDataResponseListener listener = Global.bpmProtocol.onDataResponseListener;
        switch (command) {
            case READ_USER_AND_VERSION_DATA:
                User user = new User();
                user.setNO(1);
                user.setID(this.userId);
                user.setAge(this.age);
                VersionData version = new VersionData();
                version.setOptionAfib(afib);
                version.setOptionIHB(ihb);
                handler.post(() -> listener.onResponseReadUserAndVersionData(user, version));
                break;
            case READ_HISTORYS_AND_SYNC_TIMING:
                DRecord record = new DRecord();
                record.setMData(new ArrayList<>(memory));
                handler.post(() -> {
                    listener.onResponseReadHistory(record);
                    listener.onResponseWriteDeviceTime(true);
                });
                break;
            case READ_DEVICE_INFO:
                DeviceInfo info = new DeviceInfo();
                for (int code = 0; code < errors.length; code++) {
                    info.setErrHappendTimes(code, errors[code]);
                }
                handler.post(() -> listener.onResponseReadDeviceInfo(info));
                break;
            case WRITE_USER_DATA:
                this.userId = userId;
                this.age = age;
                handler.post(() -> listener.onResponseWriteUser(true));
                break;
            case CLEAR_ALL_HISTORYS:
                memory.clear();
                handler.post(() -> listener.onResponseClearHistory(true));
                break;
        }
    }
}
