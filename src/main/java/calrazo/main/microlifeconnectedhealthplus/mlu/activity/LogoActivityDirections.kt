/*
 * Gathers the global navigation actions as factory functions on a class that cannot be
 * instantiated, so callers write LogoActivityDirections.navigateToX(...). Each function passes its
 * arguments unchanged to the NavigationDirections function of the same name and returns the
 * NavDirections built there. Parameter types, nullability and defaults here must therefore stay in
 * step with NavigationDirections, or calls will fail to compile or send different values.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class LogoActivityDirections private constructor() {
  companion object {
    /**
     * When the caller omits overviewItem, the default "0" is filled in here and then passed on
     * explicitly.
     */
    fun navigateToOverviewFragment(overviewItem: String = "0"):
        NavDirections = NavigationDirections.navigateToOverviewFragment(overviewItem)

    fun navigateToReminderFragment(): NavDirections =
        NavigationDirections.navigateToReminderFragment()

    fun navigateToHistoryFragment(): NavDirections =
        NavigationDirections.navigateToHistoryFragment()

    fun navigateToSettingFragment(): NavDirections =
        NavigationDirections.navigateToSettingFragment()

    fun navigateToBpmBottomSheet(): NavDirections =
        NavigationDirections.navigateToBpmBottomSheet()

    fun navigateToWeightBottomSheet(): NavDirections =
        NavigationDirections.navigateToWeightBottomSheet()

    fun navigateToUserEvents(): NavDirections = NavigationDirections.navigateToUserEvents()

    fun navigateToUserEvent(): NavDirections = NavigationDirections.navigateToUserEvent()

    /**
     * A null event is allowed and passed through as it is.
     */
    fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections =
        NavigationDirections.navigateToEventsDialog(editEvent)

    /**
     * The named argument ties the value to the parameter name in NavigationDirections, so
     * reordering parameters there does not swap values.
     */
    fun navigateToBtBottomSheet(btId: String): NavDirections =
        NavigationDirections.navigateToBtBottomSheet(btId = btId)

    fun navigateToNote(noteType: String): NavDirections =
        NavigationDirections.navigateToNote(noteType = noteType)

    fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections =
        NavigationDirections.navigateToAddReminder(addReminderArgs)

    /**
     * Unlike the add and type reminder actions, this one requires a non-null AlarmClock.
     */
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
        NavigationDirections.navigateToProfileDialog(profileType = profileType)

    /**
     * Uses "bpm" when no dialog type is given.
     */
    fun navigateToHistoryDialog(historyDialogType: String = "bpm"):
        NavDirections = NavigationDirections.navigateToHistoryDialog(historyDialogType)

    fun navigateToHistoryMailDialog(): NavDirections =
        NavigationDirections.navigateToHistoryMailDialog()

    fun navigateToOverviewSpo2Dialog(): NavDirections =
        NavigationDirections.navigateToOverviewSpo2Dialog()

    /**
     * The Device argument is required and cannot be null.
     */
    fun navigateToDeviceFragment(deviceArgs: Device): NavDirections =
        NavigationDirections.navigateToDeviceFragment(deviceArgs)
  }
}
