// Stand-in of a body-composition scale (stub): it is found while the scale SDK (stubs/app) scans,
// and when someone steps on it, it measures from the weight and the user the app sent (ScaleUser):
// BMI, body fat by Deurenberg's formula, water as 73 % of the lean mass, bone as 5 % and muscle as
// the rest of it, a visceral-fat rating from the BMI and BMR by Mifflin-St Jeor. It reaches the
// app through the callbacks registered with the SDK, on the main thread, then goes to sleep.
package stubs.devices;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.ebelter.scaleblesdk.ScaleBleManager;
import com.ebelter.scaleblesdk.ble.bluetooth.callback.ConnectCallback;
import com.ebelter.scaleblesdk.ble.bluetooth.callback.ScanResultCallback;
import com.ebelter.scaleblesdk.ble.bluetooth.impl.IMeasureResultCallback;
import com.ebelter.scaleblesdk.model.MeasureResult;
import com.ebelter.scaleblesdk.model.ScaleUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StandInScale {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final String mac;

    public StandInScale(String mac) {
        this.mac = mac;
    }

    public void advertise() {
        ScaleBleManager sdk = ScaleBleManager.getInstance();
        if (sdk.isScanning()) {
            ScanResultCallback callback = (ScanResultCallback) PastKeyCheck.get(sdk, "scanResultCallback");
            handler.post(() -> callback.onDiscovered(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)));
        }
    }

    /** Measures the connected user; resistance (ohm) is what the scale's electrodes read. */
    public MeasureResult stepOn(float weight, float resistance) {
        ScaleBleManager sdk = ScaleBleManager.getInstance();
        ScaleUser user = (ScaleUser) PastKeyCheck.get(sdk, "user");
        int age = (Integer) PastKeyCheck.get(user, "age");
        int sex = (Integer) PastKeyCheck.get(user, "sex");
        int height = (Integer) PastKeyCheck.get(user, "height");
        float male = (sex == 1) ? 1f : 0f;
        float meters = height / 100f;
        float bmi = weight / (meters * meters);
        float fat = 1.2f * bmi + 0.23f * age - 10.8f * male - 5.4f;
        float lean = weight * (1f - fat / 100f);
        float water = 73f * lean / weight;
        float bone = 0.05f * lean;
        float muscle = lean - bone;
        float visceralFat = Math.max(1f, Math.round(bmi - 13f));
        float bmr = 10f * weight + 6.25f * height - 5f * age + (male == 1f ? 5f : -161f);
        String time = new SimpleDateFormat("yyyy-M-d H:m:s", Locale.US).format(new Date());
        MeasureResult result = new MeasureResult(time, age, sex, "kg", weight, bmi, fat, water, visceralFat, muscle, bone, bmr, resistance);
        IMeasureResultCallback callback = (IMeasureResultCallback) PastKeyCheck.get(sdk, "measureResultCallback");
        handler.post(() -> callback.onReceiveMeasureResult(result));
        return result;
    }

    public void sleep() {
        ConnectCallback callback = (ConnectCallback) PastKeyCheck.get(ScaleBleManager.getInstance(), "connectCallback");
        handler.post(callback::onScaleSleep);
    }
}
