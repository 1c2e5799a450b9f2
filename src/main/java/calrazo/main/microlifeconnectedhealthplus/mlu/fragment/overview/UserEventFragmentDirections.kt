/*
 * Supplies the navigation actions that the user-event screen can request. Each companion function
 * passes its arguments unchanged to the function of the same name on NavigationDirections and
 * returns the NavDirections it gets back. The class holds no state, so the functions can be called
 * in any order and as often as needed. The destinations and the argument keys are decided by
 * NavigationDirections. This file only chooses which of those actions this screen exposes and
 * which parameters each one takes.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The private constructor means no instance can be built outside the class, so callers reach every
 * action through the companion object.
 */
class UserEventFragmentDirections private constructor() {
    companion object {
        /**
         * The default "0" is used only when the argument is left out entirely. An explicit null is
         * forwarded as null, so the receiving side must handle both cases.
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

        /**
         * A null editEvent is accepted and forwarded unchanged, so this same action can be called
         * with or without an existing BTUserEvent.
         */
        fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections =
            NavigationDirections.navigateToEventsDialog(editEvent)

        fun navigateToBtBottomSheet(btId: String): NavDirections =
            NavigationDirections.navigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String): NavDirections = NavigationDirections.navigateToNote(noteType)

        fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections =
            NavigationDirections.navigateToAddReminder(addReminderArgs)

        /**
         * This is the only AlarmClock action with a non-null parameter, so a caller must already
         * hold an AlarmClock before requesting it.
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
         * "bpm" is substituted only when the argument is omitted. Passing null explicitly skips
         * the default and forwards null.
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections =
            NavigationDirections.navigateToHistoryDialog(historyDialogType)

        fun navigateToHistoryMailDialog(): NavDirections = NavigationDirections.navigateToHistoryMailDialog()

        fun navigateToOverviewSpo2Dialog(): NavDirections = NavigationDirections.navigateToOverviewSpo2Dialog()

        fun navigateToDeviceFragment(deviceArgs: Device): NavDirections =
            NavigationDirections.navigateToDeviceFragment(deviceArgs)
    }
}
