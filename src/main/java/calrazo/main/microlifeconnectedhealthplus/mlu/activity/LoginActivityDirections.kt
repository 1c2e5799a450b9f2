/*
 * Exposes a fixed set of navigation actions under this class's name. Each one forwards its
 * arguments unchanged to the matching NavigationDirections function and returns the NavDirections
 * it builds. The private constructor leaves only the companion functions usable.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

class LoginActivityDirections private constructor() {
    companion object {
        /**
         * The "0" default applies only when the argument is omitted. An explicit null is forwarded
         * as null.
         */
        fun navigateToOverviewFragment(overviewItem: String? = "0"): NavDirections = NavigationDirections.navigateToOverviewFragment(overviewItem)

        fun navigateToReminderFragment(): NavDirections = NavigationDirections.navigateToReminderFragment()

        fun navigateToHistoryFragment(): NavDirections = NavigationDirections.navigateToHistoryFragment()

        fun navigateToSettingFragment(): NavDirections = NavigationDirections.navigateToSettingFragment()

        fun navigateToBpmBottomSheet(): NavDirections = NavigationDirections.navigateToBpmBottomSheet()

        fun navigateToWeightBottomSheet(): NavDirections = NavigationDirections.navigateToWeightBottomSheet()

        fun navigateToUserEvents(): NavDirections = NavigationDirections.navigateToUserEvents()

        fun navigateToUserEvent(): NavDirections = NavigationDirections.navigateToUserEvent()

        /**
         * A null editEvent is passed through as is, and NavigationDirections decides what null
         * means.
         */
        fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections = NavigationDirections.navigateToEventsDialog(editEvent)

        /**
         * btId is non-null, so callers must supply an id before building this action.
         */
        fun navigateToBtBottomSheet(btId: String): NavDirections = NavigationDirections.navigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String): NavDirections = NavigationDirections.navigateToNote(noteType)

        /**
         * This argument is nullable, while navigateToRepeatReminder below requires a non-null
         * AlarmClock.
         */
        fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections = NavigationDirections.navigateToAddReminder(addReminderArgs)

        fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock): NavDirections = NavigationDirections.navigateToRepeatReminder(repeatWeekArgs)

        fun navigateToTypeReminder(typeArgs: AlarmClock?): NavDirections = NavigationDirections.navigateToTypeReminder(typeArgs)

        fun navigateToProfile(): NavDirections = NavigationDirections.navigateToProfile()

        fun navigateToContactManagement(): NavDirections = NavigationDirections.navigateToContactManagement()

        /**
         * contactStatus may be null, and any Mail given is forwarded unchanged.
         */
        fun navigateToContactEditOrAdd(contactStatus: Mail?): NavDirections = NavigationDirections.navigateToContactEditOrAdd(contactStatus)

        fun navigateToContactDelete(): NavDirections = NavigationDirections.navigateToContactDelete()

        fun navigateToProfileDialog(profileType: String): NavDirections = NavigationDirections.navigateToProfileDialog(profileType)

        /**
         * Omitting the argument sends "bpm". As with navigateToOverviewFragment, an explicit null
         * is not replaced.
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections = NavigationDirections.navigateToHistoryDialog(historyDialogType)

        fun navigateToHistoryMailDialog(): NavDirections = NavigationDirections.navigateToHistoryMailDialog()

        fun navigateToOverviewSpo2Dialog(): NavDirections = NavigationDirections.navigateToOverviewSpo2Dialog()

        /**
         * The Device argument is non-null, so a device must exist before navigating to its
         * fragment.
         */
        fun navigateToDeviceFragment(deviceArgs: Device): NavDirections = NavigationDirections.navigateToDeviceFragment(deviceArgs)
    }
}
