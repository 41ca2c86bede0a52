/*
 * Lets the user browse storage folders and hand one back to the caller. Tapping a directory or a
 * breadcrumb goes through openDirectory, which checks access and asks the view model to load the
 * path. While the activity is resumed, the view model's pathsFlow pushes each loaded list into
 * searchAdapter. Layout and sort choices are stored in AppPreferences: toolbar and sort controls
 * write the preference first, then refresh their views and ask the view model to re-sort. The
 * select action returns the last breadcrumb's path with RESULT_OK.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.path_selection

import app.list2.FileListAdapter2 as FileListAdapter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.core.ui.BaseSelectionActivity as BaseBindingActivity
import app.core.ui.BaseItemViewHolder as ListEntry
import com.simplemobiletools.commons.views.Breadcrumbs.BreadcrumbListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import app.databinding.FileListBinding as ActivityPathSelectionBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.google.android.gms.internal.measurement.P1_2
import app.activity.createIntentWithExtras
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.home6.ItemListener as ItemActionListener
import app.model.StorageItem as FileEntry
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.AppPreferences
import app.ui.helpers.ToastUtils as ConfigProvider
import app.ui.helpers.PermissionUtils as PathChecks
import strings.StringSearchUtils
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.path_selection.PathSelectionViewModel as DocumentsViewModel

class PathSelectionActivity : BaseBindingActivity<ActivityPathSelectionBinding>(ActivityPathSelectionBinding::inflate), ItemActionListener, BreadcrumbListener {


    /**
     * Runs before afterBind, so every listener and the list collection are in place before the
     * first folder is opened.
     */
    override fun beforeBind(binding: ActivityPathSelectionBinding) = with(binding) {
        val toolbar = this.toolbar

        with(toolbar.menu.findItem(R.id.action_search)) {
            isVisible = false
        }
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_search -> {
                    startActivity(
                        this@PathSelectionActivity.createIntentWithExtras(SearchActivity::class.java)
                    )
                }

                // The stored view type is flipped, but the icon is set to the type being left. For
                // example, stored ordinal 0 becomes 1, the list switches to one column, and the
                // icon shows type 0; onPrepareOptionsMenu follows the same rule by showing the
                // toggled type.
                R.id.action_change_view -> {
                    val type = ListViewType.fromString(AppPreferences.getInternalStorageViewType())
                    AppPreferences.setInternalStorageViewType(type.toggle().name)
                    updateListView()
                    it.setIcon(type.iconRes())
                    searchAdapter.setViewType(type.toggle())
                }

            }
            true
        }

        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Collection restarts each time the activity resumes and stops when it leaves that state.
        // collectLatest drops the handling of an older list once a newer one arrives, and adapter
        // and view work is switched to Main because the collector runs on IO.
        lifecycleScope.launch(Dispatchers.IO) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.pathsFlow.collectLatest {
                    withContext(Dispatchers.Main) {
                        searchAdapter.submitItems(it)
                        com.bumptech.glide.d_2.f(
                            toolbarContent.root,
                            it.isEmpty()
                        )
                    }
                }
            }
        }


        // The button only shows or hides the sort bar; the sort itself changes through the icon
        // and the three texts below.
        actionButton.setOnClickListener {
            sortBar.rootLayout.changeVisibility()
        }
        iconView.setOnClickListener {
            // The order flips between ascending and descending; anything other than ASCENDING is
            // drawn with the descending icon.
            AppPreferences.setInStorageSortOrder(SortOrder.fromValue(AppPreferences.getInStorageSortOrder()).toggle().value)
            updateSortViews()
            viewModel.sortFiles()
        }
        // Each sort choice stores its key before updateSortViews, so the button label reads the
        // new value. It then calls sortFiles to reorder the list.
        sortBar.firstText.setOnClickListener {
            AppPreferences.setInStorageSortBy(SortType.SIZE.value)
            updateSortViews()
            viewModel.sortFiles()
        }
        sortBar.secondText.setOnClickListener {
            AppPreferences.setInStorageSortBy(SortType.DATE.value)
            updateSortViews()
            viewModel.sortFiles()
        }
        sortBar.thirdText.setOnClickListener {
            AppPreferences.setInStorageSortBy(SortType.NAME.value)
            updateSortViews()
            viewModel.sortFiles()
        }

    }

    override fun afterBind(binding: ActivityPathSelectionBinding) = with(binding) {
        // A missing "title" extra leaves the toolbar title empty.
        toolbar.title = intent.getStringExtra("title") ?: ""

        setSupportActionBar(toolbar)

        updateListView()
        // The starting folder is read from the config inside a coroutine, so it opens after the
        // rest of afterBind has run. That includes setting the breadcrumb listener and the sort
        // views.
        lifecycleScope.launch(Dispatchers.Main) {
            val initialPath = ConfigProvider.getConfig(this@PathSelectionActivity).getInternalStoragePath()
            openDirectory(initialPath)
        }
        breadcrumbs.setListener(this@PathSelectionActivity)
        updateSortViews()
    }

    private val viewModel: DocumentsViewModel by viewModel()
    val searchAdapter: FileListAdapter by lazy {
        FileListAdapter(ListViewType.fromString(AppPreferences.getInternalStorageViewType()), this)
    }

    override fun onItemClick(position: Int, view: View) {
        P1_2.s(view)
    }

    override fun onItemSelected(position: Int, item: ListEntry) {
        P1_2.r(item)
    }

    /**
     * Only outside selection mode does a tap open anything, and only when the item's
     * selectionState is a directory. Files and empty positions are ignored.
     */
    override fun onItemRemoved(position: Int) {
        val item = searchAdapter.getItemAt(position)
        if (!searchAdapter.selectionMode) {
            val st = item?.selectionState as FileEntry?
            st?.takeIf { it.isDirectory }?.let { directory ->
                openDirectory(directory.path)
            }
        }
    }

    override fun onItemLongPressed(position: Int) {}

    override fun onItemChanged(position: Int, item: ListEntry) {
        P1_2.t(item)
    }

    override fun onItemHidden(position: Int) {
    }

    override fun onItemDropped(position: Int, selected: ListEntry) {
        P1_2.q(selected)
    }

    override fun onBreadcrumbClick(id: Int) {
        // The breadcrumb's own path is reopened, so the list and the crumbs reset to that level.
        openDirectory(binding.breadcrumbs.getItem(id).path)
    }

    /**
     * Each navigation ends by setting the breadcrumbs to the cleaned path. This happens even when
     * no load is requested, so the crumbs always show the last path asked for.
     */
    fun openDirectory(path: String) {
        var s = StringSearchUtils.trimEnd(path, '/')
        // If trimming the slashes leaves nothing, as it can when the path is the root, the root
        // "/" is used so the checks and the breadcrumb still get a path.
        if (s.isEmpty()) s = "/"
        val context = this

        when {
            // Branches are tried in order. A path that needs storage access is loaded only from
            // requestStorageAccess's callback. A path on an external volume loads directly once an
            // OTG tree URI is stored. Any other path loads unless isRootPath holds.
            PathChecks.needsStorageAccess(context, s) -> {
                requestStorageAccess(s) {
                    viewModel.openPath(s, context)
                }
            }

            PathChecks.isOnExternalVolume(context, s) && ConfigProvider.getConfig(context)
                .getOtgTreeUri().isNotEmpty() -> {
                viewModel.openPath(s, context)
            }

            else -> {
                if (PathChecks.isRootPath(context, s)) {
                    // For a root path only a message is printed and the view model is not asked to
                    // load.
                    println("Rooted device")
                } else {
                    viewModel.openPath(s, context)
                }
            }
        }
        binding.breadcrumbs.setBreadcrumb(s)
    }

    /**
     * Reopens the folder currently at the end of the breadcrumbs.
     */
    fun openLastCrumb() {
        openDirectory(binding.breadcrumbs.getLastItem().path)
    }

    fun updateListView() {
        val viewType = ListViewType.fromString(AppPreferences.getInternalStorageViewType())
        // Ordinal 0 gets a three-column grid and ordinal 1 a single column. Any other ordinal
        // throws, so a new ListViewType entry needs a branch here.
        val gridManager = when (viewType.ordinal) {
            0 -> GridLayoutManager(this, 3)
            1 -> GridLayoutManager(this, 1)
            else -> throw NoWhenBranchMatchedException()
        }
        // A new layout manager is set on each call, while the lazily created searchAdapter is
        // reused. Its view type is updated separately by the toggle handlers.
        binding.recyclerView.also {
            it.layoutManager = gridManager
            it.adapter = searchAdapter
        }
    }

    fun updateSortViews() {
        binding.apply {
            iconView.setImageResource(
                when (SortOrder.fromValue(AppPreferences.getInStorageSortOrder())) {
                    SortOrder.ASCENDING -> R.drawable.ic_sort_asc
                    else -> R.drawable.ic_sort_dec
                })
            // Any stored key other than size or date is labelled as name.
            actionButton.text = when (SortType.fromValue(AppPreferences.getInStorageSortBy())) {
                SortType.SIZE -> getString(R.string.size)
                SortType.DATE -> getString(R.string.date)
                else -> getString(R.string.name)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The menu shows the icon of the type a tap would switch to, so a first tap matches the icon
     * set by the toggle handlers.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_change_view)?.let {
            val viewType = ListViewType.fromString(AppPreferences.getInternalStorageViewType())
            it.setIcon(viewType.toggle().iconRes())
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_search -> {
                startActivity(
                    this.createIntentWithExtras(SearchActivity::class.java)
                )
                true
            }

            // Same toggle as the toolbar menu listener in beforeBind, for items reached through
            // the action bar.
            R.id.action_change_view -> {
                val type = ListViewType.fromString(AppPreferences.getInternalStorageViewType())
                AppPreferences.setInternalStorageViewType(type.toggle().name)
                updateListView()
                item.setIcon(type.iconRes())
                searchAdapter.setViewType(type.toggle())
                true
            }

            // The folder shown is the pick: it goes back to the caller in the "path" extra.
            R.id.action_select -> {
                setResult(RESULT_OK, android.content.Intent().putExtra("path", binding.breadcrumbs.getLastItem().path))
                finish()
                true
            }

            else -> false
        }
    }


    companion object {
        const val defaultValue = 0
    }
}
