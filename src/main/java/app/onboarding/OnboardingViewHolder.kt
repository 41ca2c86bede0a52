/*
 * Holds one onboarding page's ItemOnboardingBinding, using its root as the item view.
 */
package app.onboarding

import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ItemOnboardingBinding

class OnboardingViewHolder(val binding: ItemOnboardingBinding) :
    RecyclerView.ViewHolder(binding.root)
