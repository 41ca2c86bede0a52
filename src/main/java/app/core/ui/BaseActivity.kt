/*
 * Base for binding-backed activities: attachBaseContext first applies the locale saved under
 * app_language, then onCreate draws edge to edge, sets the binding root as content padded by the
 * system bar insets, and runs initViews before initListeners. The activity is also a
 * main-dispatcher coroutine scope that is cancelled in onDestroy, and its own ActionMode callback,
 * which takes its menu from getActionMenuRes and clears selectedItems when the mode ends.
 */
package app.core.ui

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.appcompat.app.AppCompatActivity as ActivityRef
import app.locale.LocaleWrapper
import app.core.AppPreferences
import androidx.core.view.WindowCompat.setDecorFitsSystemWindows as setEdgeToEdge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import java.util.Locale
import kotlin.coroutines.CoroutineContext

abstract class BaseActivity<VB : ViewBinding>(
    val bindingInflater: (LayoutInflater) -> VB
) : ActivityRef(), CoroutineScope, ActionMode.Callback {

    private val scope = CoroutineScope(Dispatchers.Main)
    val selectedItems = ArrayList<Any>()
    /**
     * The lazy value is unsynchronised, so it should be read only from the main thread; onCreate
     * makes the first access.
     */
    val binding: VB by lazy(LazyThreadSafetyMode.NONE) {
        bindingInflater(layoutInflater)
    }

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdge(window, false)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.initViews()
        binding.initListeners()
    }

    override fun attachBaseContext(base: Context) {
        val prefs = AppPreferences.preferences
        // A stored 0 and a missing key both count as the default and become the index of "en" in
        // languageCodes; other stored indexes are used directly, with 100 mapped to 0.
        var langIndex = prefs.getInt("app_language", DEFAULT_INDEX)
        if (langIndex == DEFAULT_INDEX)
            langIndex = util.DateFormatter.languageCodes().indexOf("en")
        if (langIndex == 100) langIndex = 0
        val languageCode = util.DateFormatter.languageCodes()[langIndex]
        val locale = Locale(languageCode)
        super.attachBaseContext(LocaleWrapper.wrap(base!!, locale))
    }

    override fun onDestroy() {
        // Both the activity's own main scope and lifecycleScope are cancelled before
        // super.onDestroy runs.
        scope.coroutineContext[Job]?.cancel()
        lifecycleScope.cancel()
        super.onDestroy()
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    /**
     * Returning false when no menu resource is given stops the action mode from starting, as the
     * ActionMode.Callback contract defines.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (getActionMenuRes() == null) return false
        mode?.menuInflater?.inflate(getActionMenuRes()!!, menu)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        selectedItems.clear()
        runOnUiThread { }
    }

    open fun VB.initListeners() {}

    open fun VB.initViews() {}

    open fun getActionMenuRes(): Int? {
        return null
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
