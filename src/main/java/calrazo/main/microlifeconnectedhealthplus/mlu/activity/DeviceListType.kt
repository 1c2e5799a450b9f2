/*
 * Captures the generic type List<Device> at runtime by subclassing a Guava TypeToken.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import com.google.common.reflect.TypeToken
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device

class DeviceListType : TypeToken<List<Device>>()
