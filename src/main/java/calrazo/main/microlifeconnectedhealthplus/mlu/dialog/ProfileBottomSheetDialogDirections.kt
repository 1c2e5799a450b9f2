/*
 * Supplies the navigation actions that can be started from the profile bottom sheet, each as a
 * NavDirections value that a caller hands to a NavController. Every function passes its arguments
 * unchanged to the function of the same name in NavigationDirections, so the destinations and
 * argument keys are defined there and this class only exposes them under this dialog's name. The
 * class holds no state and cannot be constructed, so callers use the companion functions. None of
 * them carries @JvmStatic, so Java callers reach them through the Companion field.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The private constructor leaves the companion object as the only entry point, so no instance of
 * this class is ever created.
 */
class ProfileBottomSheetDialogDirections private constructor() {
  companion object {
    /**
     * When the caller leaves out overviewItem, the string "0" is forwarded. An explicit null is
     * forwarded as null, because the parameter is nullable.
     */
    public fun navigateToOverviewFragment(overviewItem: String? = "0"): NavDirections =
        NavigationDirections.navigateToOverviewFragment(overviewItem)

    public fun navigateToReminderFragment(): NavDirections =
        NavigationDirections.navigateToReminderFragment()

    public fun navigateToHistoryFragment(): NavDirections =
        NavigationDirections.navigateToHistoryFragment()

    public fun navigateToSettingFragment(): NavDirections =
        NavigationDirections.navigateToSettingFragment()

    public fun navigateToBpmBottomSheet(): NavDirections =
        NavigationDirections.navigateToBpmBottomSheet()

    public fun navigateToWeightBottomSheet(): NavDirections =
        NavigationDirections.navigateToWeightBottomSheet()

    public fun navigateToUserEvents(): NavDirections =
        NavigationDirections.navigateToUserEvents()

    public fun navigateToUserEvent(): NavDirections =
        NavigationDirections.navigateToUserEvent()

    /**
     * Because editEvent is nullable, a null is forwarded unchanged, and NavigationDirections
     * decides how the destination receives it.
     */
    public fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections =
        NavigationDirections.navigateToEventsDialog(editEvent)

    public fun navigateToBtBottomSheet(btId: String): NavDirections =
        NavigationDirections.navigateToBtBottomSheet(btId)

    public fun navigateToNote(noteType: String): NavDirections =
        NavigationDirections.navigateToNote(noteType)

    public fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections =
        NavigationDirections.navigateToAddReminder(addReminderArgs)

    /**
     * Unlike the add and type reminder actions, this one takes a non-null AlarmClock, so Kotlin
     * callers cannot pass null here.
     */
    public fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock): NavDirections =
        NavigationDirections.navigateToRepeatReminder(repeatWeekArgs)

    public fun navigateToTypeReminder(typeArgs: AlarmClock?): NavDirections =
        NavigationDirections.navigateToTypeReminder(typeArgs)

    public fun navigateToProfile(): NavDirections = NavigationDirections.navigateToProfile()

    public fun navigateToContactManagement(): NavDirections =
        NavigationDirections.navigateToContactManagement()

    public fun navigateToContactEditOrAdd(contactStatus: Mail?): NavDirections =
        NavigationDirections.navigateToContactEditOrAdd(contactStatus)

    public fun navigateToContactDelete(): NavDirections =
        NavigationDirections.navigateToContactDelete()

    public fun navigateToProfileDialog(profileType: String): NavDirections =
        NavigationDirections.navigateToProfileDialog(profileType)

    /**
     * Leaving out historyDialogType forwards "bpm", while an explicit null is passed through
     * unchanged.
     */
    public fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections =
        NavigationDirections.navigateToHistoryDialog(historyDialogType)

    public fun navigateToHistoryMailDialog(): NavDirections =
        NavigationDirections.navigateToHistoryMailDialog()

    public fun navigateToOverviewSpo2Dialog(): NavDirections =
        NavigationDirections.navigateToOverviewSpo2Dialog()

    /**
     * deviceArgs is non-null and is forwarded as given; no copy or check is made here.
     */
    public fun navigateToDeviceFragment(deviceArgs: Device): NavDirections =
        NavigationDirections.navigateToDeviceFragment(deviceArgs)
  }
}
