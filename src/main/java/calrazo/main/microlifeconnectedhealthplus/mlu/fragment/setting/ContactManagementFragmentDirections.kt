/*
 * Gives this screen the app's global navigation actions by forwarding each companion call
 * unchanged to NavigationDirections with the same arguments. No instances are ever created;
 * callers use the companion functions to get a NavDirections value and pass it to a NavController.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The private constructor blocks instances, so only the companion functions can be used.
 */
class ContactManagementFragmentDirections private constructor() {
    companion object {
        /**
         * If the caller leaves out the argument, "0" is forwarded; an explicit null is passed
         * through unchanged.
         */
        fun navigateToOverviewFragment(overviewItem: String? = "0"): NavDirections =
            NavigationDirections.navigateToOverviewFragment(overviewItem)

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

        fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections =
            NavigationDirections.navigateToEventsDialog(editEvent)

        /**
         * The id is non-null, unlike most arguments here, so a caller must supply one.
         */
        fun navigateToBtBottomSheet(btId: String): NavDirections =
            NavigationDirections.navigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String): NavDirections =
            NavigationDirections.navigateToNote(noteType)

        fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections =
            NavigationDirections.navigateToAddReminder(addReminderArgs)

        /**
         * This action needs a non-null AlarmClock, while the add and type reminder actions accept
         * null.
         */
        fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock): NavDirections =
            NavigationDirections.navigateToRepeatReminder(repeatWeekArgs)

        fun navigateToTypeReminder(typeArgs: AlarmClock?): NavDirections =
            NavigationDirections.navigateToTypeReminder(typeArgs)

        fun navigateToProfile(): NavDirections = NavigationDirections.navigateToProfile()

        fun navigateToContactManagement(): NavDirections =
            NavigationDirections.navigateToContactManagement()

        /**
         * Passing null or a Mail selects the same destination; the fragment above passes null from
         * the add button and a Mail from a row click.
         */
        fun navigateToContactEditOrAdd(contactStatus: Mail?): NavDirections =
            NavigationDirections.navigateToContactEditOrAdd(contactStatus)

        fun navigateToContactDelete(): NavDirections =
            NavigationDirections.navigateToContactDelete()

        fun navigateToProfileDialog(profileType: String): NavDirections =
            NavigationDirections.navigateToProfileDialog(profileType)

        /**
         * When the caller omits the argument, "bpm" is forwarded.
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections =
            NavigationDirections.navigateToHistoryDialog(historyDialogType)

        fun navigateToHistoryMailDialog(): NavDirections =
            NavigationDirections.navigateToHistoryMailDialog()

        fun navigateToOverviewSpo2Dialog(): NavDirections =
            NavigationDirections.navigateToOverviewSpo2Dialog()

        /**
         * A Device must be supplied; there is no null or default option.
         */
        fun navigateToDeviceFragment(deviceArgs: Device): NavDirections =
            NavigationDirections.navigateToDeviceFragment(deviceArgs)
    }
}
