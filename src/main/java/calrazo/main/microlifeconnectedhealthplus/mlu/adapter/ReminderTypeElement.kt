/*
 * Maps the three reminder types to their display string resource ids.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import calrazo.main.microlifeconnectedhealthplus.mlu.R

enum class ReminderTypeElement(val value: Int) {
    READING(R.string.reading),
    MEDICINE(R.string.medicine),
    DOCTOR(R.string.doctor);
}
