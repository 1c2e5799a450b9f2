/*
 * Names the four history record types; their declaration order sets the pager's page order.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

enum class HistoryTypeFilter(val value: String) {
    BPM("BPM"),
    BT("BT"),
    SPO("SPO2"),
    WEIGHT("WEIGHT")
}
