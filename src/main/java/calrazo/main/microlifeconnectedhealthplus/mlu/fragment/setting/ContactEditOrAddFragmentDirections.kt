/*
 * Exposes the navigation targets reachable from the contact edit-or-add screen as functions in one
 * companion object, each returning a NavDirections. Each function forwards its arguments unchanged
 * to the same-named function of NavigationDirections and returns that result, so this class holds
 * no state and adds no logic. A change to any argument list here has to match the signature of the
 * NavigationDirections function it calls.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.setting

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The private constructor means the class is never instantiated; callers use only the companion's
 * functions.
 */
class ContactEditOrAddFragmentDirections private constructor() {
    companion object {
        /**
         * overviewItem defaults to the string "0" when omitted; an explicit null is still allowed
         * and is passed through as is.
         */
        fun navigateToOverviewFragment(
            overviewItem: String? = "0"
        ): NavDirections =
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

        fun navigateToUserEvents(): NavDirections = NavigationDirections.navigateToUserEvents()

        fun navigateToUserEvent(): NavDirections = NavigationDirections.navigateToUserEvent()

        /**
         * editEvent may be null and is forwarded without any check.
         */
        fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections =
            NavigationDirections.navigateToEventsDialog(editEvent)

        /**
         * btId, noteType and profileType are non-null strings with no default, so every caller
         * must supply them.
         */
        fun navigateToBtBottomSheet(btId: String): NavDirections =
            NavigationDirections.navigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String): NavDirections =
            NavigationDirections.navigateToNote(noteType)

        /**
         * The reminder targets differ in nullability: add and type accept a null AlarmClock, while
         * repeat requires a non-null one.
         */
        fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections =
            NavigationDirections.navigateToAddReminder(addReminderArgs)

        fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock): NavDirections =
            NavigationDirections.navigateToRepeatReminder(repeatWeekArgs)

        fun navigateToTypeReminder(typeArgs: AlarmClock?): NavDirections =
            NavigationDirections.navigateToTypeReminder(typeArgs)

        fun navigateToProfile(): NavDirections = NavigationDirections.navigateToProfile()

        fun navigateToContactManagement(): NavDirections =
            NavigationDirections.navigateToContactManagement()

        /**
         * Takes the same nullable Mail type that ContactEditOrAddFragmentArgs holds, so null is
         * accepted here too.
         */
        fun navigateToContactEditOrAdd(contactStatus: Mail?): NavDirections =
            NavigationDirections.navigateToContactEditOrAdd(contactStatus)

        fun navigateToContactDelete(): NavDirections =
            NavigationDirections.navigateToContactDelete()

        fun navigateToProfileDialog(profileType: String): NavDirections =
            NavigationDirections.navigateToProfileDialog(profileType)

        /**
         * historyDialogType defaults to "bpm". Besides overviewItem, it is the only parameter in
         * this class with a default.
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections =
            NavigationDirections.navigateToHistoryDialog(historyDialogType)

        fun navigateToHistoryMailDialog(): NavDirections =
            NavigationDirections.navigateToHistoryMailDialog()

        fun navigateToOverviewSpo2Dialog(): NavDirections =
            NavigationDirections.navigateToOverviewSpo2Dialog()

        /**
         * deviceArgs is a non-null Device, so this target cannot be requested without one.
         */
        fun navigateToDeviceFragment(deviceArgs: Device): NavDirections =
            NavigationDirections.navigateToDeviceFragment(deviceArgs)
    }
}
