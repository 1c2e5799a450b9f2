/*
 * Lists, as static factory functions, the navigation actions available from the history mail
 * dialog. Every function hands its arguments unchanged to the NavigationDirections function of the
 * same name and returns that function's NavDirections. Nothing is stored between calls, so no call
 * order is required.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * With a private constructor and only companion members, callers use the functions statically and
 * never create an instance.
 */
class HistoryMailBottomDialogDirections private constructor() {
    companion object {
        /**
         * The "0" default applies only when the caller leaves the argument out; passing null sends
         * null onward.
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
         * editEvent may be null, and that null reaches NavigationDirections untouched.
         */
        fun navigateToEventsDialog(editEvent: BTUserEvent?):
                NavDirections = NavigationDirections.navigateToEventsDialog(editEvent)

        /**
         * A non-null btId is required, which keeps in step with OverviewBTBottomSheetDialogArgs
         * throwing on a missing or null bt_id.
         */
        fun navigateToBtBottomSheet(btId: String):
                NavDirections = NavigationDirections.navigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String):
                NavDirections = NavigationDirections.navigateToNote(noteType)

        /**
         * Both this and navigateToTypeReminder take a nullable AlarmClock, while
         * navigateToRepeatReminder demands a non-null one.
         */
        fun navigateToAddReminder(addReminderArgs: AlarmClock?):
                NavDirections = NavigationDirections.navigateToAddReminder(addReminderArgs)

        /**
         * Because repeatWeekArgs is non-null, a null argument fails to compile instead of failing
         * at navigation time.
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
         * "bpm" here mirrors the value HistoryBottomDialogArgs falls back to when no
         * history_dialog_type entry exists.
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
