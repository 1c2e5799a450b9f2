package calrazo.main.microlifeconnectedhealthplus.mlu.compose.activity

import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.FAQViewModel

/**
 * Runs when the FAQ page finds no stored FAQ list: reports it as empty.
 */
internal fun loadFaqEffect(viewModel: FAQViewModel) { markFaqEmpty(viewModel) }
