/*
 * Calls the view model's isFAQEmpty with true; markFaqNotEmpty passes false.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.compose.activity

import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.FAQViewModel

internal fun markFaqEmpty(viewModel: FAQViewModel) { viewModel.isFAQEmpty(true) }
