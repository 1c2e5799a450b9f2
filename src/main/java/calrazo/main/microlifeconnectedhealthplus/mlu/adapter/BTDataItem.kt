/*
 * Two row kinds share an id: UserList wraps one BTUserEvent with id 0, and the single Editor uses
 * Long.MAX_VALUE.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

import calrazo.main.microlifeconnectedhealthplus.mlu.model.BTUserEvent

sealed class BTDataItem {

    abstract val id: Long

    data class UserList(val list: BTUserEvent): BTDataItem() {
        override val id = 0L
    }

    object Editor: BTDataItem() {
        override val id = Long.MAX_VALUE
    }
}
