/*
 * Builds a home navigation menu: each menu view gets a HomeMenuClickListener holding this fragment
 * and an integer code, and back presses go to an ActionRunner. When the binding is released, the
 * fragment creates and initializes a billing processor with itself as handler, and the stored
 * premium flag picks which d_2 call is applied to the premium card. Once billing is initialized,
 * it queries two subscription SKUs. handleCategoryClick opens the favorites or recycle bin screen.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.home_navigation_menu

import actions.ActionRunner
import app.activity.addBackPressCallback
import app.activity.createIntentWithExtras
import app.dispatch.ActionHolder
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentHomeNavigationBinding
import app.home2.HomeMenuClickListener
import app.core.AppPreferences as ConstantPrefs
import com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler as BillingCallback
import com.anjlab.android.iab.v3.BillingProcessor as BillingClientManager
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.favorite.FavoriteActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity

class HomeNavigationFragment :
    BaseFragment<FragmentHomeNavigationBinding>(FragmentHomeNavigationBinding::bind, 2131558583),
    BillingCallback {

    /**
     * Stays null until onBindingReleased runs. Until then the safe call in onBillingInitialized does
     * nothing.
     */
    var presenter: BillingClientManager? = null

    /**
     * Each code from 0 to 9 goes to exactly one view; selectTheme gets 1 even though it is wired
     * last.
     */
    override fun FragmentHomeNavigationBinding.onBindingCreated() {

        // The number picks which menu action the listener runs.
        this.premiumCard.setOnClickListener(
            HomeMenuClickListener(
                this@HomeNavigationFragment,
                0
            )
        )

        this.cleaner.setOnClickListener(
            HomeMenuClickListener(
                this@HomeNavigationFragment,
                2
            )
        )

        this.less.setOnClickListener(
            HomeMenuClickListener(
                this@HomeNavigationFragment,
                3
            )
        )

        this.analyticsPremium.setOnClickListener(
            HomeMenuClickListener(
                this@HomeNavigationFragment,
                4
            )
        )

        this.vault.setOnClickListener(
            HomeMenuClickListener(
                this@HomeNavigationFragment,
                5
            )
        )

        this.count.setOnClickListener(
            HomeMenuClickListener(
                this@HomeNavigationFragment,
                6
            )
        )

        this.recycleB.setOnClickListener(
            HomeMenuClickListener(
                this@HomeNavigationFragment,
                7
            )
        )

        this.favorites.setOnClickListener(
            HomeMenuClickListener(
                this@HomeNavigationFragment,
                8
            )
        )

        this.analytics.setOnClickListener(
            HomeMenuClickListener(
                this@HomeNavigationFragment,
                9
            )
        )

        this.selectTheme.setOnClickListener(
            HomeMenuClickListener(
                this@HomeNavigationFragment,
                1
            )
        )

        // Code 12 for the back-press runner is outside the 0 to 9 range used by the menu
        // listeners.
        this@HomeNavigationFragment.addBackPressCallback(ActionRunner(12, this@HomeNavigationFragment))
    }

    override fun FragmentHomeNavigationBinding.onBindingReleased() {
        // Each run replaces any earlier processor in presenter. Passing this fragment as the
        // handler is how onBillingInitialized gets called.
        presenter = BillingClientManager(requireContext(), null, this@HomeNavigationFragment)
        // initialize runs right after the assignment, so the non-null assertion cannot fail here.
        presenter!!.initialize()

        // The premium flag is read only here, so a change in premium state reaches the premium
        // card only when this runs again.
        if (ConstantPrefs.isPremium()) {
            d_2.d(premiumCard)
        } else {
            d_2.e(premiumCard)
        }
    }

    /**
     * Only FAVORITE and RECYCLE_BIN start an activity; every other category falls to the empty
     * branch.
     */
    fun handleCategoryClick(category: HomeCatTypes) {
        when (category) {
            HomeCatTypes.FAVORITE -> {
                // activity is null while the fragment is not attached, and then no screen is
                // started.
                activity?.let {
                    it.startActivity(it.createIntentWithExtras(FavoriteActivity::class.java))
                }
            }

            HomeCatTypes.RECYCLE_BIN -> {
                activity?.let {
                    it.startActivity(it.createIntentWithExtras(RecycleBinActivity::class.java))
                }
            }


            else -> {}
        }
    }

    override fun onBillingInitialized() {
        // Both ids are queried as subscriptions in one call, and the result goes to an
        // ActionHolder with code 21 and this fragment.
        presenter?.querySkuDetails(arrayListOf("monthly_sub", "yearly_sub"), "subs", ActionHolder(21, this))
    }

    override fun onProductPurchased(productId: String) {}

    override fun onBillingError(e: Throwable?) {}
}
