/*
 * Exposes the navigation actions reachable from the history dialog as static factory functions.
 * Each one forwards its arguments unchanged to the matching NavigationDirections function and
 * returns the NavDirections built there. No state is kept, so the functions can be called in any
 * order and any number of times.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The private constructor leaves the companion as the only entry point, so the class is never
 * instantiated.
 */
class HistoryBottomDialogDirections private constructor() {
    companion object {
        /**
         * "0" is sent only when the argument is omitted; an explicit null is forwarded as null,
         * not replaced by "0".
         */
        fun navigateToOverviewFragment(overviewItem: String? = "0"):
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
         * A null editEvent is accepted and passed on unchanged.
         */
        fun navigateToEventsDialog(editEvent: BTUserEvent?):
                NavDirections = NavigationDirections.navigateToEventsDialog(editEvent)

        /**
         * btId must be non-null here, matching OverviewBTBottomSheetDialogArgs, whose readers
         * throw when bt_id is missing or null.
         */
        fun navigateToBtBottomSheet(btId: String):
                NavDirections = NavigationDirections.navigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String):
                NavDirections = NavigationDirections.navigateToNote(noteType)

        /**
         * Like navigateToTypeReminder and unlike navigateToRepeatReminder, this accepts a null
         * AlarmClock and forwards it as-is.
         */
        fun navigateToAddReminder(addReminderArgs: AlarmClock?):
                NavDirections = NavigationDirections.navigateToAddReminder(addReminderArgs)

        /**
         * The AlarmClock is non-null, so Kotlin rejects a null at compile time before
         * NavigationDirections is reached.
         */
        fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock):
                NavDirections = NavigationDirections.navigateToRepeatReminder(repeatWeekArgs)

        fun navigateToTypeReminder(typeArgs: AlarmClock?):
                NavDirections = NavigationDirections.navigateToTypeReminder(typeArgs)

        fun navigateToProfile(): NavDirections = NavigationDirections.navigateToProfile()

        fun navigateToContactManagement(): NavDirections =
            NavigationDirections.navigateToContactManagement()

        fun navigateToContactEditOrAdd(contactStatus: Mail?):
                NavDirections = NavigationDirections.navigateToContactEditOrAdd(contactStatus)

        fun navigateToContactDelete(): NavDirections =
            NavigationDirections.navigateToContactDelete()

        fun navigateToProfileDialog(profileType: String):
                NavDirections = NavigationDirections.navigateToProfileDialog(profileType)

        /**
         * The "bpm" default matches the fallback HistoryBottomDialogArgs applies when its key is
         * absent; an explicit null still goes through as null.
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections =
            NavigationDirections.navigateToHistoryDialog(historyDialogType)

        fun navigateToHistoryMailDialog(): NavDirections =
            NavigationDirections.navigateToHistoryMailDialog()

        fun navigateToOverviewSpo2Dialog(): NavDirections =
            NavigationDirections.navigateToOverviewSpo2Dialog()

        fun navigateToDeviceFragment(deviceArgs: Device):
                NavDirections = NavigationDirections.navigateToDeviceFragment(deviceArgs)
    }
}
