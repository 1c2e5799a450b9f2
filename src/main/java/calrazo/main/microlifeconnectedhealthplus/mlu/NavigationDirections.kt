/*
 * Builds the NavDirections objects that screens hand to the Jetpack Navigation controller, one
 * factory per navigation action. Factories for actions without data return an
 * ActionOnlyNavDirections holding only the action id. The others wrap their argument in a private
 * data class that supplies the action id plus a Bundle keyed by fixed strings. The receiving
 * destination must read those same keys. For model arguments, each data class picks putParcelable
 * or putSerializable by checking the model class at runtime, and throws if the class is neither.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import calrazo.main.microlifeconnectedhealthplus.mlu.model.AlarmClock
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Device
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Mail

/**
 * The constructor is private, so no instance is ever created; every direction comes from the
 * companion factories.
 */
class NavigationDirections private constructor() {
    companion object {
        /**
         * Each action id is read once from the generated R.id table. The factories use these ids
         * for argument-free actions, and the data classes return them from actionId.
         */
        private val NAVIGATE_TO_OVERVIEW_FRAGMENT = R.id.navigate_to_overview_fragment

        private val NAVIGATE_TO_REMINDER_FRAGMENT = R.id.navigate_to_reminder_fragment

        private val NAVIGATE_TO_HISTORYFRAGMENT = R.id.navigate_to_historyFragment

        private val NAVIGATE_TO_SETTINGFRAGMENT = R.id.navigate_to_settingFragment

        private val NAVIGATE_TO_BPMBOTTOMSHEET = R.id.navigate_to_bpmBottomSheet

        private val NAVIGATE_TO_WEIGHTBOTTOMSHEET = R.id.navigate_to_weightBottomSheet

        private val NAVIGATE_TO_USEREVENTS = R.id.navigate_to_userEvents

        private val NAVIGATE_TO_USEREVENT = R.id.navigate_to_userEvent

        private val NAVIGATE_TO_EVENTS_DIALOG = R.id.navigate_to_EventsDialog

        private val NAVIGATE_TO_BT_BOTTOM_SHEET = R.id.navigate_to_btBottomSheet

        private val NAVIGATE_TO_NOTE = R.id.navigate_to_note

        private val NAVIGATE_TO_ADD_REMINDER = R.id.navigate_to_add_reminder

        private val NAVIGATE_TO_REPEAT_REMINDER = R.id.navigate_to_repeat_reminder

        private val NAVIGATE_TO_TYPE_REMINDER = R.id.navigate_to_type_reminder

        private val NAVIGATE_TO_PROFILE = R.id.navigate_to_profile

        private val NAVIGATE_TO_CONTACT_MANAGEMENT = R.id.navigate_to_contactManagement

        private val NAVIGATE_TO_CONTACT_EDIT_OR_ADD = R.id.navigate_to_contact_edit_or_add

        private val NAVIGATE_TO_CONTACT_DELETE = R.id.navigate_to_contact_delete

        private val NAVIGATE_TO_PROFILE_DIALOG = R.id.navigate_to_profile_dialog

        private val NAVIGATE_TO_HISTORY_DIALOG = R.id.navigate_to_history_dialog

        private val NAVIGATE_TO_HISTORY_MAIL_DIALOG = R.id.navigate_to_history_mail_dialog

        private val NAVIGATE_TO_OVERVIEW_SPO2_DIALOG = R.id.navigate_to_overview_spo2_dialog

        private val NAVIGATE_TO_DEVICEFRAGMENT = R.id.navigate_to_device_fragment

        /**
         * The default "0" applies only when the argument is omitted. An explicit null is passed
         * through and stored as a null string under "overviewItem".
         */
        fun navigateToOverviewFragment(overviewItem: String? = "0"): NavDirections =
                NavigateToOverviewFragment(overviewItem)

        /**
         * Argument-free actions use ActionOnlyNavDirections, whose arguments Bundle is empty. The
         * destination therefore receives no keys from this direction.
         */
        fun navigateToReminderFragment(): NavDirections =
                ActionOnlyNavDirections(NAVIGATE_TO_REMINDER_FRAGMENT)

        fun navigateToHistoryFragment(): NavDirections =
                ActionOnlyNavDirections(NAVIGATE_TO_HISTORYFRAGMENT)

        fun navigateToSettingFragment(): NavDirections =
                ActionOnlyNavDirections(NAVIGATE_TO_SETTINGFRAGMENT)

        fun navigateToBpmBottomSheet(): NavDirections =
                ActionOnlyNavDirections(NAVIGATE_TO_BPMBOTTOMSHEET)

        fun navigateToWeightBottomSheet(): NavDirections =
                ActionOnlyNavDirections(NAVIGATE_TO_WEIGHTBOTTOMSHEET)

        fun navigateToUserEvents(): NavDirections =
                ActionOnlyNavDirections(NAVIGATE_TO_USEREVENTS)

        fun navigateToUserEvent(): NavDirections =
                ActionOnlyNavDirections(NAVIGATE_TO_USEREVENT)

        /**
         * A null editEvent is allowed. It is written into the Bundle as a null value under
         * "editEvent", so the destination must handle a missing event.
         */
        fun navigateToEventsDialog(editEvent: BTUserEvent?): NavDirections =
                NavigateToEventsDialog(editEvent)

        /**
         * btId is non-null here but is stored under the snake_case key "bt_id". The key differs
         * from the parameter name, so the destination must look up "bt_id".
         */
        fun navigateToBtBottomSheet(btId: String): NavDirections =
                NavigateToBtBottomSheet(btId)

        fun navigateToNote(noteType: String): NavDirections =
                NavigateToNote(noteType)

        fun navigateToAddReminder(addReminderArgs: AlarmClock?): NavDirections =
                NavigateToAddReminder(addReminderArgs)

        /**
         * Unlike the add and type reminder factories, this one takes a non-null AlarmClock. The
         * matching data class therefore casts to non-null Parcelable or Serializable.
         */
        fun navigateToRepeatReminder(repeatWeekArgs: AlarmClock): NavDirections =
                NavigateToRepeatReminder(repeatWeekArgs)

        fun navigateToTypeReminder(typeArgs: AlarmClock?): NavDirections =
                NavigateToTypeReminder(typeArgs)

        fun navigateToProfile(): NavDirections =
                ActionOnlyNavDirections(NAVIGATE_TO_PROFILE)

        fun navigateToContactManagement(): NavDirections =
                ActionOnlyNavDirections(NAVIGATE_TO_CONTACT_MANAGEMENT)

        fun navigateToContactEditOrAdd(contactStatus: Mail?): NavDirections =
                NavigateToContactEditOrAdd(contactStatus)

        fun navigateToContactDelete(): NavDirections =
                ActionOnlyNavDirections(NAVIGATE_TO_CONTACT_DELETE)

        fun navigateToProfileDialog(profileType: String): NavDirections =
                NavigateToProfileDialog(profileType)

        /**
         * The default "bpm" applies only when the argument is omitted. An explicit null is stored
         * as a null string under "history_dialog_type".
         */
        fun navigateToHistoryDialog(historyDialogType: String? = "bpm"): NavDirections =
                NavigateToHistoryDialog(historyDialogType)

        fun navigateToHistoryMailDialog(): NavDirections =
                ActionOnlyNavDirections(NAVIGATE_TO_HISTORY_MAIL_DIALOG)

        fun navigateToOverviewSpo2Dialog(): NavDirections =
                ActionOnlyNavDirections(NAVIGATE_TO_OVERVIEW_SPO2_DIALOG)

        fun navigateToDeviceFragment(deviceArgs: Device): NavDirections =
                NavigateToDeviceFragment(deviceArgs)
    }

