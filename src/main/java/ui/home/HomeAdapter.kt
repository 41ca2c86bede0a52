/*
 * Shows RecentFile items as cards, with every row built from one layout whatever the view type and
 * filled at bind time according to the file's type. Images and videos use one layout with a
 * Glide-loaded thumbnail, while documents and other files use a second layout with an icon.
 * Documents also get a coloured label and card tint. Taps go through a DispatchClickListener built
 * on every bind around the adapter and that row's file. Item storage comes from
 * FilterableListAdapter, and this class only reads items.
 */
package ui.home

import app.core.ui.BindingViewHolder
import app.core.ui.FilterableListAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.HomeItemBinding
import app.home6.HomeListener
import app.model.RecentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import android.graphics.Color
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.DocumentTypes
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import files.getDocumentType
import util.ViewFinder
import app.ui.listener.DispatchClickListener

class HomeAdapter(val listener: HomeListener) : FilterableListAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Inflates the item layout and binds its child views, failing on the first missing one.
        val view = P2_2.i(parent, 2131558656, parent, false)
        // missingId is set to each ID just before its lookup, so when the chain stops the
        // exception below names the first child that came back null.
        var missingId = 2131362633
        val imageVideoLayout = ViewFinder.findChildViewById(2131362633, view) as ConstraintLayout?
        if (imageVideoLayout != null) {
            missingId = 2131362649
            val imgIcon = ViewFinder.findChildViewById(2131362649, view) as AppCompatImageView?
            if (imgIcon != null) {
                missingId = 2131362659
                val imgPlay = ViewFinder.findChildViewById(2131362659, view) as AppCompatImageView?
                if (imgPlay != null) {
                    missingId = 2131362665
                    val imgThumbnail = ViewFinder.findChildViewById(2131362665, view) as AppCompatImageView?
                    if (imgThumbnail != null) {
                        missingId = 2131362905
                        val otherLayout = ViewFinder.findChildViewById(2131362905, view) as ConstraintLayout?
                        if (otherLayout != null) {
                            missingId = 2131363358
                            val txtName = ViewFinder.findChildViewById(2131363358, view) as MaterialTextView?
                            if (txtName != null) {
                                missingId = 2131363359
                                val txtTitle = ViewFinder.findChildViewById(2131363359, view) as MaterialTextView?
                                if (txtTitle != null) {
                                    missingId = 2131363367
                                    val txtTypeLbl = ViewFinder.findChildViewById(2131363367, view) as MaterialTextView?
                                    if (txtTypeLbl != null) {
                                        // Reached only when all eight children were found, and the
                                        // cast to MaterialCardView also requires the root view to
                                        // be that type.
                                        val binding =
                                            HomeItemBinding(
                                                view as MaterialCardView,
                                                imageVideoLayout,
                                                imgIcon,
                                                imgPlay,
                                                imgThumbnail,
                                                otherLayout,
                                                txtName,
                                                txtTitle,
                                                txtTypeLbl,
                                            )
                                        return HomeViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message, and the
        // exception is thrown only after some lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Both casts assume every holder came from onCreateViewHolder and every item is a
        // RecentFile, and anything else throws ClassCastException.
        val holder = holder as HomeViewHolder
        val file = items[position] as RecentFile

        holder.binding.apply {
            val filePath = file.path
            txtTitle.text = file.name
            txtName.text = file.name
            d_2.d(imgIcon)
            // A new listener is set on each bind so a recycled card dispatches for the file it now
            // shows, not the one it held before.
            root.setOnClickListener(DispatchClickListener(5, this@HomeAdapter, file))
            // Types not matched below fall into the empty branch, which leaves the card as the
            // previous bind left it.
            when (file.type) {
                FileType.IMAGE -> {
                    d_2.e(imageVideoLayout)
                    d_2.d(otherLayout)
                    d_2.d(imgPlay)
                    // Glide loads the file path asynchronously into the thumbnail, and the VIDEO
                    // branch does the same, differing only in the d_2 call on imgPlay.
                    Glide.with(imgThumbnail).load(filePath).into(imgThumbnail)
                }

                FileType.VIDEO -> {
                    d_2.e(imageVideoLayout)
                    d_2.d(otherLayout)
                    d_2.e(imgPlay)
                    Glide.with(imgThumbnail).load(filePath).into(imgThumbnail)
                }

                FileType.OTHER -> {
                    d_2.d(imageVideoLayout)
                    d_2.e(otherLayout)
                    d_2.e(imgIcon)
                    d_2.d(txtTypeLbl)
                    // OTHER uses one fixed icon and a fixed card colour, and does not set
                    // txtTypeLbl's text.
                    imgIcon.setImageResource(2131231479)
                    root.setCardBackgroundColor(Color.parseColor("#12FF9133"))
                }

                FileType.DOCUMENT -> {
                    // The document type derived from the path decides the label text, the icon
                    // resource and both colours below.
                    val documentType = getDocumentType(filePath)
                    d_2.d(imageVideoLayout)
                    d_2.e(otherLayout)
                    d_2.e(imgIcon)
                    d_2.e(txtTypeLbl)
                    txtTypeLbl.text = documentType.name
                    imgIcon.setImageResource(documentType.iconRes)
                    // PDF, DOCX and XLSX have their own label colours, and every other document
                    // type shares one fallback colour.
                    txtTypeLbl.setTextColor(
                        Color.parseColor(
                            when (documentType) {
                                DocumentTypes.PDF -> "#E6102A"
                                DocumentTypes.DOCX -> "#3B7DED"
                                DocumentTypes.XLSX -> "#4CAF50"
                                else -> "#98BBF6"
                            },
                        ),
                    )
                    // Each background string repeats the label colour's RGB digits after a leading
                    // alpha byte of 12 hex, so in #AARRGGBB form the card gets a mostly
                    // transparent tint of the label colour; for example, #E6102A becomes
                    // #12E6102A.
                    val text =
                        when (documentType) {
                            DocumentTypes.PDF -> "#12E6102A"
                            DocumentTypes.DOCX -> "#123B7DED"
                            DocumentTypes.XLSX -> "#124CAF50"
                            else -> "#1298BBF6"
                        }
                    root.setCardBackgroundColor(
                        Color.parseColor(text),
                    )
                }

                else -> {}
            }
        }
    }

    inner class HomeViewHolder(val binding: HomeItemBinding) :
        BindingViewHolder(binding)
}
