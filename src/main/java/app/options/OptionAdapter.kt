/*
 * Shows Language rows as cards, each with an icon, a radio button, a name and the translated name
 * in brackets, and tracks one selected row by position. setValues replaces the shared items list
 * and redraws every row. onCreateViewHolder builds a binding by looking up each child view, and
 * onBindViewHolder fills a row and styles it by comparing its position with selectedPosition. A
 * card click moves selectedPosition, redraws the old and new rows, then calls listener.
 */
package app.options

import android.graphics.Color
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.BindingViewHolder
import app.core.ui.FilterableListAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.OptionItemBinding
import app.model.Language
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.gms.internal.measurement.P2_2
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.ContextCompat
import util.ViewFinder

/**
 * selectedPosition defaults to 0, so the first row starts checked. A null listener means a click
 * only moves the selection.
 */
class OptionAdapter(
    var selectedPosition: Int = 0,
    val listener: (() -> Unit)? = null
) : FilterableListAdapter() {



    inner class OptionViewHolder(val binding: OptionItemBinding) : BindingViewHolder(binding)



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = P2_2.i(parent, 2131558604, parent, false)
        // id of the child view checked last, reported if it is missing
        var missingId = 2131362647
        /**
         * Children are looked up in order, and missingId always holds the id being tried, so the
         * exception at the end names the first child that was not found.
         */
        val icon = ViewFinder.findChildView(2131362647, view) as AppCompatImageView?
        if (icon != null) {
            missingId = 2131363022
            val radioButton = ViewFinder.findChildView(2131363022, view) as AppCompatRadioButton?
            if (radioButton != null) {
                missingId = 2131363334
                val nameText = ViewFinder.findChildView(2131363334, view) as MaterialTextView?
                if (nameText != null) {
                    missingId = 2131363335
                    val translatedNameText = ViewFinder.findChildView(2131363335, view) as MaterialTextView?
                    if (translatedNameText != null) {
                        // A root that is not a MaterialCardView throws ClassCastException here
                        // rather than the NullPointerException below.
                        val card = view as MaterialCardView
                        return OptionViewHolder(
                            OptionItemBinding(card, icon, radioButton, nameText, translatedNameText)
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = items.size

    /** Replaces the rows with [values]. */
    fun setValues(values: List<Language>) {
        items.clear()
        items.addAll(values)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemWithType = holder as OptionViewHolder
        val binding = itemWithType.binding
        // This cast throws if items holds anything other than a Language.
        val data = items[position] as Language


        binding.icon.setImageResource(data.icon)
        binding.nameText.text = data.name
        binding.translatedNameText.text = "("+data.nameTranslated+")"

        if (itemWithType.layoutPosition == selectedPosition) {
            binding.radioButton.isChecked = true
            binding.card.apply {
                strokeColor =
                    ContextCompat.getColor(context, R.color.primary)
                setCardBackgroundColor(Color.parseColor("#E8EFFD"))

            }
        } else {
            binding.radioButton.isChecked = false
            binding.card.apply {
                strokeColor =
                    Color.parseColor("#F5F5F5")
                setCardBackgroundColor(Color.parseColor("#F5F5F5"))

            }
        }

        // The old row is notified before selectedPosition changes so it redraws unchecked. For
        // example, moving the selection from 0 to 2 refreshes rows 0 and 2.
        binding.card.setOnClickListener {
            notifyItemChanged(selectedPosition)
            selectedPosition = itemWithType.layoutPosition
            notifyItemChanged(selectedPosition)
            listener?.invoke()
        }



    }


}
