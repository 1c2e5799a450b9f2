package calrazo.main.microlifeconnectedhealthplus.mlu.compose.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import calrazo.main.microlifeconnectedhealthplus.mlu.R

/**
 * List item showing the FAQ tutorial image.
 */
internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Image(painter = painterResource(R.drawable.faq_tutorial), "tutorial_top", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillWidth)
}

/**
 * List item showing the FAQ header image.
 */
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    Image(painter = painterResource(R.drawable.faq_top), "faq", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillWidth)
}
