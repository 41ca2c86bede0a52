/*
 * Besides following started activities, it stops early when a started intent names no component.
 * It also prints each visible view's class, resource id and text, indented by depth. Native
 * graphics mode makes drawing the decor view produce real pixels for the PNG.
 */
package launcher

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: does the host's part of starting the app under Robolectric. It
 * creates the app from the manifest, starts the launcher activity (or, given -Dfile=PATH, sends
 * ACTION_VIEW for that file to the activity the manifest resolves), lets the main looper run,
 * follows the activities the app starts by itself, prints the one showing with its view tree and
 * writes a PNG of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    /** AppClass starts Koin with the app; stopping it lets the next test class start its own. */
    @org.junit.After fun tearDown() = org.koin.core.context.stopKoin()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard") // a device has one; storage checks read it
        val file = System.getProperty("file")
        // An empty -Dfile= counts as no file, so the launcher activity starts.
        val intent = if (file.isNullOrEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            // The absolute path gives the URI a full path; the MIME type comes from the extension
            // and is null for an unknown one.
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(File(file).absoluteFile),
                android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(file).extension))
        }
        // resolveActivity picks the manifest activity that accepts this intent; the !! ends the
        // run if none does.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        // Naming the class explicitly keeps the intent the activity receives matched to the class
        // that is built.
        intent.setClassName(app, target)
        var activity = Robolectric.buildActivity(Class.forName(target) as Class<android.app.Activity>, intent)
            .setup().get()
        // At most 20 steps of about 1.1 s each; a step that finds no new activity just keeps
        // waiting.
        for (step in 0 until 20) {
            Thread.sleep(100) // the app's background work runs in real time
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            // Starts made through the application and through the activity are recorded on
            // different shadows, so both are read.
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: continue
            // A started intent with no component, such as an implicit one, ends the following.
            val name = next.component?.className ?: break
            println("started: $name")
            activity = Robolectric.buildActivity(Class.forName(name) as Class<android.app.Activity>, next).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idle()
        println("showing: ${activity.javaClass.name}")
        val root = activity.window.decorView
        dump(root, "")
        // A view that was never laid out measures 0, and createBitmap refuses zero sizes, so each
        // side is at least 1.
        val bitmap = android.graphics.Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1),
            android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File("target/screen.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/screen.png")
    }

    private fun dump(view: View, indent: String) {
        // Views that are invisible or gone are left out together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName throws for an id with no resource entry; runCatching then prints no
        // id.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}
