package com.belvofen.webtv.client

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.startup.InitializationProvider
import com.belvofen.webtv.client.api.ContextProvider
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: runs the app under Robolectric as Android does (MainApplication, then LauncherActivity
 * with the MAIN intent), follows each activity it starts and writes a screenshot and the view tree of
 * each screen to target/start/. Not a test of its own (surefire runs it only when named):
 *   mvn -B test -Dtest=AppStart [-Dstart.ui=SIMPLE|MODERN|FUTURE|ELLAS]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // the manifest's providers, which Android creates at an app start and Robolectric does not
        Robolectric.setupContentProvider(ContextProvider::class.java)
        Robolectric.setupContentProvider(FileProvider::class.java)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "${app.packageName}.lifecycle-process")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        TestBackend.pointAppAt(app)
        System.getProperty("start.ui")?.takeIf { it.isNotBlank() }?.let {
            PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.valueOf(it.uppercase())
        }
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, LauncherActivity::class.java)
        var screen = 0
        while (intent != null && screen < MAX_SCREENS) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className)
                .asSubclass(Activity::class.java), intent).setup().get()
            // let the screen load what it asks the backend for
            val settle = System.currentTimeMillis() + SETTLE_MS
            waitFor(SETTLE_MS + 1000) { System.currentTimeMillis() > settle }
            val name = "%02d-%s".format(++screen, activity.javaClass.name.removePrefix("com.belvofen.webtv.client."))
            record(activity, File(out, name))
            println("start: screen $name")
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
    }

    private fun record(activity: Activity, base: File) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, WIDTH, HEIGHT)
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(base.path + ".png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(base.path + ".txt").writeText(buildString { tree(root, 0) })
    }

    private fun StringBuilder.tree(view: View, depth: Int) {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? android.widget.TextView)?.text?.takeIf { it.isNotEmpty() }
        append("  ".repeat(depth)).append(view.javaClass.name)
        id?.let { append(" #").append(it) }
        if (view.visibility != View.VISIBLE) append(if (view.visibility == View.GONE) " [gone]" else " [invisible]")
        text?.let { append(" \"").append(it).append('"') }
        append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) tree(view.getChildAt(i), depth + 1)
    }

    private companion object {
        const val MAX_SCREENS = 6
        const val SETTLE_MS = 3000L
        const val WIDTH = 1280
        const val HEIGHT = 720
    }
}