    /**
     * As a data class, two instances with equal overviewItem values compare equal and share a hash
     * code. This also holds for the other argument-carrying directions below.
     */
    private data class NavigateToOverviewFragment(
            val overviewItem: String? = "0"
    ) : NavDirections {
        override val actionId: Int get() = NAVIGATE_TO_OVERVIEW_FRAGMENT

        /**
         * The getter builds a fresh Bundle on every read. Changes a caller makes to one returned
         * Bundle never show up in the next read.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("overviewItem", this@NavigateToOverviewFragment.overviewItem)
        }
    }

    private data class NavigateToEventsDialog(
            val editEvent: BTUserEvent?
    ) : NavDirections {
        override val actionId: Int get() = NAVIGATE_TO_EVENTS_DIALOG

        override val arguments: Bundle get() = Bundle().apply {
            // The test is made on the declared class, not on the runtime value, so every call
            // takes the same branch. A null editEvent passes the nullable cast and is stored as
            // null. If the class implements both interfaces, Parcelable wins because it is checked
            // first.
            if (Parcelable::class.java.isAssignableFrom(BTUserEvent::class.java)) {
                putParcelable("editEvent", this@NavigateToEventsDialog.editEvent as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BTUserEvent::class.java)) {
                putSerializable("editEvent", this@NavigateToEventsDialog.editEvent as Serializable?)
            } else {
                // The exception is raised only when arguments is read, typically during navigate.
                // Creating the direction itself never throws.
                throw UnsupportedOperationException(BTUserEvent::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    private data class NavigateToBtBottomSheet(
            val btId: String
    ) : NavDirections {
        override val actionId: Int get() = NAVIGATE_TO_BT_BOTTOM_SHEET

        override val arguments: Bundle get() = Bundle().apply {
            // The Bundle key is "bt_id", matching what the destination must read.
            putString("bt_id", this@NavigateToBtBottomSheet.btId)
        }
    }

    private data class NavigateToNote(
            val noteType: String
    ) : NavDirections {
        override val actionId: Int get() = NAVIGATE_TO_NOTE

        override val arguments: Bundle get() = Bundle().apply {
            // noteType is stored under "note_type". Because the parameter is non-null, the key
            // always holds a string.
            putString("note_type", this@NavigateToNote.noteType)
        }
    }

    private data class NavigateToAddReminder(
            val addReminderArgs: AlarmClock?
    ) : NavDirections {
        override val actionId: Int get() = NAVIGATE_TO_ADD_REMINDER

        override val arguments: Bundle get() = Bundle().apply {
            // This uses the same Parcelable-first class check as the events dialog. For example, a
            // null addReminderArgs with a Parcelable AlarmClock yields
            // putParcelable("add_reminder_args", null).
            if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java)) {
                putParcelable("add_reminder_args",
                        this@NavigateToAddReminder.addReminderArgs as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(AlarmClock::class.java)) {
                putSerializable("add_reminder_args",
                        this@NavigateToAddReminder.addReminderArgs as Serializable?)
            } else {
                throw UnsupportedOperationException(AlarmClock::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    private data class NavigateToRepeatReminder(
            val repeatWeekArgs: AlarmClock
    ) : NavDirections {
        override val actionId: Int get() = NAVIGATE_TO_REPEAT_REMINDER

        override val arguments: Bundle get() = Bundle().apply {
            // The casts here are non-nullable, which matches the non-null repeatWeekArgs field.
            // Both branches write under "repeat_week_args".
            if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java)) {
                putParcelable("repeat_week_args",
                        this@NavigateToRepeatReminder.repeatWeekArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AlarmClock::class.java)) {
                putSerializable("repeat_week_args",
                        this@NavigateToRepeatReminder.repeatWeekArgs as Serializable)
            } else {
                throw UnsupportedOperationException(AlarmClock::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    private data class NavigateToTypeReminder(
            val typeArgs: AlarmClock?
    ) : NavDirections {
        override val actionId: Int get() = NAVIGATE_TO_TYPE_REMINDER

        override val arguments: Bundle get() = Bundle().apply {
            // typeArgs is nullable, so a null value is stored under "type_args" by whichever
            // branch the AlarmClock class selects.
            if (Parcelable::class.java.isAssignableFrom(AlarmClock::class.java)) {
                putParcelable("type_args",
                        this@NavigateToTypeReminder.typeArgs as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(AlarmClock::class.java)) {
                putSerializable("type_args",
                        this@NavigateToTypeReminder.typeArgs as Serializable?)
            } else {
                throw UnsupportedOperationException(AlarmClock::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    private data class NavigateToContactEditOrAdd(
            val contactStatus: Mail?
    ) : NavDirections {
        override val actionId: Int get() = NAVIGATE_TO_CONTACT_EDIT_OR_ADD

        override val arguments: Bundle get() = Bundle().apply {
            // The class check runs on Mail. A null contactStatus is stored under "contact_status",
            // so the destination can tell it apart from a supplied contact.
            if (Parcelable::class.java.isAssignableFrom(Mail::class.java)) {
                putParcelable("contact_status", this@NavigateToContactEditOrAdd.contactStatus as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Mail::class.java)) {
                putSerializable("contact_status", this@NavigateToContactEditOrAdd.contactStatus as Serializable?)
            } else {
                throw UnsupportedOperationException(Mail::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    private data class NavigateToProfileDialog(
            val profileType: String
    ) : NavDirections {
        override val actionId: Int get() = NAVIGATE_TO_PROFILE_DIALOG

        override val arguments: Bundle get() = Bundle().apply {
            // profileType is non-null, so "profile_type" always holds a string when this direction
            // is used.
            putString("profile_type", this@NavigateToProfileDialog.profileType)
        }
    }

    private data class NavigateToHistoryDialog(
            val historyDialogType: String? = "bpm"
    ) : NavDirections {
        override val actionId: Int get() = NAVIGATE_TO_HISTORY_DIALOG

        override val arguments: Bundle get() = Bundle().apply {
            // The value stored here is whatever the factory received, including "bpm" when the
            // caller omitted it.
            putString("history_dialog_type", this@NavigateToHistoryDialog.historyDialogType)
        }
    }

    private data class NavigateToDeviceFragment(
            val deviceArgs: Device
    ) : NavDirections {
        override val actionId: Int get() = NAVIGATE_TO_DEVICEFRAGMENT

        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(Device::class.java)) {
                // deviceArgs is non-null and cast without a nullable marker. The "device_args"
                // entry therefore always holds a Device when the class check succeeds.
                putParcelable("device_args", this@NavigateToDeviceFragment.deviceArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Device::class.java)) {
                putSerializable("device_args", this@NavigateToDeviceFragment.deviceArgs as Serializable)
            } else {
                // This is reached only if Device implements neither Parcelable nor Serializable,
                // and it fails when arguments is read.
                throw UnsupportedOperationException(Device::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
