/*
 * Exposes the navigation routes reachable from the settings screen as static calls. It has the
 * same functions, parameters and defaults as ProfileFragmentDirections, and each one delegates in
 * one line to NavigationDirections. Nothing is stored; every call returns the NavDirections built
 * by the delegate.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The private constructor leaves only the companion functions as entry points.
 */
class SettingFragmentDirections private constructor() {
    companion object {
        /**
         * Leaving the argument out sends "0". A null passed explicitly is forwarded as null, not
         * replaced by the default.
         */
        fun navigateToOverviewFragment(
            overviewItem: String? = "0",
        ): NavDirections =
            NavigationDirections.navigateToOverviewFragment(
                overviewItem = overviewItem,
            )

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

        fun navigateToUserEvents(): NavDirections =
            NavigationDirections.navigateToUserEvents()

        fun navigateToUserEvent(): NavDirections =
            NavigationDirections.navigateToUserEvent()

        /**
         * editEvent may be null and is passed through unchanged. btId and noteType below are
         * non-null and have no default.
         */
        fun navigateToEventsDialog(
            editEvent: BTUserEvent?
        ): NavDirections =
            NavigationDirections.navigateToEventsDialog(
                editEvent = editEvent
            )

        fun navigateToBtBottomSheet(
            btId: String
        ): NavDirections =
            NavigationDirections.navigateToBtBottomSheet(
                btId = btId
            )

        fun navigateToNote(
             noteType: String
         ): NavDirections =
            NavigationDirections.navigateToNote(
                noteType = noteType
            )

        /**
         * Only this route and the type route accept a null AlarmClock. The repeat route needs a
         * non-null one, so a nullable value must be checked first.
         */
        fun navigateToAddReminder(
            addReminderArgs: AlarmClock?
        ): NavDirections =
            NavigationDirections.navigateToAddReminder(addReminderArgs)

        fun navigateToRepeatReminder(
            repeatWeekArgs: AlarmClock
        ): NavDirections =
            NavigationDirections.navigateToRepeatReminder(repeatWeekArgs)

        fun navigateToTypeReminder(
            typeArgs: AlarmClock?
        ): NavDirections =
            NavigationDirections.navigateToTypeReminder(typeArgs)

        fun navigateToProfile(): NavDirections =
            NavigationDirections.navigateToProfile()

        fun navigateToContactManagement(): NavDirections =
            NavigationDirections.navigateToContactManagement()

        fun navigateToContactEditOrAdd(
            contactStatus: Mail?
        ): NavDirections =
            NavigationDirections.navigateToContactEditOrAdd(contactStatus)

        fun navigateToContactDelete(): NavDirections =
            NavigationDirections.navigateToContactDelete()

        /**
         * profileType is mandatory and is passed positionally to the delegate.
         */
        fun navigateToProfileDialog(profileType: String): NavDirections =
            NavigationDirections.navigateToProfileDialog(profileType)

        /**
         * The default "bpm" is used only when the caller omits the argument; an explicit null
         * reaches the delegate as null.
         */
        fun navigateToHistoryDialog(
            historyDialogType: String? = "bpm"
        ): NavDirections =
            NavigationDirections.navigateToHistoryDialog(
                historyDialogType = historyDialogType,
            )

        fun navigateToHistoryMailDialog(): NavDirections =
            NavigationDirections.navigateToHistoryMailDialog()

        fun navigateToOverviewSpo2Dialog(): NavDirections =
            NavigationDirections.navigateToOverviewSpo2Dialog()

        /**
         * deviceArgs is non-null with no default, so a Device must exist before this route can be
         * built.
         */
        fun navigateToDeviceFragment(
            deviceArgs: Device
        ): NavDirections =
            NavigationDirections.navigateToDeviceFragment(
                deviceArgs = deviceArgs
            )
    }
}
