/*
 * Shows PersonalizeTypes choices as cards. Cards whose entry is in the selected list get the
 * accent stroke and a tinted fill. The data comes from the inherited items list. Each card's click
 * is passed to DispatchClickListener together with this adapter and the entry. onCreateViewHolder
 * builds the binding by hand: it looks up the icon and title children and throws at once if either
 * is missing.
 */
package app.personalize

import android.graphics.Color
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import kotlin.Function1 as Callback
import app.core.ui.BindingViewHolder
import app.core.ui.FilterableListAdapter
import androidx.core.content.ContextCompat
import app.ui.listener.DispatchClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.PersonalizeTypes
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import util.ViewFinder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.PersonalizeItemBinding

class PersonalizeAdapter(val callback: Callback<Any?, Any?>) :
    FilterableListAdapter() {
    class PersonalizeViewHolder(val binding: PersonalizeItemBinding) :
        BindingViewHolder(binding) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    /**
     * Entries drawn as selected. onBindViewHolder checks membership in this list, so a change here
     * only shows once the affected positions are bound again.
     */
    val selected = ArrayList<PersonalizeTypes>()

    override fun getItemCount(): Int {
        return this.items.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Every element of items must be a PersonalizeTypes and every holder a
        // PersonalizeViewHolder, or these casts throw ClassCastException.
        val p = items[i] as PersonalizeTypes
        val viewHolder : PersonalizeAdapter.PersonalizeViewHolder = holder as PersonalizeAdapter.PersonalizeViewHolder
        val binding = viewHolder.binding
        binding.icon.setImageResource(p.iconRes)
        val materialTextView = binding.title
        val materialCardView = binding.root

        // The title text comes from the entry's string resource; the !! throws if the card has no
        // context.
        materialTextView.text = materialCardView.context!!.getString(p.titleRes)
        // selected entries get the accent stroke and a tinted background
        if (selected.contains(p)) {
            materialCardView.setStrokeColor(
                ContextCompat.getColor(
                    materialCardView.context,
                    R.color.accent
                )
            )
            materialCardView.setCardBackgroundColor(Color.parseColor("#E8EFFD"))
        } else {
            materialCardView.setStrokeColor(
                ContextCompat.getColor(
                    materialCardView.context,
                    R.color.card_halfstroke
                )
            )
            materialCardView.setCardBackgroundColor(Color.parseColor("#F5F5F5"))
        }
        materialCardView.setOnClickListener(DispatchClickListener(23, this, p))

    }

    override fun onCreateViewHolder(
         parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        val view = P2_2.i(parent, R.layout.personalize_item, parent, false)
        // missingId always holds the id being looked up, so the exception below names the first
        // child not found. With no icon it reports R.id.icon; with an icon but no title it reports
        // R.id.title.
        var missingId = R.id.icon
        val icon = ViewFinder.findChildViewById(R.id.icon, view) as AppCompatImageView?
        if (icon != null) {
            missingId = R.id.title
            val title = ViewFinder.findChildViewById(R.id.title, view) as MaterialTextView?
            if (title != null) {
                // The root view must itself be a MaterialCardView, or this cast throws.
                return PersonalizeViewHolder(
                    PersonalizeItemBinding(
                        view as MaterialCardView,
                        icon,
                        title
                    )
                )
            }
        }

        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    missingId
                )
            )
        )
    }

}
