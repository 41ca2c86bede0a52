/*
 * Base fragment that ties a view binding to the fragment's view and runs a contextual action mode
 * for multi-selection. Selection state lives in selectedItems, allSelected, inActionMode and
 * actionMode. startSelectionMode opens the mode and shows the activity's bottom bar of four
 * buttons, and selectIndices, updateSelectionState and clearSelection retitle the mode and switch
 * the select-all icon. onDestroyActionMode or resetSelectionUi put the buttons back to compress,
 * copy, move and share and hide the bar. Navigation and refresh go through withActivity, and file
 * operations go through takeToFile.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import androidx.viewbinding.ViewBinding
import androidx.navigation.NavDirections as ActionDirections
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import kotlinx.coroutines.cancel
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.takeToFile
import app.activity.withActivity
import java.io.File

abstract class BaseFragment<B : ViewBinding>(
    private val bindingInflater: (View) -> B,
    @LayoutRes layoutId: Int
) : Fragment(layoutId), ActionMode.Callback {

    /**
     * Non-null only while the contextual bar is open; startSelectionMode starts a new mode only
     * when it is null, and onDestroyActionMode clears it.
     */
    var actionMode: ActionMode? = null
    val selectedItems = ArrayList<Any>()
    var allSelected: Boolean = false
    var inActionMode: Boolean = false
    var binding: B? = null

    /**
     * Looked up in the activity's views on each read; null when the fragment has no activity or
     * the layout lacks the id.
     */
    val firstActionButton: MaterialButton?
        get() = activity?.findViewById(R.id.actionButton1)

    val secondActionButton: MaterialButton?
        get() = activity?.findViewById(R.id.actionButton2)

    val thirdActionButton: MaterialButton?
        get() = activity?.findViewById(R.id.actionButton3)

    val forthActionButton: MaterialButton?
        get() = activity?.findViewById(R.id.actionButton4)

    val fourthActionButton: MaterialButton?
        get() = forthActionButton

    val bottomBar: LinearLayoutCompat?
        get() = activity?.findViewById(R.id.homeBottomMenu)

    /**
     * Returning null makes onCreateActionMode return false, which keeps the action mode from
     * starting.
     */
    open fun getActionMenuResId(): Int? = null

    fun navigate(direction: ActionDirections) = withActivity {
        dispatchActionRequest(direction, this@BaseFragment)
    }

    fun postRefresh() = withActivity {
        postRefreshSignal(this@BaseFragment)
    }

    /**
     * Replaces the whole selection. The number of indices is passed as the total, and
     * updateSelectionState then recomputes allSelected from it.
     */
    fun selectIndices(indices: Iterable<Int>) {
        allSelected = true
        selectedItems.clear()
        selectedItems.addAll(indices)
        // Example: indices 0..4 give 5 selected out of 5, so the icon shows checked; an empty list
        // gives 0 of 0, which also counts as all selected, and then hides the bar.
        updateSelectionState(indices.count())
    }

    fun clearSelection() {
        allSelected = false
        selectedItems.clear()
        // The list was just emptied, so the title always reads 0 followed by the selected string.
        actionMode?.title = "${selectedItems.size} ${getString(R.string.selected)}"
        actionMode?.menu?.findItem(R.id.actionSelectAll)?.apply {
            icon = requireContext().getDrawable(R.drawable.ic_check_box_blank)
        }
        // Hides the bar but leaves the action mode open.
        resetSelectionUi()
    }

    fun updateSelectionState(total: Int) {
        actionMode?.title = "${selectedItems.size} ${getString(R.string.selected)}"
        // allSelected is only updated when the menu has actionSelectAll. Example: 3 selected with
        // a total of 10 sets it false and shows the blank box; 10 of 10 sets it true and shows the
        // check.
        actionMode?.menu?.findItem(R.id.actionSelectAll)?.apply {
            icon = requireContext().getDrawable(
                if (selectedItems.size == total) {
                    allSelected = true
                    R.drawable.ic_checked
                } else {
                    allSelected = false
                    R.drawable.ic_check_box_blank
                }
            )
        }
        // An empty selection hides the buttons without ending the action mode.
        if (selectedItems.isEmpty()) {
            resetSelectionUi()
        }
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        val resId = getActionMenuResId() ?: return false
        mode?.menuInflater?.inflate(resId, menu)
        return true
    }

    /**
     * Reports every click as handled and does nothing; subclasses override it to act.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        actionMode = null
        inActionMode = false
        allSelected = false
        selectedItems.clear()
        // Restores the default icons and labels as resetSelectionUi does, but gives each button an
        // empty listener instead of removing it.
        activity?.runOnUiThread {
            firstActionButton?.icon = context?.getDrawable(R.drawable.ic_compress)
            firstActionButton?.text = getString(R.string.compress)
            firstActionButton?.setOnClickListener {

            }
            secondActionButton?.icon = context?.getDrawable(R.drawable.ic_copy)
            secondActionButton?.text = getString(R.string.copy)
            secondActionButton?.setOnClickListener {

            }
            thirdActionButton?.icon = context?.getDrawable(R.drawable.ic_move)
            thirdActionButton?.text = getString(R.string.move)
            thirdActionButton?.setOnClickListener {

            }
            forthActionButton?.icon = context?.getDrawable(R.drawable.ic_share_2)
            forthActionButton?.text = getString(R.string.share)
            forthActionButton?.setOnClickListener {

            }
            bottomBar?.visibility = View.GONE
        }
    }

    /**
     * Final and false, so the menu is reported as unchanged after it is created.
     */
    final override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleScope.cancel(null)
    }

    /**
     * The pair holds the destination and an optional operation name, which are passed on with
     * paths to takeToFile. onComplete runs only when takeToFile reports true, and a false result
     * goes no further here. requireActivity throws if the fragment is not attached.
     */
    fun runFileOperation(pair: Pair<File, String?>, paths: List<String>, onComplete: (() -> Any?)?) {
        val (destination, operation) = pair
        val context = requireActivity()
        takeToFile<Boolean>(destination, operation, paths, context) { success ->
            if (success) {
                onComplete?.invoke()
            }
        }
    }

    fun startSelectionMode() {
        // Set even when a mode already exists, though the mode and buttons are only set up the
        // first time.
        inActionMode = true
        if (actionMode == null) {
            // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
            actionMode = (activity as AppCompatActivity?)?.startActionMode(this)
            activity?.runOnUiThread {
                firstActionButton?.icon = context?.getDrawable(R.drawable.ic_compress)
                firstActionButton?.text = getString(R.string.compress)
                firstActionButton?.setOnClickListener {

                }
                secondActionButton?.icon = context?.getDrawable(R.drawable.ic_copy)
                secondActionButton?.text = getString(R.string.copy)
                secondActionButton?.setOnClickListener {

                }
                thirdActionButton?.icon = context?.getDrawable(R.drawable.ic_move)
                thirdActionButton?.text = getString(R.string.move)
                thirdActionButton?.setOnClickListener {

                }
                forthActionButton?.icon = context?.getDrawable(R.drawable.ic_share_2)
                forthActionButton?.text = getString(R.string.share)
                forthActionButton?.setOnClickListener {

                }
                bottomBar?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows on the bar, first to fourth button, the word and icon of the action each one runs
     * (string and drawable ids); a screen calls it after wiring its buttons.
     */
    fun labelActionButtons(vararg labels: Pair<Int, Int>) {
        // zip stops at the shorter list: two pairs relabel only the first two buttons, and pairs
        // past the fourth are ignored.
        listOf(firstActionButton, secondActionButton, thirdActionButton, forthActionButton).zip(labels) { button, (text, icon) ->
            button?.text = getString(text)
            button?.icon = context?.getDrawable(icon)
        }
    }

    /**
     * Touches only the buttons and the bar; selection state and the action mode stay as they are.
     */
    fun resetSelectionUi() {
        activity?.runOnUiThread {
            firstActionButton?.icon = context?.getDrawable(R.drawable.ic_compress)
            firstActionButton?.text = getString(R.string.compress)
            firstActionButton?.setOnClickListener(null)
            secondActionButton?.icon = context?.getDrawable(R.drawable.ic_copy)
            secondActionButton?.text = getString(R.string.copy)
            secondActionButton?.setOnClickListener(null)
            thirdActionButton?.icon = context?.getDrawable(R.drawable.ic_move)
            thirdActionButton?.text = getString(R.string.move)
            thirdActionButton?.setOnClickListener(null)
            forthActionButton?.icon = context?.getDrawable(R.drawable.ic_share_2)
            forthActionButton?.text = getString(R.string.share)
            forthActionButton?.setOnClickListener(null)
            bottomBar?.visibility = View.GONE
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so the binding is released; the support action bar is also detached
        // from the activity.
        binding = null
        (activity as AppCompatActivity?)?.setSupportActionBar(null)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = bindingInflater.invoke(view)
        // Both hooks run later, from the view's message queue, one right after the other: released
        // first (it reads the arguments, e.g. the category's file type), then created.
        view.post {
            binding!!.onBindingReleased()
            binding!!.onBindingCreated()
        }
    }

    open fun B.onBindingCreated() {}
    open fun B.onBindingReleased() {}
}
