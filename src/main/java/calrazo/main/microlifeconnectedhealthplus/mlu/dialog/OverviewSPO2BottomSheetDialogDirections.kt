/*
 * Builds NavDirections by forwarding each call, with the same arguments, to the matching
 * NavigationDirections function and returning its result. The class holds no state, and call order
 * does not matter. The only behaviour added here comes from two parameter defaults. The resulting
 * NavDirections carries an action id and an argument Bundle, ready for NavController.navigate.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.dialog

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The constructor is private, so the class is never instantiated and its functions are reached
 * through the companion object, as in OverviewSPO2BottomSheetDialogDirections.navigateToProfile().
 */
class OverviewSPO2BottomSheetDialogDirections private constructor() {
    companion object {
        /**
         * A call written as navigateToOverviewFragment() sends "0". A call written as
         * navigateToOverviewFragment(null) sends null, because a default applies only when the
         * argument is omitted.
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

        /**
         * A null editEvent is accepted and passed on unchanged. There is no default, so the
         * argument must always be written out.
         */
        fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections =
            NavigationDirections.navigateToEventsDialog(editEvent)

        fun navigateToBtBottomSheet(btId: String): NavDirections =
            NavigationDirections.navigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String): NavDirections =
            NavigationDirections.navigateToNote(noteType)

        fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections =
            NavigationDirections.navigateToAddReminder(addReminderArgs)

        /**
         * repeatWeekArgs is non-nullable, while the add and type reminder functions accept
         * AlarmClock?. A null value is therefore stopped by the Kotlin compiler here.
         */
        fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock): NavDirections =
            NavigationDirections.navigateToRepeatReminder(repeatWeekArgs)

        fun navigateToTypeReminder(typeArgs: AlarmClock?): NavDirections =
            NavigationDirections.navigateToTypeReminder(typeArgs)

        fun navigateToProfile(): NavDirections =
            NavigationDirections.navigateToProfile()

        fun navigateToContactManagement(): NavDirections =
            NavigationDirections.navigateToContactManagement()

        fun navigateToContactEditOrAdd(contactStatus: Mail?): NavDirections =
            NavigationDirections.navigateToContactEditOrAdd(contactStatus)

        fun navigateToContactDelete(): NavDirections =
            NavigationDirections.navigateToContactDelete()

        fun navigateToProfileDialog(profileType: String): NavDirections =
            NavigationDirections.navigateToProfileDialog(profileType)

        /**
         * An omitted argument becomes "bpm". An explicit null is forwarded as null.
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections =
            NavigationDirections.navigateToHistoryDialog(historyDialogType)

        fun navigateToHistoryMailDialog(): NavDirections =
            NavigationDirections.navigateToHistoryMailDialog()

        fun navigateToOverviewSpo2Dialog(): NavDirections =
            NavigationDirections.navigateToOverviewSpo2Dialog()

        /**
         * A Device is required, with no nullable type and no default.
         */
        fun navigateToDeviceFragment(deviceArgs: Device): NavDirections =
            NavigationDirections.navigateToDeviceFragment(deviceArgs)
    }
}
