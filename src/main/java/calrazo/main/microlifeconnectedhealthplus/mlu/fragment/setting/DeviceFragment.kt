/*
 * Shows the details screen for one device: it reads the Device passed in the navigation arguments,
 * picks a product picture by matching the start of its model string, and fills in the name and
 * serial number views. All the work happens once, in onCreateView. That call creates the binding,
 * sets the image and texts, and returns the root view. The prefix checks run in a fixed order and
 * the first match decides the image. So a longer prefix that starts with a shorter one must stay
 * above it.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.FragmentDeviceBinding
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class DeviceFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDeviceBinding
    /**
     * Built lazily from the fragment's arguments Bundle through DeviceFragmentArgs.fromBundle on
     * first access, so a missing or null device_args entry fails when onCreateView first reads
     * args.
     */
    private val args by navArgs<DeviceFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentDeviceBinding.inflate(inflater, container, false)
        val deviceArgsParcelable = args.deviceArgs
        // Set before the prefix checks so the branches below only have to override it.
        binding.imgDeviceIcon.setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.setting_icon_a_product, null)
        )
        Logger.i("device " + deviceArgsParcelable.deviceMode)
        // Pick the product image by the model name prefix; unknown models keep the generic icon.
        if (deviceArgsParcelable.deviceMode.startsWith("3MW1") || deviceArgsParcelable.deviceMode.startsWith("NC150")) {
            binding.imgDeviceIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.nc_150_bt_120x120px, null)
            )
        } else if (deviceArgsParcelable.deviceMode.startsWith("Body")
            || deviceArgsParcelable.deviceMode.startsWith("eBody-Fat")
            || deviceArgsParcelable.deviceMode.startsWith("BFS")
            || deviceArgsParcelable.deviceMode.startsWith("WS200")
        ) {
            binding.imgDeviceIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ws200_bt_120x120px, null)
            )
        } else if (deviceArgsParcelable.deviceMode.startsWith("A6 BASIS PLUS BT")) {
            // Must be tested before the plain A6 prefix: "A6 BASIS PLUS BT" also starts with "A6",
            // so swapping the order would give this model the A6 BT image.
            binding.imgDeviceIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.bp_a6_basis_plus_bluetooth_120x120px, null)
            )
        } else if (deviceArgsParcelable.deviceMode.startsWith("A6 BT")) {
            // Tested before the bare "A6" branch for the same reason the longer A6 prefix above
            // is.
            binding.imgDeviceIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.bp_a6_bt_120x120px, null)
            )
        } else if (deviceArgsParcelable.deviceMode.startsWith("A6")) {
            // Reached only by A6 models that matched neither longer A6 prefix above, for example
            // "A6 PC".
            binding.imgDeviceIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.bp_a6_bt_120x120px, null)
            )
        } else if (deviceArgsParcelable.deviceMode.startsWith("A7 Touch BT") ||
            deviceArgsParcelable.deviceMode.startsWith("A7 TOUCH BT")
        ) {
            // Both capitalisations are listed because startsWith compares case-sensitively by
            // default; the same pair is checked again below for the display name.
            binding.imgDeviceIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.bp_a7_aouch_half_cuff_120x120px, null)
            )
        } else if (deviceArgsParcelable.deviceMode.startsWith("B3 BT")) {
            binding.imgDeviceIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.bp_b3_bt_front_rgb_120x120px, null)
            )
        } else if (deviceArgsParcelable.deviceMode.startsWith("B6 Connect")) {
            // "B6 Connect" is tested before the bare "B6" prefix, which would also match it.
            binding.imgDeviceIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.bp_b6_connect_front_rgb_120x120px, null)
            )
        } else if (deviceArgsParcelable.deviceMode.startsWith("B6")) {
            binding.imgDeviceIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.bp_b6_connect_front_rgb_120x120px, null)
            )
        } else if (deviceArgsParcelable.deviceMode.startsWith("BP3GY1-2N")) {
            binding.imgDeviceIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.bp3gy1_2n, null)
            )
        }else if (deviceArgsParcelable.deviceMode.startsWith("Progress")) {
            binding.imgDeviceIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.tubeless_bpm_a1_md_style2, null)
            )
        }
        else if (deviceArgsParcelable.deviceMode.startsWith("OXY500 BT")) {
            binding.imgDeviceIcon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.oxy_210_bt_half_v2, null)
            )
        }
        // For the A7 Touch models the shown name comes from a string resource instead of the
        // reported model string; every other device shows deviceMode exactly as received.
        val deviceMode = if (deviceArgsParcelable.deviceMode.startsWith("A7 Touch BT") ||
            deviceArgsParcelable.deviceMode.startsWith("A7 TOUCH BT")
        ){
            getString(R.string.BP3GT1_6F)
        }else {
            deviceArgsParcelable.deviceMode
        }
        binding.deviceName.text = deviceMode
        // The serialNumber view is filled with the device's MAC address.
        binding.serialNumber.text = deviceArgsParcelable.deviceMacAddress

        return binding.root
    }
}
