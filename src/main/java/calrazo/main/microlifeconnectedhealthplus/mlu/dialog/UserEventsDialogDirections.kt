/*
 * Supplies the navigation actions that can be started from the user events dialog, each returned
 * as a NavDirections value for a NavController. Every function delegates with unchanged arguments
 * to the function of the same name in NavigationDirections, so the routes and argument keys live
 * there. The class keeps no state and cannot be instantiated. Its companion functions are the
 * entry point and lack @JvmStatic, so Java code calls them through the Companion field.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The private constructor leaves the companion functions as the only use of this class.
 */
class UserEventsDialogDirections private constructor() {
  companion object {
    /**
     * If overviewItem is left out, "0" is sent; an explicit null is sent as null.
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

    public fun navigateToUserEvent(): NavDirections = NavigationDirections.navigateToUserEvent()

    /**
     * Passing null for editEvent forwards null, which UserEventsDialogArgs accepts as long as the
     * key itself is present in the arguments.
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
     * repeatWeekArgs is non-null, unlike the nullable AlarmClock taken by the add and type
     * reminder actions, so a value must always be supplied.
     */
    public fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock): NavDirections =
        NavigationDirections.navigateToRepeatReminder(repeatWeekArgs)

    public fun navigateToTypeReminder(typeArgs: AlarmClock?): NavDirections =
        NavigationDirections.navigateToTypeReminder(typeArgs)

    public fun navigateToProfile(): NavDirections = NavigationDirections.navigateToProfile()

    public fun navigateToContactManagement(): NavDirections =
        NavigationDirections.navigateToContactManagement()

    /**
     * A null contactStatus is forwarded unchanged, and NavigationDirections decides what the
     * destination receives.
     */
    public fun navigateToContactEditOrAdd(contactStatus: Mail?): NavDirections =
        NavigationDirections.navigateToContactEditOrAdd(contactStatus)

    public fun navigateToContactDelete(): NavDirections =
        NavigationDirections.navigateToContactDelete()

    public fun navigateToProfileDialog(profileType: String): NavDirections =
        NavigationDirections.navigateToProfileDialog(profileType)

    /**
     * The default "bpm" is used only when the argument is left out; an explicit null overrides it.
     */
    public fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections =
        NavigationDirections.navigateToHistoryDialog(historyDialogType)

    public fun navigateToHistoryMailDialog(): NavDirections =
        NavigationDirections.navigateToHistoryMailDialog()

    public fun navigateToOverviewSpo2Dialog(): NavDirections =
        NavigationDirections.navigateToOverviewSpo2Dialog()

    /**
     * deviceArgs must be non-null and is handed on as given.
     */
    public fun navigateToDeviceFragment(deviceArgs: Device): NavDirections =
        NavigationDirections.navigateToDeviceFragment(deviceArgs)
  }
}
