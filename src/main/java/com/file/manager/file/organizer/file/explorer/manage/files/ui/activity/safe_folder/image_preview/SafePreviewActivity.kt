/*
 * Shows one file full screen from values passed in the launching intent, with a toolbar and a
 * bottom bar holding delete and restore buttons. initViews gives the navigation icon, both buttons
 * and the image each a PreviewClickListener with its own integer code, so one listener class can
 * tell the four controls apart. initListeners then copies the intent's path, folder, type and
 * trash flag into the public photo and fromTrash fields, where code holding the activity can read
 * them, and hands the path to Glide.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.image_preview

import android.annotation.SuppressLint
import app.core.ui.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.d_2
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySafePreviewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Photo
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import preview.PreviewClickListener

class SafePreviewActivity :
    BaseActivity<ActivitySafePreviewBinding>(ActivitySafePreviewBinding::inflate) {
    var isFullScreen: Boolean = false
    var fromTrash: Boolean = false

    val photo: Photo = Photo()
    val safeFolderViewModel: SafeFolderViewModel by viewModel()
    val recycleBinViewModel: RecycleBinViewModel by viewModel()

    companion object {
        // This is the code for the toolbar navigation listener; delete, restore and the image use
        // the literals 1, 2 and 3.
        const val DEFAULT_VALUE = 0
    }

    @SuppressLint("CheckResult")
    override fun ActivitySafePreviewBinding.initViews() {
        toolbar.setNavigationOnClickListener(
            PreviewClickListener(
                this@SafePreviewActivity, DEFAULT_VALUE
            )
        )
        bottomBar.btnDelete.setOnClickListener(
            PreviewClickListener(
                this@SafePreviewActivity, 1
            )
        )
        bottomBar.btnRestore.setOnClickListener(
            PreviewClickListener(
                this@SafePreviewActivity, 2
            )
        )
        imageView.setOnClickListener(
            PreviewClickListener(
                this@SafePreviewActivity, 3
            )
        )
    }

    @SuppressLint("CheckResult")
    override fun ActivitySafePreviewBinding.initListeners() {
        d_2.e(bottomBar.root)
        val path = intent.getStringExtra("path")
        val folder = intent.getStringExtra("folder")
        val fileType = intent.getStringExtra("type")
        fromTrash = intent.getBooleanExtra("trash", false)
        photo.path = path
        photo.folder = folder
        // If the type extra is missing, the type falls back to IMAGE. A value that matches no
        // FileType constant makes valueOf throw IllegalArgumentException, so the image is never
        // loaded.
        photo.fileType = FileType.valueOf(fileType ?: "IMAGE")
        // The cache signature is keyed on the path, so a different path never reuses another
        // file's cached entry. DATA stores only the source bytes on disk, not the decoded bitmap.
        val requestOptions = RequestOptions()
            .signature(ObjectKey(photo.path ?: ""))
            .format(DecodeFormat.PREFER_ARGB_8888)
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .fitCenter()

        val context = root.context
        Glide.with(context).load(photo.path).apply(requestOptions).into(imageView)
    }
}
