/*
 * Calls the view model's isFAQEmpty with false, the opposite of markFaqEmpty.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.compose.activity

import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.FAQViewModel

internal fun markFaqNotEmpty(viewModel: FAQViewModel) { viewModel.isFAQEmpty(false) }
