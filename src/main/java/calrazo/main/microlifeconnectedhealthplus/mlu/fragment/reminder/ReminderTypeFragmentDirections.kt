/*
 * Offers the navigation actions reachable from the reminder-type screen, each returned as a
 * NavDirections value. Every function passes its arguments unchanged to the NavigationDirections
 * function of the same name and returns that result, so destinations, argument keys and checks are
 * defined there. Reminder actions carry an AlarmClock: navigateToTypeReminder and
 * navigateToAddReminder accept null, while navigateToRepeatReminder needs a real one.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The private constructor stops instances from being created, so callers use the companion
 * functions directly, for example ReminderTypeFragmentDirections.navigateToTypeReminder(alarm).
 */
class ReminderTypeFragmentDirections private constructor() {
    companion object {
        /**
         * When omitted, overviewItem defaults to the string "0". Passing null explicitly is
         * allowed, and the null is forwarded as is.
         */
        fun navigateToOverviewFragment(
            overviewItem: String? = "0"
        ): NavDirections = NavigationDirections.navigateToOverviewFragment(overviewItem)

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
         * A null editEvent is passed through unchanged, as every argument here is.
         */
        fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections =
            NavigationDirections.navigateToEventsDialog(editEvent)

        fun navigateToBtBottomSheet(btId: String): NavDirections =
            NavigationDirections.navigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String): NavDirections =
            NavigationDirections.navigateToNote(noteType)

        fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections =
            NavigationDirections.navigateToAddReminder(addReminderArgs)

        /**
         * This is the only reminder action whose AlarmClock parameter is non-null, so a caller
         * must already hold an AlarmClock before opening the repeat screen.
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

        fun navigateToContactDelete(): NavDirections =
            NavigationDirections.navigateToContactDelete()

        fun navigateToProfileDialog(profileType: String): NavDirections =
            NavigationDirections.navigateToProfileDialog(profileType)

        /**
         * When omitted, historyDialogType defaults to "bpm". Together with overviewItem, these are
         * the only parameters in this class that have defaults.
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections =
            NavigationDirections.navigateToHistoryDialog(historyDialogType)

        fun navigateToHistoryMailDialog(): NavDirections =
            NavigationDirections.navigateToHistoryMailDialog()

        fun navigateToOverviewSpo2Dialog(): NavDirections =
            NavigationDirections.navigateToOverviewSpo2Dialog()

        /**
         * deviceArgs is non-null, so a Device must exist before this action can be built.
         */
        fun navigateToDeviceFragment(deviceArgs: Device): NavDirections =
            NavigationDirections.navigateToDeviceFragment(deviceArgs)
    }
}
