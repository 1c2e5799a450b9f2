/*
 * Lists the navigation actions reachable from the history screen as companion functions. Each
 * function forwards its arguments unchanged to the function of the same name in
 * NavigationDirections and returns the NavDirections it builds: an action id bundled with its
 * arguments for the Navigation component. Nothing is stored, so the functions can be called in any
 * order and as often as needed.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history

import androidx.navigation.NavDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.NavigationDirections
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The private constructor blocks instances; only the companion functions are meant to be used.
 */
class HistoryFragmentDirections private constructor() {
    companion object {
        /**
         * The default "0" applies only when the argument is omitted; passing null explicitly
         * forwards null instead.
         */
        fun navigateToOverviewFragment(overviewItem: String? = "0"): NavDirections {
            return NavigationDirections.navigateToOverviewFragment(
                overviewItem
            )
        }

        fun navigateToReminderFragment(): NavDirections {
            return NavigationDirections.navigateToReminderFragment()
        }

        fun navigateToHistoryFragment(): NavDirections {
            return NavigationDirections.navigateToHistoryFragment()
        }

        fun navigateToSettingFragment(): NavDirections {
            return NavigationDirections.navigateToSettingFragment()
        }

        fun navigateToBpmBottomSheet(): NavDirections {
            return NavigationDirections.navigateToBpmBottomSheet()
        }

        fun navigateToWeightBottomSheet(): NavDirections {
            return NavigationDirections.navigateToWeightBottomSheet()
        }

        fun navigateToUserEvents(): NavDirections {
            return NavigationDirections.navigateToUserEvents()
        }

        fun navigateToUserEvent(): NavDirections {
            return NavigationDirections.navigateToUserEvent()
        }

        /**
         * A null editEvent is passed through as is; no check happens here.
         */
        fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections {
            return NavigationDirections.navigateToEventsDialog(
                editEvent
            )
        }

        /**
         * btId is non-null, so a missing id must be handled by the caller before building this
         * action.
         */
        fun navigateToBtBottomSheet(btId: String): NavDirections {
            return NavigationDirections.navigateToBtBottomSheet(
                btId
            )
        }

        fun navigateToNote(noteType: String): NavDirections {
            return NavigationDirections.navigateToNote(
                noteType
            )
        }

        /**
         * Accepts a null AlarmClock, unlike navigateToRepeatReminder, which demands one.
         */
        fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections {
            return NavigationDirections.navigateToAddReminder(
                addReminderArgs
            )
        }

        /**
         * The only reminder action whose AlarmClock argument is non-null.
         */
        fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock): NavDirections {
            return NavigationDirections.navigateToRepeatReminder(
                repeatWeekArgs
            )
        }

        /**
         * Like navigateToAddReminder, this accepts null and forwards it unchanged.
         */
        fun navigateToTypeReminder(typeArgs: AlarmClock?): NavDirections {
            return NavigationDirections.navigateToTypeReminder(
                typeArgs
            )
        }

        fun navigateToProfile(): NavDirections {
            return NavigationDirections.navigateToProfile()
        }

        fun navigateToContactManagement(): NavDirections {
            return NavigationDirections.navigateToContactManagement()
        }

        /**
         * contactStatus may be null and is forwarded unchanged.
         */
        fun navigateToContactEditOrAdd(contactStatus: Mail?): NavDirections {
            return NavigationDirections.navigateToContactEditOrAdd(
                contactStatus
            )
        }

        fun navigateToContactDelete(): NavDirections {
            return NavigationDirections.navigateToContactDelete()
        }

        fun navigateToProfileDialog(profileType: String): NavDirections {
            return NavigationDirections.navigateToProfileDialog(
                profileType
            )
        }

        /**
         * Omitting the argument sends "bpm", but an explicit null is forwarded as null.
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections {
            return NavigationDirections.navigateToHistoryDialog(
                historyDialogType
            )
        }

        fun navigateToHistoryMailDialog(): NavDirections {
            return NavigationDirections.navigateToHistoryMailDialog()
        }

        fun navigateToOverviewSpo2Dialog(): NavDirections {
            return NavigationDirections.navigateToOverviewSpo2Dialog()
        }

        /**
         * Needs a non-null Device, and it is forwarded without any copying here.
         */
        fun navigateToDeviceFragment(deviceArgs: Device): NavDirections {
            return NavigationDirections.navigateToDeviceFragment(deviceArgs)
        }
    }

}
