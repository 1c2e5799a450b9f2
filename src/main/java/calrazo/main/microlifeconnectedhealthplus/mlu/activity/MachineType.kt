/*
 * Lowercase device class strings that sendAPI passes to the system info call.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

enum class MachineType(val value: String) {
    PAD("pad"),
    PHONE("phone")
}
