/*
 * Lists the navigation actions reachable from the note screen, each passing its argument unchanged
 * to the matching NavigationDirections function and returning what that returns. The private
 * constructor leaves the companion object as the only way in, so callers use these like static
 * functions. A change to an argument type or default here has to stay compatible with the shared
 * function it calls.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.overview

import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

class NoteFragmentDirections private constructor() {
    companion object {
        /**
         * With no argument the item is "0", the same value OverviewFragmentArgs falls back to when
         * the key is absent; an explicit null is passed on as null.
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

        fun navigateToEventsDialog(editEvent: BTUserEvent?) =
            NavigationDirections.navigateToEventsDialog(editEvent)

        fun navigateToBtBottomSheet(btId: String) =
            NavigationDirections.navigateToBtBottomSheet(btId)

        /**
         * noteType is non-null, matching NoteFragmentArgs, which throws when note_type is missing
         * or null.
         */
        fun navigateToNote(noteType: String) = NavigationDirections.navigateToNote(noteType)

        fun navigateToAddReminder(addReminderArgs: AlarmClock?) =
            NavigationDirections.navigateToAddReminder(addReminderArgs)

        /**
         * Unlike the add and type reminder actions, this one requires a non-null AlarmClock.
         */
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
         * Defaults to "bpm" when called without an argument; a null is forwarded as is.
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm") =
            NavigationDirections.navigateToHistoryDialog(historyDialogType)

        fun navigateToHistoryMailDialog() = NavigationDirections.navigateToHistoryMailDialog()

        fun navigateToOverviewSpo2Dialog() = NavigationDirections.navigateToOverviewSpo2Dialog()

        fun navigateToDeviceFragment(deviceArgs: Device) =
            NavigationDirections.navigateToDeviceFragment(deviceArgs)
    }

}
