/*
 * Lists installed apps in a recycler and runs share, settings and uninstall actions on the apps
 * the user checks. The app list arrives through ApplicationViewModel's appsFlow. The adapter's
 * items are rebuilt from each list it emits. A long press or the select menu item starts action
 * mode, which fills selectedItems and wires the host activity's bottom buttons to performAction.
 * While action mode is on, pager swiping and tab taps are disabled; ending it resets the adapter's
 * selection and turns them back on. performAction reads the adapter's checked apps at click time,
 * so the selection must be made before a button is pressed.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.application.installed

import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentInstalledBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.InstalledApp as App
import group.GroupEntry
import ui.adapter.ActionItem
import apps.AppAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application.ApplicationViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.google.android.gms.internal.measurement.P1_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.simplemobiletools.commons.views.MyViewPager
import app.activity.createIntentWithExtras
import app.activity.openAppSettingsForPackage
import app.image.showToast
import app.core.ui.BaseItemViewHolder as ItemHolder
import app.core.ui.SelectionState
import app.home6.ItemListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class InstalledFragment : BaseFragment<FragmentInstalledBinding>(FragmentInstalledBinding::bind, R.layout.list_folder_result), ItemListener {

    /**
     * Created on first use with this fragment as its ItemListener, so every item callback below
     * comes back to this class.
     */
    val adapter by lazy { AppAdapter(this) }

    override fun getActionMenuResId(): Int? =
        R.menu.action_mode_application_installed_list

    fun performAction(type: ActionType) {
        // Every branch works on this snapshot of checked apps, taken when the button is clicked.
        val done = adapter.checkedApps() as List<App>
        when (type) {
            ActionType.SHARE -> {
                val pathList = done.map { it.path }
                try {
                    // Each app path becomes a content URI through FileProvider with the authority
                    // packageName + ".provider". Any path the provider cannot map throws, and the
                    // catch below takes it, so nothing is shared.
                    val uris = pathList.map { path: String? ->
                        FileProvider.getUriForFile(
                            requireContext(),
                            requireContext().applicationContext.packageName + ".provider",
                            File(path)
                        )
                    }.toMutableList() // Convert List to MutableList
                    val shareIntent = Intent().apply {
                        // SEND_MULTIPLE with an ArrayList under EXTRA_STREAM lets one chooser
                        // share every checked APK at once.
                        action = Intent.ACTION_SEND_MULTIPLE
                        this.type = "application/vnd.android.package-archive"
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris)) // Convert MutableList to ArrayList
                    }
                    startActivity(Intent.createChooser(shareIntent, "Northwind Apps"))
                } catch (e: Exception) {
                    Log.e("ShareApp", e.message!!)
                }
            }
            ActionType.APP_SETTING -> {
                // Only an exact count of one opens settings. Zero or several checked apps, for
                // example three, show the one_app_not_support toast instead.
                if (done.size == 1)
                    // A null package name is passed on as an empty string.
                    activity?.let { openAppSettingsForPackage(done.first().packageName ?: "", it) }
                else activity?.let {
                    ToastUtils.showMessage(
                        it,
                        Toast.LENGTH_SHORT,
                        getString(R.string.one_app_not_support)
                    )
                }
            }
            // Every other action, uninstall included, takes the uninstall path
            else -> {
                // Like settings, uninstall runs only when exactly one app is checked; any other
                // count shows the same toast.
                if (done.size == 1) {
                    val packageName = done.first().packageName
                    try {
                        val uninstallIntent = Intent(Intent.ACTION_DELETE)
                        // ACTION_DELETE with a "package:<name>" URI asks the system to uninstall
                        // that package. A failure to start it shows failed_uninstall_application.
                        uninstallIntent.setDataAndType(Uri.parse("package:$packageName"), null)
                        startActivity(uninstallIntent)
                    } catch (exception: Exception) {
                        activity?.showToast(
                            getString(R.string.failed_uninstall_application)
                        )
                    }
                } else activity?.let {
                    ToastUtils.showMessage(
                        it,
                        Toast.LENGTH_SHORT,
                        getString(R.string.one_app_not_support)
                    )
                }
            }
        }
    }

    /**
     * Resolved through Koin's viewModel delegate, so it follows the fragment's ViewModel scope.
     */
    private val applicationViewModel: ApplicationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun FragmentInstalledBinding.onBindingCreated() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed; it is cancelled on pause and started
            // again on resume.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest drops an unfinished update when a newer list arrives, so only the
                // latest list reaches the adapter.
                applicationViewModel.appsFlow.collectLatest { apps ->
                    withContext(Dispatchers.Main) {
                        // The list is rebuilt in full, each app wrapped as an ActionItem, so
                        // notifyDataSetChanged is needed instead of per-item notifications.
                        adapter.items.clear()
                        apps.map { adapter.items.add(ActionItem(it)) }
                        adapter.notifyDataSetChanged()
                        d_2.f(empty.root, apps.isEmpty())
                    }
                }
            }
        }
    }

    override fun FragmentInstalledBinding.onBindingReleased() {
        recycler.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu supplies the itemSelect and item_search ids handled below.
        inflater.inflate(R.menu.base_action_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.itemSelect ->{
                // Ignored if action mode is already on. Otherwise it checks every adapter item and
                // records indices 0 to size-1, for example 0..11 for 12 items.
                if (!inActionMode) {
                    startSelectionMode()
                    bottomBar?.let { d_2.d(it) }
                    setupActionButtons()
                    adapter.selectAll()
                    selectIndices(adapter.items.indices)
                }
                true
            }
            R.id.item_search ->{
                (activity)?.let {
                    // Opens SearchActivity through an intent built by the host activity.
                    it.startActivity(it.createIntentWithExtras(SearchActivity::class.java)) }
                true
            }
            else -> false
        }
    }

    /**
     * Keeps selectedItems in step with the item's selected flag, then reports the new count
     * against the total item count.
     */
    private fun updateSelection(item: SelectionState, position: Int) {
        if (item.selected) {
            selectedItems.add(position)
        } else {
            selectedItems.remove(position)
        }
        updateSelectionState(adapter.items.size)
    }

    /**
     * The buttons live in the host activity; any missing button is skipped by the null-safe
     * lookup. Each click calls performAction with its own ActionType.
     */
    private fun setupActionButtons() {
        activity?.findViewById<MaterialButton>(R.id.all_files_back_up)?.also {
            it.setOnClickListener { performAction(ActionType.BACK_UP) }
        }
        activity?.findViewById<MaterialButton>(R.id.move_to_recycle)?.also {
            it.setOnClickListener { performAction(ActionType.UNINSTALL) }
        }
        activity?.findViewById<MaterialButton>(R.id.all_files_share)?.also {
            it.setOnClickListener { performAction(ActionType.SHARE) }
        }
    }

    /**
     * Does nothing unless both views are found. Tabs are switched one by one through the tab
     * layout's first child, which holds one child per tab.
     */
    private fun setPagerSwipeEnabled(enabled: Boolean, itemsEnabled: Boolean) {
        val viewPager = activity?.findViewById<MyViewPager>(R.id.viewPager)
        val tabLayout: TabLayout? = activity?.findViewById<TabLayout>(R.id.tabLayout)
        if (viewPager != null && tabLayout != null) {
            viewPager.setSwipeEnabled(enabled)
            (0 until tabLayout.tabCount).forEach { i ->
                ((tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)).isEnabled = itemsEnabled
            }
        }
    }

    override fun onItemClick(position: Int, view: View) = P1_2.s(view)
    /**
     * Only changes the selection in action mode; outside it the call is ignored.
     */
    override fun onItemHidden(position: Int) {
        if (inActionMode) {
            when (val appItem = adapter.getItemAt(position)) {
                is GroupEntry -> {
                    // Apply the header's state to every item of its group
                    appItem.header?.let { header ->
                        for (i in position + 1..(position + header.count)) {
                            // A header at position 3 with count 4 covers items 4 through 7
                            // inclusive.
                            if (header.selected) {
                                // The contains check stops an index from being recorded twice when
                                // a header is selected again.
                                if (!selectedItems.contains(i)) selectedItems.add(i)
                            } else selectedItems.remove(i)
                        }
                        updateSelectionState(adapter.items.size)
                    }
                }
                else -> {
                    // A plain item changes only its own position.
                    appItem?.selectionState?.let { selection ->
                        updateSelection(selection, position)
                    }
                }
            }
        }
    }

    /**
     * Outside action mode a tap opens the app's settings page, with an empty name when the package
     * name is null; in action mode it toggles the item's selection instead.
     */
    override fun onItemRemoved(position: Int) {
        val holder = adapter.getItemAt(position)
        if (!inActionMode) {
            activity?.let {
                openAppSettingsForPackage((holder?.selectionState as App?)?.packageName ?: "", it)
            }
        } else {
            holder?.selectionState?.let { selection ->
                updateSelection(selection, position)
            }
        }
    }

    override fun onItemSelected(position: Int, item: ItemHolder) = P1_2.r(item)
    override fun onItemChanged(position: Int, item: ItemHolder) = P1_2.t(item)
    override fun onItemDropped(position: Int, item: ItemHolder) = P1_2.q(item)

    /**
     * Starts selection only when not already in action mode. Group headers are ignored, so a
     * group's long press never starts it.
     */
    override fun onItemLongPressed(position: Int) {
        if (!inActionMode) {
            val item = adapter.getItemAt(position)
            if (item is GroupEntry) {
                return
            }
            startSelectionMode()
            bottomBar?.let { d_2.d(it) }
            item?.selectionState?.let { selection ->
                updateSelection(selection, position)
            }
            setupActionButtons()
        }
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return when (item?.itemId) {
                R.id.menu_select_all -> {
                    // Acts as a toggle: if everything is already selected, both selectedItems and
                    // the adapter are cleared; otherwise all indices are recorded and all items
                    // checked.
                    if (allSelected) {
                        clearSelection()
                        adapter.deselectAll()
                    } else {
                        selectIndices(adapter.items.indices)
                        adapter.selectAll()
                    }
                    true
                }
                else -> false
            }
        }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Blocks swiping and tab taps so the user cannot change pages while items are selected.
        setPagerSwipeEnabled(false, false)
        bottomBar?.let { d_2.d(it) }
        activity?.findViewById<LinearLayoutCompat>(R.id.all_files_bottom_bar)?.let { d_2.e(it) }
        // The base class decides whether action mode actually starts.
        return super.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)
        // Clears the adapter's checked flags so the next selection starts empty.
        adapter.resetSelection()

        bottomBar?.let { d_2.d(it) }
        activity?.findViewById<LinearLayoutCompat>(R.id.all_files_bottom_bar)?.let { d_2.d(it) }

        // Undoes the lock set in onCreateActionMode.
        setPagerSwipeEnabled(true, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 with RESULT_OK reloads the installed-app list; any other result
        // is ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            applicationViewModel.loadData(FileType.INSTALLED_APP)
            }
        }



}
