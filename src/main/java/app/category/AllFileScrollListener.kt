/*
 * Reacts to each vertical scroll of the list by choosing between two calls, e and d, on the
 * binding's move-up image. The choice depends on two things: whether the fragment's actionMode is
 * set, and whether the image is currently GONE.
 */
package app.category

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentAllFileBinding

// Shows the move-up button while scrolling down, hides it while scrolling up or in action mode.
class AllFileScrollListener(
    val fragment: AllFileFragment,
    val binding: FragmentAllFileBinding
) : RecyclerView.OnScrollListener() {
    /**
     * dy is positive when the list scrolls toward its end and negative toward its start. The
     * visibility checks mean e is reached only while the image is GONE and d only while it is not,
     * so a steady scroll does not repeat the call on every frame.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.actionMode == null) {
            if (dy > 0 && binding.imgMoveUp.visibility == View.GONE) {
                com.bumptech.glide.d_2.e(binding.imgMoveUp)
            } else if (dy < 0 && binding.imgMoveUp.visibility != View.GONE) {
                com.bumptech.glide.d_2.d(
                    binding.imgMoveUp
                )
            }
        } else {
            // While actionMode is non-null, d runs on every scroll event whatever dy is, even when
            // dy is 0.
            com.bumptech.glide.d_2.d(
                binding.imgMoveUp
            )
        }
    }
}
