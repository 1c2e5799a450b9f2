/*
 * Lambda that builds a new WebView from the given Context on each call.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.compose.activity

import android.content.Context
import android.webkit.WebView

internal val WebViewFactory = { context: Context -> WebView(context) }
