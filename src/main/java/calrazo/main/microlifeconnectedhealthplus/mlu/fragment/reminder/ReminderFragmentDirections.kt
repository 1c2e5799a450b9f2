/*
 * Provides the navigation targets used from the reminder screen. Every function forwards its
 * arguments unchanged to the function of the same name in NavigationDirections and returns the
 * NavDirections built there, ready to pass to a NavController.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.reminder

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The private constructor prevents instances, so callers only use the companion functions, as in
 * ReminderFragmentDirections.navigateToAddReminder(alarm).
 */
class ReminderFragmentDirections private constructor() {
    companion object {
        /**
         * The "0" default applies only when the argument is omitted; an explicit null is forwarded
         * as null.
         */
        fun navigateToOverviewFragment(overviewItem: String? = "0"): NavDirections = NavigationDirections.navigateToOverviewFragment(overviewItem)

        fun navigateToReminderFragment():  NavDirections = NavigationDirections.navigateToReminderFragment()

        fun navigateToHistoryFragment():  NavDirections = NavigationDirections.navigateToHistoryFragment()

        fun navigateToSettingFragment():  NavDirections = NavigationDirections.navigateToSettingFragment()

        fun navigateToBpmBottomSheet():  NavDirections = NavigationDirections.navigateToBpmBottomSheet()

        fun navigateToWeightBottomSheet():  NavDirections = NavigationDirections.navigateToWeightBottomSheet()

        fun navigateToUserEvents():  NavDirections = NavigationDirections.navigateToUserEvents()

        fun navigateToUserEvent():  NavDirections = NavigationDirections.navigateToUserEvent()

        /**
         * A null editEvent is forwarded unchanged; how null is treated is decided by
         * NavigationDirections.
         */
        fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections = NavigationDirections.navigateToEventsDialog(editEvent)

        fun navigateToBtBottomSheet(btId: String): NavDirections = NavigationDirections.navigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String): NavDirections = NavigationDirections.navigateToNote(noteType)

        /**
         * The add and type reminder targets accept a null AlarmClock, while the repeat reminder
         * target below requires a non-null one.
         */
        fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections = NavigationDirections.navigateToAddReminder(addReminderArgs)

        fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock): NavDirections = NavigationDirections.navigateToRepeatReminder(repeatWeekArgs)

        fun navigateToTypeReminder(typeArgs: AlarmClock?): NavDirections = NavigationDirections.navigateToTypeReminder(typeArgs)

        fun navigateToProfile(): NavDirections = NavigationDirections.navigateToProfile()

        fun navigateToContactManagement(): NavDirections = NavigationDirections.navigateToContactManagement()

        fun navigateToContactEditOrAdd(contactStatus: Mail?): NavDirections = NavigationDirections.navigateToContactEditOrAdd(contactStatus)

        fun navigateToContactDelete(): NavDirections = NavigationDirections.navigateToContactDelete()

        fun navigateToProfileDialog(profileType: String): NavDirections = NavigationDirections.navigateToProfileDialog(profileType)

        /**
         * Calling with no argument gives "bpm", but an explicit null is still passed through as
         * null.
         */
        fun navigateToHistoryDialog(historyDialogType: String?="bpm"): NavDirections = NavigationDirections.navigateToHistoryDialog(historyDialogType)

        fun navigateToHistoryMailDialog(): NavDirections = NavigationDirections.navigateToHistoryMailDialog()

        fun navigateToOverviewSpo2Dialog(): NavDirections = NavigationDirections.navigateToOverviewSpo2Dialog()

        /**
         * A Device instance is required here, unlike the nullable arguments above.
         */
        fun navigateToDeviceFragment(deviceArgs: Device): NavDirections = NavigationDirections.navigateToDeviceFragment(deviceArgs)
    }
}
