/*
 * Array adapter whose drop-down rows reuse the normal item view, then restyle it with the given
 * text color, equal padding on all four sides and a solid background.
 */
package ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class ColoredArrayAdapter(context: Context, resource: Int, items: Array<out Any>,
                          val textColor: Int, val backgroundColor: Int, val padding: Int)
    : ArrayAdapter<Any>(context, resource, items) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = getView(position, convertView, parent)
        // The item layout must contain a TextView with id text1, since styling goes through that
        // view.
        view.findViewById<TextView>(android.R.id.text1).apply { setTextColor(textColor)
            setPadding(padding, padding, padding, padding)
            background = ColorDrawable(backgroundColor)
        }
        return view
    }
}
