/*
 * Builds a two-page help screen, with a tutorial page and an FAQ page inside a horizontal pager,
 * under a close icon and a row of tab images. The tab row and the pager share one pager state. The
 * tab row draws the current page's tab as selected and animates the pager when the other tab is
 * tapped. FAQ data comes from the view model's datastore flow, collected as compose state. While
 * faqListData is null, the FAQ page shows a placeholder text and launches loadFaqEffect; otherwise
 * it launches refreshFaqEffect and lists the entries. Each FAQCard keeps its own expand flag and
 * shows its HTML answer through WebViewContent, which hosts an Android WebView.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.compose.activity

import android.webkit.WebView
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.example.faqcloudapi.data.FAQListData
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.compose.arialBold
import calrazo.main.microlifeconnectedhealthplus.mlu.model.FAQDatastore
import calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.FAQViewModel

/**
 * List item showing the FAQ tutorial image.
 */
internal val faqTutorialImageItem: @Composable LazyItemScope.() -> Unit = {
    Image(painter = painterResource(R.drawable.faq_tutorial), "tutorial_top", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillWidth)
}

/**
 * List item showing the FAQ header image.
 */
internal val faqTopImageItem: @Composable LazyItemScope.() -> Unit = {
    Image(painter = painterResource(R.drawable.faq_top), "faq", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillWidth)
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun FAQScreen(viewModel: FAQViewModel) {

    // The tab row reads currentPage to choose which tab looks selected, and tab clicks scroll the
    // pager, so both parts stay in step through this one state object.
    val pagerState = rememberPagerState()

    val datastore = viewModel.datastore

    // The initial empty FAQDatastore gives the first frame a value before the flow emits. Because
    // `.value` is read here, every emission recomposes the whole screen, which moves page 1 from
    // the placeholder branch to the list branch once faqListData is set.
    val faqDatastore = datastore.data.collectAsState(initial = FAQDatastore()).value

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_clear),
                    contentDescription = "clear",
                    modifier = Modifier
                        .size(40.dp)
                        .padding(5.dp)
                        .align(Alignment.TopEnd)
                        .clickable {
                            // The close icon only forwards to the view model; this composable does
                            // no navigation of its own.
                            viewModel.onBack()
                        },
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.gray_484848))
                )
            }
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // animateScrollToPage is a suspend function and click handlers are not, so the
                // calls run in this composition-bound scope, which cancels a running animation if
                // the row leaves composition.
                val scope = rememberCoroutineScope()
                // With indication set to null, the tab images show no ripple when pressed.
                val interactionSource = MutableInteractionSource()
                // The tab of the current page is shown selected; the other tab switches the page.
                if (pagerState.currentPage == 0) {
                    // The selected tab has no clickable modifier, so tapping the current page's
                    // tab does nothing.
                    Image(
                        painter = painterResource(id = R.drawable.menu_button_tutorial_01),
                        contentDescription = "o_tutorial",
                        modifier = Modifier.weight(1f),
                        contentScale = ContentScale.FillWidth
                    )
                    Image(
                        painter = painterResource(id = R.drawable.menu_button_faq_011),
                        contentDescription = "x_faq",
                        modifier = Modifier.weight(1f).clickable(
                            indication = null,
                            interactionSource = interactionSource) {
                            scope.launch { pagerState.animateScrollToPage(1) }
                        },
                        contentScale = ContentScale.FillWidth
                    )
                } else if (pagerState.currentPage == 1) {
                    Image(
                        painter = painterResource(id = R.drawable.menu_button_tutorial_011),
                        contentDescription = "x_tutorial",
                        modifier = Modifier.weight(1f).clickable(
                            indication = null,
                            interactionSource = interactionSource) {
                            scope.launch { pagerState.animateScrollToPage(0) }
                        },
                        contentScale = ContentScale.FillWidth
                    )
                    Image(
                        painter = painterResource(id = R.drawable.menu_button_faq_01),
                        contentDescription = "o_faq",
                        modifier = Modifier.weight(1f),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
            // The page count of 2 matches the two tab states and the two `when` branches. A page
            // index outside 0 and 1 would match no branch and render empty.
            HorizontalPager(
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
                count = 2,
                verticalAlignment = Alignment.Top
            ) {
                when (it) {
                    0 ->
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            content = FaqHeaderBlock()
                        )
                    1 ->
                        if (faqDatastore.faqListData == null) {
                            // The constant key makes the effect run once each time this branch
                            // enters composition. When data arrives, the branch is swapped, this
                            // effect is cancelled, and the list branch's effect starts. If the
                            // page leaves composition and comes back, the effect runs again.
                            LaunchedEffect(true) {
                                loadFaqEffect(viewModel)
                            }
                            Box(
                                modifier = Modifier.fillMaxSize().padding(30.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // `16.dp()` calls the Int extension at the end of the file and
                                // gives a TextUnit, not a Dp.
                                Text(text = stringResource(R.string.FAQ_page_display), fontSize = 16.dp(), fontFamily = arialBold)
                            }
                        } else {
                            // The stored list is drawn at once, and this effect is started
                            // alongside it, once per entry of the branch into composition.
                            LaunchedEffect(true) {
                                refreshFaqEffect(viewModel)
                            }
                            LazyColumn(
                                modifier = Modifier.fillMaxWidth(),
                                content = FaqLazyColumnContent(faqDatastore)
                            )
                        }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FAQCard(faqListData: FAQListData) {
    // Each card holds its own flag, so expanding one card leaves the others unchanged.
    var isExpand by remember { mutableStateOf(false) }
    // Not set independently: it is overwritten from isExpand during every composition further
    // down.
    var expandIcon by remember { mutableStateOf(R.drawable.ic_keyboard_arrow_down) }

    // The whole card surface is the toggle. The clickable Card overload is why the experimental
    // Material opt-in is needed.
    Card(
        onClick = {
            isExpand = !isExpand
        },
        modifier = Modifier.fillMaxWidth().padding(3.dp),
        backgroundColor = colorResource(R.color.faq_gray_background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioNoBouncy,
                        stiffness = Spring.StiffnessLow
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(16.dp))
                // The leading and trailing newlines add an empty line above and below the title,
                // which acts as vertical padding inside the card.
                Text(
                    text = "\n${faqListData.title}\n",
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.faq_text_color),
                    fontSize = 16.dp(), fontFamily = arialBold
                )
                Spacer(modifier = Modifier.width(48.dp))
                Box(
                    modifier = Modifier.size(20.dp).padding(end = 5.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Image(
                        painter = painterResource(id = expandIcon),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        colorFilter = ColorFilter.tint(colorResource(R.color.faq_text_color))
                    )
                }
            }
            // Writing state during composition schedules another pass. The second pass computes
            // the same icon from the same isExpand, so the value settles. For example, after a tap
            // sets isExpand to true, the icon becomes arrow-up and stays there.
            expandIcon =
                if (isExpand) {
                    R.drawable.ic_keyboard_arrow_up
                } else {
                    R.drawable.ic_keyboard_arrow_down
                }
            if (isExpand) {
                // The WebView exists only while the card is expanded; collapsing removes it from
                // composition along with its loaded page.
                WebViewContent(html = faqListData.content)
            }
        }
    }
}

@Composable
fun WebViewContent(html: String) {
    Row(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.white)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        Spacer(modifier = Modifier.width(10.dp))
        // factory creates the WebView once per entry into composition. update loads the HTML
        // string directly, with no base or history URL, and declares UTF-8 so that non-ASCII
        // answer text decodes correctly.
        AndroidView(
            factory = { context -> WebView(context) },
            update = {
                it.loadDataWithBaseURL(
                    null,
                    html,
                    "text/html; charset=UTF-8",
                    "UTF-8",
                    null
                )
            }
        )
    }

}

@Composable
@Preview(showBackground = true)
fun PreviewFAQCard() {
    // Sample arguments are passed positionally to FAQListData's constructor only so the card can
    // be drawn in the IDE preview.
    FAQCard(faqListData = FAQListData(1, "Title", "content", 1, "test"))
}

@Composable
fun Int.dp(): TextUnit {
    val density = LocalDensity.current
    return with(density) {
        this@dp.dp.toSp()
    }
}
