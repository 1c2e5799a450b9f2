/*
 * Lists the navigation actions that can be started from DeviceFragment. Each function forwards its
 * arguments unchanged to the NavigationDirections function of the same name and returns the
 * NavDirections it builds. Nothing is stored and nothing navigates here; the returned object only
 * describes the move. The private constructor and the companion object mean the functions are
 * called on the class itself, as in DeviceFragmentDirections.navigateToProfile(), and no instance
 * can be created.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

class DeviceFragmentDirections private constructor() {
  companion object {
    /**
     * overviewItem falls back to "0" only when the argument is omitted; an explicit null is passed
     * on as null.
     */
    fun navigateToOverviewFragment(overviewItem: String? = "0"): NavDirections =
        NavigationDirections.navigateToOverviewFragment(overviewItem)

    fun navigateToReminderFragment(): NavDirections =
        NavigationDirections.navigateToReminderFragment()

    fun navigateToHistoryFragment(): NavDirections =
        NavigationDirections.navigateToHistoryFragment()

    fun navigateToSettingFragment(): NavDirections =
        NavigationDirections.navigateToSettingFragment()

    fun navigateToBpmBottomSheet(): NavDirections = NavigationDirections.navigateToBpmBottomSheet()

    fun navigateToWeightBottomSheet(): NavDirections =
        NavigationDirections.navigateToWeightBottomSheet()

    fun navigateToUserEvents(): NavDirections = NavigationDirections.navigateToUserEvents()

    fun navigateToUserEvent(): NavDirections = NavigationDirections.navigateToUserEvent()

    /**
     * editEvent may be null and is forwarded as given; what null means is decided by
     * NavigationDirections.
     */
    fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections =
        NavigationDirections.navigateToEventsDialog(editEvent)

    /**
     * btId is a non-null String, so callers must supply an id; there is no default.
     */
    fun navigateToBtBottomSheet(btId: String): NavDirections =
        NavigationDirections.navigateToBtBottomSheet(btId)

    fun navigateToNote(noteType: String): NavDirections =
        NavigationDirections.navigateToNote(noteType)

    /**
     * Accepts a null AlarmClock, unlike navigateToRepeatReminder, which requires one.
     */
    fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections =
        NavigationDirections.navigateToAddReminder(addReminderArgs)

    fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock): NavDirections =
        NavigationDirections.navigateToRepeatReminder(repeatWeekArgs)

    fun navigateToTypeReminder(typeArgs: AlarmClock?): NavDirections =
        NavigationDirections.navigateToTypeReminder(typeArgs)

    fun navigateToProfile(): NavDirections = NavigationDirections.navigateToProfile()

    fun navigateToContactManagement(): NavDirections =
        NavigationDirections.navigateToContactManagement()

    fun navigateToContactEditOrAdd(contactStatus: Mail?): NavDirections =
        NavigationDirections.navigateToContactEditOrAdd(contactStatus)

    fun navigateToContactDelete(): NavDirections = NavigationDirections.navigateToContactDelete()

    fun navigateToProfileDialog(profileType: String): NavDirections =
        NavigationDirections.navigateToProfileDialog(profileType)

    /**
     * historyDialogType falls back to "bpm" when omitted, following the same default rule as
     * overviewItem.
     */
    fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections =
        NavigationDirections.navigateToHistoryDialog(historyDialogType)

    fun navigateToHistoryMailDialog(): NavDirections =
        NavigationDirections.navigateToHistoryMailDialog()

    fun navigateToOverviewSpo2Dialog(): NavDirections =
        NavigationDirections.navigateToOverviewSpo2Dialog()

    /**
     * Takes a non-null Device, which matches the non-null deviceArgs that
     * DeviceFragmentArgs.fromBundle requires when the device screen opens.
     */
    fun navigateToDeviceFragment(deviceArgs: Device): NavDirections =
        NavigationDirections.navigateToDeviceFragment(deviceArgs)
  }
}
