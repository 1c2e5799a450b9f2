/*
 * Declares the shared bold font family, built from one bundled font resource, for compose text.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import calrazo.main.microlifeconnectedhealthplus.mlu.R

val arialBold = FontFamily(
    Font(R.font.arial_blod)
)
