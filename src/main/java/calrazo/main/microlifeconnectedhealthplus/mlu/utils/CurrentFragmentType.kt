/*
 * Maps each screen type to a string resource id held in value, so a caller can turn a screen type
 * into its display text.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.utils

import calrazo.main.microlifeconnectedhealthplus.mlu.R

/**
 * value holds an R.string id, not a position or code.
 */
enum class CurrentFragmentType(val value: Int) {
    OVERVIEW(R.string.overview),
    PATIENT_MANAGEMENT(R.string.patient_management),
    PATIENT_ADD(R.string.add_patient),
    NOTE(R.string.note),
    REMINDER(R.string.reminder),
    ADD_REMINDER(R.string.add_reminder),
    TO_DO(R.string.to_do),
    REPEAT(R.string.repeat),
    HISTORY(R.string.space),
    SETTING(R.string.setting),
    PROFILE(R.string.my_profile),
    CONTACT_MANAGEMENT(R.string.contact_management),
    CONTACT_EDIT(R.string.edit_contact),
    CONTACT_DELETE(R.string.edit)
}
