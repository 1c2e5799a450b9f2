// Test and run helper (stub): creates the device protocols past their key check (StringGroupTable),
// by reflection on their private constructors, and puts them where BaseProtocol finds them (Global).
// No key is made; the app itself never gets here.
package stubs.devices;

import android.app.Activity;

import com.dalrito.model.bluetooth.MyBluetoothLE;
import com.dalrito.model.protocol.BaseProtocol;
import com.dalrito.model.protocol.EBodyProtocol;
import com.dalrito.model.protocol.Global;
import com.dalrito.model.protocol.OxygenProtocol;
import com.ebelter.scaleblesdk.ScaleBleManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class PastKeyCheck {
    private PastKeyCheck() {
    }

    /** BaseProtocol with its oximeter and scale protocols, on the shared MyBluetoothLE. */
    public static BaseProtocol baseProtocol(Activity aty) {
        Global.protocol = null;
        Global.oxygenProtocol = null;
        Global.eBodyProtocol = eBodyProtocol(aty);
        MyBluetoothLE ble = MyBluetoothLE.getInstance(aty, false, 600);
        Global.oxygenProtocol = construct(OxygenProtocol.class, new Class<?>[]{MyBluetoothLE.class, boolean.class, boolean.class}, ble, false, false);
        Global.protocol = construct(BaseProtocol.class, new Class<?>[]{Activity.class, boolean.class, boolean.class, String.class}, aty, false, false, "");
        return Global.protocol;
    }

    /** OxygenProtocol as its Activity overload makes it: the listener of a fresh MyBluetoothLE. */
    public static OxygenProtocol oxygenProtocol(Activity aty) {
        setStatic(MyBluetoothLE.class, "myBluetoothLE", null);
        return construct(OxygenProtocol.class, new Class<?>[]{Activity.class, boolean.class, boolean.class}, aty, false, false);
    }

    /** EBodyProtocol on a fresh scale SDK and a fresh MyBluetoothLE, bound to this run's app. */
    public static EBodyProtocol eBodyProtocol(Activity aty) {
        setStatic(MyBluetoothLE.class, "myBluetoothLE", null);
        setStatic(ScaleBleManager.class, "instance", null);
        return construct(EBodyProtocol.class, new Class<?>[]{Activity.class, boolean.class, boolean.class}, aty, false, false);
    }

    private static <T> T construct(Class<T> type, Class<?>[] parameterTypes, Object... args) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
