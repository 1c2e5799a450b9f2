/*
 * Gives ContactDeleteFragment its own set of navigation entry points. Each of them returns the
 * NavDirections built by the method of the same name in NavigationDirections, passing its
 * arguments unchanged. The class holds no state and can't be instantiated, so it is used only
 * through its companion functions. ContactDeleteFragment above calls NavigationDirections directly
 * instead.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The private constructor and companion object mean callers write
 * ContactDeleteFragmentDirections.navigateToX() with no instance.
 */
class ContactDeleteFragmentDirections private constructor() {
    companion object {
        /**
         * When called with no argument, overviewItem defaults to "0" before it is passed on.
         */
        fun navigateToOverviewFragment(overviewItem: String? = "0"): NavDirections = NavigationDirections.navigateToOverviewFragment(overviewItem)
        fun navigateToReminderFragment(): NavDirections = NavigationDirections.navigateToReminderFragment()
        fun navigateToHistoryFragment(): NavDirections = NavigationDirections.navigateToHistoryFragment()
        fun navigateToSettingFragment(): NavDirections = NavigationDirections.navigateToSettingFragment()
        fun navigateToBpmBottomSheet(): NavDirections = NavigationDirections.navigateToBpmBottomSheet()
        fun navigateToWeightBottomSheet(): NavDirections = NavigationDirections.navigateToWeightBottomSheet()
        fun navigateToUserEvents(): NavDirections = NavigationDirections.navigateToUserEvents()
        fun navigateToUserEvent(): NavDirections = NavigationDirections.navigateToUserEvent()
        fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections = NavigationDirections.navigateToEventsDialog(editEvent)
        /**
         * btId is non-null here, so callers must supply a value. The same holds for noteType and
         * profileType.
         */
        fun navigateToBtBottomSheet(btId: String): NavDirections = NavigationDirections.navigateToBtBottomSheet(btId)
        fun navigateToNote(noteType: String): NavDirections = NavigationDirections.navigateToNote(noteType)
        fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections = NavigationDirections.navigateToAddReminder(addReminderArgs)
        fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock): NavDirections = NavigationDirections.navigateToRepeatReminder(repeatWeekArgs)
        fun navigateToTypeReminder(typeArgs: AlarmClock?): NavDirections = NavigationDirections.navigateToTypeReminder(typeArgs)
        fun navigateToProfile(): NavDirections = NavigationDirections.navigateToProfile()
        fun navigateToContactManagement(): NavDirections = NavigationDirections.navigateToContactManagement()
        /**
         * contactStatus may be null; it is passed on to NavigationDirections as given.
         */
        fun navigateToContactEditOrAdd(contactStatus: Mail?): NavDirections = NavigationDirections.navigateToContactEditOrAdd(contactStatus)
        fun navigateToContactDelete(): NavDirections = NavigationDirections.navigateToContactDelete()
        fun navigateToProfileDialog(profileType: String): NavDirections = NavigationDirections.navigateToProfileDialog(profileType)
        /**
         * With no argument the dialog type defaults to "bpm". An explicit null is passed through
         * as null.
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections = NavigationDirections.navigateToHistoryDialog(historyDialogType)
        fun navigateToHistoryMailDialog(): NavDirections = NavigationDirections.navigateToHistoryMailDialog()
        fun navigateToOverviewSpo2Dialog(): NavDirections = NavigationDirections.navigateToOverviewSpo2Dialog()
        /**
         * deviceArgs is non-null, unlike the nullable AlarmClock and BTUserEvent parameters above.
         */
        fun navigateToDeviceFragment(deviceArgs: Device): NavDirections = NavigationDirections.navigateToDeviceFragment(deviceArgs)
    }
}
