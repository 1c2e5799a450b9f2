/*
 * Two list row kinds, each with a fixed id: every ReminderType has 0, every Other has
 * Long.MAX_VALUE.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

sealed class ToDoDataItem {
    data class ReminderType(val list: ReminderTypeElement) : ToDoDataItem() {
        override val id: Long = 0L
    }

    data class Other(val title: String) : ToDoDataItem() {
        override val id: Long = Long.MAX_VALUE
    }

    abstract val id: Long
}
