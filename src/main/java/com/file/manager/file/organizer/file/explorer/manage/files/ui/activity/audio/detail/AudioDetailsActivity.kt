/*
 * Lists the audios of one album, artist or folder taken from CopyMoveViewModel.previewState and
 * lets the user open or act on them. initListeners shows the first non-null slot of that triple as
 * header, cover image and adapter items, then attaches the adapter; initViews wires the toolbar
 * and buttons. A row tap toggles the row and opens a more-menu sheet, while onItemRemoved opens
 * the item: audios are recorded as recent, the list is handed to detailViewModel and
 * SimplePlayerActivity starts, and other files go to openPath.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.detail

import android.content.ContentUris
import android.view.View
import androidx.core.net.toUri
import adapter.DetailClickListener
import app.browser.FileItemAdapter
import app.core.ui.BaseActivity
import app.core.ui.BaseItemViewHolder
import app.home6.ItemListener
import app.list.MenuClickHandler
import app.dispatch.DispatchingCallback as MenuItemClickHandler
import app.activity.createIntentWithExtras
import app.activity.dpToPx
import app.activity.openFile as openPath
import ui.viewmodel.CopyMoveViewModel
import com.bumptech.glide.request.RequestOptions
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import app.databinding.ToolbarListBinding as ActivityAudioDetailsBinding
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.music_player.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.P1_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class AudioDetailsActivity : BaseActivity<ActivityAudioDetailsBinding>(ActivityAudioDetailsBinding::inflate),
    ItemListener {

    /**
     * Created on first access; initListeners fills it before setting it on the list.
     */
    val adapter by lazy { FileItemAdapter(this) }

    /**
     * Both Koin view models resolve lazily on first access; previewState must already hold a slot
     * when initListeners runs or the list stays empty.
     */
    private val audioViewModel: AudioViewModel by viewModel()

    val detailViewModel: CopyMoveViewModel by viewModel()

    override fun onItemClick(position: Int, view: View) {

        adapter.toggleItem(position)
        // MenuClickHandler gets this activity, the tapped position and the fixed value 6; the
        // sheet is shown with an empty tag.
        MoreMenuSheet.newInstance(mode = 1, callback = MenuClickHandler(this, position, 6)::invoke)
            .show(supportFragmentManager, "")

    }

    override fun onItemLongPressed(position: Int) {}

    override fun onItemRemoved(position: Int) {
        val r = adapter.getItemAt(position)
        if (r?.selectionState is Audio) {
            audioViewModel.insertRecent(listOf((r.selectionState as BaseDocumentFile).toTimestampedRecord()))
            // Passes the tapped position together with every row's selectionState, in adapter
            // order.
            detailViewModel.setAudioDetails(Pair(position, adapter.items.map { item -> item.selectionState }))
            startActivity(this.createIntentWithExtras(SimplePlayerActivity::class.java))

        } else {
            // A null item opens an empty path; a non-null selectionState that is not a
            // BaseDocumentFile makes this cast throw ClassCastException.
            openPath((r?.selectionState as BaseDocumentFile?)?.path ?: "", this)
        }
    }

    override fun ActivityAudioDetailsBinding.initListeners() { with(this@AudioDetailsActivity) {

        when {
            // Slots are checked in order album, artist, folder, so only the first non-null one is
            // shown; with all three null the header is untouched and no items are submitted.
            detailViewModel.previewState.first != null -> {
                binding.text2.text = detailViewModel.previewState.first?.albumName
                // Gives text such as "12  audios" with two spaces, or "null  audios" when audios
                // is null.
                binding.text1.text = "${detailViewModel.previewState.first?.audios?.size}  audios"
                adapter.submitItems(detailViewModel.previewState.first?.audios ?: emptyList())
                Glide.with(binding.icon).load(
                    detailViewModel.previewState.first?.let {
                        ContentUris.withAppendedId(
                            "content://media/external/audio/albumart".toUri(), it.albumId
                        )
                    }
                ).placeholder(R.drawable.music_default_icon)
                    .transform(RoundedCorners(this.dpToPx(16)))
                    .into(binding.icon)
            }

            // Artists reuse the album-art Uri from their albumId but get a circle crop instead of
            // 16 dp rounded corners.
            detailViewModel.previewState.second != null -> {
                binding.text2.text = detailViewModel.previewState.second?.artistName
                binding.text1.text = "${detailViewModel.previewState.second?.audios?.size}  audios"
                adapter.submitItems(detailViewModel.previewState.second?.audios ?: emptyList())
                Glide.with(binding.icon).load(
                    detailViewModel.previewState.second?.let {
                        ContentUris.withAppendedId(
                            "content://media/external/audio/albumart".toUri(), it.albumId
                        )
                    }
                ).placeholder(R.drawable.music_default_icon)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(binding.icon)
            }

            // Folders get no art lookup and always show the fixed placeholder drawable.
            detailViewModel.previewState.third != null -> {
                binding.text2.text = detailViewModel.previewState.third?.name
                binding.text1.text = "${detailViewModel.previewState.third?.audios?.size}  audios"
                adapter.submitItems(detailViewModel.previewState.third?.audios ?: emptyList())
                Glide.with(binding.icon).load(R.drawable.video_placeholder)
                    .placeholder(R.drawable.video_placeholder).into(binding.icon)
            }
        }

        // Attached after any submit, and also when no slot matched.
        binding.list.adapter = adapter
    }}

    override fun onItemSelected(position: Int, holder: BaseItemViewHolder) {
        P1_2.r(holder)
    }

    override fun onItemHidden(position: Int) {}

    override fun ActivityAudioDetailsBinding.initViews() { with(this@AudioDetailsActivity) {
        val menu = binding.toolbar.menu
        val sort = menu.findItem(R.id.action_sort)
        // action_sort must exist in the toolbar menu, otherwise setVisible is called on null and
        // throws.
        sort.setVisible(false)
        binding.toolbar.setOnMenuItemClickListener(MenuItemClickHandler(28, this))
        // The three controls share DetailClickListener and differ only in the int passed with this
        // activity.
        binding.button1.setOnClickListener(DetailClickListener(this, 0))
        binding.button2.setOnClickListener(DetailClickListener(this, 1))
        binding.toolbar.setNavigationOnClickListener(DetailClickListener(this, 2))

    }}

    override fun onItemChanged(position: Int, holder: BaseItemViewHolder) {
        P1_2.t(holder)
    }

    override fun onItemDropped(position: Int, holder: BaseItemViewHolder) {
        P1_2.q(holder)
    }

    override fun getActionMenuRes(): Int? {
        return R.menu.video_folder_fragment_action_mode_menu
    }

    companion object {
        const val defaultIndex = 0
    }
}
