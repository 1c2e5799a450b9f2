package calrazo.main.microlifeconnectedhealthplus.mlu

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): LogoActivity launched under Robolectric with the stand-in servers running. It clicks
 * nothing; it reports the screen the app reaches by itself: the activity, the texts shown, and a PNG of the window
 * (app/target/start.png). Run with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() = AppRun().use { run ->
        run.start()
        val screen = run.settle(4000)
        val root = screen.window.decorView
        val png = File("target/start.png")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen reached: ${screen.javaClass.name}")
        println("Texts shown: ${run.texts()}")
        println("Window: ${png.absolutePath}")
    }
}
