/*
 * Converts blood pressure, height, weight and temperature between metric and imperial units and
 * formats numbers for display. Each method is a stateless calculation.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

import kotlin.math.roundToInt

class UnitUtil {

    companion object {
        const val SHARED_PREF_NAME = "CalrazoHealth"
        const val TYPE_BPM = "BPM"
        const val TYPE_WEIGHT = "WEIGHT"
        const val TYPE_BT = "BT"
    }

    fun mmHgToKpa(mmhg: Int): Int {
        val unit = 0.13332237
        // Rounds to a whole kPa, e.g. 120 mmHg × 0.13332237 = 15.9987 gives 16.
        return (mmhg * unit).roundToInt()
    }

    fun kpa2mmHg(kpa: Int): Float {
        val unit = 0.13332237f
        val number = kpa / unit
        val df = DecimalFormat("0.#")
        df.roundingMode = RoundingMode.HALF_DOWN
        val result = df.format(number)
        // DecimalFormat follows the default locale, which may use a comma as the decimal
        // separator, and toFloat cannot parse that, so the comma is swapped for a dot. For
        // example, 16 kPa gives 120.0098, which formats as "120" and is returned as 120.0.
        return if (result.contains(",")) result.replace(",", ".").toFloat() else result.toFloat()
    }

    fun numberFormat1(number: Float): String {
        // Rounds to two decimals and then prints with none, e.g. 72.456 becomes "72".
        val num: Float = (number * 100).roundToInt() / 100.0f
        return String.format(Locale.getDefault(), "%.0f", num)
    }

    fun numberFormat2(number: Float): String {
        val num: Double = (number * 100).roundToInt() / 100.0
        return String.format(Locale.getDefault(), "%.1f", num)
    }

    /**
     * Inches left after whole feet, e.g. 180 cm / 2.54 rounds to 71 in, which is 5 ft 11 in, giving 11.
     */
    fun cm2inch(cm: Float): Int {
        return (cm / 2.54).roundToInt() % 12
    }

    fun inch2cm(ft: Int, inch: Int): Int {
        // 5 ft 11 in is 71 in × 2.54 = 180.34, which rounds to 180 cm.
        return ((ft * 12 + inch) * 2.54).roundToInt()
    }

    fun cm2ft(cm: Float): Int {
        // Whole feet of the rounded total inches, so cm2inch never reaches 12.
        return (cm / 2.54).roundToInt() / 12
    }

    fun kg2lb(weight: Float): Float {
        val unit = 2.20462f
        return weight * unit
    }

    fun lb2kg(lb: Float): Float {
        val unit = 0.45359236f
        return lb * unit
    }

    fun tempCToF(temp: Float): Float {
        val unit = 1.8f
        return (temp * unit + 32)
    }

    fun tempFToC(temp: Float): Float {
        val unit = 5.0f / 9.0f
        return ((temp - 32) * unit)
    }
}
