/*
 * Offers the navigation actions that can start from the blood-pressure overview bottom sheet as
 * static factory functions. Each function passes its parameters straight through to the same-named
 * NavigationDirections function and returns the resulting NavDirections. The functions share no
 * state, so they work the same regardless of order or how often they are called.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * Only the companion is usable; the private constructor stops anyone from creating an instance.
 */
class OverviewBPMBottomSheetDialogDirections private constructor() {
    companion object {
        /**
         * An omitted overviewItem becomes "0"; a null passed on purpose is forwarded as null.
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
         * Passing null for editEvent is allowed and is handed on unchanged.
         */
        fun navigateToEventsDialog(editEvent: BTUserEvent?):
                NavDirections = NavigationDirections.navigateToEventsDialog(editEvent)

        /**
         * btId cannot be null here, in line with OverviewBTBottomSheetDialogArgs rejecting a
         * missing or null bt_id at read time.
         */
        fun navigateToBtBottomSheet(btId: String):
                NavDirections = NavigationDirections.navigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String):
                NavDirections = NavigationDirections.navigateToNote(noteType)

        /**
         * Nullable here and in navigateToTypeReminder, but not in navigateToRepeatReminder, which
         * needs a real AlarmClock.
         */
        fun navigateToAddReminder(addReminderArgs: AlarmClock?):
                NavDirections = NavigationDirections.navigateToAddReminder(addReminderArgs)

        /**
         * The non-null AlarmClock type moves a null check to compile time.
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
         * The default "bpm" equals the fallback HistoryBottomDialogArgs uses for an absent key,
         * while an explicit null is still passed through.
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
