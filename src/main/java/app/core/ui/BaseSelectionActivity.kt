/*
 * Runs a selection action mode on top of a storage activity. startSelection opens the mode with
 * this activity as its callback. selectIndices and updateSelectionTitle keep three things in step:
 * the shared selectedItems list, the allSelected flag, and the mode's title and select-all icon.
 * resetSelection and onDestroyActionMode clear them. The binding is created lazily and set as the
 * content view in onCreate. Subclasses supply the action menu through getMenuResId.
 */
package app.core.ui

import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import kotlinx.coroutines.cancel
import androidx.lifecycle.lifecycleScope
import androidx.room.C_2
import androidx.viewbinding.ViewBinding
import app.media.DispatchRunnable
import app.support.CallbackDispatcher
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseStorageActivity
import androidx.core.view.ViewCompat
import runnables.ActionModeRunnable

abstract class BaseSelectionActivity<VB : ViewBinding>(val bindingInflater: Function1<android.view.LayoutInflater, VB>) : BaseStorageActivity(),
    ActionMode.Callback {
    init {
        // Activity result launchers must be registered before the activity is started, so
        // registration happens during construction; the returned launcher is not kept.
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.RequestPermission() as androidx.activity.result.contract.ActivityResultContract<String, Any?>,
            CallbackDispatcher(14, this)
        )
    }

    /**
     * Set by every startSelection call and cleared only when the action mode is destroyed.
     */
    var isActionModeActive: Boolean = false
    val selectedItems: ArrayList<Int> = ArrayList()
    var actionMode: ActionMode? = null
    /**
     * Set by selectIndices, recomputed by updateSelectionTitle, and cleared by resetSelection and
     * onDestroyActionMode.
     */
    var allSelected = false

    /**
     * The JvmName keeps the property getter from clashing with the explicit getBinding method.
     * NONE means no locking, so the first access should happen on the main thread, as onCreate
     * does.
     */
    @get:JvmName("bindingValue")
    val binding: VB by kotlin.lazy(
        LazyThreadSafetyMode.NONE,
        C_2(22, this) as () -> VB
    )

    fun getBinding(): VB = binding

    open fun beforeBind(binding: VB) {
    }

    open fun afterBind(binding: VB) {
    }

    fun refreshOnUiThread() {
        this.runOnUiThread(DispatchRunnable(16, this))
    }

    fun startSelection() {
        this.isActionModeActive = true
        // Only one action mode is started, so repeated calls just keep the flag set.
        if (this.actionMode == null) {
            this.actionMode = this.startActionMode(this)
            this.runOnUiThread(ActionModeRunnable(2));
        }
    }

    /** Ends the action mode; onDestroyActionMode then clears the selection. */
    fun exitSelectionMode() {
        this.actionMode?.finish()
    }

    /**
     * With the default null, onCreateActionMode returns false and the framework aborts creating
     * the action mode.
     */
    open fun getMenuResId(): Int? {
        return null
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (getMenuResId() != null) {
            mode?.menuInflater?.inflate(getMenuResId()!!, menu)
            return true
        }

        return false
    }

    final override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    /**
     * Every item click is reported as handled; subclasses override this to act on the menu.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return true
    }

    /**
     * The number of indices becomes the total count.
     */
    fun selectIndices(indices: Iterable<Int>) {
        // Duplicates are kept, so the list size always equals the count passed on. For 0 until 5,
        // the title reads "5 selected" and the icon becomes selected. The iterable is walked
        // twice.
        this.allSelected = true
        this.selectedItems.clear()
        this.selectedItems.addAll(indices)
        this.updateSelectionTitle(indices.count())
    }

    fun resetSelection() {
        this.allSelected = false
        this.selectedItems.clear()
        // The list was just cleared, so the title always shows 0.
        this.actionMode?.title = "${
            selectedItems.size
        } ${this.getString(R.string.selected)}"
        this.actionMode?.menu?.findItem(R.id.action_select_all)?.icon =
            this.getDrawable(R.drawable.ic_unselected)
        this.refreshOnUiThread()
    }

    /** The name the selection screens' callbacks use for resetSelection; some call it off the UI thread. */
    fun clearSelection() = runOnUiThread { resetSelection() }

    /** The names the recycle bin's select-all toggle uses for resetSelection and selectIndices. */
    fun unselectAllCall() = resetSelection()

    fun selectAllCall(indices: IntRange) = selectIndices(indices)

    /**
     * Compares the list size with totalCount. With 3 of 5 selected, the icon is unselected and
     * allSelected is false; with 5 of 5, both flip. If the menu has no select-all item,
     * allSelected is left as it was.
     */
    fun updateSelectionTitle(totalCount: Int) {
        this.actionMode?.title = "${selectedItems.size} ${this.getString(R.string.selected)}"
        this.actionMode?.menu?.findItem(R.id.action_select_all)?.let { action ->
            if (selectedItems.size == totalCount) {
                this.allSelected = true
                action.icon = this.getDrawable(R.drawable.ic_selected)
            } else {
                this.allSelected = false
                action.icon = this.getDrawable(R.drawable.ic_unselected)
            }
        }

        // A refresh is posted only when the selection becomes empty.
        if (selectedItems.size == 0) {
            this.refreshOnUiThread()
        }
    }

    override fun onDestroy() {
        lifecycleScope.cancel(null)
        super.onDestroy()
    }

    /**
     * Reached through exitSelectionMode or when the user closes the mode, so all selection state
     * resets here.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        this.actionMode = null
        this.isActionModeActive = false
        this.allSelected = false
        this.selectedItems.clear()
        this.runOnUiThread(ActionModeRunnable(2))
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is drawn behind the system bars, so the insets listener on the root must add
        // the padding back. afterBind runs before beforeBind.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(this.window, false)
        this.setContentView(this.binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.root, EdgeInsetsListener(0))
        this.afterBind(this.binding)
        this.beforeBind(this.binding)
    }
}
