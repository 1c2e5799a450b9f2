/*
 * Names the four reading kinds, each paired with a string value.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.adapter

enum class OverviewTypeFilter(val value : String){
    BPM("BPM"),
    BT("BT"),
    SPO2("SPO2"),
    WEIGHT("WEIGHT")
}
