/*
 * Gives the overview screen the same navigation actions as the note screen, each function
 * forwarding its argument to the like-named NavigationDirections function. The private constructor
 * blocks instances, so calls go through the companion. Both screens route through that one shared
 * object, so a destination change made there reaches both without edits here. A changed signature
 * there, however, must be repeated in each of these functions.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

class OverviewFragmentDirections private constructor() {
    companion object {
        /**
         * Omitting overviewItem sends "0", which is also what OverviewFragmentArgs reads back when
         * the key is missing, so both paths land on the same item.
         */
        fun navigateToOverviewFragment(overviewItem: String? = "0") =
            NavigationDirections.navigateToOverviewFragment(overviewItem)

        fun navigateToReminderFragment() = NavigationDirections.navigateToReminderFragment()

        fun navigateToHistoryFragment() = NavigationDirections.navigateToHistoryFragment()

        fun navigateToSettingFragment() = NavigationDirections.navigateToSettingFragment()

        fun navigateToBpmBottomSheet() = NavigationDirections.navigateToBpmBottomSheet()

        fun navigateToWeightBottomSheet() = NavigationDirections.navigateToWeightBottomSheet()

        fun navigateToUserEvents() = NavigationDirections.navigateToUserEvents()

        fun navigateToUserEvent() = NavigationDirections.navigateToUserEvent()

        /**
         * editEvent may be null; it is forwarded without a check.
         */
        fun navigateToEventsDialog(editEvent: BTUserEvent?) =
            NavigationDirections.navigateToEventsDialog(editEvent)

        fun navigateToBtBottomSheet(btId: String) =
            NavigationDirections.navigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String) = NavigationDirections.navigateToNote(noteType)

        fun navigateToAddReminder(addReminderArgs: AlarmClock?) =
            NavigationDirections.navigateToAddReminder(addReminderArgs)

        fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock) =
            NavigationDirections.navigateToRepeatReminder(repeatWeekArgs)

        fun navigateToTypeReminder(typeArgs: AlarmClock?) =
            NavigationDirections.navigateToTypeReminder(typeArgs)

        fun navigateToProfile() = NavigationDirections.navigateToProfile()

        fun navigateToContactManagement() = NavigationDirections.navigateToContactManagement()

        fun navigateToContactEditOrAdd(contactStatus: Mail?) =
            NavigationDirections.navigateToContactEditOrAdd(contactStatus)

        fun navigateToContactDelete() = NavigationDirections.navigateToContactDelete()

        fun navigateToProfileDialog(profileType: String) =
            NavigationDirections.navigateToProfileDialog(profileType)

        /**
         * Called with nothing, the dialog type is "bpm"; a null argument is forwarded unchanged
         * rather than replaced by the default.
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm") =
            NavigationDirections.navigateToHistoryDialog(historyDialogType)

        fun navigateToHistoryMailDialog() = NavigationDirections.navigateToHistoryMailDialog()

        fun navigateToOverviewSpo2Dialog() = NavigationDirections.navigateToOverviewSpo2Dialog()

        /**
         * deviceArgs must be a non-null Device; the call passes it straight through.
         */
        fun navigateToDeviceFragment(deviceArgs: Device) =
            NavigationDirections.navigateToDeviceFragment(deviceArgs)
    }

}
