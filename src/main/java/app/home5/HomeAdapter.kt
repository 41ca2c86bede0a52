/*
 * Builds the home screen list, where each element of items decides both its view type and how it
 * binds to a holder. getItemViewType takes the item's getItemCount() value as the type, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder hands that holder back to the
 * item at the same position, so each item must bind to the holder kind its own type selects. Types
 * 1 to 4 inflate a layout and look up required children by id, throwing NullPointerException that
 * names the first missing child. Type 0 and any unknown type get a StorageViewHolder.
 */
package app.home5

import app.databinding.RecyclerListBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.HomeButtonBinding
import app.databinding.ButtonItemBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.HomeDualCardBinding
import app.databinding.CardItemBinding2
import app.databinding.LinearListBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.core.ui.FilterableListAdapter
import app.core.ui.RecyclerBinder
import app.home6.HomeListener
import app.home.HomeViewHolder
import app.home.holder.HomeViewHolder as RecyclerListViewHolder
import app.grid.HomeViewHolder as LinearListViewHolder
import util.ViewFinder
import app.home.StorageViewHolder
import app.home.DualCardViewHolder

class HomeAdapter(
    private val homeListener: HomeListener,
) : FilterableListAdapter() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every element must be a RecyclerBinder, or the cast throws ClassCastException. For example,
     * an item whose getItemCount() returns 2 gets the RecyclerListViewHolder built in case 2.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as RecyclerBinder).getItemCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater: LayoutInflater = LayoutInflater.from(
            parent.context
        )

        return when (viewType) {
            0 -> {
                StorageViewHolder(
                    homeListener,
                    ButtonItemBinding.inflate(layoutInflater, parent)
                )
            }

            3 -> {
                val view = layoutInflater.inflate(2131558638, parent, false)
                // Id of the first required child that is missing
                var missingId = 2131362096
                // Children are checked in order, and missingId is advanced before each lookup. If
                // the button is found but the RecyclerView is not, missingId holds 2131362616 and
                // the exception names that resource.
                val button = ViewFinder.findView(2131362096, view) as MaterialButton?
                if (button != null) {
                    missingId = 2131362616
                    val recyclerView = ViewFinder.findView(2131362616, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131363359
                        // The text view only has to exist; it is not passed into
                        // HomeButtonBinding.
                        if ((ViewFinder.findView(2131363359, view) as MaterialTextView?) != null) {
                            // Returning here skips the throw below, which is reached only when a
                            // lookup failed; the inflated root must be a ConstraintLayout for the
                            // cast.
                            return HomeViewHolder(
                                homeListener,
                                HomeButtonBinding(view as ConstraintLayout, button, recyclerView)
                            )
                        }
                    }
                }
                // getResourceName turns the id into its resource name for the message, and throws
                // Resources.NotFoundException if the id is unknown.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                val view = layoutInflater.inflate(2131558636, parent, false)
                // Cases 2 and 4 need only one RecyclerView child, so they throw with that id
                // directly and keep no missingId variable.
                val recyclerView = ViewFinder.findView(2131362612, view) as RecyclerView?
                if (recyclerView == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362612))
                }
                RecyclerListViewHolder(
                    homeListener,
                    RecyclerListBinding(view as LinearLayoutCompat, recyclerView)
                )
            }

            1 -> {
                val view = layoutInflater.inflate(2131558640, parent, false)
                // Id of the first required child that is missing
                var missingId = 2131362685
                val firstCard = ViewFinder.findView(2131362685, view)
                if (firstCard != null) {
                    // The first card is bound before the second is looked up, and both bindings go
                    // into HomeDualCardBinding.
                    val firstBinding = CardItemBinding2.bind(firstCard)
                    missingId = 2131362906
                    val secondCard = ViewFinder.findView(2131362906, view)
                    if (secondCard != null) {
                        val secondBinding = CardItemBinding2.bind(secondCard)
                        missingId = 2131363359
                        // As in case 3, the text view is required but not kept in the binding.
                        if ((ViewFinder.findView(2131363359, view) as MaterialTextView?) != null) {
                            return DualCardViewHolder(
                                homeListener,
                                HomeDualCardBinding(view as ConstraintLayout, firstBinding, secondBinding)
                            )
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            4 -> {
                val view = layoutInflater.inflate(2131558642, parent, false)
                val recyclerView = ViewFinder.findView(2131362619, view) as RecyclerView?
                if (recyclerView == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362619))
                }
                LinearListViewHolder(
                    homeListener,
                    LinearListBinding(view as LinearLayoutCompat, recyclerView)
                )
            }

            else -> {
                StorageViewHolder(
                    homeListener,
                    ButtonItemBinding.inflate(layoutInflater, parent)
                )
            }
        }
    }

    /**
     * The item at this position binds itself to the holder, which onCreateViewHolder built for the
     * type that same item reported.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (items[position] as RecyclerBinder).bindViewHolder(holder)
    }
}
