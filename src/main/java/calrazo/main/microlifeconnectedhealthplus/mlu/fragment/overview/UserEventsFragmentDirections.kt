/*
 * Lists the navigation actions available from the user-events screen as companion functions. Each
 * one forwards its parameters directly to the matching NavigationDirections function and returns
 * the resulting NavDirections without changing it. No fields are kept, so the calls are
 * independent of each other and can be repeated. The action identifiers and bundle keys come from
 * NavigationDirections. Changing a parameter type here must therefore be matched there, or the
 * call will no longer compile.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The private constructor blocks instantiation, which makes the companion object the only entry
 * point.
 */
class UserEventsFragmentDirections private constructor() {
    companion object {
        /**
         * A call with no argument sends "0". A call with an explicit null sends null, because
         * Kotlin defaults apply only to omitted arguments.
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

        /**
         * btId is non-null, so the string must exist before this action can be built. Its content
         * is not checked here.
         */
        fun navigateToBtBottomSheet(btId: String): NavDirections =
            NavigationDirections.navigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String): NavDirections = NavigationDirections.navigateToNote(noteType)

        fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections =
            NavigationDirections.navigateToAddReminder(addReminderArgs)

        /**
         * repeatWeekArgs cannot be null, unlike the AlarmClock parameters of the add and type
         * actions.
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
         * The "bpm" default fills in only an omitted argument. Explicit null reaches
         * NavigationDirections unchanged.
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections =
            NavigationDirections.navigateToHistoryDialog(historyDialogType)

        fun navigateToHistoryMailDialog(): NavDirections = NavigationDirections.navigateToHistoryMailDialog()

        fun navigateToOverviewSpo2Dialog(): NavDirections = NavigationDirections.navigateToOverviewSpo2Dialog()

        fun navigateToDeviceFragment(deviceArgs: Device): NavDirections =
            NavigationDirections.navigateToDeviceFragment(deviceArgs)
    }
}
