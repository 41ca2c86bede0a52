/*
 * Shows a bottom sheet with the size, location and icon of one or more selected paths. newInstance
 * stores the paths in shared companion state before the sheet is created, and the sheet reads them
 * when it fills its views. A single path is handled here by addProperties, which measures the item
 * on the IO dispatcher and then adds label/value rows and an icon on the main thread. Several
 * paths are handed to SelectionCallback, which adds totals through addInfoRow.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail

import app.activity.withActivity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import app.databinding.DialogButtonsBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetDetailBinding
import extensions.isApkFile
import extensions.isArchiveFile
import extensions.isAudioFile
import extensions.isDocumentFile
import extensions.isImageFile
import extensions.isVideoFile
import paths.getFileName as nameOf
import filetype.archiveTypeOf
import filetype.documentTypeOf
import formatting.formatSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import file.model.FileDirItem
import storage.isDirectoryPath

/**
 * 文件/图片/视频/应用/文件夹详情 BottomSheet
 * 显示大小、位置与图标
 */
class DetailSheet : BaseBottomSheetFragment<SheetDetailBinding>(
    SheetDetailBinding::bind,
    R.layout.sheet_detail
) {
    companion object {
        /**
         * Shared by every DetailSheet instance and read by SelectionCallback; only newInstance can
         * replace it.
         */
        var selectedPaths = arrayListOf<String>()
            private set

        fun newInstance(paths: List<String>): DetailSheet {
            selectedPaths.clear()
            // A copy, so later changes to the caller's list do not change what the sheet shows.
            selectedPaths = ArrayList(paths)
            return DetailSheet()
        }
    }

    /**
     * Adds one row to the container, with the label resource in button1 and the value in button2.
     * A null value adds nothing, and no row is added once the binding is gone.
     */
    fun addInfoRow(label: Int, value: String?) {
        value ?: return
        val context = binding?.root?.context
        val row = DialogButtonsBinding.inflate(
            LayoutInflater.from(context),
            binding?.root
        )
        (row.button1 as TextView).text = getString(label)
        (row.button2 as TextView).text = value
        binding?.container?.addView(row.root)
    }

    override fun SheetDetailBinding.onBindingCreated() { with(this@DetailSheet) { val binding = this@onBindingCreated
        binding.closeButton.setOnClickListener { dismiss() }
    }}

    override fun SheetDetailBinding.onBindingReleased() { with(this@DetailSheet) { val binding = this@onBindingReleased
        // Exactly one path shows its file name as the title plus per-item details. Zero or several
        // paths go to SelectionCallback, so an empty selection shows a count of 0.
        if (selectedPaths.size == 1) {
            binding.title.text = selectedPaths.first().nameOf()
            val path = selectedPaths.first()
            val name = path.nameOf()
            val isDirectory = requireActivity().isDirectoryPath(path)
            addProperties(FileDirItem(path, name, isDirectory))
            return
        }
        withActivity(SelectionCallback(binding, this@DetailSheet))
    }}

    private fun addProperties(item: FileDirItem) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Child count and size are read off the main thread, and every view change happens
            // inside the Main context below.
            val childCount = item.getChildCount(requireContext())
            val size = item.getSize(requireContext(), false).formatSize()
            withContext(Dispatchers.Main) {
                addInfoRow(R.string.detail_size, size)
                val path = item.path
                if (item.isDirectory) {
                    withActivity { binding?.icon?.setImageResource(R.drawable.ic_folder) }
                } else {
                    withActivity { binding?.icon?.setImageResource(R.drawable.ic_file) }
                }
                // Directories get Size, Contains and Location rows, so a folder with 3 children
                // shows "3 files". Files get Size and Location only, so their child count is not
                // shown.
                if (item.isDirectory) {
                    addInfoRow(R.string.detail_contains, "$childCount files")
                    addInfoRow(R.string.detail_location, path)
                } else {
                    // The first matching type wins. Images and videos load a thumbnail with Glide,
                    // other known types get a fixed icon, and anything else keeps the generic file
                    // icon set above.
                    when {
                        path.isImageFile() -> {
                            Glide.with(binding?.icon!!)
                                .load(path)
                                .placeholder(R.drawable.ic_image)
                                .error(R.drawable.ic_image)
                                .into(binding?.icon!!)
                        }
                        path.isAudioFile() -> binding?.icon?.setImageResource(R.drawable.ic_audio)
                        path.isVideoFile() -> {
                            Glide.with(binding?.icon!!)
                                .load(path)
                                .placeholder(R.drawable.ic_video)
                                .error(R.drawable.ic_video)
                                .into(binding?.icon!!)
                        }
                        path.isDocumentFile() -> binding?.icon?.setImageResource(documentTypeOf(path).iconRes)
                        path.isArchiveFile() -> binding?.icon?.setImageResource(archiveTypeOf(path).iconRes)
                        path.isApkFile() -> binding?.icon?.setImageResource(R.drawable.ic_apk)
                    }
                    addInfoRow(R.string.detail_location, path)
                }
            }
        }
    }
}
