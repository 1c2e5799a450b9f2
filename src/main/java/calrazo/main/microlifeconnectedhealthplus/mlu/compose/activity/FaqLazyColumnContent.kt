/*
 * Fills a lazy list from the FAQDatastore passed in: first the shared top image item, then one
 * FAQCard for each FAQ entry, in list order.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.compose.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import calrazo.main.microlifeconnectedhealthplus.mlu.model.FAQDatastore

internal class FaqLazyColumnContent(
    private val faqData: FAQDatastore,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Header item followed by one card per FAQ entry
        lazyColumn.item(content = faqTopImageItem)
        // A null faqListData falls back to an empty list, so only the image item is shown.
        lazyColumn.items(faqData.faqListData ?: emptyList()) { faq ->
            FAQCard(faq)
        }
    }
}
