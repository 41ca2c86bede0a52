/*
 * Supplies a fixed three-page onboarding list to a RecyclerView. onCreateViewHolder inflates the
 * item layout, looks up the animation, description and title views by id, and wraps them in an
 * ItemOnboardingBinding inside an OnboardingViewHolder. onBindViewHolder then fills that binding
 * with the title, description and Lottie animation for the page position. The page count and the
 * content for each position are both fixed in code, so adding a page means changing getItemCount
 * and adding a matching branch in onBindViewHolder.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemOnboardingBinding
import util.ViewFinder
import com.airbnb.lottie.LottieAnimationView

class OnboardingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // Fixed at three to match positions 0, 1 and 2 in onBindViewHolder; a larger count would
        // bind nothing for the extra positions.
        return 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p: Int) {
        // The cast holds because onCreateViewHolder either returns an OnboardingViewHolder or
        // throws.
        val holder2 = holder as OnboardingViewHolder
        val itemView: View = holder2.itemView
        val binding: ItemOnboardingBinding = holder2.binding
        if (p == 0) {
            binding.titleText.text = itemView.context.getString(R.string.cleanup_your_device)
            binding.descriptionText
                .text = itemView.context.getString(R.string.description_junk_cleaner)
            binding.animationView.setAnimation(R.raw.on_first)
        }
        if (p == 1) {
            binding.titleText.text = itemView.context.getString(R.string.boost_phone_performance)
            binding.descriptionText
                .text = itemView.context.getString(R.string.description_boost_performance)
            binding.animationView.setAnimation(R.raw.on_second)
        }
        if (p == 2) {
            binding.titleText.text = itemView.context.getString(R.string.secure_file)
            binding.descriptionText
                .text = itemView.context.getString(R.string.advanced_safty_with_safe_folder)
            binding.animationView.setAnimation(R.raw.on_third)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val from = LayoutInflater
            .from(parent.context)
        val viewInflate =
            from.inflate(
                R.layout.item_onboarding,
                parent,
                false
            )
        // Id of the child looked up last, reported if it is missing
        var missingId = R.id.animationView
        // Each lookup is nested in the previous one's null check, and missingId is advanced before
        // the next lookup, so the exception names the first child not found; for example, if
        // descriptionText is absent, missingId is R.id.descriptionText when the throw is reached.
        val animationView = ViewFinder
            .findChildViewById(R.id.animationView, viewInflate) as LottieAnimationView?
        if (animationView != null) {
            missingId = R.id.descriptionText
            val descriptionText = ViewFinder
                .findChildViewById(R.id.descriptionText, viewInflate) as AppCompatTextView?
            if (descriptionText != null) {
                missingId = R.id.titleText
                val titleText = ViewFinder
                    .findChildViewById(R.id.titleText, viewInflate) as AppCompatTextView?
                if (titleText != null) {
                    val itemOnboardingBinding =
                        ItemOnboardingBinding(
                            viewInflate as ConstraintLayout,
                            animationView,
                            descriptionText,
                            titleText
                        )
                    return OnboardingViewHolder(itemOnboardingBinding)
                }
            }
        }
        // Reached only when one of the three lookups returned null; getResourceName turns the
        // stored id into its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + viewInflate.resources.getResourceName(missingId)
        )
    }
}
