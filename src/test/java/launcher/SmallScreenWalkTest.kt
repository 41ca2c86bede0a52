/*
 * screens holds the controllers of the activities started so far, and activity is the newest of
 * them. settle advances the looper in real time and appends any activity the app started, so every
 * touch and back must be followed by a settle. top reads the window manager's list of root views
 * to find the window drawn last. hit copies touch dispatch by searching children from the highest
 * z down. check combines these: a control must have a size, lie in the window or inside a list's
 * visible part, and a tap at its centre must land on it, in it or on an ancestor. Screens left by
 * back are destroyed by hand so that activity points to the front one.
 */
package launcher

import android.app.Activity
import android.app.AppOpsManager
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

/**
 * A phone of 360 by 740 dp: from the launcher, by touches at the places the controls are drawn, through
 * home, storage, a video in the player, and the safe folder's PIN and pattern screens. On each screen
 * every control and text that shows must have a size, lie on the screen (or in a list that scrolls)
 * and be the view a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class SmallScreenWalkTest {
    @After fun tearDown() = org.koin.core.context.stopKoin()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<Activity>>()
    private val activity get() = screens.lastOrNull()?.get()

    /**
     * Each round returns early once until holds, and otherwise the loop stops after times rounds
     * without failing; the caller checks the screen afterwards.
     */
    private fun settle(times: Int = 12, until: () -> Boolean = { false }) = repeat(times) {
        if (until()) return
        Thread.sleep(20) // the app's background work runs in real time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Starts made through the application and through the current activity are recorded
        // separately, so both are read.
        val next = shadowOf(app).nextStartedActivity ?: activity?.let { shadowOf(it).nextStartedActivity }
        // Intents without a component are skipped, so only explicit starts add a screen.
        if (next?.component != null) screens.add(Robolectric.buildActivity(
            Class.forName(next.component!!.className) as Class<Activity>, next).setup())
    }

    /** The window on top: the screen, or a sheet or dialog over it. */
    private fun top(): View {
        // WindowManagerGlobal's mViews field is read by reflection; its last attached and visible
        // root is taken as the topmost window, which may be a sheet or dialog.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return views.last { it.isAttachedToWindow && it.visibility == View.VISIBLE }
    }

    /**
     * A view that is not shown drops its whole subtree, since none of its children can be shown.
     */
    private fun shown(root: View): List<View> =
        if (!root.isShown) emptyList() else listOf(root) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    private fun inList(view: View): View? {
        var p = view.parent as? View
        // Stops at the nearest scrolling ancestor, ViewPager included; null means the view sits in
        // none.
        while (p != null && p !is RecyclerView && p !is NestedScrollView && p !is android.widget.ScrollView && p !is android.widget.HorizontalScrollView && p !is androidx.viewpager.widget.ViewPager) p = p.parent as? View
        return p
    }

    /** The view a touch at ([x], [y]) of the window goes to: the topmost clickable one there. */
    private fun hit(view: View, x: Int, y: Int): View? {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Coordinates are in the window, and the right and bottom edges are excluded, as in touch
        // dispatch.
        if (!view.isShown || x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        // Children are tried from the highest z first; among equal z the later child comes first,
        // because sortedBy keeps the original order and the list is then reversed.
        if (view is ViewGroup) (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }.reversed()
            .firstNotNullOfOrNull { hit(it, x, y) }?.let { return it }
        // When no child at the point takes clicks, this view is the target only if it takes clicks
        // itself; null lets the search continue with views beneath it.
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    /** Fails on a control or text of the top window that is 0 px, off the screen or covered. */
    private fun check(screen: String, root: View = top()) {
        for (view in shown(root)) {
            val control = view.hasOnClickListeners() || view is android.widget.EditText
            // Only controls and non-empty texts are checked; plain layouts and empty labels are
            // skipped.
            if (!control && (view !is TextView || view.text.isEmpty())) continue
            // shown(view) counts the view itself, so a size of 1 means a group with no shown
            // children.
            if (view is ViewGroup && shown(view).size == 1) continue // a holder the code fills, still empty
            val name = "$screen: ${view.javaClass.simpleName} ${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")} \"${(view as? TextView)?.text ?: ""}\""
            if (view.width == 0 || view.height == 0) fail("$name is 0 px")
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            // The centre is also where touch taps, so reach is tested at the same point a tap
            // uses.
            val x = at[0] + view.width / 2
            val y = at[1] + view.height / 2
            val list = inList(view)
            // A view inside a scroller is checked only while its centre lies within the scroller's
            // visible part; the off-screen test applies only outside lists.
            if (list != null) { val seen = Rect(); if (!list.getGlobalVisibleRect(seen) || !seen.contains(x, y)) continue }
            else if (at[0] < 0 || at[1] < 0 || at[0] + view.width > root.width || at[1] + view.height > root.height) fail("$name is off the screen")
            // The touch goes to the control, to a view in it, or to a view around it that takes it on.
            val touched = hit(root, x, y)
            // up climbs from the touched view; reaching view means the touch landed on the control
            // or inside it.
            var up: View? = touched
            while (up != null && up !== view) up = up.parent as? View
            // around climbs from the control; reaching touched means one of its ancestors took the
            // touch.
            var around: View? = view
            while (around != null && around !== touched) around = around.parent as? View
            // Texts that are not controls only need a size and a place on screen; being reached is
            // required of controls alone.
            if (control && up == null && around == null) fail("$name is not reached by a touch")
        }
    }

    /** A finger's tap at the middle of the text [word] as it is drawn. */
    private fun touch(word: String) =
        touch(shown(top()).firstOrNull { it is TextView && it.text.toString() == word } ?: fail("no \"$word\" shown") as Nothing)

    private fun touch(view: View) {
        val root = view.rootView
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart form a tap, so the click passes through
        // the views' own touch handling rather than performClick.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Settling after each tap picks up any activity the tap started.
        settle()
    }

    @Test
    fun fromTheLauncherEveryScreenOnTheWayKeepsItsControlsOnTheScreenAndInReach() {
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(92, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        AppPreferences.preferences.edit().putBoolean("IS_FIRST", true).commit() // the onboarding is done
        File(Environment.getExternalStorageDirectory(), "a.txt").writeText("a")
        // Movies/alps.mp4 gives the Videos screen one row to open; its 8 zero bytes cannot be
        // played.
        File(Environment.getExternalStorageDirectory(), "Movies").mkdirs()
        File(Environment.getExternalStorageDirectory(), "Movies/alps.mp4").writeBytes(ByteArray(8))
        // A device always has a screen brightness setting; the video player starts from it.
        android.provider.Settings.System.putInt(app.contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, 128)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        screens.add(Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup())
        // Home counts as ready once "Recycle bin" shows, with up to 40 rounds allowed for that.
        settle(40) { shown(top()).any { it is TextView && it.text.toString() == "Recycle bin" } }
        check("home")
        touch("Internal storage")
        check("storage")
        activity!!.onBackPressed()
        // onBackPressed leaves the controller in screens; removing and destroying it makes
        // activity the home screen again.
        screens.removeAt(screens.size - 1).pause().stop().destroy() // back leaves storage for home
        settle()
        touch("Videos")
        check("videos")
        // The thumbnail is tapped by its id because it has no text to find.
        touch(activity!!.findViewById<View>(R.id.img_video))
        // The player's window, beneath the error an 8-byte file brings up.
        check("player", activity!!.window.decorView)
        for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP))
            top().dispatchKeyEvent(android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK)) // closes the error
        // Two screens are removed, the player and then the videos list, which leaves home in
        // front.
        screens.removeAt(screens.size - 1).pause().stop().destroy()
        screens.removeAt(screens.size - 1).pause().stop().destroy()
        settle()
        touch("Private files")
        check("PIN")
        touch("Pattern")
        check("pattern")
        touch("PIN")
        check("PIN")
        // After going to Pattern and back, "Pattern" must be shown exactly once on the PIN screen.
        assertEquals(1, shown(top()).count { it is TextView && it.text.toString() == "Pattern" })
    }
}
