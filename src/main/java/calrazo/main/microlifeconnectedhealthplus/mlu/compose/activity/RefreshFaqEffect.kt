package calrazo.main.microlifeconnectedhealthplus.mlu.compose.activity

import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.FAQViewModel

/**
 * Runs when the FAQ page shows a stored FAQ list: reports it as present.
 */
internal fun refreshFaqEffect(viewModel: FAQViewModel) { markFaqNotEmpty(viewModel) }
