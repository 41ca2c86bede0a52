/*
 * Shows the remote directory listing for one stored connection, lets the user step into
 * directories and links, and uploads files picked from the device into the current directory.
 * bindViews loads the connection for the navigation argument, sets the starting path, and builds
 * the first listing. After that, updateUi rebuilds the listing for currentPath. The picker result
 * goes through pickFilesLauncher, which calls uploadFile for each picked uri and then updateUi.
 * connection, currentPath and files are shared by all of these, and connection must be loaded
 * before any listing or upload, since each dereferences it with !!.
 */
package com.melvalio.example.ftp_client.ui.fragment.file_explore

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.melvalio.example.ftp_client.R
import com.melvalio.example.ftp_client.core.base.BaseFragment
import com.melvalio.example.ftp_client.core.helper.CountingInputStream
import com.melvalio.example.ftp_client.core.helper.SortingFilter
import com.melvalio.example.ftp_client.core.providers.File
import com.melvalio.example.ftp_client.core.utils.FragmentUtils
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentFileExploreBinding
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.listeners2.FileExploreViewModel
import app.ui.listeners2.FileExploreArgs
import app.ui.listeners2.FileListAdapter2 as FileListAdapter
import progress.UploadTracker

class FileExploreFragment :
    BaseFragment<FragmentFileExploreBinding>(FragmentFileExploreBinding::bind, R.layout.fragment_file_explore) {
    val viewModel: FileExploreViewModel by viewModel()
    val navArgs: FileExploreArgs by navArgs()

    /**
     * Stays null until the getConnection callback in bindViews runs; a listing or upload started
     * earlier hits connection!! and ends up in its catch block.
     */
    var connection: ConnectionEntity? = null
    var connectionId: Int? = null

    /**
     * An empty string means no path has been chosen yet: bindViews then takes the connection's
     * start directory, and a listing with an empty path calls list() with no argument.
     */
    var currentPath = ""
    /**
     * Written on the IO dispatcher and read on Main only after that write finishes; reading it
     * before the first successful listing throws.
     */
    lateinit var files: List<File>

    private val sortingFilter = SortingFilter()

    /**
     * Registered during construction so the launcher exists before the fragment starts. The whole
     * result handler runs on Dispatchers.IO, and only the refresh indicator is switched back to
     * Main.
     */
    private val pickFilesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val data = result.data?.data
                    val clipData = result.data?.clipData

                    // A single pick arrives as data and a multi-pick as clipData; if both are null
                    // (for example a cancelled picker), nothing on screen changes.
                    if (data == null) {
                        if (clipData == null) return@withContext

                        withContext(Dispatchers.Main) {
                            binding?.swipeRefresh?.isRefreshing = true
                        }

                        var numberOfSuccesses = 0
                        var numberOfFailures = 0

                        // Uploads run one after another. The label number is the count already
                        // attempted plus one, so with three items, after one success and one
                        // failure the third label gets 3 of 3.
                        for (i in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(i).uri!!

                            val uploading = getString(
                                R.string.file_explore_uploading_multiple,
                                numberOfSuccesses + numberOfFailures + 1,
                                clipData.itemCount
                            )

                            if (uploadFile(
                                    this@FileExploreFragment,
                                    uri,
                                    uploading
                                )
                            ) numberOfSuccesses++ else numberOfFailures++
                        }

                        // Reports totals only, e.g. 2 successes and 1 failure for three picks, not
                        // which file failed.
                        Snackbar.make(
                            binding?.root!!,
                            String.format(
                                requireContext().getString(R.string.file_explore_upload_multiple),
                                numberOfSuccesses,
                                numberOfFailures
                            ),
                            Snackbar.LENGTH_SHORT
                        ).show()

                        // Reloads the listing so new files appear; this also turns off the refresh
                        // indicator set above.
                        updateUi()
                    } else {
                        withContext(Dispatchers.Main) {
                            binding?.swipeRefresh?.isRefreshing = true
                        }

                        // A single file uses a fixed label and reports success or failure by
                        // itself, with no counts.
                        if (uploadFile(
                                this@FileExploreFragment,
                                data,
                                getString(R.string.file_explore_uploading_files)
                            )
                        ) {
                            Snackbar.make(
                                binding?.root!!,
                                R.string.file_explore_upload_completed,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        } else {
                            Snackbar.make(
                                binding?.root!!,
                                R.string.file_explore_upload_failed,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }

                        updateUi()
                    }
                }
            }
        }

    /**
     * The FAB opens the system document picker for any MIME type with multi-select allowed;
     * pulling to refresh lists currentPath again.
     */
    override fun FragmentFileExploreBinding.onBindingCreated() {
        fab.setOnClickListener {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)

                type = "*/*"
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }

            pickFilesLauncher.launch(intent)
        }

        swipeRefresh.setOnRefreshListener { updateUi() }
    }

    override fun FragmentFileExploreBinding.bindViews() {
        // A missing argument becomes id 0 when the connection is requested.
        connectionId = navArgs.connectionId

        viewModel.getConnection(connectionId ?: 0) { entity ->
            lifecycleScope.launch {
                connection = entity
                // Only the first load takes the start directory, so a path already set by
                // navigation survives a later rebind.
                if (currentPath == "") currentPath = connection!!.startDirectory

                swipeRefresh.isRefreshing = true

                try {
                    withContext(Dispatchers.IO) {
                        // Same listing steps as updateUi, but it writes to the binding received
                        // here rather than the nullable fragment binding.
                        val list = if (currentPath == "") {
                            FragmentUtils.getStore(this@FileExploreFragment)
                                .getClient(connection!!, requireContext(), connection!!.password).list()
                        } else {
                            FragmentUtils.getStore(this@FileExploreFragment)
                                .getClient(connection!!, requireContext(), connection!!.password).list(currentPath)
                        }

                        // Filtering runs before sorting, so sorting only sees the entries that
                        // remain.
                        files = sortingFilter.applySorting(sortingFilter.applyFilter(list))
                    }

                    withContext(Dispatchers.Main) {
                        if (files.isEmpty()) {
                            textviewEmptyDir.visibility = View.VISIBLE
                            recyclerviewFiles.visibility = View.GONE
                        } else {
                            textviewEmptyDir.visibility = View.GONE
                            recyclerviewFiles.visibility = View.VISIBLE

                            // A new adapter is built on every listing. Only directories and
                            // entries with a link react to a click, and the second callback does
                            // nothing.
                            recyclerviewFiles.adapter = FileListAdapter(
                                files, { file ->
                                    // Opens the selected directory or link
                                    if (file.isDirectory || file.link != null) {
                                        currentPath = resolvePath(this@FileExploreFragment, file)
                                        updateUi()
                                    }
                                }, { }
                            )
                        }

                        swipeRefresh.isRefreshing = false
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    this@FileExploreFragment.binding?.swipeRefresh?.isRefreshing = false
                    this@FileExploreFragment.binding?.root?.let { root ->
                        Snackbar.make(
                            root,
                            ex.localizedMessage ?: ex.toString(),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    fun getFileName(uri: Uri): String {
        var result = "0"

        if (uri.toString().contains("content://")) {
            var cursor: Cursor? = null

            try {
                cursor = requireActivity().contentResolver.query(uri, null, null, null, null)

                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndex is looked up per call; the value read is the DISPLAY_NAME
                    // column of the first row only.
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                cursor?.close()
            }
        } else if (uri.toString().contains("file://")) {
            result = java.io.File(uri.toString()).name
        }

        return result
    }

    /**
     * Relists currentPath and rebuilds the list. Every view access goes through the nullable
     * binding, so a view destroyed mid-load is skipped rather than crashing. A click on a
     * directory sets a new path and calls this method again, which launches a fresh coroutine.
     */
    fun updateUi() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                binding?.swipeRefresh?.isRefreshing = true
            }

            try {
                withContext(Dispatchers.IO) {
                    val list = if (currentPath == "") {
                        FragmentUtils.getStore(this@FileExploreFragment)
                            .getClient(connection!!, requireContext(), connection!!.password).list()
                    } else {
                        FragmentUtils.getStore(this@FileExploreFragment)
                            .getClient(connection!!, requireContext(), connection!!.password).list(currentPath)
                    }

                    files = sortingFilter.applySorting(sortingFilter.applyFilter(list))
                }

                withContext(Dispatchers.Main) {
                    if (files.isEmpty()) {
                        binding?.textviewEmptyDir?.visibility = View.VISIBLE
                        binding?.recyclerviewFiles?.visibility = View.GONE
                    } else {
                        binding?.textviewEmptyDir?.visibility = View.GONE
                        binding?.recyclerviewFiles?.visibility = View.VISIBLE

                        binding?.recyclerviewFiles?.adapter = FileListAdapter(
                            files, { file ->
                                // Opens the selected directory or link
                                if (file.isDirectory || file.link != null) {
                                    // The new path is stored before relisting, so a pull to
                                    // refresh later reloads this directory.
                                    currentPath = resolvePath(this@FileExploreFragment, file)
                                    updateUi()
                                }
                            }, { }
                        )
                    }

                    binding?.swipeRefresh?.isRefreshing = false
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                binding?.swipeRefresh?.isRefreshing = false
                binding?.root?.let { root ->
                    Snackbar.make(
                        root,
                        ex.localizedMessage ?: ex.toString(),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    companion object {
        /**
         * Blocks while the upload runs, so callers run it off the main thread. The upload target
         * is currentPath joined with the file's display name. It returns false on any exception
         * instead of throwing.
         */
        fun uploadFile(fragment: FileExploreFragment, uri: Uri, uploading: String): Boolean {
            val tracker = UploadTracker(
                fragment.binding?.root!!,
                uploading,
                fragment.requireActivity()
            )

            // Despite the name this is an InputStream: the resolver's stream wrapped in
            // CountingInputStream, which passes each bytes-read count to the tracker. It is null
            // when the resolver returns no stream.
            val parcelFileDescriptor = uri.let {
                fragment.requireContext().contentResolver.openInputStream(it)
            }?.let { input ->
                CountingInputStream(input) { bytesRead -> tracker.onProgress(bytesRead, input) }
            }

            var uploadResult = false
            try {
                uploadResult =
                    FragmentUtils.getStore(fragment).getClient(
                        fragment.connection!!,
                        fragment.requireContext(), fragment.connection!!.password
                    ).upload(
                        File.joinPath(fragment.currentPath, fragment.getFileName(uri)),
                        parcelFileDescriptor!!
                    )
            } catch (ex: NullPointerException) {
                // A missing connection or stream counts as a failed upload
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // The tracker status is updated whether the upload succeeded or not.
            tracker.status.update(3)

            // The stream is closed only after the upload call returns or fails.
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close()
            }

            return uploadResult
        }

        /**
         * A directory is entered by its name and a link by its target. A value without "/" is
         * treated as relative and joined with currentPath, so directory docs under /pub becomes
         * File.joinPath("/pub", "docs"), while link target /srv/data is returned unchanged.
         */
        fun resolvePath(
            fragment: FileExploreFragment,
            file: File
        ): String {
            var filePath = if (file.isDirectory) file.name else file.link!!

            if (!filePath.contains("/")) {
                filePath = File.joinPath(fragment.currentPath, filePath)
            }

            return filePath
        }
    }
}
