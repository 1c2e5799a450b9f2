package calrazo.main.microlifeconnectedhealthplus.mlu

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The resources as the app's code reads them: every layout, and the navigation graph of activity_main. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.create().get().apply {
            // activity_main's nav host opens a blank page instead of the app's first screen
            supportFragmentManager.fragmentFactory = object : FragmentFactory() {
                override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                    if (className.startsWith(packageName)) Fragment() else super.instantiate(classLoader, className)
            }
        }

    /** Each layout inflates under the app theme, its root tagged as its binding class checks ("layout/<name>_0"). */
    @Test
    fun everyLayoutInflatesWithItsBindingTag() {
        val dir = listOf(File("src/main/res/layout"), File("../src/main/res/layout")).first { it.isDirectory }
        val failures = dir.list()!!.map { it.removeSuffix(".xml") }.sorted().mapNotNull { name ->
            runCatching {
                val view = activity.layoutInflater.inflate(R.layout::class.java.getField(name).getInt(null),
                    FrameLayout(activity), false)
                if (view.tag != "layout/${name}_0") "$name: root tag ${view.tag}" else null
            }.getOrElse { "$name: $it" }
        }
        assertEquals(emptyList<String>(), failures)
    }

    /** activity_main hosts the graph `navigation`, which holds every global action NavigationDirections names. */
    @Test
    fun navigationGraphHoldsEveryAction() {
        activity.setContentView(R.layout.activity_main)
        val host = activity.supportFragmentManager.findFragmentById(R.id.myNavHostFragment) as NavHostFragment
        val graph = host.navController.graph
        assertEquals(R.id.navigation, graph.id)
        assertEquals(R.id.overViewFragment, graph.startDestinationId)
        val missing = R.id::class.java.fields.filter { it.name.startsWith("navigate_to_") }
            .filter { graph.getAction(it.getInt(null))?.destinationId?.let(graph::findNode) == null }.map { it.name }
        assertEquals(emptyList<String>(), missing)
    }
}
