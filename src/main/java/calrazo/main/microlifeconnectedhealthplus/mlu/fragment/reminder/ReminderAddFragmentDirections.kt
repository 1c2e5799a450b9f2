/*
 * Defines the navigation actions offered from the add-reminder screen. Every companion function
 * delegates to the same-named function on NavigationDirections, passing its arguments through, and
 * returns that NavDirections. Nothing is stored between calls, so there is no required call order.
 * Which destination and bundle keys each action uses is set by NavigationDirections. Here, only
 * the parameter types and default values for this screen are set.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * With the constructor private, the companion functions are the only way to use this class.
 */
class ReminderAddFragmentDirections private constructor() {
    companion object {
        /**
         * Omitting overviewItem sends "0", while an explicit null is forwarded as null.
         */
        fun navigateToOverviewFragment(overviewItem: String? = "0"): NavDirections =
            NavigationDirections.navigateToOverviewFragment(overviewItem)

        fun navigateToReminderFragment(): NavDirections = NavigationDirections.navigateToReminderFragment()

        fun navigateToHistoryFragment(): NavDirections = NavigationDirections.navigateToHistoryFragment()

        fun navigateToSettingFragment(): NavDirections = NavigationDirections.navigateToSettingFragment()

        fun navigateToBpmBottomSheet(): NavDirections = NavigationDirections.navigateToBpmBottomSheet()

        fun navigateToWeightBottomSheet(): NavDirections = NavigationDirections.navigateToWeightBottomSheet()

        fun navigateToUserEvents(): NavDirections = NavigationDirections.navigateToUserEvents()

        fun navigateToUserEvent(): NavDirections = NavigationDirections.navigateToUserEvent()

        fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections =
            NavigationDirections.navigateToEventsDialog(editEvent)

        fun navigateToBtBottomSheet(btId: String): NavDirections =
            NavigationDirections.navigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String): NavDirections = NavigationDirections.navigateToNote(noteType)

        /**
         * A null addReminderArgs is allowed and forwarded as is. When read through
         * ReminderAddFragmentArgs, the key is still present and yields null.
         */
        fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections =
            NavigationDirections.navigateToAddReminder(addReminderArgs)

        /**
         * repeatWeekArgs is non-null, so an AlarmClock must already exist before the repeat action
         * can be requested.
         */
        fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock): NavDirections =
            NavigationDirections.navigateToRepeatReminder(repeatWeekArgs)

        fun navigateToTypeReminder(typeArgs: AlarmClock?): NavDirections =
            NavigationDirections.navigateToTypeReminder(typeArgs)

        fun navigateToProfile(): NavDirections = NavigationDirections.navigateToProfile()

        fun navigateToContactManagement(): NavDirections = NavigationDirections.navigateToContactManagement()

        fun navigateToContactEditOrAdd(contactStatus: Mail?): NavDirections =
            NavigationDirections.navigateToContactEditOrAdd(contactStatus)

        fun navigateToContactDelete(): NavDirections = NavigationDirections.navigateToContactDelete()

        fun navigateToProfileDialog(profileType: String): NavDirections =
            NavigationDirections.navigateToProfileDialog(profileType)

        /**
         * Leaving out historyDialogType sends "bpm". An explicit null bypasses that default.
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections =
            NavigationDirections.navigateToHistoryDialog(historyDialogType)

        fun navigateToHistoryMailDialog(): NavDirections = NavigationDirections.navigateToHistoryMailDialog()

        fun navigateToOverviewSpo2Dialog(): NavDirections = NavigationDirections.navigateToOverviewSpo2Dialog()

        fun navigateToDeviceFragment(deviceArgs: Device): NavDirections =
            NavigationDirections.navigateToDeviceFragment(deviceArgs)
    }
}
