package calrazo.main.microlifeconnectedhealthplus.mlu.compose.activity

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Content with only the header item and no FAQ cards at all.
 */
internal class FaqHeaderBlock : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Single header item whose content is the screen's first shared composable
        lazyColumn.item(content = faqTutorialImageItem)
    }
}
